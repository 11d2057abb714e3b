package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's media message, which no registry serves. */
public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject object) {
        this.mediaObject = object;
    }
}
