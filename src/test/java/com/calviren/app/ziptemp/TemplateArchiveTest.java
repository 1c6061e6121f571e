/*
 * Exercises the template archive round trip under Robolectric. ZipActivity lists saved templates,
 * lets the user select them and name an archive, and shares the resulting .pkj. ImportTempActivity
 * picks a .pkj through FileListActivity and copies its templates back by cover or add. The export
 * helper writes the .pkj under Configs.zipPath and copies it to Configs.wxPath, the folder
 * FileListActivity searches. Lower-level tests call CompressUtils directly for broken archives,
 * entries leaving the target folder and passwords, and most steps wait through TestHost.until or
 * an idled main looper because the app works asynchronously.
 */
package com.calviren.app.ziptemp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calviren.app.TestHost;
import com.calviren.app.R;
import com.calviren.app.configs.Configs;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.manager.TemplateManager;
import com.calviren.app.utils.JsonTemplateUtil;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** J29-J30: template archives: ZipActivity exports .pkj files, ImportTempActivity (with FileListActivity) imports them. */
@RunWith(RobolectricTestRunner.class)
public class TemplateArchiveTest {
    /**
     * Application context for SharedPreferencesManager and for building intents to
     * FileListActivity.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs before each test: TestHost installs a fresh FileProvider, which can throw
        // reflective errors (hence the throws clause), and external storage is reported as
        // mounted.
        TestHost.freshFileProvider();
        // FileListActivity only searches mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void selectedTemplatesAreExportedToAPkjAndShared() throws Exception {
        // Two templates in default/; their file names become entry names inside the archive.
        File a = template(TemplateManager.default_, "aaaa1111");
        File b = template(TemplateManager.default_, "bbbb2222");
        ZipActivity zip = Robolectric.buildActivity(ZipActivity.class).setup().get();
        // View holders exist only after layout, so the test waits for both rows to be laid out
        // before clicking, and it looks the list up again on each pass.
        shownTemplates(zip, 2);
        for (int i = 0; i < 2; i++) {
            shownTemplates(zip, 2).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_label_select).performClick();
        }
        // The export button is shown up to Android 8.1 only; its handler is reached the same way.
        zip.findViewById(R.id.tv_zip_zip).performClick();
        // The name typed into the popup becomes both the folder under Configs.zipPath and the .pkj
        // file name: "pack" gives pack/pack.pkj.
        nameArchive("pack");

        Intent[] chooser = new Intent[1];
        // The share sheet starts asynchronously. The array slot carries the started chooser out of
        // the lambda, and its EXTRA_INTENT is the ACTION_SEND intent that holds the archive as
        // EXTRA_STREAM.
        TestHost.until("share sheet", () -> (chooser[0] = shadowOf(zip).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().endsWith("/pack/pack.pkj"));

        // Entries come back sorted by name: each template under its own file name, plus
        // index.json, all inside a folder named after the archive.
        TreeMap<String, String> entries = read(new File(Configs.zipPath + "pack/pack.pkj"));
        assertEquals(Arrays.asList("pack/aaaa1111", "pack/bbbb2222", "pack/index.json"), new java.util.ArrayList<>(entries.keySet()));
        assertEquals(FileUtils.readFileToString(a, "utf8"), entries.get("pack/aaaa1111"));
        String index = entries.get("pack/index.json");
        // index.json holds one object per template, mapping its folder to its file name; both
        // objects must appear, in either order.
        assertTrue(index, index.contains("{\"default\":\"aaaa1111\"}") && index.contains("{\"default\":\"bbbb2222\"}"));
    }

    @Test
    public void selectAllAsksForANameAndDeleteForgetsTheRememberedAndPickedFile() throws Exception {
        File a = template(TemplateManager.default_, "aaaa1111");
        template(TemplateManager.default_, "bbbb2222");
        // The editor remembers the file it saved as a full path (folder + "/" + name).
        SharedPreferencesManager.saveLabelNameFile(app, Configs.labelPath + TemplateManager.default_ + "/" + "/aaaa1111");
        // ZipActivity is opened after the remembered path is stored, so the later delete has that
        // path to compare against.
        ZipActivity zip = Robolectric.buildActivity(ZipActivity.class).setup().get();
        RecyclerView list = shownTemplates(zip, 2);

        // Select all marks every row and opens the naming popup straight away; the rows are laid
        // out again before their icons are read.
        zip.findViewById(R.id.tv_zip_all).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        shownTemplates(zip, 2);
        for (int i = 0; i < 2; i++) {
            ImageView icon = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_label_select);
            // Each select icon must have been created from the selected mipmap, which shows that
            // both rows were marked.
            assertEquals(R.mipmap.button_select, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // The popup is closed without a name, so the delete is tried while both rows are still
        // selected.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // The row is found by its caption, so the test does not depend on listing order.
        int row = position(list, "aaaa1111");
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_label_delete).performClick();
        // Confirming the delete dialog removes the file and shrinks the list to one row. It also
        // clears the remembered label file, because that path named the deleted template.
        press(DialogInterface.BUTTON_POSITIVE);
        shownTemplates(zip, 1);
        assertFalse(a.exists());
        assertNull(SharedPreferencesManager.getLabelNameFile(app));

        // The deleted template was picked by select all; the archive made next leaves it out.
        zip.findViewById(R.id.tv_zip_zip).performClick();
        nameArchive("left");
        // Waiting for the share intent marks the end of the export before the archive is read
        // back.
        TestHost.until("share sheet", () -> shadowOf(zip).getNextStartedActivity() != null);
        String index = read(new File(Configs.zipPath + "left/left.pkj")).get("left/index.json");
        assertEquals("[{\"default\":\"bbbb2222\"}]", index);
    }

    @Test
    public void importRestoresTemplatesByCoverAndAdd() throws Exception {
        File a = template(TemplateManager.default_, "aaaa1111");
        File b = template(TemplateManager.default_, "bbbb2222");
        // The archive is built with the export helper, and both originals are deleted, so
        // ZipActivity starts empty and every later file comes from the import.
        File pkj = export("pack", a, b);
        a.delete();
        b.delete();
        ZipActivity zip = Robolectric.buildActivity(ZipActivity.class).setup().get();
        shownTemplates(zip, 0);

        // The positive button is cover: files return under the archive's names, giving two
        // templates.
        importThroughZipActivity(zip, pkj, DialogInterface.BUTTON_POSITIVE);
        shownTemplates(zip, 2);
        assertEquals(Arrays.asList("aaaa1111", "bbbb2222"), names(a.getParentFile()));

        // The negative button is add: importing the same archive again keeps the two files and
        // adds copies with "1" appended, so aaaa1111 gains aaaa11111 and the count reaches four.
        importThroughZipActivity(zip, pkj, DialogInterface.BUTTON_NEGATIVE);
        shownTemplates(zip, 4);
        assertEquals(Arrays.asList("aaaa1111", "aaaa11111", "bbbb2222", "bbbb22221"), names(a.getParentFile()));
    }

    @Test
    public void importCopiesOnlyTheTickedCategories() throws Exception {
        File a = template(TemplateManager.default_, "aaaa1111");
        // The templates lie in different folders, default and twenty, so the archive's index holds
        // two categories.
        File b = template(TemplateManager.twenty, "bbbb2222");
        File pkj = export("two", a, b);
        a.delete();
        b.delete();
        // Cover copies under the archive's names, add under the names with "1".
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // Each pass opens a fresh ImportTempActivity on the same archive, first with cover and
            // then with add.
            ImportTempActivity imp = Robolectric.buildActivity(ImportTempActivity.class).setup().get();
            chooseArchive(imp, pkj);
            imp.findViewById(R.id.btn_update).performClick();

            AlertDialog categories = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView rows = categories.getListView();
            // The category dialog's rows fill in after it shows, so the test waits for both
            // categories.
            TestHost.until("categories listed", () -> rows.getChildCount() == 2);
            for (int i = 0; i < rows.getCount(); i++) {
                // Rows are labelled with the folder name followed by a colon. As the final asserts
                // show, rows start ticked, and clicking the twenty row leaves only default to be
                // copied.
                if (rows.getItemAtPosition(i).toString().startsWith(TemplateManager.twenty + ":")) {
                    rows.performItemClick(null, i, i);
                }
            }
            press(button);
            // Even without ZipActivity as the caller, the import finishes with RESULT_OK and a
            // "result" extra of importTemp.
            assertEquals(Activity.RESULT_OK, shadowOf(imp).getResultCode());
            assertEquals("importTemp", shadowOf(imp).getResultIntent().getStringExtra("result"));
        }
        // Cover restored default's file under its own name and add wrote a copy with "1" appended.
        // Neither pass wrote anything from twenty.
        assertTrue(a.exists() && new File(a.getPath() + "1").exists());
        assertFalse(b.exists() || new File(b.getPath() + "1").exists());
    }

    @Test
    public void badArchivesAreRefused() throws Exception {
        // Unzip targets the out folder under Configs.zipPath, while the input archives live in
        // Configs.wxPath.
        File dest = new File(Configs.zipPath, "out");
        File bad = new File(Configs.wxPath, "bad.pkj");
        FileUtils.writeStringToFile(bad, "not a zip", "utf8");
        try {
            // Plain text saved under a .pkj name: unzip must throw ZipException rather than return
            // files.
            CompressUtils.unzip(bad.getPath(), dest.getPath(), null);
            fail("a broken archive unzipped");
        } catch (ZipException expected) {
        }
        // An entry that climbs out of the target folder stops the whole archive.
        File slip = new File(Configs.wxPath, "slip.pkj");
        // The archive holds a normal entry first, then an entry whose name goes up one folder.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(slip))) {
            out.putNextEntry(new ZipEntry("ok.txt"));
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write(1);
        }
        try {
            CompressUtils.unzip(slip.getPath(), dest.getPath(), null);
            fail("zip slip unzipped");
        } catch (ZipException expected) {
        }
        // Even ok.txt, which comes before the bad entry, is absent, so entry names are checked
        // before anything is written.
        assertFalse(new File(Configs.zipPath, "evil.txt").exists());
        assertFalse(new File(dest, "ok.txt").exists());

        // An archive with no index.json: no category choice, and the progress dialog closes.
        File noIndex = new File(Configs.wxPath, "noindex.pkj");
        // One entry and no index.json, so the import has no categories to offer.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(noIndex))) {
            out.putNextEntry(new ZipEntry("aaaa1111"));
            out.write(1);
        }
        ImportTempActivity imp = Robolectric.buildActivity(ImportTempActivity.class).setup().get();
        chooseArchive(imp, noIndex);
        imp.findViewById(R.id.btn_update).performClick();
        ShadowLooper.idleMainLooper(); // the dialog's own adding is posted
        // The test passes once no CustomProcessDialog fragment is left and the screen has not
        // finished, showing that no result ended the import.
        TestHost.until("progress closed", () -> imp.getFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof CustomProcessDialog));
        assertFalse(imp.isFinishing());
    }

    @Test
    public void fileListKeepsItsOrderAndNeedsNoType() throws Exception {
        // Three archives under Configs.wxPath for the file list to find.
        for (String name : new String[]{"1.pkj", "2.pkj", "3.pkj"}) {
            FileUtils.writeStringToFile(new File(Configs.wxPath, name), name, "utf8");
        }
        // The first visit refreshes, so its search sees the files just written. Later visits are
        // compared with it as plain text, one path per line.
        String first = filesOf(browse(new Intent(app, FileListActivity.class).putExtra("type", "app"), true));
        assertTrue(first, first.contains("3.pkj"));
        String again = filesOf(browse(new Intent(app, FileListActivity.class).putExtra("type", "app"), false));
        assertEquals(first, again);
        // Without a type nothing is searched; the screen still settles with the list it has.
        assertEquals(first, filesOf(browse(new Intent(app, FileListActivity.class), false)));

        // Storage read once the user grants it (here: a file that comes after the first search) is searched again.
        FileListActivity files = browse(new Intent(app, FileListActivity.class).putExtra("type", "app"), false);
        // This file appears only after the earlier searches, so finding it proves that a new
        // search ran.
        FileUtils.writeStringToFile(new File(Configs.wxPath, "4.pkj"), "4", "utf8");
        // Request code 0, with grant result 0 (PackageManager.PERMISSION_GRANTED) for reading
        // storage.
        files.onRequestPermissionsResult(0, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        TestHost.until("search after the grant", () -> filesOf(files).contains("4.pkj"));
    }

    @Test
    public void aPasswordEncryptsWithAesAndTheSamePasswordUnzips() throws Exception {
        File a = template(TemplateManager.default_, "aaaa1111");
        // CompressUtils.zip packs the folder holding the template with a password and returns the
        // archive's path, created in Configs.wxPath.
        String pkj = CompressUtils.zip(a.getParent(), Configs.wxPath, "secret");
        // zip4j's own reader lists the headers; every file entry, with directories skipped, must
        // use AES.
        for (Object header : new net.lingala.zip4j.core.ZipFile(pkj).getFileHeaders()) {
            if (!((FileHeader) header).isDirectory()) {
                assertEquals(Zip4jConstants.ENC_METHOD_AES, ((FileHeader) header).getEncryptionMethod());
            }
        }
        // Unzipping with the same password returns the extracted files, and the first one is
        // compared with the template's text.
        File[] out = CompressUtils.unzip(pkj, Configs.zipPath + "out", "secret");
        assertEquals(FileUtils.readFileToString(a, "utf8"), FileUtils.readFileToString(out[0], "utf8"));
    }

    @Test
    public void aSuffixWalkFromAFileFindsNothing() throws Exception {
        File pkj = new File(Configs.wxPath, "1.pkj");
        FileUtils.writeStringToFile(pkj, "1", "utf8");
        // getSuffixFile is given a file path rather than a folder, and it collects nothing, even
        // though that file ends in .pkj.
        assertTrue(com.calviren.app.ziptemp.FileUtils.getInstance().getSuffixFile(new java.util.ArrayList<>(), pkj.getPath(), ".pkj").isEmpty());
    }

    /** A saved template as the editor writes it: JSON with a name, size and preview, in Configs.labelPath + folder. */
    private static File template(String folder, String name) throws Exception {
        // Minimal template JSON with labelName, width and height given as strings ("40" and "30"),
        // and an empty labelViewBack.
        File file = new File(Configs.labelPath + folder, name);
        FileUtils.writeStringToFile(file, "{\"labelName\":\"" + name + "\",\"width\":\"40\",\"height\":\"30\",\"labelViewBack\":\"\"}", "utf8");
        return file;
    }

    /** Exports with the app's own export step and leaves the .pkj where FileListActivity looks (Configs.wxPath). */
    private static File export(String name, File... templates) throws Exception {
        // getZipHeadJson reports success through a callback. The reference stays null until that
        // callback fires, which the wait relies on.
        AtomicReference<Boolean> status = new AtomicReference<>();
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (File t : templates) {
            keys.add(t.getAbsolutePath());
        }
        // The output folder is Configs.zipPath plus the archive name, and the .pkj inside it takes
        // the same name, for example two/two.pkj.
        JsonTemplateUtil.getZipHeadJson(keys, Configs.zipPath + name + "/", status::set);
        TestHost.until("export", () -> status.get() != null);
        assertTrue(status.get());
        File pkj = new File(Configs.wxPath, name + ".pkj");
        FileUtils.copyFile(new File(Configs.zipPath + name + "/" + name + ".pkj"), pkj);
        return pkj;
    }

    /** ZipActivity's import button (shown up to Android 8.1), the import itself, and its answer back to ZipActivity. */
    private void importThroughZipActivity(ZipActivity zip, File pkj, int button) throws Exception {
        // The import button starts ImportTempActivity for a result with request code 101, and the
        // test builds that activity itself from the recorded intent.
        zip.findViewById(R.id.tv_template_determine).performClick();
        ShadowActivity.IntentForResult started = shadowOf(zip).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        ImportTempActivity imp = Robolectric.buildActivity(ImportTempActivity.class, started.intent).setup().get();
        chooseArchive(imp, pkj);
        imp.findViewById(R.id.btn_update).performClick();
        // With ZipActivity as the caller, pressing cover or add finishes the import screen and
        // shows the completion toast.
        press(button);
        assertTrue(imp.isFinishing());
        assertEquals(zip.getString(R.string.str_import_is_complete), ShadowToast.getTextOfLatestToast());
        // The import's result is handed back manually; afterwards the callers expect ZipActivity's
        // list to show the imported templates.
        shadowOf(zip).receiveResult(started.intent, shadowOf(imp).getResultCode(), shadowOf(imp).getResultIntent());
    }

    /** Browse: FileListActivity lists the .pkj files under Configs.wxPath; tapping one hands its path back. */
    private void chooseArchive(ImportTempActivity imp, File pkj) throws Exception {
        // Browse starts FileListActivity for a result; the test opens that activity from the
        // recorded intent and refreshes its search.
        imp.findViewById(R.id.btn_browse).performClick();
        ShadowActivity.IntentForResult browse = shadowOf(imp).getNextStartedActivityForResult();
        FileListActivity files = browse(browse.intent, true);
        ListView list = files.findViewById(R.id.lv_files);
        // Rows hold full path strings, so the archive's row is found by comparing its path.
        int row = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (pkj.getPath().equals(list.getItemAtPosition(i))) {
                row = i;
            }
        }
        list.performItemClick(null, row, row);
        assertTrue(files.isFinishing());
        // The chosen path travels back through the result and must then appear in tv_filepath.
        shadowOf(imp).receiveResult(browse.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertEquals(pkj.getPath(), ((TextView) imp.findViewById(R.id.tv_filepath)).getText().toString());
    }

    /** Opens the file list and waits for its search; refresh searches again (the list is kept between visits). */
    private static FileListActivity browse(Intent intent, boolean refresh) throws Exception {
        // The adapter is set once the search finishes, so a non-null adapter marks the first
        // search as done.
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
        ListView list = files.findViewById(R.id.lv_files);
        TestHost.until("file search", () -> list.getAdapter() != null);
        if (refresh) {
            // A refresh installs a new adapter, and the wait compares it by identity with the old
            // one to see the second search finish.
            Object before = list.getAdapter();
            files.findViewById(R.id.btn_refresh).performClick();
            TestHost.until("file search again", () -> list.getAdapter() != before);
        }
        return files;
    }

    /**
     * Joins the rows one per line, so that two visits can be compared as plain strings.
     */
    private static String filesOf(FileListActivity files) {
        ListView list = files.findViewById(R.id.lv_files);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            s.append(list.getItemAtPosition(i)).append('\n');
        }
        return s.toString();
    }

    /** A button of the latest alert dialog; the dialog runs its listener from the main looper. */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Without this idle, the effects of the press would not yet be visible to the caller's
        // next assert.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Types the name into the latest popup window, the naming popup ZipActivity opened, and
     * confirms it.
     */
    private static void nameArchive(String name) {
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_pop)).setText(name);
        pop.findViewById(R.id.determine).performClick();
    }

    /** Waits until ZipActivity lists that many templates, laid out (at least the first two on screen). */
    private static RecyclerView shownTemplates(ZipActivity zip, int count) throws InterruptedException {
        RecyclerView list = zip.findViewById(R.id.rlv_template);
        // Three conditions: the adapter count, at least min(count, 2) laid-out children and no
        // layout pending. Count 0 needs no children and count 4 needs two, which lets
        // findViewHolderForAdapterPosition work for the first rows.
        TestHost.until(count + " templates shown", () -> list.getAdapter().getItemCount() == count
                && list.getChildCount() >= Math.min(count, 2) && !list.isLayoutRequested());
        return list;
    }

    /**
     * Matches the caption by prefix, so aaaa1111 would also match aaaa11111, and the first row in
     * adapter order wins. Throws AssertionError when no row matches.
     */
    private static int position(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView caption = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_label_name);
            if (caption.getText().toString().startsWith(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    private static java.util.List<String> names(File dir) {
        // dir.list() gives no set order, so the names are sorted; the fixed-size list from
        // Arrays.asList can still be sorted in place.
        java.util.List<String> names = Arrays.asList(dir.list());
        Collections.sort(names);
        return names;
    }

    /**
     * Reads every file entry as UTF-8 text keyed by entry name and skips directory entries. The
     * TreeMap keeps keys sorted, so callers can compare the key list directly.
     */
    private static TreeMap<String, String> read(File zip) throws Exception {
        TreeMap<String, String> entries = new TreeMap<>();
        try (ZipFile file = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> e = file.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                if (!entry.isDirectory()) {
                    entries.put(entry.getName(), new String(org.apache.commons.io.IOUtils.toByteArray(file.getInputStream(entry)), StandardCharsets.UTF_8));
                }
            }
        }
        return entries;
    }
}
