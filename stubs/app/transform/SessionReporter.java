// Stand-in for Media3's editing metrics reporter (API 35).
package app.transform;

import android.media.metrics.EditingSession;

/** Reports to an editing session once; closing closes the session. */
public class SessionReporter implements AutoCloseable {
    public final EditingSession session;
    public boolean reported;

    public SessionReporter(EditingSession session) {
        this.session = session;
    }

    @Override
    public void close() {
        if (session != null) {
            session.close();
        }
    }
}
