/*
 * Holds the numbers and type codes of two card slots plus an expiry string, and decides which card
 * is in use. The first slot's card is used when present; otherwise the second slot's card is used.
 * Ownership checks read only sim1CardType. When the first slot is empty, the second slot's card is
 * treated as the company's card.
 */
package com.pritevo.anycam.activity.payItem.tle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SimCardBean {

    private String exptime = null;//到期时间
    //sim1card为插在本机的运营商卡
    //sim2card为插在第二卡槽的物联网卡
    private String sim1Card = null;
    private String sim2Card = null;

    private String sim1CardType = null;
    private String sim2CardType = null;

    public String getExptime() {
        return exptime;
    }

    public void setExptime(String exptime) {
        this.exptime = exptime;
    }

    public String getSim1Card() {
        return sim1Card;
    }

    public void setSim1Card(String sim1Card) {
        this.sim1Card = sim1Card;
    }

    public String getSim2Card() {
        return sim2Card;
    }

    public void setSim2Card(String sim2Card) {
        this.sim2Card = sim2Card;
    }

    public String getSim1CardType() {
        return sim1CardType;
    }

    public void setSim1CardType(String sim1CardType) {
        this.sim1CardType = sim1CardType;
    }

    public String getSim2CardType() {
        return sim2CardType;
    }

    public void setSim2CardType(String sim2CardType) {
        this.sim2CardType = sim2CardType;
    }

    public boolean isEmptyCard(String card) {
        // A card counts as absent when null, empty, or equal to this fixed digit string.
        return card == null || card.isEmpty() || card.equals("8888888888888888888");
    }

    public boolean isUseOutCard() {//是否使用外置的运营商卡（是否插SIM卡）
        return !isEmptyCard(sim1Card);
    }

    public String getOutCard() {
        return sim1Card;
    }

    public String getInCard() {
        return sim2Card;
    }

    public String getUseCard() {
        if (!isUseOutCard())
            return getInCard();
        else
            return getOutCard();
    }


    /**
     * 外置卡是不是我们公司的卡
     */
    public boolean isOutCardInOurCompany() {

        if (this.isUseOutCard())
            return this.sim1CardType.equals("1");//卡类型，1：本公司物联卡，0：运营商卡
        else
            return false;
    }

    public boolean isUseOurCompanyCard() {
        if (isUseOutCard())
            return isOutCardInOurCompany();
        // With no card in the first slot, the built-in card is in use, and it counts as the
        // company's card.
        return true;
    }

    /**
     * 是否到期
     */
    public boolean isExpiredTime() {
        try {
            String expTime = getExptime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateExp = sdf.parse(expTime);
            // True when now is at or after the expiry. A null or unparseable exptime is logged and
            // gives false.
            return !new Date().before(dateExp);
        } catch (Exception px) {
            px.printStackTrace();
        }
        return false;
    }
}
