/*
 * Passes clicks on the seat-choice control to FG_FillOrder.onClick. The ButterKnife debouncing
 * base drops clicks repeated in quick succession.
 */
package com.tc.tickets.train.ui.order.fill;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** 选择坐席：交给 FG_FillOrder.onClick */
final class ChangeSeatClickListener extends DebouncingOnClickListener {
	private final FG_FillOrder target;

	ChangeSeatClickListener(FG_FillOrder_ViewBinding<?> binding, FG_FillOrder target) {
		this.target = target;
	}

	@Override
	public void doClick(View v) {
		target.onClick(v);
	}
}
