/*
 * Drives LED lights by broadcasting short BLE advertisement packets through RwBlue24, and finds
 * devices by scanning. The public command methods turn a UI action into a command byte and a
 * payload array and hand them to startAdvertising. That method builds an 11-byte packet from the
 * command, a rolling serial, two ID bytes, three group bytes, three payload bytes and a random
 * byte, scrambles it, and transmits for 2000 ms. Before sending, it stops any running BleScanner
 * scan. The scan path waits 2000 ms, parses matching advertisement records, inserts or updates
 * DBDevice rows, and reports each device through ScanCallback.onCompletion.
 */
package com.rw.rwblelights.core.bluetooth;

import android.graphics.Color;
import android.os.Handler;

import cn.radioway.android.ble.rwblue24.RwBlue24;
import cn.radioway.android.ble.rwblue24.RxResult;

import com.rw.rwblelights.activitys.App;
import com.rw.rwblelights.core.db.DBDevice;
import com.rw.rwblelights.models.DeviceModel;
import com.rw.rwblelights.scan.BleDevice;
import com.rw.rwblelights.scan.BleManager;
import com.rw.rwblelights.scan.BleScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BluetoothManager {
    private static BluetoothManager instance;
    /**
     * Set to an empty array in the constructor and passed as the address argument of every startTx
     * call.
     */
    private static byte[] mAddress;
    private static RwBlue24 mBluetooth;

    private Handler mHandler = null;
    private Handler mScanHandler = null;

    private long mRecordTime;
    /**
     * Serial byte placed in each packet and post-incremented. As a byte it goes from 0x7F to -128
     * and from 0xFF back to 0x00.
     */
    private byte mSN = 0x00;
    /**
     * Hex form of the last scan record handled, used to skip identical consecutive advertisements.
     */
    private String mHexString;
    /**
     * Only the first two bytes are used, as packet bytes 2 and 3, so the array must hold at least
     * two bytes.
     */
    private byte[] mID = App.getAndroidId();
    private ArrayList<RxResult> rxResults;

    /**
     * Command bytes. Several share a value: all six RF433 constants are 0x6A, so RF433 power on,
     * off and every mode produce the same command byte with an all-zero payload.
     * CMD_LED_IR_FLASH_MODE and CMD_LED_CT_BRIGHTNESS_SET are both 0x0b.
     */
    public static final byte CMD_LED_POWER_ON = 0x01;
    public static final byte CMD_LED_POWER_OFF = 0x02;

    public static final byte CMD_LED_RGB_COLOR_SET = 0x46;

    public static final byte CMD_LED_RGB_SEVEN_COLOR_JUMP = 0x43;

    public static final byte CMD_LED_RGB_SEVEN_COLOR_AU = 0x3B;
    public static final byte CMD_LED_CT_COLD_MAX_MODE = 7;
    public static final byte CMD_LED_CT_WARM_MAX_MODE = 8;
    public static final byte CMD_LED_CT_SLEEP_MODE = 10;
    public static final byte CMD_LED_CT_COLD_WARM_MAX_MODE = 9;

    public static final byte CMD_LED_IR_BRIGHTNESS_ADD = 0x00;
    public static final byte CMD_LED_IR_BRIGHTNESS_SUB = 0x01;
    public static final byte CMD_LED_IR_POWER_OFF = 0x02;
    public static final byte CMD_LED_IR_POWER_ON = 0x03;
    public static final byte CMD_LED_IR_FLASH_MODE = 0x0b;
    public static final byte CMD_LED_IR_STROBE_MODE = 0x0f;
    public static final byte CMD_LED_IR_FADE_MODE = 0x13;
    public static final byte CMD_LED_IR_SMOOTH_MODE = 0x17;
    public static final byte CMD_LED_RF433_POWER_ON = 0x6a;
    public static final byte CMD_LED_RF433_POWER_OFF = 0x6a;
    public static final byte CMD_LED_RF433_ONE_MODE = 0x6a;
    public static final byte CMD_LED_RF433_TWO_MODE = 0x6a;
    public static final byte CMD_LED_RF433_THREE_MODE = 0x6a;
    public static final byte CMD_LED_RF433_SLEEP_MODE = 0x6a;

    public static final byte CMD_LED_RGB_SINGLE_COLOR_JUMP = 0x3d;
    public static final byte CMD_LED_RGB_SINGLE_COLOR_AU = 0x3f;

    public static final byte CMD_LED_CT_SET = 0x0c;
    public static final byte CMD_LED_CT_BRIGHTNESS_SET = 0x0b;
    public static final byte CMD_LED_RGB_BRIGHTNESS_SET = 0x47;
    public static final byte CMD_LED_RGB_SENCE_SET = 0x48;

    public static final byte CMD_LED_CLEAR_CODE = 0x78;
    public static final byte CMD_LED_PAIR_CODE = 0x76;

    /**
     * new Handler() binds to the calling thread's Looper, so the first getInstance call must
     * happen on a thread that has one, such as the main thread.
     */
    private BluetoothManager() {
        mAddress = new byte[]{};
        mHandler = new Handler();
        mScanHandler = new Handler();
    }

    /**
     * Only the first call creates the RwBlue24 instance and initialises BleManager. Later calls
     * return the cached object.
     */
    public synchronized static BluetoothManager getInstance() {
        if (instance == null) {
            instance = new BluetoothManager();
            mBluetooth = RwBlue24.getInstance(App.getInstance());
            BleManager.getInstance().init(App.getInstance());
        }
        return instance;
    }

    /**
     * Throttles repeated calls during a drag. A send happens only if more than interval ms have
     * passed since the last accepted one. With interval 100, calls at 0, 50 and 120 ms send at 0
     * and 120. The timestamp is updated before the thread starts, so a call that arrives during
     * that send is still counted against it.
     */
    private void startAdvertisingInterval(final byte cmd, final String groupId, final byte[] dataBytes, final int style, long interval) {
        if (System.currentTimeMillis() - mRecordTime > interval) {
            mRecordTime = System.currentTimeMillis();
            // Sends on a new thread so the caller does not wait on the synchronized
            // startAdvertising.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startAdvertising(cmd, groupId, dataBytes, style);
                }
            }).start();
        }
    }

    /**
     * Synchronized because it is reached from the caller's thread, from spawned threads and from
     * the brightness Timer, and it mutates mSN and the shared transmitter.
     */
    private synchronized void startAdvertising(final byte cmd, final String group, final byte[] bytes, int type) {
        // Clears pending what-0 messages on mHandler before a new transmission is queued.
        if (mHandler != null) mHandler.removeMessages(0);
        // Stops an active scan before transmitting.
        if (BleScanner.getInstance().isScan) BleScanner.getInstance().stopLeScan();

        // nextInt(255) yields 0..254, so the random byte is 1..255 and never 0.
        int random = new Random().nextInt(255) + 1;

        // The group string is parsed as hex and split into three bytes. For example, "040000"
        // becomes 0x040000, giving r=4, g=0 and b=0. A string that is not hex throws
        // NumberFormatException.
        int groupToInt = Integer.valueOf(group, 16);

        final int r = (0xff0000 & groupToInt) >> 16;
        final int g = (0x00ff00 & groupToInt) >> 8;
        final int b = 0x0000ff & groupToInt;

        // type 0 sends the command byte as is; any other type sets its high bit, so 0x01 becomes
        // 0x81. Only bytes[0..2] of the payload are sent, so callers' fifth and sixth payload
        // bytes are ignored, but the array needs at least three elements.
        final byte[] sendBytes = {
                (type == 0) ? cmd : (byte) (cmd | 0x80),
                mSN++,
                mID[0],
                mID[1],
                (byte) r,
                (byte) g,
                (byte) b,
                bytes[0],
                bytes[1],
                bytes[2],
                (byte) random,
        };

        System.out.println("bytes began " + hexString(sendBytes));

        // Chained XOR scrambling keyed on the random last byte
        sendBytes[0] ^= sendBytes[10];
        // Each step reads bytes that earlier steps have already changed. Byte 1 feeds bytes 2 to
        // 4, byte 2 feeds bytes 5 to 7, byte 5 feeds bytes 8 and 9, and byte 10 is finally mixed
        // with the new bytes 8 and 9, so reordering these lines changes the output.
        sendBytes[1] ^= sendBytes[10];
        sendBytes[2] ^= (byte) (sendBytes[1] ^ sendBytes[10]);
        sendBytes[3] ^= (byte) (sendBytes[1] ^ sendBytes[10]);
        sendBytes[4] ^= (byte) (sendBytes[1] ^ sendBytes[10]);
        sendBytes[5] ^= (byte) (sendBytes[2] ^ sendBytes[10]);
        sendBytes[6] ^= (byte) (sendBytes[2] ^ sendBytes[10]);
        sendBytes[7] ^= (byte) (sendBytes[2] ^ sendBytes[10]);
        sendBytes[8] ^= (byte) (sendBytes[5] ^ sendBytes[10]);
        sendBytes[9] ^= (byte) (sendBytes[5] ^ sendBytes[10]);
        sendBytes[10] ^= (byte) (sendBytes[8] ^ sendBytes[9]);

        // Ends any transmission still running before starting the new packet.
        mBluetooth.stopTx();
        mBluetooth.startTx(mAddress, sendBytes, 0);

        // Each packet is broadcast for about 2000 ms and then stopped, unless a newer call has
        // already restarted the transmitter.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBluetooth.stopTx();
                System.out.println("bytes ended " + hexString(sendBytes));
            }
        }, 2000);
    }

    /**
     * Two uppercase hex digits per byte with no separators; for example, {0x0A, -1} gives "0AFF".
     */
    public static String hexString(byte[] bytes) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            s.append(String.format("%02X", bytes[i]));
        }
        return s.toString();
    }

    /**
     * deviceStyle 13 uses the IR power-on byte, 15 uses the RF433 byte, and every other style uses
     * the plain LED byte. All of them send a zero payload.
     */
    public void open(final String mGroupId, final int type, int deviceStyle) {
        final byte[] bytes = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00};
        // device styles 13 and 15 use the IR and RF433 command sets
        switch (deviceStyle) {
            case 13:
                startAdvertising(CMD_LED_IR_POWER_ON, mGroupId, bytes, type);
                break;
            case 15:
                startAdvertising(CMD_LED_RF433_POWER_ON, mGroupId, new byte[5], type);
                break;
            default:
                startAdvertising(CMD_LED_POWER_ON, mGroupId, bytes, type);
                break;
        }
    }

    public void close(final String mGroupId, final int type, int deviceStyle) {
        final byte[] bytes = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00};
        switch (deviceStyle) {
            case 13:
                startAdvertising(CMD_LED_IR_POWER_OFF, mGroupId, bytes, type);
                break;
            case 15:
                startAdvertising(CMD_LED_RF433_POWER_OFF, mGroupId, new byte[5], type);
                break;
            default:
                startAdvertising(CMD_LED_POWER_OFF, mGroupId, bytes, type);
                break;
        }
    }

    /**
     * Always uses type 0, so the pairing command goes out without the high bit set.
     */
    public void pairCode(final String mGroupId) {
        startAdvertising(CMD_LED_PAIR_CODE, mGroupId, new byte[5], 0);
    }

    public void clearCode(final String mGroupId, int type) {
        startAdvertising(CMD_LED_CLEAR_CODE, mGroupId, new byte[5], type);
    }

    /**
     * The Began variants are throttled to one send per 100 ms for slider drags. The matching Ended
     * variants send unthrottled so the final value always goes out. progress is cast to a byte, so
     * 200 is sent as 0xC8.
     */
    public void setBeganColorTemperature(final String mGroupId, int progress, int type) {
        final byte[] bytes = new byte[]{(byte) progress, 0x00, 0x00, 0x00, 0x00};
        startAdvertisingInterval(CMD_LED_CT_SET, mGroupId, bytes, type, 100L);
    }

    public void setEndedColorTemperature(final String mGroupId, int progress, int type) {
        startAdvertising(CMD_LED_CT_SET, mGroupId, new byte[]{(byte) progress, 0x00, 0x00, 0x00, 0x00}, type);
    }

    /**
     * Packs the hue's RGB into 4-bit values. Byte 0 holds r/16 in the low nibble and g/16 in the
     * high nibble, byte 1 holds b/16, and byte 2 holds the brightness progress. For r=255, g=128,
     * b=0 that gives bytes 0x8F and 0x00.
     */
    public void setBeganRed(final String mGroupId, int hue, int progress, int type) {
        final byte[] bytes = new byte[5];

        int hsvToColor = Color.HSVToColor(new float[]{hue, 100, 100});

        int r = (0xff0000 & hsvToColor) >> 16;
        int g = (0x00ff00 & hsvToColor) >> 8;
        int b = 0x0000ff & hsvToColor;

        bytes[0] = (byte) ((r / 16) | ((g / 16) << 4));
        bytes[1] = (byte) (b / 16);
        bytes[2] = (byte) progress;
        bytes[3] = 0x00;
        bytes[4] = 0x00;

        startAdvertisingInterval(CMD_LED_RGB_SENCE_SET, mGroupId, bytes, type, 100L);
    }

    /**
     * Same packing as setBeganRed, but sent without throttling.
     */
    public void setEndedRed(final String mGroupId, int hue, int progress, int type) {
        final byte[] bytes = new byte[5];

        int hsvToColor = Color.HSVToColor(new float[]{hue, 100, 100});

        int r = (0xff0000 & hsvToColor) >> 16;
        int g = (0x00ff00 & hsvToColor) >> 8;
        int b = 0x0000ff & hsvToColor;

        bytes[0] = (byte) ((r / 16) | ((g / 16) << 4));
        bytes[1] = (byte) (b / 16);
        bytes[2] = (byte) progress;
        bytes[3] = 0x00;
        bytes[4] = 0x00;

        startAdvertising(CMD_LED_RGB_SENCE_SET, mGroupId, bytes, type);
    }

    public void setBeganColorTempBrightness(final String mGroupId, int progress, int type) {
        final byte[] bytes = new byte[]{(byte) progress, 0x00, 0x00, 0x00, 0x00};
        startAdvertisingInterval(CMD_LED_CT_BRIGHTNESS_SET, mGroupId, bytes, type, 100L);
    }

    public void setEndedColorTempBrightness(final String mGroupId, int progress, int type) {
        startAdvertising(CMD_LED_CT_BRIGHTNESS_SET, mGroupId, new byte[]{(byte) progress, 0x00, 0x00, 0x00, 0x00}, type);
    }

    /**
     * Index 0 is warm, 1 is cold, 2 is sleep, and any other value, negative included, is
     * cold-warm.
     */
    public void setColorTempModes(final String mGroupId, int index, int type) {
        final byte[] bytes = new byte[5];
        switch (index) {
            case 0:
                startAdvertising(CMD_LED_CT_WARM_MAX_MODE, mGroupId, bytes, type);
                break;
            case 1:
                startAdvertising(CMD_LED_CT_COLD_MAX_MODE, mGroupId, bytes, type);
                break;
            case 2:
                startAdvertising(CMD_LED_CT_SLEEP_MODE, mGroupId, bytes, type);
                break;
            default:
                startAdvertising(CMD_LED_CT_COLD_WARM_MAX_MODE, mGroupId, bytes, type);
                break;
        }
    }

    public void setRgbModes(final String mGroupId, int index, int type) {
        final byte[] bytes = new byte[5];
        switch (index) {
            case 0:
                startAdvertising(CMD_LED_RGB_SINGLE_COLOR_AU, mGroupId, bytes, type);
                break;
            case 1:
                startAdvertising(CMD_LED_RGB_SINGLE_COLOR_JUMP, mGroupId, bytes, type);
                break;
            case 2:
                startAdvertising(CMD_LED_RGB_SEVEN_COLOR_AU, mGroupId, bytes, type);
                break;
            default:
                startAdvertising(CMD_LED_RGB_SEVEN_COLOR_JUMP, mGroupId, bytes, type);
                break;
        }
    }

    /**
     * Indexes 0 to 3 are the colour-temperature modes in the same order as setColorTempModes, 4 to
     * 6 are the RGB modes, and anything else is the seven-colour jump.
     */
    public void setRgbColorTempModes(final String mGroupId, int index, int type) {
        final byte[] bytes = new byte[5];
        switch (index) {
            case 0:
                startAdvertising(CMD_LED_CT_WARM_MAX_MODE, mGroupId, bytes, type);
                break;
            case 1:
                startAdvertising(CMD_LED_CT_COLD_MAX_MODE, mGroupId, bytes, type);
                break;
            case 2:
                startAdvertising(CMD_LED_CT_SLEEP_MODE, mGroupId, bytes, type);
                break;
            case 3:
                startAdvertising(CMD_LED_CT_COLD_WARM_MAX_MODE, mGroupId, bytes, type);
                break;
            case 4:
                startAdvertising(CMD_LED_RGB_SINGLE_COLOR_AU, mGroupId, bytes, type);
                break;
            case 5:
                startAdvertising(CMD_LED_RGB_SINGLE_COLOR_JUMP, mGroupId, bytes, type);
                break;
            case 6:
                startAdvertising(CMD_LED_RGB_SEVEN_COLOR_AU, mGroupId, bytes, type);
                break;
            default:
                startAdvertising(CMD_LED_RGB_SEVEN_COLOR_JUMP, mGroupId, bytes, type);
                break;
        }
    }

    /**
     * irValue is used directly as the command byte with a zero payload.
     */
    public void setBeganIrRgb(final String mGroupId, int irValue, int type) {
        final byte[] bytes = new byte[]{0, 0, 0, 0, 0};
        startAdvertisingInterval((byte) irValue, mGroupId, bytes, type, 100L);
    }

    /**
     * Not throttled; the send runs on its own thread so the caller is not blocked.
     */
    public void setEndedIrRgb(final String mGroupId, final int irValue, final int type) {
        final byte[] bytes = new byte[]{0, 0, 0, 0, 0};
        new Thread(new Runnable() {
            @Override
            public void run() {
                startAdvertising((byte) irValue, mGroupId, bytes, type);
            }
        }).start();

    }

    public void setIrModes(final String mGroupId, int index, int type) {
        final byte[] bytes = new byte[5];
        switch (index) {
            case 0:
                startAdvertising(CMD_LED_IR_FLASH_MODE, mGroupId, bytes, type);
                break;
            case 1:
                startAdvertising(CMD_LED_IR_STROBE_MODE, mGroupId, bytes, type);
                break;
            case 2:
                startAdvertising(CMD_LED_IR_FADE_MODE, mGroupId, bytes, type);
                break;
            default:
                startAdvertising(CMD_LED_IR_SMOOTH_MODE, mGroupId, bytes, type);
                break;
        }
    }

    Timer brightnessTimer;

    /**
     * Sends the add or subtract command at once and then every 100 ms on the Timer's thread until
     * setEndedIrBrightness cancels it.
     */
    public void setBeganIrBrightness(final String mGroupId, final boolean isAdd, final int type) {
        final byte[] bytes = new byte[]{0, 0, 0, 0, 0};
        brightnessTimer = new Timer();
        TimerTask brightnessTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (isAdd)
                    startAdvertising(CMD_LED_IR_BRIGHTNESS_ADD, mGroupId, bytes, type);
                else
                    startAdvertising(CMD_LED_IR_BRIGHTNESS_SUB, mGroupId, bytes, type);
            }
        };
        brightnessTimer.schedule(brightnessTimerTask, 0, 100L);
    }

    /**
     * Cancels the repeating brightness Timer and clears the field, so a later call does nothing.
     */
    public void setEndedIrBrightness(final String mGroupId, final boolean isAdd, final int type) {
        if (brightnessTimer != null) {
            brightnessTimer.cancel();
            brightnessTimer = null;
        }
    }

    public void setRfModes(final String mGroupId, int index, int type) {
        switch (index) {
            case 0:
                startAdvertising(CMD_LED_RF433_ONE_MODE, mGroupId, new byte[5], type);
                break;
            case 1:
                startAdvertising(CMD_LED_RF433_TWO_MODE, mGroupId, new byte[5], type);
                break;
            case 2:
                startAdvertising(CMD_LED_RF433_THREE_MODE, mGroupId, new byte[5], type);
                break;
            default:
                startAdvertising(CMD_LED_RF433_SLEEP_MODE, mGroupId, new byte[5], type);
                break;
        }
    }

    /**
     * Scanning starts 2000 ms after the call. Pending what-0 messages on the scan handler are
     * cleared first.
     */
    public void startScan(final String mGroupId, final ScanCallback mBluetoothCallback) {
        if (mScanHandler != null) mScanHandler.removeMessages(0);
        mScanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startScanDevice(mGroupId, mBluetoothCallback);
            }
        }, 2000);
    }

    private void startScanDevice(final String mGroupId, final ScanCallback mBluetoothCallback) {
        BleScanner.getInstance().startLeScan(new BleScanner.ScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice device) {
                byte[] scanRecord = device.getScanRecord();
                // Bytes 8 to 12 are read below, so shorter or missing records are ignored.
                if (scanRecord == null || scanRecord.length < 13)
                    return;

                String hexString = hexString(scanRecord);
                System.out.println("bytes " + hexString);
                // Drops a record identical to the one just handled, because advertisements repeat.
                if (mHexString != null
                        && mHexString.equals(hexString))
                    return;
                mHexString = hexString;

                // Subtraction binds tighter than shift, so this is 1 << (byte 12 − 1). A value of
                // 3 gives 4.
                int group = 0x01 << scanRecord[12] - 1;

                // Low byte first, so group 4 becomes "040000". startAdvertising parses that first
                // pair back as its r byte.
                final String groupId = String.format("%02X%02X%02X",
                        (byte) (group & 0xff), (byte) ((group & 0xff00) >> 8), (byte) ((group & 0xff0000) >> 16));

                // The device ID is record bytes 8 to 10, and byte 11 holds the device style.
                String deviceId = String.format("%02X%02X%02X", scanRecord[8], scanRecord[9], scanRecord[10]);

                byte deviceStyle = scanRecord[11];

                System.out.println("bytes groupId  " + groupId + "  mGroupId  " + mGroupId);

                // Records whose group differs from the group being scanned for are discarded.
                if (!mGroupId.equals(groupId))
                    return;

                // isSingle is computed before any insert, so for a new device it counts only the
                // group's existing rows. An unknown ID is inserted with defaults. A known ID in
                // the same group is reported as is. A known ID in a different group is moved to
                // this group with the new style, switched on, its mode reset to -1, saved and then
                // reported.
                List<DeviceModel> deviceModels = DBDevice.selectDevice(deviceId);
                boolean isSingle = DBDevice.selectGroupDevices(groupId).size() == 1;
                if (deviceModels.size() == 0) {
                    DeviceModel deviceModel = addDeviceData(groupId, deviceId, deviceStyle);
                    mBluetoothCallback.onCompletion(deviceModel, isSingle);
                } else {
                    DeviceModel deviceModel = deviceModels.get(0);
                    if (deviceModel.getGroupId().equals(groupId)) {
                        mBluetoothCallback.onCompletion(deviceModel, isSingle);
                    } else {
                        deviceModel.setGroupId(groupId);
                        deviceModel.setDeviceStyle(deviceStyle);
                        deviceModel.setIsOn(true);
                        deviceModel.setModeIndex(-1);
                        DBDevice.updateDevice(deviceModel);
                        mBluetoothCallback.onCompletion(deviceModel, isSingle);
                    }
                }
            }
        });
    }

    /**
     * Removes a scan start that is still pending and stops any running scan.
     */
    public void stopScan() {
        mScanHandler.removeMessages(0);
        BleScanner.getInstance().stopLeScan();
    }

    /**
     * Builds and inserts a row with default values. The device name starts out equal to its ID.
     */
    private DeviceModel addDeviceData(String groupId, String deviceId, int deviceStyle) {
        DeviceModel deviceModel = new DeviceModel();

        deviceModel.setGroupId(groupId);

        deviceModel.setGroupName("");

        deviceModel.setDeviceId(deviceId);

        deviceModel.setDeviceName(deviceId);

        deviceModel.setHue(180);

        deviceModel.setColorTemp(50);

        deviceModel.setColorTempBrightness(50);

        deviceModel.setRgbBrightness(50);

        deviceModel.setModeIndex(-1);

        deviceModel.setTimeInterval(0);

        deviceModel.setIsSelected(false);

        deviceModel.setIsOn(true);

        deviceModel.setGroupedStyle(2);

        deviceModel.setDeviceStyle(deviceStyle);

        DBDevice.insertDeviceModel(deviceModel);

        return deviceModel;
    }

    /**
     * Only onCompletion is called in this class.
     */
    public static abstract class ScanCallback {
        public abstract void onDeviceData(DeviceModel model);

        public abstract void onSuccess(String id, int type);

        public abstract void onCompletion(DeviceModel deviceModel, boolean isSingle);
    }
}
