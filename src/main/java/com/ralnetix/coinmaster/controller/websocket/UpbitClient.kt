/*
 * Streams Upbit ticks for one currency into a Coin callback. start builds the subscribe text and
 * the market code, then connects to the fixed endpoint, which sends that text once connected.
 * onMessage keeps only frames whose "cd" equals the market, taking trade price and volume. stop
 * clears the callback, and the shared check below then closes the socket.
 */
package com.ralnetix.coinmaster.controller.websocket

import android.util.Log
import com.ralnetix.coinmaster.controller.urlmaker.UpbitUrlMaker
import com.ralnetix.coinmaster.controller.urlmaker.UrlMaker
import com.ralnetix.coinmaster.model.Coin
import com.ralnetix.coinmaster.model.GlobalVar
import org.json.JSONObject

class UpbitClient : WebSocketBase() {
    var market: String? = null

    fun start(currency: String, callback: WebSocketCallback<Coin>) {
        wcallback = callback
        val uri = UrlMaker.makeTickerWebSocketURI(GlobalVar.COMPANY.UPBIT, currency)
        // Compared against the "cd" field of every incoming frame.
        market = UpbitUrlMaker.getCurrency(currency)
        connect("wss://api.upbit.com/websocket/v1", uri)
    }

    override fun stop() {
        Log.e("test", "send stop")
        wcallback = null
        super.stop()
    }

    // 클라이언트 측에서 종료가 될 때 wcallback이 null이 됩니다.
    // 여기서는 메시지 처리 중에 wcallback이 null인 체크를 하여 즉시 disconnect()를
    // 처리하게 됩니다.
    override fun onMessage(rawData: String) {
        // Parse errors are printed rather than thrown, so a bad frame still reaches the stop
        // check.
        try {
            val coin = Coin()
            val obj = JSONObject(rawData)
            if (obj.getString("cd") == market) {
                coin.setLast(obj.getDouble("tp"))
                coin.setVolume(obj.getDouble("tv"))
                if (wcallback != null) {
                    wcallback?.onWebSocketReceived(coin)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // wcallback이 null인 경우 웹소켓 클라이언트가 종료되도록 합니다.
        if (wcallback == null) {
            stop()
        }
    }

    companion object {
        @JvmStatic
        val instance: UpbitClient by lazy {
            UpbitClient()
        }
    }
}
