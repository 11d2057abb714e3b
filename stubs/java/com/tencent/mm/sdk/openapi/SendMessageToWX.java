package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's send-message request, which no registry serves. */
public class SendMessageToWX {

    public static class Req extends BaseReq {

        public WXMediaMessage message;

        /** 0 a chat, 1 the timeline. */
        public int scene;
    }
}
