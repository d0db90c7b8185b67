#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks the AARs
# that maven-dependency-plugin copied into target/aars: their classes go to target/classes (main)
# or target/test-classes (test), their resources go with src/main/res through Debian's aapt, which
# writes R for the app and each library package and the resource package Robolectric loads.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=(); P=()
for f in $T/aars/*/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    case "$f" in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    if [ -d "$d/res" ]; then
        # aapt 1 reads no <id name="..."/> shorthand
        v="$d/res/values/values.xml"
        [ ! -f "$v" ] || sed -i 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|' "$v"
        S+=(-S "$d/res")
        P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
    --extra-packages "$(IFS=:; echo "${P[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" \
    > $T/test-classes/com/android/tools/test_config.properties
