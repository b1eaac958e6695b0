#!/bin/bash
# Unpacks the support aars from target/aar, puts their classes in target/classes
# and runs aapt once to make R and target/resources.ap_.
set -e
out=target
mkdir -p $out/classes $out/generated-sources/r
res=()
for aar in $out/aar/*.aar; do
	dir=$out/aar/$(basename $aar .aar)
	rm -rf $dir
	unzip -q -o $aar -d $dir
	unzip -q -o $dir/classes.jar -d $out/classes -x 'META-INF/*'
	if [ -d $dir/res ]; then res+=(-S $dir/res); fi
done
aapt package -f -m --auto-add-overlay \
	--extra-packages android.support.v7.appcompat:android.support.v7.recyclerview \
	-M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J $out/generated-sources/r -F $out/resources.ap_
