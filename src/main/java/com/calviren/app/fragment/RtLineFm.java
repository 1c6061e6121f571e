/*
 * Attribute panel for a line element: it keeps all of RtLabelBaseFm's position, size and rotation
 * controls and adds two buttons that set the line to vertical or horizontal. baseControl is cast
 * to LineControl, and initVH highlights the orientation button that matches its current position.
 */
package com.calviren.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.control.LineControl;

public class RtLineFm extends RtLabelBaseFm {


    private TextView tv_f_line_vertical;
    private TextView tv_f_line_horizontal;
    private LineControl lineControl;

    @Override
    protected void onCreateView() {
        // Inflated with no parent and without attaching; the layout must hold both the base ids
        // and the two line buttons.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_line, null, false);

    }

    @Override
    protected void setLister() {
        super.setLister();

        tv_f_line_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // After the orientation changes, initVH moves the highlight to the button just
                // tapped.
                lineControl.changPositionToV(true);
                initVH();
            }
        });

        tv_f_line_horizontal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineControl.changPositionToH(true);
                initVH();
            }
        });


    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // The cast fails with ClassCastException unless this fragment is given a LineControl.
        lineControl = (LineControl) baseControl;
        // Posted to the view's queue, so initVH runs later on the UI thread instead of inside
        // initBaseData.
        view.post(new Runnable() {
            @Override
            public void run() {
                initVH();
            }
        });
    }

    /**
     * Highlights one button and gives the other a plain border; any position that is neither
     * HORIZONTAL nor VERTICAL leaves both as they are.
     */
    private void initVH() {
        if(lineControl.getPosition() == LineControl.HORIZONTAL){
            tv_f_line_vertical.setBackgroundResource(R.drawable.tv_border);
            tv_f_line_horizontal.setBackgroundResource(R.drawable.tv_backgroup);

        }else if(lineControl.getPosition() == LineControl.VERTICAL){
            tv_f_line_vertical.setBackgroundResource(R.drawable.tv_backgroup);
            tv_f_line_horizontal.setBackgroundResource(R.drawable.tv_border);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        tv_f_line_vertical = view.findViewById(R.id.tv_f_line_vertical);
        tv_f_line_horizontal = view.findViewById(R.id.tv_f_line_horizontal);
    }
}
