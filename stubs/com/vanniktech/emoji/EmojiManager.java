/* Stand-in for the vanniktech emoji library's EmojiManager: install() takes the provider's categories and puts their
 * emojis into the library's trie (EmojiTree, in the tree). */
package com.vanniktech.emoji;

import android.support.annotation.NonNull;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

public final class EmojiManager {
    private static EmojiCategory[] categories;
    private static final EmojiTree tree = new EmojiTree();

    private EmojiManager() {
    }

    public static void install(@NonNull EmojiProvider provider) {
        categories = provider.getCategories();
        tree.clear();
        for (EmojiCategory category : categories) {
            for (Emoji emoji : category.getEmojis()) {
                tree.add(emoji);
            }
        }
    }
}
