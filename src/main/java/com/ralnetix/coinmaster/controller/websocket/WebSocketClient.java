package com.ralnetix.coinmaster.controller.websocket;

import com.ralnetix.coinmaster.controller.websocket.event.TickerEvent;

/**
 * Web socket client interface.
 */
public interface WebSocketClient {

  /**
   * Subscribe ticker WebSocket.
   *
   * @param symbols A groups of symbol
   * @param callback A callback of consuming WebSocket data
   */
  void onTickerEvent(String symbols, WebSocketCallback<TickerEvent> callback);

}
