#!/usr/bin/env bash
# Compiles the app's resources with those of every unpacked AAR (Debian's aapt 1), writes R for
# the app and each library package, and tells Robolectric where the app's manifest and resources
# are. Called by build/prepare/pom.xml: aapt.sh <basedir> <build dir> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
aar=$target/aar
for file in "$aar"/files/*.aar; do
  name=$(basename "$file" .aar)
  [ -f "$aar/$name/AndroidManifest.xml" ] || unzip -q -o "$file" -d "$aar/$name"
done
# aapt 1 refuses this form of an id declaration; the item form means the same.
values=$aar/lifecycle-runtime/res/values/values.xml
[ -f "$values" ] && sed -i 's|<id name="view_tree_lifecycle_owner"/>|<item type="id" name="view_tree_lifecycle_owner"/>|' "$values"
args=() pkgs=()
for dir in "$aar"/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$target/generated-sources/r" "$target/test-config/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" "${assets[@]}" \
  -I "$framework" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.cyvatro.motivitaion
android_merged_assets=$base/src/main/assets
PROPS
# The download host is served on this machine by stubs/ (see README).
printf '127.0.0.1 downloads.example\n127.0.0.1 localhost\n' > "$target/hosts"
