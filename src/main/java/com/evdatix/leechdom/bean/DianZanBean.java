package com.evdatix.leechdom.bean;

/**
 * Answer of the like and unlike requests of AppService, which nothing calls; no field is read.
 */
public class DianZanBean {
}
