set -e
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=target/dep
C=node_modules/@capacitor/android/capacitor/src/main
for a in target/dep/*.aar; do
    d=${a%.aar}
    unzip -qo $a -d $d
    unzip -qo $d/classes.jar -d target/classes
    P=$P${P:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
for r in target/dep/*/res $C/res; do
    aapt2 compile --dir $r -o target/dep/$((i += 1)).zip
done
aapt2 compile --dir src/main/res -o target/app.zip
awk '/class/{t=$5} /int/{n=$4; if(t=="style")gsub("_",".",n); printf "com.velvovan.app:%s/%s = 0x%x\n",t,n,$6}' src/main/java/com/velvovan/app/R.java > target/ids
aapt2 link -I target/dep/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $C/assets \
    --stable-ids target/ids --custom-package com.getcapacitor.android --extra-packages $P --java target/gen \
    -o target/res.apk target/dep/*.zip -R target/app.zip --auto-add-overlay
javac -d target/classes -cp "target/classes:target/dep/*" $(find $C/java target/gen -name '*.java')
mvn test
