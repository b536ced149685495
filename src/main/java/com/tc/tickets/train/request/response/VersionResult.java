package com.tc.tickets.train.request.response;

public class VersionResult {
}
