#!/usr/bin/env bash
# Build step run by Maven before compiling: Maven puts no AAR on a class path, so each AAR's
# classes.jar is unpacked into the class folders, and Debian's aapt builds R and the resource apk
# (resources, manifest and assets) that Robolectric reads through test_config.properties.
set -euo pipefail
t=target
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar/$(basename "$aar" .aar)
  unzip -qqo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" || true
  dest=$t/classes
  case $name in androidx.test.*) dest=$t/test-classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d $dest -x 'META-INF/*' || true
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  # androidx resources clash with the support library's attrs; their packages still get an R
  case $name in com.android.support.*) [ -d "$dir/res" ] && res+=(-S "$dir/res") ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
END
