// Stand-in for emoji2's MetadataRepoLoaderCallback.
package app.emoji;

/** Told when the emoji metadata has loaded, or why it could not. */
public interface LoaderCallback {
    void onLoaded(Object metadata);

    void fail(Throwable error);
}
