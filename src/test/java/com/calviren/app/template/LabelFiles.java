package com.calviren.app.template;

import android.content.Context;
import android.content.Intent;

import com.calviren.app.TestHost;
import com.calviren.app.R;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.configs.Configs;
import com.calviren.app.control.TextControl;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.utils.JsonTemplateUtil;
import com.calviren.app.view.LabelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Saved labels for the Home and template tests, written by the editor's own save code. */
public final class LabelFiles {
    private LabelFiles() {}

    /**
     * Opens the editor on a new label (as Home's panel does), adds one text control and saves it:
     * into default/ with the editor's Save when folder is null, else into that template folder as
     * Save-as does. Returns the file the app recorded as the last saved label.
     */
    public static File save(String name, String width, String height, String folder) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LabelEditActivity.class).putExtra("labelName", name)
                .putExtra("labelWidth", width).putExtra("labelHeight", height);
        ActivityController<LabelEditActivity> controller = Robolectric.buildActivity(LabelEditActivity.class, intent).setup();
        LabelEditActivity editor = controller.get();
        // Lets the editor's posted start-up work run before the label view is used.
        ShadowLooper.idleMainLooper();
        LabelView label = editor.findViewById(R.id.label_view);
        label.addControl(new TextControl(label, editor, name));
        // Clears the record first, so the wait below only ends for this save.
        SharedPreferencesManager.saveLabelNameFile(app, null);
        if (folder == null) {
            label.save();
        } else {
            // The folder path ends with "/", the same form that Save-as passes.
            JsonTemplateUtil.save(editor, label, Configs.labelPath + folder + "/", null);
        }
        // Saving may finish after the call returns; the recorded path shows that it is done.
        TestHost.until("label saved", () -> SharedPreferencesManager.getLabelNameFile(app) != null);
        controller.pause().stop().destroy(); // leaves the app's event bus
        return new File(SharedPreferencesManager.getLabelNameFile(app));
    }
}
