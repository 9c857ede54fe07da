package com.vanniktech.emoji.a;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import java.io.Serializable;

public final class a_2 implements Serializable {
  @DrawableRes private int b;
  @NonNull private String a;
  private boolean c;

  @NonNull public String a() {
    return a;
  }

  @DrawableRes public int b() {
    return b;
  }

  public int c() {
    return a.length();
  }

  @Override public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final a_2 emoji = (a_2) o;

    return b == emoji.b
        && c == emoji.c
        && a.equals(emoji.a);
  }

  @Override public int hashCode() {
    int result = a.hashCode();
    result = 31 * result + b;
    result = 31 * result + (c ? 1 : 0);
    return result;
  }
}
