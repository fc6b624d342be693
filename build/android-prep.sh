#!/usr/bin/env bash
# Usage: android-prep.sh <basedir> <targetdir>
# Expects <target>/aar-files/main/*.aar (compile+runtime) and <target>/aar-files/all/*.aar (incl. test)
set -euo pipefail
B=$1; T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
A=$T/aars; mkdir -p "$T/classes" "$T/test-classes"
# unpack the AARs only when their set changed since the last run into this target (or after a clean)
STAMP=$(ls "$T"/aar-files/main "$T"/aar-files/all | md5sum)
if [ "$(cat "$A/.stamp" 2>/dev/null)" != "$STAMP" ] || [ ! -d "$T/classes/androidx" ]; then
rm -rf "$A"; mkdir -p "$A/main" "$A/test"
declare -A MAIN=()
for f in "$T"/aar-files/main/*.aar; do n=$(basename "$f" .aar); MAIN[$n]=1; mkdir -p "$A/main/$n"; (cd "$A/main/$n" && jar xf "$f"); done
for f in "$T"/aar-files/all/*.aar; do n=$(basename "$f" .aar); [ -n "${MAIN[$n]:-}" ] && continue; mkdir -p "$A/test/$n"; (cd "$A/test/$n" && jar xf "$f"); done
# classes.jar + libs/*.jar of main AARs -> target/classes ; of test-only AARs -> target/test-classes
for d in "$A"/main/*/; do for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && jar xf "$j"); done; done
for d in "$A"/test/*/; do [ -d "$d" ] || continue; for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && (cd "$T/test-classes" && jar xf "$j"); done; done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
# androidx.test:monitor 1.8.0 ships a .kotlin_module that Kotlin 1.6/1.7's reader crashes on (InvalidProtocolBufferException)
rm -f "$T"/test-classes/META-INF/*.kotlin_module
echo "$STAMP" > "$A/.stamp"
fi
# resources
# aapt1 has no 'navigation' resource type: stage app res with res/navigation* -> res/xml*, @navigation/ -> @xml/
S=$T/res-staged; rm -rf "$S"; cp -r "$B/src/main/res" "$S"; NAVS=()
for d in "$S"/navigation*; do [ -d "$d" ] || continue; x="$S/xml${d#$S/navigation}"; mkdir -p "$x"
  for f in "$d"/*.xml; do NAVS+=("$(basename "$f" .xml)"); mv "$f" "$x/"; done; rmdir "$d"; done
{ grep -rl '@navigation/' "$S" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
# aapt1 rejects forward references "@id/x" (aapt2 accepts them): use "@+id/x" outside values*
find "$S" -name '*.xml' -not -path "$S/values*" -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
RES=(-S "$S"); PKGS=()
for d in "$A"/main/*/ "$A"/test/*/; do
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "${d}res"); fi
  if [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
mkdir -p "$T/generated-sources/r"
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# give R (app package) a 'navigation' class aliasing the xml ids, so R.navigation.* still compiles
if [ ${#NAVS[@]} -gt 0 ]; then
  APP=$(grep -o 'package="[^"]*"' "$B/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  RJ="$T/generated-sources/r/${APP//.//}/R.java"
  CLS="    public static final class navigation {"; for n in $(printf '%s\n' "${NAVS[@]}" | sort -u); do CLS+=" public static final int $n = xml.$n;"; done; CLS+=" }"
  sed -i '$d' "$RJ"; printf '%s\n}\n' "$CLS" >> "$RJ"   # drop R's final '}', append class, close
fi
# Robolectric finds the app's manifest/resources through this file on the test class path
APP=$(grep -o 'package="[^"]*"' "$B/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP
PROPS
echo "aapt OK: ${#RES[@]} -S args, packages: $EXTRA"
