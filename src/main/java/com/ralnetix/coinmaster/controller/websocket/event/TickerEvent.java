/*
 * Carries one ticker update, holding only a package-private double price.
 */
package com.ralnetix.coinmaster.controller.websocket.event;

public class TickerEvent {
    double last;                    // 현재가
}
