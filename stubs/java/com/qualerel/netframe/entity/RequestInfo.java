/*
 * Stand-in for the maker's network library (com.qualerel.netframe): what a request was, handed to
 * the callback (the app reads nothing of it).
 */
package com.qualerel.netframe.entity;

public class RequestInfo {
}
