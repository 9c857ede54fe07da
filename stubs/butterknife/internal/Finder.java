/* Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): the tree holds binders of two generations
 * (8.0 `X$$ViewBinder` with Finder/ViewBinder, 8.3+ `X_ViewBinding` with Utils) and no served version binds both,
 * so this small replacement serves both. This is the 8.0 view finder the `$$ViewBinder` classes call. */
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/** Looks views up in the source the binding was started with: a View, an Activity or a Dialog. */
public enum Finder {
  VIEW {
    @Override protected View findView(Object source, int id) {
      return ((View) source).findViewById(id);
    }

    @Override public Context getContext(Object source) {
      return ((View) source).getContext();
    }
  },
  ACTIVITY {
    @Override protected View findView(Object source, int id) {
      return ((Activity) source).findViewById(id);
    }

    @Override public Context getContext(Object source) {
      return (Activity) source;
    }
  },
  DIALOG {
    @Override protected View findView(Object source, int id) {
      return ((Dialog) source).findViewById(id);
    }

    @Override public Context getContext(Object source) {
      return ((Dialog) source).getContext();
    }
  };

  protected abstract View findView(Object source, int id);

  public abstract Context getContext(Object source);

  public <T> T findRequiredView(Object source, int id, String who) {
    View view = findView(source, id);
    if (view == null) {
      String name;
      try {
        name = getContext(source).getResources().getResourceEntryName(id);
      } catch (Resources.NotFoundException e) {
        name = String.valueOf(id);
      }
      throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
          + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional' (methods) annotation.");
    }
    return castView(view, id, who);
  }

  @SuppressWarnings("unchecked")
  public <T> T castView(View view, int id, String who) {
    return (T) view;
  }
}
