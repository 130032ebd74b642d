/*
 * Builds a ThemeTintView under the Material Components light theme and reads its button tint
 * through CompoundButtonCompat. With material theme colors on, the checked state must take
 * colorControlActivated. The unchecked state must take colorOnSurface layered at 54% over
 * colorSurface. Turning the option off must clear the tint to null.
 */
package app.ui.tint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeTintViewTest {
  /**
   * Both state sets include state_enabled. The negated id in UNCHECKED matches only when checked
   * is absent.
   */
  private static final int[] CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
  private static final int[] UNCHECKED = {android.R.attr.state_enabled, -android.R.attr.state_checked};

  @Test
  public void themeColorsTintTheButtonOnlyWhenAsked() {
    ThemeTintView view = new ThemeTintView(
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light), null);

    view.setUseMaterialThemeColors(true);
    ColorStateList tint = CompoundButtonCompat.getButtonTintList(view);
    int activated = MaterialColors.getColor(view, R.attr.colorControlActivated);
    // The 0 passed to getColorForState is the fallback returned when no state entry matches.
    assertEquals(activated, tint.getColorForState(CHECKED, 0));
    // unchecked: onSurface at 54% over surface
    int surface = MaterialColors.getColor(view, R.attr.colorSurface);
    int onSurface = MaterialColors.getColor(view, R.attr.colorOnSurface);
    assertEquals(MaterialColors.layer(surface, onSurface, 0.54f), tint.getColorForState(UNCHECKED, 0));

    view.setUseMaterialThemeColors(false);
    assertNull(CompoundButtonCompat.getButtonTintList(view));
  }
}
