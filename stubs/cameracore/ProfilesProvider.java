// Stand-in for CameraX's EncoderProfilesProvider.
package cameracore;

/** The encoder profiles of each quality a camera has. */
public interface ProfilesProvider {
    boolean hasProfile(int quality);

    ProfileGroup profilesFor(int quality);
}
