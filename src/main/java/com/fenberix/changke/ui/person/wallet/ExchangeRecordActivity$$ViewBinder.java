/*
 * Connects an ExchangeRecordActivity to its layout by finding four required views, casting each to
 * its field's type and storing it on the target. With no click handlers, the unbinder keeps only
 * the target, and unbind clears the four fields and then the target.
 */
package com.fenberix.changke.ui.person.wallet;

import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class ExchangeRecordActivity$$ViewBinder<T extends ExchangeRecordActivity>
        implements ViewBinder {

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    ExchangeRecordActivityUnbinder<T> unbinder = createUnbinder(target);

    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar,
        "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");

    target.title  =
        (TextView) finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"),
            R.id.title, "field 'title'");

    // The quoted description is used in the failure raised when R.id.lv_record is missing from the
    // layout.
    target.lvRecord  =
        (ListView) finder.castView(finder.findRequiredView(source, R.id.lv_record, "field 'lvRecord'"),
                R.id.lv_record, "field 'lvRecord'");

    target.tvNotice =
        (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"),
            R.id.tv_notice, "field 'tvNotice'");

    return unbinder;
  }

  protected ExchangeRecordActivityUnbinder<T> createUnbinder(T target) {
    return new ExchangeRecordActivityUnbinder<T>(target);
  }

  protected static class ExchangeRecordActivityUnbinder<T extends ExchangeRecordActivity>
          implements Unbinder {
    private T target;

    protected ExchangeRecordActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // target is nulled last, so a second unbind throws instead of repeating the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.toolbar = null;
      target.title = null;
      target.lvRecord = null;
      target.tvNotice = null;
      target = null;
    }
  }
}
