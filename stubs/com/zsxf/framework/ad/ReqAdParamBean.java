// Stand-in for the maker's closed framework (see StandInServer): the parameters of an ad request, as the ad placement request returns them.
package com.zsxf.framework.ad;

public class ReqAdParamBean {
    private String adType;
    private String adPlatform;
    private String adAppId;
    private String adKey;
    private String remark;
    private String adCodeId;
    private String adPosition;
    private String adSetting;
    private boolean downloadPopup;
    private boolean reqPermission;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public String getAdSetting() {
        return adSetting;
    }

    public void setDownloadPopup(boolean downloadPopup) {
        this.downloadPopup = downloadPopup;
    }

    public void setReqPermission(boolean reqPermission) {
        this.reqPermission = reqPermission;
    }
}
