package com.rw.rwblelights.dialog.SelectedMenu;

/**
 * One device style in SelectedMenu, with the name shown for it.
 */
public class SelectedMenuItem {
    private final String title;
    private final int deviceStyle;

    public SelectedMenuItem(String title, int deviceStyle) {
        this.title = title;
        this.deviceStyle = deviceStyle;
    }

    public int getDeviceStyle() {
        return deviceStyle;
    }

    @Override
    public String toString() {
        return title;
    }
}
