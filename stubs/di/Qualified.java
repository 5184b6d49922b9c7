// Stand-in for Firebase components' Qualified.
package di;

/** A dependency key: a type with no qualifier. */
public final class Qualified {
    public final Class type;

    private Qualified(Class type) {
        this.type = type;
    }

    public static Qualified of(Class type) {
        return new Qualified(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Qualified && type.equals(((Qualified) o).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
