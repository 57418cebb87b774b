/*
 * Keeps one shared BleManager whose init looks up the Bluetooth adapter through the system's
 * BLUETOOTH_SERVICE. init must run before BleScanner starts or stops a scan, because
 * getBluetoothAdapter returns null until then.
 */
package com.rw.rwblelights.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * Holds the phone's Bluetooth adapter, which BleScanner scans with.
 */
public class BleManager {
    private static BleManager instance;
    private BluetoothAdapter bluetoothAdapter;

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void init(Context context) {
        bluetoothAdapter = ((android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }
}
