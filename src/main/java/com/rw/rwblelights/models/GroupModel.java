/*
 * Holds one group's values, mirrored column by column by DaoManager's toValues and readRow.
 * DeviceModel extends it, so every field here is also stored for each light. Fields start at 0,
 * false or null until set, and the setters store any value as given.
 */
package com.rw.rwblelights.models;

/**
 * A group of lights as stored in the database: its id, name, light values and switch state.
 */
public class GroupModel {
    private String groupId;
    private String groupName;
    private int hue;
    private int colorTemp;
    private int rgbBrightness;
    private int colorTempBrightness;
    private int modeIndex;
    /**
     * A double, stored in the REAL column timeInterval, so fractional values survive a round trip
     * through the database.
     */
    private double timeInterval;
    /**
     * Kept as 1 or 0 in the database; DBGroup.updateSelectedGroup writes only this field.
     */
    private boolean isSelected;
    private boolean isOn;
    /**
     * DBGroup.selectExistGroupedStyle searches groups by this value.
     */
    private int groupedStyle;
    /**
     * One of the numbers SelectedMenu offers, such as 1, 2, 4, 13 or 15; the tests store lights
     * with styles 2, 13 and 1.
     */
    private int deviceStyle;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getColorTemp() {
        return colorTemp;
    }

    public void setColorTemp(int colorTemp) {
        this.colorTemp = colorTemp;
    }

    public int getRgbBrightness() {
        return rgbBrightness;
    }

    public void setRgbBrightness(int rgbBrightness) {
        this.rgbBrightness = rgbBrightness;
    }

    public int getColorTempBrightness() {
        return colorTempBrightness;
    }

    public void setColorTempBrightness(int colorTempBrightness) {
        this.colorTempBrightness = colorTempBrightness;
    }

    public int getModeIndex() {
        return modeIndex;
    }

    public void setModeIndex(int modeIndex) {
        this.modeIndex = modeIndex;
    }

    public double getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(double timeInterval) {
        this.timeInterval = timeInterval;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsOn() {
        return isOn;
    }

    public void setIsOn(boolean isOn) {
        this.isOn = isOn;
    }

    public int getGroupedStyle() {
        return groupedStyle;
    }

    public void setGroupedStyle(int groupedStyle) {
        this.groupedStyle = groupedStyle;
    }

    public int getDeviceStyle() {
        return deviceStyle;
    }

    public void setDeviceStyle(int deviceStyle) {
        this.deviceStyle = deviceStyle;
    }
}
