#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs
# to $TARGET/aar/{main,test}/<artifactId>.aar.
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) go into target/classes (main) or target/test-classes (test)
#  2. aapt: app res + every AAR's res -> R.java for my.goodnovel.app and for each AAR package that has res
#     (same ids), and target/robolectric/resources.ap_ (binary manifest + resources.arsc) for Robolectric.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
SKIP_R_PACKAGES=" androidx.lifecycle.runtime "   # R$id for it is committed source (view_tree_lifecycle_owner)

unjar() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

for scope in main test; do
  dest="$TARGET/classes"; if [ "$scope" = test ]; then dest="$TARGET/test-classes"; fi
  for f in "$TARGET/aar/$scope"/*.aar; do
    if [ ! -f "$f" ]; then continue; fi
    d="${f%.aar}"; rm -rf "$d"; unjar "$f" "$d"
    if [ -d "$d/res" ]; then   # aapt2 wrote <id name="x"/>; aapt v1 only reads <item type="id" name="x"/>
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unjar "$j" "$dest"; fi; done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
done

res_args=(-S "$BASEDIR/src/main/res")   # first -S wins over the later ones (overlays)
pkgs=()
for d in "$TARGET/aar/main"/*/; do
  d="${d%/}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    case "$SKIP_R_PACKAGES" in *" $pkg "*) ;; *) pkgs+=("$pkg") ;; esac
  fi
done

gen="$TARGET/generated-sources/aapt"
rm -rf "$gen"; mkdir -p "$gen" "$TARGET/robolectric"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" "${res_args[@]}" \
  -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$TARGET/robolectric/resources.ap_"
echo "aapt: R for my.goodnovel.app + ${#pkgs[@]} library packages (${pkgs[*]})"
