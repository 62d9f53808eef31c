/*
 * Manages one socket per exchange client and routes its frames to the subclass onMessage. connect
 * replaces any existing socket and attaches a listener. The listener sends the optional subscribe
 * text on connect and turns text and binary frames into strings. Before it forwards a frame, it
 * checks wcallback, which is the shared stop signal. A null callback closes the socket instead of
 * delivering data, so subclasses set wcallback before calling connect.
 */
package com.ralnetix.coinmaster.controller.websocket

import android.util.Log
import com.ralnetix.coinmaster.model.Coin
import com.google.gson.JsonObject
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketState
import java.io.IOException
import kotlin.text.Charsets
import org.json.JSONException

abstract class WebSocketBase {
    /**
     * Null means the client was stopped; every frame received then closes the socket.
     */
    var wcallback: WebSocketCallback<Coin>? = null
    /**
     * Set only by connect. stop and sendMessage must not run before the first connect.
     */
    lateinit var ws: WebSocket
    val TAG = "WebSocket"

    /**
     * uri is the endpoint. message is the text sent once the connection opens, or null to send
     * nothing.
     */
    fun connect(uri: String, message: String?) {
        // WebSocket 객체 생성.

        // 연결 타임아웃 5초 설정 후 연결.
        val factory = WebSocketFactory()
            .setConnectionTimeout(5000)
        try {
            // A new socket is created in every branch. A socket that is not closed or closing is
            // disconnected first, so only one stays live.
            if (!::ws.isInitialized) {
                ws = factory.createSocket(uri)
                    .connectAsynchronously()
            } else if (ws.getState() !== WebSocketState.CLOSED && ws.getState() !== WebSocketState.CLOSING) {
                Log.e("test2", "disconnectand new")
                ws.disconnect()
                ws = factory.createSocket(uri)
                    .connectAsynchronously()
            } else {
                Log.e("test2", "closedsocket")
                ws = factory.createSocket(uri)
                    .connectAsynchronously()
            }
            // Captured locally so the listener closes its own socket even after ws is reassigned
            // by a later connect.
            val socket = ws
            socket.addListener(object : WebSocketAdapter() {
                @Throws(JSONException::class)
                override fun onTextMessage(websocket: WebSocket?, message: String?) {
                    if (wcallback == null) {
                        Log.e("test", "disconnect")
                        socket.disconnect()
                        return
                    }
                    if (message != null) onMessage(message)
                }

                @Throws(Exception::class)
                override fun onConnected(
                    websocket: WebSocket?,
                    headers: Map<String, List<String>>?
                ) {
                    super.onConnected(websocket, headers)
                    // The subscribe payload captured from connect; Binance passes null and sends
                    // nothing.
                    if (message != null) sendMessage(message)
                }

                @Throws(JSONException::class)
                override fun onBinaryMessage(websocket: WebSocket?, binary: ByteArray?) {
                    if (wcallback == null) {
                        Log.e("test", "disconnect")
                        socket.disconnect()
                        return
                    }
                    // Binary frames are decoded as UTF-8 text and passed to the same handler as
                    // text frames.
                    if (binary != null) onMessage(String(binary, Charsets.UTF_8))
                }
            })
            // 5분마다 핑을 보냄.
            socket.setPingInterval(60000L * 5)
            socket.connectAsynchronously()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Throws(JSONException::class)
    abstract fun onMessage(rawData: String)
    open fun stop() {
        Log.e("test", "disconnect with stop")
        ws.disconnect()
    }

    fun sendMessage(message: JsonObject) {
        // Messages are dropped without error while the socket is not open.
        if (ws.isOpen) {
            ws.sendText(message.toString())
        }
    }

    fun sendMessage(message: String) {
        if (ws.isOpen) {
            ws.sendText(message)
        }
    }
}
