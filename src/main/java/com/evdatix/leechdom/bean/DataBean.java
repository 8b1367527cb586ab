/*
 * Holds one int image resource id, read and written through its getter and setter.
 */
package com.evdatix.leechdom.bean;

public class DataBean {
    int imageRes;

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

}
