#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar-files, jetifies those still built on the old support library, puts their classes
# on the class path, and runs Debian's aapt to make R.java and the binary resources that
# Robolectric loads.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
extra_packages="$1"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_dirs=()
for scope in main test; do
    dest="$target/classes"; [ "$scope" = test ] && dest="$target/test-classes"
    for aar in "$target/aar-files/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        name="$(basename "$aar" .aar)"
        dir="$target/aars/$name"
        unzip -q -o "$aar" -d "$dir"
        # Support-library AARs are rewritten to androidx, as an Android build's Jetifier does.
        if [ -f "$dir/classes.jar" ] && [ "$(unzip -l "$dir/classes.jar" | grep -c ' androidx/' || true)" = 0 ] && \
           [ "$(unzip -p "$dir/classes.jar" | grep -ac 'android/support/' || true)" != 0 ]; then
            java -cp "$target/jetifier-lib/*" "$base/tools/Jetify.java" "$dir/classes.jar" "$dir/classes-jetified.jar"
            mv "$dir/classes-jetified.jar" "$dir/classes.jar"
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]
            fi
        done
        if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt v1 does not know aapt2's <id name="x"/> form.
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
            res_dirs+=("-S" "$dir/res")
            pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
            [ -n "$pkg" ] && extra_packages="$extra_packages:$pkg"
        fi
    done
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    -S "$base/src/main/res" "${res_dirs[@]}" \
    --extra-packages "$extra_packages" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.qualevio.evidence.app
PROPS
