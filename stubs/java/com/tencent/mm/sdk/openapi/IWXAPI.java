// Stand-in for the WeChat Open SDK's IWXAPI: the client the app registers with and sends requests through.
package com.tencent.mm.sdk.openapi;

/**
 * Declares only two of the WeChat SDK client's methods; isWXAppInstalled and handleIntent are not
 * here.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
