/*
 * Binds EditNicknameActivity's toolbar, save button, nickname field and delete controls with
 * ButterKnife. bindViews finds each view by id and assigns it to the target. Clicks on the save
 * button go to uploadNickname and clicks on the delete row go to clearNickname. The returned
 * InnerUnbinder keeps those two views, so unbind can drop their listeners and null all five
 * fields; it works only once.
 */
package com.fenberix.changke.ui.person.information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class EditNicknameActivity$$ViewBinder<T extends EditNicknameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'");
    // A missing id or wrong view type throws with the quoted description, so the layout must
    // contain all five ids.
    View view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'uploadNickname'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.uploadNickname();
      }
    });
    target.etNickname = finder.castView((View) finder.findRequiredView(source, R.id.et_nickname,
        "field 'etNickname'"), R.id.et_nickname, "field 'etNickname'");
    // ivDelete gets no listener; clearing is bound to rl_delete instead.
    target.ivDelete = finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'"),
        R.id.iv_delete, "field 'ivDelete'");
    View deleteView = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'clearNickname'");
    target.rlDelete = finder.castView(deleteView, R.id.rl_delete, "field 'rlDelete'");
    unbinder.deleteView = deleteView;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearNickname();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditNicknameActivity> implements Unbinder {
    View saveView;

    View deleteView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A null target marks the bindings as cleared, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.toolbar = null;
      target.btnSave = null;
      // Detaching the listener drops the reference to the activity that the anonymous listener
      // held through this view.
      saveView.setOnClickListener(null);
      saveView = null;
      target.etNickname = null;
      target.ivDelete = null;
      target.rlDelete = null;
      deleteView.setOnClickListener(null);
      deleteView = null;

      target = null;
    }
  }
}
