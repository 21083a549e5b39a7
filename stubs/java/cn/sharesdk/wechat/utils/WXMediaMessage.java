// Stand-in for ShareSDK's WeChat media message (vendor SDK, not served).
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
