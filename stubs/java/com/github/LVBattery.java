// Stand-in for the LVBattery view library, written from the calls in this project: a battery that draws its level and fills up while animated.
package com.github;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LVBattery extends View {
	public enum BatteryOrientation {
		HORIZONTAL, VERTICAL
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private BatteryOrientation orientation = BatteryOrientation.HORIZONTAL;
	private boolean showNum;
	private int value, shown;
	ValueAnimator animator;

	public LVBattery(Context context) {
		super(context);
	}

	public LVBattery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAnim() {
		stopAnim();
		animator = ValueAnimator.ofInt(0, 100);
		animator.setDuration(1500);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(a -> {
			shown = (Integer) a.getAnimatedValue();
			invalidate();
		});
		animator.start();
	}

	public void stopAnim() {
		if (animator != null)
			animator.cancel();
		animator = null;
		shown = value;
		invalidate();
	}

	public void setValue(int value) {
		this.value = Math.max(0, Math.min(100, value));
		if (animator == null)
			shown = this.value;
		invalidate();
	}

	public void setShowNum(boolean showNum) {
		this.showNum = showNum;
		invalidate();
	}

	public void setBatteryOrientation(BatteryOrientation orientation) {
		this.orientation = orientation;
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnim();
	}

	@Override
	protected void onDraw(Canvas c) {
		boolean h = orientation == BatteryOrientation.HORIZONTAL;
		float w = getWidth(), ht = getHeight(), s = Math.max(2, Math.min(w, ht) / 20), cap = (h ? w : ht) / 12;
		float r = h ? w - cap : w, b = ht, t = h ? 0 : cap;
		paint.setColor(Color.GRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(s);
		c.drawRect(s / 2, t + s / 2, r - s / 2, b - s / 2, paint);
		paint.setStyle(Paint.Style.FILL);
		if (h)
			c.drawRect(r, ht / 3, w, ht * 2 / 3, paint);
		else
			c.drawRect(w / 3, 0, w * 2 / 3, cap, paint);
		paint.setColor(shown < 20 ? Color.RED : Color.GREEN);
		if (h)
			c.drawRect(s, s, s + (r - 2 * s) * shown / 100f, b - s, paint);
		else
			c.drawRect(s, b - s - (b - t - 2 * s) * shown / 100f, r - s, b - s, paint);
		if (showNum) {
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize((b - t) / 3);
			c.drawText(shown + "%", r / 2, (t + b) / 2 + paint.getTextSize() / 3, paint);
		}
	}
}
