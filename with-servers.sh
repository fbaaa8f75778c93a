#!/usr/bin/env bash
# Starts the app's local servers that are not up yet (the Parse server on this machine's
# PostgreSQL, the geocoding stand-in of stubs/geocoder), runs the command given, then stops what
# it started.
#   bash with-servers.sh mvn -B test
set -euo pipefail
cd "$(dirname "$0")"
started=()
stop() { for pid in "${started[@]}"; do kill "$pid" 2>/dev/null || true; done; }
trap stop EXIT

wait_for() { # url name
  for _ in $(seq 60); do curl -sf "$1" >/dev/null && return 0; sleep 1; done
  echo "$2 did not answer at $1" >&2; return 1
}

# Parse: app id, client key and URL as in src/main/res/values/settings.xml
PARSE_HEALTH=http://127.0.0.1:1337/parse/health
if ! curl -sf "$PARSE_HEALTH" >/dev/null; then
  [ -d parse-server/node_modules ] || (cd parse-server && npm ci --no-audit --no-fund)
  psql -h 127.0.0.1 -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname='galnodor'" | grep -q 1 \
    || createdb -h 127.0.0.1 -U postgres galnodor
  # run from its folder: the server writes its logs/ into the working directory
  (cd parse-server && exec node_modules/.bin/parse-server --appId galnodor --masterKey galnodor-master \
    --clientKey galnodor-client --databaseURI postgres://postgres@127.0.0.1:5432/galnodor \
    --host 127.0.0.1 --port 1337 --mountPath /parse --serverURL http://127.0.0.1:1337/parse \
    --allowClientClassCreation true --cloud ../stubs/parse-cloud/main.js > server.log 2>&1) &
  started+=($!)
  wait_for "$PARSE_HEALTH" "The Parse server"
fi

# The geocoding stand-in: geocoder_url and the key (string 2132083599) as in res/values
GEOCODER=http://127.0.0.1:8089/reverse
if ! curl -sf "$GEOCODER?lat=0&lon=0&key=local-geocoder-key" >/dev/null; then
  node stubs/geocoder/server.js 8089 local-geocoder-key > stubs/geocoder/server.log 2>&1 &
  started+=($!)
  wait_for "$GEOCODER?lat=0&lon=0&key=local-geocoder-key" "The geocoding stand-in"
fi

"$@"
