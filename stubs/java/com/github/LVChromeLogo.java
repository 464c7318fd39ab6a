// Stand-in for the LVChromeLogo view library, written from the calls in this project: a three-colour ring that turns while animated.
package com.github;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LVChromeLogo extends View {
	private static final int[] COLORS = {0xFFDB4437, 0xFFF4B400, 0xFF0F9D58};
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float angle;
	ValueAnimator animator;

	public LVChromeLogo(Context context) {
		super(context);
	}

	public LVChromeLogo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAnim() {
		stopAnim();
		animator = ValueAnimator.ofFloat(0, 360);
		animator.setDuration(1000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(a -> {
			angle = (Float) a.getAnimatedValue();
			invalidate();
		});
		animator.start();
	}

	public void stopAnim() {
		if (animator != null)
			animator.cancel();
		animator = null;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnim();
	}

	@Override
	protected void onDraw(Canvas c) {
		float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(r / 2);
		oval.set(cx - r * 3 / 4, cy - r * 3 / 4, cx + r * 3 / 4, cy + r * 3 / 4);
		for (int i = 0; i < 3; i++) {
			paint.setColor(COLORS[i]);
			c.drawArc(oval, angle + i * 120, 120, false, paint);
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF4285F4);
		c.drawCircle(cx, cy, r / 3, paint);
	}
}
