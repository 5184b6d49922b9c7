// Stand-in for ML Kit's logging options builder.
package options;

/** Builds Options once name, enabled (bit 1) and level (bit 2) are set. */
public class OptionsBuilder {
    public String name;
    public boolean enabled;
    public byte setFlags;
    public int level;

    public Options build() {
        if (setFlags != 3 || name == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new Options(name, enabled, level);
    }
}
