package com.rw.rwblelights.models;

/**
 * One light: the values of a group plus its own id and name; groupId names the group it is in.
 */
public class DeviceModel extends GroupModel {
    private String deviceId;
    private String deviceName;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
