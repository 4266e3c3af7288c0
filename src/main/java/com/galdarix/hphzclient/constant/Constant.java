/*
 * Endpoint and key constants; the API base can be overridden by a system property set before this
 * class loads.
 */
package com.galdarix.hphzclient.constant;

import com.galdarix.hphzclient.BuildConfig;

public class Constant {

    /* prod 网络请求前缀 */
    public static final String BASE_API = System.getProperty("hphz.base_api", BuildConfig.BASE_API);
    public static final String M_HOME = BuildConfig.M_HOME;

    /**
     * The base must end in a slash, because paths are appended to it directly.
     */
    public static final String API_LOGIN = BASE_API + "member/login";

    public static final String API_CHECK_UPDATE = BASE_API + "system/app/getInfo/Android/1";

    public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";

}
