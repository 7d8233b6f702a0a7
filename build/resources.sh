#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks every AAR that Maven copied to target/aars, puts
# their classes into target/classes, then has Debian's aapt make R for the app and its libraries, and the resource
# apk that Robolectric loads (target/resources.apk).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/generated-sources/r"
res_args=()
packages=()
for file in "$out"/aars/*.aar; do
    aar="${file%.aar}"
    rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"

    if [ -f "$aar/classes.jar" ]; then
        (cd "$out/classes" && unzip -qo "../../$aar/classes.jar")
    fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        # This aapt does not take <id name="x"/> in values; the item form means the same.
        find "$aar/res" -name '*.xml' -path '*values*' \
            -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
# The Java screens read the contents and the quiz questions from assets, the Kotlin screens the same
# files from res/raw: the assets get copies of the raw files, so that the data is kept once.
rm -rf "$out/assets" && cp -r src/main/assets "$out/assets"
mkdir -p "$out/assets/json/content" "$out/assets/json/quiz"
cp src/main/res/raw/contents.json "$out/assets/json/content/"
cp src/main/res/raw/question_set.json "$out/assets/json/quiz/"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -A "$out/assets" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" \
    -F "$out/resources.apk"
