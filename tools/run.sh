#!/usr/bin/env bash
# Starts the program in its host: the backend stand-in on localhost, then the app under
# Robolectric (src/test/java/shell/AppShell.kt), used from this terminal.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 stubs/backend/server.py >/dev/null 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
mvn -B -q test-compile < /dev/null
mvn -B -q exec:java -Dexec.mainClass=shell.AppShell -Dexec.classpathScope=test
