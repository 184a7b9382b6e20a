#!/usr/bin/env bash
# Stops parse-server and PostgreSQL that start.sh started.
cd "$(dirname "$0")"
if [ -f parse-server.pid ]; then
    kill "$(cat parse-server.pid)" 2>/dev/null || true
    rm -f parse-server.pid
fi
pg_ctlcluster 15 main stop 2>/dev/null || true
