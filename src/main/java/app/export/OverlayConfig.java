package app.export;

import java.util.List;

/**
 * An image overlay of a render: its frames (one path, or several with their durations in ms for an
 * animation), its centre and size as fractions of the output, its time range and animations.
 */
public final class OverlayConfig {
    public final List<String> framePaths;
    public final List<Long> frameDurationsMs;
    public final double x;
    public final double y;
    public final double width;
    public final double height;
    public final Long startUs;
    public final Long endUs;
    public final boolean loop;
    public final List<LayerAnimationConfig> animations;

    public OverlayConfig(List<String> framePaths, List<Long> frameDurationsMs, double x, double y, double width,
            double height, Long startUs, Long endUs, boolean loop, List<LayerAnimationConfig> animations) {
        this.framePaths = framePaths;
        this.frameDurationsMs = frameDurationsMs;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.startUs = startUs;
        this.endUs = endUs;
        this.loop = loop;
        this.animations = animations;
    }
}
