// Stand-in for ShareSDK's WeChat app-extend payload (vendor SDK, not served).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
