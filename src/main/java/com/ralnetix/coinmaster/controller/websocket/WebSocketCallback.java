package com.ralnetix.coinmaster.controller.websocket;

/**
 * The callback interface used by all the asynchronous methods on {@link WebSocketClient}.
 */
public interface WebSocketCallback<T> {

  /**
   * Process async response.
   *
   * @param response Response.
   */
  void onWebSocketReceived(T response) throws Exception;

}
