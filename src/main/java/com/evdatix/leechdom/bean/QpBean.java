/*
 * Holds six text fields for one entry, filled either through the full constructor or through
 * setters after the no-argument one. Each field, the click count and difNum included, is a String,
 * so a caller must parse any value it needs as a number. The class is Serializable, so instances
 * can be written out by standard Java serialization, for example when passed between screens.
 */
package com.evdatix.leechdom.bean;

import java.io.Serializable;

public class QpBean  implements Serializable {
    private String qpHref;
    private String qpName;
    private String qpDd;
    private String qpAlias;
    private String qpClickNumber;
    private String difNum;

    /**
     * Leaves every field null until a setter assigns it.
     */
    public QpBean() {

    }

    /**
     * Arguments go in field order: href, name, dd, alias, click count, difNum. The getters below
     * are in a different order.
     */
    public QpBean(String qpHref, String qpName, String qpDd, String qpAlias, String qpClickNumber, String difNum) {
        this.qpHref = qpHref;
        this.qpName = qpName;
        this.qpDd = qpDd;
        this.qpAlias = qpAlias;
        this.qpClickNumber = qpClickNumber;
        this.difNum = difNum;
    }

    public String getQpName() {
        return qpName;
    }

    public void setQpName(String qpName) {
        this.qpName = qpName;
    }

    public String getQpAlias() {
        return qpAlias;
    }

    public void setQpAlias(String qpAlias) {
        this.qpAlias = qpAlias;
    }

    public String getQpClickNumber() {
        return qpClickNumber;
    }

    public void setQpClickNumber(String qpClickNumber) {
        this.qpClickNumber = qpClickNumber;
    }

    public String getQpHref() {
        return qpHref;
    }

    public void setQpHref(String qpHref) {
        this.qpHref = qpHref;
    }

    public String getQpDd() {
        return qpDd;
    }

    public void setQpDd(String qpDd) {
        this.qpDd = qpDd;
    }

    public String getDifNum() {
        return difNum;
    }

    public void setDifNum(String difNum) {
        this.difNum = difNum;
    }
}
