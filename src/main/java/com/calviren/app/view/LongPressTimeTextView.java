/*
 * A text view that repeats a caller-supplied action while it is held down. The action runs once on
 * press, then, after a 300 ms pause, the handler repeats it every 100 ms until release or cancel.
 * The pressed and released backgrounds are swapped in the same touch handler, and with no
 * operation set the view behaves as a plain clickable text view.
 */
package com.calviren.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.calviren.app.R;

public class LongPressTimeTextView extends AppCompatTextView {
    private String TAG = "LongPressTimeTextView";
    private Context context;

    public LongPressTimeTextView(Context context) {
        this(context, null);
    }

    public LongPressTimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LongPressOperation longPressOperation;

    public void setLongPressOperation(LongPressOperation longPressOperation) {
        this.longPressOperation = longPressOperation;
    }

    public LongPressTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Being clickable keeps the rest of the gesture coming to this view after ACTION_DOWN,
        // since super.onTouchEvent then returns true.
        setClickable(true);
    }


    /**
     * Each message runs the operation and queues the next one 100 ms later, so it repeats ten
     * times a second until removeMessages(1) is called.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (longPressOperation != null) {
                longPressOperation.Operation();
                this.sendEmptyMessageDelayed(1, 100);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an operation, both the press background and the repetition are skipped.
        if (longPressOperation == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundResource(R.drawable.tv_backgroup);
                if (longPressOperation != null) {
                    longPressOperation.Operation();
                    // Example: held for one second, the operation runs at 0 ms and then at 300,
                    // 400 and so on up to 1000 ms, which is about nine runs.
                    handler.sendEmptyMessageDelayed(1, 300);
                }
                break;


            case MotionEvent.ACTION_UP:
                if (longPressOperation != null) {
                    // Removing the queued message 1 ends the chain. ACTION_MOVE is not handled, so
                    // sliding off the view does not stop the repeats.
                    handler.removeMessages(1);
                }
                setBackgroundResource(R.drawable.tv_border);
                break;

            case MotionEvent.ACTION_CANCEL:
                if (longPressOperation != null) {
                    handler.removeMessages(1);
                }
                setBackgroundResource(R.drawable.tv_border);
                break;
        }


        return super.onTouchEvent(event);
    }

    /**
     * Called on each repeat, on the thread that created the view, because the handler uses that
     * thread's looper.
     */
    public interface LongPressOperation {
        void Operation();
    }
}
