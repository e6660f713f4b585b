#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Gradle and no Android SDK here).
#   android.sh unpack TARGET   unpack the AARs in TARGET/aar: classes into TARGET/classes, res/ into TARGET/res
#   android.sh aapt APP_DIR    R classes and the compiled resources package of the app, with Debian's aapt
set -euo pipefail
cmd=$1; dir=$2
root=$(cd "$(dirname "$0")/.." && pwd)

unpack() {
  local t=$1
  rm -rf "$t/unpacked" "$t/res"
  mkdir -p "$t/classes" "$t/unpacked" "$t/res"
  : > "$t/packages.txt"
  for aar in "$t"/aar/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local u="$t/unpacked/$name"
    mkdir -p "$u"
    unzip -qo "$aar" -d "$u"
    [ -f "$u/classes.jar" ] && unzip -qo "$u/classes.jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF'
    for j in "$u"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF'; done
    # aapt makes R classes for every library package whose R.txt is non-empty
    if [ -s "$u/R.txt" ]; then
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$u/AndroidManifest.xml" | head -1 >> "$t/packages.txt"
    fi
    if [ -d "$u/res" ] && [ -n "$(ls -A "$u/res")" ]; then
      cp -r "$u/res" "$t/res/$name"
      # aapt v1 rejects <id name="x"/> in values, and framework-res.apk (API 29) lacks android:lStar
      find "$t/res/$name" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#android:lStar="[^"]*"##g' \
        -e '/<item name="android:lStar">/d' \
        -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    fi
  done
}

run_aapt() {
  local app=$1 t=$1/target
  local libs="$root/android-libs/target" tlibs="$root/android-test-libs/target"
  mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
  # There is no manifest merger: the test-only entries (library activities the tests start) are
  # inserted into the manifest that the tests' resource package is compiled from.
  local manifest="$t/AndroidManifest.xml"
  sed -e "/<\/application>/e cat $root/src/test/manifest-entries.xml" "$root/src/main/AndroidManifest.xml" > "$manifest"
  local args=()
  [ -d "$root/src/main/res" ] && args+=(-S "$root/src/main/res")
  [ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
  for r in "$libs"/res/* "$tlibs"/res/*; do [ -d "$r" ] && args+=(-S "$r"); done
  local pkgs; pkgs=$(cat "$libs/packages.txt" "$tlibs/packages.txt" 2>/dev/null | sort -u | paste -sd: -)
  aapt package -f -m --auto-add-overlay -M "$manifest" "${args[@]}" \
    -I "${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}" \
    --extra-packages "$pkgs" -J "$t/generated-sources/r" -F "$t/resources.ap_"
  cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.obmevio.kxmysc.android
PROPS
}

case $cmd in
  unpack) unpack "$dir" ;;
  aapt) run_aapt "$dir" ;;
  *) echo "usage: android.sh unpack TARGET | aapt APP_DIR" >&2; exit 2 ;;
esac
