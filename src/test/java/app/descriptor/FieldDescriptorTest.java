/*
 * Checks that a field descriptor looks annotations up by class in the map it was built with, and
 * gives null when it has none.
 */
package app.descriptor;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;

/** Field descriptors find their annotations by class. */
public class FieldDescriptorTest {
    /**
     * Read by reflection to get a real Deprecated instance to put in that map.
     */
    @Deprecated
    public int marked;

    @Test
    public void annotationsAreFoundByTheirClass() throws Exception {
        assertNull(FieldDescriptor.create("a").getAnnotation(Deprecated.class));
        Deprecated annotation = getClass().getField("marked").getAnnotation(Deprecated.class);
        FieldDescriptor annotated = new FieldDescriptor("a", Map.of(Deprecated.class, annotation));
        assertSame(annotation, annotated.getAnnotation(Deprecated.class));
    }
}
