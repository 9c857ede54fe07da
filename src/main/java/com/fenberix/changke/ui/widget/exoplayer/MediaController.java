package com.fenberix.changke.ui.widget.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Control bar under the MV player (R.id.media_controller): previous and next buttons, shown once their listeners are
 * set, as android.widget.MediaController does.
 */
public class MediaController extends LinearLayout {

    /** Implemented by the screen that hosts the controller. */
    public interface MediaControllerListener {
    }

    private final ImageButton prevButton;
    private final ImageButton nextButton;
    private MediaControllerListener listener;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        prevButton = new ImageButton(context);
        prevButton.setImageResource(android.R.drawable.ic_media_previous);
        prevButton.setVisibility(GONE);
        nextButton = new ImageButton(context);
        nextButton.setImageResource(android.R.drawable.ic_media_next);
        nextButton.setVisibility(GONE);
        addView(prevButton);
        addView(nextButton);
    }

    public void setPrevNextListeners(View.OnClickListener prev, View.OnClickListener next) {
        prevButton.setOnClickListener(prev);
        prevButton.setVisibility(prev != null ? VISIBLE : GONE);
        nextButton.setOnClickListener(next);
        nextButton.setVisibility(next != null ? VISIBLE : GONE);
    }

    public void setListener(MediaControllerListener listener) {
        this.listener = listener;
    }
}
