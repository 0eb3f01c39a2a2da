#!/usr/bin/env python3
"""Unpacks the classes of every .aar dependency (classes.jar and libs/*.jar) into target/classes, where the
Kotlin and Java compilers and the tests find them: Maven itself puts no .aar on a classpath.
The SmartRefreshLayout aars (io.github.scwang90) are built on the old support library: their references to it are
renamed to the AndroidX classes in the class files' constant pools, as Jetifier would."""
import io, os, struct, sys, zipfile

SUPPORT_TO_ANDROIDX = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]
SUPPORT_TO_ANDROIDX += [(a.replace("/", "."), b.replace("/", ".")) for a, b in SUPPORT_TO_ANDROIDX]
SUPPORT_TO_ANDROIDX = [(a.encode(), b.encode()) for a, b in SUPPORT_TO_ANDROIDX]
CONSTANT_SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    """The class file with the support-library names in its UTF-8 constants replaced."""
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, index = [data[:10]], 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + CONSTANT_SIZES[tag]])
            pos += 1 + CONSTANT_SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)

base = sys.argv[1] if len(sys.argv) > 1 else "."
aars = os.path.join(base, "target", "all-aars")
out = os.path.join(base, "target", "classes")
stamp = os.path.join(base, "target", "aars-unpacked.stamp")
names = sorted(os.listdir(aars)) if os.path.isdir(aars) else []
names.append(str(os.path.getsize(__file__)))  # unpacked again when this script changes
if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
    sys.exit(0)
os.makedirs(out, exist_ok=True)


def unpack(jar, support):
    for entry in jar.infolist():
        name = entry.filename
        if entry.is_dir() or name.endswith((".SF", ".RSA", ".DSA")) or name == "META-INF/MANIFEST.MF":
            continue
        target = os.path.join(out, name)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        data = jar.read(entry)
        if support and name.endswith(".class"):
            data = jetify(data)
        with open(target, "wb") as f:
            f.write(data)


for name in names[:-1]:
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        for entry in aar.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                unpack(zipfile.ZipFile(io.BytesIO(aar.read(entry))), name.startswith("refresh-"))
with open(stamp, "w") as f:
    f.write("\n".join(names))
