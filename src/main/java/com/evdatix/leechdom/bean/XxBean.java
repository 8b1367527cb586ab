/*
 * Holds one private boolean flag that has no accessor, so no other class can read or set it.
 */
package com.evdatix.leechdom.bean;

public class XxBean {
    private boolean xxShow;
}
