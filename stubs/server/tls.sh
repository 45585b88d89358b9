#!/usr/bin/env bash
# The stand-in server's TLS key (Maven runs this before the tests): a self-signed certificate for the
# name that stubs/server/hosts maps to 127.0.0.1, made once. Usage: tls.sh KEYTOOL STORE NAME
set -euo pipefail
[ -f "$2" ] || "$1" -genkeypair -keystore "$2" -storetype PKCS12 -storepass stubserver -alias stub \
  -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=$3" -ext "SAN=dns:$3" 2>/dev/null
