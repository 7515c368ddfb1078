#!/bin/bash
# Packages the app's resources with every AAR's res through Debian's aapt, generates R for the
# app, the common library (and its R2 copy for ButterKnife) and each AAR's package, puts each
# AAR's classes on the class path and writes Robolectric's test_config.properties.
set -e
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aar"
rdir="$target/generated-sources/r"
mkdir -p "$target/classes" "$rdir" "$target/test-config/com/android/tools"
framework=/usr/share/android-framework-res/framework-res.apk

res_args=()
packages="com.telvalix.common"
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}/"
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d "$target/classes" > /dev/null 2>&1
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
# SmartRefreshLayout 2.x names the support library: rename to AndroidX (see Jetify.java).
java "$base/build/Jetify.java" "$target/classes/com/scwang"

rm -rf "$rdir"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    --extra-packages "$packages" \
    -J "$rdir" -F "$target/resources.ap_"

sed -e 's/public final class R /public final class R2 /' \
    "$rdir/com/telvalix/common/R.java" > "$rdir/com/telvalix/common/R2.java"

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.telvalix.shrmt
PROPS
