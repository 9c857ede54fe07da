package com.vanniktech.emoji.a;

import android.support.annotation.NonNull;

/**
 * This interface is used to give access to all emojis.
 */
public interface b_2 {
  @NonNull a_2[] a();
}
