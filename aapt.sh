#!/bin/bash
# Unpacks each AAR that Maven copied to target/aar (its classes into target/classes), then makes R
# for the app, for com.tuya.smart.activator.ui.body and for each AAR's package from src/main/res and
# the AARs' res, and target/resources.ap_, the resource package that Robolectric loads.
set -e
t=target
res=(-S src/main/res)
packages=com.tuya.smart.activator.ui.body
for aar in $t/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d $t/classes || true; fi
    if [ -d "$dir/res" ]; then
        # aapt v1 takes no <id name="x"/> tag
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$packages"
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
