// Stand-in for the Adjust attribution SDK (com.adjust.sdk), a plain one: no attribution server is reached.
package com.adjust.sdk;

import org.json.JSONObject;

public class AdjustEventFailure {
    public String message;
    public String eventToken;
    public String callbackId;
    public JSONObject jsonResponse;
}
