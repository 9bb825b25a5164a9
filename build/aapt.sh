#!/usr/bin/env bash
# Build step run by pom.xml at generate-sources: unpacks the AARs that Maven copied into
# target/aars (and target/test-aars), puts their classes on the class path, and makes R and
# the resource APK with Debian's aapt v1 (shared/BUILD.md). Needs aapt, unzip and framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
if [ ! -f $t/aar-x/.done ]; then
  rm -rf $t/aar-x
  for kind in aars test-aars; do
    dest=$t/classes; [ $kind = test-aars ] && dest=$t/test-classes
    mkdir -p $dest
    for a in $t/$kind/*/*.aar; do
      [ -f "$a" ] || continue
      d=$t/aar-x/$kind/$(basename "$a" .aar); mkdir -p "$d"
      unzip -qo "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $dest -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
      done
    done
  done
  # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute in a styleable
  find $t/aar-x/aars -path '*/res/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e \
    's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:)/<attr $1/g'
  touch $t/aar-x/.done
fi
mkdir -p $t/aar-ids/values $t/generated-sources/r
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  cat $t/aar-x/aars/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
  echo '</resources>'
} > $t/aar-ids/values/ids.xml
res=(-S src/main/res)
pkgs=org.litepal:butterknife:androidx.legacy.preference:androidx.navigation.ui:com.tapjoy.sdk:com.bytedance:com.tradplus.crosspro:com.smaato.sdk.nativead:com.android.newscene:com.mp.md.simple:com.velvovex.cleaner
for d in $t/aar-x/aars/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs="$pkgs:$p"
done
res+=(-S $t/aar-ids)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" "${assets[@]}" \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties
