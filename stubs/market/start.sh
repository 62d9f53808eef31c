#!/usr/bin/env bash
# Starts the local replacement of the market servers (server.py) in the background, after
# setup.sh, and waits until it answers; its pid goes to DIR/server.pid (default target/market).
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/market}
bash "$here/setup.sh" "$out"
nohup python3 "$here/server.py" --cert "$out/server.pem" > "$out/server.log" 2>&1 < /dev/null &
echo $! > "$out/server.pid"
bash "$here/setup.sh" "$out" --wait || { cat "$out/server.log" >&2; exit 1; }
