/*
 * Exercises SettingActivity's rows under Robolectric. Each choice is made through TestUi and then
 * checked three ways: the stored preference (read through SPUtils, SharedPreferencesManager or
 * RTApp), the row's right-hand text, and a freshly opened activity. Some rows lead further. The
 * command set changes which rows show and what the print-service screen sends to a
 * PrinterListener, the language row relaunches HomeActivity in the new locale, and the about row
 * opens AboutUsActivity. Every test starts from a fresh PrintManager.
 */
package com.calviren.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calviren.app.TestHost;
import com.calviren.app.PrinterListener;
import com.calviren.app.R;
import com.calviren.app.ViewDump;
import com.calviren.app.activity.AboutUsActivity;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.activity.set.SettingActivity;
import com.calviren.app.base.RTApp;
import com.calviren.app.configs.Configs;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.printerservice.PrintServiceSettingActivity;
import com.calviren.app.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/** J22-J25 and the print-service row: SettingActivity's rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds and sets up a new activity, which shows the preferences as they stand;
     * tests call it again to see saved values after reopening.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String value(SettingActivity settings, int rowId) {
        // A row's value is the item_tv_right text inside the row's view.
        return ((TextView) settings.findViewById(rowId).findViewById(R.id.item_tv_right)).getText().toString();
    }

    @Before
    public void freshPrintManager() throws Exception {
        TestHost.freshPrintManager();
    }

    @Test
    public void commandSetIsStoredAsIndexPlusOneAndTheNextPrintUsesIt() throws Exception {
        try (PrinterListener printer = new PrinterListener()) {
            TestUi.connectFromHome(printer);
            SettingActivity settings = open();
            assertEquals("TSC", value(settings, R.id.set_select_instruct));

            TestUi.choose(settings, R.id.set_select_instruct, "ZPL");
            // Stored as the list index plus one, so ZPL's 4 places it at index 3.
            assertEquals(4, RTApp.getInstance().getCurrentCmdType());
            assertEquals("ZPL", value(settings, R.id.set_select_instruct));
            // ZPL shows resolution and gap, hides bitmap mode and print direction.
            assertEquals(View.VISIBLE, settings.findViewById(R.id.set_setting_resolution).getVisibility());
            assertEquals(View.VISIBLE, settings.findViewById(R.id.set_setting_gap).getVisibility());
            assertEquals(View.GONE, settings.findViewById(R.id.set_bmprintmode).getVisibility());
            assertEquals(View.GONE, settings.findViewById(R.id.set_str_printdirection).getVisibility());

            // With a printer connected the print-service row asks, then opens its settings, whose
            // test text now comes out in ZPL.
            settings.findViewById(R.id.set_Print_Service).performClick();
            // With a printer connected, the row first shows a dialog with tip_jump2_printservice,
            // and only its positive button leads on to the next screen.
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ViewDump.containsText(ask.getWindow().getDecorView(), settings.getString(R.string.tip_jump2_printservice)));
            ask.findViewById(R.id.positiveButton).performClick();
            assertFalse(ask.isShowing());
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(PrintServiceSettingActivity.class.getName(), next.getComponent().getClassName());
            PrintServiceSettingActivity service = Robolectric.buildActivity(PrintServiceSettingActivity.class, next).setup().get();
            service.findViewById(R.id.print_msg).performClick();
            // Waits up to 5000 ms for the ZPL end marker. The job must open with ^XA and carry the
            // localized test message.
            String sent = printer.await("^XZ", 5000);
            assertTrue(sent, sent.startsWith("^XA") && sent.contains(settings.getString(R.string.str_test_msg)));
        }
    }

    @Test
    public void printServiceRowWithoutAPrinterOnlyGivesANotice() {
        SettingActivity settings = open();
        // No printer is connected here, so the row must stop at the no_connect toast: no dialog
        // and no activity.
        settings.findViewById(R.id.set_Print_Service).performClick();
        assertEquals(settings.getString(R.string.no_connect), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void gapResolutionBitmapModeAndDirectionAreStoredAndShownAgain() {
        SettingActivity settings = open();
        TestUi.choose(settings, R.id.set_setting_gap, "No gap");
        TestUi.choose(settings, R.id.set_setting_resolution, "300 dpi");
        TestUi.choose(settings, R.id.set_bmprintmode, "Single colour");
        TestUi.choose(settings, R.id.set_str_printdirection, "Reverse");
        // Each SPUtils default differs from the expected value so a missing key cannot pass: gap 0
        // against default 3, bitmap mode 0 against 1, direction 1 against 0.
        assertEquals(0, SPUtils.get(app, Configs.SP_GAP, 3));
        // Resolution is read through SharedPreferencesManager, where 300 dpi is stored as 1.
        assertEquals(1, SharedPreferencesManager.getResolutionType(app));
        assertEquals(0, SPUtils.get(app, Configs.SP_BMPPRINTMODE, 1));
        assertEquals(1, SPUtils.get(app, Configs.SP_PRINTDIRECTION, 0));

        SettingActivity again = open();
        assertEquals("No gap", value(again, R.id.set_setting_gap));
        assertEquals("300 dpi", value(again, R.id.set_setting_resolution));
        assertEquals("Single colour", value(again, R.id.set_bmprintmode));
        assertEquals("Reverse", value(again, R.id.set_str_printdirection));

        TestUi.choose(again, R.id.set_setting_gap, "Gap"); // any gap is kept as 3
        // The default here is 0, so reading 3 shows that the Gap choice wrote 3.
        assertEquals(3, SPUtils.get(app, Configs.SP_GAP, 0));
    }

    @Test
    public void labelSizeIsKeptInMillimetresAndShownInInchesWhenSet() {
        SettingActivity settings = open();
        // The default label size, in millimetres.
        assertEquals("100*150", value(settings, R.id.set_pdf_page_print));
        TestUi.choose(settings, R.id.set_unit_lenght, "inch");
        assertEquals(1, SPUtils.get(app, Configs.SP_UNIT_LENGTH, 0));
        assertEquals("inch", value(settings, R.id.set_unit_lenght));
        String[] inches = value(settings, R.id.set_pdf_page_print).split("\\*");
        // Switching to inch converts only what is shown: 100 / 25.4 is about 3.937 and 150 / 25.4
        // about 5.906, checked to 1e-4.
        assertEquals(100 / 25.4f, Float.parseFloat(inches[0]), 1e-4f);
        assertEquals(150 / 25.4f, Float.parseFloat(inches[1]), 1e-4f);

        settings.findViewById(R.id.set_pdf_page_print).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        EditText width = content.findViewById(R.id.et_lb_width);
        // The popup prefills the width with the same inch text the row shows.
        assertEquals(inches[0], width.getText().toString());
        width.setText("2");
        ((EditText) content.findViewById(R.id.et_lb_height)).setText("1");
        content.findViewById(R.id.popup_layout_ok).performClick();

        // Entries are read in inches and stored in mm: 2 * 25.4 = 50.8 and 1 * 25.4 = 25.4. The
        // row meanwhile shows the floats as 2.0*1.0.
        assertEquals("50.8*25.4", SPUtils.get(app, Configs.SP_PDF_SIZE, ""));
        assertEquals("2.0*1.0", value(settings, R.id.set_pdf_page_print));
        TestUi.choose(settings, R.id.set_unit_lenght, "mm");
        // Back in mm, the row shows the stored values unchanged.
        assertEquals("50.8*25.4", value(settings, R.id.set_pdf_page_print));
    }

    @Test
    public void aSizeThatIsNoNumberIsRefusedInEitherUnit() {
        SettingActivity settings = open();
        for (String unit : new String[]{"inch", "mm"}) {
            TestUi.choose(settings, R.id.set_unit_lenght, unit);
            settings.findViewById(R.id.set_pdf_page_print).performClick();
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            ((EditText) popup.getContentView().findViewById(R.id.et_lb_width)).setText("");
            popup.getContentView().findViewById(R.id.popup_layout_ok).performClick();
            assertTrue(unit, popup.isShowing());
            assertEquals(settings.getString(R.string.please_improve_the_parameters), ShadowToast.getTextOfLatestToast());
            // A refused entry leaves the popup open, so it is closed by hand before the next unit
            // is tried.
            popup.dismiss();
        }
        // A fresh activity still shows the default, so neither refusal stored anything.
        assertEquals("100*150", value(open(), R.id.set_pdf_page_print));
    }

    @Test
    public void languageIsStoredAndApplied() {
        SettingActivity settings = open();
        TestUi.choose(settings, R.id.set_app_language, "Simplified Chinese");
        // Simplified Chinese is stored as 1 and applied to the application's configuration at
        // once.
        assertEquals(1, SPUtils.get(app, Configs.SP_APP_LANGUAGE, 0));
        assertEquals("Simplified Chinese", value(settings, R.id.set_app_language));
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // LanguageUtils checks, then relaunches
        // The relaunch is read from the application's shadow, not the settings activity's.
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), relaunch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, relaunch).setup().get();
        assertTrue(ViewDump.containsText(home.getWindow().getDecorView(), "模板")); // a layout's text
        settings = open();
        assertEquals("简体中文", value(settings, R.id.set_app_language)); // a text the code sets

        TestUi.choose(settings, R.id.set_app_language, "English");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Switching back to English relaunches Home again, this time with English layout text.
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(ViewDump.containsText(home.getWindow().getDecorView(), "Templates"));
        assertEquals("English", value(open(), R.id.set_app_language));
    }

    @Test
    public void aboutUsOpensFromItsRow() {
        SettingActivity settings = open();
        settings.findViewById(R.id.set_about_us).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        // Checks that the title, version text and launcher icon are filled, and that the back
        // button finishes the activity.
        View root = about.getWindow().getDecorView();
        assertTrue(ViewDump.containsText(root, about.getString(R.string.about_us)));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_cur_version1)).getText().toString());
        assertNotNull(((ImageView) about.findViewById(R.id.iv_launcher)).getDrawable());
        about.findViewById(R.id.iv_include_back).performClick();
        assertTrue(about.isFinishing());
    }
}
