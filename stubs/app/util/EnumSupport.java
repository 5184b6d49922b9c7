// Stand-in for Kotlin's Enum.ordinal under a renamed name.
package app.util;

/** The ordinal of a state, given as an enum constant or as its number. */
public final class EnumSupport {
    private EnumSupport() {
    }

    public static int ordinal(Object state) {
        return state instanceof Enum ? ((Enum<?>) state).ordinal() : ((Number) state).intValue();
    }
}
