#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for; pom.xml runs this in generate-sources.
# Unpacks every AAR (material-dialogs and materialprogressbar made AndroidX by Jetifier first),
# puts its classes where javac and the tests find them, makes R and the resource APK with Debian's
# aapt from src/main/res and every AAR's res, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target A=$PWD/target/aars FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$A" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

jetify() { # $1 the AAR, $2 the AndroidX copy
  local J=$T/jetifier
  if [ ! -f "$J/cp.txt" ]; then
    mkdir -p "$J"
    cat > "$J/pom.xml" <<'EOF'
<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>jetifier</artifactId><version>1</version>
<dependencies><dependency><groupId>com.android.tools.build.jetifier</groupId><artifactId>jetifier-processor</artifactId><version>1.0.0-beta10</version></dependency></dependencies></project>
EOF
    cat > "$J/Jetify.java" <<'EOF'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;
public class Jetify {
    public static void main(String[] a) {
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
                .transform2(Set.of(new FileMapping(new File(a[0]), new File(a[1]))), true, false);
    }
}
EOF
    mvn -q -B -f "$J/pom.xml" dependency:build-classpath -Dmdep.outputFile="$J/cp.txt"
  fi
  java -cp "$(cat "$J/cp.txt")" "$J/Jetify.java" "$1" "$2"
}

unpack() { # $1 the AAR, $2 where its classes go; prints the folder it was unpacked in
  local dir=$A/$(basename "$1" .aar) aar=$1
  if [ ! -d "$dir" ]; then
    case "$aar" in
      */material-dialogs/*|*/materialprogressbar/*) jetify "$aar" "$A/jetified.aar" >&2; aar=$A/jetified.aar ;;
    esac
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' 'module-info.class' -d "$2" 2> /dev/null || true; }
    done
    if [ -d "$dir/res" ]; then # three rewrites that aapt v1 needs in library resources
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' -e 's#<id name="([^"]*)" *> *</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  echo "$dir"
}

res=() packages=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  dir=$(unpack "$aar" "$T/classes")
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in $(tr ':' ' ' < "$T/aars-test.txt"); do
  grep -q "$aar" "$T/aars.txt" || unpack "$aar" "$T/test-classes" > /dev/null
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"

{
  echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$T/resources.ap_"
  [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
  echo "android_custom_package=com.telsavan.hanyu2pinyin"
} > "$T/test-classes/com/android/tools/test_config.properties"
