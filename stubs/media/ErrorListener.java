// Stand-in for the thumbnail library's error callback.
package media;

/** Receives a job's failure. */
public interface ErrorListener {
    void onError(Exception error);
}
