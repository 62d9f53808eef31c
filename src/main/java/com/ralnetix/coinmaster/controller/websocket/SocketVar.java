/*
 * Names the two socket connection kinds: chart and ticker.
 */
package com.ralnetix.coinmaster.controller.websocket;

public class SocketVar {

    public enum CONNECT_TYPE {
        CHART,
        TICKER,
    }

}
