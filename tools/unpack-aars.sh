#!/usr/bin/env bash
# Unpacks the Android libraries copied to <target>/lib-files: each AAR to <target>/aar/<name>/ (res, manifest, R.txt),
# and every class (AAR classes.jar, its libs/*.jar, plain jars) into <target>/classes, so the module's jar holds them all.
set -euo pipefail
t="$1"
rm -rf "$t/aar"; mkdir -p "$t/aar" "$t/classes"
for f in "$t"/lib-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -q -o "$f" -d "$t/aar/$n"
  [ -f "$t/aar/$n/classes.jar" ] && unzip -q -o "$t/aar/$n/classes.jar" -d "$t/classes"
  for j in "$t/aar/$n"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
done
for f in "$t"/lib-files/*.jar; do unzip -q -o "$f" -d "$t/classes"; done
# The app keeps its own androidx.cardview.R (src/main/java/androidx/cardview/R.java).
rm -f "$t"/classes/androidx/cardview/R.class "$t"/classes/androidx/cardview/R\$*.class
