#!/usr/bin/env bash
# Unpacks the AAR dependencies, compiles the resources with aapt into R classes and a resource
# package, and writes the configuration Robolectric reads. Called by the pom (generate-sources).
set -euo pipefail
target=$(cd "$1" && pwd)
base=$(cd "$target/.." && pwd)
aars="$target/aar"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=(com.sybelia.simplegamelibrary com.github.gzuliyujiang.wheelpicker)
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then
      (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

# Test-only AARs (Robolectric's androidx.test) give their classes to the test classpath.
mkdir -p "$target/test-classes"
for aar in "$target"/test-aar/*.aar; do
  if [ ! -f "$aars/$(basename "$aar")" ] && [ ! -d "${aar%.aar}" ]; then
    mkdir -p "${aar%.aar}"
    (cd "${aar%.aar}" && jar xf "$aar" classes.jar)
    (cd "$target/test-classes" && jar xf "${aar%.aar}/classes.jar" && rm -rf META-INF)
  fi
done

asset_args=()
if [ -d "$base/src/main/assets" ]; then
  asset_args=(-A "$base/src/main/assets")
fi

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.pelsarix.takemedicinetoremind
PROPS
