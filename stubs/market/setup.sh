#!/usr/bin/env bash
# Prepares the local replacement of the market servers (server.py) in the folder given (default
# target/market), or with --wait waits until the running replacement answers: a certificate for the servers' host names with its key, a PKCS12 trust store
# holding it, and a hosts file that points those names at this machine's loopback. The app's JVM
# reaches the replacement through settings alone:
#   -Djdk.net.hosts.file=DIR/hosts -Djavax.net.ssl.trustStore=DIR/truststore.p12
#   -Djavax.net.ssl.trustStorePassword=changeit
set -euo pipefail
out=${1:-target/market}
if [ "${2:-}" = --wait ]; then
  for _ in $(seq 1 50); do
    if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then exit 0; fi
    sleep 0.2
  done
  echo "the market replacement does not answer on 127.0.0.1:443" >&2
  exit 1
fi
mkdir -p "$out"
hosts="api.upbit.com api.bithumb.com pubwss.bithumb.com api.binance.com fapi.binance.com stream.binance.com
api.coinone.co.kr api.korbit.co.kr api.frankfurter.app api.coingecko.com www.coingecko.com api.alternative.me
api.coinness.live news.google.com"
[ -s "$out/server.pem" ] && [ -s "$out/truststore.p12" ] && [ -s "$out/hosts" ] && exit 0
san=$(for h in $hosts; do printf 'DNS:%s,' "$h"; done)
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj "/CN=market replacement" \
  -addext "subjectAltName=${san%,}" -keyout "$out/key.pem" -out "$out/cert.pem" 2>/dev/null
cat "$out/key.pem" "$out/cert.pem" > "$out/server.pem"
rm -f "$out/truststore.p12"
keytool -importcert -noprompt -alias market -file "$out/cert.pem" -keystore "$out/truststore.p12" \
  -storetype PKCS12 -storepass changeit >/dev/null 2>&1
for h in $hosts; do echo "127.0.0.1 $h"; done > "$out/hosts"
