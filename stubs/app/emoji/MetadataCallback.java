// Stand-in for emoji2's MetadataRepoLoaderCallback.
package app.emoji;

import app.messaging.Resource;

/** Told of loaded metadata or of the failure. */
public interface MetadataCallback {
    void onLoaded(Resource metadata);

    void onFailed(Throwable error);
}
