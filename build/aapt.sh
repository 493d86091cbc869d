#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after dependency:copy-dependencies put every AAR,
# direct and transitive, main and test scope, in target/aars/. It
# 1) unzips each AAR's classes.jar (+ libs/*.jar) into target/classes: javac and surefire see them there
# 2) runs aapt on the app res + every AAR's res -> target/resources.ap_ and the app's R.java
# 3) writes each AAR package's R as thin subclasses of the app R
# 4) writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need Debian packages: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=target args=() pkgs=()
for aar in "$T"/aars/*.aar; do
  d="${aar%.aar}"; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then  # aapt1 rejects a format on framework attrs: <attr format="float" name="android:alpha"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    args+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -I $FW -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Library R classes: thin subclasses of the app R. Static fields are inherited, so the AARs' compiled
# getstatic androidx/appcompat/R$attr.x resolves through the superclass. (aapt --extra-packages a:b:c
# works too but writes the full R 35 times: 1.2M lines, +10 s javac.)
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n1)
appR="$T/generated-sources/r/${pkg//.//}/R.java"
sed -i -E 's/public static final class (\w+) \{/public static class \1 {/' "$appR"
types=$(grep -oE 'public static class \w+' "$appR" | awk '{print $4}')
# androidx.databinding.library (R.id.dataBinding) comes from the data-binding stand-in in stubs/, not from an AAR
for p in $(printf '%s\n' "${pkgs[@]}" androidx.databinding.library | sort -u); do
  [ "$p" = "$pkg" ] && continue
  mkdir -p "$T/generated-sources/r/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for c in $types; do echo "  public static final class $c extends $pkg.R.$c {}"; done
    echo "}"; } > "$T/generated-sources/r/${p//.//}/R.java"
done

# Robolectric 4.18 reads these three keys from the test class path (plain paths are fine)
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$pkg" > "$T/test-classes/com/android/tools/test_config.properties"
