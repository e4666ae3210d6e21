#!/usr/bin/env bash
# Prepares the Android side of the Maven build: unpacks the AARs' classes onto the class paths,
# links the app's and the libraries' resources with Debian's aapt into R classes and a resource
# apk, and writes the config that Robolectric reads. Arg: the build dir.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1
classes=$out/classes; tclasses=$out/test-classes
mkdir -p "$classes" "$tclasses" "$out/aar"

unpack() { # aar list, classes dir
  local list=$1 dest=$2
  [ -s "$list" ] || return 0
  tr ':' '\n' < "$list" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$out/aar/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      for f in "$dir"/res/values*/*.xml; do
        [ -f "$f" ] || continue
        sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
               -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
               -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' "$f"
      done
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|="@id/|="@+id/|g' {} + 2>/dev/null || true
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -x 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true
      # Each AAR's kotlin_module keeps a name of its own, so none hides another's functions.
      if unzip -l "$jar" 'META-INF/*.kotlin_module' >/dev/null 2>&1; then
        tmp=$(mktemp -d); unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$tmp" || true
        mkdir -p "$dest/META-INF"
        for m in "$tmp"/META-INF/*.kotlin_module; do cp "$m" "$dest/META-INF/$name-$(basename "$m")"; done
        rm -rf "$tmp"
      fi
    done
    echo "$dir"
  done
}
main_dirs=$(unpack "$out/aars-main.txt" "$classes")
# SmartRefreshLayout 2.x and ARouter are published against the old support library: jetify them.
java -cp "$out/jetifier/*" "$top/tools/Jetify.java" "$classes/com/scwang/smart" "$classes/com/alibaba/android/arouter"
unpack "$out/aars-test.txt" "$tclasses" > /dev/null

# One aapt run: the app's R packages and every library package that has resources.
res_args=(); pkgs=()
for d in $main_dirs; do
  [ -d "$d/res" ] || continue
  res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
pkgs+=(com.draneria.jbzy.pharmacist.home com.draneria.jbzy.pharmacist.login com.draneria.jbzy.pharmacist.message
       com.draneria.jbzy.pharmacist.mine com.draneria.jbzy.pharmacist.article com.draneria.base com.draneria.mvp)
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
# R's ids are constants that the compiled classes inline: the app's classes are built afresh with R.
rm -rf "$classes/com/draneria"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
find "$out/generated-sources/r" -name R.java > "$out/r-files.txt"
javac -nowarn --release 17 -encoding UTF-8 -d "$classes" @"$out/r-files.txt"

mkdir -p "$tclasses/com/android/tools"
cat > "$tclasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.draneria.jbzy.pharmacist
PROPS
