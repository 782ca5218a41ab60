#!/usr/bin/env python3
"""Prepares the build's sources and resources (run by Maven in generate-sources).

1. Copies src/main/java and stubs/java into target/src-in, less the files named in left-out.txt.
2. Unpacks each AAR that Maven copied into target/aars: its classes.jar and libs/*.jar into
   target/classes, its res/ into target/aar/<name>/res with the small rewrites that Debian's aapt
   (API 29) needs.
3. Packages src/main/res, src/main/assets and the AARs' resources with aapt into
   target/resources.ap_, and writes R.java for the app's package and for each AAR's package
   from the one resource table (the R classes that src/main/java holds stay as they are).
Usage: prepare.py BASEDIR TARGETDIR
"""
import colorsys, os, re, shutil, struct, subprocess, sys, zipfile, zlib

BASE, TARGET = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SRC_IN = os.path.join(TARGET, "src-in")


def app_package():
    manifest = open(os.path.join(BASE, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def copy_sources():
    left_out = set()
    path = os.path.join(BASE, "left-out.txt")
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"):
                left_out.add(line)
    if os.path.isdir(SRC_IN):
        shutil.rmtree(SRC_IN)
    for root in ("src/main/java", "stubs/java"):
        top = os.path.join(BASE, root)
        for d, _, files in os.walk(top):
            for f in files:
                if not f.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(d, f), top)
                if rel in left_out:
                    continue
                dest = os.path.join(SRC_IN, rel)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(os.path.join(d, f), dest)


NEW_QUALIFIER = re.compile(r"-v(3[1-9]|[4-9]\d)\b")


def fix_values(text):
    # <macro name="m">value</macro>: aapt 29 has no macros; each @macro/m use takes the value.
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    return text, macros


def fix_xml(text):
    text = text.replace('<attr name="android:lStar"/>', '<attr name="lStar"/>')
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'\s(android|app):lStar="[^"]*"', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%p?)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = text.replace('"@id/', '"@+id/')
    return text


# Support-library names that some AARs (SmartRefreshLayout 2.x) still give, as Jetifier maps them to AndroidX.
JETIFIER = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
]


def jetify(data):
    """Rewrites the support-library class names in a class file's constant pool (as Jetifier does)."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            for old, new in JETIFIER:
                text = text.replace(old.encode(), new.encode())
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4,
                    19: 2, 20: 2}[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            i += 2 if tag in (5, 6) else 1
            continue
        i += 1
    return bytes(out) + data[pos:]


def unpack_aars():
    """Returns [(package, res dir or None, R.txt path or None)] for each AAR."""
    out = []
    aar_dir = os.path.join(TARGET, "aars")
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    if not os.path.isdir(aar_dir):
        return out
    macros = {}
    res_dirs = []
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(TARGET, "aar", name[:-4])
        stamp = os.path.join(dest, ".done")
        if not os.path.exists(stamp):
            if os.path.isdir(dest):
                shutil.rmtree(dest)
            os.makedirs(dest)
            with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
                z.extractall(os.path.join(dest, "raw"))
            open(stamp, "w").close()
        raw = os.path.join(dest, "raw")
        jars = [os.path.join(raw, "classes.jar")]
        libs = os.path.join(raw, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for info in z.infolist():
                        # .kotlin_module files let kotlinc find the AARs' top-level functions
                        # (viewModelScope, findNavController...).
                        if info.filename.endswith(".kotlin_module") or (
                                info.filename.endswith(".class") and not info.filename.startswith("META-INF/")):
                            data = z.read(info)
                            if b"android/support/" in data:
                                data = jetify(data)
                            out_path = os.path.join(classes, info.filename)
                            os.makedirs(os.path.dirname(out_path), exist_ok=True)
                            open(out_path, "wb").write(data)
        package = None
        manifest = os.path.join(raw, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            package = m.group(1) if m else None
        res = os.path.join(raw, "res")
        fixed = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            if os.path.isdir(fixed):
                shutil.rmtree(fixed)
            if os.path.exists(fixed + ".flat.zip"):
                os.remove(fixed + ".flat.zip")
            for folder in os.listdir(res):
                if NEW_QUALIFIER.search(folder):
                    continue
                for f in os.listdir(os.path.join(res, folder)):
                    src = os.path.join(res, folder, f)
                    dst = os.path.join(fixed, folder, f)
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    if f.endswith(".xml"):
                        text = open(src, encoding="utf-8").read()
                        if folder.startswith("values"):
                            text, found = fix_values(text)
                            macros.update(found)
                        open(dst, "w", encoding="utf-8").write(fix_xml(text))
                    else:
                        shutil.copy2(src, dst)
            res_dirs.append(fixed)
        else:
            fixed = None
        rtxt = os.path.join(raw, "R.txt")
        out.append((package, fixed, rtxt if os.path.exists(rtxt) and os.path.getsize(rtxt) else None))
    # Macro uses across every AAR's resources.
    if macros:
        for d in res_dirs:
            for folder, _, files in os.walk(d):
                for f in files:
                    if f.endswith(".xml"):
                        p = os.path.join(folder, f)
                        text = open(p, encoding="utf-8").read()
                        if "@macro/" in text:
                            for _ in range(5):
                                text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), "@null"), text)
                            open(p, "w", encoding="utf-8").write(text)
    return out


TYPES = {0x01: "anim", 0x02: "animator", 0x03: "array", 0x04: "attr", 0x05: "bool", 0x06: "color",
         0x07: "dimen", 0x08: "drawable", 0x09: "id", 0x0a: "integer", 0x0b: "interpolator",
         0x0c: "layout", 0x0d: "mipmap", 0x10: "raw", 0x11: "string", 0x12: "style"}
CONSTANT = re.compile(r"\b([A-Za-z_]\w*)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21\d{8})\b")


def code_ids():
    """Every resource id that the code gives as a number: {(type, name): value}."""
    found = {}
    top = os.path.join(BASE, "src/main/java")
    for d, _, files in os.walk(top):
        for f in files:
            if f.endswith((".java", ".kt")):
                text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
                text = re.sub(r"/\*.*?\*/|//[^\n]*", "", text, flags=re.S)
                for name, value in CONSTANT.findall(text):
                    v = int(value, 16) if value.lower().startswith("0x") else int(value)
                    rtype = TYPES.get((v >> 16) & 0xff)
                    if rtype and v >> 24 == 0x7f:
                        found.setdefault((rtype, name), v)
    return found


def defined_resources(res_dirs, aars):
    names = set()
    for _, _, rtxt in aars:
        if rtxt:
            names.update(read_rtxt(rtxt).keys())
    for res in res_dirs:
        for folder in os.listdir(res):
            base = folder.split("-")[0]
            for f in os.listdir(os.path.join(res, folder)):
                if base == "values":
                    text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                    for tag, name in re.findall(r'<(\w+(?:-array)?)\s+name="([^"]+)"', text):
                        names.add(({"string-array": "array", "integer-array": "array"}.get(tag, tag), name.replace(".", "_")))
                    for rtype, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                        names.add((rtype, name))
                    for name, rtype in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                        names.add((rtype, name))
                else:
                    names.add((base, f.split(".")[0]))
                    if f.endswith(".xml"):
                        text = open(os.path.join(res, folder, f), encoding="utf-8").read()
                        names.update(("id", n) for n in re.findall(r'@\+id/(\w+)', text))
    return names


ENTRY = re.compile(r'\n?[ \t]*<(string|color|dimen|style|declare-styleable)\s+name="([^"]+)"[^>]*?(?:/>|>.*?</\1>)'
                   r'|\n?[ \t]*<(attr)\s+name="([^"]+)"\s+format="[^"]*"\s*/>', re.S)


def fallbacks(values):
    """The values in *_ids.xml (texts and colours for every name the code gives) are defaults:
    a name that another values file defines drops out of them."""
    others = set()
    for f in os.listdir(values):
        if not f.endswith("_ids.xml"):
            text = open(os.path.join(values, f), encoding="utf-8").read()
            for m in ENTRY.finditer(text):
                others.add((m.group(1), m.group(2)) if m.group(1) else (m.group(3), m.group(4)))
            others.update(("attr", n) for n in re.findall(r'<attr\s+name="([^"]+)"\s+format=', text))
    for f in os.listdir(values):
        if f.endswith("_ids.xml") and others:
            path = os.path.join(values, f)
            text = open(path, encoding="utf-8").read()
            text = ENTRY.sub(lambda m: "" if ((m.group(1), m.group(2)) if m.group(1) else (m.group(3), m.group(4))) in others
                             else m.group(0), text)
            open(path, "w", encoding="utf-8").write(text)


STILL_ANIM = ('<alpha xmlns:android="http://schemas.android.com/apk/res/android"'
              ' android:fromAlpha="1" android:toAlpha="1" android:duration="0"/>\n')
SELECTOR = ('<selector xmlns:android="http://schemas.android.com/apk/res/android">\n%s</selector>\n')
SHAPE = ('<shape xmlns:android="http://schemas.android.com/apk/res/android"><solid android:color="#FF%s"/>'
         '<size android:width="24dp" android:height="24dp"/></shape>\n')
SHAPE_ITEM = ('    <item%s><shape><solid android:color="#FF%s"/>'
              '<size android:width="24dp" android:height="24dp"/></shape></item>\n')
HUES = {"red": 0, "orange": 30, "yellow": 50, "green": 120, "blue": 215, "purple": 280}


def name_colour(name, turn=0, grey=False):
    """A colour from a name: the hue its colour word names (else one from its hash), lighter for white or
    light, darker for black or dark, grey for gray (coloured when turned); other names take a middle
    luminance (0.18) that keeps both white and black text on it readable (about 4.5:1)."""
    words = set(name.split("_"))
    hue = next((HUES[w] for w in sorted(words) if w in HUES), zlib.crc32(name.encode()) % 360)
    sat = 0 if grey or not turn and words & {"gray", "grey"} else 0.5
    target = 0.8 if words & {"white", "light"} else 0.03 if words & {"black", "dark"} else 0.18
    lin = lambda c: c / 12.92 if c <= 0.04045 else ((c + 0.055) / 1.055) ** 2.4
    low, high = 0.0, 1.0
    for _ in range(30):
        rgb = colorsys.hls_to_rgb((hue + turn) % 360 / 360, (low + high) / 2, sat)
        if 0.2126 * lin(rgb[0]) + 0.7152 * lin(rgb[1]) + 0.0722 * lin(rgb[2]) < target:
            low = (low + high) / 2
        else:
            high = (low + high) / 2
    return bytes(int(c * 255 + 0.5) for c in rgb)


def solid_png(rgb, size=24):
    """A small PNG of one colour, so that code that decodes the art (BitmapFactory) gets a bitmap."""
    chunk = lambda kind, data: struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = (b"\0" + rgb * size) * size
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def code_refs():
    """(type, name) of each R.drawable/R.mipmap/R.anim name in the sources, and the names on a line that
    casts a drawable to GradientDrawable (those stay shapes)."""
    found, shapes = set(), set()
    top = os.path.join(BASE, "src/main/java")
    for d, _, files in os.walk(top):
        for f in files:
            if f.endswith((".java", ".kt")):
                text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
                found.update(re.findall(r"(?<![\w.])R\.(drawable|mipmap|anim)\.(\w+)", text))
                for line in re.findall(r".*(?:\(GradientDrawable\)|as\?? GradientDrawable).*", text):
                    shapes.update(re.findall(r"\.(\w+)\)", line))
    return found, shapes


def placeholders(dest, names, shapes, defined):
    """Art the code names and no file draws yet: a small PNG of one colour each, its colour taken from its
    name so that different things look different; a selector's name gets a state list whose disabled,
    checked/selected/activated/pressed and plain states differ (grey, opposite hue, its own colour), each
    keeping text on it readable; a name that code casts to GradientDrawable stays a shape; anim gets a
    still animation. A file of that name under src/main/res takes its place."""
    for rtype, name in names:
        if rtype in ("drawable", "mipmap", "anim") and (rtype, name) not in defined:
            folder = os.path.join(dest, rtype)
            os.makedirs(folder, exist_ok=True)
            if rtype == "anim":
                open(os.path.join(folder, name + ".xml"), "w", encoding="utf-8").write(STILL_ANIM)
            elif name in shapes:
                open(os.path.join(folder, name + ".xml"), "w", encoding="utf-8").write(SHAPE % name_colour(name).hex().upper())
            elif "selector" in name.split("_"):
                items = [(' android:state_enabled="false"', name_colour(name, grey=True))]
                items += [(' android:state_%s="true"' % s, name_colour(name, 180))
                          for s in ("checked", "selected", "activated", "pressed")]
                text = "".join(SHAPE_ITEM % (state, rgb.hex().upper()) for state, rgb in items + [("", name_colour(name))])
                open(os.path.join(folder, name + ".xml"), "w", encoding="utf-8").write(SELECTOR % text)
            else:
                open(os.path.join(folder, name + ".png"), "wb").write(solid_png(name_colour(name)))


def app_res_dir(aars):
    """src/main/res plus an ids.xml defining each view id that the code gives and no layout defines,
    and the stable-ids file that pins every id the code gives to its value."""
    dest = os.path.join(TARGET, "res-app")
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    res = os.path.join(BASE, "src/main/res")
    if os.path.isdir(res):
        shutil.copytree(res, dest)
    os.makedirs(os.path.join(dest, "values"), exist_ok=True)
    fallbacks(os.path.join(dest, "values"))
    defined = defined_resources([dest], [])  # ids named only in an AAR's R.txt may not be in its res
    styles = {}  # R name -> style name (a style's dots become underscores in R)
    for d in [dest] + [fixed for _, fixed, _ in aars if fixed]:
        for folder in os.listdir(d):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(d, folder)):
                    text = open(os.path.join(d, folder, f), encoding="utf-8").read()
                    styles.update((n.replace(".", "_"), n) for n in re.findall(r'<style\s+name="([^"]+)"', text))
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    pins = []
    package = app_package()
    for (rtype, name), v in sorted(code_ids().items(), key=lambda e: e[1]):
        if rtype == "id" and (rtype, name) not in defined:
            lines.append('    <item type="id" name="%s"/>' % name)
        pins.append("%s:%s/%s = 0x%08x" % (package, rtype, styles.get(name, name) if rtype == "style" else name, v))
    lines.append("</resources>")
    open(os.path.join(dest, "values", "code_ids.xml"), "w", encoding="utf-8").write("\n".join(lines) + "\n")
    refs, shapes = code_refs()
    placeholders(dest, set(code_ids()) | refs, shapes, defined_resources([dest], aars))
    stable = os.path.join(TARGET, "aapt", "stable-ids.txt")
    open(stable, "w", encoding="utf-8").write("\n".join(pins) + "\n")
    return dest, stable


def compile_res(res, flat, cached):
    if cached and os.path.exists(flat):
        return flat
    r = subprocess.run(["aapt2", "compile", "--dir", res, "-o", flat], capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt2 compile failed: " + res)
    return flat


def run_aapt(aars):
    gen = os.path.join(TARGET, "aapt")
    os.makedirs(gen, exist_ok=True)
    res, stable = app_res_dir(aars)
    cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors",
           "--manifest", os.path.join(BASE, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-o", os.path.join(TARGET, "resources.ap_"),
           "--output-text-symbols", os.path.join(gen, "R.txt"), "--stable-ids", stable,
           "--min-sdk-version", "21", "--target-sdk-version", "34"]
    for _, fixed, _ in aars:
        if fixed:
            cmd += ["-R", compile_res(fixed, fixed + ".flat.zip", True)]
    cmd += ["-R", compile_res(res, os.path.join(gen, "app.flat.zip"), False)]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt2 link failed")
    return os.path.join(gen, "R.txt")


def read_rtxt(path):
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            kind, rtype, name, value = parts
            table[(rtype, name)] = (kind, value.strip())
    return table


def write_r(package, names, table):
    """names: [(type, name)] in order; values come from the app's table."""
    by_type = {}
    for rtype, name in names:
        by_type.setdefault(rtype, []).append(name)
    lines = ["/* Made by build/prepare.py from the app's resource table. */",
             "package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        lines.append("  public static final class %s {" % rtype)
        if rtype == "styleable":
            lines.append("    private static int[] a(String s) { if (s.isEmpty()) return new int[0];"
                         " String[] p = s.split(\",\"); int[] r = new int[p.length];"
                         " for (int i = 0; i < p.length; i++) r[i] = (int) Long.parseLong(p[i], 16); return r; }")
        seen = set()
        for name in by_type[rtype]:
            if name in seen:
                continue
            seen.add(name)
            entry = table.get((rtype, name))
            if entry is None and "_android_" in name:
                entry = table.get((rtype, name.replace("_android_", "_")))
            if entry is None:
                continue
            kind, value = entry
            if kind == "int[]":
                items = [v.strip() for v in value.strip("{} ").split(",") if v.strip()]
                hexes = ",".join("%x" % (int(v, 16) if v.startswith("0x") else int(v)) for v in items)
                lines.append('    public static final int[] %s = a("%s");' % (name, hexes))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    dest = os.path.join(SRC_IN, *package.split("."), "R.java")
    if os.path.exists(dest):
        return  # the first commit's own R stays
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    open(dest, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def unpack_test_aars():
    """The test-scope AARs (androidx.test) that the main build doesn't hold: classes into target/test-classes."""
    main_aars = set(os.listdir(os.path.join(TARGET, "aars"))) if os.path.isdir(os.path.join(TARGET, "aars")) else set()
    test_dir = os.path.join(TARGET, "aars-test")
    if not os.path.isdir(test_dir):
        return
    dest = os.path.join(TARGET, "test-classes")
    for name in sorted(os.listdir(test_dir)):
        if name.endswith(".aar") and name not in main_aars:
            with zipfile.ZipFile(os.path.join(test_dir, name)) as aar:
                if "classes.jar" in aar.namelist():
                    jar = os.path.join(TARGET, "aar-test-" + name[:-4] + ".jar")
                    open(jar, "wb").write(aar.read("classes.jar"))
                    with zipfile.ZipFile(jar) as z:
                        for info in z.infolist():
                            if info.filename.endswith(".class") and not info.filename.startswith("META-INF/"):
                                z.extract(info, dest)


def main():
    copy_sources()
    aars = unpack_aars()
    unpack_test_aars()
    rtxt = run_aapt(aars)
    table = read_rtxt(rtxt)
    write_r(app_package(), list(table.keys()), table)
    done = {app_package()}
    for package, _, lib_rtxt in aars:
        if package and lib_rtxt and package not in done:
            done.add(package)
            write_r(package, list(read_rtxt(lib_rtxt).keys()), table)


main()
