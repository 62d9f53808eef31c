/*
 * Streams Bithumb trades for one currency into a Coin callback. start derives the KRW market name
 * and connects to the public endpoint, with the subscribe text sent once the socket opens. Each
 * "transaction" frame carries a list of trades. The matching trades are folded into one Coin whose
 * volume sums their quantities, and the callback fires once per frame. Clearing the callback in
 * stop makes the next frame close the socket.
 */
package com.ralnetix.coinmaster.controller.websocket

import com.ralnetix.coinmaster.controller.urlmaker.UrlMaker
import com.ralnetix.coinmaster.model.Coin
import com.ralnetix.coinmaster.model.GlobalVar
import org.json.JSONException
import org.json.JSONObject

class BithumbClient : WebSocketBase() {
    var market: String? = null

    fun start(currency: String, callback: WebSocketCallback<Coin>) {
        // Drops the last three characters and appends _KRW, so "btckrw" gives "BTC_KRW". The
        // currency must have at least three characters, or substring throws.
        var symbol = currency.substring(0, currency.length - 3)
        symbol = symbol.toUpperCase()
        market = symbol + "_KRW"
        wcallback = callback
        connect(
            "wss://pubwss.bithumb.com/pub/ws",
            UrlMaker.makeTickerWebSocketURI(GlobalVar.COMPANY.BITHUMB, currency)
        )
    }

    override fun stop() {
        wcallback = null
        super.stop()
    }

    @Throws(JSONException::class)
    override fun onMessage(rawData: String) {
        val coin = Coin()
        val obj = JSONObject(rawData)
        try {
            if (obj.has("type")) {
                if (obj.getString("type") == "transaction") {
                    var count = 0
                    // Starts the sum at zero. Two matching trades of 0.5 and 1.2 report a volume
                    // of 1.7.
                    coin.setVolume(0.0)
                    val list = obj.getJSONObject("content").getJSONArray("list")
                    for (i in 0 until list.length()) {
                        val item = list.getJSONObject(i)
                        if (item.getString("symbol") == market) {
                            count++
                            coin.setVolume(coin.getVolume() + item.getDouble("contQty"))
                            // The last matching trade of the list gives the price, wherever it
                            // stands.
                            coin.setLast(item.getDouble("contPrice"))
                        }
                    }
                    // Frames with no trade for this market send no callback.
                    if (count > 0) {
                        wcallback?.onWebSocketReceived(coin)
                    }
                }
            }
        } catch (e: Exception) {
            // Errors raised while reading the frame are printed and swallowed, so the stop check
            // below still runs.
            e.printStackTrace()
        }

        // wcallback이 null인 경우 웹소켓 클라이언트가 종료되도록 합니다.
        if (wcallback == null) {
            stop()
        }
    }

    companion object {
        @JvmStatic
        val instance: BithumbClient by lazy {
            BithumbClient()
        }
    }
}
