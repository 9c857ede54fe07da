package com.fenberix.changke.network.tcp.mode;

/** Extra data of a chat login and of each chat line (sent as JSON in ext): the sender's level. */
public class ExtInfo {

    /** 用户等级 */
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
