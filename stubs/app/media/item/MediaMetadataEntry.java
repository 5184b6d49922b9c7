// Stand-in for Media3's Metadata.Entry.
package app.media.item;

/** One entry of a media item's metadata. */
public interface MediaMetadataEntry {
}
