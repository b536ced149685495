/*
 * Full-width login popup with two pages in a ViewPager: password login (ViewLoginLeft) at position
 * 0 and code login (ViewLoginRight) at position 1. The constructor builds everything at once. The
 * host then calls setLoginAction to pass its callback to both pages, and show to display the popup
 * over the activity's content. The shared login button shows a progress bar, blocks itself and
 * hands off to the current page. That page must later call hideProgressBar or dismissSelf. The ooc
 * list is indexed by pager position, so its order must match the page order.
 */
package com.tc.tickets.train.ui.login;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tc.tickets.train.R;
import com.tc.tickets.train.track.config.TrackEvent;
import com.tc.tickets.train.track.config.TrackPV;
import com.tc.tickets.train.ui.adapter.ViewPagerAdapter;
import com.tc.tickets.train.utils.Utils_InputMethod;
import com.tc.tickets.train.utils.Utils_Screen;
import com.tc.tickets.train.ui.base.AC_Auth.ILoginAction;
import com.tc.tickets.train.view.slidetab.PagerSlidingTab;

import java.util.ArrayList;

public class LoginPopupWindow extends PopupWindow implements
        View.OnClickListener {

    /**
     * Holds the pages to clear on close, in page order. dismissSelf looks one up with
     * viewPager.getCurrentItem(), so index 0 must be the password page.
     */
    private ArrayList<OpenOrClose> ooc = new ArrayList<OpenOrClose>();

    /**
     * Request code used to open registration, both from the register link here and from the
     * unregistered-number dialog in ViewLoginLeft.
     */
    public static final int REQ_REGISTER = 4096;
    private LayoutInflater layoutInflater;
    private View contentView;// 代理View
    private RelativeLayout loginRl;
    protected ViewPagerAdapter adapter;
    public ViewPager viewPager;
    protected PagerSlidingTab tabs;
    private ProgressBar progressBar;

    private Activity context;
    // 标题头
    private View titleLayout;
    private ImageView leftImg;
    private ViewLoginLeft viewLoginLeft;
    private ViewLoginRight viewLoginRight;

    public LoginPopupWindow(Activity context) {
        super();
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        init();
    }

    /**
     * Gives the window a non-null background that draws nothing, because its oval is filled with
     * the transparent color.
     */
    private Drawable getDrawable() {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(
                context.getResources().getColor(android.R.color.transparent));
        return shapeDrawable;
    }

    /**
     * 初始化
     */
    private void init() {
        contentView = layoutInflater.inflate(R.layout.popup_login, null);

        // 让内容View获取焦点以响应返回键
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Only the ACTION_DOWN of BACK calls dismissSelf, so the matching ACTION_UP does not
        // trigger a second close. Returning false leaves every key event unconsumed for other
        // handlers.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dismissSelf();
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        loginRl = (RelativeLayout) contentView.findViewById(R.id.login_RL);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);

        initTitleBar();
        initViewPager();
        initClickAction();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is the screen height minus the status bar, for example 1920 - 72 = 1848 px.
        // Anchored at the bottom, the window therefore covers everything below the status bar.
        setHeight(Utils_Screen.getScreenHeight(context)
                - Utils_Screen.getStatusHeight(context));
        setFocusable(true);
        setTouchable(true);
        // Touches outside do not close the window. Closing goes through dismissSelf: the back key,
        // the close icon, a successful login, or the forget-password dialog.
        setOutsideTouchable(false);
        setBackgroundDrawable(getDrawable());
    }

    private void initClickAction() {
        contentView.findViewById(R.id.login_RL).setOnClickListener(this);
        contentView.findViewById(R.id.registerTv).setOnClickListener(this);
        contentView.findViewById(R.id.forgetPasswordTv).setOnClickListener(this);
    }

    private void initTitleBar() {
        titleLayout = contentView.findViewById(R.id.title_layout);
        titleLayout.setBackgroundResource(R.drawable.shape_global_bg);
        leftImg = (ImageView) titleLayout.findViewById(R.id.iv_bar_left);
        leftImg.setImageResource(R.drawable.icon_close_w);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
        ((TextView) titleLayout.findViewById(R.id.tv_bar_title)).setText("登录");
    }

    private void initViewPager() {
        viewPager = (ViewPager) contentView.findViewById(R.id.tab_ViewPager);
        tabs = (PagerSlidingTab) contentView.findViewById(R.id.tab_indicator);
        adapter = new ViewPagerAdapter();
        adapter.setTitles(new String[]{"账号登录", "快捷登录"});
        // ---------- viewPager中的子View ----------
        viewLoginLeft = new ViewLoginLeft(context);
        viewLoginRight = new ViewLoginRight(context);
        viewLoginLeft.setPopupWindow(this);
        viewLoginRight.setPopupWindow(this);
        ArrayList<View> views = new ArrayList<View>();
        views.add(viewLoginLeft);
        views.add(viewLoginRight);
        adapter.setViews(views);
        viewPager.setAdapter(adapter);
        tabs.setViewPager(viewPager);
        tabs.setTextColorResource(R.color.textColor2);
        tabs.setTabSelectedTextColorResource(R.color.blue_app);
        tabs.setIndicatorColorResource(R.color.blue_app);
        tabs.setTextSize(Utils_Screen.dp2px(context, 17.0F));
        // indexOf returns 0 and then 1 for the two distinct pages, so the dot on each tab is
        // hidden.
        for (View view : views) {
            tabs.hideDot(views.indexOf(view));
        }
        tabs.setOnSelectTabListener(new PagerSlidingTab.OnSelectTabListener() {
            @Override
            public void selectTab(int position) {
                if (position == 0) {
                    TrackEvent.loginTab1();
                } else {
                    TrackEvent.loginTab2();
                }
            }
        });
        ooc.add(viewLoginLeft);
        ooc.add(viewLoginRight);
    }

    /**
     * Hides the keyboard, clears the current page's fields and the progress bar, then posts the
     * actual dismiss 100 ms later on a Handler for the calling thread's looper. A second call
     * within that gap posts a second dismiss.
     */
    public void dismissSelf() {
        Utils_InputMethod.hideInputMethod(context, contentView);
        ooc.get(viewPager.getCurrentItem()).close();
        hideProgressBar();
        TrackEvent.closeLoginButton();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginPopupWindow.this.dismiss();
            }
        }, 100);
    }

    public void hideProgressBar() {
        // Re-enables the login button that showProgressBar blocked. The pages call this on their
        // failure paths so the user can retry.
        loginRl.setClickable(true);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.registerTv:
                FG_Register.startActivity(context, REQ_REGISTER);
                TrackEvent.registerButton();
                break;
            case R.id.login_RL:
                // The button stays unclickable until the page calls hideProgressBar or
                // dismissSelf, so repeated taps are ignored while a login is running.
                showProgressBar();
                if (viewPager.getCurrentItem() == 0) {// 登录
                    viewLoginLeft.loginByPasswordLocal();// 本地登录
                    TrackEvent.loginButton();
                } else {// 快捷登录
                    viewLoginRight.loginByCode();
                    TrackEvent.shortcutButton();
                }
                break;
            case R.id.forgetPasswordTv:// 忘记密码
                FG_ForgetPassword.startActivity(context, FG_ForgetPassword.FORGET_TYPE);
                TrackEvent.forgetPsdButton();
                break;
        }
    }


    public void setLeftVisible(int visibility) {
        leftImg.setVisibility(visibility);
    }


    public interface OpenOrClose {
        void close();
    }

    /**
     * Both pages already exist at this point because the constructor builds them. The same
     * callback is shared by both pages.
     */
    public void setLoginAction(ILoginAction action) {
        viewLoginLeft.setLoginAction(action);
        viewLoginRight.setLoginAction(action);
    }

    /**
     * Anchors to the activity's content view at the bottom, centered, with no offset, and records
     * a login page view on each show.
     */
    public void show() {
        showAtLocation((View) context.getWindow().getDecorView()
                        .findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0
        );
        TrackPV.login();
    }

    public void showProgressBar() {
        loginRl.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
    }


}
