// Stand-in for the Amir_RecyclerView B4A library, written from the calls in this project: an adapter whose items are B4A panels filled by event subs.
package com.aghajari.rv;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class Amir_RVAdapter extends AbsObjectWrapper<RecyclerView.Adapter> {
	public final int LOOP_NEVER = 0;

	static class Holder extends RecyclerView.ViewHolder {
		final PanelWrapper panel;

		Holder(PanelWrapper panel) {
			super(panel.getObject());
			this.panel = panel;
		}
	}

	public void Initialize(final BA ba, String eventName, int loopMode) {
		final String ev = eventName.toLowerCase(BA.cul);
		setObject(new RecyclerView.Adapter<Holder>() {
			@Override
			public int getItemCount() {
				Object n = ba.raiseEvent(this, ev + "_getitemcount");
				return n == null ? 0 : ((Number) n).intValue();
			}

			@Override
			public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
				ViewGroup.LayoutParams plp = parent.getLayoutParams();
				int width = plp != null && plp.width > 0 ? plp.width / 3 : (int) (100 * parent.getResources().getDisplayMetrics().density);
				PanelWrapper panel = new PanelWrapper();
				panel.setObject(new FrameLayout(parent.getContext()));
				panel.getObject().setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
				final Holder h = new Holder(panel);
				ba.raiseEvent(this, ev + "_oncreateviewholder", panel, viewType);
				panel.getObject().setOnClickListener(v -> ba.raiseEvent(this, ev + "_onitemclick", h.panel, h.getAdapterPosition()));
				return h;
			}

			@Override
			public void onBindViewHolder(Holder h, int position) {
				ba.raiseEvent(this, ev + "_onbindviewholder", h.panel, position);
			}
		});
	}
}
