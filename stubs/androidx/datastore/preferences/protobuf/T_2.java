// Stand-in for CameraX's EncoderProfilesProvider (the base provider) and Media3 Transformer's export metadata (this shared name's roles).
package androidx.datastore.preferences.protobuf;

import cameracore.ProfileGroup;

/** The base encoder-profiles provider: l tells whether a quality has profiles, E gives them. */
public abstract class T_2 {
    /** As export metadata: the two names handed to the export result. */
    public Object Z;
    public Object f0;

    public abstract boolean l(int quality);

    public abstract ProfileGroup E(int quality);
}
