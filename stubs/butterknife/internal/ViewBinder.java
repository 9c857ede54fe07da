/* Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): the tree holds binders of two generations
 * (8.0 `X$$ViewBinder` with Finder/ViewBinder, 8.3+ `X_ViewBinding` with Utils) and no served version binds both,
 * so this small replacement serves both. This is the 8.0 binder interface the `$$ViewBinder` classes implement. */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
  Unbinder bind(Finder finder, T target, Object source);
}
