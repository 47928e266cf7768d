#!/usr/bin/env bash
# Android build steps Maven lacks: unpack the AARs onto the class paths and let Debian's aapt make R and the
# resource apk that Robolectric loads. Run by maven-antrun-plugin in generate-sources; argument: the project folder.
set -euo pipefail
base=$1
t=$base/target
mkdir -p "$t/aarx" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # aar, folder its classes go to
    local aar=$1 out=$2 d
    d=$t/aarx/$(basename "$aar" .aar)
    [ -d "$d" ] && return 0
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'
    done
    # aapt v1 reads what aapt2 wrote once three things are said its way.
    [ -d "$d/res" ] && python3 - "$d/res" <<'PY'
import os, re, sys
for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        s = open(p, encoding='utf-8').read()
        n = s
        if '/values' in root:
            n = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', n)
            n = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', n)
            n = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', n)
            n = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', n)
        else:
            n = n.replace('"@id/', '"@+id/')
        if n != s:
            open(p, 'w', encoding='utf-8').write(n)
PY
    return 0
}

for aar in "$t"/aar/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aar-test/*.aar; do
    [ -f "$t/aar/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done

apk=$t/resources.ap_
if [ ! -f "$apk" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" -newer "$apk" 2>/dev/null | head -1)" ]; then
    args=() packages=()
    for d in "$t"/aarx/*/; do
        [ -d "$d/res" ] || continue
        [ -f "$t/aar/$(basename "$d").aar" ] || continue
        # The pre-androidx support AARs (named by JiaoZiVideoPlayer's classes) clash with androidx attrs: classes only.
        grep -qE 'package="android\.(support|arch)\.' "$d/AndroidManifest.xml" && continue
        args+=(-S "$d/res")
        if [ -s "$d/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
        fi
    done
    assets=()
    [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
    res=()
    [ -d "$base/src/main/res" ] && res=(-S "$base/src/main/res")
    rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
    aapt package -f -m --auto-add-overlay --no-version-vectors \
        --extra-packages "$(IFS=:; echo "${packages[*]}")" \
        -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
        "${res[@]}" "${args[@]}" "${assets[@]}" -J "$t/generated-sources/r" -F "$apk.tmp"
    mv "$apk.tmp" "$apk"
fi

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=br.com.brisarix.tim.saude
PROPS
