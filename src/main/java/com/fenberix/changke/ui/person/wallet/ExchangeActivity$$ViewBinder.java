/*
 * Connects an ExchangeActivity to its layout. Each required view is found by id, cast to its
 * field's type and stored on the target; the record button and six preset-amount buttons also get
 * debounced click listeners that call the matching target method. One local view variable is
 * reused for every clickable lookup, and each view is copied to an unbinder field before the next
 * lookup, so unbind can later remove all seven listeners before clearing the target's ten view
 * fields.
 */
package com.fenberix.changke.ui.person.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenberix.changke.R;

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity>
        implements ViewBinder {

  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return bindViews(finder, (T) target, source);
  }

  /**
   * The unbinder is created first so each clickable view can be saved on it as soon as it is
   * found.
   */
  public Unbinder bindViews(Finder finder, T target, Object source) {
    ExchangeActivityUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails with the quoted description when the id is absent, so a missing view
    // stops binding here rather than leaving a null field.
    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar,
        "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");

    target.title  =
        (TextView) finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"),
            R.id.title, "field 'title'");

    // The description names both a field and a method because this one view feeds btnExchange and
    // the toExchangeRecord handler.
    View view = finder.findRequiredView(source, R.id.btn_exchange,
        "field 'btnExchange' and method 'toExchangeRecord'");

    target.btnExchange = (Button)finder.castView(view, R.id.btn_exchange, "field 'btnExchange'");

    // Saved before view is reused for the next lookup; unbind needs it to drop this listener.
    unbinder.exchangeButtonView = view;
    // The listener calls the target directly; DebouncingOnClickListener drops clicks that arrive
    // before a previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toExchangeRecord();
      }
    });

    target.tvCdNumber =
        (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_cd_number,
            "field 'tvCdNumber'"), R.id.tv_cd_number, "field 'tvCdNumber'");

    // From here on view is overwritten for each preset button, each followed by the same
    // save-and-listen steps.
    view = finder.findRequiredView(source, R.id.btn_two_hundred,
        "field 'btnTwoHundred' and method 'toTwoHundred'");

    target.btnTwoHundred = (Button) finder.castView(view, R.id.btn_two_hundred,
        "field 'btnTwoHundred'");

    unbinder.twoHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toTwoHundred();
      }
    });

    view = finder.findRequiredView(source, R.id.btn_five_hundred,
        "field 'btnFiveHundred' and method 'toFiveHundred'");

    target.btnFiveHundred = (Button) finder.castView(view, R.id.btn_five_hundred,
        "field 'btnFiveHundred'");

    unbinder.fiveHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFiveHundred();
      }
    });

    view = finder.findRequiredView(source, R.id.btn_one_thousand_and_five_hundred,
        "field 'btnOneThousabdAndFiveHundred' and method 'toOneThousandAndFiveHundred'");

    target.btnOneThousabdAndFiveHundred = (Button) finder.castView(view,
        R.id.btn_one_thousand_and_five_hundred, "field 'btnOneThousabdAndFiveHundred'");

    // The unbinder field name differs from the target's; this one pairs with
    // btnOneThousabdAndFiveHundred.
    unbinder.oneThousandFiveHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toOneThousandAndFiveHundred();
      }
    });

    view = finder.findRequiredView(source, R.id.btn_three_thousand,
        "field 'btnThreeThousand' and method 'toThreeThousand'");

    target.btnThreeThousand = (Button) finder.castView(view, R.id.btn_three_thousand,
        "field 'btnThreeThousand'");

    unbinder.threeThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toThreeThousand();
      }
    });

    view = finder.findRequiredView(source, R.id.btn_five_thousand,
        "field 'btnFiveThousand' and method 'toFiveThousand'");

    target.btnFiveThousand = (Button) finder.castView(view, R.id.btn_five_thousand,
        "field 'btnFiveThousand'");

    unbinder.fiveThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFiveThousand();
      }
    });

    view = finder.findRequiredView(source, R.id.btn_ten_thousand,
        "field 'btnTenThousand' and method 'toTenThousand'");

    target.btnTenThousand = (Button) finder.castView(view, R.id.btn_ten_thousand,
        "field 'btnTenThousand'");

    unbinder.tenThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toTenThousand();
      }
    });

    // The caller keeps this unbinder; without it there is no way to detach the seven listeners.
    return unbinder;
  }

  protected ExchangeActivityUnbinder<T> createUnbinder(T target) {
    return new ExchangeActivityUnbinder<T>(target);
  }

  protected static class ExchangeActivityUnbinder<T extends ExchangeActivity>
          implements Unbinder {
    private T target;

    /**
     * One saved view per clickable button, filled in bindViews; unbind expects all seven to be
     * set.
     */
    View exchangeButtonView;
    View twoHundredView;
    View fiveHundredView;
    View oneThousandFiveHundredView;
    View threeThousandView;
    View fiveThousandView;
    View tenThousandView;

    protected ExchangeActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // target is nulled at the end, so a second unbind throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Listeners are removed through the saved views before the target's fields are cleared.
      exchangeButtonView.setOnClickListener(null);
      twoHundredView.setOnClickListener(null);
      fiveHundredView.setOnClickListener(null);
      oneThousandFiveHundredView.setOnClickListener(null);
      threeThousandView.setOnClickListener(null);
      fiveThousandView.setOnClickListener(null);
      tenThousandView.setOnClickListener(null);
      target.toolbar = null;
      target.title = null;
      target.btnExchange = null;
      target.tvCdNumber = null;
      target.btnTwoHundred = null;
      target.btnFiveHundred = null;
      target.btnOneThousabdAndFiveHundred = null;
      target.btnThreeThousand = null;
      target.btnFiveThousand = null;
      target.btnTenThousand = null;
      target = null;
    }
  }
}
