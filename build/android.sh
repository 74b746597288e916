#!/usr/bin/env bash
# Unpacks the AARs and the apklib that maven-dependency-plugin copied to target/aar, puts their classes
# on the class path (target/classes; androidx.test into target/test-libs, which surefire adds), and links
# the app's res with every library's res by Debian's aapt into R.java (one R for each package) and
# resources.ap_.
set -euo pipefail
target=$1
aars=$target/aar
fw=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$target/generated-sources/apklib"

res_args=()
packages=(com.solrelia.rxmvpandroid.core com.facebook android.support.design com.roughike.bottombar)
for lib in "$aars"/*.aar "$aars"/*.apklib; do
  [ -e "$lib" ] || continue
  name=$(basename "$lib"); out=$aars/x/${name%.*}
  [ -d "$out" ] || { mkdir -p "$out" && unzip -q -o "$lib" -d "$out"; }
  case $name in androidx.test.*) dest=$target/test-libs ;; *) dest=$target/classes ;; esac
  # a stamp per library in its destination, which mvn may have emptied since
  if [ -f "$out/classes.jar" ] && [ ! -f "$dest/.aar/$name" ]; then
    unzip -q -o "$out/classes.jar" -d "$dest" -x "META-INF/*" || [ $? -eq 11 ]
    mkdir -p "$dest/.aar" && touch "$dest/.aar/$name"
  fi
  if [ ! -d "$target/generated-sources/apklib/com/viewpagerindicator" ]; then
    if [[ $name == *.apklib ]]; then
      mkdir -p "$target/generated-sources/apklib/com/viewpagerindicator"
      cp "$out"/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java "$target/generated-sources/apklib/com/viewpagerindicator/"
    fi
  fi
  [[ $name == androidx.test.* ]] && continue
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then res_args+=(-S "$out/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.mitavik.mobile.lingvolive | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  -I "$fw" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.mitavik.mobile.lingvolive
PROPS
