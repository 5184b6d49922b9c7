// Stand-in for Media3 Transformer's export job (its session and metadata).
package app.transform;

import androidx.datastore.preferences.protobuf.T_2;

import app.audio.Reference;

/** The reference to an export's session, and the export's metadata. */
public class ExportJob {
    public final Reference sessionRef;
    public final T_2 metadata;

    public ExportJob(Reference sessionRef, T_2 metadata) {
        this.sessionRef = sessionRef;
        this.metadata = metadata;
    }
}
