#!/usr/bin/env bash
# Run by Maven (generate-sources). The Android libraries (AARs) that maven-dependency-plugin copied to
# target/aar give their classes to target/classes (dagger-android-support's after jetifier maps its
# support-library references to AndroidX); their resources are merged with the app's by Debian's aapt,
# which writes R for the app and every library package, and the resource apk that Robolectric reads
# through com/android/tools/test_config.properties. The test libraries' classes go to target/test-classes.
set -euo pipefail
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" src/main/assets

if [ ! -f "$T/aar/.unpacked" ]; then
    java -cp "$T/jetifier/*" build/Jetify.java "$T/aar/dagger-android-support-2.16.aar" "$T/dagger-android-support-jetified.aar"
    mv "$T/dagger-android-support-jetified.aar" "$T/aar/dagger-android-support-2.16.aar"
    for aar in "$T"/aar/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
        unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
        for lib in "$dir"/libs/*.jar; do
            [ -f "$lib" ] && unzip -q -o "$lib" -d "$T/classes" -x 'META-INF/*'
        done
    done
    for aar in "$T"/aar-test/*.aar; do
        unzip -q -o "$aar" classes.jar -d "${aar%.aar}"
        unzip -q -o "${aar%.aar}/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
    done
    touch "$T/aar/.unpacked"
fi

resources=() packages=()
for dir in "$T"/aar/*/; do
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.apk" --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.apk
android_custom_package=org.galrato.talk
PROPS
