/*
 * Runnable that carries a target and two ints and, by kind, applies them on whatever thread runs
 * it. Depending on kind, it sends a capped progress fraction to a callback or passes a width and
 * height to size state, size observers, or WebRTC texture and renderer helpers.
 */
package app.audio.wav;

import ui.RenderState;
import ui.SurfaceState;

import app.media.ResultCallback;

import hosting.ViewHost;
import sizing.SizeState;
import binding.ActivityBinding;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int firstValue;
    public final int secondValue;

    public DispatchTask(Object target, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        int second = this.secondValue;
        Object target = this.target;
        int first = this.firstValue;
        switch (this.kind) {
            // Sends progress as (first + 1) / second capped at 0.99, so this path never reports
            // more than 0.99. For first 4 and second 10 it sends 0.5; for 9 and 10 it sends 0.99
            // rather than 1.0.
            case 0:
                ((ResultCallback) target).send(Math.min((first + 1.0d) / second, 0.99d));
                return;
            case 1:
                SizeState sizeState = (SizeState) target;
                // Each dimension is written only if it differs. update() runs once, and only when
                // at least one changed, so repeating the same size triggers nothing.
                boolean changed = false;
                int currentWidth = sizeState.width;
                int newWidth = this.firstValue;
                if (currentWidth != newWidth) {
                    sizeState.width = newWidth;
                    changed = true;
                }
                int currentHeight = sizeState.height;
                int newHeight = this.secondValue;
                if (currentHeight != newHeight) {
                    sizeState.height = newHeight;
                    changed = true;
                }
                if (changed) {
                    sizeState.update();
                    return;
                }
                return;
            case 2:
                ((SurfaceState) ((ActivityBinding) target).content).sizeObserver.onSizeChanged(first, second);
                return;
            case 3:
                ((RenderState) ((ViewHost) target).state).sizeObserver.onSizeChanged(first, second);
                return;
            case 4:
                SurfaceTextureHelper.applyTextureSize((SurfaceTextureHelper) target, first, second);
                return;
            default:
                SurfaceViewRenderer.applyFrameResolution((SurfaceViewRenderer) target, first, second);
                return;
        }
    }
}
