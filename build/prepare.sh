#!/usr/bin/env bash
# Called by the Maven build (antrun, generate-sources) with the build directory.
# 1. Unpacks each AAR that maven-dependency-plugin copied: its classes.jar (and libs/*.jar) into
#    classes/ (androidx.test's into test-classes/), its res/ kept for aapt, with the three rewrites
#    that aapt v1 needs on aapt2-era resources.
# 2. Runs aapt over src/main/res and the AARs' res/: R.java for the app and every R package the code
#    imports, and the resource apk.
# 3. Writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
# 4. Builds the native libraries' stand-ins (stubs/native) into native/ for the JVM's library path.
set -euo pipefail
B=$1
top=$(cd "$(dirname "$0")/.." && pwd)
cd "$top"
mkdir -p "$B/aar" "$B/classes" "$B/test-classes" "$B/generated-sources/r"

for f in "$B"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  d="$B/aar/$name"
  [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  out="$B/classes"
  case "$name" in androidx.test.*) out="$B/test-classes" ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then
      unzip -q -o "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
      # Kotlin finds the libraries' extension functions through their module files
      unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true
    fi
  done
  if [ -d "$d/res" ]; then
    # a) aapt2 shorthand <id name="x"/>  ->  <item type="id" name="x"/>
    grep -rlE '<id ' "$d"/res/values*/ 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
    # b) format= on android: attrs inside declare-styleable (aapt v1 takes it for a redefinition)
    grep -rlE 'format="[^"]*" name="android:' "$d"/res/values*/ 2>/dev/null | xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' || true
    grep -rlE 'name="android:[^"]+" format=' "$d"/res/values*/ 2>/dev/null | xargs -r sed -i -E 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' || true
    # c) forward "@id/x" references in layouts, xml and menus -> "@+id/x"
    grep -rlE '"@id/' "$d"/res/layout* "$d"/res/xml* "$d"/res/menu* 2>/dev/null | xargs -r sed -i -E 's#"@id/#"@+id/#g' || true
  fi
  touch "$d/.unpacked"
done

# res dirs and packages of the AARs (androidx.test only serves the tests)
res_args=(-S src/main/res)
pkgs=com.torbedor.read.common:com.torbedor.read.storyaholic:com.torbedor.iReader.search:com.wh.stat:com.facebook:com.ironsource.sdk.mediation
for d in "$B"/aar/*/; do
  case "$(basename "$d")" in androidx.test.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

gen="$B/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$B/resources.apk" 2>&1 | grep -v -e 'nothing matches overlay file' -e '^    (skipping' >&2 || true
[ -f "$gen/com/torbedor/read/R.java" ] || { echo "aapt failed" >&2; exit 1; }

mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.apk
android_custom_package=com.torbedor.read
EOF

# the native libraries the code loads, as stand-ins built for this machine
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$B/native"
for c in "$top"/stubs/native/*.c; do
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$B/native/lib$(basename "$c" .c).so" "$c"
done
