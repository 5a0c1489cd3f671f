#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes in target/classes,
# makes R with Debian's aapt from src/main/res and the AARs' res, and compiles R before the Kotlin compile.
set -e
cd target
mkdir -p classes gen
res="" pkgs=""
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.ap_
javac -nowarn -d classes $(find gen -name R.java)
