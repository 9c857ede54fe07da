/* Stand-in for the vanniktech emoji library's EmojiProvider (the tree holds only its internal Emoji, EmojiCategory and
 * EmojiTree classes): the source of the emoji categories that EmojiManager installs. */
package com.vanniktech.emoji;

import android.support.annotation.NonNull;

import com.vanniktech.emoji.emoji.EmojiCategory;

public interface EmojiProvider {
    @NonNull EmojiCategory[] getCategories();
}
