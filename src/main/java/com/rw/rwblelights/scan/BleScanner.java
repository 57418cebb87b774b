/*
 * One shared scanner. startLeScan stores the callback, starts the adapter's LE scan and reports at
 * once whether the scan began. stopLeScan stops the scan and drops the callback, so results that
 * arrive afterwards are ignored. isScan holds the last start result and is reset on stop.
 */
package com.rw.rwblelights.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Bluetooth LE scan on the adapter BleManager holds; each advertisement heard goes to the
 * callback as a BleDevice.
 */
public class BleScanner {
    private static BleScanner instance;

    public boolean isScan = false;
    private ScanCallback scanCallback;

    /**
     * A single fixed callback object, so stopLeScan passes the same instance startLeScan
     * registered, which the adapter needs in order to stop that scan.
     */
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (scanCallback != null) {
                scanCallback.onScanning(new BleDevice(scanRecord));
            }
        }
    };

    public static synchronized BleScanner getInstance() {
        if (instance == null) {
            instance = new BleScanner();
        }
        return instance;
    }

    public void startLeScan(ScanCallback callback) {
        scanCallback = callback;
        isScan = BleManager.getInstance().getBluetoothAdapter().startLeScan(leScanCallback);
        callback.onScanStarted(isScan);
    }

    public void stopLeScan() {
        BleManager.getInstance().getBluetoothAdapter().stopLeScan(leScanCallback);
        isScan = false;
        scanCallback = null;
    }

    public static abstract class ScanCallback {
        public abstract void onScanStarted(boolean success);

        public abstract void onScanning(BleDevice device);
    }
}
