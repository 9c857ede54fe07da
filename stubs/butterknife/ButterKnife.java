/* Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): the tree holds binders of two generations
 * (8.0 `X$$ViewBinder` with Finder/ViewBinder, 8.3+ `X_ViewBinding` with Utils) and no served version binds both,
 * so this small replacement serves both. The annotations come from the served butterknife-annotations 8.8.1 jar. */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a target by its generated binder: for each class from the target's own up its superclasses,
 * {@code X_ViewBinding(X, View)} is tried first, then {@code X$$ViewBinder}.
 */
public final class ButterKnife {
  private static final String TAG = "ButterKnife";
  private static boolean debug = false;

  private ButterKnife() {
  }

  public static void setDebug(boolean debug) {
    ButterKnife.debug = debug;
  }

  public static Unbinder bind(Activity target) {
    return bind(target, target, Finder.ACTIVITY, target.getWindow().getDecorView());
  }

  public static Unbinder bind(View target) {
    return bind(target, target, Finder.VIEW, target);
  }

  public static Unbinder bind(Dialog target) {
    return bind(target, target, Finder.DIALOG, target.getWindow().getDecorView());
  }

  public static Unbinder bind(Object target, View source) {
    return bind(target, source, Finder.VIEW, source);
  }

  public static Unbinder bind(Object target, Activity source) {
    return bind(target, source, Finder.ACTIVITY, source.getWindow().getDecorView());
  }

  public static Unbinder bind(Object target, Dialog source) {
    return bind(target, source, Finder.DIALOG, source.getWindow().getDecorView());
  }

  @SuppressWarnings("unchecked")
  private static Unbinder bind(Object target, Object source, Finder finder, View sourceView) {
    for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
      String name = cls.getName();
      if (name.startsWith("android.") || name.startsWith("java.")) {
        break;
      }
      ClassLoader loader = cls.getClassLoader();
      try {
        Class<?> bindingClass = Class.forName(name + "_ViewBinding", true, loader);
        for (Constructor<?> constructor : bindingClass.getConstructors()) {
          Class<?>[] params = constructor.getParameterTypes();
          if (params.length == 2 && params[0].isAssignableFrom(cls) && params[1] == View.class) {
            if (debug) Log.d(TAG, "Binding " + name + " with " + bindingClass.getName());
            return (Unbinder) invoke(constructor, target, sourceView);
          }
        }
      } catch (ClassNotFoundException ignored) {
        // no 8.3+ binding for this class; try the 8.0 form
      }
      try {
        Class<?> binderClass = Class.forName(name + "$$ViewBinder", true, loader);
        if (debug) Log.d(TAG, "Binding " + name + " with " + binderClass.getName());
        ViewBinder<Object> binder = (ViewBinder<Object>) invoke(binderClass.getConstructor());
        return binder.bind(finder, target, source);
      } catch (ClassNotFoundException | NoSuchMethodException ignored) {
        // none here either; go on with the superclass
      }
    }
    if (debug) Log.d(TAG, "No binder found for " + target.getClass().getName());
    return Unbinder.EMPTY;
  }

  private static Object invoke(Constructor<?> constructor, Object... args) {
    try {
      return constructor.newInstance(args);
    } catch (IllegalAccessException | InstantiationException e) {
      throw new RuntimeException("Unable to invoke " + constructor, e);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) throw (RuntimeException) cause;
      if (cause instanceof Error) throw (Error) cause;
      throw new RuntimeException("Unable to create binding instance.", cause);
    }
  }
}
