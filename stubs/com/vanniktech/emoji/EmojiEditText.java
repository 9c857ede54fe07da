/* Stand-in for the vanniktech emoji library's EmojiEditText: the comment box of MvActivity. An EditText; emoji are
 * entered and shown as the system font draws them (the library's picture replacement is left out). */
package com.vanniktech.emoji;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class EmojiEditText extends AppCompatEditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
