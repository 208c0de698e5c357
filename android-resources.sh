#!/usr/bin/env bash
# Called by pom.xml with the main and the test AARs, each list joined by ':'. Maven puts no AAR on a
# class path, so their classes are unpacked into target/classes and target/test-classes; Debian's
# aapt then makes R (for the app and every AAR's package) and target/resources.ap_ for Robolectric.
set -euo pipefail
framework=/usr/share/android-framework-res/framework-res.apk
res=() packages=()

unpack() { # aar file, classes folder
    local dir=target/aar/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir" "$2" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ]; then
        # aapt v1 reads no aapt2-style <id name="x"/>.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
}

IFS=: read -ra main_aars <<< "$1"
IFS=: read -ra test_aars <<< "${2:-}"
for aar in "${main_aars[@]}"; do unpack "$aar" target/classes; done
for aar in "${test_aars[@]}"; do unpack "$aar" target/test-classes; done

rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -J target/generated-sources/r -F target/resources.ap_ -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
