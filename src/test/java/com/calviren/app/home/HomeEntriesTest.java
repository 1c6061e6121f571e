/*
 * Checks Home's entry points under Robolectric. The manifest's launch intent resolves to
 * HomeActivity inside an RTApp, and Home's main buttons are shown. The fast-print, settings and
 * help buttons each start their own screen, and the help screen is then built from the captured
 * intent to check its third player's video. A second test builds the editor alone, posts a ToHome
 * event on the default EventBus, and expects the editor to start Home with reuse flags and finish
 * itself.
 */
package com.calviren.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.calviren.app.R;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.activity.PlayMP4Activity;
import com.calviren.app.activity.set.SettingActivity;
import com.calviren.app.base.RTApp;
import com.calviren.app.configs.Configs;
import com.calviren.app.eventbus.ToHome;
import com.calviren.app.pdf.kt.ChooseImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jzvd.Jzvd;

/** J0 start, J7 fast print, J8 help videos, J9 settings, and the editor's way back to Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {

    /**
     * Clicks the button and pops the intent it started from the shadow's queue, so each call sees
     * only that click's activity; if nothing started, the chained getComponent throws.
     */
    private static String next(HomeActivity home, int buttonId) {
        home.findViewById(buttonId).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeOpensAndItsButtonsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RTApp);
        // Resolving the launcher intent proves the manifest makes HomeActivity the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        for (int id : new int[]{R.id.iv_main_new_label, R.id.iv_main_print_label, R.id.iv_main_label_mode,
                R.id.iv_main_fast_print_label, R.id.ill_main_connect, R.id.ill_main_setting, R.id.ill_main_help}) {
            // isShown needs the view and all its parents visible in an attached window, which
            // setup() provides.
            assertTrue(home.findViewById(id).isShown());
        }
        assertEquals(ChooseImageActivity.class.getName(), next(home, R.id.iv_main_fast_print_label));
        assertEquals(SettingActivity.class.getName(), next(home, R.id.ill_main_setting));

        home.findViewById(R.id.ill_main_help).performClick();
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayMP4Activity.class.getName(), help.getComponent().getClassName());
        // The player screen is built from the captured intent rather than a fresh one, so it gets
        // whatever extras Home put on it.
        PlayMP4Activity videos = Robolectric.buildActivity(PlayMP4Activity.class, help).setup().get();
        Jzvd player = videos.findViewById(R.id.videoplayer03);
        assertEquals(Configs.PATH_VIDEO + "video03.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals(View.VISIBLE, player.getVisibility());
    }

    @Test
    public void theEditorGoesBackToTheRunningHome() {
        ActivityController<LabelEditActivity> editor = Robolectric.buildActivity(LabelEditActivity.class).setup();
        EventBus.getDefault().post(new ToHome());
        Intent home = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking keeps only the two bits, so both must be set while any other flags are allowed.
        assertEquals(reuse, home.getFlags() & reuse);
        assertTrue(editor.get().isFinishing());
        editor.destroy();
    }
}
