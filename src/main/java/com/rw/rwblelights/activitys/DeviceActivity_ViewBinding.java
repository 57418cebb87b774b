/*
 * Connects DeviceActivity's annotated view fields to the views in its layout and disconnects them
 * again. Construction looks up every id under a source view and assigns the typed result to the
 * matching field on the activity. unbind clears the reference and every field so the activity's
 * views can be released. Construction must happen after the layout is set, because each lookup
 * requires the view to exist.
 */
package com.rw.rwblelights.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rw.rwblelights.R;
import com.rw.rwblelights.views.ColorPickerView;
import com.rw.rwblelights.views.UIImageButton;

public class DeviceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private DeviceActivity target;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole
    // hierarchy can match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The quoted field name is what appears in that error message.
    target.colorTempView = Utils.findRequiredViewAsType(source, R.id.colortemp_view, "field 'colorTempView'", ConstraintLayout.class);
    target.rgbView = Utils.findRequiredViewAsType(source, R.id.rgb_view, "field 'rgbView'", ConstraintLayout.class);
    target.rgbColorTempView = Utils.findRequiredViewAsType(source, R.id.rgb_colortemp_view, "field 'rgbColorTempView'", ConstraintLayout.class);
    target.irView = Utils.findRequiredViewAsType(source, R.id.ir_view, "field 'irView'", ConstraintLayout.class);
    target.rfView = Utils.findRequiredViewAsType(source, R.id.rf_view, "field 'rfView'", ConstraintLayout.class);
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorpickerview, "field 'colorPickerView'", ColorPickerView.class);
    target.RGBCTRgbSeekBar = Utils.findRequiredViewAsType(source, R.id.RGBCTRgbSeekBar, "field 'RGBCTRgbSeekBar'", SeekBar.class);
    target.RGBCTColorTempSeekBar = Utils.findRequiredViewAsType(source, R.id.RGBCTColorTempSeekBar, "field 'RGBCTColorTempSeekBar'", SeekBar.class);
    target.RGBCTBrightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.RGBCTBrightnessSeekBar, "field 'RGBCTBrightnessSeekBar'", SeekBar.class);
    target.RGBCTBrightnessSeekBar1 = Utils.findRequiredViewAsType(source, R.id.RGBCTBrightnessSeekBar1, "field 'RGBCTBrightnessSeekBar1'", SeekBar.class);
    target.RGBRgbSeekBar = Utils.findRequiredViewAsType(source, R.id.RGBRgbSeekBar, "field 'RGBRgbSeekBar'", SeekBar.class);
    target.RGBBrightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.RGBBrightnessSeekBar, "field 'RGBBrightnessSeekBar'", SeekBar.class);
    target.CTColorTempSeekBar = Utils.findRequiredViewAsType(source, R.id.CTColorTempSeekBar, "field 'CTColorTempSeekBar'", SeekBar.class);
    target.CTBrightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.CTBrightnessSeekBar, "field 'CTBrightnessSeekBar'", SeekBar.class);
    target.rightBarButton = Utils.findRequiredViewAsType(source, R.id.rightBarButton, "field 'rightBarButton'", UIImageButton.class);
    // Ids are searched from the root in tree order. Where several panels contain connectedButton,
    // this field receives the first one found.
    target.connectedButton = Utils.findRequiredViewAsType(source, R.id.connectedButton, "field 'connectedButton'", UIImageButton.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.brightness_add_button, "field 'addButton'", ImageView.class);
    target.subButton = Utils.findRequiredViewAsType(source, R.id.brightness_sub_button, "field 'subButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references. Any handler that reads these
    // fields afterwards sees null.
    target.colorTempView = null;
    target.rgbView = null;
    target.rgbColorTempView = null;
    target.irView = null;
    target.rfView = null;
    target.colorPickerView = null;
    target.RGBCTRgbSeekBar = null;
    target.RGBCTColorTempSeekBar = null;
    target.RGBCTBrightnessSeekBar = null;
    target.RGBCTBrightnessSeekBar1 = null;
    target.RGBRgbSeekBar = null;
    target.RGBBrightnessSeekBar = null;
    target.CTColorTempSeekBar = null;
    target.CTBrightnessSeekBar = null;
    target.rightBarButton = null;
    target.connectedButton = null;
    target.addButton = null;
    target.subButton = null;
  }
}
