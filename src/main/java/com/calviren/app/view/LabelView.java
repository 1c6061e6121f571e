/*
 * Shows an editable label as an Android view and keeps its list of BaseControl items, its size in
 * millimetres and the scale that turns millimetres into screen pixels. onDraw paints a white
 * rounded body, then an optional border, paper background and dashed circle, then each control in
 * list order. onTouchEvent sends each gesture to the handlers for the current MODE (single, many
 * or all selected), which hit-test each control's select box and resize handles in its unrotated
 * frame. Size changes go through initSize or changSize, which set proportion, tell each control,
 * and post new layout params. JSON templates load on a pool thread, and PrintManager prints the
 * view. Listener calls are posted to the UI thread.
 */
package com.calviren.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calviren.app.R;
import com.calviren.app.base.RTApp;
import com.calviren.app.control.BaseControl;
import com.calviren.app.control.BitmapControl;
import com.calviren.app.control.DataControl;
import com.calviren.app.control.LineControl;
import com.calviren.app.control.QcControl;
import com.calviren.app.control.QrControl;
import com.calviren.app.control.RectangleControl;
import com.calviren.app.control.TextControl;
import com.calviren.app.factory.ControlSerialize;
import com.calviren.app.fragment.RtAttributeFm;
import com.calviren.app.manager.ImageManager;
import com.calviren.app.manager.PopupWindowManager;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.utils.CrashHandler;
import com.calviren.app.utils.JsonTemplateUtil;
import com.calviren.app.utils.Util;
import com.calviren.app.view.background.BitmapPaperBackground;
import com.calviren.app.view.background.DefaultBackground;
import com.calviren.app.view.background.LabelViewBackgroundInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

public class LabelView extends View {
    private String TAG = "calvirenPrint";
    private Context context = null;
    /**
     * Print density starts at 128; the constructor replaces it with the threshold stored in
     * SharedPreferences.
     */
    private int printfConcentration = 128;   //打印浓度

    /**
     * Volatile, since loading and saving run on other threads. Every handled touch event and each
     * addControl(BaseControl) set it; the save callback clears it once a file name comes back.
     */
    private volatile boolean isNeedSave = false;

    private boolean drawRotate = false;  //标签是否旋转180
    private boolean isDrawBorder = true;  //是否画边框

    private DisplayMetrics metrics;
    private float label_interval = 2;//标签间隙
    private float left_margin = 3;//左边距

    /**
     * While false, save() first calls SharedPreferencesManager.updateNewName. setName and
     * setCurrentLabelNameFile set it to true, and clear() sets it back to false.
     */
    private volatile boolean isNameChang= false;

    private volatile String name = "";  //标签名称
    /**
     * When false, onTouchEvent hands events straight to View and nothing is selected or moved;
     * clear() sets it back to true.
     */
    private boolean isOperationPermission = true;  //是否允许操作控件


    public interface OnDoubleClickView {
        void onClick(LabelView view);
    }

    /**
     * 标签名称改变回调
     */
    public interface LabelNameChangeLister {
        void changName(String name);
    }

    //浓度监听改变接口
    public interface ConcentrationChangLister {
        void changConcentration(int concentration);
    }


    /**
     * Every listener added through setFocusChangLister stays here; each one is told about each
     * change of current control.
     */
    private List<FocusChangLister> focusChangListers = new ArrayList<>();

    //焦点改变接口
    public interface FocusChangLister {
        void chang(BaseControl control);  //回传当前控件

        void changOfSingle();  //选择了单个

        void changOfMore();  //选择了多个

        void changOfAll();   //全选了
    }

    public interface WHChangLister {
        void changW(float w);

        void changH(float h);
    }

    /**
     * The modes are plain ints compared with ==; MANY_MODE is 0, so any value but 101 and 102 is
     * not one of them.
     */
    public static int MANY_MODE = 0;//多个选中
    public static int ALL_SELECT_MODE = 101;//全选
    public static int SINGLE_MODE = 102;//单个选中

    /**
     * Largest pixel size the label may take. initSize raises it to the view's measured size when
     * both sides are bigger, and changSize fits new sizes inside it.
     */
    private float primordial_W;//原始宽度
    private float primordial_H;//原始高度

    private float 	width = 48;//实际宽度（即标签宽度的单位是mm）
    private float height = 30;//实际高度

    private float 	aspect_ratio = width/height;	//宽高比


    private WHChangLister wHChangLister;

    /**
     * Pixel size the view is given; setSizeLabelView copies it into the layout params.
     */
    private int W = 0;//宽度像素
    private int H = 0;//高度像素

    /**
     * Printer dots per millimetre. The label's pixel width is width * PRINTER_PIXELS * proportion.
     */
    public float 	PRINTER_PIXELS =8;//一毫米打印机的像素是多少

    /**
     * Screen pixels per printer dot. Example: a 48 mm label at 8 dots/mm is 384 dots; shown 768 px
     * wide, proportion is 768 / 48 / 8 = 2.
     */
    private float proportion;	//标准化时的比例

    private float firstProportion;//第一次标准化的比例

    /**
     * changSize and the operationProportion methods store the old proportion here just before they
     * replace it.
     */
    private float lastProportion;	//上一次比例（它在改变标签大小时用到）

    /**
     * initSize sets it true when the label is fitted to the available height and false when it is
     * fitted to the width; operationProportionByWidth sets it true and operationProportionByHeight
     * false.
     */
    private boolean BY_W;//按照宽度标准化还是按照高度标准化


    private BaseControl.HasMoveLabelPermissionsLister hasMoveLabelPermissionsLister;

    private float 	fillet = 0;//圆角半径  为0的话直角

    /**
     * Selection mode, one of SINGLE_MODE, MANY_MODE or ALL_SELECT_MODE. setMode changes it and
     * applies the matching selection through initMode.
     */
    private int MODE = SINGLE_MODE;//模式
    private BaseControl currentControl = null;//当前被操作的控件
    private Paint paint = null;
    private Paint myPaint = null;

    /**
     * Drawn in list order, so the last entry is on top. SingleModeDown hit-tests from the end, so
     * a tap picks the topmost control.
     */
    private List<BaseControl> controls = new ArrayList<>();

    /**
     * left and top stay 0. onDraw sets right and bottom to the view size on each frame, so it
     * always covers the whole view.
     */
    private RectF rectF = new RectF();

    /**
     * Only double taps are used: in SINGLE_MODE, when a control is current and allows content
     * changes, the double-click listener gets this view.
     */
    private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
        public boolean onDoubleTap(MotionEvent event) {
            if (MODE == SINGLE_MODE) {
                if (currentControl != null && currentControl.isHasChangContentPermissions() && onDoubleClickView != null) {
                    onDoubleClickView.onClick(LabelView.this);
                }
            }
            return super.onDoubleTap(event);
        }
    });

    private OnDoubleClickView onDoubleClickView;
    private volatile String currentLabelNameFile = null;

    /**
     * paint is the black 1 dp stroke used for the border and given to each control in addControl.
     * myPaint is the white fill for the label body.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        myPaint = new Paint();
        myPaint.setAntiAlias(true);
        myPaint.setColor(Color.WHITE);
        paint.setStrokeWidth(Util.dip2px(context, 1));
    }


    public boolean isDrawCircle() {
        return isDrawCircle;
    }

    public void setDrawCircle(boolean drawCircle) {
        isDrawCircle = drawCircle;
    }

    /**
     * loadLabel sets it from the template's labelShape (1 gives a circle); onDraw then draws the
     * dashed circle.
     */
    private boolean isDrawCircle;

    public void setIncrementSN(boolean incrementSN) {
        this.incrementSN = incrementSN;
    }

    public boolean isIncrementSN() {
        return incrementSN;
    }

    private boolean incrementSN;

    private CloseInputLister closeInputLister;

    public void setCloseInputLister(CloseInputLister closeInputLister) {
        this.closeInputLister = closeInputLister;
    }

    public void closeInput(){
        if(closeInputLister != null){
            closeInputLister.close();
        }
    }

    //标签名称改变监听器
    private LabelNameChangeLister labelNameChangeLister;

    /**
     * The field changes at once. The listener call and the write to SharedPreferences are posted
     * to the UI thread and only happen when a ConcentrationChangLister is set, so without one the
     * value is not stored.
     */
    public void setPrintfConcentration(int concentration) {
        printfConcentration = concentration;
        if(concentrationChangLister != null){
            this.post(new Runnable() {
                @Override
                public void run() {
                    concentrationChangLister.changConcentration(concentration);
                    SharedPreferencesManager.saveThreshold(context,concentration);
                }
            });
        }
    }

    public int getPrintfConcentration() {
        return printfConcentration;
    }


    public void setDrawRotate(boolean drawRotate) {
        this.drawRotate = drawRotate;
    }

    public boolean isNeedSave() {
        return isNeedSave;
    }

    public void setNeedSave(boolean needSave) {
        isNeedSave = needSave;
    }

    public void setDrawBorder(boolean drawBorder) {
        isDrawBorder = drawBorder;
    }

    public void setLabelNameChangeLister(LabelNameChangeLister labelNameChangeLister) {
        this.labelNameChangeLister = labelNameChangeLister;
    }

    public void setLabel_interval(float label_interval) {
        this.label_interval = label_interval;
    }

    public void setLeft_margin(float left_margin) {
        this.left_margin = left_margin;
    }

    /**
     * The listener reads this.name when the post runs, so two quick calls both report the later
     * name.
     */
    public void setName(String name) {
        isNameChang = true;
        this.name = name;
        post(new Runnable() {
            @Override
            public void run() {
                if(labelNameChangeLister != null){
                    labelNameChangeLister.changName(LabelView.this.name);
                }
            }
        });
    }

    public String getName() {
        return name;
    }


    public Bitmap getLabelViewBack() {
        return labelViewBack;
    }

    public void setLabelViewBack(Bitmap labelViewBack) {
        this.labelViewBack = labelViewBack;
    }

    /**
     * Snapshot bitmap read from the template's labelViewBack key; loading a template without that
     * key sets it to null.
     */
    private Bitmap labelViewBack;

    public void setOperationPermission(boolean operationPermission) {
        isOperationPermission = operationPermission;
    }


    /**
     * Created once, in the constructor, and handed out by getFragment.
     */
    private Fragment fragment;

    public Fragment getFragment() {
        return fragment;
    }

    public void setOnDoubleClickView(OnDoubleClickView onDoubleClickView) {
        this.onDoubleClickView = onDoubleClickView;
    }

    public void setWHChangLister(WHChangLister wHChangLister) {
        this.wHChangLister = wHChangLister;
    }

    private ConcentrationChangLister concentrationChangLister;
    public void setConcentrationChangLister(ConcentrationChangLister lister){
        concentrationChangLister = lister;
    }


    //设置焦点改变监听器
    public void setFocusChangLister(FocusChangLister focusChangLister) {
        if (focusChangLister != null)
            focusChangListers.add(focusChangLister);
    }

    public void setHasMoveLabelPermissionsLister(BaseControl.HasMoveLabelPermissionsLister hasMoveLabelPermissionsLister) {
        this.hasMoveLabelPermissionsLister = hasMoveLabelPermissionsLister;
    }

    public float getLastProportion() {
        return lastProportion;
    }

    public float getProportion() {
        return proportion;
    }

    public float getPRINTER_PIXELS() {
        return PRINTER_PIXELS;
    }

    public void setPRINTER_PIXELS(Float printer_pixels) {
        PRINTER_PIXELS = printer_pixels;
    }


    public float getFirstProportion() {
        return firstProportion;
    }

    /**
     * Stores the width in mm only; pixel size and scale change through changSize or initSize. The
     * listener call is posted to the UI thread.
     */
    public void setLabelWidth(float width1) {
        width = width1;
        if(wHChangLister != null){
            this.post(new Runnable() {
                @Override
                public void run() {
                    wHChangLister.changW(width1);
                }
            });
        }
    }

    public void setLabelHeight(float height1) {
        height = height1;
        if(wHChangLister != null){
            this.post(new Runnable() {
                @Override
                public void run() {
                    wHChangLister.changH(height1);
                }
            });
        }
    }

    private LabelViewBackgroundInterface labelViewBackgroundInterface;

    public void setLabelViewBackgroundInterface(LabelViewBackgroundInterface labelViewBackgroundInterface) {
        this.labelViewBackgroundInterface = labelViewBackgroundInterface;
    }

    public LabelViewBackgroundInterface getLabelViewBackgroundInterface(){
        return labelViewBackgroundInterface;
    }

    public float getLabelHeight() {
        return height;
    }

    public float getLabelWidth() {
        return width;
    }

    public int getMODE() {
        return MODE;
    }

    public float getFillet() {
        return fillet;
    }

    public void setFillet(float fillet) {
        this.fillet = fillet;
    }

    public void setMode(int mode) {
        MODE = mode;
        initMode();
    }

    public BaseControl getCurrentControl() {
        return currentControl;
    }

    /**
     * Empties the label and gives it a new default name from SharedPreferences. Size, background,
     * mode and the cascade offsets used by addControl stay as they are.
     */
    public void clear() {
        controls.clear();
        isOperationPermission = true;
        name = SharedPreferencesManager.getNewName(context);
        isNameChang = false;
        currentLabelNameFile = null;
        invalidate();
    }

    public void save(){
        save(null);
    }

    /**
     * name goes on to JsonTemplateUtil.save; saveAs passes a file path here. The callback records
     * a non-null returned name as the current file and marks the label saved; a null result leaves
     * both unchanged.
     */
    public void save(String name) {
        if(!isNameChang){
            SharedPreferencesManager.updateNewName(context);
        }
        JsonTemplateUtil.save(context, this, name,new JsonTemplateUtil.SaveCallName() {
            @Override
            public void callName(String name) {
                if (name != null) {
                    setCurrentLabelNameFile(name);
                    setNeedSave(false);
                }
            }
        });
    }

    /**
     * Each control that implements ControlSerialize moves to its next value. restoreSerialize
     * undoes this.
     */
    public void nextSerialize(){
        for(int i=0;i<controls.size();i++){
            BaseControl c = controls.get(i);
            if(c instanceof ControlSerialize){
                ((ControlSerialize)c).nextSerialize();
            }
        }
    }

    /**
     * Does nothing when the same control is passed again. Listeners run later through Util.Post
     * and read currentControl and MODE at that time, so quick changes report the latest state. The
     * mode callback fires only for the three known modes.
     */
    public void setCurrentControl(BaseControl newCurrentControl) {
        if (newCurrentControl != currentControl) {
            currentControl = newCurrentControl;
            Util.Post(new Runnable() {
                @Override
                public void run() {

                    for (FocusChangLister listener : focusChangListers) {
                        if (null != listener) {
                            listener.chang(currentControl);
                            if (MODE == SINGLE_MODE) {
                                listener.changOfSingle();
                            } else if (MODE == MANY_MODE) {
                                listener.changOfMore();
                            } else if (MODE == ALL_SELECT_MODE) {
                                listener.changOfAll();
                            }
                        }
                    }
                }
            });

        }
    }


    public List<BaseControl> getControls() {
        return controls;
    }

    /**
     * Replaces the list object itself. postInvalidate lets the template loader call this from its
     * worker thread.
     */
    public void setControls(List<BaseControl> controls) {
        this.controls = controls;
        postInvalidate();
    }

    public RectF getRectF() {
        return rectF;
    }

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * fillet holds dp at this point and becomes px here, so the default 0 stays a square corner.
     * The paper background starts as DefaultBackground until a template sets another.
     */
    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.TAG = "LabelView";
        this.context = context;

        this.fillet = Util.dip2px(context, fillet);
        labelViewBackgroundInterface = new DefaultBackground(this.context);
        initPaint();
        setClickable(true);
        metrics = context.getResources().getDisplayMetrics();
        fragment = new RtAttributeFm();
        name = SharedPreferencesManager.getNewName(context);
        printfConcentration = SharedPreferencesManager.getThreshold(context);
    }

    public boolean isCanDelete(){
        return currentControl != null;
    }

    /**
     * In SINGLE_MODE only the current control is removed, in MANY_MODE every selected one, and in
     * ALL_SELECT_MODE none. Afterwards the last control in the list, the topmost, becomes current
     * and selected, or none is current when the list is empty.
     */
    public void deleteCurrent() {
        if (currentControl != null) {
            if (MODE == SINGLE_MODE) {
                controls.remove(currentControl);
            } else if (MODE == ALL_SELECT_MODE) {
            } else if (MODE == MANY_MODE) {
                for (Iterator<BaseControl> iterator = controls.iterator(); iterator.hasNext(); ) {
                    BaseControl control = iterator.next();
                    if (control.isSelect()) {
                        iterator.remove();
                    }
                }
            }
            if (controls.size() > 0) {
                setCurrentControl(controls.get(controls.size() - 1));
                currentControl.setSelect(true);
            } else {
                setCurrentControl(null);
            }
            invalidate();
        }
    }

    /**
     * N is read before the loop, so copies added at the end are not copied again. Each selected
     * control is written out with save() and rebuilt by the JsonTemplateUtil reader for its type.
     * Text and data controls share one reader. The copy is placed 7 dp right and down from its own
     * content rect, and one invalidate follows the loop.
     */
    public void copyControl() {
        BaseControl control;
        int N =  controls.size();
        for(int i =0; i<N;i++){
            control =  controls.get(i);
            if(!control.isSelect()) {
                continue;
            }
            BaseControl c = null;
                try {
                    if(control instanceof QrControl){
                        c = JsonTemplateUtil.getQrControlSingle(this,context,1,control.save());
                    }else if(control instanceof QcControl){
                        c = JsonTemplateUtil.getQcControlSingle(this,context,1,control.save());
                    }else if((control instanceof DataControl) || (control instanceof TextControl)){
                        c = JsonTemplateUtil.getTextControlSingle(this,context,1,control.save());
                    }else if(control instanceof LineControl){
                        c = JsonTemplateUtil.getLineControlSingle(this,context,1,control.save());
                    }else if(control instanceof RectangleControl){
                        c = JsonTemplateUtil.getRectangleControlSingle(this,context,1,control.save());
                    }else if(control instanceof BitmapControl){
                        c = JsonTemplateUtil.getBitmapControlSingle(this,context,1,control.save());
                    }
                    RectF rectF = c.getContentRect();
                    addControl(c, rectF.left+Util.dip2px(context,7),rectF.top+Util.dip2px(context,7), true, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        invalidate();
    }


    /**
     * 另存为，filePath 为保存路径
     */
    public void saveAs(View view, final String filePath) {
        final PopupWindowManager popupWindowManager = PopupWindowManager.getInstance(context);
        popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_TEXT);
        popupWindowManager.showPopupWindow(context.getString(R.string.prompt),context.getString(R.string.please_input_name),context.getString(R.string.name),view);
        popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
            @Override
            public void callBack(String name) {
                LabelView.this.setName(name);
                LabelView.this.save(filePath);
            }
        });
    }

    public void serializePrintf(int sum){
        // Selection is cleared without a redraw before PrintManager renders this view.
        cancelSelect(false);
        // The context is cast to Activity, so this view must live in an Activity context. None
        // printed yet, sum to print.
        PrintManager.getInstance(context).serializePrintfBitmapByLabelView((Activity) context, this,0,sum);
    }

    /**
     * Labels with no active sequence print sum copies at the current density.
     */
    public void printf(int sum){
        // A label with a number or file sequence prints sum labels, its sequences stepping.
        for (BaseControl c : controls) {
            if (c instanceof ControlSerialize && ((ControlSerialize) c).getSerializeBase() != null) {
                serializePrintf(sum);
                return;
            }
        }
        cancelSelect(false);
        PrintManager.getInstance(context).printfBitmapByLabelView(this,sum,getPrintfConcentration());
    }


    /**
     * SINGLE_MODE clears all selection and redraws, ALL_SELECT_MODE selects every control and
     * redraws, and MANY_MODE keeps the selection as it is.
     */
    private void initMode() {
        if (MODE == SINGLE_MODE) {
            cancelSelect();
        } else if (MODE == ALL_SELECT_MODE) {
            simpleCancelSelect(true);
            invalidate();
        }
    }

    /**
     * Goes through the cascading placement overload, so each new control sits a step lower and
     * further right than the one before.
     */
    public void addControl(BaseControl baseControl) {
        addControl(baseControl, true);
        // An inserted control becomes the current and only selected one, and the label unsaved.
        simpleCancelSelect(false);
        baseControl.setSelect(true);
        setCurrentControl(baseControl);
        setNeedSave(true);
    }


    public void addControl(BaseControl baseControl, boolean isclear) {
        addControl(baseControl, isclear, true);
    }

    /**
     * Cascade offsets for placement: each call adds 5 dp to the left and 10 dp to the top, and
     * nothing here resets them. At 3x density the third control goes at (45, 90) px.
     */
    private float currentLeft;
    private float currentTop;
    public void addControl(BaseControl baseControl, boolean isclear, boolean isInvalidate) {
        currentLeft = currentLeft + Util.dip2px(context, 5);
        currentTop = currentTop + Util.dip2px(context, 10);
        addControl(baseControl, currentLeft, currentTop, isclear, isInvalidate);
    }

    /**
     * Every control shares this view's stroke paint; left, top and isclear go to
     * BaseControl.addLeftAndTop. With isInvalidate false the caller must redraw, as copyControl
     * does once at the end.
     */
    public void addControl(BaseControl baseControl, float left, float top, boolean isclear, boolean isInvalidate) {
        baseControl.setPaint(paint);
        baseControl.addLeftAndTop(left, top, isclear);
        controls.add(baseControl);
        if (isInvalidate) invalidate();
    }

    public void changWidth(float w) {
        changSize(height,w);
    }

    public void changHeight(float h) {
        changSize(h, width);
    }

    /**
     * If the new width at the current scale would pass primordial_W the scale is refitted by
     * width, else if the height would pass primordial_H by height, else it is refitted to
     * whichever side binds. Example: bounds 800x500, 8 dots/mm, proportion 2, new 50x30 mm: 800
     * and 480 fit, and 50/30 > 800/500 gives proportion 800/8/50 = 2, so W = 800 and H = 480.
     * Nothing happens when the size is unchanged.
     */
    public void changSize(float h, float w) {
        if (h != getLabelHeight() || w != getLabelWidth()) {
            if (proportion*w*PRINTER_PIXELS > primordial_W) {
                operationProportionByWidth(w);
            } else if (proportion*h*PRINTER_PIXELS > primordial_H) {
                operationProportionByHeight(h);
            } else {
                lastProportion = proportion;
                // The wider-than-bounds case fits the width, otherwise the height, so both sides
                // stay inside the bounds.
                proportion = w / h > primordial_W / primordial_H ? primordial_W / PRINTER_PIXELS / w : primordial_H / PRINTER_PIXELS / h;
                noticeProportionChange();
            }
            setLabelWidth(w);
            setLabelHeight(h);
            W = (int) (width * proportion * PRINTER_PIXELS);
            H = (int) (height * proportion * PRINTER_PIXELS);
            setSizeLabelView();
        }
    }


    public boolean isBY_W() {
        return BY_W;
    }

    /**
     * Sets the mm size, then fits the label into the larger of the view's current size and
     * primordial_W/H. Example: view 800x600, label 48x30: 800/600 is not above 1.6, so W = 800 and
     * H = 500 (+0.7 before the int cast rounds up any fraction of 0.3 or more). proportion is then
     * 800 / 48 / 8 ≈ 2.08 and is stored as firstProportion. Before layout the sizes are 0, so W
     * and H come out 0.
     */
    public void initSize(float width1, float height1) {
        setLabelWidth(width1);
        setLabelHeight(height1);
        float primordialW = getWidth() > primordial_W ? getWidth() : primordial_W;
        float primordialH = getHeight() > primordial_H ? getHeight() : primordial_H;
        float scale = width1 / height1;
        if (primordialW/primordialH  > scale  ) {
            H = (int) (primordialH+0.7);
            W = (int) (scale*H+0.7);
            BY_W = true;
        } else {
            W = (int) (primordialW+0.7);
            H = (int) (height1/width1*W+0.7);
            BY_W = false;
        }
        initProportion();
        firstProportion = proportion;

        // The bounds only grow, and only when both measured sides exceed them.
        if (getWidth() > primordial_W && getHeight() > primordial_H) {
            primordial_W = getWidth();
            primordial_H = getHeight();
        }
        setSizeLabelView();
    }

    /**
     * Posted so the resize runs later on the UI thread with the mm size held at that time; the
     * load error path uses it.
     */
    public void initSize() {
        post(new Runnable() {
            @Override
            public void run() {
                initSize(width, height);
            }
        });
    }

    private void initProportion() {
        // W is an int, so the scale follows the rounded pixel width: W 800, width 48, 8 dots/mm
        // gives 2.083.
        proportion = W / width / PRINTER_PIXELS;
    }

    /**
     * Takes the smaller of the width-fit and height-fit scales so both sides fit. The width comes
     * from the argument and the height from the field, which changSize only updates after this
     * call.
     */
    private void operationProportionByWidth(float width) {
        BY_W = true;
        lastProportion = proportion;
        float by_H = primordial_H / PRINTER_PIXELS / height;
        float by_W = primordial_W / PRINTER_PIXELS / width;
        proportion = by_H < by_W ? by_H : by_W;
        noticeProportionChange();
    }

    /**
     * Mirror of the width case: the height is the argument and the width is the field still
     * holding the old value.
     */
    private void operationProportionByHeight(float height) {
        BY_W = false;
        lastProportion = proportion;
        float by_H = primordial_H / PRINTER_PIXELS / height;
        float by_W = primordial_W / PRINTER_PIXELS / width;
        proportion = by_H < by_W ? by_H : by_W;
        noticeProportionChange();
    }


    /**
     * 通知所有控件比例已改变
     */
    private void noticeProportionChange() {
        for (BaseControl control : controls) {
            control.noticeProportionChange();
        }
    }

    /**
     * Only the paper background goes back to the default; labelViewBack is kept.
     */
    public void clearBitmap(){
        labelViewBackgroundInterface = new DefaultBackground(context);
        invalidate();
    }

    /**
     * 设置标签大小从而达到改变标签大小的方法
     */
    private void setSizeLabelView() {
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = H;
                layoutParams.width = W;
                setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawRotate) {
            canvas.rotate(180, getWidth() / 2, getHeight() / 2);
        }
        rectF.bottom = getHeight();
        rectF.right = getWidth();
        canvas.drawRoundRect(rectF, fillet, fillet, myPaint);
        if (isDrawBorder) {
            canvas.drawRect(rectF, paint);
        }
        if (isDrawBorder && labelViewBackgroundInterface != null) {
            labelViewBackgroundInterface.drawBackground(canvas, this);
        }
        if (isDrawCircle) drawCircle(canvas);
        for (BaseControl control : controls) {
            if (control != null)
                control.draw(canvas);
        }


    }

    /**
     * 画圆形
     */
    private void drawCircle(Canvas canvas) {
        // Dashes are 20 px on and 20 px off. Centre and radius both use the width, so the circle
        // fills a square of the view's width at the top.
        Paint tPaint = new Paint();
        tPaint.setAntiAlias(true);
        tPaint.setStrokeWidth(2);
        tPaint.setStyle(Paint.Style.STROKE);
        tPaint.setPathEffect(new DashPathEffect(new float[]{20, 20, 20, 20}, 1));

        canvas.drawCircle(getWidth()/2, getWidth()/2, getWidth()/2, tPaint);
    }

    /**
     * downX/downY hold where the gesture began, for drag detection. lastX/lastY hold the previous
     * event, for per-move deltas.
     */
    private float downX, downY;
    private float lastX, lastY;
    private boolean isMove;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isOperationPermission)
            return super.onTouchEvent(event);
        setNeedSave(true);
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                float y = event.getY();
                float x = event.getX();
                lastY = y;
                lastX = x;

                downX = x;
                downY = y;

                if (MODE == SINGLE_MODE) {
                    if (SingleModeDown(y ,x )) {
                        return super.onTouchEvent(event);
                    }
                } else if (MODE == ALL_SELECT_MODE) {
                    if (AllSlectModeDown(y,x)) {
                        return super.onTouchEvent(event);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE: {

                y = event.getY();
                x = event.getX();
                // isMove marks the gesture as a drag once the finger goes more than 10 px from the
                // down point. MANY_MODE then skips the tap toggle on up.
                if (Math.abs(y - downY) > 10 || Math.abs(x - downX) > 10) {
                    isMove = true;
                }

                // Deltas are taken from the previous event, not the start, so each move shifts
                // controls only by the latest step.
                float dy = y - lastY;
                float dx = x - lastX;
                lastX = x;
                lastY = y;

                // SingleModeMove takes (dy, dx) while the other two take (dx, dy); each call here
                // matches its own signature.
                if (MODE == SINGLE_MODE) {
                    if (SingleModeMove(y,x,dy,dx)) {
                        return super.onTouchEvent(event);
                    }
                } else if (MODE == ALL_SELECT_MODE) {
                    if (AllSelectModeMove(y,x,dx,dy)) {
                        return super.onTouchEvent(event);
                    }
                } else if (MODE == MANY_MODE) {
                    if (ManyModeMove(y,x,dx,dy))
                        return super.onTouchEvent(event);
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                if (MODE == SINGLE_MODE) {
                    SingleModeUp();
                } else if (MODE == ALL_SELECT_MODE) {
                    AllSelectModeUp();
                } else if (MODE == MANY_MODE) {
                    // Every control first ends its move; only when the gesture stayed within 10 px
                    // is the tap handled as a selection toggle.
                    AllSelectModeUp();
                    if (!isMove) {
                        ManyModeUp(event.getY(), event.getX());
                    }
                }
                // Zeroed so the first move of the next gesture is measured from the new down point
                // set on ACTION_DOWN.
                lastY = 0;
                lastX = 0;
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * All selected controls move together by the same delta. Without a current control nothing
     * moves.
     */
    private boolean ManyModeMove(float y, float x, float dx, float dy) {
        if (getCurrentControl() == null)
            return true;
        changControlTopAndLeft(dx, dy);
        return false;
    }

    /**
     * Hit-tests in list order. For a selected control its right and bottom handles are tried
     * first, and a hit makes it current with that handle marked. A hit on its select box makes it
     * current and selected. A miss on all controls clears the selection.
     */
    private boolean ManyModeDown(float y, float x) {

        for (BaseControl control : controls) {
            double rotate = control.getRotate();
            float touchX = x;
            float touchY = y;
            if (rotate % 360 != 0) {
                PointF center = control.getMidPoint();
                PointF local = new PointF();
                local.x = x;
                local.y = y;
                PointF afterRotatePointF = Util.getRotatePointF(center, local, rotate);
                touchX = afterRotatePointF.x;
                touchY = afterRotatePointF.y;
            }

            if (control.isSelect()) {
                if (isInTheInside(touchY, touchX, control.getRightRect())) {
                    setCurrentControl(control);
                    currentControl.setClickSmallLabelType(BaseControl.ONCLICK_RIGHT_SMALL_LABEL);
                    return true;
                } else if (isInTheInside(touchY, touchX, control.getBottomRect())) {
                    setCurrentControl(control);
                    currentControl.setClickSmallLabelType(BaseControl.ONCLICK_BOTTOM_SMALL_LABEL);
                    return true;
                }
            }
            if (isInTheInside(touchY, touchX, control.getSelectRect())) {
                setCurrentControl(control);
                control.setSelect(true);

                postInvalidate();

                return true;
            }

        }
        cancelSelect();
        return false;
    }

    /**
     * Taps are mapped into each control's unrotated frame by turning them by -rotate about its
     * midpoint. A hit on a selected control's handle only makes it current. A hit on the select
     * box flips its selection and makes it current, so tapping a selected control deselects it
     * while it stays current. A tap on empty space clears all.
     */
    private boolean ManyModeUp(float y, float x) {
        for (BaseControl control : controls) {
            double rotate = control.getRotate();
            float touchX = x;
            float touchY = y;
            if (rotate % 360 != 0) {
                PointF center = control.getMidPoint();
                PointF local = new PointF();
                local.x = x;
                local.y = y;
                PointF afterRotatePointF = Util.getRotatePointF(center, local, -rotate);
                touchX = afterRotatePointF.x;
                touchY = afterRotatePointF.y;
            }

            if (control.isSelect()) {
                if (isInTheInside(touchY, touchX, control.getRightRect())) {
                    setCurrentControl(control);
                    currentControl.setClickSmallLabelType(BaseControl.ONCLICK_RIGHT_SMALL_LABEL);
                    return true;
                } else if (isInTheInside(touchY, touchX, control.getBottomRect())) {
                    setCurrentControl(control);
                    currentControl.setClickSmallLabelType(BaseControl.ONCLICK_BOTTOM_SMALL_LABEL);
                    return true;
                }
            }
            if (isInTheInside(touchY, touchX, control.getSelectRect())) {
                control.setSelect(!control.isSelect());
                setCurrentControl(control);
                postInvalidate();
                return true;
            }

        }
        cancelSelect();
        return false;
    }

    /**
     * Every control is selected in this mode, so handles are tried on each of them. A tap on empty
     * space changes nothing and keeps the selection.
     */
    private boolean AllSlectModeDown(float y, float x) {
        for (BaseControl control : controls) {
            double rotate = control.getRotate();
            float touchX = x;
            float touchY = y;
            if (rotate % 360 != 0) {
                PointF center = control.getMidPoint();
                PointF local = new PointF();
                local.x = x;
                local.y = y;
                PointF afterRotatePointF = Util.getRotatePointF(center, local, -rotate);
                touchX = afterRotatePointF.x;
                touchY = afterRotatePointF.y;
            }
            if (isInTheInside(touchY, touchX, control.getRightRect())) {
                setCurrentControl(control);
                currentControl.setClickSmallLabelType(BaseControl.ONCLICK_RIGHT_SMALL_LABEL);
                return true;
            } else if (isInTheInside(touchY, touchX, control.getBottomRect())) {
                setCurrentControl(control);
                currentControl.setClickSmallLabelType(BaseControl.ONCLICK_BOTTOM_SMALL_LABEL);
                return true;
            }
            if (isInTheInside(touchY, touchX, control.getSelectRect())) {
                setCurrentControl(control);
                return true;
            }
        }
        //如果点在了空面上

        return false;
    }


    /**
     * A grabbed bottom handle sends only the vertical delta to each control's select box, and a
     * right handle only the horizontal one. Otherwise every control moves by (dx, dy).
     */
    private boolean AllSelectModeMove(float y, float x, float dx, float dy) {
        if (getCurrentControl() == null)
            return true;
        int clickSmallLabelType = currentControl.getClickSmallLabelType();
        if (clickSmallLabelType != BaseControl.NO_ONCLICK) {
            if (clickSmallLabelType == BaseControl.ONCLICK_BOTTOM_SMALL_LABEL) {
                changAllControlSelect(0, dy);
                return true;
            } else if (clickSmallLabelType == BaseControl.ONCLICK_RIGHT_SMALL_LABEL) {
                changAllControlSelect(dx, 0);
                return true;
            }
        }

        changAllControlTopAndLeft(y, x, dx, dy);
        return false;
    }


    /**
     * 改变选择组的位置
     */
    private void changControlTopAndLeft(float dx, float dy) {
        for (BaseControl control : controls) {
            if (control.isSelect()) {
                control.changLeftAndTop(dx, dy, true);
            }
        }
        invalidate();

    }

    /**
     * 改变全选的位置
     */
    private void changAllControlTopAndLeft(float y, float x, float dx, float dy) {
        for (BaseControl control : controls) {
            control.changLeftAndTop(dx, dy, true);
        }
        invalidate();
    }

    /**
     * 通知选中控件的选择框变化
     */
    private void changControlSelect(float dx, float dy) {
        for (BaseControl control : controls) {
            if (control.isSelect()) {
                control.notifySelectChange(dx, dy, false);
            }
        }
        invalidate();
    }

    /**
     * 通知所有控件的选择框变化
     */
    private void changAllControlSelect(float dx, float dy) {
        for (BaseControl control : controls) {
            control.notifySelectChange(dx, dy, false);
        }
        invalidate();
    }


    /**
     * Lets the current control end its gesture through cancelMove.
     */
    private void SingleModeUp() {
        if (currentControl != null) {
            currentControl.cancelMove();
        }
    }


    private void AllSelectModeUp() {
        for (BaseControl control : controls) {
            control.cancelMove();
        }
    }


    /**
     * A handle drag comes first: when handleSmallLabel takes the delta the control is resized or
     * otherwise changed, and only when it returns false is the control moved. An unselected
     * current control ignores the move.
     */
    private boolean SingleModeMove(float y,float x, float dy, float dx) {
        if (currentControl != null) {
            if (currentControl.isSelect()) {
                if (currentControl.handleSmallLabel(dy, dx)) {
                } else {
                    currentControl.changLeftAndTop(dx, dy, true);
                }
                invalidate();
            }
            return false;
        }
        return false;
    }

    /**
     * Each selected control is deselected and gets move permission !isLocking. The permission
     * listener hears only the current control's new state.
     */
    public void locking(boolean isLocking) {
        for (BaseControl control : controls) {
            if (control.isSelect()) {
                control.setSelect(false);
                control.setHasMoveLabelPermissions(!isLocking);
                if(control == currentControl){
                    if(hasMoveLabelPermissionsLister !=null){
                        hasMoveLabelPermissionsLister.chang(!isLocking);
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Toggles: a current control that can move gets locked, and a locked one gets unlocked,
     * together with any other selected controls.
     */
    public void lock(){
        BaseControl control = getCurrentControl();
        if(control != null){
            locking(control.isHasMoveLabelPermissions());
        }
    }

    /**
     * Runs from the topmost control down. Handles count only on the selected current control. The
     * first select box hit deselects the old current control and selects the new one; a miss
     * everywhere clears all selection.
     */
    private boolean SingleModeDown(float y,float x) {
            for(int i =controls.size()-1;i>=0;i--){
            BaseControl control =  controls.get(i);
            double rotate = control.getRotate();
            float touchX = x;
            float touchY = y;
            if (rotate % 360 != 0) {
                PointF center = control.getMidPoint();
                PointF local = new PointF();
                local.x = x;
                local.y = y;
                PointF afterRotatePointF = Util.getRotatePointF(center, local, -rotate);
                touchX = afterRotatePointF.x;
                touchY = afterRotatePointF.y;
            }
            RectF selectRectF = control.getSelectRect();
            if (currentControl != null && currentControl.equals(controls.get(i)) && currentControl.isSelect()) {
                if (isInTheInside(touchY, touchX, currentControl.getRightRect())) {
                    currentControl.setClickSmallLabelType(BaseControl.ONCLICK_RIGHT_SMALL_LABEL);
                    return true;
                } else if (isInTheInside(touchY, touchX, currentControl.getBottomRect())) {
                    currentControl.setClickSmallLabelType(BaseControl.ONCLICK_BOTTOM_SMALL_LABEL);
                    return true;
                }
            }

            if (isInTheInside(touchY, touchX, selectRectF)) {
                if (currentControl != null) {
                    currentControl.setSelect(false);
                }
                setCurrentControl(control);
                currentControl.select();
                return true;
            }
        }
        cancelSelect();
        return false;
    }


    /**
     * Each side is widened by 10 dp and the bounds are strict. At 3x density a rect with left 100
     * accepts x from 71 upward.
     */
    private boolean isInTheInside(float y, float x, Rect rect) {
        float clickRegion = Util.dip2px(context, 10);
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        float left = rect.left;
        if (
                y > top - clickRegion &&
                        y < bottom + clickRegion &&
                        x > left - clickRegion &&
                        x < right + clickRegion) {
            return true;
        }
        return false;
    }

    /**
     * Same test for float rects; select boxes come as RectF and handles as Rect.
     */
    private boolean isInTheInside(float y,float x, RectF rectF) {
        float clickRegion = Util.dip2px(context, 10);
        float top = rectF.top;
        float right = rectF.right;
        float bottom = rectF.bottom;
        float left = rectF.left;
        if (
                y > top - clickRegion &&
                        y < bottom + clickRegion &&
                        x > left - clickRegion &&
                        x < right + clickRegion) {
            return true;
        }
        return false;
    }

    public void cancelSelect() {
        cancelSelect(true);
    }

    /**
     * Clears every control's flag and the current control; the focus listeners are told through
     * setCurrentControl.
     */
    public void cancelSelect(boolean isInvalidate) {
        simpleCancelSelect(false);
        setCurrentControl(null);
        if (isInvalidate) invalidate();
    }

    /**
     * Sets the flag on each control directly, with no redraw and no listener call.
     */
    private void simpleCancelSelect(boolean isSelect) {
        for (BaseControl control : controls) {
            control.setSelect(isSelect);
        }
    }

    /**
     * Does nothing when no last file path is stored.
     */
    public void getStorageLabelDefault() {
        String newFile = SharedPreferencesManager.getLabelNameFile(context);
        if(newFile == null){
           return;
        }
        getStorageLabel(new File(newFile));
    }

    /**
     * Marks the name as set, so a later save() does not call updateNewName.
     */
    public void setCurrentLabelNameFile(String fileName){
        isNameChang = true;
        currentLabelNameFile = fileName;
    }

    public String getCurrentLabelNameFile() {
        return currentLabelNameFile;
    }

    public void getStorageLabel(final String json) {
        getStorageLabel(json, false);
    }

    /**
     * Posted, then parsed on the app's cached thread pool. fileName, width and height are
     * required, and a missing one throws into the catch. labelName, labelShape and
     * backgroundBitmap are optional, and concentration falls back to 128. Changes made before an
     * exception, such as the background, stay in place.
     */
    public void getStorageLabel(final String json,final boolean isToast) {
        post(new Runnable() {
            @Override
            public void run() {
                RTApp.getInstance().getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isToast) Util.ToastTextThread(context, context.getString(R.string.load_now));
                            JSONObject jsonObject = new JSONObject(json);
                            String fileName = jsonObject.getString("fileName");
                            float width = Float.valueOf(jsonObject.getString("width"));
                            float height = Float.valueOf(jsonObject.getString("height"));
                            String name = jsonObject.optString("labelName");
                            checkIsBank(name);
                            int labelShape = jsonObject.optInt("labelShape");
                            int concentration = 128;
                            if (jsonObject.has("concentration")) {
                                concentration = jsonObject.getInt("concentration");
                            }

                            if (jsonObject.has("backgroundBitmap")) {
                                Bitmap bitmap = ImageManager.getInstance().string2Bitmap(jsonObject.getString("backgroundBitmap"));
                                BitmapPaperBackground backgroundBitmap = new BitmapPaperBackground(context, bitmap);
                                setLabelViewBackgroundInterface(backgroundBitmap);
                            } else {
                                DefaultBackground defaultBackground = new DefaultBackground(context);
                                setLabelViewBackgroundInterface(defaultBackground);
                            }

                            // No snapshot in the file: none is kept from the label before, and
                            // the paper background chosen above stays.
                            if (jsonObject.has("labelViewBack")) {
                                labelViewBack = ImageManager.getInstance().string2Bitmap(jsonObject.getString("labelViewBack"));
                            }else{
                                labelViewBack = null;
                            }
                            // initSize must run before the controls are parsed: it sets the
                            // proportion they are built with.
                            setPrintfConcentration(concentration);
                            initSize(width, height);
                            setName(name);
                            setDrawCircle(labelShape==1);

                            List<BaseControl> controls = JsonTemplateUtil.analysisControlJson(LabelView.this, jsonObject, context, getProportion());
                            // Assigned directly, not through setCurrentLabelNameFile, so
                            // isNameChang is set only by setName just above.
                            currentLabelNameFile = fileName;
                            setControls(controls);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashHandler.getInstance().saveCrashInfo2FileSaveJsonError(e);
                            initSize();
                            Util.ToastTextThread(context, context.getString(R.string.data_error));
                        }
                    }
                });
            }
        });

    }

    /**
     * When the name contains that word, the app's system template index is set to 1000. Empty or
     * null names are skipped.
     */
    private void checkIsBank(String name) {
        if(!TextUtils.isEmpty(name)){
            if(name.contains("银行")){
                RTApp.getInstance().setIndexSYSTemplate(1000);
            }
        }
    }


    /**
     * Millimetres to screen pixels: with 8 dots/mm and proportion 2, 48 mm gives 768 px.
     */
    public float getTruePx(float size) {
        return  PRINTER_PIXELS*getProportion()*size;
    }

    public Paint getPaint() {
        return paint;
    }


    /**
     * Reads the file as UTF-8. If the read fails, the stored last-file path is cleared so
     * getStorageLabelDefault skips that file next time. true only means loading was queued, since
     * parsing finishes later on another thread.
     */
    public boolean getStorageLabel(File file) {
        String json = null;
        try {
            json = FileUtils.readFileToString(file, "utf8");
        } catch (IOException e) {
            SharedPreferencesManager.saveLabelNameFile(context,null);
            e.printStackTrace();
        }
        if (json == null) {
            return false;
        }
        getStorageLabel(json);
        return true;
    }

    /**
     * Puts each ControlSerialize control back to its stored starting value, then redraws from any
     * thread.
     */
    public void restoreSerialize(){
        for(int i=0;i<controls.size();i++){
            BaseControl c = controls.get(i);
            if(c instanceof ControlSerialize){
                ((ControlSerialize) c).restoreSerialize();
            }
        }
        postInvalidate();
    }

    /**
     * closeInput calls this, when one is set, to close an input the host shows.
     */
    public interface CloseInputLister {
        void close();
    }
}
