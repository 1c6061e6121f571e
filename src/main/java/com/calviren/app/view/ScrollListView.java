/*
 * A ListView with a capped height. The cap is worked out once at construction from two optional
 * XML attributes, a screen ratio and an absolute height. onMeasure then rewrites the parent's
 * height constraint so the list never measures taller than the cap, which lets it sit inside a
 * scroll container and still scroll its own rows.
 */
package com.calviren.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ListView;

import com.calviren.app.R;

public class ScrollListView extends ListView {
    private static final float DEFAULT_MAX_RATIO  = 0.6f;    //默认最大占屏幕比例
    private static final float DEFAULT_MAX_HEIGHT = 0.0f;   //默认最大高度

    private float mMaxRatio  = DEFAULT_MAX_RATIO;
    private float mMaxHeight = DEFAULT_MAX_HEIGHT;

    public ScrollListView(Context context) {
        this(context, null);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init();
    }

    /**
     * Only attributes present in the XML are visited. A missing one keeps its default: ratio 0.6,
     * and height 0, which means the ratio is used alone.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
            int n = arr.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = arr.getIndex(i);
                if (attr == R.styleable.MaxHeightView_mhv_ratio) {
                    mMaxRatio = arr.getFloat(attr, DEFAULT_MAX_RATIO);
                } else if (attr == R.styleable.MaxHeightView_mhv_maxHeight) {
                    // getDimension converts the XML unit to pixels, so the cap is in pixels, like
                    // the screen height.
                    mMaxHeight = arr.getDimension(attr, DEFAULT_MAX_HEIGHT);
                }
            }
            arr.recycle();
        }
    }

    @SuppressWarnings("deprecation")
    private int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Returns the height of the default display in pixels, as it is at construction time.
        return display.getHeight();
    }

    private void init() {
        // Example with a 2000 px tall screen and ratio 0.6: no height gives 1200; a height of 800
        // gives min(800, 1200) = 800; a height of 1500 is cut to 1200. The cap is not recomputed
        // later, for instance on rotation.
        if (mMaxHeight <= 0) {
            //如果没有自定义高度，则使用屏幕高度*ratio
            mMaxHeight = mMaxRatio * getScreenHeight(getContext());
        } else {
            //如果用户自定义了最大高度,则取自定义高度和mMaxRatio*屏幕高度的最小值
            mMaxHeight = Math.min(mMaxHeight, mMaxRatio * getScreenHeight(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Height is clamped the same way in every mode. With no limit given (inside a scrolling
        // parent) the cap becomes the limit, since an unspecified list shows one row only.
        if (mode == MeasureSpec.EXACTLY && height > mMaxHeight) {
            height = (int) mMaxHeight;
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            height = (int) mMaxHeight;
            mode = MeasureSpec.AT_MOST;
        }
        if (mode == MeasureSpec.AT_MOST && height > mMaxHeight) {
            height = (int) mMaxHeight;
        }
        // The cast drops any fraction of the cap, so 1200.6 px becomes 1200. An AT_MOST limit of
        // 1800 with that cap becomes AT_MOST 1200.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
