// Stand-in for the maker's closed framework (see StandInServer): the status part of every answer; code "0" is success.
package com.zsxf.framework.bean;

public class RespCommon {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
