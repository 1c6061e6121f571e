/*
 * Tests the rules the label editor rests on, mostly straight through control and factory methods
 * rather than taps. The rules covered are a full save and reload, line spacing, paper pictures on
 * load, the height cap of a scrolling list, barcode check digits, unit conversion, hit tests on
 * rotated controls, and the stepping of number and file sequences. Save and load run
 * asynchronously, so those tests poll with TestHost.until before asserting. The tests share no
 * state except preferences written through SPUtils.
 */
package com.calviren.app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calviren.app.TestHost;
import com.calviren.app.R;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.beans.FontBean;
import com.calviren.app.configs.Configs;
import com.calviren.app.control.BaseControl;
import com.calviren.app.control.BitmapControl;
import com.calviren.app.control.DataControl;
import com.calviren.app.control.LineControl;
import com.calviren.app.control.QcControl;
import com.calviren.app.control.QrControl;
import com.calviren.app.control.RectangleControl;
import com.calviren.app.control.TextControl;
import com.calviren.app.factory.ContentChangeSerializeFactory;
import com.calviren.app.factory.FileChangeSerializeFactory;
import com.calviren.app.factory.SerializeBase;
import com.calviren.app.manager.ImageManager;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.utils.SPUtils;
import com.calviren.app.view.LabelView;
import com.calviren.app.view.ScrollListView;
import com.calviren.app.view.background.BitmapPaperBackground;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The rules the label rests on: save and load, check digits, units, hit tests, sequences. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelRulesTest {
    /**
     * Holds the lines files read by the file sequences.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A label with every kind of control, each with non-default properties, comes back as it was saved. */
    @Test
    public void saveAndLoadKeepEveryControlAndProperty() throws Exception {
        LabelEditActivity a = EditorUi.open(null);
        LabelView label = a.getLabel_view();
        // Six kinds are inserted through the grid; the bitmap control added later makes seven
        // controls.
        for (int item : new int[]{EditorUi.TEXT, EditorUi.BARCODE, EditorUi.QR, EditorUi.LINE, EditorUi.RECTANGLE, EditorUi.DATE}) {
            EditorUi.insert(a, item);
        }
        TextControl text = (TextControl) label.getControls().get(0);
        // Uses the local font at index 1 and attaches its typeface first, so the text can draw
        // with it. The reloaded text is expected to report font id 1.
        FontBean serif = PrintManager.getInstance(a).getLocalFonts().get(1);
        serif.setTypeface(PrintManager.getInstance(a).getTypeface(serif.getName()));
        text.setBold(true);
        text.setItalic(true);
        text.setUnderline(true);
        text.setStrikeThru(true);
        text.setFont(serif);
        text.setSHOW_TYPE(text.CENTER);
        text.changTextSize(30);
        // Five word-space steps; the reloaded text is expected at 0.06.
        for (int i = 0; i < 5; i++) text.addWordSpace();
        text.changSpacingByDouble(1.5f);
        text.setIncrementSN(true);
        text.changContent("4242");
        // Base 4242, step 2, count 3 gives the texts 4242, 4244, 4246 once contentChang() builds
        // them.
        ContentChangeSerializeFactory numbers = new ContentChangeSerializeFactory();
        numbers.setBase(4242);
        numbers.setAmount(2);
        numbers.setNumber(3);
        numbers.contentChang();
        text.setSerializeBase(numbers);
        QcControl bar = (QcControl) label.getControls().get(1);
        bar.changContent("590123412345");
        // Twelve digits given as EAN_13 gain the check digit, becoming 5901234123457, as the
        // reload expects.
        bar.setCurrentType("EAN_13");
        bar.changTextPosition(QcControl.TOP);
        bar.changTextAlign(QcControl.TEXT_RIGHT);
        bar.changTypeFaceSize(30);
        bar.addWordSpace();
        QrControl qr = (QrControl) label.getControls().get(2);
        qr.changLever(1);
        qr.setCurrentType("DATA_MATRIX");
        FileChangeSerializeFactory codes = new FileChangeSerializeFactory();
        File lines = tmp.newFile("codes.txt");
        FileUtils.writeStringToFile(lines, "A\nB\n", "utf8");
        // Reads the file's lines, A and B, as the sequence values.
        codes.fileChang(lines);
        qr.setSerializeBase(codes);
        ((LineControl) label.getControls().get(3)).changPositionToV(true);
        label.getControls().get(4).changRotate(90);
        Bitmap red = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Added through addControl and not through the grid, with a 30 by 30 all-red picture.
        label.addControl(new BitmapControl(label, a, red));
        label.setName("Round");
        label.setPrintfConcentration(150);
        label.setDrawCircle(true);
        // Saving runs in the background; the file name becomes non-null once it is done.
        label.save();
        TestHost.until("saved", () -> label.getCurrentLabelNameFile() != null);

        // A second activity loads the saved file by path, so all state below comes from the file
        // and not from memory.
        LabelEditActivity b = EditorUi.open(new Intent().putExtra("filePath", SharedPreferencesManager.getLabelNameFile(a)));
        LabelView loaded = b.getLabel_view();
        TestHost.until("loaded", () -> loaded.getControls().size() == 7);
        assertEquals("Round", loaded.getName());
        assertEquals(150, loaded.getPrintfConcentration());
        assertTrue(loaded.isDrawCircle());
        Map<Class<?>, BaseControl> back = new HashMap<>();
        // Keyed by exact class, which works because each of the seven controls has a different
        // class; a second control of one class would overwrite the first.
        for (BaseControl c : loaded.getControls()) back.put(c.getClass(), c);
        for (BaseControl c : label.getControls()) {
            BaseControl l = back.get(c.getClass());
            String kind = c.getClass().getSimpleName();
            // Positions and sizes must come back within 0.05 of the values before saving.
            assertEquals(kind, c.getTrueLeft(), l.getTrueLeft(), 0.05f);
            assertEquals(kind, c.getTrueTop(), l.getTrueTop(), 0.05f);
            assertEquals(kind, c.getTrueW(), l.getTrueW(), 0.05f);
            assertEquals(kind, c.getTrueH(), l.getTrueH(), 0.05f);
            assertEquals(kind, c.getRotate(), l.getRotate(), 0);
            assertEquals(kind, c.getName(), l.getName());
        }
        TextControl t = (TextControl) back.get(TextControl.class);
        assertEquals(Arrays.asList(true, true, true, true, text.CENTER, 30f, 0.06f, 1, true),
                Arrays.asList(t.isBold(), t.isItalic(), t.isUnderline(), t.isStrikeThru(), t.getSHOW_TYPE(), t.getTEXT_SIZE(), t.getWORD_SPACE(), t.getFontID(), t.isIncrementSN()));
        assertEquals(numbers.getTexts(), t.getSerializeBase().getTexts());
        // The loaded width is compared only after re-measuring, since the letter spacing takes
        // effect in the paint.
        t.changContent("4242"); // measured again: the letter spacing is in the paint
        assertEquals(text.getW(), t.getW(), 0.01f);
        QcControl b2 = (QcControl) back.get(QcControl.class);
        assertEquals(Arrays.asList("5901234123457", "EAN_13", QcControl.TOP, QcControl.TEXT_RIGHT, 30, 0.02f),
                Arrays.asList(b2.getText(), b2.getCurrentType(), b2.getDRAW_TEXT_POSITION(), b2.getTEXT_STATE(), b2.getTEXT_SIZE(), b2.getWORD_SPACE()));
        QrControl q2 = (QrControl) back.get(QrControl.class);
        // Error level, symbology, sequence type and the file's lines all survive the round trip.
        assertEquals(Arrays.asList(1, "DATA_MATRIX", SerializeBase.SerializeType.FILE_CHANGE, Arrays.asList("A", "B")),
                Arrays.asList(q2.getERROR_LEVEL(), q2.getCurrentType(), q2.getSerializeBase().getType(), q2.getSerializeBase().getTexts()));
        LineControl line = (LineControl) back.get(LineControl.class);
        assertEquals(LineControl.VERTICAL, line.getPosition());
        // A vertical line is taller than it is wide after loading.
        assertTrue(line.getH() > line.getW());
        // The pixel at the centre of the 30 by 30 picture is still red.
        assertEquals(Color.RED, ((BitmapControl) back.get(BitmapControl.class)).getBitmap().getPixel(15, 15));
        assertTrue(back.containsKey(DataControl.class) && back.containsKey(RectangleControl.class));

        // The text page shows the loaded font and serial-number state.
        b.getLabel_view().setCurrentControl(t);
        t.setSelect(true);
        View page = EditorUi.page(b);
        RecyclerView fonts = page.findViewById(R.id.recycle_view_fonts);
        // The font row at adapter position 1, matching font id 1, and the serial-number "on"
        // button both carry the highlighted background.
        assertEquals(R.drawable.tv_backgroup, shadowOf(fonts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_font).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.tv_backgroup, shadowOf(page.findViewById(R.id.tv_sn_sw_on).getBackground()).getCreatedFromResId());
    }

    /** A wider line spacing makes a two-line text taller, its frame with it. */
    @Test
    public void lineSpacingResizesTheText() {
        LabelEditActivity a = EditorUi.open(null);
        EditorUi.insert(a, EditorUi.TEXT);
        TextControl text = (TextControl) EditorUi.last(a);
        text.changContent("A\nB");
        // The height with two lines at the default spacing.
        float h = text.getH();
        EditorUi.page(a).findViewById(R.id.tv_f_text_tow).performClick(); // one line height between the lines
        // Adding one line height between two lines turns two line heights into three. For example,
        // lines of 20 px give h = 40 and a new height of 60, which is 1.5 × 40.
        assertEquals(1.5f * h, text.getH(), 0.01f);
        assertEquals(text.getH(), text.getContentRect().height(), 0.01f);
        // The select frame must follow the content's bottom edge, not keep the old one.
        assertEquals(text.getContentRect().bottom, text.getSelectRect().bottom, 0.01f);
    }

    /** A label file with a paper picture and no view snapshot keeps its picture, and not the snapshot of the label before. */
    @Test
    public void loadedPaperPictureIsKept() throws Exception {
        LabelEditActivity a = EditorUi.open(null);
        LabelView label = a.getLabel_view();
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        String picture = ImageManager.getInstance(a).bitmap2String(red);
        // The first file carries a view snapshot under "labelViewBack".
        label.getStorageLabel(new JSONObject().put("fileName", "shot").put("width", 40).put("height", 30).put("labelViewBack", picture).toString());
        TestHost.until("loaded", () -> "shot".equals(label.getCurrentLabelNameFile()));
        // The second file has a paper picture and no snapshot. The assertions below check that the
        // first file's snapshot is not carried over.
        label.getStorageLabel(new JSONObject().put("fileName", "paper").put("width", 40).put("height", 30).put("backgroundBitmap", picture).toString());
        TestHost.until("loaded", () -> "paper".equals(label.getCurrentLabelNameFile()));
        assertTrue(label.getLabelViewBackgroundInterface() instanceof BitmapPaperBackground);
        assertNull(label.getLabelViewBack());
    }

    /** A list measured with no height limit, as inside a scrolling parent, shows its rows up to its cap. */
    @Test
    public void scrollListIsCappedWithoutALimit() {
        Context app = RuntimeEnvironment.getApplication();
        ScrollListView list = new ScrollListView(app);
        String[] rows = new String[40];
        Arrays.fill(rows, "row");
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, rows));
        // UNSPECIFIED height is what a scrolling parent passes; with 40 rows the list is expected
        // to stop at its cap.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int screen = ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        // The cap is 60% of the display height, truncated to int. For example, an 800 px display
        // gives 480.
        assertEquals((int) (0.6f * screen), list.getMeasuredHeight());
    }

    /** EAN-8, EAN-13 and UPC-A given without their check digit get it; a complete code is kept. */
    @Test
    public void checkDigitsCompleteEanAndUpc() {
        LabelEditActivity a = EditorUi.open(null);
        String[][] cases = {{"EAN_13", "590123412345", "5901234123457"}, {"EAN_8", "9638507", "96385074"},
                {"UPC_A", "03600029145", "036000291452"}, {"EAN_13", "4006381333931", "4006381333931"}};
        for (String[] c : cases) {
            // A fresh control for each case, so no type or text carries over between cases.
            QcControl bar = new QcControl(a.getLabel_view(), a);
            // Content is set before the type, so the check digit is added when the type changes.
            bar.changContent(c[1]);
            bar.setCurrentType(c[0]);
            assertEquals(c[0], bar.getCurrentType());
            // Twelve EAN-13 digits gain a thirteenth, seven EAN-8 digits an eighth, and eleven
            // UPC-A digits a twelfth. The complete 4006381333931 stays as given.
            assertEquals(c[2], bar.getText());
        }
    }

    /** Label sizes show and take inches in inch mode and stay millimetres inside; control millimetres map to pixels at the label's scale. */
    @Test
    public void unitsConvertBetweenInchesMillimetresAndPixels() {
        // Unit setting 1 is written before the activity opens, so the page starts in inch mode.
        SPUtils.put(RuntimeEnvironment.getApplication(), Configs.SP_UNIT_LENGTH, 1);
        LabelEditActivity a = EditorUi.open(null);
        LabelView label = a.getLabel_view();
        View page = EditorUi.page(a);
        // The default 48 mm width shows as 48 / 25.4 ≈ 1.8898 inches.
        assertEquals(48f / 25.4f, Float.parseFloat(((TextView) page.findViewById(R.id.tv_label_W)).getText().toString()), 1e-4f);
        assertTrue(((TextView) page.findViewById(R.id.tv_label_W_title)).getText().toString().endsWith(a.getString(R.string.label_unit_inch)));
        EditorUi.enter(page.findViewById(R.id.rl_label_w), "2");
        // Two inches entered on the page are stored as 2 × 25.4 = 50.8 mm.
        assertEquals(50.8f, label.getLabelWidth(), 1e-3f);

        EditorUi.insert(a, EditorUi.RECTANGLE);
        BaseControl rect = EditorUi.last(a);
        rect.changLeft(10);
        rect.changW(20);
        // The on-screen left edge is 10 × 8 × the label's proportion, while the true values stay
        // 10 and 20.
        assertEquals(10 * 8 * label.getProportion(), rect.getContentRect().left, 0.05f);
        assertEquals(10f, rect.getTrueLeft(), 0.01f);
        assertEquals(20f, rect.getTrueW(), 0.01f);
    }

    /** Touches are turned back by the control's angle before the hit test, in single and multiple mode. */
    @Test
    public void touchesHitRotatedControlsWhereTheyAreDrawn() {
        LabelEditActivity a = EditorUi.open(null);
        LabelView label = a.getLabel_view();
        EditorUi.insert(a, EditorUi.RECTANGLE); // 100 x 50 px
        BaseControl rect = EditorUi.last(a);
        EditorUi.page(a).findViewById(R.id.tv_f_base_ninety).performClick();
        PointF mid = new PointF(rect.getMidPoint().x, rect.getMidPoint().y);
        // A tap near the bottom-right corner of the view hits no control and leaves the rectangle
        // unselected.
        EditorUi.tap(label, label.getWidth() - 5, label.getHeight() - 5); // empty: nothing selected
        assertFalse(rect.isSelect());

        // Unturned, the 100 × 50 box reaches 25 px above and below its centre. Turned by 90°, it
        // reaches 50 px, so a tap 45 px below the centre hits only if the touch is turned back
        // first.
        EditorUi.tap(label, mid.x, mid.y + 45); // drawn there, outside the unturned box
        assertTrue(rect.isSelect());

        EditorUi.label(a, EditorUi.MODE); // multiple: the right handle, drawn below the centre, toggles nothing
        // At 90° the right handle, 50 px right of the centre, is drawn 50 px below it. Tapping
        // there must leave the selection as it was.
        EditorUi.tap(label, mid.x, mid.y + 50);
        assertTrue(rect.isSelect());
        rect.changRotate(0); // a drag, also up and left, moves the selection and toggles nothing
        EditorUi.drag(label, 50, 30, 20, 15);
        EditorUi.drag(label, 70, 40, -15, -15);
        // After the two drags the left edge is expected at 10 and the control still selected.
        assertEquals(10f, rect.getContentRect().left, 0.01f);
        assertTrue(rect.isSelect());
    }

    /** Number sequences count from the base by the step; file sequences follow the lines; both stop at their last value and restart. */
    @Test
    public void sequencesStepThroughTheirValues() throws Exception {
        ContentChangeSerializeFactory numbers = new ContentChangeSerializeFactory();
        numbers.setBase(100);
        numbers.setAmount(5);
        numbers.setNumber(3);
        numbers.contentChang();
        // Base 100 with step 5 and three values gives 100, 105, 110. A fourth call stays at 110,
        // the last value.
        assertEquals(Arrays.asList("100", "105", "110", "110"),
                Arrays.asList(numbers.nextSerialize(), numbers.nextSerialize(), numbers.nextSerialize(), numbers.nextSerialize()));
        // Restoring returns to the first value, and stepping starts from it again.
        assertEquals("100", numbers.restoreSerialize());
        assertEquals("100", numbers.nextSerialize());
        assertEquals(5, numbers.getChangAmount());

        JSONObject saved = new JSONObject();
        numbers.save(saved);
        // Rebuilding from the saved JSON yields the same factory type with the same values.
        SerializeBase back = SerializeBase.getTextsByJSONObject(saved);
        assertTrue(back instanceof ContentChangeSerializeFactory);
        assertEquals(numbers.getTexts(), back.getTexts());

        FileChangeSerializeFactory file = new FileChangeSerializeFactory();
        File lines = tmp.newFile("lines.txt");
        FileUtils.writeStringToFile(lines, "x\ny\n", "utf8");
        file.fileChang(lines);
        // Values follow the file's lines, x then y, and repeat y once the lines run out.
        assertEquals(Arrays.asList("x", "y", "y"), Arrays.asList(file.nextSerialize(), file.nextSerialize(), file.nextSerialize()));

        ContentChangeSerializeFactory empty = new ContentChangeSerializeFactory();
        empty.setBase(9);
        // With only a base set and no contentChang() call, the next value is the base itself.
        assertEquals("9", empty.nextSerialize());
    }
}
