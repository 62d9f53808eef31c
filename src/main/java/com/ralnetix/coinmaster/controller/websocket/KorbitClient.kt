/*
 * Korbit client on the shared socket base; getInstance builds a new client each call.
 */
package com.ralnetix.coinmaster.controller.websocket

class KorbitClient : WebSocketBase() {
    fun start() {
    }

    override fun onMessage(rawData: String) {
        TODO("not implemented")
    }

    companion object {
        fun getInstance(): KorbitClient {
            return KorbitClient()
        }
    }
}
