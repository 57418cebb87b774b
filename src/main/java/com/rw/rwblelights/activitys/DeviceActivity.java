/*
 * Control screen for one stored light. It loads the device row named by the DeviceId intent extra,
 * shows the one panel that matches the device's style, and fills that panel's switch and sliders
 * from the saved values. Slider drags and button presses send commands through BluetoothManager. A
 * drag sends a began command on each user change, and on release it saves the value through
 * DBDevice and sends an ended command. Every handler reads the shared deviceModel, so it must be
 * loaded before any input arrives.
 */
package com.rw.rwblelights.activitys;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rw.rwblelights.R;
import com.rw.rwblelights.core.bluetooth.BluetoothManager;
import com.rw.rwblelights.core.db.DBDevice;
import com.rw.rwblelights.models.DeviceModel;
import com.rw.rwblelights.views.ColorPickerView;
import com.rw.rwblelights.views.UIImageButton;

import java.util.List;

public class DeviceActivity extends BaseActivity {

    @BindView(R.id.colortemp_view) ConstraintLayout colorTempView;
    @BindView(R.id.rgb_view) ConstraintLayout rgbView;
    @BindView(R.id.rgb_colortemp_view) ConstraintLayout rgbColorTempView;
    @BindView(R.id.ir_view) ConstraintLayout irView;
    @BindView(R.id.rf_view) ConstraintLayout rfView;
    @BindView(R.id.colorpickerview) ColorPickerView colorPickerView;

    @BindView(R.id.RGBCTRgbSeekBar) SeekBar RGBCTRgbSeekBar;
    @BindView(R.id.RGBCTColorTempSeekBar) SeekBar RGBCTColorTempSeekBar;
    @BindView(R.id.RGBCTBrightnessSeekBar) SeekBar RGBCTBrightnessSeekBar;
    @BindView(R.id.RGBCTBrightnessSeekBar1) SeekBar RGBCTBrightnessSeekBar1;

    @BindView(R.id.RGBRgbSeekBar) SeekBar RGBRgbSeekBar;
    @BindView(R.id.RGBBrightnessSeekBar) SeekBar RGBBrightnessSeekBar;

    @BindView(R.id.CTColorTempSeekBar) SeekBar CTColorTempSeekBar;
    @BindView(R.id.CTBrightnessSeekBar) SeekBar CTBrightnessSeekBar;

    @BindView(R.id.rightBarButton) UIImageButton rightBarButton;
    @BindView(R.id.connectedButton) UIImageButton connectedButton;

    @BindView(R.id.brightness_add_button) ImageView addButton;
    @BindView(R.id.brightness_sub_button) ImageView subButton;


    private int selectIndex = 0;
    /**
     * The loaded device, shared and changed by every handler below and then written back with
     * DBDevice.updateDevice.
     */
    private DeviceModel deviceModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        ButterKnife.bind(this);
        setTitle("设备");
        // Runs before the listeners are attached, so the initial setProgress calls in
        // changedBackgroundView reach no listener and send no command.
        loadDataSource();
        // The hue sliders on both RGB panels share one listener type. The brightness sliders are
        // split by the stored value they pair with: RGBCTBrightnessSeekBar and CTBrightnessSeekBar
        // drive colour-temperature brightness, while RGBCTBrightnessSeekBar1 and
        // RGBBrightnessSeekBar drive RGB brightness.
        RGBCTRgbSeekBar.setOnSeekBarChangeListener(new rgbSeekbarChangeListener());
        RGBRgbSeekBar.setOnSeekBarChangeListener(new rgbSeekbarChangeListener());
        RGBCTColorTempSeekBar.setOnSeekBarChangeListener(new colortempSeekBarChangeListener());
        CTColorTempSeekBar.setOnSeekBarChangeListener(new colortempSeekBarChangeListener());
        RGBCTBrightnessSeekBar.setOnSeekBarChangeListener(new colorTempBrightnessSeekbarChangeListener());
        RGBCTBrightnessSeekBar1.setOnSeekBarChangeListener(new rgbBrightnessSeekbarChangeListener());
        CTBrightnessSeekBar.setOnSeekBarChangeListener(new colorTempBrightnessSeekbarChangeListener());
        RGBBrightnessSeekBar.setOnSeekBarChangeListener(new rgbBrightnessSeekbarChangeListener());

        // One listener class serves both buttons and tells them apart by view id.
        addButton.setOnTouchListener(new brightnessTouchListener());
        subButton.setOnTouchListener(new brightnessTouchListener());
        
        colorPickerView.setOnIrClickListener(onIrClick);

    }

    public void loadDataSource() {
        // Takes the first matching row. With no match the screen finishes instead of showing an
        // empty panel.
        String deviceId = getIntent().getStringExtra("DeviceId");
        List<DeviceModel> selectDatas = DBDevice.selectDevice(deviceId);
        if(selectDatas.size() > 0){
            deviceModel = selectDatas.get(0);
            selectIndex = deviceModel.getModeIndex();
            changedBackgroundView(deviceModel.getDeviceStyle());
        }else{
            back(null);
        }

    }

    /**
     * Hides every panel and each panel's own connectedButton, then shows one panel chosen by
     * style. Style 1 shows the colour-temperature panel, 2 the RGB panel, 13 the IR panel, 15 the
     * RF panel, and any other value the combined RGB and colour-temperature panel.
     */
    private void changedBackgroundView(int deviceStyle){
        colorTempView.setVisibility(View.GONE);
        rgbView.setVisibility(View.GONE);
        rgbColorTempView.setVisibility(View.GONE);
        irView.setVisibility(View.GONE);
        rfView.setVisibility(View.GONE);
        // Each lookup is scoped to its panel because every panel holds a view with this id. The
        // bound connectedButton field refers to only one of them.
        colorTempView.findViewById(R.id.connectedButton).setVisibility(View.GONE);
        rgbView.findViewById(R.id.connectedButton).setVisibility(View.GONE);
        rgbColorTempView.findViewById(R.id.connectedButton).setVisibility(View.GONE);
        irView.findViewById(R.id.connectedButton).setVisibility(View.GONE);
        rfView.findViewById(R.id.connectedButton).setVisibility(View.GONE);
        switch (deviceStyle){
            case 1:
                colorTempView.setVisibility(View.VISIBLE);
                // The switch mirrors the stored on flag. The IR and RF panels restore only this,
                // since they have no sliders.
                colorTempView.findViewById(R.id.switchButton).setSelected(deviceModel.getIsOn());
                CTColorTempSeekBar.setProgress(deviceModel.getColorTemp());
                CTBrightnessSeekBar.setProgress(deviceModel.getColorTempBrightness());
                break;
            case 2:
                rgbView.setVisibility(View.VISIBLE);
                rgbView.findViewById(R.id.switchButton).setSelected(deviceModel.getIsOn());
                RGBRgbSeekBar.setProgress(deviceModel.getHue());
                RGBBrightnessSeekBar.setProgress(deviceModel.getRgbBrightness());
                break;
            case 13:
                irView.setVisibility(View.VISIBLE);
                irView.findViewById(R.id.switchButton).setSelected(deviceModel.getIsOn());
                break;
            case 15:
                rfView.setVisibility(View.VISIBLE);
                rfView.findViewById(R.id.switchButton).setSelected(deviceModel.getIsOn());
                break;
            // For example, style 5 lands here and restores all four values: hue, colour
            // temperature and both brightness levels.
            default:
                rgbColorTempView.setVisibility(View.VISIBLE);
                rgbColorTempView.findViewById(R.id.switchButton).setSelected(deviceModel.getIsOn());
                RGBCTRgbSeekBar.setProgress(deviceModel.getHue());
                RGBCTColorTempSeekBar.setProgress(deviceModel.getColorTemp());
                RGBCTBrightnessSeekBar.setProgress(deviceModel.getColorTempBrightness());
                RGBCTBrightnessSeekBar1.setProgress(deviceModel.getRgbBrightness());
                break;
        }

    }

    public void onSwitchButtonClicked(View view) {
        // Flips the switch first, so isSelected() now holds the new state. That state is saved and
        // then sent as an open or a close command.
        view.setSelected(!view.isSelected());
        if (view.isSelected()){
            deviceModel.setIsOn(view.isSelected());
            DBDevice.updateDevice(deviceModel);
            BluetoothManager.getInstance().open(deviceModel.getDeviceId(), 1, deviceModel.getDeviceStyle());
        }else{
            deviceModel.setIsOn(view.isSelected());
            DBDevice.updateDevice(deviceModel);
            BluetoothManager.getInstance().close(deviceModel.getDeviceId(), 1, deviceModel.getDeviceStyle());
        }

    }

    public void onColorTempMoreModesButtonClicked(View btn) {
        // The mode number comes from the button's tag, so each mode button needs a numeric tag or
        // parseInt throws.
        int index = Integer.parseInt(btn.getTag().toString());
        // The chosen mode is saved before it is sent, so the screen reopens with this index.
        deviceModel.setModeIndex(index);
        DBDevice.updateDevice(deviceModel);
        BluetoothManager.getInstance().setColorTempModes(deviceModel.getDeviceId(), index, 1);
    }

    public void onRgbMoreModesButtonClicked(View view) {
        int index = Integer.parseInt(view.getTag().toString());
        deviceModel.setModeIndex(index);
        DBDevice.updateDevice(deviceModel);
        BluetoothManager.getInstance().setRgbModes(deviceModel.getDeviceId(), index, 1);
    }

    public void onRgbColorTempMoreModesButtonClicked(View view) {
        int index = Integer.parseInt(view.getTag().toString());
        deviceModel.setModeIndex(index);
        DBDevice.updateDevice(deviceModel);

        BluetoothManager.getInstance().setRgbColorTempModes(deviceModel.getDeviceId(), index, 1);

    }
    
    public void onIrMoreModesClicked(View view) {
        // Unlike the colour-temperature, RGB and combined panels, IR and RF mode clicks are sent
        // without updating the stored mode index.
        int index = Integer.parseInt(view.getTag().toString());

        BluetoothManager.getInstance().setIrModes(deviceModel.getDeviceId(), index, 1);

    }

    public void onRfMoreModesClicked(View view) {
        int index = Integer.parseInt(view.getTag().toString());

        BluetoothManager.getInstance().setRfModes(deviceModel.getDeviceId(), index, 1);

    }

    /**
     * Used by both hue sliders. Moving sends the new hue paired with the stored RGB brightness,
     * and releasing saves the hue and sends it again as the ended command.
     */
    class rgbSeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags send commands. setProgress calls from code also fire this method,
            // but with fromUser false.
            if (fromUser) {
                BluetoothManager.getInstance().setBeganRed(deviceModel.getDeviceId(), progress, deviceModel.getRgbBrightness(), 1);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            deviceModel.setHue(seekBar.getProgress());
            DBDevice.updateDevice(deviceModel);
            BluetoothManager.getInstance().setEndedRed(deviceModel.getDeviceId(), seekBar.getProgress(), deviceModel.getRgbBrightness(), 1);
        }

    }


    /**
     * Used by both colour-temperature sliders. Each user change is sent as a began command, and on
     * release colorTemp is saved and the final value is sent as ended.
     */
    class colortempSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                BluetoothManager.getInstance().setBeganColorTemperature(deviceModel.getDeviceId(), progress, 1);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Release saves and then sends. A tap with no drag still sends an ended command with
            // the current position.
            deviceModel.setColorTemp(seekBar.getProgress());
            DBDevice.updateDevice(deviceModel);
            BluetoothManager.getInstance().setEndedColorTemperature(deviceModel.getDeviceId(), seekBar.getProgress(), 1);
        }
    }

    /**
     * Drives colour-temperature brightness on the colour-temperature and combined panels,
     * following the same began-then-ended pattern with colorTempBrightness.
     */
    class colorTempBrightnessSeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                BluetoothManager.getInstance().setBeganColorTempBrightness(deviceModel.getDeviceId(), progress, 1);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            deviceModel.setColorTempBrightness(seekBar.getProgress());
            DBDevice.updateDevice(deviceModel);
            BluetoothManager.getInstance().setEndedColorTempBrightness(deviceModel.getDeviceId(), seekBar.getProgress(), 1);
        }

    }

    /**
     * Sends the stored hue with the new brightness. On release it persists rgbBrightness and
     * sends the final value as the ended command.
     */
    class rgbBrightnessSeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Hue is read from deviceModel, and the stored hue changes only when the hue
                // slider is released. A hue drag still in progress is therefore not reflected
                // here.
                BluetoothManager.getInstance().setBeganRed(deviceModel.getDeviceId(), deviceModel.getHue(), progress, 1);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            deviceModel.setRgbBrightness(seekBar.getProgress());
            DBDevice.updateDevice(deviceModel);
            BluetoothManager.getInstance().setEndedRed(deviceModel.getDeviceId(), deviceModel.getHue(), seekBar.getProgress(), 1);
        }

    }

    /**
     * The add button raises brightness and any other view lowers it. A press sends the began
     * command and the release or a cancel sends the ended one.
     */
    class brightnessTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean isAdd = false;
            if (view.getId() == R.id.brightness_add_button) {
                isAdd = true;
            }

            switch (event.getAction()) {
                // Returning true on ACTION_DOWN makes Android deliver the matching release to this
                // listener, which lets it send the ended command.
                case MotionEvent.ACTION_DOWN:
                    view.setSelected(true);
                    BluetoothManager.getInstance().setBeganIrBrightness(deviceModel.getDeviceId(), isAdd, 1);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.setSelected(false);
                    BluetoothManager.getInstance().setEndedIrBrightness(deviceModel.getDeviceId(), isAdd, 1);
                    return true;
                // Other actions send nothing and leave the selection as set.
                default:
                    return false;
            }

        }
    }

    /**
     * Only the single-click callback sends anything. The IR colour goes straight out as an ended
     * command with no began command before it.
     */
    private ColorPickerView.OnIrClickListener onIrClick = new ColorPickerView.OnIrClickListener() {

        @Override
        public void onBeganIrClick(int irType) {
        }

        @Override
        public void onEndedIrClick(int irType) {
        }

        @Override
        public void onIrClick(int irType) {
            BluetoothManager.getInstance().setEndedIrRgb(deviceModel.getDeviceId(), irType, 1);
        }
    };

}
