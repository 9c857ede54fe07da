package com.vanniktech.emoji.emoji;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import java.io.Serializable;

public final class Emoji implements Serializable {
  @DrawableRes private int resource;
  @NonNull private String unicode;
  private boolean isDuplicate;

  @NonNull public String getUnicode() {
    return unicode;
  }

  @DrawableRes public int getResource() {
    return resource;
  }

  public int getLength() {
    return unicode.length();
  }

  @Override public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final Emoji emoji = (Emoji) o;

    return resource == emoji.resource
        && isDuplicate == emoji.isDuplicate
        && unicode.equals(emoji.unicode);
  }

  @Override public int hashCode() {
    int result = unicode.hashCode();
    result = 31 * result + resource;
    result = 31 * result + (isDuplicate ? 1 : 0);
    return result;
  }
}
