#!/bin/sh
# Compiles R.java and packs src/main/res with aapt under the ids that R.java gives, then checks them.
set -e
cd "$(dirname "$0")"
J=src/main/java/com/norvafen/underthesea/R.java
# "type name id", a line for each field of an R.java
ids() { sed 's/final //; s/ *= */ = /' "$1" | awk '/ class /{t=$4} / int /{sub(";", "", $6); print t, $4, $6}' | sort; }
rm -rf target && mkdir -p target/classes target/res/values
javac -d target/classes $J
ids $J > target/expected
{
  echo '<resources>'
  awk '{n = $2; if ($1 == "style") gsub("_", ".", n); printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, n, $3}' target/expected
  echo '</resources>'
} > target/res/values/public.xml
aapt package -f -m -J target -M src/main/AndroidManifest.xml -S src/main/res -S target/res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
ids target/com/norvafen/underthesea/R.java | diff target/expected -
echo "$(wc -l < target/expected) ids matched R.java"
