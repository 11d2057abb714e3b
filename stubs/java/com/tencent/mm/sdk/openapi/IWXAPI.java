package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's API object, which no registry serves (see WXAPIFactory): the one
 * that WXAPIFactory makes answers that WeChat is installed and accepts every request.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
