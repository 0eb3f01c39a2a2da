#!/usr/bin/env python3
"""Unpacks the classes of every .aar dependency (classes.jar and libs/*.jar) into target/classes, where the
Kotlin and Java compilers and the tests find them: Maven itself puts no .aar on a classpath."""
import io, os, sys, zipfile

base = sys.argv[1] if len(sys.argv) > 1 else "."
aars = os.path.join(base, "target", "all-aars")
out = os.path.join(base, "target", "classes")
stamp = os.path.join(base, "target", "aars-unpacked.stamp")
names = sorted(os.listdir(aars)) if os.path.isdir(aars) else []
if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
    sys.exit(0)
os.makedirs(out, exist_ok=True)


def unpack(jar):
    for entry in jar.infolist():
        name = entry.filename
        if entry.is_dir() or name.endswith((".SF", ".RSA", ".DSA")) or name == "META-INF/MANIFEST.MF":
            continue
        target = os.path.join(out, name)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        with open(target, "wb") as f:
            f.write(jar.read(entry))


for name in names:
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        for entry in aar.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                unpack(zipfile.ZipFile(io.BytesIO(aar.read(entry))))
with open(stamp, "w") as f:
    f.write("\n".join(names))
