#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Makes the Android bits Maven cannot:
#  - unpacks each AAR (copied by maven-dependency-plugin into target/aar-files) and puts its
#    classes.jar + libs/*.jar contents into target/classes (so javac and surefire see them);
#  - test-only AARs (androidx.test:monitor, ...) go into target/test-classes;
#  - relocates Glide 3.7.0 android.support.v4.app -> androidx.fragment.app (what Jetifier did);
#  - builds target/assets (src/main/assets + the prebuilt SQLite db from src/main/sql);
#  - runs Debian's aapt (v1) once: R.java for the app and every AAR package, and the
#    resources APK (target/resources.ap_) that Robolectric loads in binary resource mode.
set -euo pipefail
# unzip exits 1 on warnings such as an empty classes.jar (resource-only AARs): accept that
unz() { unzip -qo "$@" || [ $? -eq 1 ]; }
base=$1
target=$2
fw=/usr/share/android-framework-res/framework-res.apk
classes=$target/classes
test_classes=$target/test-classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$test_classes"
rm -rf "$target/aar" "$target/aar-test" "$gen" "$target/assets"
mkdir -p "$target/aar" "$target/aar-test" "$gen"

res_args=(-S "$base/src/main/res")
pkgs=()
for f in $(ls "$target"/aar-files/*.aar | sort); do
  d=$target/aar/$(basename "$f" .aar)
  unz "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unz "$d/classes.jar" -d "$classes"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unz "$j" -d "$classes"; fi
  done
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done

for f in "$target"/aar-test-files/*.aar; do
  [ -f "$f" ] || continue
  d=$target/aar-test/$(basename "$f" .aar)
  unz "$f" classes.jar -d "$d"
  unz "$d/classes.jar" -d "$test_classes"
done

echo 'rule android.support.v4.app.** androidx.fragment.app.@1' > "$target/glide-jetify.rules"
java -jar "$target/tools/jarjar.jar" process "$target/glide-jetify.rules" \
  "$target/tools/glide.jar" "$target/glide-jetified.jar"
unz "$target/glide-jetified.jar" -d "$classes"

cp -r "$base/src/main/assets" "$target/assets"
for f in "$base"/src/main/sql/*.sql; do
  sqlite3 "$target/assets/$(basename "$f" .sql).db" < "$f"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$target/assets" \
  -I "$fw" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
