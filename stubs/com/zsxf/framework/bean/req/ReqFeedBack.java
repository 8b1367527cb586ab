// Stand-in for the maker's closed framework (see StandInServer): a feedback request.
package com.zsxf.framework.bean.req;

public class ReqFeedBack {
    private String appId;
    private String content;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
