#!/usr/bin/env bash
# README's start: runs the stand-in server on port ${PORT:-8080}, then the app under Robolectric against it.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8080}
mvn -B -q test-compile
java -cp target/test-classes server.StubServer "$port" &
trap 'kill $!' EXIT
sleep 1
mvn -B -q surefire:test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dapp.server=http://127.0.0.1:$port
