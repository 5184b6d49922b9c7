// Stand-in for CameraX's EncoderProfilesProvider (the base provider) under its renamed name.
package androidx.datastore.preferences.protobuf;

import cameracore.ProfileGroup;

/** The base encoder-profiles provider: l tells whether a quality has profiles, E gives them. */
public abstract class T_2 {
    public abstract boolean l(int quality);

    public abstract ProfileGroup E(int quality);
}
