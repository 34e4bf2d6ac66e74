#!/usr/bin/env bash
# Runs from the pom in generate-sources, after maven-dependency-plugin has copied each AAR into
# target/aars/: unpacks each into target/aars/<artifact>/, puts each AAR's classes.jar and libs/*.jar on the class path (main ones
# into target/classes, androidx.test ones into target/test-classes), then has Debian's aapt make R
# for the app and for each AAR package, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

for file in "$out"/aars/*.aar; do
    dir="${file%.aar}"
    [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
done

res_args=() packages=()
for aar in "$out"/aars/*/; do
    [ -f "$aar/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    dest="$out/classes"
    case "$pkg" in androidx.test*) dest="$out/test-classes" ;; esac
    stamp="$dest/.aar-$(basename "$aar")"
    if [ ! -f "$stamp" ]; then
        for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$dest" || [ $? -eq 11 ]; }
        done
        touch "$stamp"
    fi
    [ "$dest" = "$out/classes" ] || continue
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$pkg")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_"

mkdir -p src/main/assets
base=$(pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$out/resources.ap_
android_custom_package=com.ixdelin.lianlianujia
PROPS
