#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies has put every AAR
# into target/aar. Needs: apt-get install aapt android-framework-res unzip (perl, javac: already there).
#  1. unpacks each AAR; its classes.jar (+ libs/*.jar) is unzipped into target/classes, so javac and surefire see it;
#  2. rewrites the few aapt2-only constructs in AAR resources that Debian's aapt (v1, Android 10) rejects;
#  3. src/main/res/values/public.xml pins every resource that a given R class names to that R's number;
#  4. runs aapt once over app + AAR resources -> target/app-res.apk (Robolectric's binary resources)
#     and R.java for every library package and for the payment packages whose R is missing; the given R
#     classes (com.allatia and four com.adyen.checkout packages) are never regenerated;
#  5. compiles the library R classes into target/classes.
set -euo pipefail
cd "$(dirname "$0")"
T=target
X=$T/aar-x                        # unpacked AARs
GEN=$T/generated-sources/aapt-r   # aapt's R.java output
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Android 10 (API 29)
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" $T/classes

res=(-S src/main/res)   # first -S wins on conflicts: the app overrides libraries
# the payment packages whose R class is missing from the sources
pkgs=(com.adyen.checkout.cashapppay com.adyen.checkout.dropin com.adyen.checkout.issuerlist com.adyen.checkout.sepa com.adyen.checkout.ui.core)
for aar in $T/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -q "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then
    # Drop -v3x folders that need a framework newer than API 29 (material: color-v31, values-v31, values-v34).
    for v in "$d"/res/*-v3[0-9]; do
      if grep -qrE 'android:lStar|@android:color/system_' "$v" 2>/dev/null; then rm -rf "$v"; fi
    done
    if [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  fi
  # Every AAR with a non-empty R.txt reads its own R class (e.g. androidx.appcompat.R) at runtime.
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

# aapt2-only syntax in AAR resources -> aapt v1 syntax:
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format=".." name="android:x"/>    -> <attr name="android:x"/>  (v1: "Attribute ... has already been defined")
#  <attr name="android:lStar"/> (API 31)   -> <attr name="android_lStar" format="float"/>: the R field keeps its
#                                             name (ColorStateListItem_android_lStar), which androidx.core reads
#  <dimen name="d">30%</dimen>             -> <item name="d" type="dimen">30%</item>  (v1: "Fraction types not allowed")
#  <macro name="m">v</macro>, @macro/m     -> v inlined, macro removed  (material >= 1.8)
#  "@id/x" in layouts and other xml        -> "@+id/x"  (v1 rejects references to ids declared later in the file)
perl -0777 -i -ne '
  BEGIN { for my $f (glob("'"$X"'/*/res/values*/*.xml")) { open my $h, "<", $f or next; local $/; my $s = <$h>;
          $m{$1} = $2 while $s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g } }
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)}{$1$2}g;
  s{(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
  s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
  s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
  s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
  1 while s{\@macro/(\w+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $ARGV\n"}ge;
  s{"\@id/}{"\@+id/}g unless $ARGV =~ m{/res/values};
  print' $(grep -rlE '<id |<macro |format="[^"]*" name="android:|name="android:[^"]*" format=|@macro/|"@id/|%</dimen>|android:lStar' "$X"/*/res)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $GEN -F $T/app-res.apk

rm -rf $GEN/com/allatia   # aapt always writes the manifest package's R: drop it, R.java is given
javac -nowarn -d $T/classes $(find $GEN -name R.java)
