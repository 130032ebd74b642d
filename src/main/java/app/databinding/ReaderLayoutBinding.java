/*
 * Abstract binding base for a reader screen. It exposes a view pager, two loading bars, a page
 * frame with a hole overlay, a speed-dial button with its overlay and two included bars, plus a
 * ReaderViewModel field for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import app.reading.ReaderViewModel;
import fi.calvavex.lataamo.ui.reading.ReadViewPager;
import fi.calvavex.lataamo.ui.util.OverlayViewWithHole;

public abstract class ReaderLayoutBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ProgressBar loadingBar;
  @androidx.annotation.NonNull
  public final ProgressBar pageLoadingBar;
  @androidx.annotation.NonNull
  public final FrameLayout pageFrame;
  @androidx.annotation.NonNull
  public final OverlayViewWithHole pageHoleOverlay;
  @androidx.annotation.NonNull
  public final SpeedDialView speedDial;
  @androidx.annotation.NonNull
  public final SpeedDialOverlayLayout speedDialOverlay;
  @androidx.annotation.NonNull
  public final ReaderNavBinding topBar;
  /**
   * This field is nullable, so callers must check bottomBar before using it.
   */
  @androidx.annotation.Nullable
  public final TextLayoutBinding bottomBar;
  @androidx.annotation.NonNull
  public final ReadViewPager pager;
  /**
   * Holds the bound view model; no code here reads it.
   */
  protected ReaderViewModel viewModel;

  /**
   * bottomBar comes before topBar in this parameter list, which is the reverse of the field
   * declarations, so arguments must follow this parameter order.
   */
  protected ReaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ProgressBar loadingBar, ProgressBar pageLoadingBar, FrameLayout pageFrame,
      OverlayViewWithHole pageHoleOverlay, SpeedDialView speedDial,
      SpeedDialOverlayLayout speedDialOverlay, TextLayoutBinding bottomBar,
      ReaderNavBinding topBar, ReadViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBar = loadingBar;
    this.pageLoadingBar = pageLoadingBar;
    this.pageFrame = pageFrame;
    this.pageHoleOverlay = pageHoleOverlay;
    this.speedDial = speedDial;
    this.speedDialOverlay = speedDialOverlay;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.pager = pager;
  }

}
