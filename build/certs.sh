#!/usr/bin/env bash
# Build step run by Maven (generate-test-resources): a certificate for the Google hosts the app
# calls over HTTPS, which the stand-ins in stubs/ serve on this machine, and a trust store holding
# it for the test JVM (see README).
set -euo pipefail
dir=$1/stubs-tls
[ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname CN=fcm.googleapis.com \
  -ext SAN=dns:fcm.googleapis.com,dns:maps.googleapis.com -storetype PKCS12 \
  -keystore "$dir/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias stubs -keystore "$dir/server.p12" -storepass changeit -file "$dir/stubs.cer"
keytool -importcert -noprompt -alias stubs -file "$dir/stubs.cer" -storetype PKCS12 \
  -keystore "$dir/trust.p12" -storepass changeit
