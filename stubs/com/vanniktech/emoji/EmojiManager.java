/* Stand-in for the vanniktech emoji library's EmojiManager: install() takes the provider's categories and puts their
 * emojis into the library's trie (com.vanniktech.emoji.a.c_2, in the tree). */
package com.vanniktech.emoji;

import android.support.annotation.NonNull;

import com.vanniktech.emoji.a.a_2;
import com.vanniktech.emoji.a.b_2;
import com.vanniktech.emoji.a.c_2;

public final class EmojiManager {
    private static b_2[] categories;
    private static final c_2 tree = new c_2();

    private EmojiManager() {
    }

    public static void install(@NonNull EmojiProvider provider) {
        categories = provider.getCategories();
        tree.a();
        for (b_2 category : categories) {
            for (a_2 emoji : category.a()) {
                tree.a(emoji);
            }
        }
    }
}
