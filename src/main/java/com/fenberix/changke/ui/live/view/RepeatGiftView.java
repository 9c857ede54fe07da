/*
 * Wraps an inflated layout holding a circular progress bar, a repeat button and a countdown label,
 * and forwards max, progress and the click listener to those child views.
 */
package com.fenberix.changke.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.widget.CircleProgressBar;

public class RepeatGiftView extends FrameLayout {

    CircleProgressBar pb_circle;
    View btn_repeat;
    TextView tv_time;
    View view_parent;
    /**
     * Last values passed to setMax() and setProgress(); the label derives its number from both.
     */
    int max;
    int progress;

    public RepeatGiftView(Context context) {
        super(context);
        initView(context);
    }

    public RepeatGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RepeatGiftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setMax(int max) {
        this.max = max;
        pb_circle.setMax(max);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        pb_circle.setProgress(progress);
        // Shows the remaining amount divided by 100 with integer division, so max 3000 and
        // progress 1250 display 17. Call setMax() first, because max starts at 0.
        tv_time.setText((max - progress) / 100 + "");
    }

    private void initView(Context context) {
        view_parent = LayoutInflater.from(context).inflate(R.layout.view_repeat_gift, null);
        addView(view_parent);

        pb_circle = (CircleProgressBar) view_parent.findViewById(R.id.pb_circle);
        btn_repeat = view_parent.findViewById(R.id.btn_repeat);
        tv_time = (TextView) view_parent.findViewById(R.id.tv_time);
    }

    public void setViewRepeatClickListenre(OnClickListener listenre) {
        btn_repeat.setOnClickListener(listenre);
    }
}
