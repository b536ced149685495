package com.tc.tickets.train.request.bean;

/**
 * 分享内容
 */
public class ShareBean extends BaseBean {
}
