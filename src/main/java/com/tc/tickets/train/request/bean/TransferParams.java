/*
 * Public-field holder with no logic; k starts non-null, while n, the HashMap p and the
 * OrderRequest q start null.
 */
package com.tc.tickets.train.request.bean;

import java.util.HashMap;

public class TransferParams extends BaseBean {
    public String k = "";
    public String n;
    public HashMap<String, Integer> p;
    public OrderRequest q;
}
