// Stand-in for the maker's closed framework (see StandInServer): a page of paid orders.
package com.zsxf.framework.bean;

import java.util.List;

public class SuccOrderDataBean extends RespCommon {
    private List<Object> rows;

    public List<Object> getRows() {
        return rows;
    }
}
