/*
 * Declares no methods, so it only marks which types implement it.
 */
package com.tc.tickets.train.pc12306.saveseat.bean;

public interface QueryResult {
}
