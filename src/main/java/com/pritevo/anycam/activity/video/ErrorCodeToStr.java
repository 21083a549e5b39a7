/*
 * Maps integer result codes from device login and connection attempts to Chinese message strings
 * for display. The class holds only static int constants, grouped as device responses, connection
 * codes (internet, LAN, DNS) and login responses, plus two static lookup methods that switch over
 * some of them. getAuthErrStrByErrcode covers login-response codes and a few negative connection
 * codes, while getConnErrStrByErrcode covers connection codes. Both methods keep no state and need
 * no call order. A code with no case returns the unknown-error text followed by the number.
 */
package com.pritevo.anycam.activity.video;

/**
 * Several constants share a value across groups: _RESPONSECODE_SUCC and GLNK_AUTH_SUCC are both 1,
 * and CONN_DEV_OFFLINE and GLNK_CONN_DEV_OFFLINE are both -2. A code alone therefore does not say
 * which group it belongs to, and the lookup method the caller picks decides its text.
 */
public class ErrorCodeToStr {
    /**
     * The values 1 to 25 (3 is not assigned) and 2561 in this group match the GLNK_AUTH_ values
     * below one for one.
     */
    public final static int _RESPONSECODE_SUCC                  = 1;    // 成功
    public final static int _RESPONSECODE_USER_PWD_ERROR        = 2;    // 用户名或密码错
    public final static int _RESPONSECODE_PDA_VERSION_ERROR     = 4;    // 版本不一致
    public final static int _RESPONSECODE_MAX_USER_ERROR        = 5;    // 超过最大用户数
    public final static int _RESPONSECODE_DEVICE_OFFLINE        = 6;    // 设备离线
    public final static int _RESPONSECODE_DEVICE_HAS_EXIST      = 7;    // 设备已经存在
    public final static int _RESPONSECODE_DEVICE_OVERLOAD       = 8;    // 设备性能超载（设备忙）
    public final static int _RESPONSECODE_INVALID_CHANNLE       = 9;    // 设备不支持的通道
    public final static int _RESPONSECODE_PROTOCOL_ERROR        = 10;   // 协议解析出错
    public final static int _RESPONSECODE_NOT_START_ENCODE      = 11;  // 没有开启上传
    public final static int _RESPONSECODE_TASK_DISPOSE_ERROR    = 12;   // 任务处理过程出错
    public final static int _RESPONSECODE_CONFIG_ERROR          = 13;   // 配置失败
    public final static int _RESPONSECODE_NOT_SUPPORT_TALK     = 14;    // 不支持双向语音
    public final static int _RESPONSECODE_TIME_ERROR            = 15;   // 搜索时间跨天
    public final static int _RESPONSECODE_OVER_INDEX_ERROR      = 16;   // 索引超出范围
    public final static int _RESPONSECODE_MEMORY_ERROR          = 17;   // 内存分配失败
    public final static int _RESPONSECODE_QUERY_ERROR           = 18;   // 搜索失败
    public final static int _RESPONSECODE_NO_USER_ERROR          = 19;   // 没有此用户
    public final static int _RESPONSECODE_NOW_EXITING            = 20;   // 用户正在退出
    public final static int _RESPONSECODE_GET_DATA_FAIL         = 21;   // 获取数据失败
    public final static int _RESPONSECODE_RIGHT_ERROR           = 22;   // 验证权限失败
    public final static int _RESPONSECODE_OPEN_LOCK_PWD_ERROR       = 23;   // 开锁验证失败
    public final static int _RESPONSECODE_NO_VIDEO              = 24;   //当前通道无视频
    public final static int _RESPONSECODE_WIFI_CONFIG_FAILED    = 25;   //wifi配置失败
    /**
     * The values 4660 and 32 have no GLNK_AUTH_ counterpart and no case in either lookup method,
     * so passing them to either one yields the unknown-error text.
     */
    public final static int _RESPONSECODE_CHANNEL_ERROR         = 4660;  // 无此通道
    public final static int _RESPONSECODE_CRYPT_ERROR           = 32;
    public final static int _RESPONSECODE_ERROR_OLD_VERSION     = 2561;  // 登录协议不对

    //连接错误码
    public final static int CONN_DEV_OFFLINE            = -2;
    /**
     * Of this group, the lookup methods refer only to CONN_LOGIN_CMD_ERR and CONN_SEE_NO_AUTH. The
     * switches use the equal-valued GLNK_CONN_ constants for -2, -9 and -20.
     */
    public final static int CONN_LOGIN_CMD_ERR          = -8;
    public final static int CONN_LOGIN_DISCONN          = -9;
    public final static int CONN_AUTH_FAILED            = -20;
    public final static int CONN_SEE_NO_AUTH            = 7111;

//goocmmer错误码
public final static int GLNK_CONN_GID_NOAUTH = -1; /*非法gid*/
public final static int GLNK_CONN_COMPANLYID_INVALID = -3; /*gid验证失败(公司专用sdk)*/
public final static int GLNK_CONN_DEV_OFFLINE = -2; /*设备离线*/
/**
 * -10 equals GLNK_AUTH_LOGIN_FAILED, and both methods return the same "no login info" text for it.
 */
public final static int GLNK_CONN_LOGIN_FAILED = -10; /*无登录信息返回,登录失败*/
public final static int GLNK_CONN_LOGIN_DISCONN = -9; /*登录期间连接被中断*/
public final static int GLNK_CONN_AUTH_FAILED = -20; /*登录设备验证失败*/

/**
 * getConnErrStrByErrcode maps 0 to the "connection disconnected" text, not to a success message.
 */
public final static int GLNK_CONN_OK = 0;
/**
 * These codes sit in the -4000 range beside GLNK_CONN_SYS_ERRNO, and each one has its own case
 * only in getConnErrStrByErrcode.
 */
public final static int GLNK_CONN_NET_UNREACH = -4101; /* Network is unreachable */
public final static int GLNK_CONN_REFUSED = -4111; /*ECONNREFUSED*/
public final static int GLNK_CONN_TIMEDOUT = -4110; /*ETIMEDOUT*/
public final static int GLNK_CONN_HOST_UNREACH = -4113; /*连接不可达  No route to host */
public final static int GLNK_CONN_SYS_ERRNO = -4000; /*系统错误号*/

//外网
public final static int GLNK_CONN_NO_FWDSVR 			    = -5000; 	/*无转发服务器*/
public final static int GLNK_CONN_NO_UDPFWDSVR 			= -5001; 	/*无udp服务器*/
/**
 * This group mixes signs, and the sign is part of the code. -5404 and 6110 are different keys with
 * different strings, even though both comments describe forwarding timeouts.
 */
public final static int GLNK_CONN_DISCONNECTED = 5550;    //连接被断开
public final static int GLNK_CONN_FWD_TIMEDOUT = -5404;		//设备转发,超时
public final static int GLNK_CONN_FWD_TIMEOUT  = 6110;		//转发连接超时
public final static int GLNK_CONN_ERR_LBS_CONN = -5401;		//lbs没有连接上
public final static int GLNK_CONN_ERR_GOOSVR_CONN = -5402; 	//gooSvr没有连接上
public final static int GLNK_CONN_NO_NETWORK = -5400;
public final static int GLNK_CONN_OPEN_ERR = 5001;
public final static int GLNK_CONN_ERR = 5002;
public final static int GLNK_CONN_DS_TIMEOUT = 7110;


    //内网
    public final static int GLNK_CONN_LAN_TIMEDOUT = -5403;		//内网sdk,没有连接上,超时

    /**
     * 5110 and -5403 are both described as LAN timeouts, but each has its own case and text.
     */
    public final static int GLNK_CONN_LAN_TIMEOUT = 5110;
    public final static int GLNK_CONN_READ_TIMEOUT = 5540;
    public final static int GLNK_CONN_CLOSE_TOOFAST = 5530;

    /**
     * The DNS-resolution codes from -5304 to -5299 are handled only by getConnErrStrByErrcode.
     */
    public final static int GLNK_CONN_TO_DOMAIN = -5304;            //  域名解析，超时
    public final static int GLNK_CONN_GOO_NXDOMAIN = -5303;      	//  goo服务器域名，解析错误
    public final static int GLNK_CONN_LBS_NXDOMAIN = -5300;      	//  lbs 服务器域名，解析错误
    public final static int GLNK_CONN_LBS_ERR = -5299;           		// GID 部署出错




    //登录Response
    public final static int GLNK_AUTH_SUCC                  = 1;    	// 成功

    public final static int GLNK_AUTH_USER_PWD_ERROR        = 2;    	// 用户名或密码错
    public final static int GLNK_AUTH_PDA_VERSION_ERROR     = 4;    	// 版本不一致
    public final static int GLNK_AUTH_MAX_USER_ERROR        = 5;    	// 超过最大用户数
    public final static int GLNK_AUTH_DEVICE_OFFLINE        = 6;    	// 设备离线
    public final static int GLNK_AUTH_DEVICE_HAS_EXIST      = 7;    	// 设备已经存在
    public final static int GLNK_AUTH_DEVICE_OVERLOAD       = 8;    	// 设备性能超载（设备忙）
    public final static int GLNK_AUTH_INVALID_CHANNLE       = 9;    	// 设备不支持的通道
    public final static int GLNK_AUTH_PROTOCOL_ERROR        = 10;   	// 协议解析出错
    public final static int GLNK_AUTH_NOT_START_ENCODE      = 11;  	// 没有开启上传
    public final static int GLNK_AUTH_TASK_DISPOSE_ERROR    = 12;   // 任务处理过程出错
    public final static int GLNK_AUTH_CONFIG_ERROR          = 13;   // 配置失败
    public final static int GLNK_AUTH_NOT_SUPPORT_TALK     	= 14;    //不支持双向语音
    public final static int GLNK_AUTH_TIME_ERROR            = 15;   	 // 搜索时间跨天
    public final static int GLNK_AUTH_OVER_INDEX_ERROR      = 16;   // 索引超出范围
    public final static int GLNK_AUTH_MEMORY_ERROR          = 17;   // 内存分配失败
    public final static int GLNK_AUTH_QUERY_ERROR           = 18;   // 搜索失败
    public final static int GLNK_AUTH_NO_USER_ERROR         = 19;   // 没有此用户
    public final static int GLNK_AUTH_NOW_EXITING           = 20;      // 用户正在退出
    public final static int GLNK_AUTH_GET_DATA_FAIL         = 21; //获取数据失败
    public final static int GLNK_AUTH_RIGHT_ERROR           = 22; // 验证权限失败
    public final static int GLNK_AUTH_OPEN_LOCK_PWD_ERROR   = 23; // 开锁验证失败
    public final static int GLNK_AUTH_NO_VIDEO              = 24; //当前通道无视频
    public final static int GLNK_AUTH_WIFI_CONFIG_FAILED    = 25;   //WIFI 配置失败
    public final static int GLNK_AUTH_ERR_PROTOCAL          = 2561;  // 登录协议不对
    /**
     * A Java switch rejects two case labels with the same constant value. This -10 and
     * GLNK_CONN_LOGIN_FAILED may therefore never both appear in one method's switch.
     */
    public final static int GLNK_AUTH_LOGIN_FAILED          = -10;  // 没有登录信息返回

    /**
     * Resolves errCode with a single switch in which every case returns at once, so nothing falls
     * through. Codes 11 and 21 have constants but no case here, so 11 returns "未知错误 11".
     */
    public static String getAuthErrStrByErrcode(int errCode)
    {
        switch (errCode)
        {
            case GLNK_AUTH_SUCC:
                return "登录设备成功";
            case GLNK_AUTH_USER_PWD_ERROR:
                return "用户名或密码错";
            case GLNK_AUTH_PDA_VERSION_ERROR:
                return "版本不一致";
            case GLNK_AUTH_MAX_USER_ERROR:
                return "超过最大用户数";
            case GLNK_AUTH_DEVICE_OFFLINE:
                return "设备已经离线";
            case GLNK_AUTH_DEVICE_HAS_EXIST:
                return "设备已经存在";
            case GLNK_AUTH_DEVICE_OVERLOAD:
                return "设备性能超载(设备忙)";
            case GLNK_AUTH_INVALID_CHANNLE:
                return "设备不支持的通道";
            case GLNK_AUTH_PROTOCOL_ERROR:
                return "协议解析出错";
            case GLNK_AUTH_TASK_DISPOSE_ERROR:
                return "任务处理过程出错";
            case GLNK_AUTH_CONFIG_ERROR:
                return "配置失败";
            case GLNK_AUTH_NOT_SUPPORT_TALK:
                return "不支持双向语音";
            case GLNK_AUTH_TIME_ERROR:
                return "搜索时间跨天";
            case GLNK_AUTH_OVER_INDEX_ERROR:
                return "索引超出范围";
            case GLNK_AUTH_MEMORY_ERROR:
                return "内存分配失败";
            case GLNK_AUTH_QUERY_ERROR:
                return "搜索失败";
            case GLNK_AUTH_NO_USER_ERROR:
                return "没有此用户";
            case GLNK_AUTH_NOW_EXITING:
                return "用户正在退出";
            case GLNK_AUTH_RIGHT_ERROR:
                return "验证权限失败";
            case GLNK_AUTH_OPEN_LOCK_PWD_ERROR:
                return "开锁验证失败";
            case GLNK_AUTH_NO_VIDEO:
                return "当前通道无视频";
            case GLNK_AUTH_WIFI_CONFIG_FAILED:
                return "wifi配置失败";
            case GLNK_AUTH_LOGIN_FAILED:
                return "无登录信息返回,登录失败";
            case GLNK_AUTH_ERR_PROTOCAL:
                return "登录协议不对";
            // Besides positive login results, this switch accepts four negative connection codes
            // (-2, -8, -9, -20). For -9 and -20 its texts differ from those of
            // getConnErrStrByErrcode, so the same code reads differently depending on which method
            // the caller uses.
            case GLNK_CONN_DEV_OFFLINE:
                return "设备离线";
            // -8 is matched only here; getConnErrStrByErrcode has no case for it and returns the
            // unknown-error text.
            case CONN_LOGIN_CMD_ERR:
                return "登录协议出错";
            case GLNK_CONN_LOGIN_DISCONN:
                return "登录期间连接被中断";
            case GLNK_CONN_AUTH_FAILED:
                return "认证失败";
        }
        // Reached for any value not matched above, including negative or large codes; the number
        // is appended so that unmapped codes stay identifiable.
        return "未知错误 " + errCode;
    }
//*******************连接部分************************

//goocmmer错误码
public static String getConnErrStrByErrcode(int errCode)
{
    // A single switch over connection codes from both signs and several ranges. Every case returns
    // directly except the stacked -5000/-5001 pair, and an unmatched code falls out to the
    // unknown-error return.
    switch (errCode) {
        case GLNK_CONN_GID_NOAUTH:
            return "非法gid";
        case GLNK_CONN_COMPANLYID_INVALID:
            return "gid验证失败(公司专用sdk)";
        case GLNK_CONN_DEV_OFFLINE:
            return "设备离线";
        case GLNK_CONN_LOGIN_FAILED:
            return "无登录信息返回,登录失败";
        case GLNK_CONN_LOGIN_DISCONN:
            return "登录过程中,连接被设备主动断开";
        case GLNK_CONN_AUTH_FAILED:
            return "登录设备验证失败";
        // 0 yields the disconnected message here, while getAuthErrStrByErrcode has no case for 0
        // and would return "未知错误 0".
        case GLNK_CONN_OK:
            return "连接已断开";
        case GLNK_CONN_GOO_NXDOMAIN:
            return "goo服务器域名错误";
        case GLNK_CONN_LBS_ERR:
            return "GID部署出错";
        case GLNK_CONN_HOST_UNREACH:
            return "客户端在纯内网";
        // The two labels share one body, so both -5000 and -5001 return the same
        // no-forwarding-server text.
        case GLNK_CONN_NO_FWDSVR:
        case GLNK_CONN_NO_UDPFWDSVR:
            return "无转发服务器";
        case GLNK_CONN_DISCONNECTED:
            return "连接被断开";
        case GLNK_CONN_DS_TIMEOUT:
            return "分发连接超时";
        // 7111 comes from the CONN_ group and 7110 just above from the GLNK group. The values are
        // adjacent, but they are separate keys with separate texts.
        case CONN_SEE_NO_AUTH:
            return "web未授权观看";
        case GLNK_CONN_LAN_TIMEOUT:
            return "内网连接超时";
        case GLNK_CONN_SYS_ERRNO:
            return "系统连接错误";
        case GLNK_CONN_FWD_TIMEOUT:
            return "转发连接超时";
        // -4110 gives the generic timeout text, while -4101, -4111 and -4113 each give their own
        // network or address message.
        case GLNK_CONN_TIMEDOUT:
            return "连接超时";
        case GLNK_CONN_ERR:
            return "连接时出错";
        case GLNK_CONN_REFUSED:
            return "IP地址或端口错误";
        case GLNK_CONN_OPEN_ERR:
            return "打开连接出错";
        case GLNK_CONN_READ_TIMEOUT:
            return "读取超时";
        case GLNK_CONN_CLOSE_TOOFAST:
            return "客户端登录成功后，连接马上被断开";
        case GLNK_CONN_TO_DOMAIN:
            return "域名解析超时";
        // -5404, -5403, -5401 and -5402 are kept apart from the positive timeout codes 6110 and
        // 5110, so a sign error in the caller picks the wrong message.
        case GLNK_CONN_FWD_TIMEDOUT:
            return "设备转发,超时";
        case GLNK_CONN_LAN_TIMEDOUT:
            return "内网sdk,没有连接上,超时";
        case GLNK_CONN_ERR_LBS_CONN:
            return "LBS没有连接上,超时";
        case GLNK_CONN_ERR_GOOSVR_CONN:
            return "GooSvr没有连接上,超时";
        case GLNK_CONN_NO_NETWORK:
            return "无网络";
        case GLNK_CONN_NET_UNREACH:
            return "客户端网络未启用";
        case GLNK_CONN_LBS_NXDOMAIN:
            return "lbs服务器域名错误";
    }
    // Codes such as -8, 32 or 4660 end here as "未知错误 " followed by the number.
    return "未知错误 " + errCode;
}


}
