/*
 * Changes the app language on the Settings screen reached from the main menu and checks the main
 * title in the MainActivity that Settings restarts. It also checks that the choice holds on a
 * fresh launch with the system locale set to en-US, and that Settings shows it checked.
 */
package com.rw.rwblelights.activitys;

import static com.rw.rwblelights.activitys.GroupScreenTest.menu;
import static com.rw.rwblelights.activitys.GroupScreenTest.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.rw.rwblelights.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The language chosen on the Settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Builds Settings from the intent the menu started, clicks one of four language rows, then
     * builds MainActivity from the restart intent; row 1 gives the title 总控, row 2 總控 and row 3
     * Group control.
     */
    private static MainActivity choose(MainActivity main, int language) {
        menu(main, 5);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView languages = settings.findViewById(R.id.listview);
        assertEquals(4, languages.getCount());
        languages.performItemClick(languages.getChildAt(language), language, language);
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }

    @Test
    public void chosenLanguageShowsOnLaterScreensAndHoldsForTheNextLaunch() throws Exception {
        MainActivity main = choose(StartTest.launch(), 1);
        assertEquals("总控", title(main));

        // the next start comes up in the phone's own language first
        RuntimeEnvironment.setQualifiers("+en-rUS");
        // Under en-US qualifiers the new launch still shows the stored choice.
        main = StartTest.launch();
        assertEquals("总控", title(main));
        menu(main, 5);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The stored choice, row 1, is the checked row.
        assertEquals(1, ((ListView) settings.findViewById(R.id.listview)).getCheckedItemPosition());

        assertEquals("總控", title(choose(main, 2)));
        assertEquals("Group control", title(choose(main, 3)));
    }
}
