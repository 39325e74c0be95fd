#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AAR dependencies that Maven copied into target/aars
# (classes onto the class path, res/ for aapt), then runs Debian's aapt to make the R classes and
# the binary resource apk that Robolectric loads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar-libs" "$target/aar-res" "$target/generated-sources/r" \
  "$target/test-classes/com/android/tools"

res_args=() packages="com.smart.community.common:com.pritania.android.architecture:androidx.loader:com.yalantis.ucrop"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-res/$name"
  if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
    rm -rf "$out" && mkdir -p "$out"
    unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$out" 2>/dev/null || true
    [ -f "$out/classes.jar" ] && cp "$out/classes.jar" "$target/aar-libs/$name.jar"
    for lib in "$out"/libs/*.jar; do [ -f "$lib" ] && cp "$lib" "$target/aar-libs/$name-$(basename "$lib")"; done
  fi
  [ -d "$out/res" ] && res_args+=(-S "$out/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
for jar in "$target"/aar-libs/*.jar; do unzip -qo "$jar" -d "$target/classes"; done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pritania.community.property
PROPS
