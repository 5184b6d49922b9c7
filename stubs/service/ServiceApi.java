// Stand-in for a Play services API's constants.
package service;

import app.storage.PendingTask;

/** The API's default task. */
public final class ServiceApi {
    public static final PendingTask DEFAULT_TASK = new PendingTask();

    private ServiceApi() {
    }
}
