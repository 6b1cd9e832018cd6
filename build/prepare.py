#!/usr/bin/env python3
"""Build step (generate-sources): the sources that compile, the AARs' classes, the Android resources.

1. Copies src/main/java less the files named in build/excluded.txt into target/src-main.
2. Unpacks each AAR that Maven copied (target/aars/main: main scope, target/aars/all: with test scope):
   its classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test only).
3. Compiles the AARs' res/ and src/main/res with aapt2 and links them against Debian's framework-res.apk and
   src/main/AndroidManifest.xml into target/resources.ap_, with R classes for the library packages; the ids
   of the first commit's R.java files are kept (--stable-ids), and those R.java files are used as they are.
4. Generates the protobuf classes of src/main/proto with the Wire compiler (its class path: the first argument),
   less those that src/main/java holds.
5. Writes Robolectric's test_config.properties.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src/main/java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_R_PACKAGE = 'app.caltetor.athlete.android'


def excluded():
    out = set()
    for line in open(os.path.join(ROOT, 'build/excluded.txt'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            out.add(line)
    return out


def copy_sources():
    dest = os.path.join(T, 'src-main')
    shutil.rmtree(dest, ignore_errors=True)
    skip = excluded()
    for root, _, files in os.walk(SRC):
        for f in files:
            full = os.path.join(root, f)
            rel = os.path.relpath(full, SRC)
            if rel in skip or not f.endswith(('.kt', '.java')):
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(full, os.path.join(dest, rel))
    return {l for l in skip if not os.path.exists(os.path.join(SRC, l))}


def unpack_jar(jar, into, name):
    """Classes and services as they are; each Kotlin module file under a name of its own (jars share names)."""
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/'):
                continue
            if n.startswith('META-INF/') and n.endswith('.kotlin_module'):
                with open(os.path.join(into, 'META-INF', name + '-' + os.path.basename(n)), 'wb') as f:
                    f.write(z.read(n))
            elif not n.startswith('META-INF/') or n.startswith('META-INF/services/'):
                z.extract(n, into)


def unpack_aars():
    main = {os.path.basename(p) for p in glob.glob(os.path.join(T, 'aars/main/*.aar'))}
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aars/all/*.aar'))):
        name = os.path.basename(aar)[:-4]
        x = os.path.join(T, 'aar-x', name)
        if not os.path.exists(os.path.join(x, '.done')):
            shutil.rmtree(x, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(x)
            into = os.path.join(T, 'classes' if name + '.aar' in main else 'test-classes')
            for jar in [os.path.join(x, 'classes.jar')] + glob.glob(os.path.join(x, 'libs/*.jar')):
                if os.path.exists(jar):
                    os.makedirs(os.path.join(into, 'META-INF'), exist_ok=True)
                    unpack_jar(jar, into, name + '-' + os.path.basename(jar)[:-4])
            values = os.path.join(x, 'res/values/values.xml')
            if os.path.exists(values):  # an API 31 attribute that Debian's framework lacks
                text = open(values, encoding='utf-8').read()
                open(values, 'w', encoding='utf-8').write(re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text))
            open(os.path.join(x, '.done'), 'w').close()
        manifest = os.path.join(x, 'AndroidManifest.xml')
        if name + '.aar' in main and os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m:
                packages.append(m.group(1))
            if os.path.isdir(os.path.join(x, 'res')) and os.listdir(os.path.join(x, 'res')):
                res_dirs.append(os.path.join(x, 'res'))
    return packages, res_dirs


def first_commit_r():
    """The R.java files of the first commit: {package: path}, and their ids as aapt2 stable ids."""
    rs, ids = {}, []
    for path in glob.glob(os.path.join(SRC, '**/R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        pkg = re.search(r'^package\s+([\w.]+);', text, re.M).group(1)
        rs[pkg] = path
        for cls in re.finditer(r'static final class (\w+) \{(.*?)(?=static final class|\Z)', text, re.S):
            if cls.group(1) in ('style', 'styleable'):  # names with dots, and indices: not ids to pin
                continue
            for m in re.finditer(r'int (\w+) = (\d+);', cls.group(2)):
                ids.append(f'{pkg}:{cls.group(1)}/{m.group(1)} = 0x{int(m.group(2)):08x}')
    return rs, ids


def link_resources(packages, res_dirs):
    flat = os.path.join(T, 'res-flat')
    os.makedirs(flat, exist_ok=True)
    flats = []
    for res in res_dirs + [os.path.join(ROOT, 'src/main/res')]:
        if not os.path.isdir(res):
            continue
        out = os.path.join(flat, re.sub(r'\W', '_', os.path.relpath(res, ROOT)) + '.zip')
        if res.startswith(ROOT + '/src') or not os.path.exists(out):
            subprocess.run(['aapt2', 'compile', '--dir', res, '-o', out], check=True)
        flats.append(out)
    rs, ids = first_commit_r()
    stable = os.path.join(T, 'stable-ids.txt')
    # stable ids name the app's own package; library R files share the one table
    open(stable, 'w').write('\n'.join(sorted({re.sub(r'^[\w.]+:', 'app.caltetor.athlete:', i) for i in ids})) + '\n')
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    extra = sorted(set(packages) | set(rs))
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-o', os.path.join(T, 'resources.ap_'), '--java', gen, '--custom-package', APP_R_PACKAGE,
           '--extra-packages', ':'.join(p for p in extra if p != APP_R_PACKAGE), '--auto-add-overlay',
           '--non-final-ids', '--stable-ids', stable]
    for f in flats:
        cmd += ['-R', f]
    subprocess.run(cmd, check=True)
    for pkg in rs:  # the first commit's own R.java files stand as they are
        shutil.rmtree(os.path.join(gen, pkg.replace('.', '/')), ignore_errors=True)


def wire(classpath):
    out = os.path.join(T, 'generated-sources/wire')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    protos = os.path.join(ROOT, 'src/main/proto')
    files = sorted(os.path.relpath(p, protos) for p in glob.glob(os.path.join(protos, '**/*.proto'), recursive=True))
    if files:
        subprocess.run(['java', '-cp', classpath, 'com.squareup.wire.WireCompiler', '--proto_path=' + protos,
                        '--kotlin_out=' + out] + files, check=True, stdout=subprocess.DEVNULL)
    for f in glob.glob(os.path.join(out, '**/*.kt'), recursive=True):  # the first commit's classes stand
        if os.path.exists(os.path.join(SRC, os.path.relpath(f, out))):
            os.remove(f)


def test_config():
    d = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
        f'android_resource_apk={T}/resources.ap_\n'
        f'android_custom_package={APP_R_PACKAGE}\n')


if __name__ == '__main__':
    for stale in ('classes/app', 'test-classes/app'):  # the project's classes of an earlier build
        shutil.rmtree(os.path.join(T, stale), ignore_errors=True)
    missing = copy_sources()
    if missing:
        print('build/excluded.txt names files that do not exist:', *sorted(missing), sep='\n  ')
    link_resources(*unpack_aars())
    wire(sys.argv[1])
    test_config()
