package com.tc.tickets.train.request.response;

public class PresellResult {

    /**
     * preSalePeriod : 01:00-23:00
     */

    private String preSalePeriod;

    public String getPreSalePeriod() {
        return preSalePeriod;
    }

    public void setPreSalePeriod(String preSalePeriod) {
        this.preSalePeriod = preSalePeriod;
    }
}
