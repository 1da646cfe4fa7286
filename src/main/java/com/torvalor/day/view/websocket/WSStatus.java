package com.torvalor.day.view.websocket;

/**
 * description: 长连接状态
 */
public enum WSStatus {
    AUTH_SUCCESS,//权限校验成功
    CONNECT_SUCCESS,//连接成功
    CONNECT_FAIL,//连接失败
    /**
     * reconnect() refuses to schedule another attempt while in this state.
     */
    CONNECTING;//正在连接
}
