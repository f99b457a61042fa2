#!/usr/bin/env python3
"""Build step run by Maven (compile, before javac): compiles the Kotlin sources.

  kotlinc.py BASEDIR CLASSPATH SOURCE_DIR...

Runs Kotlin's compiler (the embeddable one, with the parcelize plugin, which the Maven plugin can't
load) in its own JVM, against the compile class path, into target/classes. android-all's
@android.annotation nullability is not enforced, as with the SDK's stub jar. Errors are printed as
`e: PATH:LINE:COL message` on Maven's standard error; the exit code is the compiler's.
"""
import glob, os, re, shutil, subprocess, sys

base, classpath, sources = sys.argv[1], sys.argv[2], [s for s in sys.argv[3:] if os.path.isdir(s)]
jars = glob.glob(os.path.join(base, "target/kotlinc/*.jar"))
plugin = [j for j in jars if "parcelize-compiler" in os.path.basename(j)]
compiler = [j for j in jars if j not in plugin]
# Compiled into a folder of its own, then copied to target/classes: with its destination on its own
# class path (target/classes holds the AARs' classes), kotlinc fails to read nested library classes.
out_dir = os.path.join(base, "target/kotlin-classes")
shutil.rmtree(out_dir, ignore_errors=True)
cmd = ["java", "-Xmx" + os.environ.get("KOTLINC_HEAP", "6g"), "-XX:-TieredCompilation", "-cp",
       os.pathsep.join(compiler), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
       "-no-stdlib", "-no-reflect", "-nowarn", "-jvm-target", "17", "-module-name", "selfcare-id",
       "-Xnullability-annotations=@android.annotation:ignore",
       "-cp", classpath, "-d", out_dir]
cmd += ["-Xplugin=" + p for p in plugin] + sources
p = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
# Maven logs what this script prints at INFO, which `mvn -q` hides: errors go straight to Maven's
# own standard error instead.
try:
    out = open(f"/proc/{os.getppid()}/fd/2", "a")
except OSError:
    out = sys.stderr
# A fresh line first: Maven may have left colour codes at the start of the current one.
print(file=out)
for line in p.stdout.splitlines():
    m = re.match(r"^(\S+?\.(?:kt|java)):(\d+):(\d+): error: (.*)$", line)
    if m:
        print(f"e: {os.path.abspath(m.group(1))}:{m.group(2)}:{m.group(3)} {m.group(4)}", file=out)
    elif line.startswith("error:") or line.startswith("exception:"):
        print("e: " + line, file=out)
if p.returncode == 0:
    shutil.copytree(out_dir, os.path.join(base, "target/classes"), dirs_exist_ok=True)
sys.exit(p.returncode)
