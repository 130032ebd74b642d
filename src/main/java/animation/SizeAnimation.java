package animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates the height or the width of a view from its current size to a target size in pixels,
 * by changing its layout parameters on every frame.
 */
public class SizeAnimation extends Animation {

    public enum Dimension {
        HEIGHT, WIDTH
    }

    private final View view;
    private final Dimension dimension;
    private final int startSize;
    private final int targetSize;

    public SizeAnimation(View view, Dimension dimension, int targetSize, int duration) {
        this.view = view;
        this.dimension = dimension;
        this.targetSize = targetSize;
        // The animation starts from the size the view has on screen now.
        this.startSize = dimension == Dimension.HEIGHT ? view.getHeight() : view.getWidth();
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int size = (int) (startSize + (targetSize - startSize) * interpolatedTime);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (dimension == Dimension.HEIGHT) {
            lp.height = size;
        } else {
            lp.width = size;
        }
        view.setLayoutParams(lp);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
