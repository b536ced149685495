package com.tc.tickets.train.request.bean;

/**
 * 设备的ClientId
 */
public class ClientId extends BaseBean {
}
