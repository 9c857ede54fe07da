package com.fenberix.changke.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenberix.changke.R;
import com.fenberix.changke.network.http.gift.model.QueryGiftInfo;
import com.fenberix.changke.ui.live.view.RepeatGiftView;
import com.fenberix.changke.ui.widget.gridviewpager.GridPageSource;
import com.fenberix.changke.ui.widget.gridviewpager.GridViewPager;

import java.util.List;

/**
 * 礼物面板: the gifts in pages of 2x4 (picture, name, price), the balance, and a send button for
 * the gift tapped last. After a gift with a combo picture (bursts) is sent, the send button gives
 * way to that picture with a counting-down repeat button, which sends the same gift again until
 * the count runs out.
 */
public class GiftLayout extends LinearLayout {

    private static final int REPEAT_TIME = 3000;
    private static final int REPEAT_STEP = 50;

    private final GridViewPager pager;
    private final LinearLayout indicators;
    private final TextView balance;
    private final Button send;
    private final ImageView burstsImage;
    private final RepeatGiftView repeatView;
    private QueryGiftInfo selected;
    private View selectedView;
    private int repeatProgress;
    private OnBuyGiftListener onBuyGiftListener;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            repeatProgress += REPEAT_STEP;
            repeatView.setProgress(repeatProgress);
            if (repeatProgress < REPEAT_TIME) {
                postDelayed(this, REPEAT_STEP);
            } else {
                hideRepeat();
            }
        }
    };

    public GiftLayout(Context context) {
        this(context, null);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xCC000000);
        pager = new GridViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicators = new LinearLayout(context);
        indicators.setGravity(Gravity.CENTER);
        addView(indicators, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        balance = new TextView(context);
        balance.setTextColor(Color.WHITE);
        bottom.addView(balance, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        send = new Button(context);
        send.setText(R.string.gift_send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buySelected();
            }
        });
        bottom.addView(send);
        burstsImage = new ImageView(context);
        bottom.addView(burstsImage, new LayoutParams(dp(48), dp(48)));
        repeatView = new RepeatGiftView(context);
        repeatView.setMax(REPEAT_TIME);
        repeatView.setViewRepeatClickListenre(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buySelected();
            }
        });
        bottom.addView(repeatView, new LayoutParams(dp(64), LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        hideRepeat();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void buySelected() {
        if (selected != null && onBuyGiftListener != null) {
            onBuyGiftListener.onBuyGiftClick(selected);
        }
    }

    public void setOnBuyGiftListener(OnBuyGiftListener listener) {
        this.onBuyGiftListener = listener;
    }

    public void setGifts(final List<QueryGiftInfo> gifts) {
        pager.setData(new GridPageSource<QueryGiftInfo>(gifts, 2, 4) {
            @Override
            public ListAdapter createAdapter(List<QueryGiftInfo> pageItems, int page) {
                return new GiftAdapter(pageItems);
            }

            @Override
            public void onItemClick(View view, int position) {
                if (selectedView != null) {
                    selectedView.setBackgroundColor(Color.TRANSPARENT);
                }
                selected = gifts.get(position);
                selectedView = view;
                view.setBackgroundColor(0x66FF3000);
            }
        }, indicators);
    }

    public void setPrice(Long price) {
        balance.setText(getContext().getString(R.string.gift_balance, price));
    }

    /** Shows the combo picture and starts the repeat count again. */
    public void setBursts(String bursts) {
        Glide.with(getContext()).load(bursts).into(burstsImage);
        removeCallbacks(countdown);
        repeatProgress = 0;
        repeatView.setProgress(0);
        send.setVisibility(GONE);
        burstsImage.setVisibility(VISIBLE);
        repeatView.setVisibility(VISIBLE);
        postDelayed(countdown, REPEAT_STEP);
    }

    /** Back to the panel as it opens: no combo running and no gift chosen. */
    public void reset() {
        hideRepeat();
        if (selectedView != null) {
            selectedView.setBackgroundColor(Color.TRANSPARENT);
        }
        selected = null;
        selectedView = null;
    }

    private void hideRepeat() {
        removeCallbacks(countdown);
        burstsImage.setVisibility(GONE);
        repeatView.setVisibility(GONE);
        send.setVisibility(VISIBLE);
    }

    private class GiftAdapter extends BaseAdapter {
        private final List<QueryGiftInfo> items;

        GiftAdapter(List<QueryGiftInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QueryGiftInfo gift = items.get(position);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, dp(6), 0, dp(6));
            ImageView picture = new ImageView(getContext());
            Glide.with(getContext()).load(gift.getGiftUrl()).into(picture);
            item.addView(picture, new LayoutParams(dp(48), dp(48)));
            TextView name = new TextView(getContext());
            name.setTextColor(Color.WHITE);
            name.setText(gift.getGiftName());
            item.addView(name);
            TextView price = new TextView(getContext());
            price.setTextColor(Color.LTGRAY);
            price.setText(String.valueOf(gift.getPrice()));
            item.addView(price);
            return item;
        }
    }

    public interface OnBuyGiftListener {
        void onBuyGiftClick(QueryGiftInfo queryGiftInfo);
    }
}
