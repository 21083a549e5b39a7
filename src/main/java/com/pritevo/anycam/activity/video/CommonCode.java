/*
 * Collects integer codes for the video and device code: callback types 15 to 32, JSON response
 * types 1 to 7, playback commands 1 to 8, playback callback codes, and TLV and app request and
 * response types. Groups reuse the same small values; for example, 1 is both
 * JSON_TYPE_START_STREAM_RSP and GLNK_PlayCommandStart. A value therefore has meaning only
 * together with the field or call it comes from.
 */
package com.pritevo.anycam.activity.video;

public class CommonCode {
/************************ eFDataFlag ******************************************/
public static final int	VIDEO_SIZE_CHANGE =	15	;/// 视频大小改变
/**
 * The callback codes 15 to 32 run without gaps and share no value with the playback codes (35 to
 * 38, 45 to 49) or with DEV_RELOGIN (70).
 */
public static final int	VIDEO_ONCONNECTING = 16	;/// 连接中
public static final int	VIDEO_ONCONNECTED =	17	;///	连接成功
public static final int	VIDEO_ONAUTH	=	18	;///	设备验证
public static final int	VIDEO_ONDATARATE =	19	;///	数据通讯速率
public static final int	VIDEO_ONDISCONN	=	20	;///断开连接
public static final int	VIDEO_MODE_CHG  =	21	;///	模式切换(音频/视频)
public static final int	VIDEO_RECONNING	 =	22	;///	重连中
public static final int	VIDEO_IOCTRL = 23	;/// IOCtrl
public static final int	VIDEO_IOCTRL_MANU =	24	;///	回调：相机发送该帧，服务程序response
public static final int	VIDEO_KEEP_LIVE	 =	25	;///	mk 连接保活包
public static final int	VIDEO_FORMAT_DATA =	26	;///	视频格式信息帧
public static final int	VIDEO_DATA_RSP =	27	;///	回调：视频数据
public static final int	VIDEO_MANU_DATA_RSP =	28	;///	回调：与相机手工对讲音频数据
public static final int	VIDEO_AUDIO_DATA_RSP=	29	;///	回调：音频数据
public static final int	VIDEO_JSONDATA_RSP =	30	;///	回调：json 数据
public static final int	VIDEO_SENDVIDEO_DATA =	31	;///	回调：发送视频数据
public static final int	VIDEO_GET_FWD_ADDR	= 32	;///	回调：通知应用获取转发地址
/**
 * The JSON types run 1 to 7 in order; hex and decimal literals here give the same kind of int.
 */
public static final int JSON_TYPE_START_STREAM_RSP = 0x01;
public static final int JSON_TYPE_STOP_STREAM_RSP = 0x02;
public static final int JSON_TYPE_DEV_ENC_TYPE = 3;
public static final int JSON_TYPE_LOCK_RESP = 4;
public static final int JSON_TYPE_TALK2_OPEN_RESP = 5;
public static final int JSON_TYPE_TALK2_CLOSE_RESP = 6;
public static final int JSON_TYPE_DEV_LOGINVER_RESP = 7;

	/**
	 * Request and response codes come in pairs where the response is the request plus one, as with
	 * 0x03EF and 0x03F0, or 0xFF00 and 0xFF01.
	 */
	public static final int TLV_T_TIMESYNREQ = 0x03EF;
	public static final int TLV_T_TIMESYNRSP = 0x03F0;
	public static final int	TLV_T_MONITOR_INFO_REQ =	0xFF00	;
	public static final int	TLV_T_MONITOR_INFO_RSP	 =	0xFF01	;
	/**
	 * Only two values, 0 and 1, are declared for DEV_ENC_TYPE.
	 */
	public static final int	DEV_ENC_TYPE_NO	 =	0	;///	传输无加密
	public static final int	DEV_ENC_TYPE_ENCODE	 =	1	;///	传输支持编码

	/**
	 * The playback commands run 1 to 8 without gaps.
	 */
	public static final int GLNK_PlayCommandStart = 1;
	public static final int GLNK_PlayCommandPause = 2;
	public static final int GLNK_PlayCommandResume = 3;
	public static final int GLNK_PlayCommandStop = 4;
	public static final int GLNK_PlayCommandPlus = 5;
	public static final int GLNK_PlayCommandMinus = 6;
	public static final int GLNK_PlayCommandJumpFrame = 7;
	public static final int GLNK_PlayCommandUpdateTime = 8;


	/**
	 * The playback codes form two sets, 35 to 38 and 45 to 49, whose members are not declared in
	 * numeric order.
	 */
	public static final int	PB_FILE_ITEM_RSP1	 =	35	;
	public static final int	TLV_T_RENEW_PASSWORD_REQ	 =	0x01c1	;

	public static final int PB_FILE_SEARCH_RSP1	 =	36	;
	public static final int PB_FILE_PLAY_RSP1	 =	37	;
	public static final int PB_FILE_PLAY_END1	 =	38	;
	public static final int PB_FILE_PLAY_RSP2	 =	47	;
	public static final int PB_FILE_ITEM_RSP2	 =	45	;
	public static final int PB_FILE_SEARCH_RSP2	 =	46	;
	public static final int PB_FILE_PLAY_CUT2	 =	48	;
	public static final int PB_FILE_PLAY_CTRL_RSP2	 =	49	;
	/**
	 * These follow the same request-plus-one pairing: 0x3A05 with 0x3A06, and 0x3A07 with 0x3A08.
	 */
	public static final int APP_DEAL_STATUS_REQ	 =	0x3A05	;
	public static final int APP_DEAL_STATUS_RSP	 =	0x3A06	;
	public static final int APP_JSON_CMD_REQ	 =	0x3A07	;
	public static final int APP_JSON_CMD_RSP	 =	0x3A08	;
	public static final int DEV_RELOGIN =	70	;
	/**
	 * 0x4C6 and 0x04c7 differ by one; letter case and leading zeros do not change a Java hex
	 * literal's value.
	 */
	public static final int TLV_T_GETDEVICESTORAGE_REQ	 =	0x4C6	;
	public static final int TLV_T_GETDEVICESTORAGE_RSP	 =	0x04c7	;
	public static final int TLV_T_FORMATDEVICESTORAGE_REQ	 =	0x04c8	;
	public static final int TLV_T_FORMATDEVICESTORAGE_RSP	 =	0x04c9	;
	/**
	 * The flip-setting codes are two request/response pairs covering 0x040c to 0x040f.
	 */
	public static final int TLV_T_VEDIO_FLIPSETTING_REQ	 =	0x040c	;
	public static final int TLV_T_VEDIO_FLIPSETTING_RSP	 =	0x040d	;
	public static final int TLV_T_VEDIO_FLIPSETTING_INFO_REQ	 =	0x040e	;
	public static final int TLV_T_VEDIO_FLIPSETTING_INFO_RSP	 =	0x040f	;

}
