// Stand-in for pigeon's channel-name suffix rule.
package strings;

/** A pigeon channel name with its optional suffix. */
public final class ChannelNames {
    private ChannelNames() {
    }

    public static String withSuffix(String name, String suffix) {
        return suffix.isEmpty() ? name : name + "." + suffix;
    }
}
