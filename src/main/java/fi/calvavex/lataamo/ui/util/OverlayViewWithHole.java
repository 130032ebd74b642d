/*
 * Draws a translucent overlay across the whole view with a transparent circle cut out of it. The
 * circle is set from attributes, through the setters, or by setUpOverlayOver, which centers it on
 * another view. onDraw fills the canvas with the overlay color and then clears the circle with a
 * PorterDuff CLEAR paint.
 */
package fi.calvavex.lataamo.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import logging.Logger;

import app.attributes.StyleableIds;

import fi.calvavex.lataamo.R;

public class OverlayViewWithHole extends View {

    private final Paint overlayPaint;
    private final Paint holePaint;

    private final boolean ready;

    private float holeX;
    private float holeY;
    private float holeRadius;


    public OverlayViewWithHole(Context context, AttributeSet attrs) {
        super(context, attrs);
        //Support canvas transfer mode
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        holeX = 0;
        holeY = 0;
        holeRadius = 0;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.OVERLAY_VIEW_WITH_HOLE, 0, 0);

            // Indices 0 to 2 of StyleableIds.OVERLAY_VIEW_WITH_HOLE give the center and radius in
            // pixels. Without attrs all three stay 0, and a zero radius shows no hole.
            holeX = a.getDimensionPixelSize(0, 0);
            holeY = a.getDimensionPixelSize(1, 0);
            holeRadius = a.getDimensionPixelSize(2, 0);
            a.recycle();
        }

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(getResources().getColor(R.color.black_see_through));
        overlayPaint.setStyle(Paint.Style.FILL);

        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setColor(getResources().getColor(android.R.color.transparent));
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        ready=true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //Make overlay dark
        canvas.drawPaint(overlayPaint);
        //Remove color to make "hole"
        canvas.drawCircle(holeX, holeY, holeRadius, holePaint);
    }

    public void setHolePositionX(float x) {
        holeX = x;
        invalidate();
    }
    public void setHolePositionY(float y) {
        holeY = y;
        invalidate();
    }
    public void setHoleRadius(float radius) {
        holeRadius = radius;
        invalidate();
    }

    public float getHolePositionX() {
        return holeX;
    }
    public float getHolePositionY() {
        return holeY;
    }
    public float getHoleRadius() {
        return holeRadius;
    }


    /**
     * Posting to the target delays the read until the target has been laid out and has a size.
     * getX and getY are in the coordinates of the target's parent, so the hole lines up when this
     * overlay's origin matches that parent's.
     */
    public void setUpOverlayOver(View target) {
        target.post(new Runnable() {
            public void run() {
                float height = target.getHeight();
                float width = target.getWidth();
                float radius;
                float centerY = target.getY()+height / 2;
                float centerX = target.getX()+width / 2;

                // The radius is half the longer side, so the circle reaches both ends of that
                // side. For example, a 100×40 target gets radius 50.
                if (width < height) {
                    radius = height / 2;
                } else {
                    radius = width / 2;
                }

                Logger.debug("height: " + height + " centerX:" + centerX + " centerY:" + centerY + " radius:" + radius);
                setHolePositionX(centerX);
                setHolePositionY(centerY);
                setHoleRadius(radius);

                invalidate();
            }
        });
    }
}
