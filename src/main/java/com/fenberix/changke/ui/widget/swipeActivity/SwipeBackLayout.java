package com.fenberix.changke.ui.widget.swipeActivity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenberix.changke.AttrStyleables;
import com.fenberix.changke.R;

import java.util.List;

/**
 * SwipeBackLayout的最上层View。监听滑动事件，滑动出屏幕时实现Finish当前Activity。
 *
 */
public class SwipeBackLayout extends FrameLayout {
	/** Minimum velocity that will be detected as a fling */
	private static final int MIN_FLING_VELOCITY = 400; // dips per second

	/** Edge flag indicating that the left edge should be affected. */
	private static final int EDGE_LEFT = 1;

	/** Edge flag indicating that the right edge should be affected. */
	private static final int EDGE_RIGHT = 2;

	/** Edge flag indicating that the bottom edge should be affected. */
	private static final int EDGE_BOTTOM = 8;

	/** Edge flag set indicating all edges should be affected. */
	private static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

	/**
	 * A view is not currently being dragged or animating as a result of a fling/snap.
	 */
	private static final int STATE_IDLE = 0;

	/**
	 * A view is currently being dragged. The position is currently changing as a result of user input or simulated user
	 * input.
	 */
	private static final int STATE_DRAGGING = 1;

	/**
	 * Styled attribute 1 indexes this array: 0 is left, 1 is right, 2 is bottom and 3 is all. Any
	 * other value throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] EDGE_FLAGS = { EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM, EDGE_ALL };
	private int edgeFlags;
	private SwipeDragHelper dragHelper = SwipeDragHelper.create(this, new DragCallback());
	private float swipeProgress;
	private float swipeThreshold = 0.3f;
	private boolean enabled = true;
	private View contentView;
	private int contentLeft;
	private int contentTop;
	private int scrimColor = 0x99000000;
	private Drawable leftShadow;
	private Drawable rightShadow;
	private Drawable bottomShadow;
	private float scrimAlpha;
	private Rect hitRect = new Rect();
	private Activity activity;
	private List<SwipeListener> swipeListeners;
	private boolean inLayout;
	private int activeEdge;

	public SwipeBackLayout(Context context) {
		this(context, null);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.SwipeBackLayoutStyle);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.SwipeBackStyleable.SwipeBackLayout, defStyle, R.style.SwipeBackLayout);

		// The edge size is applied only when the attribute gives a positive value. Otherwise the
		// helper keeps its own default.
		int edgeSize = a.getDimensionPixelSize(0, -1);
		if (edgeSize > 0) {
			setEdgeSize(edgeSize);
		}
		int mode = EDGE_FLAGS[a.getInt(1, 0)];
		setEdgeFlags(mode);

		int leftShadowRes = a.getResourceId(2, R.drawable.shadow_left);
		int rightShadowRes = a.getResourceId(3, R.drawable.shadow_right);
		int bottomShadowRes = a.getResourceId(4, R.drawable.shadow_bottom);
		setShadowResource(leftShadowRes, EDGE_LEFT);
		setShadowResource(rightShadowRes, EDGE_RIGHT);
		setShadowResource(bottomShadowRes, EDGE_BOTTOM);
		a.recycle();
		float density = getResources().getDisplayMetrics().density;
		// For example, at density 2 the minimum fling velocity is 800 px/s and the maximum is 1600
		// px/s.
		float minVel = MIN_FLING_VELOCITY * density;
		dragHelper.setMinVelocity(minVel);
		dragHelper.setMaxVelocity(minVel * 2);
	}

	/**
	 * Set the edges which should allow a user to drag; default is {@see #EDGE_LEFT}.
	 * @param edgeFlags a combination of edge flags describing the edges to set
	 * @see #EDGE_LEFT
	 * @see #EDGE_RIGHT
	 * @see #EDGE_BOTTOM
	 */
	public void setEdgeFlags(int edgeFlags) {
		this.edgeFlags = edgeFlags;
		dragHelper.setEdgeTrackingEnabled(this.edgeFlags);
	}

	/**
	 * Set the size of an edge. The size is interpreted as a minimum distance from the edge of the view to react to
	 * drag events.
	 * @param size the size of an edge (in pixels)
	 */
	public void setEdgeSize(int size) {
		dragHelper.setEdgeSize(size);
	}

	/**
	 * Set a drawable to use as a shadow cast onto the content view. Drawable will align to the specified edge of the
	 * view.
	 * @param shadow Drawable to use
	 * @param edgeFlag One of {@link #EDGE_LEFT}, {@link #EDGE_RIGHT}, {@link #EDGE_BOTTOM}
	 */
	public void setShadow(Drawable shadow, int edgeFlag) {
		// Only the first matching bit is used, so passing EDGE_ALL sets just the left shadow.
		if ((edgeFlag & EDGE_LEFT) != 0) {
			leftShadow = shadow;
		} else if ((edgeFlag & EDGE_RIGHT) != 0) {
			rightShadow = shadow;
		} else if ((edgeFlag & EDGE_BOTTOM) != 0) {
			bottomShadow = shadow;
		}
		invalidate();
	}

	/**
	 * Set a drawable to use as a shadow cast onto the content view. Drawable will align to the specified edge of the
	 * view.
	 * @param resId Resource of drawable to use
	 * @param edgeFlag One of {@link #EDGE_LEFT}, {@link #EDGE_RIGHT}, {@link #EDGE_BOTTOM}
	 */
	public void setShadowResource(int resId, int edgeFlag) {
		setShadow(getResources().getDrawable(resId), edgeFlag);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean interceptForTap = false;

		if (!enabled) {
			return false;
		}

		// A pointer-index failure inside the helper is treated as "do not intercept".
		try {
			interceptForTap = dragHelper.shouldInterceptTouchEvent(event);
		} catch (ArrayIndexOutOfBoundsException e) {
			// ignored, the event is simply not intercepted
		}

		return interceptForTap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return false;
		}

		dragHelper.processTouchEvent(event);
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Only contentView is positioned, at the offset left by dragging. inLayout suppresses
		// requestLayout meanwhile, so moving the content cannot start another layout pass.
		inLayout = true;
		if (contentView != null) {
			contentView.layout(contentLeft, contentTop, contentLeft + contentView.getMeasuredWidth(), contentTop + contentView.getMeasuredHeight());
		}
		inLayout = false;
	}

	@Override
	public void requestLayout() {
		if (!inLayout) {
			super.requestLayout();
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		final boolean drawContent = child == contentView;
		boolean result = super.drawChild(canvas, child, drawingTime);
		// Shadow and scrim are drawn over the content only while a drag or settle is in progress.
		if (scrimAlpha > 0 && drawContent && dragHelper.getViewDragState() != STATE_IDLE) {
			drawShadow(canvas, child);
			drawScrim(canvas, child);
		}
		return result;
	}

	private void drawScrim(Canvas canvas, View child) {
		// The scrim's own alpha is scaled by scrimAlpha. For example, 0x99=153 at 0.5 gives 76.
		final int baseAlpha = (scrimColor & 0xff000000) >>> 24;
		final int alpha = (int) (baseAlpha * scrimAlpha);
		final int color = alpha << 24 | (scrimColor & 0xffffff);

		// The clip limits the scrim to the area the content has uncovered on the active edge.
		if ((activeEdge & EDGE_LEFT) != 0) {
			canvas.clipRect(0, 0, child.getLeft(), getHeight());
		} else if ((activeEdge & EDGE_RIGHT) != 0) {
			canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
		} else if ((activeEdge & EDGE_BOTTOM) != 0) {
			canvas.clipRect(child.getLeft(), child.getBottom(), getRight(), getHeight());
		}
		canvas.drawColor(color);
	}

	private void drawShadow(Canvas canvas, View child) {
		final Rect childRect = hitRect;
		child.getHitRect(childRect);

		// A shadow is drawn for every enabled edge, not just the active one, placed just outside
		// the child's bounds.
		if ((edgeFlags & EDGE_LEFT) != 0) {
			leftShadow.setBounds(childRect.left - leftShadow.getIntrinsicWidth(), childRect.top, childRect.left, childRect.bottom);
			leftShadow.setAlpha((int) (0xff * scrimAlpha));
			leftShadow.draw(canvas);
		}

		if ((edgeFlags & EDGE_RIGHT) != 0) {
			rightShadow.setBounds(childRect.right, childRect.top, childRect.right + rightShadow.getIntrinsicWidth(), childRect.bottom);
			rightShadow.setAlpha((int) (0xff * scrimAlpha));
			rightShadow.draw(canvas);
		}

		if ((edgeFlags & EDGE_BOTTOM) != 0) {
			bottomShadow.setBounds(childRect.left, childRect.bottom, childRect.right, childRect.bottom + bottomShadow.getIntrinsicHeight());
			bottomShadow.setAlpha((int) (0xff * scrimAlpha));
			bottomShadow.draw(canvas);
		}
	}

	@Override
	public void computeScroll() {
		// The scrim fades as the swipe progresses. Another frame is posted while the settle
		// animation is still running.
		scrimAlpha = 1f - swipeProgress;
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	public interface SwipeListener {
		/**
		 * Notifies which edge of SwipeActivity was touched when a drag starts
		 * @param edgeFlag
		 *            any of {@link SwipeBackLayout#EDGE_LEFT}, {@link SwipeBackLayout#EDGE_RIGHT},
		 *            {@link SwipeBackLayout#EDGE_BOTTOM}
		 */
		void onEdgeSelected(int edgeFlag);

		/**
		 * Notifies that the swipe has passed the threshold while dragging
		 */
		void onSwipeThresholdReached();

		/**
		 * Action, that occurs while swipe.
		 * @param state
		 *            the drag state reported by {@link SwipeDragHelper}
		 * @param scrollPercent
		 *            the current swipe progress
		 */
		void onSwipeStateChanged(int state, float scrollPercent);
	}

	private class DragCallback extends SwipeDragHelper.DragHelperCallback {
		private boolean edgeCaptured;

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// activeEdge takes the first touched edge in the order left, right, bottom. Listeners
			// are told and edgeCaptured is set even if the slop check below then rejects the
			// capture.
			boolean valid = dragHelper.isEdgeTouched(edgeFlags, pointerId);
			if (valid) {
				if (dragHelper.isEdgeTouched(EDGE_LEFT, pointerId)) {
					activeEdge = EDGE_LEFT;
				} else if (dragHelper.isEdgeTouched(EDGE_RIGHT, pointerId)) {
					activeEdge = EDGE_RIGHT;
				} else if (dragHelper.isEdgeTouched(EDGE_BOTTOM, pointerId)) {
					activeEdge = EDGE_BOTTOM;
				}
				if (swipeListeners != null && !swipeListeners.isEmpty()) {
					for (SwipeListener listener : swipeListeners) {
						listener.onEdgeSelected(activeEdge);
					}
				}
				edgeCaptured = true;
			}
			// A single edge also requires the touch not to have passed the slop that
			// checkTouchSlop reports for that argument. EDGE_ALL skips this check, and any other
			// combination, such as left|right, never captures.
			if (edgeFlags == EDGE_LEFT || edgeFlags == EDGE_RIGHT) {
				valid &= !dragHelper.checkTouchSlop(2, pointerId);
			} else if (edgeFlags == EDGE_BOTTOM) {
				valid &= !dragHelper.checkTouchSlop(1, pointerId);
			} else if (edgeFlags != EDGE_ALL) {
				valid = false;
			}
			return valid;
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			// Only zero versus nonzero matters here. The flag bits are returned as a drag range,
			// not as pixels.
			return edgeFlags & (EDGE_LEFT | EDGE_RIGHT);
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return edgeFlags & EDGE_BOTTOM;
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			super.onViewPositionChanged(changedView, left, top, dx, dy);

			if ((activeEdge & EDGE_LEFT) != 0) {
				// Progress is the offset over the content size plus the shadow. For example, left
				// 550 with width 1080 and shadow 20 gives 0.5. The clamp keeps a drag below 1 when
				// the shadow has width, so 1 is reached when the release settle carries the
				// content past that size.
				swipeProgress = Math.abs(left / (float) (contentView.getWidth() + leftShadow.getIntrinsicWidth()));
			} else if ((activeEdge & EDGE_RIGHT) != 0) {
				swipeProgress = Math.abs(left / (float) (contentView.getWidth() + rightShadow.getIntrinsicWidth()));
			} else if ((activeEdge & EDGE_BOTTOM) != 0) {
				swipeProgress = Math.abs(top / (float) (contentView.getHeight() + bottomShadow.getIntrinsicHeight()));
			}
			contentLeft = left;
			contentTop = top;
			invalidate();

			// The flag is re-armed when progress falls back under the threshold, so
			// onSwipeThresholdReached fires once per crossing while dragging.
			if (swipeProgress < swipeThreshold && !edgeCaptured) {
				edgeCaptured = true;
			}

			if (swipeListeners != null && !swipeListeners.isEmpty()) {
				if (dragHelper.getViewDragState() == STATE_DRAGGING && swipeProgress >= swipeThreshold && edgeCaptured) {
					edgeCaptured = false;
					for (SwipeListener listener : swipeListeners) {
						listener.onSwipeThresholdReached();
					}
				}
			}

			// The content has already slid off screen, so the activity finishes without a
			// transition.
			if (swipeProgress >= 1f) {
				if (!activity.isFinishing()) {
					activity.finish();
					activity.overridePendingTransition(0, 0);
				}
			}
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {

			final int childWidth = releasedChild.getWidth(), childHeight = releasedChild.getHeight();
			int left = 0, top = 0;

			if ((activeEdge & EDGE_LEFT) != 0) {
				// A fling in the swipe direction, or a zero-velocity release past the threshold,
				// settles the content 10 px beyond the off-screen position. Any other release,
				// including a fling back, returns it to 0.
				left = xvel > 0 || xvel == 0 && swipeProgress > swipeThreshold ? childWidth + leftShadow.getIntrinsicWidth() + 10 : 0;
			} else if ((activeEdge & EDGE_RIGHT) != 0) {
				left = xvel < 0 || xvel == 0 && swipeProgress > swipeThreshold ? -(childWidth + leftShadow.getIntrinsicWidth() + 10) : 0;
			} else if ((activeEdge & EDGE_BOTTOM) != 0) {
				top = yvel < 0 || yvel == 0 && swipeProgress > swipeThreshold ? -(childHeight + bottomShadow.getIntrinsicHeight() + 10) : 0;
			}

			dragHelper.settleCapturedViewAt(left, top);
			invalidate();
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			int ret = 0;
			if ((activeEdge & EDGE_LEFT) != 0) {
				// A left swipe keeps left in [0, width]. A right swipe keeps left in [-width, 0].
				// A bottom swipe cannot move horizontally.
				ret = Math.min(child.getWidth(), Math.max(left, 0));
			} else if ((activeEdge & EDGE_RIGHT) != 0) {
				ret = Math.min(0, Math.max(left, -child.getWidth()));
			}
			return ret;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			int ret = 0;
			if ((activeEdge & EDGE_BOTTOM) != 0) {
				// A bottom-edge swipe moves the content up, so top stays in [-height, 0].
				ret = Math.min(0, Math.max(top, -child.getHeight()));
			}
			return ret;
		}

		@Override
		public void onViewDragStateChanged(int state) {
			super.onViewDragStateChanged(state);

			if (swipeListeners != null && !swipeListeners.isEmpty()) {
				for (SwipeListener listener : swipeListeners) {
					listener.onSwipeStateChanged(state, swipeProgress);
				}
			}
		}
	}
}
