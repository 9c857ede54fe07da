/* Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): the tree holds binders of two generations
 * (8.0 `X$$ViewBinder` with Finder/ViewBinder, 8.3+ `X_ViewBinding` with Utils) and no served version binds both,
 * so this small replacement serves both. The annotations come from the served butterknife-annotations 8.8.1 jar. */
package butterknife;

/** Clears the views a binding set on its target. */
public interface Unbinder {
  void unbind();

  Unbinder EMPTY = () -> { };
}
