#!/usr/bin/env bash
# Android build step run by Maven in generate-sources (see pom.xml): unpacks the AARs that Maven
# resolved, puts their classes on the class path, and lets aapt make R and the resources apk that
# Robolectric loads.
set -euo pipefail
target="$1"
root=$(cd "$(dirname "$0")/.." && pwd)
work="$target/aar"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_dirs=()
packages=()
# unpack LIST CLASSES_DIR: each AAR of the list is unzipped once, its jars go into CLASSES_DIR.
unpack() {
    local aar name dir jar
    for aar in $(tr ':' ' ' < "$1"); do
        [ -f "$aar" ] || continue
        # group's last part + file name: two artifacts may share a file name (runtime-1.1.1)
        name=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)
        dir="$work/$name"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
        done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_dirs+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
}

unpack "$target/aar-compile.txt" "$target/classes"
# Test-only AARs (brought by Robolectric) go to the test classes.
tr ':' '\n' < "$target/aar-test.txt" | grep -v -x -F -f <(tr ':' '\n' < "$target/aar-compile.txt") | tr '\n' ':' > "$target/aar-test-only.txt" || true
unpack "$target/aar-test-only.txt" "$target/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res_dirs[@]}" \
    -J "$target/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.belrivio.bookworm
PROPS
