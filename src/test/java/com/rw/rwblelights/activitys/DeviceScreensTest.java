/*
 * Robolectric tests of a group's light list and of the single-light screen, run against a database
 * seeded with one group and three lights, two of them in group 010000. Each action is checked in
 * the stored row and in a packet awaited through Radio by its first byte, a command number ORed
 * with 0x80.
 */
package com.rw.rwblelights.activitys;

import static com.rw.rwblelights.activitys.GroupScreenTest.drag;
import static com.rw.rwblelights.activitys.GroupScreenTest.group;
import static com.rw.rwblelights.activitys.GroupScreenTest.idle;
import static com.rw.rwblelights.activitys.GroupScreenTest.light;
import static com.rw.rwblelights.activitys.GroupScreenTest.menu;
import static com.rw.rwblelights.activitys.GroupScreenTest.tapTab;
import static com.rw.rwblelights.activitys.GroupScreenTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rw.rwblelights.R;
import com.rw.rwblelights.core.db.DBDevice;
import com.rw.rwblelights.models.DeviceModel;
import com.rw.rwblelights.scan.Radio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device list of a group and the screen of one light.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The second launch comes after the rows are stored, so the main screen starts with the
        // group and lights already in place.
        StartTest.launch();
        group("010000", "Den", 2);
        light("A1B2C3", "010000", 2);
        light("D4E5F6", "010000", 13);
        // This light belongs to group 020000, not Den, so it appears only in the list that shows
        // all lights.
        light("0A0B0C", "020000", 1);
        main = StartTest.launch();
    }

    /**
     * Switches the main screen to the given tab, taps the first menu item and sets up the activity
     * that tap started.
     */
    private DeviceListActivity openList(int tab) {
        tapTab(main, tab);
        menu(main, 0);
        return Robolectric.buildActivity(DeviceListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static DeviceModel stored(String deviceId) {
        return DBDevice.selectDevice(deviceId).get(0);
    }

    @Test
    public void listShowsGroupLightsSwitchesSwipeDeletesAndTapOpensLight() throws Exception {
        // Tab 0 lists all three lights; tab 1, the Den group, lists only its two.
        assertEquals(3, openList(0).listView.getCount());
        DeviceListActivity list = openList(1);
        ListView listView = list.listView;
        assertEquals(2, listView.getCount());
        View row = listView.getChildAt(1);
        assertEquals("2.", ((TextView) row.findViewById(R.id.position)).getText().toString());
        assertEquals("D4E5F6", ((TextView) row.findViewById(R.id.textview)).getText().toString());
        assertTrue(row.findViewById(R.id.switch_image).isSelected());

        row.findViewById(R.id.switch_image).performClick();
        assertFalse(stored("D4E5F6").getIsOn());
        // Searches from packet index 0. Later checks pass the packet count taken before the step,
        // so older packets cannot match.
        byte[] off = Radio.await(0, 0x02 | 0x80);
        assertEquals("D4E5F6", Radio.target(off));

        View first = listView.getChildAt(0);
        View surface = ((android.view.ViewGroup) first).getChildAt(1);
        // Drags the first row 180 px to the left in two moves. Its surface should then be shifted
        // by minus the delete button's width, within half a pixel.
        touch(first, MotionEvent.ACTION_DOWN, 200, 10);
        touch(first, MotionEvent.ACTION_MOVE, 120, 10);
        touch(first, MotionEvent.ACTION_MOVE, 20, 10);
        touch(first, MotionEvent.ACTION_UP, 20, 10);
        assertEquals(-first.findViewById(R.id.delete_button).getWidth(), surface.getTranslationX(), 0.5f);
        first.findViewById(R.id.delete_button).performClick();
        idle();
        assertEquals(0, DBDevice.selectDevice("A1B2C3").size());
        assertEquals(1, listView.getCount());
        // Deleting also sends a 0x78 command aimed at the deleted light.
        assertEquals("A1B2C3", Radio.target(Radio.await(0, 0x78 | 0x80)));

        View remaining = listView.getChildAt(0);
        // A down and an up at the same point count as a tap, which opens the light's own screen
        // with its id as the DeviceId extra.
        touch(remaining, MotionEvent.ACTION_DOWN, 100, 10);
        touch(remaining, MotionEvent.ACTION_UP, 100, 10);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("D4E5F6", opened.getStringExtra("DeviceId"));
    }

    @Test
    public void deviceScreenSendsSingleLightPacketsAndStoresOnTheLight() throws Exception {
        // A1B2C3 has style 2, so only the RGB panel shows, and it has no connect button.
        Intent intent = new Intent(main, DeviceActivity.class).putExtra("DeviceId", "A1B2C3");
        DeviceActivity device = Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
        View rgb = device.findViewById(R.id.rgb_view);
        assertEquals(View.VISIBLE, rgb.getVisibility());
        assertEquals(View.GONE, device.findViewById(R.id.rgb_colortemp_view).getVisibility());
        assertEquals(View.GONE, rgb.findViewById(R.id.connectedButton).getVisibility());

        rgb.findViewById(R.id.switchButton).performClick();
        assertEquals("A1B2C3", Radio.target(Radio.await(0, 0x02 | 0x80)));
        assertFalse(stored("A1B2C3").getIsOn());

        SeekBar hue = device.findViewById(R.id.RGBRgbSeekBar);
        // Drags the hue bar from 20% to 60% of its width; the stored hue must equal the bar's
        // final progress, which is above 180.
        drag(hue, 0.2f, 0.6f);
        assertEquals("A1B2C3", Radio.target(Radio.await(0, 0x48 | 0x80)));
        assertEquals(hue.getProgress(), stored("A1B2C3").getHue());
        assertTrue(hue.getProgress() > 180);

        // a quick drag: the release falls inside the moving bar's throttle
        int sent = Radio.packets().size();
        // The release value must still be stored and sent: a packet after this point must have
        // first byte 0x48 | 0x80 and byte 9 equal to the final progress.
        SeekBar brightness = device.findViewById(R.id.RGBBrightnessSeekBar);
        float y = brightness.getHeight() / 2f;
        touch(brightness, MotionEvent.ACTION_DOWN, brightness.getWidth() * 0.5f, y);
        touch(brightness, MotionEvent.ACTION_MOVE, brightness.getWidth() * 0.6f, y);
        touch(brightness, MotionEvent.ACTION_UP, brightness.getWidth() * 0.7f, y);
        assertEquals(brightness.getProgress(), stored("A1B2C3").getRgbBrightness());
        boolean finalSent = false;
        for (byte[] packet : Radio.packets().subList(sent, Radio.packets().size())) {
            finalSent |= packet[0] == (byte) (0x48 | 0x80) && packet[9] == (byte) brightness.getProgress();
        }
        assertTrue(finalSent);

        sent = Radio.packets().size();
        // The mode button tagged "1" sends a 0x3d command and stores mode index 1 for the light.
        rgb.findViewWithTag("1").performClick();
        Radio.await(sent, 0x3d | 0x80);
        assertEquals(1, stored("A1B2C3").getModeIndex());

        // Runs the group screen's repeat check on this screen's brightness-up button.
        GroupScreenTest.cancelStopsRepeating(device.findViewById(R.id.brightness_add_button));

        // An id with no stored light makes the screen finish right after setup.
        Intent unknown = new Intent(main, DeviceActivity.class).putExtra("DeviceId", "FFFFFE");
        assertTrue(Robolectric.buildActivity(DeviceActivity.class, unknown).setup().get().isFinishing());
    }
}
