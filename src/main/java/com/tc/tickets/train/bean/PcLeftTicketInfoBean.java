/*
 * Holds the origin and destination station keys and names, a purpose code and a departure date as
 * public string fields with no behaviour.
 */
package com.tc.tickets.train.bean;

public class PcLeftTicketInfoBean {
    public String from_station_key;
    public String to_station_key;
    public String purposeCode;
    public String from_station_name;
    public String to_station_name;
    public String from_date;
}
