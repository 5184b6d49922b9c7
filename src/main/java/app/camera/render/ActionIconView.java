/*
 * Draws one action glyph on a secure, opaque SurfaceView kept on top of the window, and calls the
 * ExportSession's onAction on a tap that ends inside the view or on performClick. The glyph is
 * three dots when action is "more" and a box with an upward arrow otherwise. The surface callbacks
 * registered in the constructor redraw the whole glyph whenever the surface is created or changes
 * size. Every size in the glyph scales with display density, and each draw is centred on the
 * view's current width and height.
 */
package app.camera.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.media.composition.ExportSession;

/**
 * Draws a "share" or "more" glyph on a secure SurfaceView and notifies the
 * listener when it is tapped.
 */
public final class ActionIconView extends SurfaceView implements SurfaceHolder.Callback {
    public final int backgroundColor;
    public final int iconColor;
    public final String action;
    public final ExportSession listener;
    public final float density;

    public ActionIconView(
            Context context,
            int backgroundColor,
            int iconColor,
            String action,
            ExportSession listener) {
        super(context);

        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
        this.action = action;
        this.listener = listener;
        this.density = getResources().getDisplayMetrics().density;
        setSecure(true);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.OPAQUE);
        getHolder().addCallback(this);
        setClickable(true);
        // Any action other than "more" is described as Share, matching drawIcon, which draws the
        // share glyph for every other value.
        setContentDescription(action.equals("more") ? "More" : "Share");
        setOnTouchListener(
                (view, event) -> {
                    // Every touch is consumed; only a release inside the view fires the click and
                    // the listener, so a tap abandoned outside it does nothing.
                    if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= 0 && event.getY() >= 0
                            && event.getX() < view.getWidth() && event.getY() < view.getHeight()) {
                        // Calling the superclass method, not the override below, keeps one tap
                        // from notifying the listener twice, since the override also calls
                        // onAction.
                        super.performClick();
                        this.listener.onAction();
                    }
                    return true;
                });
    }

    public final void drawIcon(SurfaceHolder surfaceHolder) {
        Canvas canvas = surfaceHolder.lockCanvas();
        // lockCanvas can return null, for example while the surface is not valid; then nothing is
        // drawn and nothing needs unlocking.
        if (canvas == null) return;
        try {
            // The surface is opaque, so the background colour is painted over the whole canvas
            // before each glyph.
            canvas.drawColor(this.backgroundColor);
            if ("more".equals(this.action)) {
                float f = this.density;
                float width = getWidth() / 2.0F;
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(this.iconColor);
                paint.setStyle(Paint.Style.FILL);
                float f2 = 1.6f * f;
                float f3 = 6.0f * f;
                // Three dots of radius 1.6 units sit on the horizontal centre line, 6 units apart;
                // at density 2 they are 3.2 px circles at centre x minus 12, at centre x, and at
                // centre x plus 12.
                canvas.drawCircle(width - f3, getHeight() / 2.0F, f2, paint);
                canvas.drawCircle(width, getHeight() / 2.0F, f2, paint);
                canvas.drawCircle(width + f3, getHeight() / 2.0F, f2, paint);
            } else {
                drawShareIcon(canvas);
            }
        } finally {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    public final void drawShareIcon(Canvas canvas) {
        float width = getWidth() / 2.0F;
        float height = getHeight() / 2.0F;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.iconColor);
        paint.setStyle(Paint.Style.STROKE);
        float f = this.density;
        paint.setStrokeWidth(1.9f * f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        float f2 = 8.0f * f;
        float f3 = 2.0f * f;
        // The open box is 16 units wide and runs from 2 units above centre to 9 units below it; at
        // density 2 on a 100 by 100 view, its sides run from x 34 to 66 and y 46 to 68, with no
        // top edge.
        float f4 = height - f3;
        float f5 = height + (9.0f * f);
        float f6 = width - f2;
        canvas.drawLine(f6, f4, f6, f5, paint);
        float f7 = width + f2;
        canvas.drawLine(f6, f5, f7, f5, paint);
        canvas.drawLine(f7, f5, f7, f4, paint);
        // The shaft runs from 2 units below centre up to 10 units above it; two strokes from its
        // tip down to 4 units either side, at 6 units above centre, form the arrowhead.
        canvas.drawLine(width, height + f3, width, height - (10.0f * f), paint);
        float f8 = 4.0f * f;
        float f9 = height - (f * 6.0f);
        canvas.drawLine(width, height - (10.0f * f), width - f8, f9, paint);
        canvas.drawLine(width, height - (10.0f * f), f8 + width, f9, paint);
    }

    /** A click made without a touch (an accessibility service's, or code's) also notifies the listener. */
    @Override
    public boolean performClick() {
        super.performClick();
        this.listener.onAction();
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        drawIcon(surfaceHolder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        drawIcon(surfaceHolder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
