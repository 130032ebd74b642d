package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.r_2;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import overlay.ThemeOverlay;
import resources.ResourceColors;
import styling.ThemeAttrs;
import styling.ThemeStyleables;
import styling.ThemeStyles;
import v4.ThemeColors;

/**
 * Compound button that can tint its button drawable from theme colors. An explicit buttonTint
 * takes precedence over the theme-derived tint.
 */
public class ThemeTintView  extends r_2 {
  private static final int DEF_STYLE_RES;
  private static final int[][] THEME_STATES;
  private ColorStateList themeTintList;
  private boolean useMaterialThemeColors;

  static {
    // Combinations of android.R.attr.state_enabled and android.R.attr.state_checked
    THEME_STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    DEF_STYLE_RES = ThemeStyles.tintedButton;
  }

  public ThemeTintView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, ThemeAttrs.tintedButtonStyle);
  }

  /**
   * Built once and cached, so later theme or color changes on this view are not picked up.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (this.themeTintList == null) {
      int activeColor = ThemeColors.getColor(this, ThemeAttrs.colorActivated);
      int foregroundColor = ThemeColors.getColor(this, ThemeAttrs.colorOnSurface);
      int surfaceColor = ThemeColors.getColor(this, ThemeAttrs.colorSurface);
      int[][] states = THEME_STATES;
      int[] colors = new int[states.length];
      // Each entry matches the THEME_STATES row at the same index: enabled and checked gets the
      // full activated color.
      colors[0] = ThemeColors.layer(surfaceColor, activeColor, 1.0f);
      // Enabled and unchecked gets onSurface at 54% over surface. Both disabled rows use 38%,
      // whether checked or not.
      colors[1] = ThemeColors.layer(surfaceColor, foregroundColor, 0.54f);
      colors[2] = ThemeColors.layer(surfaceColor, foregroundColor, 0.38f);
      colors[3] = ThemeColors.layer(surfaceColor, foregroundColor, 0.38f);
      this.themeTintList = new ColorStateList(states, colors);
    }
    return this.themeTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The theme tint is applied only when no tint is set yet. That way a buttonTint set in XML or
    // from code is not overwritten on attach.
    boolean useColors = this.useMaterialThemeColors;
    if (useColors) {
      ColorStateList colorStateList = CompoundButtonCompat.getButtonTintList(this);
      if (colorStateList == null) {
        this.setUseMaterialThemeColors(true);
      }
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      ColorStateList colorStateList = this.getMaterialThemeColorsTintList();
      CompoundButtonCompat.setButtonTintList(this, colorStateList);
    } else {
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }

  public ThemeTintView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    // The context is wrapped before super so the overlay theme is in effect while the view
    // inflates. Attributes are then read from getContext(), the wrapped one.
    super(ThemeOverlay.wrap(context, attributeSet, defStyleAttr, DEF_STYLE_RES), attributeSet, defStyleAttr);
    Context themedContext = this.getContext();
    TypedArray typedArray = ThemeEnforcement.h(themedContext, attributeSet, ThemeStyleables.TintedButton, defStyleAttr, DEF_STYLE_RES);
    int index = ThemeStyleables.TintedButton_buttonTint;
    boolean hasTint = typedArray.hasValue(index);
    if (hasTint) {
      ColorStateList tint = ResourceColors.getColorStateList(themedContext, typedArray, index);
      CompoundButtonCompat.setButtonTintList(this, tint);
    }
    // The flag is only stored here. The tint itself is applied in onAttachedToWindow, after any
    // buttonTint read above.
    this.useMaterialThemeColors = typedArray.getBoolean(ThemeStyleables.TintedButton_useMaterialThemeColors, false);
    typedArray.recycle();
  }
}
