#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied (target/aar-files) into target/aar/<name>,
# and its classes.jar into target/classes (test-only AARs into target/test-aar-classes, on the tests' class path).
set -euo pipefail
t=$1
for f in "$t"/aar-files/all/*.aar; do
  n=$(basename "$f" .aar)
  d="$t/aar/$n"
  if [ -f "$t/aar-files/main/$n.aar" ]; then dest="$t/classes"; else dest="$t/test-aar-classes"; fi
  [ -d "$d" ] || { mkdir -p "$d"; (cd "$d" && jar xf "$f"); }
  mkdir -p "$dest"
  if [ -f "$d/classes.jar" ] && [ ! -f "$dest/.aar-$n" ]; then
    (cd "$dest" && jar xf "$d/classes.jar" && rm -rf META-INF)
    touch "$dest/.aar-$n"
  fi
done
