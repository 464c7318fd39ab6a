// Stand-in for the LoadingCoffeeView library, written from the calls in this project: a cup with rising steam while started.
package com.github;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingCoffeeView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float phase;
	ValueAnimator animator;

	public LoadingCoffeeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start() {
		if (animator != null)
			animator.cancel();
		animator = ValueAnimator.ofFloat(0, 1);
		animator.setDuration(1200);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(a -> {
			phase = (Float) a.getAnimatedValue();
			invalidate();
		});
		animator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animator != null)
			animator.cancel();
	}

	@Override
	protected void onDraw(Canvas c) {
		float w = getWidth(), h = getHeight(), top = h / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF795548);
		c.drawRect(w / 4, top, w * 3 / 4, h * 0.9f, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Math.max(2, w / 30));
		c.drawCircle(w * 3 / 4, top + h / 6, h / 10, paint);
		paint.setColor(0xFFB0B0B0);
		for (int i = 0; i < 3; i++) {
			float x = w * (i + 2) / 6, y = top - h * 0.4f * ((phase + i / 3f) % 1);
			c.drawLine(x, y, x, y - h / 10, paint);
		}
	}
}
