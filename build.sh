# Packages R's resources under R's ids and unpacks monitor for tests; $1: Maven's repository
set -e
r=target/res; g=node_modules/@expo-google-fonts; a=$g/atkinson-hyperlegible; o=node_modules/open-dyslexic/otf
npm ci
mkdir -p target/test-classes; cp -r src/main/res target
awk -F'[ =;]+' 'BEGIN{print "<resources>"} /class [a-z]+ /{t=$6} / int /{n=$5; if(t=="style")gsub(/_/,".",n)
  print "<public type=\""t"\" name=\""n"\" id=\""$6"\"/>"} END{print "</resources>"}' src/main/java/online/dornevo/read/R.java >$r/values/public.xml
for f in $g/inter/*/*.ttf; do cp $f $r/raw/$(echo ${f%.ttf} | tr A-Z/ a-z_ | tr -cd a-z0-9_).ttf; done
for f in $a/{700Bold,400Regular}/*.ttf $o/OpenDyslexic-{Bold,Regular}.otf; do cp $f $r/raw/assets_fonts_$(basename $f | tr A-Z a-z | tr -cd a-z.); done
aapt package -f -M src/main/AndroidManifest.xml -S $r -I $1/org/robolectric/android-all/14-*/*.jar -F target/app.ap_
cd target/test-classes; jar xf $1/androidx/test/monitor/*/*.aar classes.jar; jar xf classes.jar; rm classes.jar
