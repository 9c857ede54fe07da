/* Stand-in for BlurView (eightbitlab.com.blurview, Dimezis BlurView 1.x; not on Maven Central): the tree uses it only
 * as a view type in its layouts, so this is a FrameLayout that draws its children with no blur. */
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
