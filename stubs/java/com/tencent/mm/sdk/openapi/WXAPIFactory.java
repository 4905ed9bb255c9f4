// Stand-in for the WeChat Open SDK's WXAPIFactory: makes the stand-in WeChat client.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // Ignores context and checkSignature, which the WeChat SDK uses to reach and verify
        // WeChat.
        return new StandInWXAPI(appId);
    }

    /** Accepts registration and every request it is sent. */
    private static final class StandInWXAPI implements IWXAPI {
        private String appId;

        StandInWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return true;
        }
    }
}
