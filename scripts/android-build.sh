#!/usr/bin/env bash
# Android build step that Maven has no plugin for here (run by maven-antrun-plugin in generate-sources):
# unpacks the AndroidX AARs that copy-dependencies put in target/aar, puts their classes in target/classes,
# compiles the app's and the AARs' resources with Debian's aapt into target/resources.ap_ (writing R for the app
# and for each library that uses its own R) and writes the test config that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-unpacked" "$t/generated-sources/aapt"
mkdir -p "$t/aar-unpacked" "$t/classes" "$t/generated-sources/aapt" "$t/generated-test-resources/com/android/tools"

res_args=()
packages=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-unpacked/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$t/classes"
    fi
    if [ -d "$dir/res" ]; then
        # aapt v1 reads ids only in the <item type="id"> form.
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' {} +
        res_args+=(-S "$dir/res")
    fi
    # A library whose R.txt is not empty uses its own R class: aapt writes it under the library's package.
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -rf "$t/classes/META-INF"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -I "$framework" \
    -J "$t/generated-sources/aapt" \
    --custom-package clockWidget \
    --extra-packages "$extra" \
    -F "$t/resources.ap_"

cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=clockWidget
PROPS
