/*
 * Checks TemplateManager's two listing paths under Robolectric. getTempleStringList reads label
 * files from a folder under Configs.labelPath and answers through a callback, while
 * getTemplateSystem returns one category's built-in templates directly. The folder helper turns
 * the callback into a return value: it stores the list in an AtomicReference and polls with
 * TestHost.until. Each test also expects a selected entry's text in BigDataTransmission under its
 * key, which is the file path for own labels and the bare template key for system ones.
 */
package com.calviren.app.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calviren.app.TestHost;
import com.calviren.app.R;
import com.calviren.app.configs.Configs;
import com.calviren.app.manager.TemplateManager;
import com.calviren.app.model.TempTranModel;
import com.calviren.app.utils.BigDataTransmission;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** TemplateManager's listings: own labels per folder, system templates per category. */
@RunWith(RobolectricTestRunner.class)
public class TemplateManagerTest {
    /**
     * Context passed to TemplateManager.getInstance and used to read the app's resources and
     * assets.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Lists one folder and blocks until the callback fires. The path is Configs.labelPath plus the
     * folder name plus a trailing slash, and keys names the entries to mark as selected. Because
     * the reference starts as null, the wait ends on any delivered list, an empty one included.
     */
    private List<TempTranModel> listFolder(String folder, List<String> keys) {
        AtomicReference<List<TempTranModel>> got = new AtomicReference<>();
        TemplateManager.getInstance(app).getTempleStringList(Configs.labelPath + folder + "/", got::set, keys);
        TestHost.until("folder listed", () -> got.get() != null);
        return got.get();
    }

    @Test
    public void aFolderListsItsLabelsSkipsABadFileAndMarksTheSelectedOne() throws Exception {
        File dir = new File(Configs.labelPath + TemplateManager.thirty);
        String label = TemplateManager.getInstance(app).getFromAssets(app, "en/2"); // a label in the app's format
        File good = new File(dir, "good");
        FileUtils.writeStringToFile(good, label, StandardCharsets.UTF_8);
        // Truncated JSON: the listing is expected to drop this file rather than fail, so only one
        // model comes back.
        FileUtils.writeStringToFile(new File(dir, "bad"), "{\"labelName\":", StandardCharsets.UTF_8);

        // Only good's absolute path is passed as a key, which is why the single listed model is
        // expected to be selected.
        List<TempTranModel> list = listFolder(TemplateManager.thirty, Collections.singletonList(good.getAbsolutePath()));
        assertEquals(1, list.size());
        TempTranModel model = list.get(0);
        // Name and size come from the asset's JSON, so these expected values hold only for that
        // asset.
        assertEquals("Shelf 2", model.getName());
        assertEquals(50, model.getWidth());
        assertEquals(30, model.getHeight());
        assertTrue(model.isSelect());
        // Listing a selected file also stores its full text in BigDataTransmission under that same
        // path key.
        assertEquals(label, BigDataTransmission.get(good.getAbsolutePath()));
    }

    @Test
    public void anEmptyOrMissingFolderListsNothing() {
        // mkdirs returning true proves the folder did not exist before, so the first listing is of
        // a folder that exists but is empty.
        assertTrue(new File(Configs.labelPath + TemplateManager.forty).mkdirs());
        assertTrue(listFolder(TemplateManager.forty, Collections.<String>emptyList()).isEmpty());
        // The second case starts with no folder at all, and the listing must still return an empty
        // list rather than fail.
        assertFalse(new File(Configs.labelPath + TemplateManager.fifty).exists());
        assertTrue(listFolder(TemplateManager.fifty, Collections.<String>emptyList()).isEmpty());
        assertTrue(new File(Configs.labelPath + TemplateManager.fifty).isDirectory()); // made on first use
    }

    @Test
    public void everySystemCategoryListsItsTemplates() throws Exception {
        TemplateManager manager = TemplateManager.getInstance(app);
        // Expected template count for each category index, in the order of arr_templet_group. The
        // next assert ties that array's length to this table, so adding a category fails here
        // first.
        int[] counts = {1, 4, 3, 3, 1, 2, 3, 1, 2, 1, 1, 1, 8};
        assertEquals(counts.length, app.getResources().getStringArray(R.array.arr_templet_group).length);
        for (int level = 0; level < counts.length; level++) {
            // Key "9" is passed as the only selected key for every category, so in each list only
            // a model whose key is "9" may be selected.
            List<TempTranModel> list = manager.getTemplateSystem(app, Arrays.asList("9"), level);
            assertEquals("category " + level, counts[level], list.size());
            for (TempTranModel model : list) {
                assertTrue(model.getName() != null && model.getWidth() > 0 && model.getLabelViewBack() != null);
                assertEquals(model.getKey().equals("9"), model.isSelect());
            }
        }
        // The selected system template's text is expected in BigDataTransmission under its bare
        // key, equal to the asset read from en/9.
        assertEquals(manager.getFromAssets(app, "en/9"), BigDataTransmission.get("9"));
    }
}
