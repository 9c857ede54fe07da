/* Stand-in for the vanniktech emoji library's EmojiProvider (the tree holds only its internal Emoji, EmojiCategory and
 * EmojiTree classes, as a_2, b_2 and c_2): the source of the emoji categories that EmojiManager installs. */
package com.vanniktech.emoji;

import android.support.annotation.NonNull;

import com.vanniktech.emoji.a.b_2;

public interface EmojiProvider {
    @NonNull b_2[] getCategories();
}
