/*
 * Presale settings response with the number of days that can be booked ahead and the travel
 * periods for student tickets, both kept as raw strings and not parsed here. Only preSalePeriod
 * has a setter in this class.
 */
package com.tc.tickets.train.request.response;

public class PresellResult {

    /**
     * preSalePeriod : 30（可提前预订的天数）
     * stuTicketDate : 6月1日-9月30日#12月1日-3月31日（学生票乘车时间段）
     */

    private String preSalePeriod;
    private String stuTicketDate;

    public String getPreSalePeriod() {
        return preSalePeriod;
    }

    public void setPreSalePeriod(String preSalePeriod) {
        this.preSalePeriod = preSalePeriod;
    }

    public String getStuTicketDate() {
        return stuTicketDate;
    }
}
