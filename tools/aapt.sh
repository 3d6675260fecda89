#!/usr/bin/env bash
# Makes R (generated-sources/aapt) and resources.ap_ from the app's res, manifest and assets plus the libraries' res,
# with Debian's aapt against framework-res.apk. Also unpacks the test AARs' classes for Robolectric.
# Args: <src/main dir> <target dir> <android-libs/target/aar> <framework-res.apk>
set -euo pipefail
main="$1"; t="$2"; aars="$3"; fw="$4"
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$fw" ]; then
  echo "aapt or $fw missing: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
rm -rf "$t/aar-res" "$t/generated-sources/aapt"; mkdir -p "$t/aar-res" "$t/generated-sources/aapt"
libs=(); pkgs=()
for d in "$aars"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$t/aar-res/$n"
    # aapt 1 against aapt2-era resources (P6 in the build notes)
    find "$t/aar-res/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[a-z|]+" name="android:([A-Za-z]+)"\/>/<attr name="android:\1"\/>/g' \
      -e 's/<id name="([A-Za-z0-9_]+)"\/>/<item type="id" name="\1"\/>/g' {} +
    find "$t/aar-res/$n" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
    case "$n" in material|appcompat) ;; *) libs+=("$n");; esac
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$p" != "androidx.cardview" ] && pkgs+=("$p")
  fi
done
args=(-S "$main/res")
for n in material appcompat "${libs[@]}"; do [ -d "$t/aar-res/$n" ] && args+=(-S "$t/aar-res/$n"); done
[ -d "$main/assets" ] && args+=(-A "$main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -I "$fw" "${args[@]}" \
  -J "$t/generated-sources/aapt" --extra-packages "$extra" -F "$t/resources.ap_"
# test AARs Robolectric brings
mkdir -p "$t/aar-test-classes"
for f in "$t"/aar-test-files/*.aar; do [ -f "$f" ] || continue
  unzip -q -o -p "$f" classes.jar > "$t/aar-test-classes.tmp.jar" && unzip -q -o "$t/aar-test-classes.tmp.jar" -d "$t/aar-test-classes"
done
rm -f "$t/aar-test-classes.tmp.jar"
