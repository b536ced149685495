/*
 * Runs the train-ticket search home screen. The user picks departure and arrival cities, with GPS
 * filling the departure when it is still empty, and can swap the two cities. A travel date comes
 * from a calendar dialog whose last day is set by a server presale period. Launching the schedule
 * search also records the city pair in a local history. On create the screen binds views and fires
 * the home requests, whose replies come back through refreshUI keyed by the TD_ ids;
 * pull-to-refresh repeats them. Handlers share mDate, presellDays, calendarNotice and firstPlace's
 * tag: a non-null tag means the two city views have swapped roles.
 */
package com.tc.tickets.train.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.tc.tickets.train.HanzhanApplication;
import com.tc.tickets.train.R;
import com.tc.tickets.train.bean.OneKeyOrderTrainBean;
import com.tc.tickets.train.bean.StationHistoryBean;
import com.tc.tickets.train.request.bean.UserInfo;
import com.tc.tickets.train.config.UserManager;
import com.tc.tickets.train.database.DbBaseHelper;
import com.tc.tickets.train.entity.ActiveEntity;
import com.tc.tickets.train.event.QueryCityInfoEvent;
import com.tc.tickets.train.request.api.CollectService;
import com.tc.tickets.train.request.api.ConfigurationService;
import com.tc.tickets.train.request.api.NoticeService;
import com.tc.tickets.train.request.api.PresellService;
import com.tc.tickets.train.request.response.ActiveResult;
import com.tc.tickets.train.request.response.ClearCollectTrainResult;
import com.tc.tickets.train.request.response.CollectTrainListResult;
import com.tc.tickets.train.request.response.NoticeResult;
import com.tc.tickets.train.request.response.PresellResult;
import com.tc.tickets.train.request.response.VersionResult;
import com.tc.tickets.train.qrcode.CaptureActivity;
import com.tc.tickets.train.task.permission.PermissionResultCallBack;
import com.tc.tickets.train.track.config.TrackEvent;
import com.tc.tickets.train.track.config.TrackPV;
import com.tc.tickets.train.ui.adapter.recyclerview.DividerItemDecorationMinusOne;
import com.tc.tickets.train.ui.base.AC_CutDown;
import com.tc.tickets.train.ui.base.webview.AC_WebViewBase;
import com.tc.tickets.train.ui.city.FG_CityList;
import com.tc.tickets.train.ui.collect.FrequentlyTrainAdapter;
import com.tc.tickets.train.ui.login.LoginPopupWindow;
import com.tc.tickets.train.ui.schedule.FG_TrainSchedule;
import com.tc.tickets.train.utils.Util;
import com.tc.tickets.train.utils.Utils_Anim;
import com.tc.tickets.train.utils.Utils_Request;
import com.tc.tickets.train.utils.Utils_Screen;
import com.tc.tickets.train.utils.Utils_Shape;
import com.tc.tickets.train.utils.Utils_Time;
import com.tc.tickets.train.utils.Utils_Toast;
import com.tc.tickets.train.utils.log.debug.LogInterface;
import com.tc.tickets.train.utils.log.debug.LogTool;
import com.tc.tickets.train.utils.log.debug.ShowInterface;
import com.tc.tickets.train.utils.GlobalSharedPrefsUtils;
import com.tc.tickets.train.view.CarouselView;
import com.tc.tickets.train.ui.dialog.CalendarDialog;
import com.tc.tickets.train.ui.base.AC_Auth.ILoginAction;
import com.tc.tickets.train.ui.dialog.WarnDialog;
import com.tc.tickets.train.view.refresh.PtrLayout;
import com.tc.tickets.train.view.refresh.TC_PtrLayout;
import com.qualerel.netframe.entity.JsonResponse;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.realm.aa;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
@Deprecated
public class FG_Main extends AC_CutDown implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,ILoginAction {
    private static final LogInterface mLog = LogTool.getLogType();  // DEBUG 一键下单
    public static final String TAG = "FG_Main";
    /**
     * Assigned in initView only while DEBUG is true. Every debug toast on this screen calls
     * through it, so those calls depend on initView having run first.
     */
    private static ShowInterface mShow; // DEBUG 一键下单
    // 测试时，统一为true, 否则为false。 DEBUG 一键下单
    private static final boolean DEBUG = true;
    private static final boolean IS_SHOW = true;

    /**
     * Request ids go to the service calls and are matched again in refreshUI and showErrMessage.
     * They must stay distinct from one another, as 1, 2, 3 and 1001–1004 are. They may repeat REQ_
     * values, because those belong to activity results and permission requests.
     */
    private static final int TD_GET_VERSION = 2;    // 获取版本号id
    private static final int TD_GET_PRESELL = 3;    // 预售天数、学生票时间段
    private static final int TD_get_collect_list = 1003;
    private static final int TD_cancel_collect_list = 1004;

    @BindView(R.id.home_scroll_view)
    ScrollView home_scroll_view;

    //交换动画位置坐标
    int[] firstLocation = new int[2];
    /**
     * Positions of the two city views, captured by initViewLocation and handed to Utils_Anim for
     * the swap animation.
     */
    int[] secondLocation = new int[2];
    @BindView(R.id.carouseView)
    CarouselView<ActiveEntity> carouselView;
    @BindView(R.id.scan_img)
    ImageView scanIcon;
    @BindView(R.id.first_place)
    TextView firstPlace;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.start_hint_tv)
    TextView startHintTv;
    @BindView(R.id.second_place)
    TextView secondPlace;
    @BindView(R.id.change_img)
    ImageView changeImg;
    @BindView(R.id.historyContext)
    LinearLayout historyContext;
    @BindView(R.id.historyLinerLayout)
    LinearLayout historyLinerLayout;
    @BindView(R.id.noticeTv)
    TextView noticeTv;
    @BindView(R.id.arr_img)
    ImageView arrImg;
    @BindView(R.id.notice_ll)
    LinearLayout noticeLl;
    @BindView(R.id.studentCheckBox)
    CheckBox stuCheckBox;
    @BindView(R.id.GDCheckBox)
    CheckBox GDCheckBox;
    @BindView(R.id.swapRtl)
    RelativeLayout swapRtl;

    /**
     * REQ_first_code and REQ_second_code tell onActivityResult which city view a city-list result
     * belongs to. REQ_gps_grant is the permission request code used in initLocation.
     */
    private final int REQ_first_code = 1001;
    private final int REQ_second_code = 1002;
    private final int REQ_gps_grant = 1003;
    private final int REQ_call_grant = 1004;
    private final int REQ_read_phone = 1005;
    /**
     * Extra key under which the city list returns the chosen city name.
     */
    private final String EXTRA_city_name = "cityName";
    /* 公告*/
    private final int TD_get_notice = 1001;
    /* 日历提示*/
    private final int TD_get_calendar_notice = 1002;

    private CalendarDialog dialog;
    private LoginPopupWindow popupWindow;
    private WarnDialog mUpdateDialog;
    private Date mDate;
    /**
     * Set by onQueryCityInfoEvent so the next onResume keeps the event's date instead of restoring
     * the saved one; onResume clears it again.
     */
    private boolean rebook; //是否返回改签
    private final int TD_GET_ACTIVE = 1;
    /**
     * Latest successful activity reply. The sign image uses its sign entry, and the field stays
     * null until the first successful reply.
     */
    private ActiveResult activeResult;
    /**
     * presellDays starts from the saved value and is replaced when the server's reply arrives. It
     * sets the last selectable day in the calendar.
     */
    private int presellDays = GlobalSharedPrefsUtils.getPresellDays();
    /**
     * Kept in a field so that a calendar dialog built after the reply still receives the text.
     */
    private String calendarNotice;//日历提示通知
    /**
     * Set only when the notice reply carries a url; while it is empty, tapping the notice does
     * nothing.
     */
    private String noticeUrl;

    //**************************** 一键下单  start *******************************
    @BindView(R.id.home_one_key_order_recycler_view)
    RecyclerView oneKeyOrderRecyclerView;
    @BindView(R.id.home_one_key_order_card_view)
    CardView oneKeyOrderCardView;
    @BindView(R.id.home_ptr_layout)
    TC_PtrLayout ptrLayout;
    /* 点击的位置*/
    private int clickPosition;
    /**
     * Created in initView. initListener attaches the buy listener, so initListener must run after
     * initView.
     */
    private FrequentlyTrainAdapter mFrequentlyAdapter = null;

    @OnClick(R.id.home_close_one_key_order)
    public void onCloseFrequentlyTrainClick(View view) {
        // Asks for confirmation before clearing. Confirm sends the clear request with isShow true,
        // and the card is hidden only when refreshUI sees a successful reply. A failed request
        // leaves the card visible.
        mShow.showToast(IS_SHOW, "点击关闭 常用车次");
        new WarnDialog.Builder(this)
                .setMessage("关闭将清空所有常用车次信息，\n您确认不需要此服务了吗？")
                .setNo("取消", new WarnDialog.ClickObserver() {
                    @Override
                    public void click(WarnDialog dialog, View v) {
                        mShow.showToast(IS_SHOW, "点击 取消");
                        dialog.dismiss();
                    }
                })
                .setYes("确认", new WarnDialog.ClickObserver() {
                    @Override
                    public void click(WarnDialog dialog, View v) {
                        mShow.showToast(IS_SHOW, "点击 确认");
                        clearCollectTrainToServer(true);
                        dialog.dismiss();
                    }
                })
                .show();
    }
    //**************************** 一键下单  end *******************************

    private void LBS() {
        // Clears the stored GPS city first, so a failed or denied lookup does not leave an older
        // city behind.
        GlobalSharedPrefsUtils.saveGPSLocation("");
        Util.LBS(this, new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Only error code 0 counts as a fix; any other result is ignored without a
                // message.
                if (null != amapLocation && amapLocation.getErrorCode() == 0) {
                    String city = amapLocation.getCity();
                    if (!TextUtils.isEmpty(city)) {
                        // replace removes every 市 in the name, so "武汉市" is stored and shown as
                        // "武汉".
                        GlobalSharedPrefsUtils.saveGPSLocation(city.replace("市", ""));
                        // The departure is filled only while it still shows the placeholder, so a
                        // late fix never overwrites a city the user already chose.
                        if ("出发地".equals(firstPlace.getText().toString())) {
                            firstPlace.setText(city.replace("市", ""));
                            firstPlace.setTextColor(resources.getColor(R.color.black));
                        }
                    }
                }
            }
        });

    }

    // ---------------------------- 查询用户常用车次 start ---------------------------
    /*
    ** @role 获取该用户下保存的常用车次列表
     */
    private void updateCollectTrainFromServer(boolean isShow) {
        // Without a member id no request is sent, so the card and history keep their current
        // state.
        String memberId = UserManager.getInstance().getMemberId();
        if (!TextUtils.isEmpty(memberId)) {
            CollectService.getCollectTrainList(TD_get_collect_list, getIdentification(), memberId, isShow);
        }
    }
    // ---------------------------- 查询用户常用车次 end -----------------------------

    // ---------------------------- 清空服务器常用车次 start ---------------------------
    private void clearCollectTrainToServer(boolean isShow) {
        // Without a member id nothing is sent and no reply arrives, so the card stays visible.
        String memberId = UserManager.getInstance().getMemberId();
        if (!TextUtils.isEmpty(memberId)) {
            CollectService.clearCollectTrainList(TD_cancel_collect_list, getIdentification(),
                    memberId, isShow);
        }
    }

    private void initCalendarDialog() {
        // Built lazily, once. The selection is the current mDate and the end date is derived from
        // today and presellDays at that moment. Later presell and notice replies update an
        // existing dialog in refreshUI, so the result is the same whether the reply arrives before
        // or after the first tap.
        if (dialog == null) {
            dialog = new CalendarDialog(this, mDate, Utils_Time.getDate(new Date(), presellDays));
            dialog.setNotice(calendarNotice);
            dialog.setDateSelectedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                    // Dismiss first, then setDate, which updates the label text and mDate.
                    dialog.dismiss();
                    setDate(date.getDate());
                    TrackEvent.chooseDate(FG_Main.this);
                }
            });
        }
    }

    private Calendar initDate() {
        Date date = GlobalSharedPrefsUtils.getLastChooseDate();
        Calendar calendar = Calendar.getInstance();
        // The saved date is used only if it is not earlier than now. A saved date of yesterday
        // leaves the calendar at the current moment, while a saved future date is restored.
        if (date != null && !Utils_Time.isBefore(date, calendar.getTime())) {
            calendar.setTime(date);
        }
        return calendar;
    }

    private void initListener() {
        // Pull-to-refresh reruns loadHome. The spinner stops only when the activity reply arrives
        // (refreshUI) or fails (showErrMessage); the other replies do not stop it.
        ptrLayout.setRefreshListener(new PtrLayout.OnRefreshListener() {
            @Override
            public void loadMore(PtrFrameLayout frame) {
                mShow.showToast(IS_SHOW, "加载更多");
            }

            @Override
            public void prepareRefresh(PtrFrameLayout frame) {
                mShow.showToast(IS_SHOW, "下拉刷新");
                loadHome();
            }
        }, home_scroll_view);

        // A buy click currently only shows a debug toast with the bean.
        mFrequentlyAdapter.setOnBuyClick(new FrequentlyTrainAdapter.OnBuyClickListener() {
            @Override
            public void onBuyClick(OneKeyOrderTrainBean oneKeyOrderTrainBean) {
                mShow.showToast("点击了某个条目, 内容=" + oneKeyOrderTrainBean);
            }
        });

    }

    private void initLocation() {
        // Stored as "from#to" by saveLastChoose. split[1] relies on the '#' being present.
        String lastChoose = GlobalSharedPrefsUtils.getLastChoose();
        if (!TextUtils.isEmpty(lastChoose)) {
            String[] split = lastChoose.split("#");
            // Placeholders keep their default colour; real city names are drawn in black.
            if (!"出发地".equals(split[0])) {
                firstPlace.setTextColor(resources.getColor(R.color.black));
            }
            firstPlace.setText(split[0]);
            if (!"目的地".equals(split[1])) {
                secondPlace.setTextColor(resources.getColor(R.color.black));
            }
            secondPlace.setText(split[1]);
        }
        // LBS runs only after location permission is granted. On denial a toast is shown and the
        // fields keep the restored values.
        performCodeWithPermission(REQ_gps_grant, new PermissionResultCallBack() {
            @Override
            public void hasPermission() {
                LBS();
            }

            @Override
            public void noPermission() {
                Utils_Toast.show("我们无法得到定位权限");
            }
        }, "为了方便路线查询，我们想得到你的当前城市", "android.permission.ACCESS_FINE_LOCATION");
        firstPlace.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        });
        // The watchers keep each label anchored when its text changes after a swap; see
        // PlaceTextWatcher.
        firstPlace.addTextChangedListener(new PlaceTextWatcher(firstPlace));
        secondPlace.addTextChangedListener(new PlaceTextWatcher(secondPlace));
    }

    private void initStatusBar() {
        com.tc.tickets.statusbar.a.a_2 statusBar = new com.tc.tickets.statusbar.a.a_2(this, 1, 1);
        statusBar.a(0xFF0B29B5);
    }

    /**
     * Sets mDate from initDate and pushes it into the dialog if one is already built. onResume
     * calls this unless a rebook event has just set the date.
     */
    private void initTimePicker() {
        Date date = initDate().getTime();
        setDate(date);
        if (dialog != null) {
            dialog.setSelectedDate(date);
        }
    }

    private void initView() {
        if (DEBUG) {
            mShow = LogTool.getShowType(getBaseContext());
        }
        initLocation();
        stuCheckBox.setOnCheckedChangeListener(this);
        GDCheckBox.setOnCheckedChangeListener(this);
        // The version is fetched once per process. Once HanzhanApplication.sVersion holds a reply,
        // Util.update is called directly without a request.
        if (HanzhanApplication.sVersion == null) {
            ConfigurationService.getVersion(TD_GET_VERSION, getIdentification());
        } else {
            Util.update(this);
        }

        // 一键下单
        mFrequentlyAdapter = new FrequentlyTrainAdapter(this, R.layout.item_one_key_order);
        oneKeyOrderRecyclerView.setAdapter(mFrequentlyAdapter);
        // A one-column grid, so the saved trains are laid out as a vertical list.
        oneKeyOrderRecyclerView.setLayoutManager(new GridLayoutManager(this, 1) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        /* 设置item间的水平虚线分割线*/
        oneKeyOrderRecyclerView.addItemDecoration(new DividerItemDecorationMinusOne(this, 1, R.drawable.base_divider_horizontal_dotted_line));

    }

    private void initViewLocation() {
        // Captured only while the views are unswapped, so the stored positions are the original
        // ones. The x value is replaced with getX, which is relative to the parent, while y stays
        // the window coordinate.
        if (firstPlace.getTag() == null) {
            firstPlace.getLocationInWindow(firstLocation);
            firstLocation[0] =(int) firstPlace.getX();
            secondPlace.getLocationInWindow(secondLocation);
            secondLocation[0] =(int) secondPlace.getX();
        }

    }

    private void insertData() {
        // Runs only for a logged-in user with a user object. The password field is blanked before
        // user.toString() is passed to Utils_Request.insertData.
        if (UserManager.getInstance().isLogin()) {
            UserInfo user = UserManager.getInstance().getUser();
            if (user != null) {
                user.setPassword("");
                Utils_Request.insertData(user.toString());
            }
        }
    }

    //活动参加
    private void joinActive(final ActiveEntity active) {
        // login == 1 marks activities that need a logged-in user. A guest gets the login popup,
        // and the redirect url opens from its login callback. Otherwise the url opens at once, and
        // only when it is non-empty.
        if (active.login == 1 && !UserManager.getInstance().isLogin()) {
            if (popupWindow == null) {
                popupWindow = new LoginPopupWindow(this);
            }
            popupWindow.setLoginAction(new ILoginAction() {
                @Override
                public void nextAction(int code, Map<String, String> map) {
                    if (!TextUtils.isEmpty(active.redirectUrl)) {
                        AC_WebViewBase.startActivity(FG_Main.this, active.title, active.redirectUrl);
                    }
                }
            });
            // Guarded so that a repeated tap does not show the popup a second time.
            if (!popupWindow.isShowing()) {
                popupWindow.show();
            }
        } else {
            if (!TextUtils.isEmpty(active.redirectUrl)) {
                AC_WebViewBase.startActivity(FG_Main.this, active.title, active.redirectUrl);
            }
        }
    }

    private void login() {
        if (popupWindow == null) {
            popupWindow = new LoginPopupWindow(this);
        }
        // Uses this activity as the login action. Its nextAction body is empty, so a completed
        // login only closes the popup.
        popupWindow.setLoginAction(this);
        if (!popupWindow.isShowing()) {
            popupWindow.show();
        }
    }

    @Override
    public void nextAction(int code, Map<String, String> map) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled city pick leaves both fields unchanged.
        if (RESULT_OK == resultCode) {
            // A completed registration closes the login popup.
            if (requestCode == LoginPopupWindow.REQ_REGISTER) {
                if (popupWindow != null) {
                    popupWindow.dismissSelf();
                }
            } else {
                // An empty name leaves the view unchanged. saveLastChoose still runs for any
                // request code other than the register one.
                String city_name = data.getStringExtra(EXTRA_city_name);
                switch (requestCode) {
                    case REQ_first_code:
                        if (!TextUtils.isEmpty(city_name)) {
                            firstPlace.setText(city_name);
                            firstPlace.setTextColor(resources.getColor(R.color.black));
                        }
                        break;
                    case REQ_second_code:
                        if (!TextUtils.isEmpty(city_name)) {
                            secondPlace.setText(city_name);
                            secondPlace.setTextColor(resources.getColor(R.color.black));
                        }
                        break;
                    default:
                        break;
                }
                saveLastChoose();

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the task to the background instead of finishing, so the home screen and its state
        // survive a back press.
        moveTaskToBack(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking a box is tracked; unchecking sends no event.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.studentCheckBox:
                    TrackEvent.stuChecked();
                    break;
                case R.id.GDCheckBox:
                    TrackEvent.gdChecked();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.notice_ll, R.id.scan_img, R.id.timePickerRel, R.id.first_place_blank,
            R.id.first_place, R.id.second_place_blank, R.id.second_place, R.id.change_img,
            R.id.place_query_btn, R.id.sign_img})
    @Override
    public void onClick(View view) {
        // ButterKnife routes the listed ids here. The blank-area cases call this method again with
        // the city view that should handle the tap.
        switch (view.getId()) {
            case R.id.notice_ll:
                if (!TextUtils.isEmpty(noticeUrl)) {
                    AC_WebViewBase.startActivity(FG_Main.this, "公告", noticeUrl);
                }
                break;
            case R.id.sign_img:
                if (activeResult != null && activeResult.sign != null) {
                    joinActive(activeResult.sign);
                }
                break;
            case R.id.scan_img:
                CaptureActivity.startActivity(this);
                TrackEvent.scan();
                break;
            case R.id.timePickerRel:
                initCalendarDialog();
                dialog.show();
                TrackEvent.dateClick(this);
                break;
            case R.id.first_place_blank:
                // A blank area forwards to the view that currently holds its role. After a swap,
                // the departure blank opens secondPlace's picker.
                if (firstPlace.getTag() == null) {
                    onClick(firstPlace);
                } else {
                    onClick(secondPlace);
                }
                break;
            case R.id.first_place:
                FG_CityList.startActivityForResult(FG_Main.this, firstPlace.getText().toString(), REQ_first_code);
                TrackEvent.departureStation(FG_Main.this);
                break;
            case R.id.second_place_blank:
                if (firstPlace.getTag() == null) {
                    onClick(secondPlace);
                } else {
                    onClick(firstPlace);
                }
                break;
            case R.id.second_place:
                FG_CityList.startActivityForResult(FG_Main.this, secondPlace.getText().toString(), REQ_second_code);
                TrackEvent.arrivalStation(FG_Main.this);
                break;
            case R.id.change_img:
                // Positions are captured before the animation starts, and only on the first swap.
                initViewLocation();
                Utils_Anim.startAnim(firstPlace, firstLocation, secondPlace, secondLocation, changeImg);
                TrackEvent.swapClick(FG_Main.this);
                break;
            case R.id.place_query_btn:
                String from;
                // After a swap firstPlace shows the arrival, so from and to are read crosswise.
                // For example, with firstPlace "上海" tagged and secondPlace "汉口", from is 汉口 and to
                // is 上海.
                if (firstPlace.getTag() != null) {
                    from = secondPlace.getText().toString();
                } else {
                    from = firstPlace.getText().toString();
                }

                String to;
                if (firstPlace.getTag() != null) {
                    to = firstPlace.getText().toString();
                } else {
                    to = secondPlace.getText().toString();
                }

                // contains rather than equals is used, so any text that includes a placeholder
                // blocks the query.
                if (from.contains("出发地") || from.contains("目的地") || to.contains("出发地") || to.contains("目的地")) {
                    Utils_Toast.show("请选择出发或到达城市");
                    break;
                }
                if (from.equals(to)) {
                    Utils_Toast.show("出发和到达城市相同，请重新选择");
                    break;
                }
                // Student tickets are checked against the travel period stored by the presell
                // reply as "start#end". The two halves are shown in the warning, and the query
                // stops.
                if (stuCheckBox.isChecked() && !Util.verifyStuDate(mDate)) {
                    String times[] = GlobalSharedPrefsUtils.getStuTicketDate().split("#");
                    new WarnDialog.Builder(context)
                            .setMessage("学生票乘车时间为" + times[0] + "," + times[1] + ",请修改出发日期.")
                            .setNo("确定", new WarnDialog.ClickObserver() {
                                @Override
                                public void click(WarnDialog dialog, View v) {
                                    TrackEvent.stuDuringTip();
                                }
                            }).show();

                    break;
                }
                // A null mDate falls back to now. presellDays and the calendar notice are passed
                // to the schedule screen, so it uses the same limits.
                FG_TrainSchedule.startActivity(FG_Main.this, from, to, mDate == null ? new Date() : mDate, presellDays, calendarNotice, stuCheckBox.isChecked(), GDCheckBox.isChecked());
                //保存查询历史
                DbBaseHelper<StationHistoryBean> historyHelper = new DbBaseHelper<>();
                StationHistoryBean bean = new StationHistoryBean();
                bean.setStation(from + " - " + to);
                bean.setDate(System.currentTimeMillis());
                historyHelper.saveOrUpdate(bean);
                historyHelper.close();
                saveLastChoose();
                TrackEvent.queryClick(FG_Main.this);
                break;
            default:
                break;
        }
    }

    /**
     * Writes a "A - B" history entry back into the fields while respecting the swap. For example,
     * "上海 - 汉口" with firstPlace tagged gives firstPlace 汉口 and secondPlace 上海, so 上海 is still read
     * as the departure.
     */
    public void onClickHistory(View view) {
        TextView text = (TextView) view;
        String station[] = text.getText().toString().split(" - ");
        if (firstPlace.getTag() == null) {
            firstPlace.setText(station[0]);
            secondPlace.setText(station[1]);
        } else {
            firstPlace.setText(station[1]);
            secondPlace.setText(station[0]);
        }
        firstPlace.setTextColor(resources.getColor(R.color.black));
        secondPlace.setTextColor(resources.getColor(R.color.black));
        saveLastChoose();
        TrackEvent.historyCheck();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views are bound before initView, and initView creates the adapter and
        // mShow before loadHome and initListener use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_main);
        ButterKnife.bind(this);
        initView();
        loadHome();
        testFun();

        insertData();

        initListener();
    }

    /** 公告、日历提示、活动、预售期、常用车次 */
    private void loadHome() {
        // Each reply returns to refreshUI keyed by its id, and the order of arrival is not fixed,
        // so each handler stands alone.
        NoticeService.getHomeNotice(TD_get_notice, getIdentification());
        NoticeService.getCalendarNotice(TD_get_calendar_notice, getIdentification());
        ConfigurationService.getActive(TD_GET_ACTIVE, getIdentification());
        PresellService.getPresellDays(TD_GET_PRESELL, getIdentification());

        // isShow is false here, while the close-card confirmation passes true.
        updateCollectTrainFromServer(false);
    }

    @Override
    public void showErrMessage(int requestCode, int errCode, String msg) {
        super.showErrMessage(requestCode, errCode, msg);
        // Only a failed activity request ends the refresh, mirroring the success path in
        // refreshUI.
        if (requestCode == TD_GET_ACTIVE && ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus registration happens in onStart and is removed here. Both steps are guarded by
        // isRegistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persists the date, or now when none is set. initDate reads it back later and drops it
        // once it lies in the past.
        GlobalSharedPrefsUtils.saveLastChooseDate(mDate == null ? new Date() : mDate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryCityInfoEvent(QueryCityInfoEvent event) {
        if (event != null) {
            // rebook is set even when a station is empty. The method then returns without touching
            // the fields, and the next onResume still skips initTimePicker.
            rebook = true;
            String fromStation = event.getFromStation();
            String toStation = event.getToStation();
            if (TextUtils.isEmpty(fromStation) || TextUtils.isEmpty(toStation)) {
                return;
            }
            // After a swap, the stations go into the views crosswise so that reading from and to
            // in onClick stays correct.
            if (firstPlace.getTag() != null) {
                firstPlace.setText(toStation);
                secondPlace.setText(fromStation);
            } else {
                firstPlace.setText(fromStation);
                secondPlace.setText(toStation);
            }
            firstPlace.setTextColor(resources.getColor(R.color.black));
            secondPlace.setTextColor(resources.getColor(R.color.black));
            Date date = event.getDepartDate();
            // A departure date in the past is replaced with now. Both branches then update the
            // label and any existing dialog.
            if (Utils_Time.isBefore(date, new Date())) {
                date = new Date();
                setDate(date);
                if (dialog != null) {
                    dialog.setSelectedDate(date);
                }
            } else {
                setDate(date);
                if (dialog != null) {
                    dialog.setSelectedDate(date);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared whether or not it was set, so only one resume is skipped per event.
        if (!rebook) {
            initTimePicker();
        }
        rebook = false;
        // The history is refreshed on every resume, so queries saved since the last visit appear.
        updateHistoryStation();
        TrackPV.shouye(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard prevents double registration when onStart runs again after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void refreshUI(int requestCode, JsonResponse jsonResponse) {
        super.refreshUI(requestCode, jsonResponse);
        // A reply counts as successful only when rspCode is "0000"; otherwise its body is never
        // read.
        boolean isOk = jsonResponse != null && TextUtils.equals("0000", jsonResponse.getRspCode());
        switch (requestCode) {
            case TD_GET_ACTIVE:
                // 下拉刷新在活动返回时结束
                if (ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                }
                if (isOk) {
                    activeResult = (ActiveResult) jsonResponse.getPreParseResponseBody();
                    // The carousel is shown only for a non-empty picture list; otherwise its
                    // visibility is left unchanged.
                    if (activeResult != null && activeResult.pictureList != null && activeResult.pictureList.size() > 0) {
                        carouselView.setVisibility(View.VISIBLE);
                        carouselView.addAllImages(activeResult.pictureList);
                        carouselView.start(new CarouselView.IItemClickListener() {
                            @Override
                            public void onClick(View view, Object item, int position) {
                                TrackEvent.bannerContent(FG_Main.this);
                                joinActive((ActiveEntity) item);
                            }
                        });
                    }
                }
                break;
            // ---- 一键下单 start ----
            case TD_get_collect_list:   // 获取用户常用车次列表成功回调
                if (isOk) {
                    // An empty or missing train list hides the card; the search history shows
                    // whenever it has entries.
                    CollectTrainListResult result = (CollectTrainListResult) jsonResponse.getPreParseResponseBody();
                    List<OneKeyOrderTrainBean> train = result.getTrains();
                    // The card appears only with at least one train. Every branch refreshes the
                    // history section so the layout below the card stays current.
                    if (train != null && train.size() > 0) {
                        oneKeyOrderCardView.setVisibility(View.VISIBLE);
                        updateHistoryStation();
                        mFrequentlyAdapter.resetData(train);
                        mFrequentlyAdapter.notifyDataSetChanged();
                    } else {
                        oneKeyOrderCardView.setVisibility(View.GONE);
                        updateHistoryStation();
                    }
                } else {
                    oneKeyOrderCardView.setVisibility(View.GONE);
                    updateHistoryStation();
                }
                break;
            case TD_cancel_collect_list:
                if (isOk) {
                    ClearCollectTrainResult result = (ClearCollectTrainResult) jsonResponse.getPreParseResponseBody();
                    String code = result.getMsgCode();
                    // Success needs both rspCode "0000" and msgCode "1000". Anything else shows
                    // the failure toast and keeps the card.
                    if ("1000".equals(code)) {
                        Utils_Toast.show("取消成功");
                        oneKeyOrderCardView.setVisibility(View.GONE);
                        updateHistoryStation();
                    } else {
                        Utils_Toast.show("关闭常用车次失败");
                    }
                } else {
                    Utils_Toast.show("关闭常用车次失败");
                }
                break;
            // ---- 一键下单 end ----
            case TD_GET_VERSION:
                if (isOk) {
                    // Stored app-wide, so initView skips the version request next time.
                    HanzhanApplication.sVersion = (VersionResult) jsonResponse.getPreParseResponseBody();
                    if (HanzhanApplication.sVersion != null) {
                        Util.update(this);
                    }
                }
                break;
            case TD_get_notice:
                if (isOk) {
                    NoticeResult result = (NoticeResult) jsonResponse.getPreParseResponseBody();
                    if (result != null) {
                        String content = result.getContent();
                        // The banner is shown only for non-empty content. The url is handled on
                        // its own, and the arrow is shown only when a url arrived.
                        if (!TextUtils.isEmpty(content)) {
                            noticeLl.setBackgroundDrawable(
                                    Utils_Shape.getGradientDrawable(this, Utils_Shape.ShapeType.RECTANGLE,
                                            resources.getColor(R.color.notice_bg), resources.getColor(R.color.notice_bg), 0f,
                                            3f)
                            );
                            noticeLl.setVisibility(View.VISIBLE);
                            noticeTv.setText(content);
                            noticeTv.setSelected(true);
                        }
                        String url  = result.getUrl();
                        if(!TextUtils.isEmpty(url)){
                            noticeUrl =url;
                            arrImg.setVisibility(View.VISIBLE);
                        }else {
                            arrImg.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case TD_GET_PRESELL:
                if (isOk) {
                    // 预售天数决定日历的截止日，学生票乘车时间段供查询前检查
                    PresellResult result = (PresellResult) jsonResponse.getPreParseResponseBody();
                    // Replaces presellDays and saves it, so the field starts from this value on
                    // the next launch. An existing dialog gets its end date moved; for example, 30
                    // sets the end from today plus 30 through Utils_Time.getDate.
                    presellDays = Integer.parseInt(result.getPreSalePeriod());
                    GlobalSharedPrefsUtils.savePresellDays(presellDays);
                    GlobalSharedPrefsUtils.saveStuTicketDate(result.getStuTicketDate());
                    if (dialog != null) {
                        dialog.setEndTime(Utils_Time.getDate(new Date(), presellDays));
                    }
                }
                break;
            case TD_get_calendar_notice:
                if (isOk) {
                    NoticeResult result = (NoticeResult) jsonResponse.getPreParseResponseBody();
                    if (result != null) {
                        // The notice is stored even when no dialog exists yet, and
                        // initCalendarDialog applies it on creation.
                        calendarNotice = result.getContent();
                        if (dialog != null) {
                            dialog.setNotice(calendarNotice);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void saveLastChoose() {
        // The stored order is always "from#to". When the views are swapped, secondPlace holds the
        // departure, so it is written first.
        if (firstPlace.getTag() == null) {
            GlobalSharedPrefsUtils.saveLastChoose(firstPlace.getText() + "#" + secondPlace.getText());
        } else {
            GlobalSharedPrefsUtils.saveLastChoose(secondPlace.getText() + "#" + firstPlace.getText());
        }
    }

    private void setDate(Date date) {
        // The date is also kept as startTimeTv's tag. The two labels show the formatted date and
        // the weekday plus the Utils_Time.getJMH text.
        mDate = date;
        startTimeTv.setTag(mDate);
        startTimeTv.setText(Utils_Time.getFormatDate(mDate));
        startHintTv.setText(Utils_Time.getDayOfWeek(mDate) + Utils_Time.getJMH(mDate));
    }

    private void updateHistoryStation() {
        DbBaseHelper<StationHistoryBean> historyHelper = new DbBaseHelper<>();
        List<StationHistoryBean> beans = historyHelper.getRealm().b(historyHelper.getRealm().a(StationHistoryBean.class).a("date", aa.DESCENDING));
        historyHelper.close();
        if (beans != null && beans.size() > 0) {
            historyLinerLayout.setVisibility(View.VISIBLE);
            int historyCount = historyContext.getChildCount();
            int beancount = beans.size();
            // Children are filled in order and extra children are hidden. With 5 children and 3
            // beans, children 0–2 show stations and 3–4 are hidden. Beans beyond the child count
            // are not shown.
            for (int i = 0; i < historyCount; i++) {
                if (beancount - 1 < i) {
                    historyContext.getChildAt(i).setVisibility(View.GONE);
                } else {
                    TextView historyItem = (TextView) historyContext.getChildAt(i);
                    historyItem.setVisibility(View.VISIBLE);
                    historyItem.setText(beans.get(i).getStation());
                }
            }
        } else {
            historyLinerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Starts this screen from any context with a plain intent and no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FG_Main.class);
        context.startActivity(intent);
    }

    /**
     * Shifts a city view horizontally after its text changes, but only while the views are
     * swapped, so the label keeps its anchored edge as its width changes. Widths are measured with
     * a Paint at 20sp.
     */
    class PlaceTextWatcher implements TextWatcher {
        private String lastText;
        private TextView textView;
        private Paint paint;

        public PlaceTextWatcher(TextView textView) {
            this.textView = textView;
            paint = new Paint();
            paint.setTextSize(Utils_Screen.sp2px(FG_Main.this, 20));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Keeps the old text for the width comparison in afterTextChanged.
            lastText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The shift runs only when the character count changes. A same-length replacement with
            // a different width is not shifted.
            if (lastText.length() != s.toString().length()) {
                if (textView != null) {
                    if (firstPlace.getTag() != null) {
                        float X = textView.getX();
                        // dis is the old width minus the new width. If the old width is 80px and
                        // the new one 40px, dis is 40, so firstPlace moves 40px right and
                        // secondPlace 40px left.
                        float dis = paint.measureText(lastText) - paint.measureText(s.toString());
                        if (textView == firstPlace) {
                            textView.setX(X + dis);
                        } else if (textView == secondPlace) {
                            textView.setX(X - dis);
                        }
                    }
                }

            }
        }
    }

    // 模拟测试数据
    @Deprecated
    private void testFrequentlyAdapter() {
        // Fills the adapter with 10 identical sample trains, indexed 0 to 9.
        List<OneKeyOrderTrainBean> list = new ArrayList<>();
        for (int index=0; index < 10; ++index) {
            list.add(new OneKeyOrderTrainBean(index, "上海虹桥", "汉口", "D", "D636", "二等座", "06:12", "12:04"));
        }

        mLog.i(IS_SHOW, TAG, "testFrequentlyAdapter() -> length = " + list.size());
        mFrequentlyAdapter.resetData(list);
        mFrequentlyAdapter.notifyDataSetChanged();
    }

    @Deprecated
    private void testFun() {
    }
}
