/*
 * Maps a string key to a click listener for a bottom button on the order detail screen. Both
 * listeners capture the factory bean and read its order only when clicked. Buying the other leg
 * parses the order's transferParams JSON with Gson, rebuilds the passenger list from it and hands
 * an OrderNeedInfo to the presenter. Viewing the other leg passes the order's transfer relations
 * straight to the presenter.
 */
package com.tc.tickets.train.ui.order.detail.listener;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.tc.tickets.train.bean.OrderDetailFactoryBean;
import com.tc.tickets.train.request.bean.OrderDetailBodyBean;
import com.tc.tickets.train.request.bean.OrderDetailPassengerBean;
import com.tc.tickets.train.request.bean.OrderNeedInfo;
import com.tc.tickets.train.request.bean.PassengerDataBean;
import com.tc.tickets.train.request.bean.TransferParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单详情底部按钮的监听：购买或查看联程的另一程
 */
public class OrderListenerFactory {

    public static View.OnClickListener createListener(String key, final OrderDetailFactoryBean factoryBean) {
        switch (key) {
            case "listener_buy_other_trip":
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyOtherTrip(factoryBean);
                    }
                };
            case "listener_view_other_trip":
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        factoryBean.presenter.viewOtherTrip(factoryBean.bean.getTransferOrderRelations());
                    }
                };
            default:
                // An unknown key gives no listener, so callers get null and must handle it.
                return null;
        }
    }

    /** 由订单的 transferParams 得到另一程的填写信息：乘客、车次和坐席、关联 key，以及要买的是第几程 */
    private static void buyOtherTrip(OrderDetailFactoryBean factoryBean) {
        OrderDetailBodyBean bean = factoryBean.bean;
        // With no transfer params there is nothing to rebuild, so the click does nothing.
        if (TextUtils.isEmpty(bean.getTransferParams())) {
            return;
        }
        TransferParams params = new Gson().fromJson(bean.getTransferParams(), TransferParams.class);
        OrderNeedInfo orderNeedInfo = new OrderNeedInfo();
        orderNeedInfo.setPassengerDataBeanList(passengers(params, bean));
        orderNeedInfo.radarType = 3;
        orderNeedInfo.orderRequest = params.q;
        orderNeedInfo.showRadar = false;
        orderNeedInfo.notice = params.n;
        // Takes the first relation, so the order must carry at least one transfer relation.
        orderNeedInfo.relationKey = bean.getTransferOrderRelations().get(0).getRelationKey();
        // Asks for the leg that is not in this order: leg 1 gives 2, and any other value gives 1.
        orderNeedInfo.transferLine = bean.getTransferLine() == 1 ? 2 : 1;
        factoryBean.presenter.buyOtherTripJump(orderNeedInfo);
    }

    /**
     * p 的键为 "姓名#打码证件号"，值为张数：找到姓名相同、证件号（'*' 处任意）相符的乘客，
     * 第一张为成人（"1"），其余为随行儿童（"2"）
     */
    private static List<PassengerDataBean> passengers(TransferParams params, OrderDetailBodyBean bean) {
        List<PassengerDataBean> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : params.p.entrySet()) {
            // cut[0] is the name and cut[1] is the certificate number to compare.
            String[] cut = entry.getKey().split("#");
            for (OrderDetailPassengerBean passenger : bean.getPassengers()) {
                // The order's certificate number becomes a pattern in which each run of '*' turns
                // into .*. For example, A1**9 becomes A1.*9 and matches A1239.
                if (cut[0].equals(passenger.getPassengerName()) && cut[1].matches(passenger.getCertificateNo().replaceAll("[*]+", ".*"))) {
                    // The entry value is the ticket count. For example, 3 gives one bean with
                    // ltype "1" and two with ltype "2", all holding this passenger's data.
                    for (int i = 0; i < entry.getValue(); i++) {
                        PassengerDataBean data = new PassengerDataBean();
                        data.setLname(passenger.getPassengerName());
                        data.setBirthday(passenger.getBirthday());
                        data.setCno(cut[1]);
                        data.setEnCno(passenger.getCertificateNo());
                        data.setCtype(passenger.getCertificateType());
                        data.setLtype(i == 0 ? "1" : "2");
                        list.add(data);
                    }
                    // Stops at the first matching passenger, so each entry is used only once.
                    break;
                }
            }
        }
        return list;
    }
}
