package imagepicker;

public final class PickedFileInfo {
  public final String path;
  public final String uri;

  /**
   * Note the argument order: uri comes first, then path.
   */
  public PickedFileInfo(String uri, String path) {
    this.uri = uri;
    this.path = path;
  }
}
