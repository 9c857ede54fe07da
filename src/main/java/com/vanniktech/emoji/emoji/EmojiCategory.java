package com.vanniktech.emoji.emoji;

import android.support.annotation.NonNull;

/**
 * This interface is used to give access to all emojis.
 */
public interface EmojiCategory {
  @NonNull Emoji[] getEmojis();
}
