// Stand-in for the WeChat Open SDK's WXMediaMessage: a message with its content object and description.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String description;

    /** Content of a shared message. */
    public interface IMediaObject {
    }
}
