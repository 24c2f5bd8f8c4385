#!/usr/bin/env python3
"""Finds the largest set of src/main/java files (Kotlin and Java) that compile together with
stubs/java and the generated R, and rewrites build/files-out.txt (the files left out of the build).

usage: python3 build/compile-set.py [--from-current] [CHECKOUT]
  --from-current: start from the files now in the build (faster) instead of all files      (default: the current git top-level)
Run `mvn -q -o generate-sources` in CHECKOUT first (it makes target/generated-sources/r and unpacks
AARs into target/classes). Prints each round; the last lines show errors of stubs/ files if any.
The top-level R$id/R$string files that clash with the generated R, and pieces such as A.2.java, are
never tried.
"""
import os, re, subprocess, sys, glob, shutil
FROM_CURRENT = '--from-current' in sys.argv
ARGS = [a for a in sys.argv[1:] if not a.startswith('--')]
ROOT = os.path.abspath(ARGS[0]) if ARGS else subprocess.run(
    ['git', 'rev-parse', '--show-toplevel'], capture_output=True, text=True).stdout.strip()
SRC = ROOT + '/src/main/java'
TMP = '/tmp/jc-' + ROOT.strip('/').replace('/', '_')
os.makedirs(TMP, exist_ok=True)
cpf = TMP + '/cp.txt'
if not os.path.exists(cpf) or os.path.getmtime(cpf) < os.path.getmtime(ROOT + '/pom.xml'):
    subprocess.run(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf,
                    '-Dmdep.includeScope=test'], cwd=ROOT, check=True, capture_output=True)
# the AARs' jars, not target/classes (which may hold stale classes of files now out of the build)
cp = [c for c in open(cpf).read().strip().split(':') if not c.endswith('.aar')] + sorted(
    glob.glob(ROOT + '/target/aars/*/classes.jar') + glob.glob(ROOT + '/target/aars/*/libs/*.jar'))
kcpf = TMP + '/kcp.txt'
if not os.path.exists(kcpf):
    with open(TMP + '/kpom.xml', 'w') as f:
        f.write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>k</artifactId>'
                '<version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
                '<artifactId>kotlin-compiler-embeddable</artifactId><version>2.2.0</version></dependency>'
                '</dependencies></project>')
    subprocess.run(['mvn', '-q', '-f', TMP + '/kpom.xml', 'dependency:build-classpath',
                    '-Dmdep.outputFile=' + kcpf], check=True, capture_output=True)
KCP = open(kcpf).read().strip()
never = {p for p in (os.path.relpath(f, SRC) for f in glob.glob(SRC + '/**/R$*.java', recursive=True))
         if p.split('/R$')[0].replace('/', '.') in ('com.bellenor.live', 'com.hn.library', 'com.calnotix.chatui',
                                                     'com.example.redpacketlibrary', 'com.garvedor.module_debug', 'com.dalriro')}
# pieces such as ImageGridAdapter.2.java hold the rest of a class: they join its main file, never alone
never |= {os.path.relpath(f, SRC) for f in glob.glob(SRC + '/**/*.*.*', recursive=True)
          if re.search(r'\.\d+\.(java|kt)$', f)}
allf = sorted(os.path.relpath(f, SRC) for f in glob.glob(SRC + '/**/*', recursive=True)
              if f.endswith('.java') or f.endswith('.kt'))
cur = {f for f in allf if f not in never}
if FROM_CURRENT:
    cur -= {l.strip() for l in open(ROOT + '/build/files-out.txt') if l.strip()}
extra = [f for f in glob.glob(ROOT + '/stubs/java/**/*', recursive=True) if f.endswith('.java') or f.endswith('.kt')] \
    + glob.glob(ROOT + '/target/generated-sources/r/**/*.java', recursive=True)
err_re = re.compile(r'^(/[^\s:]+\.(?:java|kt)):\d+:(?:\d+:)? error', re.M)
kerr_re = re.compile(r'^(?:e: (?:file://)?)?([^\s:]+\.(?:java|kt)):\d+:\d+:? (?:error)?', re.M)


def rel(p):
    p = os.path.join(ROOT, p)
    return os.path.relpath(p, SRC) if p.startswith(SRC + '/') else None


rnd = 0
while True:
    rnd += 1
    kts = sorted(f for f in cur if f.endswith('.kt'))
    javas = sorted(f for f in cur if f.endswith('.java'))
    bad, badx = set(), set()
    kout = TMP + '/kout'
    shutil.rmtree(kout, ignore_errors=True)
    if kts:
        args = [SRC + '/' + f for f in cur] + extra
        open(TMP + '/kargs.txt', 'w').write('\n'.join(args))
        r = subprocess.run(cwd=ROOT, args=['java', '-Xmx3g', '-cp', KCP, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                            '-no-stdlib', '-no-reflect', '-jvm-target', '17', '-nowarn', '-d', kout,
                            '-cp', ':'.join(cp), '@' + TMP + '/kargs.txt'], capture_output=True, text=True)
        for m in kerr_re.finditer(r.stderr):
            (bad.add(rel(m.group(1))) if rel(m.group(1)) else badx.add(m.group(1)))
        if r.returncode != 0 and not bad and not badx:
            print(r.stderr[-3000:])
            sys.exit(1)
        if bad or badx:
            print(f'round {rnd}: kotlin: {len(kts)} .kt, {len(bad)} files with errors', flush=True)
            if badx:
                print('\n'.join(l for l in r.stderr.splitlines() if l.startswith('e:') and any(b in l for b in badx))[:6000])
            cur -= bad
            if not bad:
                sys.exit(1)
            continue
    open(TMP + '/jargs.txt', 'w').write('\n'.join([SRC + '/' + f for f in javas] + [e for e in extra if e.endswith('.java')]))
    shutil.rmtree(TMP + '/jout', ignore_errors=True)
    r = subprocess.run(['javac', '-J-Xmx2g', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-d', TMP + '/jout',
                        '-cp', ':'.join(cp + ([kout] if kts else [])), '@' + TMP + '/jargs.txt'], capture_output=True, text=True)
    for m in err_re.finditer(r.stderr):
        (bad.add(rel(m.group(1))) if rel(m.group(1)) else badx.add(m.group(1)))
    print(f'round {rnd}: java: {len(javas)} .java, {len(bad)} files with errors', flush=True)
    if badx:
        print('\n'.join(l for l in r.stderr.splitlines() if any(b in l for b in badx))[:6000])
    if not bad:
        if r.returncode != 0:
            print(r.stderr[-3000:])
            sys.exit(1)
        break
    cur -= bad
out = [f for f in allf if f not in cur]
with open(ROOT + '/build/files-out.txt', 'w') as f:
    f.write(''.join(l + '\n' for l in out))
print(f'{len(cur)} first-commit files compile; {len(out)} written to build/files-out.txt')
