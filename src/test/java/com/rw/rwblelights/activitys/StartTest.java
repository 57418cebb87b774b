/*
 * Launches the app as the system would, from the package's launcher intent, and checks the
 * first-run state: the application class, the phone id bytes, a tab bar holding only the master
 * group and the add tab, and a single selected master group after a second launch. launch is the
 * entry point the other screen tests share. Native graphics mode makes drawing produce real
 * pixels, and screenshot draws the laid-out window into a PNG.
 */
package com.rw.rwblelights.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rw.rwblelights.R;
import com.rw.rwblelights.core.db.DBGroup;
import com.rw.rwblelights.models.GroupModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The app starts from the manifest's launcher intent. Run alone, it is the README's start
 * command and leaves a picture of the main screen in target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Resolves the launcher class from the manifest by name; if it is not MainActivity the cast
     * throws ClassCastException. setup runs the activity through create, start and resume.
     */
    static MainActivity launch() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void firstLaunchShowsMasterGroupAndAddTabAndSecondLaunchAddsNoMaster() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getAppInstance());
        // The first two bytes of the hex ANDROID_ID that TestApp stores.
        assertArrayEquals(new byte[]{0x1a, 0x2b}, App.getAndroidId());

        MainActivity main = launch();
        RecyclerView tabs = main.findViewById(R.id.groupedTabBarView);
        // Only the master tab and the add tab.
        assertEquals(2, tabs.getAdapter().getItemCount());
        TextView firstTab = tabs.getChildAt(0).findViewById(R.id.textView);
        TextView addTab = tabs.getChildAt(1).findViewById(R.id.textView);
        assertEquals(main.getString(R.string.group_control), firstTab.getText().toString());
        assertEquals(main.getString(R.string.group_add), addTab.getText().toString());
        assertEquals(main.getString(R.string.group_control), ((TextView) main.findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.connectedButton).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rgb_colortemp_view).getVisibility());
        // The path is relative to the working directory.
        screenshot(main, "target/main-screen.png");

        // The second launch reuses the database and must not insert another master group.
        launch();
        List<GroupModel> groups = DBGroup.selectAllGroups();
        assertEquals(1, groups.size());
        assertEquals("FFFFFF", groups.get(0).getGroupId());
        assertTrue(groups.get(0).getIsSelected());
    }

    /**
     * The decor view must already be laid out: a zero width or height makes Bitmap.createBitmap
     * throw IllegalArgumentException. The quality argument is ignored for lossless PNG.
     */
    static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
