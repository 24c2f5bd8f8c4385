#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) after maven-dependency-plugin has listed the AARs in
target/aars.txt.

1. Unpacks every AAR on the class path: classes.jar and libs/*.jar into target/classes, res/ kept
   for aapt, the package of its manifest noted for R.
2. Copies the first-commit sources that are in the build (all of src/main/java but the paths named
   in build/files-out.txt) into target/selected-src.
3. Runs Debian's aapt: R.java for com.teamgame.top, for the other packages whose R the code imports
   and for each AAR's package, and target/resources.ap_, which Robolectric loads through
   com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Packages whose R the code imports besides the manifest's own.
APP_R_PACKAGES = ['com.calnotix.chatui', 'com.hn.library', 'com.bellenor.live', 'com.garvedor.module_debug',
                  'com.example.redpacketlibrary', 'com.seldarel', 'com.luck.picture.lib', 'io.agora.rtc',
                  'com.dalriro']


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+)', dump))


def sanitize_res(res, known_attrs):
    """Rewrites what aapt2 writes into an AAR's res/ and Debian's aapt (aapt1) can't read: macros,
    <id name=".."/> tags, a format given to a framework attribute, an attribute named twice in one
    styleable, a fraction written as <dimen>, a layout's reference to an id declared nowhere, a framework attribute newer than API 29; drops the folders for API levels above 29, whose framework resources it can't link.
    """
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    paths = [os.path.join(b, f) for b, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macros = {}
    for path in paths:
        macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(path, encoding='utf-8').read(), re.S))
    for path in paths:
        text = original = open(path, encoding='utf-8').read()
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)].strip(), text)
        if os.path.basename(os.path.dirname(path)).startswith('layout'):
            text = text.replace('"@id/', '"@+id/')
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe_attrs, text, flags=re.S)
            text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                          lambda m: m.group(0) if m.group(1) in known_attrs else '', text)
            text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                          lambda m: m.group(0) if m.group(1) in known_attrs else '', text)
        if text != original:
            open(path, 'w', encoding='utf-8').write(text)


def dedupe_attrs(styleable):
    seen = set()

    def attr(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'<attr name="([^"]+)"(\s*/>|[^/]*?>.*?</attr>)', attr, styleable.group(0), flags=re.S)


def unpack_aars(target):
    classpath = open(os.path.join(target, 'aars.txt')).read().strip()
    classes = os.path.join(target, 'classes')
    aars = os.path.join(target, 'aars')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages, known_attrs = [], [], None
    for path in sorted(p for p in classpath.split(os.pathsep) if p.endswith('.aar')):
        name = os.path.basename(path)[:-4]
        out = os.path.join(aars, name)
        stamp = os.path.join(out, '.unpacked')
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(path) as z:
                z.extractall(out)
            libs = os.path.join(out, 'libs')
            jars = [os.path.join(out, 'classes.jar')]
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [m for m in z.namelist()
                                               if not m.endswith('/') and (not m.startswith('META-INF/')
                                                   or m.endswith('.kotlin_module'))])
            open(stamp, 'w').close()
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            if not os.path.exists(stamp + '-res'):
                known_attrs = known_attrs or framework_attrs()
                sanitize_res(res, known_attrs)
                open(stamp + '-res', 'w').close()
            res_dirs.append(res)
        manifest = os.path.join(out, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m:
                packages.append(m.group(1))
    return res_dirs, packages


def select_sources(target):
    src = os.path.join(ROOT, 'src', 'main', 'java')
    dst = os.path.join(target, 'selected-src')
    out_list = os.path.join(ROOT, 'build', 'files-out.txt')
    out = set()
    if os.path.exists(out_list):
        out = {l.strip() for l in open(out_list, encoding='utf-8') if l.strip() and not l.startswith('#')}
    wanted = set()
    for base, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), src)
            if rel not in out and (f.endswith('.java') or f.endswith('.kt')):
                wanted.add(rel)
    for base, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(base, f))
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(d) or os.path.getmtime(d) < os.path.getmtime(s):
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)
    first = subprocess.run('git ls-tree -r --name-only $(git rev-list --max-parents=0 HEAD) src/main/java',
                           shell=True, cwd=ROOT, capture_output=True, text=True).stdout.split()
    moved = subprocess.run('git diff -M30% --name-status --diff-filter=R $(git rev-list --max-parents=0 HEAD) HEAD'
                           ' -- src/main/java', shell=True, cwd=ROOT, capture_output=True, text=True).stdout
    moved = dict(line.split('\t')[1:] for line in moved.splitlines())
    first = {os.path.relpath(moved.get(f, f), 'src/main/java') for f in first}
    print(f'prepare: {len(first & wanted)} first-commit source files in the build, {len(first - wanted)} '
          f'still out; {len(wanted - first)} files added to src/main/java')


def run_aapt(target, res_dirs, packages):
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, 'resources.ap_')
    extra = sorted(set(APP_R_PACKAGES + packages) - {'com.teamgame.top'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', apk, '--extra-packages', ':'.join(extra),
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    alias_newer_framework_attrs(gen)
    props = os.path.join(target, 'classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write(f'android_resource_apk={apk}\n'
                f'android_merged_manifest={os.path.join(ROOT, "src", "main", "AndroidManifest.xml")}\n'
                f'android_merged_assets={assets}\n'
                'android_custom_package=com.teamgame.top\n')


def alias_newer_framework_attrs(gen):
    """Libraries' compiled code reads R.styleable.X_android_lStar (a framework attribute of API 31,
    which Debian's framework-res lacks, so sanitize_res drops it): such an index is pointed at the
    styleable's own app:lStar, which the same code reads as the fallback."""
    for base, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(base, f)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'(\n(\s*)public static (?:final )?int (\w+)_lStar = (\w+);)',
                         lambda m: m.group(1) if m.group(3) + '_android_lStar' in text else
                         m.group(1) + '\n' + m.group(2) + 'public static final int ' + m.group(3) + '_android_lStar = ' + m.group(4) + ';',
                         text)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def main():
    target = sys.argv[1]
    res_dirs, packages = unpack_aars(target)
    select_sources(target)
    run_aapt(target, res_dirs, packages)


if __name__ == '__main__':
    main()
