// Stand-in for the SweetAlert dialog of the CBDialog library, written from the calls in this project: a coloured type mark, a title and an OK button.
package com.zhl.cbdialog.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its view in code: a coloured circle for error or success, a title, and an OK button
 * calling the confirm listener or else dismissing.
 */
public class SweetAlertDialog extends Dialog {
	public static final int NORMAL_TYPE = 0, ERROR_TYPE = 1, SUCCESS_TYPE = 2;

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog dialog);
	}

	private final TextView title;
	private OnSweetClickListener confirmListener;

	public SweetAlertDialog(Context context, int alertType, float widthRatio) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		float dp = context.getResources().getDisplayMetrics().density;
		root.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), (int) (16 * dp));
		if (alertType == ERROR_TYPE || alertType == SUCCESS_TYPE) {
			ShapeDrawable mark = new ShapeDrawable(new OvalShape());
			mark.getPaint().setColor(alertType == ERROR_TYPE ? 0xFFF27474 : 0xFFA5DC86);
			View v = new View(context);
			v.setBackground(mark);
			root.addView(v, new LinearLayout.LayoutParams((int) (64 * dp), (int) (64 * dp)));
		}
		title = new TextView(context);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		root.addView(title);
		Button ok = new Button(context);
		ok.setText("OK");
		ok.setOnClickListener(v -> {
			if (confirmListener != null)
				confirmListener.onClick(this);
			else
				dismiss();
		});
		root.addView(ok);
		setContentView(root);
		if (widthRatio > 0)
			getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public SweetAlertDialog setTitleText(String text) {
		title.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		confirmListener = listener;
		return this;
	}

	/**
	 * Dismisses at once, unlike the library, which animates out first.
	 */
	public void dismissWithAnimation() {
		dismiss();
	}
}
