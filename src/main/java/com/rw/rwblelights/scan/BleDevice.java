package com.rw.rwblelights.scan;

/**
 * One scan result: the advertisement a light sent.
 */
public class BleDevice {
    private final byte[] scanRecord;

    public BleDevice(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
