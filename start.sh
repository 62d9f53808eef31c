#!/usr/bin/env bash
# Starts the market replacement (stubs/market), then the app's MainActivity in its host
# (Robolectric, through Launcher), prints what the screen shows and, on x86_64, saves
# target/screenshot.png; Maven stops the replacement when it exits.
set -euo pipefail
cd "$(dirname "$0")"
graphics=""
[ "$(uname -m)" = x86_64 ] && graphics="-Drobolectric.graphicsMode=NATIVE"
mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dtest.graphics="$graphics"
