/*
 * Response adding a list of ActiveEntity pictures and a single sign-in activity to the fields
 * inherited from BaseBean.
 */
package com.tc.tickets.train.request.response;

import com.tc.tickets.train.entity.ActiveEntity;
import com.tc.tickets.train.request.bean.BaseBean;

import java.util.List;

public class ActiveResult extends BaseBean {

    public List<ActiveEntity> pictureList;
    /** 签到活动 */
    public ActiveEntity sign;

}
