/*
 * Drives the main screen's group controls through Robolectric the way a user would: tapping tabs
 * in the grouped tab bar, answering the latest alert dialog, opening the right-bar popup menu,
 * dragging seek bars and touching buttons. It then checks the visible widgets and the rows stored
 * through DBGroup and DBDevice. Packets the app sent are read back through Radio, and await starts
 * from a packet index so a step only matches packets sent after it. Tests that need seeded groups
 * or lights insert them first and launch again so the activity loads them; SettingsTest reuses
 * menu and title.
 */
package com.rw.rwblelights.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rw.rwblelights.R;
import com.rw.rwblelights.core.db.DBDevice;
import com.rw.rwblelights.core.db.DBGroup;
import com.rw.rwblelights.models.DeviceModel;
import com.rw.rwblelights.models.GroupModel;
import com.rw.rwblelights.scan.BleScanner;
import com.rw.rwblelights.scan.Radio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The group screen as a user works it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupScreenTest {
    /**
     * Set by setUp and replaced by every test that seeds the database and relaunches, so
     * assertions always look at the activity that loaded the current rows.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Granted before launching so the activity starts with location permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = StartTest.launch();
    }

    static void idle() {
        // Runs the main looper's due tasks, so work a click posts has finished before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls first because a RecyclerView only binds holders for laid-out positions, and
     * findViewHolderForAdapterPosition returns null otherwise; tapping position 24 unscrolled
     * would throw. The idle between lets the scroll's layout pass run.
     */
    static void tapTab(MainActivity main, int position) {
        RecyclerView tabs = main.findViewById(R.id.groupedTabBarView);
        tabs.scrollToPosition(position);
        idle();
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Callers assume the step just before opened a dialog; otherwise this returns an earlier one
     * or null.
     */
    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The dialog's custom view must be an EditText; pressing the positive button submits the text,
     * which is how the name prompts are answered.
     */
    static void type(String text) {
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        confirm();
    }

    /**
     * Also asserts that picking any item closes the popup. The tests use index 0 for the device
     * list, 1 reset, 2 rename, 3 device type, 4 delete and 5 settings.
     */
    static void menu(MainActivity main, int index) {
        main.findViewById(R.id.rightBarButton).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ViewGroup) popup.getContentView()).getChildAt(index).performClick();
        assertFalse(popup.isShowing());
        idle();
    }

    /**
     * Event and down time are equal and meta state is 0; the event goes straight to the view, not
     * through the window.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Touches along the vertical middle, e.g. on a 400-pixel bar 0.25f to 0.75f gives x = 100 then
     * 300. Progress also depends on padding, so tests check ranges, not exact values.
     */
    static void drag(SeekBar bar, float fromFraction, float toFraction) {
        float y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * fromFraction, y);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * toFraction, y);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * toFraction, y);
    }

    static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.text_title)).getText().toString();
    }

    /**
     * Stores the group on, grouped style 2, colour temperature 30 and RGB brightness 50; the panel
     * test reads the 30 back from a seek bar.
     */
    static GroupModel group(String id, String name, int deviceStyle) {
        GroupModel model = new GroupModel();
        model.setGroupId(id);
        model.setGroupName(name);
        model.setIsOn(true);
        model.setGroupedStyle(2);
        model.setDeviceStyle(deviceStyle);
        model.setColorTemp(30);
        model.setRgbBrightness(50);
        DBGroup.insertGroupModel(model);
        return model;
    }

    /**
     * The name equals the id so scan checks can compare device names with ids.
     */
    static DeviceModel light(String id, String groupId, int deviceStyle) {
        DeviceModel model = new DeviceModel();
        model.setDeviceId(id);
        model.setDeviceName(id);
        model.setGroupId(groupId);
        model.setIsOn(true);
        model.setDeviceStyle(deviceStyle);
        DBDevice.insertDeviceModel(model);
        return model;
    }

    /**
     * Linear search over stored groups; returns null when the id is absent, so callers fail with a
     * NullPointerException.
     */
    private GroupModel stored(String groupId) {
        for (GroupModel model : DBGroup.selectAllGroups()) {
            if (model.getGroupId().equals(groupId)) {
                return model;
            }
        }
        return null;
    }

    @Test
    public void addGroupTakesFreeIdAndIgnoresEmptyNameAndStopsPastTheLimit() throws Exception {
        // On a fresh launch tab 0 is the master group and tab 1 is the add tab; naming a group
        // adds a tab and selects it in place of the master.
        tapTab(main, 1);
        type("Kitchen");
        RecyclerView tabs = main.findViewById(R.id.groupedTabBarView);
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals("Kitchen", title(main));
        assertTrue(stored("010000").getIsSelected());
        assertFalse(stored("FFFFFF").getIsSelected());

        tapTab(main, 2);
        // An empty name adds no group, so the count stays at master, Kitchen and add.
        type("");
        assertEquals(3, tabs.getAdapter().getItemCount());

        tapTab(main, 2);
        type("Hall");
        // The second group takes 020000 and is the third stored row after the master and Kitchen.
        assertEquals("020000", DBGroup.selectAllGroups().get(2).getGroupId());

        // Adds G2 to G22 directly, 21 groups, giving 23 user groups, so the add tab sits at 24.
        for (int i = 2; i < 23; i++) {
            main.addGroupData("G" + i);
        }
        tapTab(main, 24);
        // The 24th group, stored under 000080, is the last one accepted; the add tab moves to 25.
        type("G23");
        assertEquals("000080", stored("000080").getGroupId());
        tapTab(main, 25);
        // A 25th group is refused with the exceed tip instead of a name prompt.
        assertEquals(main.getString(R.string.tip_msg_exceed), shadowOf(dialog()).getMessage().toString());
        Set<String> ids = new HashSet<>();
        for (GroupModel model : DBGroup.selectAllGroups()) {
            ids.add(model.getGroupId());
        }
        // 24 groups plus the master; the set and list sizes match, so no id was given twice.
        assertEquals(24 + 1, ids.size());
        assertEquals(24 + 1, DBGroup.selectAllGroups().size());
    }

    @Test
    public void selectingATabShowsThePanelOfItsStyleWithStoredValues() throws Exception {
        // Paired by index: style 1 shows the colour-temperature panel, 2 RGB, 13 IR, 15 RF and 4
        // RGB plus colour temperature.
        int[] styles = {1, 2, 13, 15, 4};
        int[] panels = {R.id.colortemp_view, R.id.rgb_view, R.id.ir_view, R.id.rf_view, R.id.rgb_colortemp_view};
        for (int i = 0; i < styles.length; i++) {
            // Ids are 1 << i as six hex digits: 000001, 000002, 000004, 000008, 000010.
            group(String.format("%06X", 1 << i), "G" + i, styles[i]);
        }
        // Relaunches so the activity loads the five seeded groups.
        main = StartTest.launch();
        for (int i = 0; i < styles.length; i++) {
            tapTab(main, i + 1);
            assertEquals("G" + i, title(main));
            for (int panel : panels) {
                // Exactly the panel for the group's style is visible.
                assertEquals(panel == panels[i], main.findViewById(panel).getVisibility() == View.VISIBLE);
            }
            assertEquals(View.VISIBLE, main.findViewById(R.id.connectedButton).getVisibility());
            // Selected because group() stores every group on.
            assertTrue(main.findViewById(panels[i]).findViewById(R.id.switchButton).isSelected());
            // Stored order has the master first, so seeded group i is at index i + 1.
            assertTrue(DBGroup.selectAllGroups().get(i + 1).getIsSelected());
        }
        // The last tab chosen has style 4, whose colour-temperature bar shows the stored 30.
        assertEquals(30, ((SeekBar) main.findViewById(R.id.RGBCTColorTempSeekBar)).getProgress());
        tapTab(main, 0);
        assertEquals(main.getString(R.string.group_control), title(main));
        assertEquals(View.GONE, main.findViewById(R.id.connectedButton).getVisibility());
        // Index 5 is G4, the last group selected; choosing the master tab deselects it.
        assertFalse(DBGroup.selectAllGroups().get(5).getIsSelected());
    }

    @Test
    public void switchSendsPacketAndStoresGroupAndLightsAndMasterSwitchesAll() throws Exception {
        group("010000", "A", 2);
        light("A1B2C3", "010000", 2);
        main = StartTest.launch();
        tapTab(main, 1);
        main.findViewById(R.id.rgb_view).findViewById(R.id.switchButton).performClick();
        // Command 0x02 switches off and 0x01 switches on; bytes 2 and 3 carry the two bytes
        // App.getAndroidId returns.
        byte[] off = Radio.await(0, 0x02);
        assertEquals(0x1a, off[2]);
        assertEquals(0x2b, off[3]);
        assertEquals("010000", Radio.target(off));
        assertFalse(stored("010000").getIsOn());
        // Switching a group off also stores its lights off.
        assertFalse(DBDevice.selectDevice("A1B2C3").get(0).getIsOn());

        tapTab(main, 0);
        View masterSwitch = main.findViewById(R.id.rgb_colortemp_view).findViewById(R.id.switchButton);
        masterSwitch.performClick();
        // Awaiting from index 1 skips the group packet; master packets target FFFFFF.
        assertEquals("FFFFFF", Radio.target(Radio.await(1, 0x02)));
        assertFalse(stored("FFFFFF").getIsOn());
        masterSwitch.performClick();
        // Switching the master back on stores every group and light on, including the group
        // switched off before.
        assertEquals("FFFFFF", Radio.target(Radio.await(2, 0x01)));
        assertTrue(stored("FFFFFF").getIsOn());
        assertTrue(stored("010000").getIsOn());
        assertTrue(DBDevice.selectDevice("A1B2C3").get(0).getIsOn());
    }

    @Test
    public void barsAndModeButtonsSendAndStore() throws Exception {
        tapTab(main, 1);
        // The new group gets 010000 and shows the RGB plus colour-temperature panel whose bars
        // follow.
        type("Desk");
        SeekBar hue = main.findViewById(R.id.RGBCTRgbSeekBar);
        // The move to three quarters leaves the hue above 180, and the stored hue equals the bar's
        // progress.
        drag(hue, 0.25f, 0.75f);
        assertEquals("010000", Radio.target(Radio.await(0, 0x48)));
        assertTrue(hue.getProgress() > 180);
        assertEquals(hue.getProgress(), stored("010000").getHue());

        // Marks the packets sent so far; brightness also uses 0x48, so awaiting from 0 would match
        // the hue packet instead.
        int sent = Radio.packets().size();
        drag((SeekBar) main.findViewById(R.id.RGBCTColorTempSeekBar), 0.5f, 0.1f);
        Radio.await(sent, 0x0c);
        assertTrue(stored("010000").getColorTemp() < 20);

        sent = Radio.packets().size();
        drag((SeekBar) main.findViewById(R.id.RGBCTBrightnessSeekBar1), 0.5f, 0.9f);
        Radio.await(sent, 0x48);
        assertTrue(stored("010000").getRgbBrightness() > 80);

        // A mode button sends command 10 and stores its index.
        main.findViewById(R.id.modeButton2).performClick();
        Radio.await(0, 10);
        assertEquals(2, stored("010000").getModeIndex());

        // device type menu position, panel, mode button tag, command, stored style; IR and RF modes
        // are not stored
        int[][] rows = {{1, R.id.rgb_view, 0, 0x3f, 2}, {0, R.id.colortemp_view, 1, 7, 1},
                {3, R.id.ir_view, 0, 0x0b, 13}, {4, R.id.rf_view, 0, 0x6a, 15}};
        // Each row picks device type list position row[0], which stores style row[4] and shows
        // panel row[1]; clicking that panel's button tagged row[2] then sends command row[3] to
        // the group.
        for (int[] row : rows) {
            menu(main, 3);
            dialog().getListView().performItemClick(null, row[0], row[0]);
            idle();
            assertEquals(row[4], stored("010000").getDeviceStyle());
            sent = Radio.packets().size();
            main.findViewById(row[1]).findViewWithTag(String.valueOf(row[2])).performClick();
            assertEquals("010000", Radio.target(Radio.await(sent, row[3])));
        }
        // 1 is the colour-temperature row's tag, the last mode that was stored.
        assertEquals(1, stored("010000").getModeIndex());
    }

    @Test
    public void irWheelSendsTouchedColourAndHeldBrightnessRepeatsUntilRelease() throws Exception {
        group("010000", "IR", 13);
        main = StartTest.launch();
        tapTab(main, 1);
        ViewGroup wheel = main.findViewById(R.id.colorpickerview);
        View red = wheel.getChildAt(0);
        // Touching the middle of the wheel's first child sends command 4.
        touch(wheel, MotionEvent.ACTION_DOWN, red.getX() + red.getWidth() / 2f, red.getY() + red.getHeight() / 2f);
        assertEquals("010000", Radio.target(Radio.await(0, 4)));

        View add = main.findViewById(R.id.brightness_add_button);
        int sent = Radio.packets().size();
        // Repeats run off the main thread, so the test uses real sleeps: holding about 450 ms and
        // waiting 150 ms after release must yield at least three packets.
        touch(add, MotionEvent.ACTION_DOWN, 5, 5);
        Thread.sleep(450);
        touch(add, MotionEvent.ACTION_UP, 5, 5);
        Thread.sleep(150);
        int held = Radio.packets().size() - sent;
        assertTrue(held >= 3);
        Thread.sleep(300);
        // The count stays the same through the next 300 ms, so repeating stopped on release.
        assertEquals(held, Radio.packets().size() - sent);
        assertEquals(0x00, Radio.await(sent, 0x00)[0]);
        cancelStopsRepeating(main.findViewById(R.id.brightness_sub_button));
    }

    /**
     * ACTION_CANCEL must end repeating like a release and clear the selected state; the 150 ms
     * lets any send in flight land before counting.
     */
    static void cancelStopsRepeating(View button) throws Exception {
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        touch(button, MotionEvent.ACTION_CANCEL, 5, 5);
        assertFalse(button.isSelected());
        Thread.sleep(150);
        int sent = Radio.packets().size();
        Thread.sleep(300);
        assertEquals(sent, Radio.packets().size());
    }

    @Test
    public void connectPairsScansAndAddsHeardLightsOfTheGroup() throws Exception {
        group("020000", "Porch", 4);
        // A light stored under the master group, used to check that a scan moves it.
        DeviceModel elsewhere = light("0A0B0C", "FFFFFF", 1);
        main = StartTest.launch();
        tapTab(main, 1);
        main.findViewById(R.id.connectedButton).performClick();
        // Connect sends command 0x76 to the group and opens the scanning dialog.
        assertEquals("020000", Radio.target(Radio.await(0, 0x76)));
        AlertDialog scanDialog = dialog();
        assertEquals(main.getString(R.string.scanning), shadowOf(scanDialog).getTitle().toString());

        // The scan callback is registered only after about two seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, Radio.scanCount());
        // A record for group number 1 and a 12-byte record add nothing; the one stored light is
        // the pre-existing one.
        Radio.hear(Radio.record(0xA1B2C3, 13, 1, 0));
        Radio.hear(new byte[12]);
        assertEquals(1, DBDevice.selectAllDevices().size());

        // Group number 2 matches 020000; hearing the same record twice stores the light once.
        Radio.hear(Radio.record(0xA1B2C3, 13, 2, 0));
        Radio.hear(Radio.record(0xA1B2C3, 13, 2, 0));
        List<DeviceModel> found = DBDevice.selectGroupDevices("020000");
        assertEquals(1, found.size());
        assertEquals("A1B2C3", found.get(0).getDeviceName());
        assertEquals(1, scanDialog.getListView().getAdapter().getCount());
        // The group keeps style 4 after this record.
        assertEquals(4, stored("020000").getDeviceStyle());

        // The same light with a different first byte changes the group to the light's style 13 and
        // shows the IR panel.
        Radio.hear(Radio.record(0xA1B2C3, 13, 2, 1));
        assertEquals(13, stored("020000").getDeviceStyle());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ir_view).getVisibility());

        // A known light from another group is moved into this group with its advertised style 2
        // and added to the dialog list.
        Radio.hear(Radio.record(0x0A0B0C, 2, 2, 0));
        DeviceModel moved = DBDevice.selectDevice(elsewhere.getDeviceId()).get(0);
        assertEquals("020000", moved.getGroupId());
        assertEquals(2, moved.getDeviceStyle());
        assertEquals(2, scanDialog.getListView().getAdapter().getCount());

        // Confirming the dialog removes the scan callback and clears the scanner's scan flag.
        confirm();
        assertEquals(0, Radio.scanCount());
        assertFalse(BleScanner.getInstance().isScan);
    }

    @Test
    public void menuOpensDevicesResetsRenamesAndDeletes() throws Exception {
        group("010000", "Den", 2);
        light("A1B2C3", "010000", 2);
        main = StartTest.launch();
        tapTab(main, 1);

        // The device list opens with the selected group's id as the GroupId extra.
        menu(main, 0);
        Intent devices = shadowOf(main).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), devices.getComponent().getClassName());
        assertEquals("010000", devices.getStringExtra("GroupId"));

        menu(main, 2);
        // An empty rename keeps the old name.
        type("");
        assertEquals("Den", title(main));
        menu(main, 2);
        type("Study");
        assertEquals("Study", stored("010000").getGroupName());
        assertEquals("Study", title(main));
        RecyclerView tabs = main.findViewById(R.id.groupedTabBarView);
        // Idles so the renamed tab is rebound before its text is read.
        idle();
        View tab = tabs.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Study", ((TextView) tab.findViewById(R.id.textView)).getText().toString());

        menu(main, 3);
        // Style 2 shows as checked list position 1, matching the device type rows above; cancel
        // changes nothing.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Reset sets style 1, shows the colour-temperature panel, deletes the group's lights and
        // sends 0x78.
        menu(main, 1);
        confirm();
        assertEquals(1, stored("010000").getDeviceStyle());
        assertEquals(View.VISIBLE, main.findViewById(R.id.colortemp_view).getVisibility());
        assertEquals(0, DBDevice.selectAllDevices().size());
        assertEquals("010000", Radio.target(Radio.await(0, 0x78)));

        light("D4E5F6", "010000", 2);
        // Delete removes the group and its new light and selects the master again.
        menu(main, 4);
        confirm();
        assertEquals(1, DBGroup.selectAllGroups().size());
        assertEquals(0, DBDevice.selectAllDevices().size());
        assertEquals(main.getString(R.string.group_control), title(main));
        assertTrue(stored("FFFFFF").getIsSelected());

        // Deleting while the master is selected leaves the master stored.
        menu(main, 4);
        confirm();
        assertEquals(1, DBGroup.selectAllGroups().size());

        menu(main, 5);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
