/*
 * Base for the booking progress dialogs: a non-cancelable popup with a status text and an animated
 * progress image. It is registered with TaskManager as a UI controller, so subclasses can issue
 * requests and receive the results in refreshUI. show() resets subclass state and starts the
 * animation; dismiss() runs the subclass onDismiss() hook and stops the animation.
 */
package com.tc.tickets.train.view.dialog.getseat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.bean.OrderDetailBodyBean;
import com.tc.tickets.train.task.IController;
import com.tc.tickets.train.task.TaskManager;
import com.tc.tickets.train.utils.Utils_Screen;
import com.tc.tickets.train.view.dialog.BasePopupDialog;

/**
 * 抢票过程显示屏
 */
public abstract class GetSeatDialog extends BasePopupDialog implements IController {

	ICallback mCallback;
	TextView mStatusTv;

	private AnimationDrawable animationDrawable;

	GetSeatDialog(Context context, ICallback cb) {
		super(context);
		mCallback = cb;
		setCancelable(false);
		TaskManager.getInstance().registerUIController(this);
		mStatusTv = (TextView) mView.findViewById(R.id.status);
		ImageView iv = (ImageView) mView.findViewById(R.id.progress);
		animationDrawable = (AnimationDrawable) iv.getDrawable();
		// Called from the base constructor, before subclass field initializers run, so an override
		// must not rely on the subclass's own fields.
		init();
	}

	protected abstract void init();

	protected void onDismiss(){
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		onDismiss();
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
	}

	@Override
	protected ParamsBuilder getBuilder(ParamsBuilder builder) {
		// Width is 75% of the screen; for example, 1080 px gives 810.
		builder.setDialogWidth((int) (Utils_Screen.getScreenWidth(mContext) * 0.75));
		builder.setGravity(Gravity.CENTER);
		builder.setAnimStyle(R.style.DialogAnimation);
		return builder;
	};

	@Override
	public String getIdentification() {
		// Subclasses pass this as the tag on every request they send.
		return this.toString();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_get_seat_loading;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (animationDrawable != null) {
			animationDrawable.start();
		}
	}
	
	protected abstract void reset();
	
	@Override
	public void show() {
		super.show();
		// reset() runs after super.show(), so subclasses clear their state on every showing.
		reset();
		if (animationDrawable != null) {
			animationDrawable.start();
		}
	}

	public interface ICallback {

		// 预订成功
		public void onSuccess(OrderDetailBodyBean book);

		// 预订失败
		public void onFail(String errMsg);

		/**
		 * Called instead of onSuccess when the order must be paid first. The dialog is already
		 * dismissed by then.
		 */
		public void onPay(OrderDetailBodyBean book);

	}
}
