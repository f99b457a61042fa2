#!/usr/bin/env bash
# Stand-in for the host build of Yoga's native half (libyoga.so): the served com.facebook.yoga:yoga 1.19.0
# AAR, which Litho lays out with, holds it for Android's ABIs only. This builds the same engine and JNI
# bridge for this machine (x86-64 or Arm) from the react-native 0.64.4 package of the npm registry
# (ReactCommon/yoga and ReactAndroid's yogajni: 92 of YogaNative's 93 methods, same names and signatures;
# the one missing, jni_YGNodeSetStyleInputsJNI, is not called by Litho 0.41.1).
# Usage: stubs/yoga/build.sh [OUT_DIR]   (default target/native). The app's SoLoader finds the library
# in a directory of LD_LIBRARY_PATH, so tests that open a Litho screen run with LD_LIBRARY_PATH=OUT_DIR.
set -euo pipefail
out=$(realpath -m "${1:-target/native}")
[ -f "$out/libyoga.so" ] && exit 0
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
(cd "$work" && npm pack --silent react-native@0.64.4 >/dev/null && tar xzf react-native-0.64.4.tgz \
    package/ReactCommon/yoga/yoga package/ReactAndroid/src/main/jni/first-party/yogajni/jni)
src=$work/package
mkdir -p "$out"
g++ -shared -fPIC -O2 -w -std=c++14 -I "$src/ReactCommon/yoga" -I "$jdk/include" -I "$jdk/include/linux" \
    "$src"/ReactCommon/yoga/yoga/*.cpp "$src"/ReactCommon/yoga/yoga/event/*.cpp "$src"/ReactCommon/yoga/yoga/internal/*.cpp \
    "$src"/ReactAndroid/src/main/jni/first-party/yogajni/jni/*.cpp -o "$out/libyoga.so"
