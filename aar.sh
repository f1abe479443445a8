#!/bin/sh
# Build step run by Maven (exec-maven-plugin, generate-sources). Maven puts no AAR on a class path, so
# this unzips the classes of the AARs that maven-dependency-plugin copied to target/aar (main) and
# target/aar-test (tests) into target/classes and target/test-classes, then makes R for the app and
# for each AAR package with resources, and the resource apk that Robolectric reads, with Debian's aapt.
set -e
cd target
rm -rf aar-x && mkdir aar-x
pkgs=
dirs=
for aar in aar/*.aar aar-test/*.aar; do
  case $aar in aar/*) out=classes ;; *) out=test-classes ;; esac
  x=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
  done
  if [ $out = classes ] && [ -n "$(ls "$x"/res 2>/dev/null)" ]; then
    # Debian's aapt predates aapt2's <id name=".."/> and android:lStar (API 31).
    find "$x"/res -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
    dirs="$dirs -S $x/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x"/AndroidManifest.xml | head -n 1)
    # androidx.lifecycle.runtime.R$id is the project's own (src/main/java).
    if [ "$pkg" != androidx.lifecycle.runtime ]; then pkgs="$pkgs:$pkg"; fi
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $dirs \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J generated-sources/r -F resources.ap_
