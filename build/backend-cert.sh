#!/bin/bash
# Makes the certificate of the stand-in for the wallet/bill backend (which cannot be had): target/backend/server.p12 and trust.p12.
# Run from the project root; does nothing when both stores exist.
set -euo pipefail
dir=target/backend
[ -f "$dir/server.p12" ] && [ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir"
rm -f "$dir/server.p12" "$dir/trust.p12" "$dir/server.cer"
keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=api.example, O=Wallet backend stand-in" \
  -ext "SAN=dns:api.example,dns:api.wallet.example,dns:mfs-gateway.example,dns:bill-api.example,dns:api.bank.example,dns:localhost" \
  -storetype PKCS12 -keystore "$dir/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias backend -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.cer"
# Certificates left unencrypted and no MAC, so the JVM reads the truststore without javax.net.ssl.trustStorePassword.
keytool -J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE \
  -importcert -noprompt -alias backend -file "$dir/server.cer" \
  -storetype PKCS12 -keystore "$dir/trust.p12" -storepass changeit
