/*
 * Passes clicks on the booking-notice control to FG_FillOrder.onClick. The ButterKnife debouncing
 * base drops clicks repeated in quick succession.
 */
package com.tc.tickets.train.ui.order.fill;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** 预订须知：交给 FG_FillOrder.onClick */
final class BookNoticeClickListener extends DebouncingOnClickListener {
	private final FG_FillOrder target;

	BookNoticeClickListener(FG_FillOrder_ViewBinding<?> binding, FG_FillOrder target) {
		this.target = target;
	}

	@Override
	public void doClick(View v) {
		target.onClick(v);
	}
}
