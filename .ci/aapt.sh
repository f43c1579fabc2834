#!/usr/bin/env bash
# Makes R (the app's package, the extra packages the code imports, and each resource AAR's own
# package) and the resource apk that Robolectric loads, from src/main/res and the AARs' res.
set -euo pipefail
t=$1
framework=$2
cd "$(dirname "$0")/.."
res=() packages=imagelib.imageset:ads.common.ui.res
for f in "$t"/aar-files/main/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    packages+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$packages" \
  -I "$framework" -F "$t/resources.ap_"
