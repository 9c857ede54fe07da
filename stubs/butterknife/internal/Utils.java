/* Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): the tree holds binders of two generations
 * (8.0 `X$$ViewBinder` with Finder/ViewBinder, 8.3+ `X_ViewBinding` with Utils) and no served version binds both,
 * so this small replacement serves both. These are the 8.3+ lookup helpers the `_ViewBinding` classes call. */
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {
  private Utils() {
  }

  public static View findRequiredView(View source, int id, String who) {
    View view = source.findViewById(id);
    if (view == null) {
      throw new IllegalStateException("Required view '" + name(source, id) + "' with ID " + id + " for " + who
          + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional' (methods) annotation.");
    }
    return view;
  }

  public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
    return castView(findRequiredView(source, id, who), id, who, cls);
  }

  public static <T> T castView(View view, int id, String who, Class<T> cls) {
    try {
      return cls.cast(view);
    } catch (ClassCastException e) {
      throw new IllegalStateException("View '" + name(view, id) + "' with ID " + id + " for " + who
          + " was of the wrong type. See cause for more info.", e);
    }
  }

  private static String name(View view, int id) {
    try {
      return view.getResources().getResourceEntryName(id);
    } catch (Resources.NotFoundException e) {
      return String.valueOf(id);
    }
  }
}
