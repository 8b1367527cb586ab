/*
 * Declares an empty class with no fields or methods.
 */
package com.evdatix.leechdom.bean;

public class NewOneBean {
}
