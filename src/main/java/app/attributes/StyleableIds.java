package app.attributes;

import fi.calvavex.lataamo.R;

/**
 * The attribute sets the custom views in ui/util read with obtainStyledAttributes. Each view reads
 * the values by position, so the positions here are the ones those views use.
 */
public final class StyleableIds {

    /**
     * CircleImageView reads positions 4 to 7 only (highlight colour, highlight on/off, stroke
     * colour, stroke width); positions 0 to 3 hold no attribute.
     */
    public static final int[] CIRCLE_IMAGE_VIEW = {0, 0, 0, 0, R.attr.circleHighlightColor,
            R.attr.circleHighlightEnabled, R.attr.circleStrokeColor, R.attr.circleStrokeWidth};

    /** Hole centre x, centre y and radius. */
    public static final int[] OVERLAY_VIEW_WITH_HOLE = R.styleable.OverlayViewWithHole;

    /** The initial rating. */
    public static final int[] rating_bar = R.styleable.CustomAkuRatingBar;

    private StyleableIds() {
    }
}
