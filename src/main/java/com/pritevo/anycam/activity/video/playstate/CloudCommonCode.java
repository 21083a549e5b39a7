/*
 * Holds integer result codes from cloud video playback and from configuration searches, with two
 * lookups that turn a code into a Chinese message. getSearchErrStr() covers the configuration
 * codes 0 and 8000 to 8003. getCloudVideoErrStr() covers the negative playback and service codes.
 * Each returns the unknown-result text when a code has no case.
 */
package com.pritevo.anycam.activity.video.playstate;

public class CloudCommonCode {
    /**
     * Playback codes run from -7000 to -7005, and the service-side errors sit at -4000 and between
     * -5100 and -5300.
     */
    public static final int CLOUD3_ERR_PLAY_ORDER = -7000;       //没有streaminfo信息,一般都是没有搜索就开始播放造成
    public static final int CLOUD3_ERR_PLAY_NOSTREAM = -7001;      //待播放的视频没有码流数据.
    public static final int CLOUD3_ERR_STREAM_INFO = -7002;      //streaminfo信息下载出错.
    public static final int CLOUD3_ERR_VIDEOTIME_OUT = -7003;    //时间超过预设置的播放范围.
    public static final int CLOUD3_ERR_DOWNLOAD_END = -7004;     //下载结束						[iOS使用]
    public static final int CLOUD3_ERR_PLAY_END = -7005;            //播放结束						[Android和iOS使用]
    public static final int CLOUD3_ERR_CONN_ALI_SVR = -4000;    //连接阿里云服务器，请求数据失败
    //浪涛云服务内部错误：
    public static final int CLOUD3_ERR_REQ_KEY_FAILED = -5101;        //请求失败，浪涛云服务器返回
    public static final int CLOUD3_ERR_UNAUTH = -5100;        //未授权，浪涛云服务器返回
    public static final int CLOUD3_ERR_NO_RS = -5110;        //接收数据超时
    public static final int CONN_LBS_NXDOMAIN = -5300;        //解析阿里域名失败

    /**
     * 阿里云错误码
     */
    public static final int ALI_OPT_CONFIG_ERR_SUCCESS = 0;		//操作成功
    /**
     * The configuration result codes are zero or positive and do not overlap the negative playback
     * codes, so each lookup method handles only its own range.
     */
    public static final int ALI_OPT_CONFIG_ERR_PARSECONFIG = 8000;		//解析配置信息出错
    public static final int ALI_OPT_CONFIG_ERR_TYPE = 8001;		//配置类型找不到
    public static final int ALI_OPT_CONFIG_ERR_NO_MOREDATA = 8002;		//没有更多的数据
    public static final int ALI_OPT_CONFIG_ERR_NO_AUTH = 8003;		//无权限访问

    //----------------------------------参数配置相关的数据------------------
    /************************************************************************
     * 函数配置数据类型
     ************************************************************************/
    public static int ALI_CONFIG_TYPE_UNKNOW = 0;		//未知错误类型
    /**
     * These config type values are static but not final, so they can be reassigned at run time and
     * cannot serve as switch case labels.
     */
    public static int ALI_CONFIG_TYPE_IFRAME = 1;		//拉取dev段最新的一个i帧时间段
    public static int ALI_CONFIG_TYPE_ALARM = 2;		//拉取Dev段最新的告警时间段
    public static int ALI_CONFIG_TYPE_THUMBNAIL = 3;		//拉取dev段指定时间最新的一张图片
    public static int ALI_CONFIG_TYPE_ALARM_VIDEO = 4;		//拉取dev段指定时间的告警视频


    /**
     * For example, 8002 returns the no-more-data text, while a playback code such as -7000 falls
     * to the default unknown-result text.
     */
    public static String getSearchErrStr(int errcode) {
        String str;
        switch (errcode) {
            case ALI_OPT_CONFIG_ERR_SUCCESS:
                str = "成功";
                break;
            case ALI_OPT_CONFIG_ERR_PARSECONFIG:
                str = "解析文件出错";
                break;
            case ALI_OPT_CONFIG_ERR_TYPE:
                str = "操作类型不存在";
                break;
            case ALI_OPT_CONFIG_ERR_NO_MOREDATA:
                str = "没有更多的数据了";
                break;
            case ALI_OPT_CONFIG_ERR_NO_AUTH:
                str = "该云存储没有权限";
                break;
            default:
                str = "未知结果";
        }
        return str;
    }

    /**
     * -7001 has no case of its own, so it gets the default text. The texts for -7004 and -7005
     * keep a tab before the platform note.
     */
    public static String getCloudVideoErrStr(int errcode) {
        String str;
        switch (errcode) {
            case CLOUD3_ERR_PLAY_ORDER:
                str = "没有streaminfo信息,一般都是没有搜索就开始播放造成";
                break;
            case CLOUD3_ERR_STREAM_INFO:
                str = "streaminfo信息下载出错";
                break;
            case CLOUD3_ERR_VIDEOTIME_OUT:
                str = "时间超过预设置的播放范围";
                break;
            case CLOUD3_ERR_DOWNLOAD_END:
                str = "下载结束\tiOS使用";
                break;
            case CLOUD3_ERR_PLAY_END:
                str = "播放结束\tAndroid和iOS使用";
                break;
            case CLOUD3_ERR_CONN_ALI_SVR:
                str = "连接阿里云服务器，请求数据失败";
                break;
            case CLOUD3_ERR_REQ_KEY_FAILED:
                str = "请求失败，浪涛云服务器返回";
                break;
            case CLOUD3_ERR_UNAUTH:
                str = "未授权，浪涛云服务器返回";
                break;
            case CLOUD3_ERR_NO_RS:
                str = "接收数据超时";
                break;

            case CONN_LBS_NXDOMAIN:
                str = "解析阿里域名失败";
                break;
            default:
                str = "未知结果";
        }
        return str;
    }
}
