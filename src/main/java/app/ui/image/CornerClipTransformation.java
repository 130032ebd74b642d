package app.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that clips the image corners to the given radius. The margin insets the
 * drawn image from every edge; the mode chooses which corners are rounded (the others stay square).
 */
public class CornerClipTransformation implements Transformation {

    public enum CornerMode {
        ALL,
        TOP,
        BOTTOM
    }

    private final int radius;
    private final int margin;
    private final CornerMode cornerMode;

    public CornerClipTransformation(int radius, int margin, CornerMode cornerMode) {
        this.radius = radius;
        this.margin = margin;
        this.cornerMode = cornerMode;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Canvas canvas = new Canvas(output);
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);

        // Square off the corners that are not rounded by painting over their half.
        if (cornerMode == CornerMode.TOP) {
            canvas.drawRect(new RectF(margin, height / 2f, right, bottom), paint);
        } else if (cornerMode == CornerMode.BOTTOM) {
            canvas.drawRect(new RectF(margin, margin, right, height / 2f), paint);
        }

        if (source != output) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "cornerClip(radius=" + radius + ", margin=" + margin + ", mode=" + cornerMode + ")";
    }
}
