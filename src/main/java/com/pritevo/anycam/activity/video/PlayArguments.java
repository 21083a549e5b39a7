/*
 * Bundles the settings for opening a stream: how to reach the device, by GID or by IP and port,
 * plus credentials, channel, stream mode, data type and an optional file to play with its source.
 * The constructor used fixes connectType, and the setters fill in the rest afterwards.
 */
package com.pritevo.anycam.activity.video;

public class PlayArguments implements Cloneable {
    
    /**
     * Values for connectType, and the constructor chosen decides which one is stored.
     */
    public static final int CODE_CONNECT_GID = 0;
    public static final int CODE_CONNECT_IP = 1;

    /**
     * Values for fileType, where SD stays the default until setPlayFile stores another.
     */
    public static final int CODE_FILE_SD = 0;
    public static final int CODE_FILE_CLOUD = 1;

    public int connectType;
    /**
     * Only the GID constructor sets this, so it stays null for IP-mode arguments.
     */
    public String gid = null;
    public String user;
    public String pwd;
    public String ip;
    public int port;
    public int channel;//通道号
    public int steamMode;//码流选择
    public int dataType;//数据类型
    public String playFile = null;//文件名称
    public int fileType  = CODE_FILE_SD;//文件来源，SD卡，云存储
    public boolean isAlarm = false;//告警录像

    public PlayArguments(String ip, int port, String user, String pwd) {
        this.ip = ip;
        this.port = port;
        this.user = user;
        this.pwd = pwd;
        this.connectType = PlayArguments.CODE_CONNECT_IP;//IP connect
    }

    public PlayArguments(String gid, String user, String pwd) {
        this.gid = gid;
        this.user = user;
        this.pwd = pwd;
        this.connectType = PlayArguments.CODE_CONNECT_GID;//GID connect
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setStreamModeAndDataType(int scalaType, int dataType) {
        this.steamMode = scalaType;
        this.dataType = dataType;
    }

    public void setPlayFile(String playFile, int fileType) {
        this.playFile = playFile;
        this.fileType = fileType;
    }

    @Override
    protected PlayArguments clone() {
        // Builds the copy with the GID constructor, then overwrites connectType and copies ip and
        // port, so an IP-mode original gives an IP-mode copy. String fields are shared references
        // rather than new strings.
        PlayArguments arguments = null;
        try{
            arguments = new PlayArguments(gid, user, pwd);
            arguments.channel = channel;
            arguments.connectType = connectType;
            arguments.playFile = playFile;
            arguments.ip = ip;
            arguments.port = port;
            arguments.steamMode = steamMode;
            arguments.dataType = dataType;
            arguments.fileType = fileType;
            arguments.isAlarm = isAlarm;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return arguments;
    }
}
