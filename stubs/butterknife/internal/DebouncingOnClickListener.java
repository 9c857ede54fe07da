/* Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): the tree holds binders of two generations
 * (8.0 `X$$ViewBinder` with Finder/ViewBinder, 8.3+ `X_ViewBinding` with Utils) and no served version binds both,
 * so this small replacement serves both. This is the click listener both binder forms hand their clicks to. */
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Lets one click through and drops further clicks until the main thread has gone round once: the click puts a
 * marker on the main queue, and while the marker is still queued, clicks on any bound view are dropped.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static final Runnable ENABLE_AGAIN = () -> { };

  @Override public final void onClick(View v) {
    if (!MAIN.hasCallbacks(ENABLE_AGAIN)) {
      MAIN.post(ENABLE_AGAIN);
      doClick(v);
    }
  }

  public abstract void doClick(View v);
}
