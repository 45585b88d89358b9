#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): sources less the excluded list, the AARs' classes,
# resources linked by aapt into R and resources.ap_, and Robolectric's test_config.properties.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"

# 1. sources: src/main/java and every stubs/*/java, less build/excluded-sources.txt
rm -rf "$target/app-src"; mkdir -p "$target/app-src"
for dir in src/main/java stubs/*/java; do
  [ -d "$dir" ] && cp -r "$dir/." "$target/app-src/"
done
grep -v -E '^\s*(#|$)' build/excluded-sources.txt | while read -r f; do rm -f "$target/app-src/${f#src/main/java/}"; done

# 2. the AARs (copied by maven-dependency-plugin) unpacked, their classes into target/classes
rm -rf "$target/aars"; mkdir -p "$target/aars"
for f in "$target"/aar-files/*.aar; do
  unzip -qo "$f" -d "$target/aars/$(basename "$f" .aar)"
done
# the AARs' classes: into target/classes (test-only AARs into target/android-test)
mkdir -p "$target/classes" "$target/android-test"
for aar in "$target"/aars/*/; do
  name=$(basename "$aar")
  dest="$target/classes"
  case "$name" in androidx.test.*) dest="$target/android-test";; esac
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
done

# 3. resources
res_args=(-S src/main/res)
packages="com.selmelia.sessionroomlibrary:com.selmelia.tutormeetplus"
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$aar/res" ] && packages="$packages:$pkg"
done
mkdir -p "$target/generated-sources/r" "$target/android"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/android/resources.ap_"

# 4. Robolectric reads the linked resources through this file
mkdir -p "$target/android-test/com/android/tools"
cat > "$target/android-test/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=com.ralbevo.vipmobile.phone
PROPS
