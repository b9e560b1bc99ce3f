#!/usr/bin/env bash
# Links the resources under R.java's ids, then builds and tests the app.
set -euo pipefail
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp
dep() { grep -o "[^:]*$1[^:]*" target/cp; }
awk '/class /{t=$5} / int /{sub(";", "", $6); print "com.pritavo.books10100:" t "/" $4 " = " $6}' \
  src/main/java/com/pritavo/books10100/R.java > target/ids
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/app.apk --manifest src/main/AndroidManifest.xml --stable-ids target/ids \
  -I "$(dep android-all)" target/res.zip
unzip -p "$(dep monitor)" classes.jar | (cd target/test-classes && jar x)
mvn -q test
