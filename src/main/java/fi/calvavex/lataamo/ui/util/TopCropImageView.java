/*
 * Image view in MATRIX scale mode that scales the drawable uniformly to cover the padded area,
 * anchored at the top-left. Any excess is cropped from the right or the bottom. The matrix is
 * recomputed in setFrame and again after layout.
 */
package fi.calvavex.lataamo.ui.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScaleType();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Matrix matrix = getImageMatrix();
        float scale;
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();

        // The aspect check is cross-multiplied, so no division is needed. A drawable relatively
        // wider than the view is scaled to the view height, otherwise to the view width. Example:
        // a 400×200 drawable in a 100×100 view gives 40000 > 20000 and scale 0.5, which yields
        // 200×100 with the right half cropped.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }

        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Runs before super.setFrame, so getWidth and getHeight still hold the old size here.
        // onLayout computes the matrix again with the new size.
        updateMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void initScaleType() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }
}
