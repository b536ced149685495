/*
 * Carries one passenger's id and name as package-private strings with no accessors.
 */
package com.tc.tickets.train.bean;

public class ReturnTicketProgressTicketBean {

    String passengerid;
    String passengername;
}
