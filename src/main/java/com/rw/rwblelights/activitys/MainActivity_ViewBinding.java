/*
 * Binds MainActivity's view fields to the views in its layout through ButterKnife, and clears them
 * again. Each constructor looks up twenty-two views by resource id under a root view and stores
 * them, type-checked, in the activity's fields. unbind sets those same fields back to null and may
 * be called only once. Every lookup is required, so the activity's layout has to be in place
 * before binding.
 */
package com.rw.rwblelights.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rw.rwblelights.views.ColorPickerView;
import com.rw.rwblelights.views.MoreModeView;
import com.rw.rwblelights.views.UIImageButton;
import com.rw.teknoliteLightIng.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields it filled; it is null once bindings are cleared, which is
   * how a second unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found;
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.colorTempView = Utils.findRequiredViewAsType(source, R.id.colortemp_view, "field 'colorTempView'", ConstraintLayout.class);
    target.rgbView = Utils.findRequiredViewAsType(source, R.id.rgb_view, "field 'rgbView'", ConstraintLayout.class);
    target.rgbColorTempView = Utils.findRequiredViewAsType(source, R.id.rgb_colortemp_view, "field 'rgbColorTempView'", ConstraintLayout.class);
    target.irView = Utils.findRequiredViewAsType(source, R.id.ir_view, "field 'irView'", ConstraintLayout.class);
    target.rfView = Utils.findRequiredViewAsType(source, R.id.rf_view, "field 'rfView'", ConstraintLayout.class);
    // The two custom views are bound by their own classes, so the layout must use exactly those
    // types.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorpickerview, "field 'colorPickerView'", ColorPickerView.class);
    target.moreModeView = Utils.findRequiredViewAsType(source, R.id.moremodeview, "field 'moreModeView'", MoreModeView.class);
    // Eight seek bars follow: four with the RGBCT prefix, two RGB and two CT.
    target.RGBCTRgbSeekBar = Utils.findRequiredViewAsType(source, R.id.RGBCTRgbSeekBar, "field 'RGBCTRgbSeekBar'", SeekBar.class);
    target.RGBCTColorTempSeekBar = Utils.findRequiredViewAsType(source, R.id.RGBCTColorTempSeekBar, "field 'RGBCTColorTempSeekBar'", SeekBar.class);
    target.RGBCTBrightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.RGBCTBrightnessSeekBar, "field 'RGBCTBrightnessSeekBar'", SeekBar.class);
    target.RGBCTBrightnessSeekBar1 = Utils.findRequiredViewAsType(source, R.id.RGBCTBrightnessSeekBar1, "field 'RGBCTBrightnessSeekBar1'", SeekBar.class);
    target.RGBRgbSeekBar = Utils.findRequiredViewAsType(source, R.id.RGBRgbSeekBar, "field 'RGBRgbSeekBar'", SeekBar.class);
    target.RGBBrightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.RGBBrightnessSeekBar, "field 'RGBBrightnessSeekBar'", SeekBar.class);
    target.CTColorTempSeekBar = Utils.findRequiredViewAsType(source, R.id.CTColorTempSeekBar, "field 'CTColorTempSeekBar'", SeekBar.class);
    target.CTBrightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.CTBrightnessSeekBar, "field 'CTBrightnessSeekBar'", SeekBar.class);
    target.groupedTabBarView = Utils.findRequiredViewAsType(source, R.id.groupedTabBarView, "field 'groupedTabBarView'", RecyclerView.class);
    target.backBarButton = Utils.findRequiredViewAsType(source, R.id.backBarButton, "field 'backBarButton'", UIImageButton.class);
    target.rightBarButton = Utils.findRequiredViewAsType(source, R.id.rightBarButton, "field 'rightBarButton'", UIImageButton.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", ImageButton.class);
    target.connectedButton = Utils.findRequiredViewAsType(source, R.id.connectedButton, "field 'connectedButton'", UIImageButton.class);
    // The field names addButton and subButton differ from their ids, brightness_add_button and
    // brightness_sub_button.
    target.addButton = Utils.findRequiredViewAsType(source, R.id.brightness_add_button, "field 'addButton'", UIImageButton.class);
    target.subButton = Utils.findRequiredViewAsType(source, R.id.brightness_sub_button, "field 'subButton'", UIImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any view is nulled, so a
    // repeated call fails with IllegalStateException instead of running again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference bound above, in the same order, so the activity no longer holds these
    // views after unbind.
    target.colorTempView = null;
    target.rgbView = null;
    target.rgbColorTempView = null;
    target.irView = null;
    target.rfView = null;
    target.colorPickerView = null;
    target.moreModeView = null;
    target.RGBCTRgbSeekBar = null;
    target.RGBCTColorTempSeekBar = null;
    target.RGBCTBrightnessSeekBar = null;
    target.RGBCTBrightnessSeekBar1 = null;
    target.RGBRgbSeekBar = null;
    target.RGBBrightnessSeekBar = null;
    target.CTColorTempSeekBar = null;
    target.CTBrightnessSeekBar = null;
    target.groupedTabBarView = null;
    target.backBarButton = null;
    target.rightBarButton = null;
    target.switchButton = null;
    target.connectedButton = null;
    target.addButton = null;
    target.subButton = null;
  }
}
