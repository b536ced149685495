/*
 * Names the operation that a two-button confirm dialog is being shown for.
 */
package com.tc.tickets.train.ui.order.detail.helper;

/**
 * 订单详情两按钮确认框的操作
 */
public enum OrderDetailDialogOperationFlag {
    CancelHasPayOrder, CancelNoPayOrder, DeleteOrder
}
