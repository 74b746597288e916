#!/usr/bin/env bash
# Builds the plain stand-in for the native dictionary engine (stubs/native/*.c) with gcc on this machine
# into TARGETDIR/native/libLingvoEngineDyn.so, the library CEngineHolder loads from java.library.path.
# Usage: build/native.sh TARGETDIR
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
if [ -z "${JAVA_HOME:-}" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
  JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -Wall -std=gnu11 \
  -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o "$target/native/libLingvoEngineDyn.so" "$root"/stubs/native/*.c -lpthread
