// Stand-in for the maker's closed framework (see StandInServer): which payment channels are configured; the app sets them at start.
package com.zsxf.framework.pay;

public class InitPayConfig {
    public static boolean WX_INIT_FLAG;
    public static boolean WX_H5_INIT_FLAG;
    public static boolean ALI_INIT_FLAG;
}
