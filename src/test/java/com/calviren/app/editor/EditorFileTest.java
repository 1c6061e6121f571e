/*
 * Tests the label editor's file commands. Save writes a JSON file into the first template folder
 * and records its path in shared preferences. Save as asks for a folder and then a name, New
 * clears the label after a dialog, and Open starts TemplateActivity. Saves finish asynchronously,
 * so each one is wrapped in saved(), which waits on the toast and on the recorded path.
 */
package com.calviren.app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.calviren.app.TestHost;
import com.calviren.app.R;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.activity.TemplateActivity;
import com.calviren.app.configs.Configs;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.manager.TemplateManager;
import com.calviren.app.settings.TestUi;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J17: Save, Save as, New, Open, and Back with the save prompt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorFileTest {

    static File[] files(String folder) {
        // listFiles returns null for a missing folder, so a folder that was never written counts
        // as 0 files.
        File[] files = new File(Configs.labelPath + folder).listFiles();
        return files == null ? new File[0] : files;
    }

    /** Runs the step and waits until its save is done: "Saved" shown, the label holding the file it wrote. */
    static void saved(LabelEditActivity a, Runnable step) throws InterruptedException {
        // Cleared first, so a "Saved" toast from an earlier save cannot end the wait.
        ShadowToast.reset();
        step.run();
        TestHost.until("saved", () -> {
            String last = SharedPreferencesManager.getLabelNameFile(a);
            // The toast alone would also match a save already done; the recorded file's name must
            // also equal the label's current file.
            return a.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast())
                    && last != null && new File(last).getName().equals(a.getLabel_view().getCurrentLabelNameFile());
        });
    }

    @Test
    public void saveSaveAsNewAndOpen() throws Exception {
        LabelEditActivity a = EditorUi.open(null);
        EditorUi.insert(a, EditorUi.TEXT);
        saved(a, () -> EditorUi.label(a, EditorUi.SAVE));
        // The first template folder, where a plain Save of a new label writes.
        File[] saved = files(TemplateManager.templates[0]);
        assertEquals(1, saved.length);
        assertEquals(saved[0], new File(SharedPreferencesManager.getLabelNameFile(a)));
        // The inserted text control is present in the written JSON under the "textControl" key.
        assertTrue(FileUtils.readFileToString(saved[0], "utf8").contains("\"textControl\""));

        EditorUi.label(a, EditorUi.SAVE_AS); // folder list, then the name popup
        ListView folders = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 picks the second folder, so the copy must appear in templates[1]; getChildAt
        // needs the list laid out.
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        saved(a, () -> EditorUi.type("Copy1"));
        File[] copies = files(TemplateManager.templates[1]);
        assertEquals(1, copies.length);
        // The name typed in the popup is stored in the file as labelName.
        assertEquals("Copy1", new JSONObject(FileUtils.readFileToString(copies[0], "utf8")).getString("labelName"));

        saved(a, () -> EditorUi.label(a, EditorUi.SAVE)); // now saves over the copy, in its folder
        // Each folder still holds one file, so the second Save overwrote the copy instead of
        // adding a file.
        assertEquals(1, files(TemplateManager.templates[0]).length);
        assertEquals(1, files(TemplateManager.templates[1]).length);

        EditorUi.label(a, EditorUi.NEW);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the dialog is answered with its negative button, New must leave an empty label
        // named with R.string.no.
        EditorUi.idle();
        assertTrue(a.getLabel_view().getControls().isEmpty());
        assertEquals(a.getString(R.string.no), a.getLabel_view().getName());

        EditorUi.label(a, EditorUi.OPEN);
        // Open starts TemplateActivity and leaves a callback set on it for the chosen template.
        assertEquals(TemplateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(TemplateActivity.getOnItemClickCallback());
    }

    /**
     * Back on an unsaved label asks first: choosing again stays, Save saves and closes. The back
     * button calls finish(); so does the system Back on SDK 33+ (finishAfterTransition), which
     * Robolectric's ShadowActivity.onBackPressed short-cuts, so the test calls finish() for it.
     */
    @Test
    public void backAsksToSaveFirst() throws Exception {
        LabelEditActivity a = EditorUi.open(null);
        EditorUi.insert(a, EditorUi.TEXT);
        a.findViewById(R.id.tv_edit_back).performClick();
        // Choosing again_reflection closes the prompt and keeps the editor open.
        TestUi.pick(a.getString(R.string.again_reflection));
        assertFalse(a.isFinishing());

        // finish() on the unsaved label shows the save prompt instead of closing; the activity
        // finishes only after Save, which the wait below checks.
        a.finish();
        saved(a, () -> TestUi.pick(a.getString(R.string.save)));
        // The save from the prompt wrote one file into the first folder.
        assertEquals(1, files(TemplateManager.templates[0]).length);
        TestHost.until("closed", a::isFinishing);
    }
}
