/*
 * Shows one gift banner at a time and queues later gifts, grouping them by a key made from the
 * sender id and the gift id. A gift with the same key as the one on screen joins showingList and
 * is played as a count update inside the same banner. Other gifts go to waitingList, and their
 * distinct keys go to waitingKeyList. onAnimationEnd drives the banner through a chain: in, then
 * stay, then either a number pop and another stay for each queued repeat, or out. When out ends,
 * startWaitingGift() promotes the next waiting gift and pulls all its repeats along, or clears
 * isShowing.
 */
package com.fenberix.changke.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.room.model.GiftRoomNotify;
import com.fenberix.changke.util.CountFormatter;
import com.fenberix.changke.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShowGiftItemView extends RelativeLayout implements Animation.AnimationListener {

    public static final String TAG = ShowGiftItemView.class.getSimpleName();
    private AnimationSet inAnimation;
    private AnimationSet outAnimation;
    private AnimationSet stayAnimation;
    private AnimationSet giftNumAnimation;
    private AnimationSet giftInAnimation;

    private ScaleAnimation scaleAnim;
    private CircleImageView iv_icon;
    private TextView tv_level;
    private TextView tv_name;
    private TextView tv_gift_name;
    private ImageView iv_gift_content;
    private TextView gift_num;

    /**
     * Repeats of the banner's current key that wait to be shown as count updates, oldest first.
     */
    private List<GiftRoomNotify> showingList = new ArrayList<GiftRoomNotify>();
    /**
     * Other keys in arrival order; waitingKeyList holds each of their keys once, so callers can
     * count distinct pending banners.
     */
    private List<GiftRoomNotify> waitingList = new ArrayList<GiftRoomNotify>();
    private List<String> waitingKeyList = new ArrayList<String>();
    /**
     * True from the start of a banner until the out animation finds nothing left to show; while it
     * is true, addGiftNotify() queues instead of starting.
     */
    private boolean isShowing = false;
    private GiftRoomNotify notify;

    public ShowGiftItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public ShowGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ShowGiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShowGiftItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_gift_send, this);
        iv_icon = (CircleImageView) findViewById(R.id.iv_icon);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
        iv_gift_content = (ImageView) findViewById(R.id.iv_gift_content);
        gift_num = (TextView) findViewById(R.id.gift_num);
        initAnimation();
    }

    private void initAnimation() {
        inAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_in);
        inAnimation.setAnimationListener(this);
        outAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_out);
        outAnimation.setAnimationListener(this);
        stayAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.gift_stay);
        stayAnimation.setAnimationListener(this);
        initNumAnim();
        giftInAnimation = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.continue_gift_show);
    }

    private void initNumAnim() {
        giftNumAnimation = new AnimationSet(true);

        // The count label starts at three times its size around its own centre and shrinks to
        // normal while fading in. The elastic curve makes it overshoot and settle over 500 ms, and
        // fill-after keeps the end state.
        scaleAnim = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        giftNumAnimation.addAnimation(scaleAnim);
        giftNumAnimation.addAnimation(new AlphaAnimation(0.0f, 1.0f));
        ElasticInterpolator interpolator = new ElasticInterpolator(EasingType.Type.OUT, 1.0f, 0.3f);
        giftNumAnimation.setInterpolator(interpolator);
        giftNumAnimation.setDuration(500L);
        giftNumAnimation.setFillAfter(true);
        giftNumAnimation.setAnimationListener(this);
    }

    /**
     * Example: with sender A's gift X showing, arrivals A-X, B-Y, A-X and C-Z leave showingList
     * with two entries, waitingList with B-Y and C-Z and waitingKeyList with two keys, so
     * getTotalSize() returns 4.
     */
    public void addGiftNotify(GiftRoomNotify giftNotify) {
        if (isShowing) {
            if (isSameCurrentGift(giftNotify)) {
                showingList.add(giftNotify);
            } else {
                waitingList.add(giftNotify);
                String key = getKey(giftNotify);
                if (!waitingKeyList.contains(key)) {
                    waitingKeyList.add(key);
                }
            }
        } else {
            startShowingGift(giftNotify);
        }
    }

    private void startShowingGift(GiftRoomNotify giftNotify) {
        isShowing = true;
        setVisibility(VISIBLE);
        this.notify = giftNotify;
        initData(giftNotify);
        startAnimation(inAnimation);
        iv_gift_content.startAnimation(giftInAnimation);
    }

    /**
     * Only the count label changes, because a repeat shares sender and gift with what is already
     * on screen. Returns false when no repeat is queued, which lets the caller run the out
     * animation.
     */
    private boolean startNextShowingGift() {
        boolean isStarted = false;
        if (showingList != null && showingList.size() > 0) {
            notify = showingList.get(0);

            showingList.remove(0);
            gift_num.setText(notify.getSendCount() == null ? "x1" : ("x" + notify.getSendCount()));
            gift_num.startAnimation(giftNumAnimation);
            isStarted = true;
        }
        return isStarted;
    }

    private void startWaitingGift() {
        // Counts that arrived during the out animation now wait as a new banner for their key.
        if (!showingList.isEmpty()) {
            waitingList.addAll(showingList);
            String pendingKey = getKey(showingList.get(0));
            if (!waitingKeyList.contains(pendingKey)) {
                waitingKeyList.add(pendingKey);
            }
            showingList.clear();
        }
        // The head becomes the next banner. Every later entry with its key moves into showingList
        // in arrival order, so those repeats play as count updates instead of separate banners.
        if (waitingList != null && waitingList.size() > 0) {
            this.notify = waitingList.get(0);
            waitingList.remove(0);
            if (waitingList.size() > 0) {
                showingList.clear();
                Iterator<GiftRoomNotify> iterator = waitingList.iterator();
                while (iterator.hasNext()) {
                    GiftRoomNotify giftRoomNotify = iterator.next();
                    if (isSameCurrentGift(giftRoomNotify)) {
                        showingList.add(giftRoomNotify);
                        iterator.remove();
                    }
                }
            }
            // Removes the key string itself, not an index, because the list holds strings.
            waitingKeyList.remove(getKey(notify));
            startShowingGift(notify);
        } else {
            isShowing = false;
        }
    }

    /**
     * Compares keys against the gift last set as current, so the result only reflects the screen
     * while a banner is showing.
     */
    public boolean isSameCurrentGift(GiftRoomNotify giftNotify) {
        // 判断送礼连击是否是同一个礼物
        boolean isSame = false;
        isSame = (notify != null && getKey(notify).equals(getKey(giftNotify)));
        return isSame;
    }

    public boolean isHasWaitingList(GiftRoomNotify giftNotify) {
        return waitingKeyList.contains(getKey(giftNotify));
    }

    /**
     * Counts distinct waiting keys plus queued repeats of the current key, not individual waiting
     * gifts.
     */
    public int getTotalSize() {
        return waitingKeyList.size() + showingList.size();
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Two notifications count as the same combo only when both the sender id and the gift id
     * match.
     */
    private String getKey(GiftRoomNotify giftNotify) {
        return giftNotify != null ? (giftNotify.getFenberixId() + "|" + giftNotify.getGiftId()) : "";
    }

    /**
     * A null nickname or gift name shows as empty text, and a null send count shows as x1.
     */
    private void initData(GiftRoomNotify giftNotify) {
        ImageLoader.display(getContext(), giftNotify.getIconUrl(), iv_icon);
        ImageLoader.display(getContext(), giftNotify.getGiftUrl(), iv_gift_content, 0, 0);
        tv_name.setText(giftNotify.getNickname() == null ? "" : giftNotify.getNickname());
        tv_gift_name.setText(giftNotify.getGiftName() == null ? "" : giftNotify.getGiftName());
        gift_num.setText(giftNotify.getSendCount() == null ? "x1" : ("x" + giftNotify.getSendCount()));
        CountFormatter.setLevel(giftNotify.getUserLevel(), tv_level);
        this.notify = giftNotify;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Each animation's end starts the next one. The number pop also ends in stay, so a banner
     * remains on screen for one more stay period after each repeat.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (inAnimation == animation) {
            startAnimation(stayAnimation);
        } else if (stayAnimation == animation) {
            if (!startNextShowingGift()) {
                startAnimation(outAnimation);
            }
        } else if (giftNumAnimation == animation) {
            startAnimation(stayAnimation);
        } else if (outAnimation == animation) {
            // Hidden before the next banner starts; startShowingGift() makes it visible again.
            setVisibility(INVISIBLE);
            startWaitingGift();
        }
    }

}
