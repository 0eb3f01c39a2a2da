#!/usr/bin/env python3
"""Packs the app's and its .aar libraries' resources with Debian's aapt (aapt1).

Usage: python3 build/resources.py <project dir>

Reads target/aars/*.aar (copied there by Maven) and writes:
  target/aar-res/<aar>/      each aar's res/, R.txt and manifest, rewritten so that aapt1 accepts them
  target/resources.ap_       the resource apk (app + libraries)
  target/R.txt               aapt's symbols for the whole package
  target/generated-sources/lib-r/<package>/R.java   one R class per library package
aapt reads src/main/res first, then stubs/res (resources of stand-ins for libraries that aren't
served) where present, then each aar's res. Fails when an id in the app's own R.java differs from
the one aapt gave.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_R = "src/main/java/com/sohu/focus/customerfollowup/R.java"
SKIP_PACKAGES = set()  # packages whose R class the tree already holds (none: the scanner's R classes come from its aars)
MAX_SDK = 29  # framework-res.apk is API 29: folders for newer versions would not resolve
ANY = "reference|string|integer|boolean|color|float|dimension|fraction"  # format of a stand-in attr

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
aar_res = os.path.join(target, "aar-res")


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True, check=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+): flags=0x4", out))


def unpack(aar, dest):
    """Extracts res/, R.txt and AndroidManifest.xml, leaving out folders for versions above MAX_SDK."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.endswith("/") or not (name.startswith("res/") or name in ("R.txt", "AndroidManifest.xml")):
                continue
            if name.startswith("res/"):
                v = re.search(r"-v(\d+)/", name)
                if v and int(v.group(1)) > MAX_SDK:
                    continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with z.open(name) as src, open(path, "wb") as out:
                shutil.copyfileobj(src, out)


def rewrite_values(text, known, macros):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\">[^<]*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", r'<item type="dimen" name="\1">\2</item>', text)
    # style items for framework attrs this framework doesn't have
    text = re.sub(r"\s*<item name=\"android:(\w+)\">[^<]*</item>",
                  lambda m: m.group(0) if m.group(1) in known else "", text)

    def styleable(m):
        seen, out = set(), []
        for attr in re.finditer(r"\s*<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
            body = attr.group(0)
            name = re.search(r"name=\"([^\"]+)\"", body).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                body = re.sub(r"\s+format=\"[^\"]*\"", "", body)
                if name[8:] not in known:
                    body = body.replace('name="android:', 'format="%s" name="android_' % ANY)
            out.append(body)
        return m.group(1) + "".join(out) + m.group(3)

    return re.sub(r"(<declare-styleable[^>]*>)(.*?)(\s*</declare-styleable>)", styleable, text, flags=re.S)



def rewrite_xml(text, known, macros):
    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text.replace('"@id/', '"@+id/'))
    return re.sub(r"\s+android:(\w+)=\"[^\"]*\"", lambda m: m.group(0) if m.group(1) in known else "", text)


def prepare_aars():
    """Unpacks each aar once (again when the aar is newer) and rewrites its resources."""
    aars = sorted(f for f in os.listdir(os.path.join(target, "aars")) if f.endswith(".aar"))
    fresh = []
    for f in aars:
        dest = os.path.join(aar_res, f[:-4])
        stamp = os.path.join(dest, ".done")
        src = os.path.join(target, "aars", f)
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(src):
            shutil.rmtree(dest, ignore_errors=True)
            unpack(src, dest)
            fresh.append(dest)
    if fresh:
        known = framework_attrs()
        macros = {}
        for d in fresh:
            for path in values_files(d):
                macros.update(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", read(path)))
        for _ in range(5):  # macros may name macros
            macros = {k: re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], v) for k, v in macros.items()}
        for d in fresh:
            res = os.path.join(d, "res")
            for folder in os.listdir(res) if os.path.isdir(res) else []:
                for name in os.listdir(os.path.join(res, folder)):
                    path = os.path.join(res, folder, name)
                    if not name.endswith(".xml"):
                        continue
                    text = read(path)
                    if folder.startswith("values"):
                        new = rewrite_values(text, known, macros)
                    else:
                        new = rewrite_xml(text, known, macros)
                    if new != text:
                        write(path, new)
            write(os.path.join(d, ".done"), "")
    return [os.path.join(aar_res, f[:-4]) for f in aars]


def values_files(d):
    res = os.path.join(d, "res")
    for folder in os.listdir(res) if os.path.isdir(res) else []:
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(res, folder)):
                yield os.path.join(res, folder, name)


def run_aapt(libs):
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-S", os.path.join(base, "src/main/res")]
    if os.path.isdir(os.path.join(base, "stubs/res")):  # resources of stand-ins for unserved libraries
        cmd += ["-S", os.path.join(base, "stubs/res")]
    for d in libs:
        if os.path.isdir(os.path.join(d, "res")):
            cmd += ["-S", os.path.join(d, "res")]
    cmd += ["-I", FRAMEWORK, "--min-sdk-version", "21", "--target-sdk-version", "34",
            "-F", os.path.join(target, "resources.ap_"), "-J", os.path.join(target, "aapt-r"),
            "--output-text-symbols", target]
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        cmd += ["-A", os.path.join(base, "src/main/assets")]
    os.makedirs(os.path.join(target, "aapt-r"), exist_ok=True)
    if subprocess.run(cmd).returncode != 0:
        sys.exit("resources.py: aapt failed")


def read_symbols(path):
    """R.txt lines: 'int type name 0x7f..' and 'int[] styleable name { 0x.., .. }' -> {(type, name): value}."""
    symbols = {}
    for line in read(path).splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = parts[3]
    return symbols


def write_library_r(libs, symbols):
    """One R class per library package (aars sharing a package share one), with aapt's values."""
    out_root = os.path.join(target, "generated-sources", "lib-r")
    shutil.rmtree(out_root, ignore_errors=True)
    packages = {}
    for d in libs:
        manifest, rtxt = os.path.join(d, "AndroidManifest.xml"), os.path.join(d, "R.txt")
        if not os.path.exists(rtxt) or not os.path.getsize(rtxt):
            continue
        package = re.search(r"package=\"([^\"]+)\"", read(manifest)).group(1)
        if package not in SKIP_PACKAGES:
            packages.setdefault(package, {}).update(read_symbols(rtxt))
    for package, own in packages.items():
        classes = {}
        for (kind, name), value in sorted(own.items()):
            # a resource only in a folder dropped above gets no id
            value = symbols.get((kind, name), "{ }" if value.startswith("{") else "0")
            decl = "int[]" if value.startswith("{") else "int"
            classes.setdefault(kind, []).append("    public static final %s %s = %s;" % (decl, name, value))
        body = "".join("  public static final class %s {\n%s\n  }\n" % (k, "\n".join(v)) for k, v in sorted(classes.items()))
        write(os.path.join(out_root, package.replace(".", "/"), "R.java"),
              "package %s;\n\npublic final class R {\n%s}\n" % (package, body))


def check_app_r(symbols):
    """Every R.java entry the package has must carry aapt's value."""
    text = read(os.path.join(base, APP_R))
    wrong = []
    for cls in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        kind = cls.group(1)
        for m in re.finditer(r"public static final int(\[\])? (\w+) = ([^;]+);", cls.group(2)):
            name, value = m.group(2), m.group(3)
            actual = symbols.get((kind, name))
            if actual is None:
                continue
            if m.group(1):
                mine = [int(v, 16) for v in re.findall(r"0x\w+", value)]
                theirs = [int(v, 16) for v in re.findall(r"0x\w+", actual)]
            else:
                mine, theirs = int(value, 0), int(actual, 0)
            if mine != theirs:
                wrong.append("R.%s.%s: R.java %s, aapt %s" % (kind, name, value.strip(), actual))
    if wrong:
        sys.exit("resources.py: R.java ids differ from aapt's (pin them in res/values/public.xml):\n  " + "\n  ".join(wrong))


libs = prepare_aars()
run_aapt(libs)
symbols = read_symbols(os.path.join(target, "R.txt"))
write_library_r(libs, symbols)
check_app_r(symbols)
