package com.vanniktech.emoji;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.util.SparseArrayCompat;

import com.vanniktech.emoji.emoji.Emoji;

/**
 * Trie structure to hold the emojis, so they can be searched by their text.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class EmojiTree {
  private EmojiNode root = new EmojiNode(null);

  /**
   * @return the emoji of the longest start of the given text that matches one.
   * If no emoji was found then null will be returned.
   */
  @Nullable public Emoji findEmoji(@NonNull final CharSequence input) {
    EmojiNode currentNode = root;
    Emoji savedCandidate = null;

    for (int i = 0; i < input.length(); i++) {
      currentNode = currentNode.getChild(input.charAt(i));
      if (currentNode == null) {
        // Couldn't find a match down that path.
        break;
      } else if (currentNode.getEmoji() != null) {
        // Found a match through this path.
        savedCandidate = currentNode.getEmoji();
      }
    }
    return savedCandidate;
  }

  public void clear() {
    root = new EmojiNode(null);
  }

  public void add(@NonNull final Emoji emoji) {
    final String unicode = emoji.getUnicode();
    EmojiNode currentNode = root;
    for (int j = 0; j < unicode.length() - 1; j++) {
      currentNode = currentNode.getOrAddChild(unicode.charAt(j));
    }

    // Use the last character to insert the leaf node.
    currentNode.addChild(unicode.charAt(unicode.length() - 1), emoji);
  }

  /**
   * The trie node class,
   * which preserves a reference to the leaf emoji,
   * and any children they may have.
   */
  static class EmojiNode {

    private Emoji emoji;
    final SparseArrayCompat<EmojiNode> children;

    EmojiNode(@Nullable final Emoji emoji) {
      children = new SparseArrayCompat<>();
      this.emoji = emoji;
    }

    /**
     * @return emoji stored in this node. May be null.
     */
    @Nullable Emoji getEmoji() {
      return emoji;
    }

    /**
     * @return the {@link EmojiNode} mapped by the {@link Character}.
     */
    @Nullable EmojiNode getChild(final char c) {
      return children.get(c);
    }

    /**
     * Inserts a {@link EmojiNode} into the children map, using the (char) as the key.
     */
    void addChild(final char c, @NonNull final Emoji emoji) {
      final EmojiNode child = children.get(c);
      if (child == null) {
        final EmojiNode newChild = new EmojiNode(emoji);
        children.put(c, newChild);
      } else {
        child.setEmoji(emoji);
      }
    }

    /**
     * Sets the emoji. If an emoji is already set it will be overridden.
     */
    void setEmoji(@NonNull final Emoji emoji) {
      this.emoji = emoji;
    }

    /**
     * Returns the child node for the given {@link Character}, adding it if missing.
     */
    @NonNull EmojiNode getOrAddChild(final char c) {
      EmojiNode child = children.get(c);
      if (child == null) {
        child = new EmojiNode(null);
        children.put(c, child);
      }
      return child;
    }
  }
}
