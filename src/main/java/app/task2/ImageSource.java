/*
 * Describes an image provider exposing timestamp, rotation, configuration and a settable listener.
 */
package app.task2;

import core.ImageConfig;
import metadata.ImageListener;

public interface ImageSource {

    long getTimestamp();
    int getRotation();
    ImageConfig getConfig();
    void setListener(ImageListener listener);
}
