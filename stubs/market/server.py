#!/usr/bin/env python3
"""Local replacement for the exchange and data servers the app reads (Upbit, Bithumb, Binance
spot and futures, Coinone, Korbit, the USD/KRW rate, CoinGecko, Fear & Greed, Coinness and Google
News), which can't be had here.

It loads one market file (market.json beside it, or the path given with --market) and computes
every answer from it: tickers, candles, trades and order books, market lists, charts, news and the
three websocket feeds. It serves HTTPS on 443 and 9443 and HTTP on 80 on this machine's loopback,
routed by Host header and path; the app reaches it through a hosts file and a trust store
(setup.sh). Python 3 standard library only.
"""
import argparse
import base64
import hashlib
import json
import os
import socket
import ssl
import struct
import threading
import time
from datetime import datetime, timedelta, timezone
from email.utils import format_datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse
from xml.sax.saxutils import escape

KST = timezone(timedelta(hours=9))
DAY = 86400
UPBIT_MINUTES = {"1": 60, "3": 180, "5": 300, "10": 600, "15": 900, "30": 1800, "60": 3600, "240": 14400}
UPBIT_SPANS = {"days": DAY, "weeks": 7 * DAY, "months": 30 * DAY}
BITHUMB_UNITS = {"1m": 60, "3m": 180, "5m": 300, "10m": 600, "30m": 1800, "1h": 3600, "6h": 21600,
                 "12h": 43200, "24h": DAY}
BINANCE_UNITS = {"1m": 60, "5m": 300, "15m": 900, "30m": 1800, "1h": 3600, "4h": 14400, "1d": DAY,
                 "1w": 7 * DAY, "1M": 30 * DAY}


class NotFound(Exception):
    pass


class Market:
    """The market file and every answer computed from it."""

    def __init__(self, path):
        with open(path, encoding="utf-8") as f:
            data = json.load(f)
        self.usd_krw = data["usd_krw"]
        self.fear_greed = data["fear_greed"]
        self.exchanges = data["exchanges"]
        self.coins = data["coins"]
        self.news = data["news"]
        self.by_symbol = {c["symbol"]: c for c in self.coins}
        self.by_id = {c["id"]: c for c in self.coins}
        self.now = max(c["history"][-1][0] for c in self.coins)

    # --- prices -------------------------------------------------------------------------------
    def coin(self, symbol):
        coin = self.by_symbol.get(symbol.upper())
        if coin is None:
            raise NotFound(symbol)
        return coin

    def factor(self, exchange, quote=None):
        """Multiplier from a USD price to this exchange's price in its quote currency."""
        ex = self.exchanges[exchange]
        quote = quote or ex["quote"]
        rate = self.usd_krw if quote == "KRW" else 1.0
        return rate * (1 + ex["premium"])

    def history(self, coin, factor=1.0, since=None):
        return [(t, p * factor, v) for t, p, v in coin["history"] if since is None or t > since]

    def ticker(self, coin, factor):
        day = self.history(coin, factor, self.now - DAY)
        prices = [p for _, p, _ in day]
        return {"last": day[-1][1], "high": max(prices), "low": min(prices),
                "open": day[0][1], "volume": sum(v for _, _, v in day)}

    def price_at(self, coin, t):
        """USD price of the last point at or before t (the first point before the history)."""
        price = coin["history"][0][1]
        for pt, p, _ in coin["history"]:
            if pt > t:
                break
            price = p
        return price

    def candles(self, coin, factor, span, count):
        """OHLCV of the history in buckets of span seconds, oldest first, at most count."""
        buckets = {}
        for t, p, v in self.history(coin, factor):
            start = t - t % span
            if start not in buckets:
                buckets[start] = [start, p, p, p, p, 0.0]
            b = buckets[start]
            b[2], b[3], b[4], b[5] = max(b[2], p), min(b[3], p), p, b[5] + v
        return [buckets[k] for k in sorted(buckets)][-count:]  # [start, open, high, low, close, volume]

    def trades(self, coin, factor, count):
        """The last points as trades, newest first; a rise is a buy (bid), a fall a sell (ask)."""
        hist = self.history(coin, factor)
        out = []
        for i in range(len(hist) - 1, max(len(hist) - 1 - count, 0), -1):
            t, p, v = hist[i]
            out.append({"time": t, "price": p, "qty": v / 100, "buy": p >= hist[i - 1][1]})
        return out

    def book(self, coin, factor, depth):
        """Bids below and asks above the last price in 0.1% steps, best price first."""
        last = self.history(coin, factor)[-1][1]
        vol = coin["history"][-1][2] / 100
        bids = [(last * (1 - 0.001 * k), vol / k) for k in range(1, depth + 1)]
        asks = [(last * (1 + 0.001 * k), vol / k) for k in range(1, depth + 1)]
        return bids, asks

    def cap_usd(self, coin, t=None):
        price = coin["history"][-1][1] if t is None else self.price_at(coin, t)
        return price * coin["circulating_supply"]

    def vs_rate(self, vs):
        """USD to the CoinGecko base currency."""
        vs = vs.upper()
        if vs == "USD":
            return 1.0
        if vs == "KRW":
            return self.usd_krw
        return 1.0 / self.coin(vs)["history"][-1][1]

    def change(self, coin, seconds):
        before = self.price_at(coin, self.now - seconds)
        return (coin["history"][-1][1] / before - 1) * 100

    # --- answers ------------------------------------------------------------------------------
    def upbit(self, path, q):
        f = self.factor("upbit")
        if path == "/v1/ticker":
            out = []
            for market in q["markets"].split(","):
                tk = self.ticker(self.coin(market.split("-")[1]), f)
                out.append({"market": market, "trade_price": tk["last"], "high_price": tk["high"],
                            "low_price": tk["low"], "opening_price": tk["open"],
                            "acc_trade_volume_24h": tk["volume"]})
            return out
        if path.startswith("/v1/candles/"):
            kind = path.split("/")[3]
            span = UPBIT_MINUTES[path.split("/")[4]] if kind == "minutes" else UPBIT_SPANS[kind]
            coin = self.coin(q["market"].split("-")[1])
            rows = self.candles(coin, f, span, int(q.get("count", "200")))
            return [{"market": q["market"],
                     "candle_date_time_kst": datetime.fromtimestamp(r[0], KST).strftime("%Y-%m-%dT%H:%M:%S"),
                     "opening_price": r[1], "high_price": r[2], "low_price": r[3], "trade_price": r[4],
                     "candle_acc_trade_volume": r[5]} for r in reversed(rows)]
        raise NotFound(path)

    def bithumb(self, path, q):
        f = self.factor("bithumb")
        parts = path.strip("/").split("/")
        if parts[:2] == ["public", "ticker"]:
            def entry(coin):
                tk = self.ticker(coin, f)
                return {"opening_price": str(tk["open"]), "closing_price": str(tk["last"]),
                        "min_price": str(tk["low"]), "max_price": str(tk["high"]),
                        "units_traded": str(tk["volume"])}
            if parts[2].upper() == "ALL":
                data = {c["symbol"]: entry(c) for c in self.coins}
                data["date"] = str(self.now * 1000)
            else:
                data = entry(self.coin(parts[2]))
            return {"status": "0000", "data": data}
        if parts[:2] == ["public", "candlestick"]:
            coin = self.coin(parts[2].split("_")[0])
            rows = self.candles(coin, f, BITHUMB_UNITS[parts[3]], 1500)
            return {"status": "0000", "data": [[r[0] * 1000, str(r[1]), str(r[4]), str(r[2]), str(r[3]), str(r[5])]
                                               for r in rows]}
        if parts[:2] == ["public", "transaction_history"]:
            trades = self.trades(self.coin(parts[2]), f, int(q.get("count", "20")))
            return {"status": "0000", "data": [
                {"transaction_date": datetime.fromtimestamp(t["time"], KST).strftime("%Y-%m-%d %H:%M:%S"),
                 "type": "bid" if t["buy"] else "ask", "price": str(t["price"]), "units_traded": str(t["qty"]),
                 "total": str(t["price"] * t["qty"])} for t in reversed(trades)]}
        if parts[:2] == ["public", "orderbook"]:
            bids, asks = self.book(self.coin(parts[2]), f, int(q.get("count", "20")))
            side = lambda rows: [{"price": str(p), "quantity": str(v)} for p, v in rows]
            return {"status": "0000", "data": {"bids": side(bids), "asks": side(asks)}}
        raise NotFound(path)

    def binance_symbol(self, symbol):
        """BTCUSDT -> (coin, factor); ETHBTC -> (ETH, its price in BTC)."""
        for quote in ("USDT", "BTC"):
            if symbol.endswith(quote):
                coin = self.coin(symbol[:-len(quote)])
                if quote == "USDT":
                    return coin, self.factor("binance", "USDT")
                return coin, 1.0 / self.coin("BTC")["history"][-1][1]
        raise NotFound(symbol)

    def binance(self, path, q):
        if path == "/api/v1/ticker/24hr":
            symbols = [q["symbol"]] if "symbol" in q else [
                c["symbol"] + quote for c in self.coins for quote in ("USDT", "BTC") if c["symbol"] + quote != "BTCBTC"]
            out = []
            for s in symbols:
                coin, f = self.binance_symbol(s)
                tk = self.ticker(coin, f)
                bids, asks = self.book(coin, f, 1)
                out.append({"symbol": s, "lastPrice": str(tk["last"]), "highPrice": str(tk["high"]),
                            "lowPrice": str(tk["low"]), "openPrice": str(tk["open"]),
                            "bidPrice": str(bids[0][0]), "askPrice": str(asks[0][0]),
                            "volume": str(tk["volume"]), "quoteVolume": str(tk["volume"] * tk["last"])})
            return out[0] if "symbol" in q else out
        coin, f = self.binance_symbol(q.get("symbol", ""))
        if path == "/api/v1/klines":
            span = BINANCE_UNITS[q["interval"]]
            return [[r[0] * 1000, str(r[1]), str(r[2]), str(r[3]), str(r[4]), str(r[5]), (r[0] + span) * 1000 - 1]
                    for r in self.candles(coin, f, span, int(q.get("limit", "500")))]
        if path == "/api/v1/trades":
            return [{"time": t["time"] * 1000, "price": str(t["price"]), "qty": str(t["qty"]),
                     "isBuyerMaker": not t["buy"]} for t in reversed(self.trades(coin, f, int(q.get("limit", "500"))))]
        if path == "/api/v1/depth":
            bids, asks = self.book(coin, f, int(q.get("limit", "100")))
            return {"bids": [[str(p), str(v)] for p, v in bids], "asks": [[str(p), str(v)] for p, v in asks]}
        raise NotFound(path)

    def binance_futures(self, path, q):
        kind = path.rsplit("/", 1)[-1]
        coin, _ = self.binance_symbol(q["symbol"])
        ratios = coin["long_short"][kind][-int(q.get("limit", "30")):]
        span = BINANCE_UNITS[q.get("period", "1h")]
        end = self.now - self.now % span
        return [{"symbol": q["symbol"], "longAccount": str(r), "shortAccount": str(round(1 - r, 4)),
                 "longShortRatio": str(round(r / (1 - r), 4)), "timestamp": (end - (len(ratios) - 1 - i) * span) * 1000}
                for i, r in enumerate(ratios)]

    def coinone(self, path, q):
        f = self.factor("coinone")
        if path.rstrip("/") == "/ticker":
            out = {"result": "success", "errorCode": "0", "timestamp": str(self.now)}
            for c in self.coins:
                tk = self.ticker(c, f)
                out[c["symbol"].lower()] = {"currency": c["symbol"].lower(), "high": str(tk["high"]), "low": str(tk["low"]),
                                            "last": str(tk["last"]), "first": str(tk["open"]), "volume": str(tk["volume"])}
            return out
        coin = self.coin(q["currency"])
        if path.rstrip("/") == "/trades":
            return {"result": "success", "completeOrders": [
                {"timestamp": str(t["time"]), "price": str(t["price"]), "qty": str(t["qty"])}
                for t in reversed(self.trades(coin, f, 20))]}
        if path.rstrip("/") == "/orderbook":
            bids, asks = self.book(coin, f, 15)
            side = lambda rows: [{"price": str(p), "qty": str(v)} for p, v in rows]
            return {"result": "success", "bid": side(bids), "ask": side(asks)}
        raise NotFound(path)

    def korbit(self, path, q):
        f = self.factor("korbit")
        if path == "/v1/ticker/detailed/all":
            out = {}
            for c in self.coins:
                tk = self.ticker(c, f)
                out[c["symbol"].lower() + "_krw"] = {"timestamp": self.now * 1000, "last": str(tk["last"]),
                                                     "high": str(tk["high"]), "low": str(tk["low"]),
                                                     "open": str(tk["open"]), "volume": str(tk["volume"])}
            return out
        coin = self.coin(q["currency_pair"].split("_")[0])
        if path == "/v1/transactions":
            return [{"timestamp": t["time"] * 1000, "price": str(t["price"]), "amount": str(t["qty"])}
                    for t in self.trades(coin, f, 20)]
        if path == "/v1/orderbook":
            bids, asks = self.book(coin, f, 15)
            return {"timestamp": self.now * 1000, "bids": [[str(p), str(v), "1"] for p, v in bids],
                    "asks": [[str(p), str(v), "1"] for p, v in asks]}
        raise NotFound(path)

    def coingecko(self, path, q):
        if path == "/api/v3/coins/markets":
            vs = q["vs_currency"]
            rate = self.vs_rate(vs)
            ids = q["ids"].split(",") if q.get("ids") else None
            ranked = sorted(self.coins, key=self.cap_usd, reverse=True)
            out = []
            for rank, c in enumerate(ranked, 1):
                if ids is not None and c["id"] not in ids:
                    continue
                price = c["history"][-1][1]
                day = self.history(c, 1.0, self.now - DAY)
                week = self.history(c, rate, self.now - 7 * DAY)
                out.append({"id": c["id"], "symbol": c["symbol"].lower(), "name": c["name"], "image": None,
                            "current_price": price * rate, "market_cap": self.cap_usd(c) * rate,
                            "market_cap_rank": rank, "total_volume": sum(v * p for _, p, v in day) * rate,
                            "circulating_supply": c["circulating_supply"], "total_supply": c["total_supply"],
                            "price_change_percentage_1h_in_currency": self.change(c, 3600),
                            "price_change_percentage_24h_in_currency": self.change(c, DAY),
                            "price_change_percentage_7d_in_currency": self.change(c, 7 * DAY),
                            "sparkline_in_7d": {"price": [p for _, p, _ in week]}})
            return out[:int(q.get("per_page", "100"))]
        if path == "/api/v3/global":
            total = sum(self.cap_usd(c) for c in self.coins)
            return {"data": {"active_cryptocurrencies": len(self.coins),
                             "total_market_cap": {vs: total * self.vs_rate(vs) for vs in ("usd", "krw", "btc", "eth")},
                             "market_cap_percentage": {c["symbol"].lower(): self.cap_usd(c) / total * 100 for c in self.coins}}}
        if path == "/api/v3/coins/list":
            return [{"id": c["id"], "symbol": c["symbol"].lower(), "name": c["name"]} for c in self.coins]
        if path.startswith("/api/v3/coins/") and path.endswith("/market_chart"):
            coin = self.by_id.get(path.split("/")[4])
            if coin is None:
                raise NotFound(path)
            rate = self.vs_rate(q["vs_currency"])
            since = self.now - int(q["days"]) * DAY
            return {"prices": [[t * 1000, p] for t, p, _ in self.history(coin, rate, since)]}
        raise NotFound(path)

    def total_chart(self, q):
        since = self.now - int(q["duration"]) * DAY
        times = sorted({t for c in self.coins for t, _, _ in c["history"] if t > since})
        return {"stats": [[t * 1000, sum(self.cap_usd(c, t) for c in self.coins)] for t in times]}

    def coinness(self, q):
        items = [n for n in self.news if n["source"] == "coinness"]
        items.sort(key=lambda n: n["time"], reverse=True)
        return {"items": [{"id": i, "update_time": n["time"], "title": n["title"], "content": n["content"]}
                          for i, n in enumerate(items[:int(q.get("size", "30"))])]}

    def google_news(self):
        items = []
        for n in sorted((n for n in self.news if n["source"] == "google"), key=lambda n: n["time"], reverse=True):
            desc = ('<a href="%s"><img src="%s" border="1"></a> <font color="#6f6f6f">%s</font>'
                    % (n["link"], n["image"], n["publisher"]))
            date = format_datetime(datetime.fromtimestamp(n["time"], timezone.utc), usegmt=True)
            items.append("<item><title>%s</title><link>%s</link><pubDate>%s</pubDate><description>%s</description></item>"
                         % (escape(n["title"]), escape(n["link"]), date, escape(desc)))
        return ('<?xml version="1.0" encoding="UTF-8"?><rss version="2.0"><channel><title>News</title>%s</channel></rss>'
                % "".join(items))

    def answer(self, host, path, q):
        """(content type, body) for a request, or NotFound."""
        routes = {
            "api.upbit.com": lambda: self.upbit(path, q),
            "api.bithumb.com": lambda: self.bithumb(path, q),
            "api.binance.com": lambda: self.binance(path, q),
            "fapi.binance.com": lambda: self.binance_futures(path, q),
            "api.coinone.co.kr": lambda: self.coinone(path, q),
            "api.korbit.co.kr": lambda: self.korbit(path, q),
            "api.frankfurter.app": lambda: {"amount": 1.0, "base": "USD", "rates": {"KRW": self.usd_krw}},
            "api.coingecko.com": lambda: self.coingecko(path, q),
            "www.coingecko.com": lambda: self.total_chart(q),
            "api.alternative.me": lambda: {"data": [{"value": str(self.fear_greed), "timestamp": str(self.now)}]},
            "api.coinness.live": lambda: self.coinness(q),
        }
        if host == "news.google.com" and path.startswith("/rss"):
            return "application/rss+xml; charset=utf-8", self.google_news()
        if host not in routes:
            raise NotFound(host)
        return "application/json", json.dumps(routes[host]())

    # --- websocket feeds ----------------------------------------------------------------------
    def feed(self, host, path, subscribe):
        """The frames a websocket client gets: the market's last trades in the exchange's form."""
        if host == "api.upbit.com":
            code = json.loads(subscribe)[1]["codes"][0]
            trades = self.trades(self.coin(code.split("-")[1]), self.factor("upbit"), 5)
            return [json.dumps({"ty": "ticker", "cd": code, "tp": t["price"], "tv": t["qty"]}) for t in reversed(trades)]
        if host == "pubwss.bithumb.com":
            symbol = json.loads(subscribe)["symbols"][0]
            trades = self.trades(self.coin(symbol.split("_")[0]), self.factor("bithumb"), 5)
            return [json.dumps({"type": "transaction", "content": {"list": [
                {"symbol": symbol, "buySellGb": "2" if t["buy"] else "1", "contPrice": str(t["price"]),
                 "contQty": str(t["qty"])}]}}) for t in reversed(trades)]
        if host == "stream.binance.com":
            symbol = path.rsplit("/", 1)[-1].split("@")[0].upper()
            coin, f = self.binance_symbol(symbol)
            return [json.dumps({"e": "trade", "s": symbol, "p": str(t["price"]), "q": str(t["qty"]),
                                "T": t["time"] * 1000}) for t in reversed(self.trades(coin, f, 5))]
        raise NotFound(host)


def ws_frame(text):
    data = text.encode("utf-8")
    head = bytes([0x81])
    if len(data) < 126:
        head += bytes([len(data)])
    elif len(data) < 65536:
        head += bytes([126]) + struct.pack(">H", len(data))
    else:
        head += bytes([127]) + struct.pack(">Q", len(data))
    return head + data


def ws_read(rfile):
    """One client frame: (opcode, payload), or None at the end of the stream."""
    head = rfile.read(2)
    if len(head) < 2:
        return None
    length = head[1] & 0x7F
    if length == 126:
        length = struct.unpack(">H", rfile.read(2))[0]
    elif length == 127:
        length = struct.unpack(">Q", rfile.read(8))[0]
    mask = rfile.read(4) if head[1] & 0x80 else b"\0\0\0\0"
    payload = bytes(b ^ mask[i % 4] for i, b in enumerate(rfile.read(length)))
    return head[0] & 0x0F, payload


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    market = None

    def log_message(self, fmt, *args):
        if os.environ.get("MARKET_LOG"):
            super().log_message(fmt, *args)

    def do_GET(self):
        host = (self.headers.get("Host") or "").split(":")[0]
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if self.headers.get("Upgrade", "").lower() == "websocket":
            return self.websocket(host, url.path)
        try:
            ctype, body = self.market.answer(host, url.path, q)
            status = 200
        except (NotFound, KeyError, ValueError, IndexError) as e:
            ctype, body, status = "application/json", json.dumps({"error": "not found: %s" % e}), 404
        data = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def websocket(self, host, path):
        accept = base64.b64encode(hashlib.sha1(
            (self.headers["Sec-WebSocket-Key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest()).decode()
        self.send_response(101, "Switching Protocols")
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", accept)
        self.end_headers()
        self.wfile.flush()
        self.close_connection = True
        try:
            subscribe = None
            if host != "stream.binance.com":  # Upbit and Bithumb wait for the client's subscription
                while subscribe is None:
                    frame = ws_read(self.rfile)
                    if frame is None or frame[0] == 0x8:
                        return
                    if frame[0] in (0x1, 0x2):
                        subscribe = frame[1].decode("utf-8")
            for text in self.market.feed(host, path, subscribe):
                self.wfile.write(ws_frame(text))
                self.wfile.flush()
                time.sleep(0.2)
            while True:  # keep the socket open until the client closes it
                frame = ws_read(self.rfile)
                if frame is None or frame[0] == 0x8:
                    return
        except (OSError, NotFound, KeyError, ValueError, IndexError):
            return


def serve(port, context, host):
    server = ThreadingHTTPServer((host, port), Handler)
    server.daemon_threads = True
    if context:
        server.socket = context.wrap_socket(server.socket, server_side=True)
    threading.Thread(target=server.serve_forever, daemon=True).start()
    return server


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--market", default=os.path.join(here, "market.json"))
    parser.add_argument("--cert", required=True, help="PEM holding the certificate and its key")
    parser.add_argument("--host", default="127.0.0.1")
    args = parser.parse_args()
    Handler.market = Market(args.market)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(args.cert)
    serve(443, context, args.host)
    serve(9443, context, args.host)
    serve(80, None, args.host)
    print("market replacement serving on %s:443, 9443 and 80" % args.host, flush=True)
    threading.Event().wait()


if __name__ == "__main__":
    main()
