// Stand-in for the CBDialog library, written from the calls in this project: builds a Dialog with title, message, progress, items and buttons.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CBDialogBuilder {
	public static final int DIALOG_STYLE_NORMAL = 0, DIALOG_STYLE_PROGRESS = 1, DIALOG_STYLE_PROGRESS_AVLOADING = 2;
	public static final int DIALOG_ANIM_SLID_BOTTOM = 1, DIALOG_ANIM_SLID_TOP = 2;

	public interface onDialogItemClickListener {
		void onDialogItemClick(DialogItemAdapter adapter, Context context, CBDialogBuilder builder, Dialog dialog, int position);
	}

	public interface onProgressOutTimeListener {
		void onProgressOutTime(Dialog dialog, TextView messageView);
	}

	public class DialogItemAdapter extends BaseAdapter {
		private final String[] items;

		DialogItemAdapter(String[] items) {
			this.items = items;
		}

		public int getCount() {
			return items.length;
		}

		public Object getItem(int position) {
			return items[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			CheckedTextView v = (CheckedTextView) (view != null ? view : View.inflate(context, android.R.layout.simple_list_item_single_choice, null));
			v.setText(items[position]);
			return v;
		}
	}

	private final Context context;
	private final int style;
	private final float widthRatio;
	private boolean outsideCancel = true, showCancel, timeOutLimit = true;
	private String title, message, confirmText = "OK", cancelText = "Cancel", items[];
	private int titleIcon, anim, timeOutSeconds, checked = -1;
	private onProgressOutTimeListener timeOutListener;
	private onDialogItemClickListener itemListener;

	public CBDialogBuilder(Context context) {
		this(context, DIALOG_STYLE_NORMAL);
	}

	public CBDialogBuilder(Context context, int style) {
		this(context, style, 0.8f);
	}

	public CBDialogBuilder(Context context, int style, float widthRatio) {
		this.context = context;
		this.style = style;
		this.widthRatio = widthRatio;
	}

	public CBDialogBuilder setTouchOutSideCancelable(boolean cancelable) {
		outsideCancel = cancelable;
		return this;
	}

	public CBDialogBuilder showCancelButton(boolean show) {
		showCancel = show;
		return this;
	}

	public CBDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public CBDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public CBDialogBuilder setTitleIcon(int resId) {
		titleIcon = resId;
		return this;
	}

	public CBDialogBuilder setConfirmButtonText(String text) {
		confirmText = text;
		return this;
	}

	public CBDialogBuilder setCancelButtonText(String text) {
		cancelText = text;
		return this;
	}

	public CBDialogBuilder setDialogAnimation(int anim) {
		this.anim = anim;
		return this;
	}

	public CBDialogBuilder setOnProgressOutTimeListener(int seconds, onProgressOutTimeListener listener) {
		timeOutSeconds = seconds;
		timeOutListener = listener;
		return this;
	}

	public CBDialogBuilder setProgressTimeOutLimit(boolean limit) {
		timeOutLimit = limit;
		return this;
	}

	public CBDialogBuilder setItems(String[] items, onDialogItemClickListener listener, int checkedIndex) {
		this.items = items;
		itemListener = listener;
		checked = checkedIndex;
		return this;
	}

	public Dialog create() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		if (title != null || titleIcon != 0) {
			TextView t = new TextView(context);
			t.setText(title);
			t.setTextSize(18);
			t.setCompoundDrawablesWithIntrinsicBounds(titleIcon, 0, 0, 0);
			t.setCompoundDrawablePadding(pad / 2);
			t.setGravity(Gravity.CENTER_VERTICAL);
			root.addView(t);
		}
		boolean progress = style == DIALOG_STYLE_PROGRESS || style == DIALOG_STYLE_PROGRESS_AVLOADING;
		if (progress) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			root.addView(new ProgressBar(context), lp);
		}
		final TextView msg = new TextView(context);
		msg.setText(message);
		msg.setGravity(Gravity.CENTER_HORIZONTAL);
		msg.setVisibility(message == null ? View.GONE : View.VISIBLE);
		root.addView(msg);
		if (items != null) {
			final DialogItemAdapter adapter = new DialogItemAdapter(items);
			ListView list = new ListView(context);
			list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			list.setAdapter(adapter);
			if (checked >= 0 && checked < items.length)
				list.setItemChecked(checked, true);
			list.setOnItemClickListener((parent, view, position, id) -> itemListener.onDialogItemClick(adapter, context, this, dialog, position));
			root.addView(list);
		}
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		if (showCancel)
			addButton(buttons, cancelText, dialog);
		if (!progress)
			addButton(buttons, confirmText, dialog);
		root.addView(buttons);
		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(outsideCancel);
		if (widthRatio > 0)
			dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setOnShowListener(d -> {
			if (anim != 0) {
				Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, anim == DIALOG_ANIM_SLID_BOTTOM ? 1 : -1, Animation.RELATIVE_TO_SELF, 0);
				a.setDuration(300);
				root.startAnimation(a);
			}
			if (progress && timeOutLimit && timeOutListener != null)
				root.postDelayed(() -> {
					if (dialog.isShowing())
						timeOutListener.onProgressOutTime(dialog, msg);
				}, timeOutSeconds * 1000L);
		});
		return dialog;
	}

	private void addButton(LinearLayout bar, String text, final Dialog dialog) {
		Button b = new Button(context);
		b.setText(text);
		b.setOnClickListener(v -> dialog.dismiss());
		bar.addView(b);
	}
}
