package com.vanniktech.emoji.a;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.util.SparseArrayCompat;

/**
 * Trie structure to hold the emojis, so they can be searched by their text.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class c_2 {
  private a_2 a = new a_2(null);

  /**
   * @return the emoji of the longest start of the given text that matches one.
   * If no emoji was found then null will be returned.
   */
  @Nullable public com.vanniktech.emoji.a.a_2 a(@NonNull final CharSequence input) {
    a_2 currentNode = a;
    com.vanniktech.emoji.a.a_2 savedCandidate = null;

    for (int i = 0; i < input.length(); i++) {
      currentNode = currentNode.a(input.charAt(i));
      if (currentNode == null) {
        // Couldn't find a match down that path.
        break;
      } else if (currentNode.a() != null) {
        // Found a match through this path.
        savedCandidate = currentNode.a();
      }
    }
    return savedCandidate;
  }

  public void a() {
    a = new a_2(null);
  }

  public void a(@NonNull final com.vanniktech.emoji.a.a_2 emoji) {
    final String unicode = emoji.a();
    a_2 currentNode = a;
    for (int j = 0; j < unicode.length() - 1; j++) {
      currentNode = currentNode.b(unicode.charAt(j));
    }

    // Use the last character to insert the leaf node.
    currentNode.a(unicode.charAt(unicode.length() - 1), emoji);
  }

  /**
   * The trie node class,
   * which preserves a reference to the leaf emoji,
   * and any children they may have.
   */
  static class a_2 {

    private com.vanniktech.emoji.a.a_2 b;
    final SparseArrayCompat<a_2> a;

    a_2(@Nullable final com.vanniktech.emoji.a.a_2 emoji) {
      a = new SparseArrayCompat<>();
      this.b = emoji;
    }

    /**
     * @return emoji stored in this node. May be null.
     */
    @Nullable com.vanniktech.emoji.a.a_2 a() {
      return b;
    }

    /**
     * @return the {@link a_2} mapped by the {@link Character}.
     */
    @Nullable a_2 a(final char c) {
      return a.get(c);
    }

    /**
     * Inserts a {@link a_2} into the children map, using the (char) as the key.
     */
    void a(final char c, @NonNull final com.vanniktech.emoji.a.a_2 emoji) {
      final a_2 child = a.get(c);
      if (child == null) {
        final a_2 newChild = new a_2(emoji);
        a.put(c, newChild);
      } else {
        child.a(emoji);
      }
    }

    /**
     * Sets the emoji. If an emoji is already set it will be overridden.
     */
    void a(@NonNull final com.vanniktech.emoji.a.a_2 emoji) {
      this.b = emoji;
    }

    /**
     * Returns the child node for the given {@link Character}, adding it if missing.
     */
    @NonNull a_2 b(final char c) {
      a_2 child = a.get(c);
      if (child == null) {
        child = new a_2(null);
        a.put(c, child);
      }
      return child;
    }
  }
}
