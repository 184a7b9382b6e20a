#!/usr/bin/env bash
# Starts the app's backend: PostgreSQL 15 with PostGIS, then parse-server on 127.0.0.1:1337/parse.
# Installs what is missing first; returns once /parse/health answers.
set -euo pipefail
cd "$(dirname "$0")"

if [ ! -f /usr/share/postgresql/15/extension/postgis.control ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql-15 postgresql-15-postgis-3
fi
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund

pg_ctlcluster 15 main status >/dev/null 2>&1 || pg_ctlcluster 15 main start
psql_admin() { su postgres -c "psql -v ON_ERROR_STOP=1 -tAc \"$1\" ${2:-}"; }
[ "$(psql_admin "SELECT 1 FROM pg_roles WHERE rolname = 'obtazo'")" = 1 ] \
    || psql_admin "CREATE ROLE obtazo LOGIN PASSWORD 'obtazo'"
[ "$(psql_admin "SELECT 1 FROM pg_database WHERE datname = 'obtazo'")" = 1 ] \
    || psql_admin "CREATE DATABASE obtazo OWNER obtazo"
psql_admin "CREATE EXTENSION IF NOT EXISTS postgis" obtazo >/dev/null

if [ -f parse-server.pid ] && kill -0 "$(cat parse-server.pid)" 2>/dev/null; then
    echo "parse-server already running"
else
    node node_modules/parse-server/bin/parse-server config.json > parse-server.log 2>&1 &
    echo $! > parse-server.pid
fi
for _ in $(seq 60); do
    if curl -fs http://127.0.0.1:1337/parse/health >/dev/null; then
        echo "parse-server is up on http://127.0.0.1:1337/parse"
        exit 0
    fi
    sleep 1
done
echo "parse-server did not start; see server/parse-server.log" >&2
exit 1
