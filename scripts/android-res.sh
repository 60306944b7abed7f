#!/usr/bin/env bash
# Does what the Android Gradle plugin would: unpacks the AARs that Maven copied to target/aars (their classes
# into target/classes, androidx.test's into target/test-classes), then runs Debian's aapt over the app's res and
# every AAR's res. aapt writes R.java for each R package (R2 beside it with the same fields) and the resource
# package that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

res_args=()
packages=(com.pribetia.livecenter com.pribetia.askquestions com.pribetia.qacenter com.pribetia.basecomponent
          com.pribetia.commonwidgetlib com.pribetia.studentres com.vincent.filepicker fj.dropdownmenu.lib
          com.kk.taurus.avplayer)
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        out=$T/classes
        case "$name" in androidx.test.*) out=$T/test-classes ;; esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x "META-INF/*" >/dev/null
        done
        touch "$dir/.done"
    fi
    case "$name" in androidx.test.*) continue ;; esac
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done

# The assets the app ships: src/main/assets, plus the web package built from the placeholder pages in stubs/www
# (www/base/student -> student.zip, www/branch/student -> student_branch.zip; their versions in student*.json).
rm -rf $T/assets && mkdir -p $T/assets && cp -r src/main/assets/. $T/assets/
jar cfM $T/assets/student.zip -C stubs/www/base student
jar cfM $T/assets/student_branch.zip -C stubs/www/branch student
assets=(-A $T/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F $T/resources.ap_

# R2 carries R's fields for the library code that binds with ButterKnife.
for r in $(find $T/generated-sources/r -name R.java); do
    sed 's/public final class R {/public final class R2 {/' "$r" > "$(dirname "$r")/R2.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.pribetia.studentmobile
EOF
