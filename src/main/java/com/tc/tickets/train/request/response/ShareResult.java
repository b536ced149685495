package com.tc.tickets.train.request.response;

import com.tc.tickets.train.request.bean.ShareBean;

import java.util.ArrayList;

/**
 * Response wrapping one ArrayList of ShareBean entries. The setter stores and the getter returns
 * that same list reference, which is null until set.
 */
public class ShareResult {

    private ArrayList<ShareBean> Shares;

    public ArrayList<ShareBean> getShares() {
        return Shares;
    }

    public void setShares(ArrayList<ShareBean> Shares) {
        this.Shares = Shares;
    }

}
