// Stand-in for the maker's closed framework (see StandInServer): the answer of a config request: the rows stored under the keyword.
package com.zsxf.framework.bean;

import java.util.List;

public class ConfigBean extends RespCommon {
    private List<Row> data;

    public List<Row> getData() {
        return data;
    }

    public static class Row {
        private String configValue;
        private String adType;
        private String payType;
        private String remark;

        public String getConfigValue() {
            return configValue;
        }

        public String getAdType() {
            return adType;
        }

        public String getPayType() {
            return payType;
        }

        public String getRemark() {
            return remark;
        }
    }
}
