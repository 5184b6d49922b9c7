package app.descriptor;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;

/** Field descriptors compare by name and properties and find their annotations by class. */
public class FieldDescriptorTest {
    @Deprecated
    public int marked;

    @Test
    public void descriptorsCompareAndLookUpAnnotations() throws Exception {
        assertEquals(FieldDescriptor.create("a"), FieldDescriptor.create("a"));
        assertEquals(FieldDescriptor.create("a").hashCode(), FieldDescriptor.create("a").hashCode());
        assertNotEquals(FieldDescriptor.create("a"), FieldDescriptor.create("b"));
        assertNull(FieldDescriptor.create("a").getAnnotation(Deprecated.class));
        assertEquals("FieldDescriptor{name=a, properties=[]}", FieldDescriptor.create("a").toString());

        Deprecated annotation = getClass().getField("marked").getAnnotation(Deprecated.class);
        FieldDescriptor annotated = new FieldDescriptor("a", Map.of(Deprecated.class, annotation));
        assertSame(annotation, annotated.getAnnotation(Deprecated.class));
        assertNotEquals(FieldDescriptor.create("a"), annotated);
        assertEquals("a", FieldDescriptor.builder("a").name);
    }
}
