#!/usr/bin/env bash
# Called by pom.xml before compiling: Maven puts no AAR on a class path, so each AAR that
# copy-dependencies left in target/aar-main (the app's) or target/aar-test (Robolectric's) is
# unpacked and its classes.jar extracted into target/classes or target/test-classes. Then aapt
# generates R for the app and for each of the app's AARs, and packs all their resources into
# target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
res=(-S src/main/res)
packages=()
for kind in main test; do
  classes=$root/target/classes
  [ "$kind" = test ] && classes=$root/target/test-classes
  mkdir -p "$classes"
  for aar in target/aar-$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=$root/${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$root/$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar"); fi
    if [ "$kind" = main ]; then
      if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
