// Stand-in for Media3 SonicAudioProcessor under its renamed name.
package U0;

/** SonicAudioProcessor: j sets the speed. */
public class t_2 extends audioprocessing.PcmProcessor {
    public void j(float speed) {
        setVolume(speed);
    }
}
