// Stand-in for the maker's closed framework (see StandInServer): the answer of the profile request. userType "1" is a member until endDate.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.RespCommon;

public class RespUserInfoBean extends RespCommon {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        private String userName;
        private String userType;
        private String endDate;
        private String avatar;

        public String getUserName() {
            return userName;
        }

        public String getUserType() {
            return userType;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
