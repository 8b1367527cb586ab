// Stand-in for the maker's closed framework (see StandInServer): an order request, or a page of the paid orders.
package com.zsxf.framework.bean.req;

public class ReqOrderBean {
    private int payType;
    private String productId;
    private String appId;
    private String token;
    private String channelNumber;
    private String pageIndex;
    private String pageSize;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
