#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin from pom.xml):
#   sources    mirror src/main/java into target/included-src and src/test/java into target/included-test-src,
#              leaving out the files named in left-out.txt (test files by their path from the project's root)
#   aars DIR   unpack every AAR in target/DIR (main: aar-files, test: test-aar-files) into target/aars/<name>/
#              and its classes into target/classes (or target/test-classes for test AARs)
#   resources  run Debian's aapt over src/main/res and the AARs' res: R for com.innovate.KoreaSocial,
#              target/R.txt, target/resources.ap_, and an R class for each library with resources
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

sources() {
  local list=$T/left-out.list
  { grep -v '^\s*#' "${LEFT_OUT:-left-out.txt}" || true; } | awk 'NF {print $1}' | sort -u > "$list"
  mirror src/main/java $T/included-src
  mirror src/test/java $T/included-test-src src/test/java/
  # classes compiled earlier from the project's sources go, so that a file now left out can't be stood in for by
  # its old class (the AARs' classes share target/classes)
  for dir in src/main/java stubs/src/main/java stubs/server/src/main/java; do forget "$dir" $T/classes; done
  forget src/test/java $T/test-classes
}

# forget DIR CLASSES: delete from CLASSES the classes (and inner and Kotlin file classes) of DIR's source files
forget() {
  [ -d "$1" ] && [ -d "$2" ] || return 0
  (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \)) | sed -E 's#^\./##; s#\.(java|kt)$##' \
    | while IFS= read -r f; do rm -f "$2/$f.class" "$2/$f"\$*.class "$2/${f}Kt.class" "$2/${f}Kt"\$*.class; done
}

# mirror DIR OUT [PREFIX]: copy DIR's sources to OUT, less those that left-out.txt names (as PREFIX + path in DIR)
mirror() {
  local dir=$1 out=$2 prefix=${3:-} list=$T/left-out.list
  rm -rf "$out" && mkdir -p "$out"
  [ -d "$dir" ] || return 0
  (cd "$dir" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed "s|^\./|$prefix|" | sort) \
    | comm -23 - "$list" | while IFS= read -r f; do
        f=${f#"$prefix"}; mkdir -p "$out/$(dirname "$f")" && cp -p "$dir/$f" "$out/$f"
      done
  local missing; missing=$(while IFS= read -r f; do
      case "$f" in src/test/java/*) [ -n "$prefix" ] && [ ! -e "$f" ] && echo "$f" ;; *) [ -z "$prefix" ] && [ ! -e "$dir/$f" ] && echo "$f" ;; esac
    done < "$list"; true)
  if [ -n "$missing" ]; then echo "left-out.txt names files that do not exist:"; echo "$missing"; exit 1; fi
}

# aapt v1 (API 29) does not read some aapt2-only syntax; rewrite it without changing its meaning.
fix_res() {
  local res=$1
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]*)"\s*/>|<attr name="\1"/>|g' \
    -e 's|<attr name="(android:[^"]*)" format="[^"]*"\s*/>|<attr name="\1"/>|g'
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's|"@id/|"@+id/|g'
}

aars() {
  local from=$T/$1 classes=$T/classes
  [ "$1" = test-aar-files ] && classes=$T/test-classes
  mkdir -p "$classes" $T/aars
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar); local dir=$T/aars/$name
    if [ ! -e "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      [ -d "$dir/res" ] && fix_res "$dir/res"
      touch "$dir/.unpacked"
    fi
    if [ ! -e "$classes/.aar-$name" ]; then
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] || continue
        unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]  # 11: an exclusion matched nothing
      done
      touch "$classes/.aar-$name"
    fi
  done
}

resources() {
  local gen=$T/generated-sources/r tmp=$T/r-tmp
  rm -rf "$tmp" && mkdir -p "$tmp" "$gen"
  local args=(-S src/main/res)
  local libs=()
  for dir in $(ls -d $T/aars/*/ | sort); do
    dir=${dir%/}
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && libs+=("$dir")
  done
  aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${args[@]}" --extra-packages com.mingle.global:com.mingle.sticker \
    -J "$tmp" --output-text-symbols "$tmp" -F $T/resources.ap_ 2>&1 | { grep -v 'nothing matches overlay file' || true; }
  cp "$tmp/R.txt" $T/R.txt
  # one R class per library package, holding the library's own symbols with the merged ids
  local pkgs=$tmp/packages; : > "$pkgs"
  for dir in "${libs[@]}"; do
    local pkg; pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    echo "$pkg $dir/R.txt" >> "$pkgs"
  done
  for pkg in $(awk '{print $1}' "$pkgs" | sort -u); do
    case "$pkg" in com.innovate.KoreaSocial|com.mingle.global|com.mingle.sticker) continue ;; esac
    local out="$tmp/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" -v merged=$T/R.txt '
      BEGIN {
        while ((getline line < merged) > 0) { split(line, f, " "); key = f[2] " " f[3]; v = line; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; kind[key] = f[1] }
      }
      { key = $2 " " $3; if (seen[key]++) next
        if (!(key in val)) { stale++; next }
        types[$2] = 1; n[$2]++; sym[$2, n[$2]] = $3 }
      END {
        print "package " pkg ";\n\npublic final class R {"
        for (t in types) {
          print "  public static final class " t " {"
          for (i = 1; i <= n[t]; i++) { k = t " " sym[t, i]
            if (kind[k] == "int[]") print "    public static final int[] " sym[t, i] " = " val[k] ";"
            else print "    public static final int " sym[t, i] " = " val[k] ";" }
          print "  }"
        }
        print "}"
        if (stale) printf "note: %d stale symbols of %s are not in the merged resources (left out)\n", stale, pkg > "/dev/stderr"
      }' $(awk -v p="$pkg" '$1 == p {print $2}' "$pkgs") > "$out"
  done
  # copy only what changed, so that an unchanged build compiles nothing again
  (cd "$tmp" && find . -name '*.java') | while IFS= read -r f; do
    if ! cmp -s "$tmp/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")" && cp "$tmp/$f" "$gen/$f"; fi
  done
}

case "${1:-}" in
  sources) sources ;;
  aars) aars "$2" ;;
  resources) resources ;;
  *) echo "usage: $0 sources | aars DIR | resources"; exit 2 ;;
esac
