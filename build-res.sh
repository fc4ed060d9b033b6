#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes) and builds the app's resources with Debian's aapt into target/resources.ap_,
# with every resource pinned to its id in src/main/java/com/lanbevo/agro/R.java.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar-x" "$T/res-public" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/res-public/values" "$T/generated-sources/r" "$T/classes"
args=() pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/res/values/values.xml" ] && sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
{
  echo '<resources>'
  awk '/static final class/{t=$5} /public static int/ && t!="navigation"{sub(";","",$6); print "<public type=\"" t "\" name=\"" $4 "\" id=\"" $6 "\"/>"; if (t=="id") print "<item type=\"id\" name=\"" $4 "\"/>"}' src/main/java/com/lanbevo/agro/R.java
  echo '</resources>'
} > "$T/res-public/values/public.xml"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res -S "$T/res-public" "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/resources.ap_" -J "$T/generated-sources/r" --extra-packages "$extra"
rm -f "$T/generated-sources/r/com/lanbevo/agro/R.java"
