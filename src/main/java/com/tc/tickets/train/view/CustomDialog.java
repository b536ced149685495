/*
 * Builds b_2 dialogs from a shared CustomDialogConfig through one process-wide instance.
 * getInstance creates the singleton once but replaces the static Context on every call, so dialogs
 * use the Context of the latest caller. init must store a config before any overload without a
 * config argument is used, because those overloads read the field; the overload that takes a
 * config uses that config instead. All convenience methods lead into the two full createDialog
 * forms, which run the same build steps and differ only in where the config comes from.
 */
package com.tc.tickets.train.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.tc.tickets.customdialog.b_2;

/**
 * type By: {@link Dialog_Level}
 * for {@link b_2}
 * in {@link b_2}
 */
public class CustomDialog {
    
    /**
     * Set by init and read by every createDialog path that takes no config argument.
     */
    private CustomDialogConfig config;
    /**
     * Static, and overwritten on each getInstance call.
     */
    private static Context context;
    private static CustomDialog instance;

    private CustomDialog() {
    }

    /**
     * Dialog显示的等级类型
     */
    public enum Dialog_Level {
        /**
         * 一般情况下使用该方式类型
         */
        INFO,
        /**
         * 一般在正常情况下使用该方式类型
         */
        ALERT,
        /**
         * 以系统弹窗的窗口类型显示
         */
        SYSTEM_ALERT 
          
    }       
    /**
     * Double-checked creation makes only one instance, but the context assignment below runs on
     * every call, not just the first.
     */
    public static CustomDialog getInstance(Context context){
        
        if(instance == null){
            synchronized (CustomDialog.class){
                if(instance == null){
                    instance = new CustomDialog();
                }
            }
        }
        CustomDialog.context = context;
        return instance;
    }   
    /**
     * 初始化CustomDialogConfig
     * @param config
     */
    public void init(CustomDialogConfig config){
        this.config = config;      
    }

    /**
     * 创建Dialog（可通过返回键取消）
     * @param title		弹出Dialog的标题
     * @param level		弹出Dialog的等级
     * @param message	弹出Dialog要显示的内容
     * @param positiveStr	弹出Dialog“确定”按钮显示的字样
     * @param negativeStr	弹出Dialog“取消”按钮显示的字样
     * @param view		可以由自定义View填充
     * @param positiveListener	确定按钮点击监听事件
     * @param negativeListener	取消按钮点击监听事件
     * @return
     */
    public b_2 createDialog(String title,Dialog_Level level,String message,
    		String positiveStr,String negativeStr,View view,
    		View.OnClickListener positiveListener,View.OnClickListener negativeListener){

		// Defaults cancelable to true and uses the config from init.
		return createDialog(title, level, message, positiveStr, negativeStr, view, positiveListener, negativeListener, true);
	}

    /**
     * 创建Dialog（可通过返回键取消）
     * @param title		弹出Dialog的标题
     * @param level		弹出Dialog的等级
     * @param message	弹出Dialog要显示的内容
     * @param positiveStr	弹出Dialog“确定”按钮显示的字样
     * @param negativeStr	弹出Dialog“取消”按钮显示的字样
     * @param view		可以由自定义View填充
     * @param positiveListener	确定按钮点击监听事件
     * @param negativeListener	取消按钮点击监听事件
     * @param config	Dialog颜色资源文件
     * @return
     */
    public b_2 createDialog(String title,Dialog_Level level,String message,
    		String positiveStr,String negativeStr,View view,
    		View.OnClickListener positiveListener,View.OnClickListener negativeListener,
    		CustomDialogConfig config){

		// Defaults cancelable to true and uses the passed config instead of the field.
		return createDialog(title, level, message, positiveStr, negativeStr, view, positiveListener, negativeListener, true, config);
	}

    /**
     * 创建Dialog
     * @param title		弹出Dialog的标题
     * @param level		弹出Dialog的等级
     * @param message	弹出Dialog要显示的内容
     * @param positiveStr	弹出Dialog“确定”按钮显示的字样
     * @param negativeStr	弹出Dialog“取消”按钮显示的字样
     * @param view		可以由自定义View填充
     * @param positiveListener	确定按钮点击监听事件
     * @param negativeListener	取消按钮点击监听事件
     * @param cancelable	是否对返回键点击消失的标识
     * @param config	Dialog颜色资源文件
     * @return
     */
    public b_2 createDialog(String title,Dialog_Level level,String message,
    		String positiveStr,String negativeStr,View view,
    		View.OnClickListener positiveListener,View.OnClickListener negativeListener
    		,boolean cancelable,CustomDialogConfig config){
    	
		// Built the same way as the nine-argument form below, except that colors and icons come
		// from the config parameter, which must be non-null.
		b_2.a();
		b_2 dialog = b_2.a(context);
		dialog.a(cancelable);//设置是否返回键取消
		dialog.d(config.getDialogColor());//dialog 主题色
		dialog.a(title);//标题
		dialog.e(200);
		dialog.b(config.getTitleColor());//标题色
		dialog.a(config.getDividerColor());//分割线色
		dialog.b(message);//内容
		dialog.c(config.getMessageColor());//内容色
		// A button is added only for a non-empty label, so a listener given with a null or empty
		// label is ignored. Null labels give a dialog with no buttons, which createDialogNoButton
		// relies on.
		if(!(TextUtils.isEmpty(positiveStr))) {
            dialog.c(positiveStr);//确定按钮
            dialog.a(positiveListener);
        }
		if(!(TextUtils.isEmpty(negativeStr))) {
            dialog.d(negativeStr);//取消按钮
            dialog.b(negativeListener);
        }
		
		// A custom view is added with its own Context, not the stored one.
		if(view !=null)
			dialog.a(view, view.getContext());
		
		//根据具体的Dialog等级去选用不同的图片资源文件
		if (level != null) {
            // With a null level no icon is set; the no-title and no-button helpers pass null.
            // SYSTEM_ALERT uses the info icon and also sets the window type to TYPE_SYSTEM_ALERT.
            switch (level) {
                case INFO:
                    dialog.a(config.getIconInfo());
                    break;
                case ALERT:
                    dialog.a(config.getIconAlert());
                    break;
                case SYSTEM_ALERT:
                    dialog.a(config.getIconInfo());
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    break;
                default:
                    dialog.a(config.getIconInfo());
                    break;
            }
        }
		
		return dialog;
	}
	
    /**
     * 创建Dialog
     * @param title		弹出Dialog的标题
     * @param level		弹出Dialog的等级
     * @param message	弹出Dialog要显示的内容
     * @param positiveStr	弹出Dialog“确定”按钮显示的字样
     * @param negativeStr	弹出Dialog“取消”按钮显示的字样
     * @param view		可以由自定义View填充
     * @param positiveListener	确定按钮点击监听事件
     * @param negativeListener	取消按钮点击监听事件
     * @param cancelable	是否对返回键点击消失的标识
     * @return
     */
    public b_2 createDialog(String title,Dialog_Level level,String message,
    		String positiveStr,String negativeStr,View view,
    		View.OnClickListener positiveListener,View.OnClickListener negativeListener,boolean cancelable){

		// Same steps as the config overload above, but this reads this.config, so init must have
		// been called first.
		b_2.a();
		b_2 dialog = b_2.a(context);
		dialog.a(cancelable);//设置是否返回键取消
		dialog.d(config.getDialogColor());//dialog 主题色
		dialog.a(title);//标题
		dialog.e(200);
		dialog.b(config.getTitleColor());//标题色
		dialog.a(config.getDividerColor());//分割线色
		dialog.b(message);//内容
		dialog.c(config.getMessageColor());//内容色
		if(!(TextUtils.isEmpty(positiveStr))) {
			dialog.c(positiveStr);//确定按钮
			dialog.a(positiveListener);
		}
		if(!(TextUtils.isEmpty(negativeStr))) {
			dialog.d(negativeStr);//取消按钮
			dialog.b(negativeListener);
		}

		if(view !=null)
			dialog.a(view, view.getContext());

		//根据具体的Dialog等级去选用不同的图片资源文件
		if (level != null) {
			switch (level) {
				case INFO:
					dialog.a(config.getIconInfo());
					break;
				case ALERT:
					dialog.a(config.getIconAlert());
					break;
				case SYSTEM_ALERT:
					dialog.a(config.getIconInfo());
					dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					break;
				default:
					dialog.a(config.getIconInfo());
					break;
			}
		}

		return dialog;
	}
    
    /**
     * 创建Dialog
     * @param title		弹出Dialog的标题
     * @param message	弹出Dialog要显示的内容
     * @param view
     * @return
     */
    public b_2 createDialogNoButton(String title,String message,View view){

		// Null level, labels and listeners, so the dialog gets no icon and no buttons.
		return createDialog(title, null, message, null, null, view, null, null);
	}
	
    /**
     * 创建Dialog
     * @param message	弹出Dialog要显示的内容
     * @param positiveStr	弹出Dialog“确定”按钮显示的字样
     * @param negativeStr	弹出Dialog“取消”按钮显示的字样
     * @param view		可以由自定义View填充
     * @param positiveListener	确定按钮点击监听事件
     * @param negativeListener	取消按钮点击监听事件
     * @return
     */
	public b_2 createDialogNoTitle(String message,String positiveStr,
			String negativeStr,View view,
			View.OnClickListener positiveListener,View.OnClickListener negativeListener){

		// Null title and level, so no icon is set.
		return createDialog(null,null,message,positiveStr, negativeStr, view, positiveListener, negativeListener);
	}
	
	/**
	 * 创建Dialog
	 * @param message	弹出Dialog要显示的内容
	 * @param positiveStr	弹出Dialog“确定”按钮显示的字样
	 * @param negativeStr	弹出Dialog“取消”按钮显示的字样
	 * @param view		可以由自定义View填充
	 * @param positiveListener	确定按钮点击监听事件
	 * @param negativeListener	取消按钮点击监听事件
	 * @param cancelable	是否对返回键点击消失的标识
	 * @return
	 */
	public b_2 createDialogNoTitle(String message,String positiveStr,
								   String negativeStr,View view,
								   View.OnClickListener positiveListener,View.OnClickListener negativeListener,boolean cancelable){

		// Same as the method above, with an explicit cancelable flag.
		return createDialog(null,null,message,positiveStr, negativeStr, view, positiveListener, negativeListener,cancelable);
	}
}
