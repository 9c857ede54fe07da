/*
 * Binds the views of a RoomBaseDialog's layout into the dialog's fields and hooks the danmu
 * checkbox up to the dialog's onChanged method. bind looks up each id in the source, casts the
 * view to its field type and stores it in the target. It then returns an InnerUnbinder that holds
 * the target and the checkbox view. Calling unbind nulls every bound field and removes the
 * checkbox listener. bind has to run after the dialog's content view is set, because the lookups
 * search the views that are already in place.
 */
package com.fenberix.changke.ui.live.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.live.view.ChatView;
import com.fenberix.changke.ui.live.view.ShowGiftView;
import com.fenberix.changke.ui.live.view.UserListView;

public class RoomBaseDialog$$ViewBinder<T extends RoomBaseDialog>implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so the id must be in the inflated layout. The
   * description string names the field so that a lookup failure points at it. target is final
   * because the checkbox listener below captures it.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_headIcon, "field 'ivHeadIcon'");
    target.ivHeadIcon = finder.castView(view, R.id.iv_headIcon, "field 'ivHeadIcon'");
    view = finder.findRequiredView(source, R.id.btn_att, "field 'btnAtt'");
    target.btnAtt = finder.castView(view, R.id.btn_att, "field 'btnAtt'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean'");
    target.btnClean = finder.castView(view, R.id.btn_clean, "field 'btnClean'");
    view = finder.findRequiredView(source, R.id.userList, "field 'userList'");
    target.userList = finder.castView(view, R.id.userList, "field 'userList'");
    view = finder.findRequiredView(source, R.id.btn_message, "field 'btnMessage'");
    target.btnMessage = finder.castView(view, R.id.btn_message, "field 'btnMessage'");
    view = finder.findRequiredView(source, R.id.btn_like, "field 'btnLike'");
    target.btnLike = finder.castView(view, R.id.btn_like, "field 'btnLike'");
    view = finder.findRequiredView(source, R.id.btn_gift, "field 'btnGift'");
    target.btnGift = finder.castView(view, R.id.btn_gift, "field 'btnGift'");
    // The description names both the field and the method, since this one view supplies the field
    // and also fires the change callback.
    view = finder.findRequiredView(source, R.id.ckb_danmu, "field 'ckbDanmu' and method 'onChanged'");
    target.ckbDanmu = finder.castView(view, R.id.ckb_danmu, "field 'ckbDanmu'");
    // The unbinder keeps its own reference to the checkbox, so it can still detach the listener
    // after it has nulled target.ckbDanmu.
    unbinder.ckbDanmuView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Every check change is forwarded to the dialog, which switches on the button id to decide
        // what to update.
        target.onChanged(button, checked);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.input_layout, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.input_layout, "field 'inputLayout'");
    view = finder.findRequiredView(source, R.id.panel_layout, "field 'panel_layout'");
    target.panel_layout = finder.castView(view, R.id.panel_layout, "field 'panel_layout'");
    view = finder.findRequiredView(source, R.id.chatView, "field 'chatView'");
    target.chatView = finder.castView(view, R.id.chatView, "field 'chatView'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout = finder.castView(view, R.id.user_layout, "field 'userLayout'");
    view = finder.findRequiredView(source, R.id.danmuView, "field 'danmuView'");
    target.danmuView = finder.castView(view, R.id.danmuView, "field 'danmuView'");
    view = finder.findRequiredView(source, R.id.tv_changdian, "field 'tvChangdian'");
    target.tvChangdian = finder.castView(view, R.id.tv_changdian, "field 'tvChangdian'");
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.showGiftView, "field 'showGiftView'");
    target.showGiftView = finder.castView(view, R.id.showGiftView, "field 'showGiftView'");
    view = finder.findRequiredView(source, R.id.view_bigGift, "field 'view_bigGift'");
    target.view_bigGift = finder.castView(view, R.id.view_bigGift, "field 'view_bigGift'");
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return an InnerUnbinder subtype that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind is called. ckbDanmuView is package-private so that bind
   * can fill it in directly.
   */
  protected static class InnerUnbinder<T extends RoomBaseDialog> implements Unbinder {
    private T target;

    View ckbDanmuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks the bindings as already cleared, so a second call to unbind throws
     * instead of writing to a released dialog.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The checkbox listener is removed through the saved view before ckbDanmu is nulled. After
     * this runs, every field bound in bind is null, and any later use of the dialog's views would
     * throw a NullPointerException.
     */
    protected void unbind(T target) {
      target.ivHeadIcon = null;
      target.btnAtt = null;
      target.btnClose = null;
      target.btnShare = null;
      target.btnClean = null;
      target.userList = null;
      target.btnMessage = null;
      target.btnLike = null;
      target.btnGift = null;
      ((CompoundButton) ckbDanmuView).setOnCheckedChangeListener(null);
      target.ckbDanmu = null;
      target.bottomLayout = null;
      target.inputLayout = null;
      target.panel_layout = null;
      target.chatView = null;
      target.btnSend = null;
      target.etContent = null;
      target.userLayout = null;
      target.danmuView = null;
      target.tvChangdian = null;
      target.tvPeople = null;
      target.showGiftView = null;
      target.view_bigGift = null;
    }
  }
}
