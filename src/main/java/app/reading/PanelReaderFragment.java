/*
 * Shows one page image and lets the reader step through it panel by panel. newInstance packs the
 * page data into arguments, and onViewCreated unpacks them. onViewCreated also creates a fresh
 * request id, observes the view model's share image and requests the page bitmap; results carrying
 * another request id are ignored. In panel mode the image is zoomed to one panel, and four mask
 * views cover the area outside it. Taps and flings move currentPanel, and stepping past either end
 * asks the view model for the previous or next page. Double taps switch the reading mode through
 * the view model, and after a configuration change the next global layout re-applies the current
 * panel.
 */
package app.reading;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.databinding.PageViewBinding;
import app.reader.ViewModelFragment;
import app.util.ViewUtils;

import analytics.AnalyticsTracker;

import logging.Logger;
import app.readerstate.ReadingMode;
import animation.SizeAnimation;
import kotlin.Pair;

import fi.calvavex.lataamo.model.Panel;
import fi.calvavex.lataamo.ui.reading.ReaderActivity;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Fragment showing a single page image, with support for panel-by-panel reading.
 */
public class PanelReaderFragment extends ViewModelFragment<ReaderViewModel, PageViewBinding> {

    /**
     * Index of the panel on screen. Taps and flings change it before calling goToPanel, so it can
     * briefly fall outside the list until showPanel clamps it back.
     */
    public int currentPanel;

    // image
    private SubsamplingScaleImageView imageView;
    /**
     * Added in onStart and removed in onStop, so it only fires while the fragment is started.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The three paths and the share token are passed as they are to loadShareImage. They stay null
     * until onViewCreated reads the arguments.
     */
    private String defaultPath, backgroundPath, foregroundPath, shareToken;

    // paint
    private static Paint bitmapPaint;

    // mask views
    private View topMask, bottomMask, leftMask, rightMask;

    // animation
    private int animationDuration = 400;

    // panels
    private ArrayList<Panel> panels;
    /**
     * Set by onConfigurationChanged and cleared once reapplyPanelAfterConfigChange has redrawn the
     * panel.
     */
    private boolean needsRelayout;

    /**
     * -1 marks a missing value. An issueId of -1 makes onFirstResume record the page with postPage
     * instead of postStoryPage.
     */
    private int storyId;
    private int issueId;
    private int storyPageNumber;
    private int issuePageNumber;

    /**
     * A new UUID per view creation. Bitmaps delivered for any other id are treated as outdated and
     * dropped.
     */
    private String requestId;
    private ProgressBar progressBar;
    private String storyTitle;

    private View.OnTouchListener touchListener;
    private GestureDetector.SimpleOnGestureListener gestureListener;
    private GestureDetector gestureDetector;

    /**
     * The bundle keys written here must match the ones onViewCreated reads. A null panels list is
     * stored as it is, which leaves panel mode unavailable for this page.
     */
    public static PanelReaderFragment newInstance(@Nullable final String defaultPath,
                                                  @Nullable final String backgroundPath,
                                                  @Nullable final String foregroundPath,
                                                  @Nullable final ArrayList<Panel> panels,
                                                  @NonNull final String storyTitle,
                                                  final int storyId,
                                                  final int storyPageNumber,
                                                  final int issueId,
                                                  final int issuePageNumber,
                                                  final String shareToken) {

        PanelReaderFragment fragment = new PanelReaderFragment();

        Bundle b = new Bundle();
        b.putString("default_path", defaultPath);
        b.putString("background_path", backgroundPath);
        b.putString("foreground_path",foregroundPath);
        b.putString("story_title", storyTitle);
        b.putInt("story_id", storyId);
        b.putInt("story_page_number", storyPageNumber);
        b.putInt("issue_id", issueId);
        b.putInt("issue_page_number", issuePageNumber);
        b.putParcelableArrayList("panels", panels);
        b.putString("share_token", shareToken);


        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Page numbers start at -1 and currentPanel at 0 until onViewCreated reads the arguments.
     */
    public PanelReaderFragment() {
        this.storyPageNumber = -1;
        this.issuePageNumber = -1;
        this.shareToken = null;
        needsRelayout = false;
        currentPanel = 0;
        requestId = null;
    }

    /**
     * Runs on every global layout while the fragment is started, but acts only in panel mode and
     * only once after each configuration change. It zooms to currentPanel again with animation,
     * because the view size may have changed.
     */
    private void reapplyPanelAfterConfigChange(){
        if (isPanelMode() && needsRelayout) {
            showPanel(currentPanel, true);
            needsRelayout = false;
        }
    }

    /**
     * Panel coordinates are fractions of the source image. Each candidate scale fits the panel's
     * span along one axis to the view, and the smaller one keeps the whole panel visible. Example:
     * a 1080x1920 view, a 2000x3000 source and a panel with x 0.1–0.6 and y 0.2–0.4 give widthX =
     * 1080/2000/0.5 = 1.08 and widthY = 1920/3000/0.2 = 3.2. So scale is 1.08.
     */
    private void applyPanelLayout(Panel panel) {
        float x0 = panel.getX0();
        float x1 = panel.getX1();
        float y0 = panel.getY0();
        float y1 = panel.getY1();

        float widthY = imageView.getHeight() / (float) imageView.getSHeight() / (y1 - y0);
        float widthX = imageView.getWidth() / (float) imageView.getSWidth() / (x1 - x0);

        // decide which dimension to use for scaling
        float scale = Math.min(widthX, widthY);


        int zoomX = (int)(panel.getCenterX() * imageView.getSWidth());
        int zoomY = (int)(panel.getCenterY() * imageView.getSHeight());
        PointF point = new PointF(zoomX, zoomY);
        imageView.setScaleAndCenter(scale, point);

        // set the appropriate masks to be visible
        if (widthX == scale) {

            float aboveTargetRegion = imageView.getHeight() - (panel.getHeight() * imageView.getSHeight()) * scale;

            // above
            ViewGroup.LayoutParams topLp = topMask.getLayoutParams();
            int panelTopLoc = (int)(aboveTargetRegion / 2f);

            topLp.height = panelTopLoc;
            topMask.setLayoutParams(topLp);

            // below
            ViewGroup.LayoutParams botLp = bottomMask.getLayoutParams();
            botLp.height = panelTopLoc;
            bottomMask.setLayoutParams(botLp);

            // left
            ViewGroup.LayoutParams leftLp = leftMask.getLayoutParams();
            leftLp.width = 0;
            leftMask.setLayoutParams(leftLp);

            // right
            ViewGroup.LayoutParams rightLp = rightMask.getLayoutParams();
            rightLp.width = 0;
            rightMask.setLayoutParams(rightLp);

        } else {

            // When the height limits the scale, the spare width is split evenly between the left
            // and right masks, and the top and bottom masks collapse to zero.
            float remainder = imageView.getWidth() - (panel.getWidth() * imageView.getSWidth()) * scale;

            // above
            ViewGroup.LayoutParams topLp = topMask.getLayoutParams();

            topLp.height = 0;
            topMask.setLayoutParams(topLp);

            // below
            ViewGroup.LayoutParams botLp = bottomMask.getLayoutParams();
            botLp.height = 0;
            bottomMask.setLayoutParams(botLp);

            // left
            ViewGroup.LayoutParams leftLp = leftMask.getLayoutParams();
            int panelLoc = (int)(remainder / 2);

            leftLp.width = panelLoc;
            leftMask.setLayoutParams(leftLp);

            // right
            ViewGroup.LayoutParams rightLp = rightMask.getLayoutParams();
            rightLp.width = panelLoc;
            rightMask.setLayoutParams(rightLp);

        }
    }

    private void setupImageView() {
        imageView = getBinding().pageImage;
        // With the custom minimum scale type, the lower zoom limit is set explicitly, here through
        // setMinimumDpi.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        imageView.setMinimumDpi(60);

        // disable quick scale
        imageView.setQuickScaleEnabled(false);
    }

    /**
     * Polls the image view every 50 ms until it is ready. The first call, with count 0, never
     * throws. Calls with counts 0 to 3 either show the panel or schedule the next try, and the
     * call with count 4 throws inside the posted Runnable, where the exception is caught and
     * printed. So the panel is given up on after four checks, about 150 ms.
     */
    private void retryShowPanel(final int panelIndex, final int count, final Handler handler)
            throws Exception {

        if (count == 4) {
            throw new Exception();
        } else if (imageView != null && imageView.isReady()) {
            showPanelWhenReady(panelIndex);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        retryShowPanel(panelIndex, count + 1, handler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 50L);
        }
    }

    /**
     * Method to animate panel showing. Returns false if animation fails, this is because
     * animateScaleAndCenter can return null if it determines that animation is not possible.
     * */
    private boolean animatePanel(Panel panel) {
        // Uses the same scale and centre math as applyPanelLayout, but animates both the zoom and
        // the masks to their target sizes over animationDuration.
        float x0 = panel.getX0();
        float x1 = panel.getX1();
        float y0 = panel.getY0();
        float y1 = panel.getY1();
        float widthY = imageView.getHeight() / (float) imageView.getSHeight() / (y1 - y0);
        float widthX = imageView.getWidth() / (float) imageView.getSWidth() / (x1 - x0);

        // decide which dimension to use for scaling
        float scale = Math.min(widthX, widthY);

        int zoomX = (int)(panel.getCenterX() * imageView.getSWidth());
        int zoomY = (int)(panel.getCenterY() * imageView.getSHeight());

        SubsamplingScaleImageView.AnimationBuilder ab =
                imageView.animateScaleAndCenter(scale, new PointF(zoomX, zoomY));

        boolean success = (ab != null);

        if (success) {
            // The zoom is not interruptible, so touches cannot stop it partway while the masks are
            // still moving.
            ab.withDuration(animationDuration).withEasing(SubsamplingScaleImageView.EASE_IN_OUT_QUAD).withInterruptible(false).start();

            // set the appropriate masks to be visible
            if (widthX == scale) {
                float aboveTargetRegion = imageView.getHeight() - (panel.getHeight() * imageView.getSHeight()) * scale;

                // above
                SizeAnimation anim = new SizeAnimation(topMask,
                        SizeAnimation.Dimension.HEIGHT,
                        (int)(aboveTargetRegion / 2f),
                        animationDuration);
                topMask.startAnimation(anim);

                // below
                SizeAnimation animBelow = new SizeAnimation(bottomMask,
                        SizeAnimation.Dimension.HEIGHT,
                        (int)(aboveTargetRegion / 2f),
                        animationDuration);
                bottomMask.startAnimation(animBelow);

                // left
                SizeAnimation leftAnim = new SizeAnimation(leftMask,
                        SizeAnimation.Dimension.WIDTH,
                        0,
                        animationDuration);
                leftMask.startAnimation(leftAnim);

                // right
                SizeAnimation rightAnim = new SizeAnimation(rightMask,
                        SizeAnimation.Dimension.WIDTH,
                        0,
                        animationDuration);
                rightMask.startAnimation(rightAnim);
            } else {
                // The spare width is halved for each side mask, as in the non-animated layout.
                float remainder = imageView.getWidth() - (panel.getWidth() * imageView.getSWidth()) * scale;

                // above
                SizeAnimation anim = new SizeAnimation(topMask,
                        SizeAnimation.Dimension.HEIGHT,
                        0,
                        animationDuration);
                topMask.startAnimation(anim);

                // below
                SizeAnimation animBelow = new SizeAnimation(bottomMask,
                        SizeAnimation.Dimension.HEIGHT,
                        0,
                        animationDuration);
                bottomMask.startAnimation(animBelow);

                // left
                SizeAnimation leftAnim = new SizeAnimation(leftMask,
                        SizeAnimation.Dimension.WIDTH,
                        (int)(remainder / 2),
                        animationDuration);
                leftMask.startAnimation(leftAnim);

                // right
                SizeAnimation rightAnim = new SizeAnimation(rightMask,
                        SizeAnimation.Dimension.WIDTH,
                        (int)(remainder / 2),
                        animationDuration);
                rightMask.startAnimation(rightAnim);
            }
        }

        return success;
    }

    /**
     * An index inside the list zooms to that panel. An index below zero asks for the previous page
     * and resets currentPanel to 0. An index past the end asks for the next page and clamps
     * currentPanel to the last panel. The bars are hidden at the end whenever an activity is
     * attached, whichever branch ran.
     */
    private void showPanel(int index, boolean animate) {

        // for safety's sake
        if (index >= 0 && index < panels.size()) {
            Panel panel = panels.get(index);

            // Falls back to the instant layout when the image view declines to build an animation,
            // so the panel is still shown.
            if (animate) {

                // animation was not successful, apply panel straight
                if (!animatePanel(panel)) {
                    applyPanelLayout(panel);
                }

            } else {
                applyPanelLayout(panel);
            }
        }

        if (panels.size() == 0 && index == 0) {
            // invalid state, there should be at least one panel
            Logger.error("Panel size == 0 this shouldn't be possible. Missing data from backend");
        } else if (index < 0) {
            ((ReaderViewModel) getViewModel()).emitPrevious(true);
            currentPanel = 0;
        } else if (index >= panels.size()) {
            ((ReaderViewModel) getViewModel()).emitNext(true);
            currentPanel = panels.size() - 1;
        }

        if(getActivity() != null) {
            ((ReaderActivity) getActivity()).hideBars();
        }
    }

    @Override
    protected int getLayoutRes() {
        return fi.calvavex.lataamo.R.layout.read_page_fragment;
    }

    @Override
    protected Class<ReaderViewModel> getViewModelClass() {
        return ReaderViewModel.class;
    }

    /**
     * Panel moves and reading-mode changes go through the view model, and this flag asks the base
     * class to scope that view model to the activity.
     */
    @Override
    protected boolean isActivityScoped() {
        return true;
    }

    /**
     * Always animated. Does nothing if the image view is not ready yet; use showPanelAfterLoad to
     * wait for it.
     */
    public void showPanelWhenReady(int index) {
        showPanelIfReady(index, true);
    }

    /**
     * Shows the given panel once the image view is ready, retrying a few times before failing.
     * @param index Panel index to show once the image is ready.
     */
    public void showPanelAfterLoad(final int index, final Handler handler) throws Exception {
        retryShowPanel(index, 0, handler);
    }


    /**
     * The bitmap comes back through the share-image observer set up in onViewCreated, tagged with
     * this requestId.
     */
    public void requestPageLoad() {
        // The reader preloads pages the pager has only just created: those load their page in
        // onViewCreated, once their arguments and view model are there.
        if (getView() == null) return;
        Logger.debug("Loading page (story page: %d, issue page: %d)", storyPageNumber, issuePageNumber);
        ReaderViewModel viewModel = getViewModel();
        viewModel.loadShareImage(requestId, defaultPath, backgroundPath, foregroundPath, shareToken);
    }

    /**
     * The pair holds a request id and the bitmap. Only a result matching the current requestId
     * replaces the image and hides the progress bar; an outdated one leaves the spinner showing.
     */
    private void onBitmapLoaded(@NonNull final Pair<String, Bitmap> result) {

        // ignore outdated requests
        if (result.getFirst().equals(requestId)) {
            imageView.setImage(ImageSource.bitmap(result.getSecond()));

            // On wide layouts the image is scaled so its source width fills the view. It is
            // centred horizontally with the centre y at 0.
            if (ViewUtils.isWideLayout(getResources())) {
                // scale image to fill the view width
                float scale = (float) imageView.getWidth() / (float) imageView.getSWidth();
                imageView.setScaleAndCenter(scale, new PointF(imageView.getSWidth() / 2, 0));
            }

            // Opens on the first panel when panel mode is active. If the view is not ready yet,
            // showPanelWhenReady does nothing.
            if (isPanelMode() && panels != null && panels.size() > 0) {
                showPanelWhenReady(0);
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Reads the arguments written by newInstance. Missing ints default to -1, and strings and
        // panels stay null.
        Bundle args = getArguments();
        if(args != null) {
            this.storyId = args.getInt("story_id", -1);
            this.storyPageNumber = args.getInt("story_page_number",-1);
            this.issueId = args.getInt("issue_id", -1);
            this.issuePageNumber = args.getInt("issue_page_number",-1);
            this.defaultPath = args.getString("default_path");
            this.backgroundPath = args.getString("background_path");
            this.foregroundPath = args.getString("foreground_path");
            this.storyTitle = args.getString("story_title");
            this.panels = args.getParcelableArrayList("panels");
            this.shareToken = args.getString("share_token");

            Logger.debug("onCreateView (story page: %d, issue page: %d)", storyPageNumber, issuePageNumber);
            Logger.debug("backgroundPath: %s", backgroundPath);
            Logger.debug("foregroundPath: %s", foregroundPath);
        }
        ReaderViewModel viewModel = getViewModel();
        // A new id per view means results requested by an earlier view of this fragment are
        // ignored.
        requestId = UUID.randomUUID().toString();

        setupImageView();

        progressBar = getBinding().progressBar;

        topMask = getBinding().overlayTop;
        bottomMask = getBinding().overlayBottom;
        // The four overlay views act as the masks that cover the image outside the current panel.
        leftMask = getBinding().overlayMiddle;
        rightMask = getBinding().overlayExtra;

        gestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The outer 30% on each side are page or panel turn zones, and the middle 40%
                // shows the bars. Example: with a 1000 px wide view, x > 700 goes forward, x < 300
                // goes back, and anything between shows the bars.
                float rightBar = imageView.getWidth() * 0.7f;
                float leftBar = imageView.getWidth() * 0.3f;

                boolean nextPageTap = e.getX() > rightBar;
                boolean prevPageTap = e.getX() < leftBar;

                if (isPanelMode()) {
                    // panel mode taps
                    if (nextPageTap) {
                        // tapped right side
                        goToPanel(++currentPanel);
                        AnalyticsTracker.instance.trackEventWithLabel("panelreader", "next", storyTitle);
                    } else if (prevPageTap) {
                        // tapped left side
                        goToPanel(--currentPanel);
                        AnalyticsTracker.instance.trackEventWithLabel("panelreader", "previous", storyTitle);
                    } else {
                        // tapped anywhere else
                        if(getActivity() != null) {
                            ((ReaderActivity) getActivity()).showBarsAnimated();
                        }
                    }
                } else {
                    // vertical mode taps
                    if(getActivity() != null) {
                        if (nextPageTap) {
                            // tapped right side
                            ((ReaderActivity) getActivity()).goToNextPage(false);
                        } else if (prevPageTap) {
                            // tapped left side
                            ((ReaderActivity) getActivity()).goToPreviousPage(false);
                        } else {
                            ((ReaderActivity) getActivity()).showBarsAnimated();
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Converts the tap to source-image pixels, which toggleViewMode turns into
                // fractions to find a panel.
                PointF pointF = imageView.viewToSourceCoord(e.getX(), e.getY());
                toggleViewMode(pointF);
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // swipe left -> go to next panel, swipe right -> go to previous panel
                if (imageView.isReady()) {
                    if (isPanelMode()) {
                        // Flings only act in panel mode. They need less than 250 px of vertical
                        // travel, more than 120 px of horizontal travel, and more than 100 px/s of
                        // horizontal speed.
                        if (Math.abs(e1.getY() - e2.getY()) > 250f) {
                            // too much vertical movement
                            return false;
                        }
                        if (e1.getX() - e2.getX() > 120f
                                && Math.abs(velocityX) > 100f) {
                            // swipe left
                            currentPanel++;
                            goToPanel(currentPanel);
                        } else if (e2.getX() - e1.getX() > 120f
                                && Math.abs(velocityX) > 100f){
                            // swipe right
                            currentPanel--;
                            goToPanel(currentPanel);
                        }
                    }
                }

                return false;
            }

        };

        gestureDetector = new GestureDetector(getContext(), gestureListener);

        // Every touch on the image goes to the gesture detector. When it reports an event as
        // handled, the image view's own touch handling does not receive it.
        touchListener = (View v, MotionEvent event) -> onPanelTouch(v, event);

        imageView.setOnTouchListener(touchListener);

        // Kept in a field so onStop can remove the same instance that onStart added.
        layoutListener = this::reapplyPanelAfterConfigChange;

        // Static, so it is created once and shared by all instances.
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setDither(false);
        }

        // Observing with the view lifecycle owner ties delivery to this view. getView() is already
        // set here, so requestPageLoad goes ahead.
        viewModel.getShareImage().observe(getViewLifecycleOwner(), this::onBitmapLoaded);
        requestPageLoad();
    }

    /**
     * Does not change currentPanel itself; callers update it first, and showPanel clamps it.
     */
    private void goToPanel(int index) {
        showPanel(index, true);
    }

    /**
     * Applies panel mode in full: outside pan limits so edge panels can be centred, hidden info,
     * currentPanel set before showPanel so its clamping applies, and pan and zoom turned off. Does
     * nothing until the image view is ready.
     */
    public void showPanelIfReady(int index, boolean animate) {
        if (imageView != null && imageView.isReady()) {
            imageView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_OUTSIDE);

            ((ReaderViewModel) getViewModel()).getInfoVisible().postValue(false);

            currentPanel = index;
            showPanel(index, animate);

            // disable pan and zoom while in panel mode
            imageView.setPanEnabled(false);
            imageView.setZoomEnabled(false);

            if (animate) {
                final Animation animation = new AlphaAnimation(0.8f, 0.0f);
                animation.setDuration(1000);
                animation.setFillAfter(true);
            }

            AnalyticsTracker.instance.trackScreen(new AnalyticsTracker.PageInfo("Panel Reading Screen", "", "Panel Reader"));
        }
    }

    /**
     * Returns -1 when no panel list was given, which is different from 0 for an empty list.
     */
    public int getPanelCount() {
        if (panels == null) return -1;
        return panels.size();
    }

    /**
     * Leaves the panel view: it animates back to a whole-page scale, re-enables pan and zoom with
     * inside limits, shows the info and shrinks all four masks to zero.
     */
    public void fitImageToScreen() {

        // good idea to check for this as well
        if (imageView != null && imageView.isReady()) {
            float scale = (float) imageView.getWidth() / (float) imageView.getSWidth();

            if (imageView.isReady()) {
                SubsamplingScaleImageView.AnimationBuilder ab;
                if (ViewUtils.isWideLayout(getResources())) {
                    // On wide layouts the image fills the width with its top at the top of the
                    // view. The centre y is half the view height in source pixels. Example: a 1920
                    // px view at scale 0.54 centres on y ≈ 1778, so the view's top edge shows
                    // source y 0.
                    ab = imageView.animateScaleAndCenter(scale, new PointF(imageView.getSWidth() / 2, imageView.getHeight() / 2f / scale));
                } else {
                    ab = imageView.animateScaleAndCenter(imageView.getMinScale(), new PointF(imageView.getSWidth() / 2, imageView.getSHeight() / 2));
                }
                ab.withDuration(animationDuration).withEasing(SubsamplingScaleImageView.EASE_IN_OUT_QUAD).withInterruptible(false).start();
            } else {
                if (ViewUtils.isWideLayout(getResources())) {
                    imageView.setScaleAndCenter(scale, new PointF(imageView.getSWidth() / 2, imageView.getHeight() / 2f / scale));
                } else {
                    imageView.setScaleAndCenter(imageView.getMinScale(), new PointF(imageView.getSWidth() / 2, imageView.getSHeight() / 2));
                }
            }

            imageView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE);
            imageView.setPanEnabled(true);
            imageView.setZoomEnabled(true);

            ((ReaderViewModel) getViewModel()).getInfoVisible().postValue(true);

            // up and down
            SizeAnimation anim = new SizeAnimation(topMask,
                    SizeAnimation.Dimension.HEIGHT,
                    0,
                    animationDuration);
            topMask.startAnimation(anim);

            SizeAnimation animBelow = new SizeAnimation(bottomMask,
                    SizeAnimation.Dimension.HEIGHT,
                    0,
                    animationDuration);
            bottomMask.startAnimation(animBelow);

            // left and right
            SizeAnimation leftAnim = new SizeAnimation(leftMask,
                    SizeAnimation.Dimension.WIDTH,
                    0,
                    animationDuration);
            leftMask.startAnimation(leftAnim);

            SizeAnimation rightAnim = new SizeAnimation(rightMask,
                    SizeAnimation.Dimension.WIDTH,
                    0,
                    animationDuration);
            rightMask.startAnimation(rightAnim);
        }
    }

    /**
     * Needs panels and a ready image. Outside panel mode it picks the first panel that strictly
     * contains the tapped point. If none does, it picks the panel whose centre is nearest, and the
     * strict < keeps the earlier panel on ties. The chosen mode is posted to the view model rather
     * than applied here. Inside panel mode it posts the page mode instead.
     */
    public void toggleViewMode(PointF pointF) {
        if (panels != null && panels.size() > 0 && imageView.isReady()) {
            if (!isPanelMode()) {
                // View mode is not panel, double tap switches mode to panel, jump to the tapped or closest panel
                float x = pointF.x / (float) imageView.getSWidth();
                float y = pointF.y / (float) imageView.getSHeight();

                double smallestDistance = -1;
                int smallestIndex = 0;
                int panelIndex = 0;
                for (Panel panel : panels) {
                    if (x > panel.getX0() && x < panel.getX1() && y > panel.getY0() && y < panel.getY1()) {
                        smallestIndex = panelIndex;
                        break;
                    } else {
                        // Example: a tap at (0.5, 0.5) in fractions, with panel centres at (0.2,
                        // 0.2) and (0.6, 0.7), gives distances 0.42 and 0.22. So the second panel
                        // is chosen.
                        double distance = Math.sqrt(Math.pow(panel.getCenterX() - x, 2) + Math.pow(panel.getCenterY() - y, 2.0));
                        if (smallestDistance == -1 || distance < smallestDistance) {
                            smallestIndex = panelIndex;
                            smallestDistance = distance;
                        }
                    }
                    panelIndex++;
                }

                ((ReaderViewModel) getViewModel()).getReadingMode().postValue(new ReadingMode.Panel(smallestIndex));
                AnalyticsTracker.instance.trackEventWithLabel("panelreader", "enter", storyTitle);
                AnalyticsTracker.instance.trackEventWithLabel("reader", "view mode change", "panel");

            } else {
                // View mode is panel, switch to vertical
                ((ReaderViewModel) getViewModel()).getReadingMode().postValue(new ReadingMode.Page());
                AnalyticsTracker.instance.trackEventWithLabel("panelreader", "leave", storyTitle);
                AnalyticsTracker.instance.trackEventWithLabel("reader", "view mode change", "vertical");

            }
        }
    }

    /**
     * Records the page as opened on the first resume only. postStoryPage is used when the page
     * belongs to an issue, and postPage otherwise.
     */
    @Override
    public void onFirstResume() {
        super.onFirstResume();
        Logger.debug("Page opened (story page: %d, issue page: %d)", storyPageNumber, issuePageNumber);
        if(issueId != -1) {
            viewModel.postStoryPage(storyId, storyPageNumber, issueId, issuePageNumber);
        } else {
            viewModel.postPage(storyId, storyPageNumber);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The relayout happens on the next global layout, once the view has its new size.
        needsRelayout = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Frees the image view's bitmap resources and drops the listeners together with the view.
        imageView.recycle();
        touchListener = null;
        gestureListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onStop() {
        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onStop();
    }

    /**
     * A NullPointerException while reading the mode counts as not being in panel mode.
     */
    private boolean isPanelMode() {
        try {
            return (((ReaderViewModel) getViewModel()).getReadingMode().getValue() instanceof ReadingMode.Panel);
        } catch (NullPointerException e) {
            return false;
        }
    }

    private boolean onPanelTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }


}
