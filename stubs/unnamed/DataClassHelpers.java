// Stand-in for the data-class helpers the Kotlin compiler emits (hash and toString steps).
package unnamed;

/** Data-class hash and toString steps. */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    public static int mixHash(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }

    public static String appendAndFinish(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}
