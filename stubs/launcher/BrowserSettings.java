// Stand-in for url_launcher_android's BrowserOptions.
package launcher;

/** How a custom tab opens a page. */
public final class BrowserSettings {
    public final boolean showTitle;

    public BrowserSettings(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
