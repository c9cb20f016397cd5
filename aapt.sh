#!/usr/bin/env bash
# Makes R (and R2 for rrdcommon) and the resource apk from src/main/res and the AARs' resources,
# unpacks the AARs' classes into target/classes, and writes Robolectric's test_config.properties.
set -eu
cd "$(dirname "$0")"
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-config/com/android/tools
res=(-S src/main/res)
pkgs=com.velritia.rrdcommon
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes || true
    # aapt 1 reads neither <id> tags nor an attr named twice in one styleable
    [ -f "$d/res/values/values.xml" ] && python3 - "$d/res/values/values.xml" <<'PY'
import re, sys
p = sys.argv[1]
s = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', open(p).read())
s = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', s)
def dedupe(m):
    seen = set()
    def one(a):
        if a.group(1) in seen: return ''
        seen.add(a.group(1)); return a.group(0)
    return re.sub(r'<attr name="([^"]*)"(?:[^>]*/>|[^>]*>.*?</attr>)', one, m.group(0), flags=re.S)
open(p, 'w').write(re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S))
PY
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
gen=${GEN_DIR:-$t/generated-sources/r}
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$pkgs" -F ${APK:-$t/resources.ap_}
r=$gen/com/velritia/rrdcommon
sed 's/public final class R {/public final class R2 {/' $r/R.java > $r/R2.java
cat > $t/test-config/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.velritia.rrdcustomize
P
