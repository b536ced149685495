/*
 * Request body whose only content is one public deviceProfile string, accessed directly without
 * accessors.
 */
package com.tc.tickets.train.request.param;

public class GetClientIdBody {

    public String deviceProfile;
}
