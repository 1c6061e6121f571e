/*
 * Drives Home's new-label panel. The new-label button shows the panel with defaults, and each
 * field opens an input popup whose OK writes the typed text back. The panel's OK then either
 * starts LabelEditActivity with name, width, height and shape extras or, when a field is empty,
 * shows a toast and starts nothing. Unit and size settings are written to shared preferences
 * before Home is built, so the panel reads them when it opens; in inch mode it shows inches while
 * the extras stay in millimetres.
 */
package com.calviren.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.configs.Configs;
import com.calviren.app.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J1: Home's new-label panel, its popups and OK. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewLabelTest {

    /** Taps a panel field, types into the input popup it opens and presses OK. */
    static void typeInto(HomeActivity home, int fieldId, String text) {
        home.findViewById(fieldId).performClick();
        // The popup is taken as the application's latest one, so this relies on the field click
        // having just opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.et_pop)).setText(text);
        content.findViewById(R.id.determine).performClick();
        // Runs whatever the OK handler posted to the main thread, so the field holds the new text
        // before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void okOpensTheEditorWithTheTypedLabel() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_main_new_label).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_new_label_param).getVisibility());
        assertEquals("100", text(home, R.id.tv_home_label_width)); // the default size, in mm

        typeInto(home, R.id.tv_home_label_name, "Shelf");
        typeInto(home, R.id.tv_home_label_width, "60");
        typeInto(home, R.id.tv_home_label_height, "40");
        assertEquals("Shelf", text(home, R.id.tv_home_label_name)); // the popup's callback fills the field
        home.findViewById(R.id.tv_home_label_basic_determine).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LabelEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Shelf", next.getStringExtra("labelName"));
        assertEquals("60", next.getStringExtra("labelWidth"));
        assertEquals("40", next.getStringExtra("labelHeight"));
        // Shape 0 when no shape was picked, unlike the circle's 1 below; the -1 default would show
        // that the extra is missing.
        assertEquals(0, next.getIntExtra("labelShape", -1));
    }

    @Test
    public void anEmptyFieldGivesAMessageAndStartsNothing() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_main_new_label).performClick();
        // Emptying just the height is enough to block OK, even with the other fields at their
        // defaults.
        typeInto(home, R.id.tv_home_label_height, "");
        home.findViewById(R.id.tv_home_label_basic_determine).performClick();

        assertEquals(home.getString(R.string.please_improve_the_parameters), ShadowToast.getTextOfLatestToast());
        // Null means no activity was started at all.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void inchModeShowsInchesAndHandsMillimetresOn() {
        // Length unit 1 puts the panel in inches, as the title check shows; the saved size is
        // width*height in millimetres.
        SPUtils.put(RuntimeEnvironment.getApplication(), Configs.SP_UNIT_LENGTH, 1);
        SPUtils.put(RuntimeEnvironment.getApplication(), Configs.SP_PDF_SIZE, "50.8*25.4");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_main_new_label).performClick();
        assertEquals(home.getString(R.string.label_unit_inch), text(home, R.id.tv_home_label_width_title));
        // 50.8 mm / 25.4 mm per inch = 2, and 25.4 / 25.4 = 1; the tolerance absorbs float
        // rounding.
        assertEquals(2f, Float.parseFloat(text(home, R.id.tv_home_label_width)), 1e-4f);
        assertEquals(1f, Float.parseFloat(text(home, R.id.tv_home_label_height)), 1e-4f);

        home.findViewById(R.id.tv_home_label_basic_determine).performClick();
        Intent rect = shadowOf(home).getNextStartedActivity();
        // Back to millimetres for the editor: 2 in × 25.4 = 50.8 mm and 1 in × 25.4 = 25.4 mm.
        assertEquals(50.8f, Float.parseFloat(rect.getStringExtra("labelWidth")), 1e-3f);
        assertEquals(25.4f, Float.parseFloat(rect.getStringExtra("labelHeight")), 1e-3f);

        // The circle preset is 50 mm whatever the unit.
        home.findViewById(R.id.iv_main_new_label).performClick();
        // Choosing the circle sets shape 1, and the extras then carry the 50 mm preset instead of
        // the saved 50.8*25.4 size.
        home.findViewById(R.id.rb_home_circle).performClick();
        home.findViewById(R.id.tv_home_label_basic_determine).performClick();
        Intent circle = shadowOf(home).getNextStartedActivity();
        assertEquals(1, circle.getIntExtra("labelShape", -1));
        assertEquals(50f, Float.parseFloat(circle.getStringExtra("labelWidth")), 1e-3f);
        assertEquals(50f, Float.parseFloat(circle.getStringExtra("labelHeight")), 1e-3f);
    }
}
