/*
 * Shared integer codes for success, login and logout requests, and network-status events.
 */
package com.galdarix.hphzclient.constant;

public class Code {

    public static final int SUCCESS = 200;            // 成功

    public static final int LOGIN = 1000;   // 登录
    public static final int LOGOUT = 1001;  // 登出

    public static final int NETWORK_RECEIVER = 2000;   // 网络状态

}
