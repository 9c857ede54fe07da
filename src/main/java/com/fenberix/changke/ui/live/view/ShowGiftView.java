/*
 * Routes each incoming gift notification to one of two gift item views stacked in this layout.
 * addGift tries, in order: the second view if it is idle, the second view if it already shows the
 * same gift, then the same two checks on the first view. Next it tries whichever view has the same
 * gift waiting in its queue, again checking the second view first. If none of these match, the
 * view with the smaller total size gets it.
 */
package com.fenberix.changke.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.room.model.GiftRoomNotify;

/**
 * 礼物展示
 */

public class ShowGiftView extends LinearLayout {

    private ShowGiftItemView viewGift01;
    private ShowGiftItemView viewGift02;

    public ShowGiftView(Context context) {
        super(context);
        initView();
    }

    public ShowGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShowGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // Inflating with this view as the root attaches the layout's children here, so the two
        // findViewById lookups below can find them.
        inflate(getContext(), R.layout.view_show_gift,this);
        viewGift01 = (ShowGiftItemView) findViewById(R.id.view_gift_01);
        viewGift02 = (ShowGiftItemView) findViewById(R.id.view_gift_02);
    }

    public void addGift(GiftRoomNotify giftRoom){
        //viewGift02 没在展示
        if(!viewGift02.isShowing()){
            viewGift02.addGiftNotify(giftRoom);
             return;
         }

        //viewGift02 有展示且 为相同礼物
        if(viewGift02.isSameCurrentGift(giftRoom)){
            viewGift02.addGiftNotify(giftRoom);
             return;
        }

        //viewGift01 没有展示
        if(!viewGift01.isShowing()){
            viewGift01.addGiftNotify(giftRoom);
            return;
        }

        //viewGift01 有展示且相同礼物
        if(viewGift01.isSameCurrentGift(giftRoom)){
            viewGift01.addGiftNotify(giftRoom);
            return;
        }
        //02 相同礼物在队列中
        if(viewGift02.isHasWaitingList(giftRoom)){
            viewGift02.addGiftNotify(giftRoom);
            return;
        }

        //01 相同礼物在队列中
        if(viewGift01.isHasWaitingList(giftRoom)){
            viewGift01.addGiftNotify(giftRoom);
            return;
        }

        //2个都有展示
        int leng1 = viewGift02.getTotalSize() -viewGift01.getTotalSize();
        if(leng1 > 0){
            viewGift01.addGiftNotify(giftRoom);
        }else{
            viewGift02.addGiftNotify(giftRoom);
        }
    }



}
