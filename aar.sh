#!/bin/bash
# 1. unzips every AAR that maven-dependency-plugin copied to target/aar-files/{main,test},
# 2. extracts each AAR's classes.jar and libs/*.jar into target/classes (main: on the compile
#    and the test class path) or target/test-classes (test-scoped AARs: test class path only),
# 3. links app + library resources with Debian's aapt into target/aapt/resources.ap_ and
#    writes R.java for the app and every library package into target/generated-sources/r.
# usage: aar.sh BASEDIR BUILDDIR
set -euo pipefail
base=$1; build=$2
aars=$build/aars; out=$build/aapt; gen=$build/generated-sources/r
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$aars"; mkdir -p "$aars"
for scope in main test; do
  classes=$build/classes; [ $scope = test ] && classes=$build/test-classes
  svc=$build/aar-services/$scope; rm -rf "$svc"; mkdir -p "$classes" "$svc"
  for f in "$build/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d="$aars/$(basename "$f" .aar)"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$classes"
      # META-INF/services files: concatenate, so two AARs registering one interface both survive
      for s in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
        mkdir -p "$svc/META-INF/services"; unzip -p "$j" "$s" >> "$svc/$s"; echo >> "$svc/$s"
      done
    done
  done
  if [ -d "$svc/META-INF" ]; then cp -r "$svc/META-INF/." "$classes/META-INF/"; fi
done
rm -rf "$out" "$gen"; mkdir -p "$out/libres" "$out/assets" "$gen"
resargs=(); [ -d "$base/src/main/res" ] && resargs+=(-S "$base/src/main/res")   # app res first: it wins
pkgs=()
for d in "$aars"/*/; do
  name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$out/libres/$name"
    resargs+=(-S "$out/libres/$name")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$out/assets/"
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/assets/"
if [ ! -f "$base/src/main/AndroidManifest.xml" ]; then echo "aar.sh: no AndroidManifest.xml, skipping aapt"; exit 0; fi
# --- workarounds for attributes newer than the API 29 framework-res.apk -----------------------
# android: attributes that framework-res.apk (API 29) lacks, e.g. android:lStar (API 31) in
# androidx.core's ColorStateListItem: drop those <attr>/<item> lines from library values.
aapt dump resources "$framework" 2>/dev/null | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' \
  | sort -u > "$out/framework-attrs.txt"
find "$out/libres" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  BEGIN { local $/ = "\n"; open F, "<", "'"$out"'/framework-attrs.txt"; chomp(my @a = <F>); %ok = map { $_ => 1 } @a; }
  s{[ \t]*<attr name="android:(\w+)"[^>]*?/>[ \t]*\n?}{ $ok{$1} ? $& : "" }ge;
  s{[ \t]*<item name="android:(\w+)"[^>]*>.*?</item>[ \t]*\n?}{ $ok{$1} ? $& : "" }gse;'
# <id name="x"/> (an aapt2 form) -> <item type="id" name="x"/>
find "$out/libres" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
# ----------------------------------------------------------------------------------------------
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${resargs[@]}" -A "$out/assets" \
  -I "$framework" --extra-packages "$extra" \
  -F "$out/resources.ap_" -J "$gen"
# the app's own R class is the checked-in src/main/java/io/github/elretro/brabenex/R.java
rm -f "$gen/io/github/elretro/brabenex/R.java"
echo "aapt: $(ls "$out/libres" | wc -l) library res dirs, R for $(echo "$extra" | tr ':' '\n' | wc -l) extra packages"
