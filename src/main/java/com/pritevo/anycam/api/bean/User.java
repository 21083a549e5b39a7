/*
 * Holds one account's profile strings, plus two values set only through setters, stoken and
 * jaldezoID, which the ten-argument constructor leaves null. writeToParcel and CREATOR are the two
 * halves of the Parcelable round trip: one writes twelve strings in a fixed order and the other
 * reads them back in that same order, so both places must keep the same field order.
 */
package com.pritevo.anycam.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in account as the server describes it ("uinfo"); the field names are the JSON keys.
 * Parcelable: the login screens hand it to the main screen as the "User" extra.
 */
public class User implements Parcelable {
    private String rid;
    private String userid;
    private String userpwd;
    private String openid;
    private String nickname;
    private String sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String stoken;
    private String jaldezoID;

    public User() {
    }

    /**
     * Takes ten of the twelve fields in the order CREATOR reads them; stoken and jaldezoID stay
     * null until set.
     */
    public User(String rid, String userid, String userpwd, String openid, String nickname, String sex, String province, String city, String country, String headimgurl) {
        this.rid = rid;
        this.userid = userid;
        this.userpwd = userpwd;
        this.openid = openid;
        this.nickname = nickname;
        this.sex = sex;
        this.province = province;
        this.city = city;
        this.country = country;
        this.headimgurl = headimgurl;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * The accessors are named UserId while the field is userid; getter and setter both work on
     * that one field.
     */
    public String getUserId() {
        return userid;
    }

    public void setUserId(String userid) {
        this.userid = userid;
    }

    public String getUserpwd() {
        return userpwd;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getStoken() {
        return stoken;
    }

    public void setStoken(String stoken) {
        this.stoken = stoken;
    }

    public String getJaldezoID() {
        return jaldezoID;
    }

    public void setJaldezoID(String jaldezoID) {
        this.jaldezoID = jaldezoID;
    }

    /**
     * Rebuilds a User from a parcel written by writeToParcel. Java evaluates the ten readString
     * arguments left to right, so they fill rid, userid, and so on through headimgurl; the
     * eleventh and twelfth strings are stoken and jaldezoID.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            User u = new User(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
            u.stoken = in.readString();
            u.jaldezoID = in.readString();
            return u;
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and reads back as null, so unset values survive
        // the trip. A new field must go here and in createFromParcel at the same position.
        for (String s : new String[]{rid, userid, userpwd, openid, nickname, sex, province, city, country, headimgurl, stoken, jaldezoID}) {
            dest.writeString(s);
        }
    }
}
