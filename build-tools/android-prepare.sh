#!/usr/bin/env bash
# Puts the AARs that Maven copied into target/aars (and target/test-aars) on the class path by
# unzipping their classes, then runs Debian's aapt once to make R for the app and every library
# package, and the resource APK that Robolectric reads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-aar-classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar

unpack() { # aar, directory for its classes
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aar/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}

res_args=() packages=()
for aar in $T/aars/*.aar; do
  unpack "$aar" $T/classes
  dir=$T/aar/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# Robolectric's own AARs (androidx.test): on surefire's class path only, so it scans none of them.
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] && unpack "$aar" $T/test-aar-classes
done

extra=$(printf '%s\n' "${packages[@]}" com.dorvavo.projecttemplate | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dorvavo.launcher.older
PROPS
