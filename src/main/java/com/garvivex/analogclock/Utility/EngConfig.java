/*
 * Holds shared static state for the process: ad unit IDs and lists of clock asset references and
 * Item_clock entries. The ad helpers treat an empty ID as "not configured". The lists stay null
 * until some code assigns them.
 */
package com.garvivex.analogclock.Utility;

import java.util.ArrayList;

public class EngConfig {

    /**
     * Empty defaults matter, because EngBnerAd checks isEmpty() to decide whether to try a
     * network.
     */
    public static String admob_banner = "", admob_inter = "";
    public static String admob_banner1 = "", admob_inter1 = "";
    public static String admob_reward = "";
    public static String fb_banner = "", fb_inter = "";
    public static String fb_banner1 = "", fb_inter1 = "";
    public static String fb_reward = "";

    public static ArrayList<String> hourhandarraylist;
    public static ArrayList<String> minhandarraylist;
    public static ArrayList<String> secondhandarralist;
    public static ArrayList<String> bgarraylist;
    public static ArrayList<Item_clock> mainimglist;

    public static ArrayList<String> clockarraylist;
}
