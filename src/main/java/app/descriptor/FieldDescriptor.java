package app.descriptor;

import app.common.BitmapTools;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/**
 * Descriptor for a field: its name and the annotations attached to it, keyed by annotation class.
 */
public final class FieldDescriptor {

  public final String name;
  public final Map properties;

  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Returns a builder for a {@code FieldDescriptor}. */
  public static BitmapTools builder(String name) {
    return new BitmapTools(name);
  }

  /** Returns a field descriptor with the given name and no attributes. */
  public static FieldDescriptor create(String name) {
    // The shared empty map is immutable, so a descriptor made here never carries annotations.
    return new FieldDescriptor(name, Collections.EMPTY_MAP);
  }

  /**
   * Returns the annotation stored for the given annotation class, otherwise {@code null}.
   */
  public final <T extends Annotation> T getAnnotation(Class<T> cls) {
    // Unchecked cast: a value stored under cls that is not a T fails only where the caller uses it
    // as a T.
    return (T) properties.get(cls);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) obj;
    return this.name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public final int hashCode() {
    // name and properties must be non-null, or equals and hashCode throw.
    int result = name.hashCode();
    result = result * 31 + properties.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
  }
}
