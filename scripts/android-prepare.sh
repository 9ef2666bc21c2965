#!/usr/bin/env bash
# Does for this Maven build what Android's own build would: copies the sources that are built
# (src/main/java less the files and folders named in $1, the pom's list of those not yet built),
# unpacks the AAR libraries (their classes into target/classes), makes and compiles R and the resource APK
# with Debian's aapt, and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/src-main $T/generated-sources/r
mkdir -p $T/src-main $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
cp -r src/main/java/. $T/src-main/
for f in $1; do rm -rf "${T:?}/src-main/$f"; done

res_args=()
pkgs=()
for aar in $T/aars/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $T/classes; fi
        # aapt v1 rejects <id name="x"/> in a library's values.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*values*' -name '*.xml' \
                -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
            # Nor a format given again to a framework attribute in a styleable (constraintlayout 2).
            find "$dir/res" -path '*values*' -name '*.xml' \
                -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' {} +
            # Nor a layout that names an id before declaring it (Material's timepicker).
            find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -nowarn -d $T/classes $(find $T/generated-sources/r -name '*.java')

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.drabelor.mgrsutmmappro
EOF
