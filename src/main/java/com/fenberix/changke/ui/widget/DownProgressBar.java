package com.fenberix.changke.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 下载按钮: a text button (下载, 42%, 选择 …) whose background is filled from the left to
 * progress (0..100).
 */
public class DownProgressBar extends TextView {

    private final Paint paint = new Paint();
    private int progress;

    public DownProgressBar(Context context) {
        this(context, null);
    }

    public DownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setClickable(true);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.rgb(0xff, 0x30, 0x00));
        canvas.drawRect(0, 0, getWidth() * Math.min(progress, 100) / 100f, getHeight(), paint);
        super.onDraw(canvas);
    }
}
