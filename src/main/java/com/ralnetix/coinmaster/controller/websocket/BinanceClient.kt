/*
 * Streams Binance trade ticks for one currency into a Coin callback. start stores the callback and
 * the symbol to match, then connects to the stream URI with no subscribe message. onMessage
 * forwards price and quantity only for frames carrying that symbol. stop clears the callback
 * first, so any later frame also closes the socket.
 */
package com.ralnetix.coinmaster.controller.websocket

import com.ralnetix.coinmaster.controller.urlmaker.BinanceUrlMaker
import com.ralnetix.coinmaster.controller.urlmaker.UrlMaker
import com.ralnetix.coinmaster.model.Coin
import com.ralnetix.coinmaster.model.GlobalVar
import org.json.JSONException
import org.json.JSONObject

class BinanceClient : WebSocketBase() {
    var market: String? = null

    fun start(currency: String, callback: WebSocketCallback<Coin>) {
        wcallback = callback
        // Held so onMessage can drop frames whose "s" field names another symbol.
        market = BinanceUrlMaker.getCurrency(currency)
        val uri = UrlMaker.makeTickerWebSocketURI(GlobalVar.COMPANY.BINANCE, currency)
        connect(uri, null)
    }

    override fun stop() {
        wcallback = null
        super.stop()
    }

    // 클라이언트 측에서 종료가 될 때 wcallback이 null이 됩니다.
    // 여기서는 메시지 처리 중에 wcallback이 null인 체크를 하여 즉시 disconnect()를
    // 처리하게 됩니다.
    @Throws(JSONException::class)
    override fun onMessage(rawData: String) {
        val coin = Coin()
        val obj = JSONObject(rawData)
        if (obj.getString("s") == market) {
            coin.setLast(obj.getDouble("p"))
            coin.setVolume(obj.getDouble("q"))
            if (wcallback != null) {
                wcallback?.onWebSocketReceived(coin)
            }
        }
        // wcallback이 null인 경우 웹소켓 클라이언트가 종료되도록 합니다.
        if (wcallback == null) {
            stop()
        }
    }

    companion object {
        @JvmStatic
        val instance: BinanceClient by lazy {
            BinanceClient()
        }
    }
}
