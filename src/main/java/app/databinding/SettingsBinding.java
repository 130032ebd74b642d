/*
 * Stores nine views of the settings layout through one positional constructor: three row layouts,
 * two switches and four text views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsFragment;
import app.settings.SettingsViewModel;

/**
 * Exposes the settings screen's rows, switches and labels. There are two model slots, the fragment
 * (settings) and the view model (viewModel), and neither has a setter in this class.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  public final LinearLayoutCompat layoutFirst;

  public final SwitchCompat settingsNotificationsSwitch;

  public final TextView labelFirst;

  public final TextView labelSecond;

  public final SwitchCompat settingsTrackingSwitch;

  public final TextView labelThird;

  public final LinearLayoutCompat settingsTrackingToggle;

  public final LinearLayoutCompat layoutThird;

  public final TextView version;

  protected SettingsViewModel viewModel;

  protected SettingsFragment settings;

  /**
   * Arguments are assigned in field order, and several parameters share a type (three
   * LinearLayoutCompat, two SwitchCompat, four TextView). Passing two of the same type in swapped
   * order compiles but wires, for example, the tracking switch to the notifications field.
   */
  protected SettingsBinding(Object paramObject, View paramView, int paramInt, LinearLayoutCompat paramLinearLayoutCompat1, SwitchCompat paramSwitchCompat1, TextView paramTextView1, TextView paramTextView2, SwitchCompat paramSwitchCompat2, TextView paramTextView3, LinearLayoutCompat paramLinearLayoutCompat2, LinearLayoutCompat paramLinearLayoutCompat3, TextView paramTextView4) {
    super(paramObject, paramView, paramInt);
    this.layoutFirst = paramLinearLayoutCompat1;
    this.settingsNotificationsSwitch = paramSwitchCompat1;
    this.labelFirst = paramTextView1;
    this.labelSecond = paramTextView2;
    this.settingsTrackingSwitch = paramSwitchCompat2;
    this.labelThird = paramTextView3;
    this.settingsTrackingToggle = paramLinearLayoutCompat2;
    this.layoutThird = paramLinearLayoutCompat3;
    this.version = paramTextView4;
  }
}
