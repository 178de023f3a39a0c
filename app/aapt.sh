#!/usr/bin/env bash
# Makes every R class and the resources apk with Debian's aapt, from src/main/res and each AAR's res/
# (unpacked by the aars module). One link gives the app's R, the same R under the other names the code
# imports, and each AAR's R, all with the same ids.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
out=$app/target
res=()
pkgs=(pro.elrevio.fumiad cn.mahua.av jaygoo.library.m3u8downloader com.ranrankankan.app)
for aar in "$root"/aars/target/aar/*/; do
  if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.apk" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
