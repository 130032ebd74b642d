/*
 * Radio button that applies the Material theme overlay and reads the MaterialRadioButton
 * attributes. An explicit buttonTint is set at construction, while useMaterialThemeColors is only
 * recorded then. On attach, with the flag on and no tint present, it installs a four-state tint
 * built from theme colors and cached for the life of the view.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class ThemeTintView  extends AppCompatRadioButton {
  private static final int DEF_STYLE_RES;
  private static final int[][] THEME_STATES;
  private ColorStateList themeTintList;
  private boolean useMaterialThemeColors;

  static {
    // Combinations of android.R.attr.state_enabled and android.R.attr.state_checked
    THEME_STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
  }

  public ThemeTintView(Context context, AttributeSet attributeSet) {
    // Falls back to the theme's radioButtonStyle as the default style attribute.
    this(context, attributeSet, R.attr.radioButtonStyle);
  }

  /**
   * Each color layers a theme color over the surface color at an alpha. The first state row gets
   * the full activated color, the second gets on-surface at 0.54, and the two rows with the first
   * attribute negated get on-surface at 0.38. Built once and reused, so later theme changes are
   * not picked up.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (this.themeTintList == null) {
      int activeColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int foregroundColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int surfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);
      int[][] states = THEME_STATES;
      int[] colors = new int[states.length];
      colors[0] = MaterialColors.layer(surfaceColor, activeColor, 1.0f);
      colors[1] = MaterialColors.layer(surfaceColor, foregroundColor, 0.54f);
      colors[2] = MaterialColors.layer(surfaceColor, foregroundColor, 0.38f);
      colors[3] = MaterialColors.layer(surfaceColor, foregroundColor, 0.38f);
      this.themeTintList = new ColorStateList(states, colors);
    }
    return this.themeTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    boolean useColors = this.useMaterialThemeColors;
    // Fills in a tint only when none is set, so an XML buttonTint wins over the theme colors.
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
      // Turning the flag off removes any button tint, including one set from XML.
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }

  public ThemeTintView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    // The overlay-wrapped context goes to super so that getContext() returns the themed context
    // used for the attribute lookups below.
    super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, DEF_STYLE_RES), attributeSet, defStyleAttr);
    Context themedContext = this.getContext();
    TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, R.styleable.MaterialRadioButton, defStyleAttr, DEF_STYLE_RES);
    int index = R.styleable.MaterialRadioButton_buttonTint;
    boolean hasTint = typedArray.hasValue(index);
    if (hasTint) {
      ColorStateList tint = MaterialResources.getColorStateList(themedContext, typedArray, index);
      CompoundButtonCompat.setButtonTintList(this, tint);
    }
    // Read here but applied only in onAttachedToWindow, once it is known whether a tint list
    // exists.
    this.useMaterialThemeColors = typedArray.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    typedArray.recycle();
  }
}
