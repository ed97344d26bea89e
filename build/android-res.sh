#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each AAR's classes on the class path
# (target/classes, or target/test-classes for test-only AARs), links the app's and the
# libraries' res/ with Debian's aapt into R classes and a resource apk, and writes the
# test_config.properties through which Robolectric finds that apk and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=target
GEN=$OUT/generated-sources/r
rm -rf "$OUT/aar-res" "$GEN"
mkdir -p "$OUT/classes" "$OUT/test-classes" "$OUT/aar-res" "$GEN" "$OUT/aar-tmp"

unpack_classes() { # aar, destination
  rm -rf "$OUT/aar-tmp"/*
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$OUT/aar-tmp" 2>/dev/null || true
  for jar in "$OUT"/aar-tmp/classes.jar "$OUT"/aar-tmp/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

RES_ARGS=(-S src/main/res)
PACKAGES=()
for aar in "$OUT"/aar/main/*.aar; do
  unpack_classes "$aar" "$OUT/classes"
  name=$(basename "$aar" .aar)
  PACKAGES+=("$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)")
  if unzip -l "$aar" 'res/*' 2>/dev/null | grep ' res/.*[^/]$' >/dev/null; then
    unzip -q -o "$aar" 'res/*' -d "$OUT/aar-res/$name"
    RES_ARGS+=(-S "$OUT/aar-res/$name/res")
  fi
done
for aar in "$OUT"/aar/test/*.aar; do
  unpack_classes "$aar" "$OUT/test-classes"
done
# aapt 10 does not know attributes newer than API 29: drop library resources for later APIs.
find "$OUT/aar-res" -type d -regex '.*-v\(3[0-9]\)$' -prune -exec rm -rf {} +
# aapt 10 reads ids declared as <item type="id">, not as <id>.
grep -rl '<id name=' "$OUT/aar-res" | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' || true
grep -rl 'android:lStar' "$OUT/aar-res" | xargs -r sed -i '/android:lStar/d' || true

EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -I "$FRAMEWORK" \
  -J "$GEN" --custom-package com.example.auxiliarytools --auto-add-overlay --extra-packages "$EXTRA" -F "$OUT/resources.ap_"

mkdir -p "$OUT/classes/com/android/tools"
cat > "$OUT/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$OUT/resources.ap_
android_custom_package=com.example.auxiliarytools
PROPS
