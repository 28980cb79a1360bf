#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res for aapt),
# then compiles the app's and the libraries' resources with Debian's aapt into R classes and the
# resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/tmp"
res_args=() packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# AARs that only the tests use: their classes alone, for the tests
for aar in "$out"/aars-test/*.aar; do
  [ -f "$out/aars/$(basename "$aar")" ] && continue
  unzip -q -o -p "$aar" classes.jar > "$out/aar/test.jar" && unzip -q -o "$out/aar/test.jar" -d "$out/test-classes"
done
# aapt v1 can't read some newer resource forms: rewrite them in the copies
python3 build/fix-aar-res.py "$out"/aar/*/res
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
# the javadoc of R.java more than doubles javac's time
find "$out/generated-sources/r" -name R.java -exec sed -i '/^\s*\/\*\*/,/\*\//d' {} +
# core's classes read the framework's lStar under its android: name
find "$out/generated-sources/r" -name R.java -exec sed -i \
  's/^\(\s*public static final int ColorStateListItem\)_lStar\( = [0-9]*;\)/&\n\1_android_lStar\2/' {} +
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.evvalor.app.wallpaper.doctorstrange
PROPS
