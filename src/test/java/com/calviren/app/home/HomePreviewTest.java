/*
 * Saves a label file with LabelFiles and checks that Home previews it and shows its name. A tap on
 * the preview opens the label in the editor with the storage flag set, where the same name, size
 * and single control come back. The second test saves a label before setting inch mode and a size,
 * then checks that the new-label panel still reads those settings.
 */
package com.calviren.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calviren.app.TestHost;
import com.calviren.app.R;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.configs.Configs;
import com.calviren.app.template.LabelFiles;
import com.calviren.app.utils.SPUtils;
import com.calviren.app.view.LabelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** J2: the last saved label on Home, and what Home reads while one is saved. */
@RunWith(RobolectricTestRunner.class)
public class HomePreviewTest {

    @Test
    public void theLastSavedLabelIsShownAndATapOpensItInTheEditor() {
        File saved = LabelFiles.save("Crate", "60", "40", null);
        // Saved labels go into the default folder under labelPath.
        assertEquals(new File(Configs.labelPath + "default"), saved.getParentFile());
        // Each base path must end in a slash because paths are built by plain concatenation, as in
        // labelPath + "default" above; the path doubles as the failure message.
        for (String path : new String[]{Configs.root, Configs.labelPath, Configs.zipPath, Configs.wxPath, Configs.crashPath}) {
            assertTrue(path, path.endsWith("/") && new File(path).isDirectory());
        }

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LabelView preview = home.findViewById(R.id.label_view);
        // Waits instead of asserting at once; the saved label appears as a single control in the
        // preview.
        TestHost.until("preview loaded", () -> preview.getControls().size() == 1);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals("Crate", HomeNewLabelTest.text(home, R.id.tv_main_label_name));

        preview.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LabelEditActivity.class.getName(), next.getComponent().getClassName());
        // The editor built from this intent then shows the stored label's name and size, not a
        // blank label.
        assertTrue(next.getBooleanExtra("isGetStorage", false));
        LabelEditActivity editor = Robolectric.buildActivity(LabelEditActivity.class, next).setup().get();
        LabelView label = editor.findViewById(R.id.label_view);
        TestHost.until("editor loaded the saved label", () -> label.getControls().size() == 1);
        assertEquals("Crate", label.getName());
        assertEquals(60f, label.getLabelWidth(), 0.01f);
        assertEquals(40f, label.getLabelHeight(), 0.01f);
    }

    @Test
    public void settingsAreReadWhileALabelIsSaved() {
        LabelFiles.save("Crate", "60", "40", null);
        SPUtils.put(RuntimeEnvironment.getApplication(), Configs.SP_UNIT_LENGTH, 1);
        // Width and height are the reverse of the new-label test's, so the 1 by 2 inch result
        // shows they are not swapped.
        SPUtils.put(RuntimeEnvironment.getApplication(), Configs.SP_PDF_SIZE, "25.4*50.8");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_main_new_label).performClick();
        assertEquals(home.getString(R.string.label_unit_inch), HomeNewLabelTest.text(home, R.id.tv_home_label_width_title));
        assertEquals(1f, Float.parseFloat(HomeNewLabelTest.text(home, R.id.tv_home_label_width)), 1e-4f);
        assertEquals(2f, Float.parseFloat(HomeNewLabelTest.text(home, R.id.tv_home_label_height)), 1e-4f);
    }
}
