/*
 * Image view that draws its drawable clipped to a circle. The drawable is turned into a bitmap,
 * wrapped in a clamped BitmapShader and painted through an oval, the largest centered square
 * inside the padding. onSizeChanged recomputes that square and the stroke rectangle. Each image
 * setter rebuilds the shader. Both paths end by setting a matrix that scales the bitmap's shorter
 * side to the diameter and centers its longer side. An optional stroke and a pressed highlight are
 * drawn over the image. A touch that starts outside the circle is refused, and a release outside
 * it cancels the press, so no click fires.
 */
package fi.calvavex.lataamo.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import logging.Logger;

import app.attributes.StyleableIds;

public class CircleImageView extends AppCompatImageView {

    private Paint bitmapPaint;
    private Paint strokePaint;
    private Paint highlightPaint;

    private RectF strokeRect;
    private RectF circleBounds;


    private Bitmap sourceBitmap;
    private Shader shader;
    private Matrix shaderMatrix;
    private boolean initialized;


    private boolean pressed;
    private boolean highlightEnabled;


    /**
     * Defaults are no stroke and the highlight on with the fallback color. When attrs are given,
     * indices 4 to 7 of StyleableIds.CIRCLE_IMAGE_VIEW override them.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 0;
        int strokeColor = 0;
        boolean highlightEnabled = true;
        int highlightColor = 0x32000000;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CIRCLE_IMAGE_VIEW, 0, 0);

            strokeColor = a.getColor(6, strokeColor);
            strokeWidth = a.getDimensionPixelSize(7, 0);
            highlightEnabled = a.getBoolean(5, true);
            highlightColor = a.getColor(4, highlightColor);

            a.recycle();
        }

        shaderMatrix = new Matrix();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokeRect = new RectF();
        circleBounds = new RectF();


        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStyle(Paint.Style.FILL);

        this.highlightEnabled = highlightEnabled;


        // updateShader returns early until this is set, because the base constructor can call the
        // overridden image setters, for example for a src attribute, before the paints exist. The
        // call below then picks up any such image.
        initialized = true;
        updateShader();
    }


    /**
     * A BitmapDrawable's bitmap is reused directly. Any other drawable is drawn into a new
     * ARGB_8888 bitmap of its intrinsic size, clamped to at least 1×1 because drawables without an
     * intrinsic size report -1.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     *  The point is inside the circle when its distance from the center
     *  is at most the radius:
     *
     *  distance = sqrt((x-cX)^2 + (y-cY)^2)
     */
    private boolean isInsideCircle(float x, float y) {
        // width()/2 is the radius because the bounds are always square.
        double distance = Math.sqrt(Math.pow(circleBounds.centerX() - x,2) + Math.pow(circleBounds.centerY() - y, 2));
        return distance <= circleBounds.width()/2;
    }

    private void updateShader() {
        if (!initialized) {
            return;
        }

        // Rebuilt from the current drawable on every image change. A null drawable removes the
        // shader from the paint.
        sourceBitmap = toBitmap(getDrawable());

        if (sourceBitmap == null) {
            shader = null;
            bitmapPaint.setShader(null);
            invalidate();
            return;
        }

        Logger.debug("bitmap w: " + sourceBitmap.getWidth() + " h: " + sourceBitmap.getHeight());
        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);
        updateShaderMatrix();
    }

    private void updateShaderMatrix() {
        // onSizeChanged also calls this, which can happen before any image is set.
        if (sourceBitmap == null) {
            return;
        }

        float scale;
        float dx = 0;
        float dy = 0;

        //Scale bitmap to fill the circle bounds
        //and translate it to center of the bounds.
        //Only the smaller dimension is scaled to match circle diameter.
        if (sourceBitmap.getWidth() < sourceBitmap.getHeight()) {
            // Example: a 100×200 bitmap in 50-pixel bounds at (0,0) gives scale 0.5 and a scaled
            // height of 100. Then dy = 0 - 50 + 25 = -25, so 25 pixels are cut from the top and
            // from the bottom.
            scale = circleBounds.width()/sourceBitmap.getWidth();
            dx = circleBounds.left;
            dy = circleBounds.top - scale*sourceBitmap.getHeight()/2 + circleBounds.width()/2;
        } else {
            scale = circleBounds.height()/sourceBitmap.getHeight();
            // The mirror of the branch above for bitmaps at least as wide as they are tall.
            // width()/2 equals height()/2 here because the bounds are square.
            dx = circleBounds.left - scale*sourceBitmap.getWidth()/2 + circleBounds.width()/2;
            dy = circleBounds.top;
        }

        Logger.debug("updateBitmapSize scale: " + scale);
        // Scaling first and translating after means the offsets are in view pixels and are not
        // scaled again.
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(dx, dy);
        shader.setLocalMatrix(shaderMatrix);
    }

    protected void drawBitmap(Canvas canvas) {
        canvas.drawOval(circleBounds, bitmapPaint);
    }
    protected void drawHighlight(Canvas canvas) {
        if (highlightEnabled && pressed) {
            canvas.drawOval(circleBounds, highlightPaint);
        }
    }
    /**
     * strokeRect is inset by half the stroke width, so the whole stroke lies inside the circle.
     */
    protected void drawStroke(Canvas canvas) {
        if (strokePaint.getStrokeWidth() > 0) {
            canvas.drawOval(strokeRect, strokePaint);
        }
    }

    /**
     * Example: a 200×100 view without padding gives left = 0 + 100 - 50 = 50, top = 0 and diameter
     * 100, that is the square from (50,0) to (150,100).
     */
    protected void calculateCircleBounds(RectF bounds) {
        float effectiveWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float effectiveHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        float left = getPaddingLeft();
        float top = getPaddingTop();

        //Compute the view's center point and one dimension, be it width or height -
        //the smaller one, to get framing square for the circle.
        if (effectiveWidth > effectiveHeight) {
            left += effectiveWidth/2 - effectiveHeight/2;
        } else {
            top += effectiveHeight/2 - effectiveWidth/2;
        }

        float diameter = Math.min(effectiveWidth, effectiveHeight);


        bounds.set(left, top, left+diameter, top+diameter);
    }

    /**
     * Draw order puts the stroke over the image and the highlight over both.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawBitmap(canvas);
        drawStroke(canvas);

        drawHighlight(canvas);

    }

    /**
     * The circle bounds are a square of the smaller view dimension,
     * placed at (x0,y0): bounds.set(x0,y0,x0+diam,y0+diam);
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h, oldw, oldh);

        float strokeHalf = strokePaint.getStrokeWidth()/2;

        calculateCircleBounds(circleBounds);

        //The strokeRect is used to set the stroke bounds
        strokeRect.set(circleBounds);
        strokeRect.inset(strokeHalf,strokeHalf);
        // The shader matrix depends on circleBounds, which just changed.
        updateShaderMatrix();
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isInside = false;
        boolean superResult = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down event means this view does not receive the rest of the
                // gesture, so the touch can go to views behind it.
                if (isInsideCircle(event.getX(),event.getY())) {
                    pressed = true;
                    isInside = true;
                    invalidate();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                pressed = false;
                isInside = true;
                // The click itself comes from super.onTouchEvent below, once per tap.

                if (!isInsideCircle(event.getX(),event.getY())) {
                    invalidate();
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return false;
                }

                break;
        }

        superResult = super.onTouchEvent(event);
        //Touches inside the circle are consumed even if the super does not handle them
        return superResult || isInside;
    }
    /**
     * Redraws after the click and reports it as handled.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        invalidate();
        return true;
    }


    public void setHighlightColor(int color) {
        highlightPaint.setColor(color);
        invalidate();
    }
    public int getHighlightColor() {
        return highlightPaint.getColor();
    }
    public void setHighlightEnable(boolean enable) {
        highlightEnabled = enable;
        invalidate();
    }
    /**
     * The shader is rebuilt after the base class has stored the new image.
     */
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        updateShader();
    }
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateShader();
    }
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateShader();
    }
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateShader();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    /**
     * strokeRect is updated here as well, because onSizeChanged refreshes it only when the size
     * changes.
     */
    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        strokeRect.set(circleBounds);
        strokeRect.inset(width/2, width/2);
        invalidate();
    }
    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

}
