#!/usr/bin/env python3
"""The build's Android step, run by Maven in generate-sources (see README.md).

1. Unpacks every AAR once: its classes.jar and libs/*.jar into target/classes (test-only AARs into
   target/test-classes), its res/ rewritten for Debian's aapt (aapt1) into target/aar-res.
2. Builds the framework shim once: a resource package "android" with the public android.R symbols of
   android-all that Debian's framework-res.apk (API 29) lacks, under their real ids.
3. Stages src/main/java, less the files named in tools/excluded.txt, and stubs/libs into target/staged-src.
4. Compiles the resources with aapt into target/resources.ap_ and R.java files (one per package).
5. Writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_ALL = sys.argv[1]


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw).stdout


def unzip_jar(jar, dest, written):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("module-info.class") or n.endswith("/"):
                continue
            written.append(n)
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with z.open(n) as src, open(out, "wb") as dst:
                shutil.copyfileobj(src, dst)


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def copy_res(src, dest):
    for path in glob.glob(os.path.join(src, "**", "*"), recursive=True):
        if os.path.isdir(path):
            continue
        rel = os.path.relpath(path, src)
        out = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        folder = rel.split(os.sep)[0]
        if path.endswith(".xml"):
            text = open(path, encoding="utf-8").read()
            text = fix_values(text) if folder.startswith("values") else text.replace('"@id/', '"@+id/')
            open(out, "w", encoding="utf-8").write(text)
        else:
            shutil.copyfile(path, out)


def unpack_aars():
    main = {os.path.basename(p) for p in glob.glob(os.path.join(T, "aar", "main", "*.aar"))}
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(T, "aar", "all", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        x = os.path.join(T, "aar-x", name)
        done = os.path.join(x, ".done")
        if not os.path.exists(done):
            shutil.rmtree(x, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(x)
            dest = os.path.join(T, "classes" if name + ".aar" in main else "test-classes")
            written = []
            for jar in [os.path.join(x, "classes.jar")] + glob.glob(os.path.join(x, "libs", "*.jar")):
                if os.path.exists(jar):
                    unzip_jar(jar, dest, written)
            with open(os.path.join(x, ".classes"), "w") as f:
                f.write("\n".join(written))
            if os.path.isdir(os.path.join(x, "res")) and name + ".aar" in main and not name.startswith(NO_RES):
                copy_res(os.path.join(x, "res"), os.path.join(T, "aar-res", name))
            open(done, "w").close()
        res = os.path.join(T, "aar-res", name)
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            m = re.search(r'package="([^"]+)"', open(os.path.join(x, "AndroidManifest.xml")).read())
            if m:
                packages.append(m.group(1))
    return res_dirs, packages


# Resources that aapt1 can't read (<font> values) and that no job shows; the support library's repeat AndroidX core's.
NO_RES = ("com.google.android.libraries.places", "com.android.support.")
def remove_old_app_classes():
    """target/classes holds the AARs' classes and the app's; the app's from an earlier build go, so that a file
    taken out of the build can't be compiled against by its stale class."""
    keep = set()
    for listing in glob.glob(os.path.join(T, "aar-x", "*", ".classes")):
        keep.update(open(listing).read().split("\n"))
    classes = os.path.join(T, "classes")
    for folder, _, files in os.walk(classes):
        for name in files:
            path = os.path.join(folder, name)
            if os.path.relpath(path, classes) not in keep:
                os.remove(path)


FORMATS = "reference|string|integer|boolean|color|float|dimension|fraction"
VALUE = {"string": '<string name="{}">x</string>', "color": '<color name="{}">#00000000</color>',
         "dimen": '<dimen name="{}">0dp</dimen>', "integer": '<integer name="{}">0</integer>',
         "bool": '<bool name="{}">false</bool>', "id": '<item type="id" name="{}"/>',
         "style": '<style name="{}"/>', "attr": '<attr name="{}" format="' + FORMATS + '"/>',
         "drawable": '<drawable name="{}">#00000000</drawable>', "array": '<array name="{}"/>',
         "fraction": '<item type="fraction" name="{}">1%</item>'}


def framework_shim():
    apk = os.path.join(T, "framework-shim.apk")
    if os.path.exists(apk):
        return apk
    have = set(re.findall(r"android:(\w+/[\w.]+):", run("aapt", "dump", "resources", FRAMEWORK)))
    public = []
    for kind in VALUE:
        try:
            out = run("javap", "-constants", "-cp", ANDROID_ALL, "android.R$" + kind)
        except subprocess.CalledProcessError:
            continue
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", out):
            if kind == "style":
                name = name.replace("_", ".")
            if kind + "/" + name not in have:
                public.append((kind, name, int(value) & 0xffffffff))
    d = os.path.join(T, "framework-shim")
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, "res", "values"))
    with open(os.path.join(d, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(d, "res", "values", "shim.xml"), "w") as f:
        f.write("<resources>\n")
        for kind, name, value in public:
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
            f.write("  " + VALUE[kind].format(name) + "\n")
        f.write("</resources>\n")
    run("aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
        "-S", os.path.join(d, "res"), "-F", apk)
    return apk


def stage_sources():
    staged = os.path.join(T, "staged-src")
    shutil.rmtree(staged, ignore_errors=True)
    os.makedirs(staged)
    excluded = os.path.join(ROOT, "tools", "excluded.txt")
    patterns = os.path.join(T, "excluded.patterns")
    with open(patterns, "w") as f:
        for line in open(excluded, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"):
                f.write("./" + line + "\n")
    pack = subprocess.Popen(["tar", "-C", os.path.join(ROOT, "src", "main", "java"), "--exclude-from", patterns,
                             "-cf", "-", "."], stdout=subprocess.PIPE)
    subprocess.run(["tar", "-C", staged, "-xf", "-"], stdin=pack.stdout, check=True)
    pack.wait()
    stubs = os.path.join(ROOT, "stubs", "libs")
    if os.path.isdir(stubs):
        shutil.copytree(stubs, staged, dirs_exist_ok=True)


def strip_comments(text):
    return re.sub(r"/\*.*?\*/", "", text, flags=re.S)


def compile_resources(res_dirs, packages, shim):
    gen = os.path.join(T, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-I", shim, "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    extra = packages + ["com.checkout", "com.peldalio.sdk.android", "com.beldedor.android.sdk"]
    cmd += ["--extra-packages", ":".join(dict.fromkeys(extra)), "-J", gen, "-F", os.path.join(T, "resources.ap_")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit(p.returncode)
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = strip_comments(open(r, encoding="utf-8").read())
        m = re.search(r"public static final class xml \{.*?\n    \}", text, flags=re.S)
        if m:
            text = text.replace(m.group(0), m.group(0) + "\n    " +
                                m.group(0).replace("class xml", "class navigation"), 1)
        open(r, "w", encoding="utf-8").write(text)


def relocate_class(data, old=b"org/jetbrains/kotlin/com/intellij/", new=b"com/intellij/"):
    """Rewrites a class file's UTF-8 constants from old to new (what a shading tool does)."""
    count = int.from_bytes(data[8:10], "big")
    out, i, n = bytearray(data[:10]), 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while n < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length].replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        n += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def parcelize_plugin():
    """The published Parcelize compiler plugin is built for the shaded (embeddable) compiler; the Maven plugin
    runs the unshaded one, so its com.intellij references are moved back to where that compiler has them."""
    src = glob.glob(os.path.join(T, "plugins", "kotlin-parcelize-compiler-*.jar"))[0]
    dest = os.path.join(T, "parcelize-compiler.jar")
    if os.path.exists(dest):
        return
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dest, "w", zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            if item.filename.endswith(".class"):
                data = relocate_class(data)
            zout.writestr(item, data)


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=com.tazaj.tazaapp\n")


if __name__ == "__main__":
    parcelize_plugin()
    res_dirs, packages = unpack_aars()
    remove_old_app_classes()
    shim = framework_shim()
    stage_sources()
    compile_resources(res_dirs, packages, shim)
    test_config()
