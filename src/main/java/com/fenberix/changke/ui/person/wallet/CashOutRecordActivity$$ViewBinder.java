/*
 * Connects a CashOutRecordActivity to its layout by finding four required views by id, casting
 * each to its field's type and storing it on the target. No click handlers are set, so the
 * unbinder holds only the target and unbind just clears those four fields.
 */
package com.fenberix.changke.ui.person.wallet;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class CashOutRecordActivity$$ViewBinder<T extends CashOutRecordActivity>
        implements ViewBinder {

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    CashOutRecordActivityUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout change surfaces at bind time.
    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar,
        "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");

    target.title =
        (TextView) finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"),
            R.id.title, "field 'title'");

    target.lvCashout = (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_cashout,
        "field 'lvCashout'"), R.id.lv_cashout, "field 'lvCashout'");

    target.tvNotice =
        (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"),
            R.id.tv_notice, "field 'tvNotice'");

    return unbinder;
  }

  protected CashOutRecordActivityUnbinder<T> createUnbinder(T target) {
    return new CashOutRecordActivityUnbinder<T>(target);
  }

  protected static class CashOutRecordActivityUnbinder<T extends CashOutRecordActivity>
          implements Unbinder {
    private T target;

    protected CashOutRecordActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran; throwing here keeps a second call from being
      // silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.toolbar = null;
      target.title = null;
      target.lvCashout = null;
      target.tvNotice = null;
      target = null;
    }
  }
}
