#!/usr/bin/env bash
# The start: the API stand-in on this machine, then the app's splash screen under Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
port="${API_PORT:-8099}"
mvn -B -q test-compile
java -cp target/test-classes apistub.ApiServer "$port" &
server=$!
trap 'kill $server' EXIT
mvn -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false -Dapi.base.url="http://127.0.0.1:$port/mobile_api/" \
  | grep -E '^(Screen|  |Picture)|Tests run|FAIL|ERROR'
