#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each unpacked AAR's classes.jar on the
# class path (target/classes, or target/test-config for test-only AARs), links src/main/res with
# every AAR's res/ by Debian's aapt into R.java and resources.ap_, and writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
cfg=$target/test-config
mkdir -p "$gen" "$target/classes" "$cfg/com/android/tools"
res_args=() packages=()
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
  dest=$target/classes
  test_only=
  case $(basename "$aar") in androidx.test*) dest=$cfg test_only=1 ;; esac
  if [ -f "$aar/classes.jar" ]; then (cd "$dest" && jar xf "$aar/classes.jar"); fi
  if [ -z "$test_only" ] && [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
# The app's shipped database: built from src/main/db/hrms.sql into the assets aapt packs.
mkdir -p "$target/assets"
rm -f "$target/assets/hrms.sqlite"
python3 -c 'import sqlite3, sys; db = sqlite3.connect(sys.argv[2]); db.executescript(open(sys.argv[1]).read()); db.close()' \
  "$base/src/main/db/hrms.sql" "$target/assets/hrms.sqlite"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$target/assets" -I "$framework" --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"
cat > "$cfg/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.alvanix.hrms
PROPS
