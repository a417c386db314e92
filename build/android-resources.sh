#!/usr/bin/env bash
# Does for Maven what the Android build does for a library AAR: unpacks each AAR that Maven copied,
# puts its classes on the class path (test-only AARs on the test class path), links the app's and
# the libraries' resources with aapt into target/resources.ap_ and generates R for every package.
# Usage: android-resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
cd "$target"
mkdir -p classes test-classes/com/android/tools aar generated-sources/r
res=() pkgs=()
for kind in main test; do
    for file in aar-$kind/*.aar; do
        [ -e "$file" ] || continue
        name=$(basename "$file" .aar)
        if [ $kind = test ] && [ -e "aar-main/$name.aar" ]; then continue; fi
        dir=aar/$name
        if [ ! -d "$dir" ]; then
            unzip -q -o "$file" -d "$dir"
            # aapt v1 refuses a few forms that newer tools accept.
            if [ -d "$dir/res" ]; then
                find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
                    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
                    -e 's|<id name="\([^"]*\)"\s*>\s*</id>|<item type="id" name="\1"/>|g' \
                    -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
                    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
                find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
            fi
        fi
        out=classes
        [ $kind = test ] && out=test-classes
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
        done
        rm -rf "$out/META-INF"
        if [ $kind = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" --extra-packages "$extra" \
    -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.caldanor.playwork
EOF
