/*
 * Drives TemplateActivity, opened from HomeActivity through the helpers in TemplateOpenTest, and
 * checks two pieces of state that outlive a screen: the selected keys in BigDataTransmission and
 * the system-template flag on RTApp. The first test covers picking and unpicking in the system
 * list, and OK refusing to go on with nothing picked. The second follows the flag through a system
 * pick, an own-label pick, opening the editor on a system template and then starting a new label
 * from Home.
 */
package com.calviren.app.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calviren.app.TestHost;
import com.calviren.app.R;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.activity.TemplateActivity;
import com.calviren.app.base.RTApp;
import com.calviren.app.fragment.TemplateSaveFragment;
import com.calviren.app.fragment.TemplateSystemFragment;
import com.calviren.app.utils.BigDataTransmission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The template screen's selection rules and the system-template index the editor reads. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSelectionTest {

    /**
     * Selected keys and the item-click callback are set through static calls, so they persist
     * between tests; clearing them first keeps an earlier test's picks out of the key list.
     */
    @Before
    public void forgetEarlierPicks() {
        BigDataTransmission.getKeys().clear();
        TemplateActivity.setOnItemClickCallback(null);
    }

    @Test
    public void aTapSelectsOneTemplateAgainClearsItAndOkNeedsOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TemplateActivity screen = TemplateOpenTest.openFromHome(home);
        // Switches to the system tab and taps the category at index 1, so that the template list
        // shows the templates whose keys the asserts name.
        screen.findViewById(R.id.rb_template_system).performClick();
        TemplateOpenTest.tap(TemplateOpenTest.list(screen, TemplateSystemFragment.class, R.id.rv_f_temp_selete), 1, R.id.tv_template_select_item);
        RecyclerView system = TemplateOpenTest.list(screen, TemplateSystemFragment.class, R.id.rlv_template);

        TemplateOpenTest.tap(system, 0, R.id.root);
        TemplateOpenTest.tap(system, 1, R.id.root);
        assertEquals(Collections.singletonList("7"), BigDataTransmission.getKeys()); // the later pick replaces the first
        // A second tap on the row that is already selected clears the selection, leaving the key
        // list empty.
        TemplateOpenTest.tap(system, 1, R.id.root);
        assertTrue(BigDataTransmission.getKeys().isEmpty());

        // With no key picked, OK only shows a toast: Home starts no activity and the template
        // screen stays open.
        screen.findViewById(R.id.tv_template_determine).performClick();
        assertEquals(screen.getString(R.string.str_select_file_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theSystemTemplateIndexLastsOnlyWhileAPickedSystemTemplateIsOpen() {
        // Saves one own label into default/ so that the own-templates list has exactly one row to
        // tap.
        LabelFiles.save("Crate", "60", "40", null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TemplateActivity screen = TemplateOpenTest.openFromHome(home);
        RecyclerView own = TemplateOpenTest.list(screen, TemplateSaveFragment.class, R.id.rlv_template);
        RecyclerView system = TemplateOpenTest.list(screen, TemplateSystemFragment.class, R.id.rlv_template);
        // The own list fills through an asynchronous listing, so the test waits for its single row
        // before tapping it.
        TestHost.until("own label listed", () -> own.getAdapter().getItemCount() == 1);

        // A system pick sets RTApp's flag, an own pick clears it, and a system pick sets it again
        // before OK is pressed.
        TemplateOpenTest.tap(system, 0, R.id.root);
        assertTrue(RTApp.getInstance().getIndexSYSTemplate());
        TemplateOpenTest.tap(own, 0, R.id.root); // an own pick is not a system template
        assertFalse(RTApp.getInstance().getIndexSYSTemplate());
        TemplateOpenTest.tap(system, 0, R.id.root);
        // OK with a system pick starts the editor from Home with the template key as the "key"
        // extra; row 0 is expected to be bk01.
        screen.findViewById(R.id.tv_template_determine).performClick();
        Intent bk01 = shadowOf(home).getNextStartedActivity();
        assertEquals("bk01", bk01.getStringExtra("key"));
        TemplateOpenTest.assertEditorOpens(bk01, "Basic bk01", 40, 2);
        // Opening the editor on that system template leaves the flag set.
        assertTrue(RTApp.getInstance().getIndexSYSTemplate());

        // The next label, a new one from Home's panel, is not a template any more.
        home.findViewById(R.id.iv_main_new_label).performClick();
        // Confirming the panel's basic label starts the editor without a template key. The flag is
        // read only after that editor has run through setup and teardown.
        home.findViewById(R.id.tv_home_label_basic_determine).performClick();
        Intent fresh = shadowOf(home).getNextStartedActivity();
        Robolectric.buildActivity(LabelEditActivity.class, fresh).setup().pause().stop().destroy();
        assertFalse(RTApp.getInstance().getIndexSYSTemplate());
    }
}
