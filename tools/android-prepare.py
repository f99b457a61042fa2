#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) before the compilers.

  android-prepare.py BASEDIR EXCLUDES_FILE

1. Mirrors src/main/java into target/app-src, less the files that EXCLUDES_FILE lists (paths
   relative to src/main/java, one a line), so that kotlinc and javac compile only the rest.
2. Unpacks each AAR that Maven copied to target/aars: its classes.jar (and libs/*.jar) go into
   target/classes, which both compilers and the tests have on their class path; its res/ is
   copied to target/aar-res/NAME with the clean-ups that Debian's old aapt needs.
3. Links the app's resources with the libraries' by aapt against Debian's framework-res.apk:
   R.java for the app and each library package (target/generated-sources/r) and
   target/resources.ap_, which Robolectric loads (com/android/tools/test_config.properties).
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def mirror_sources(base, target, excludes_file):
    src = os.path.join(base, "src/main/java")
    dest = os.path.join(target, "app-src")
    excluded = set()
    if excludes_file and os.path.isfile(excludes_file):
        with open(excludes_file) as f:
            excluded = {l.strip() for l in f if l.strip() and not l.startswith("#")}
    wanted = set()
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel in excluded or not name.endswith((".kt", ".java")):
                continue
            wanted.add(rel)
            out = os.path.join(dest, rel)
            s = os.path.join(root, name)
            if not os.path.exists(out) or os.path.getmtime(out) < os.path.getmtime(s):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy2(s, out)
    for root, _, files in os.walk(dest):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), dest)
            if rel not in wanted:
                os.remove(os.path.join(root, name))


def clean_library_res(res_dir):
    """The three clean-ups that Debian's aapt needs in newer libraries' resources."""
    for root, _, files in os.walk(res_dir):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(root, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            if os.path.basename(root).startswith("layout"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def unpack_aars(target):
    aars = os.path.join(target, "aars")
    classes = os.path.join(target, "classes")
    res_root = os.path.join(target, "aar-res")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        lib = name[:-4]
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with z.open(entry) as jar_file, zipfile.ZipFile(jar_file) as jar:
                        for member in jar.namelist():
                            # META-INF keeps the .kotlin_module files (Kotlin's top-level
                            # functions) and services; signatures and manifests stay out.
                            if not member.endswith("/") and not re.match(
                                    r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", member):
                                jar.extract(member, classes)
            res_entries = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
            if res_entries:
                out = os.path.join(res_root, lib)
                shutil.rmtree(out, ignore_errors=True)
                for entry in res_entries:
                    z.extract(entry, out)
                clean_library_res(os.path.join(out, "res"))
                res_dirs.append(os.path.join(out, "res"))
        if package not in packages:
            packages.append(package)
    return res_dirs, packages


def link_resources(base, target, res_dirs, packages):
    gen = os.path.join(target, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", manifest, "--auto-add-overlay",
           "-I", FRAMEWORK, "-F", apk]
    app_res = os.path.join(base, "src/main/res")
    for res in ([app_res] if os.path.isdir(app_res) else []) + res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    app_package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
    extra = [p for p in packages if p != app_package]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit("aapt failed")
    props = os.path.join(target, "classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                f"android_custom_package={app_package}\n")


def main():
    base, excludes_file = os.path.abspath(sys.argv[1]), sys.argv[2] if len(sys.argv) > 2 else ""
    target = os.path.join(base, "target")
    mirror_sources(base, target, excludes_file)
    res_dirs, packages = unpack_aars(target)
    link_resources(base, target, res_dirs, packages)


if __name__ == "__main__":
    main()
