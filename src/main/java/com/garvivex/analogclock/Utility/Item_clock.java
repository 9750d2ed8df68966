/*
 * Plain data holder for one clock design. It keeps string references for the background, dial,
 * hour, minute and second hands and a main image, plus an id and an integer coin value. There are
 * only getters and setters: strings default to null, coin defaults to 0 and nothing is validated.
 * EngConfig.mainimglist holds lists of these.
 */
package com.garvivex.analogclock.Utility;

public class Item_clock {
    String id,bgimg,clockimg,hhand,shand,mhand,mainimg;
    int coin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getClockimg() {
        return clockimg;
    }

    public void setClockimg(String clockimg) {
        this.clockimg = clockimg;
    }

    public String getHhand() {
        return hhand;
    }

    public void setHhand(String hhand) {
        this.hhand = hhand;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getMhand() {
        return mhand;
    }

    public void setMhand(String mhand) {
        this.mhand = mhand;
    }

    public String getMainimg() {
        return mainimg;
    }

    public void setMainimg(String mainimg) {
        this.mainimg = mainimg;
    }

    public String getShand() {
        return shand;
    }

    public void setShand(String shand) {
        this.shand = shand;
    }
}
