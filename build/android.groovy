// Android pre-build for a plain Maven (packaging jar) project. Run by gmavenplus in the initialize phase.
//  1. re-resolves the project's dependencies transitively, Gradle style: highest version wins, and a
//     dependency whose POM says <packaging>aar</packaging> is fetched as .aar even when declared without
//     <type> (AndroidX POMs often omit it); com.android.support / android.arch artifacts are left out and
//     jars that still reference them are rewritten to androidx (jetifier-core's type map)
//  2. unpacks every AAR into target/aars/ and replaces the project's resolved artifacts by a list where each
//     AAR is its classes.jar (+ libs/*.jar), so kotlin/kapt/javac, surefire and exec:exec all see them
//  3. aapt (Debian, v1) over src/main/res + every AAR's res (rewritten for aapt v1): full R classes for the
//     app package(s), one small R per AAR package (its R.txt symbols with the app's ids), compiled into
//     target/android/r-classes; target/android/resources.ap_ for Robolectric. Skipped when inputs unchanged.
//  4. writes com/android/tools/test_config.properties into target/test-classes (Robolectric binary resources)
//  5. links src/main/java and stubs/java, less the files named in android.excludedSources, into
//     target/android/src: the one source root of kapt, kotlinc and javac; protoc adds src/main/proto's classes
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency as AetherDependency
import org.eclipse.aether.graph.Exclusion as AetherExclusion
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.DefaultRepositorySystemSession
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import java.util.zip.ZipFile
import java.security.MessageDigest

long t0 = System.currentTimeMillis()
def props = project.properties
File baseDir = project.basedir
File targetDir = new File(project.build.directory)
File androidDir = new File(targetDir, 'android'); androidDir.mkdirs()
File aarRoot = new File(targetDir, 'aars'); aarRoot.mkdirs()

RepositorySystem repoSystem = session.container.lookup(RepositorySystem)
def repoSession = new DefaultRepositorySystemSession(session.repositorySession)
repoSession.setDependencyGraphTransformer(null)          // keep the full ("dirty") graph; we pick versions ourselves
def remoteRepos = project.remoteProjectRepositories
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
File localRepo = repoSession.localRepository.basedir

def toAether = { d, boolean stripWildcard ->
    def ext = (d.type == null || d.type == 'jar' || d.type == 'test-jar' || d.type == 'maven-plugin') ? 'jar' : d.type
    def excl = (d.exclusions ?: []).findAll { !(stripWildcard && it.groupId == '*' && it.artifactId == '*') }
            .collect { new AetherExclusion(it.groupId, it.artifactId, '*', '*') }
    def art = new AetherArtifact(d.groupId, d.artifactId, d.classifier ?: '', ext, d.version)
    if (d.scope == 'system') art = art.setFile(new File(d.systemPath))
    new AetherDependency(art, d.scope ?: 'compile', d.optional as Boolean, excl)
}

// ---- 1. collect ----
def collect = new CollectRequest()
collect.setRootArtifact(new AetherArtifact(project.groupId, project.artifactId, '', 'pom', project.version))
collect.setRepositories(remoteRepos)
project.dependencies.each { collect.addDependency(toAether(it, true)) }
(project.dependencyManagement?.dependencies ?: []).each { collect.addManagedDependency(toAether(it, false)) }
def root = repoSystem.collectDependencies(repoSession, collect).root

def keyOf = { a -> "${a.groupId}:${a.artifactId}:${a.classifier}" as String }
def best = [:]   // key -> node with highest version
def seen = Collections.newSetFromMap(new IdentityHashMap())
def walk
walk = { node ->
    node.children.each { c ->
        def k = keyOf(c.artifact)
        def cur = best[k]
        if (cur == null || (c.version != null && cur.version != null && c.version.compareTo(cur.version) > 0)) best[k] = c
        if (seen.add(c)) walk(c)
    }
}
walk(root)

// scope: anything reached from a compile/runtime direct dependency is on the compile class path
def rank = [compile: 4, system: 3, provided: 2, runtime: 4, test: 1]
// Jetifier-style: the old support library / android.arch artifacts are left out (their androidx successors
// are in the graph), and classes that still reference them are rewritten below
boolean jetify = (props['android.jetify'] ?: 'true') == 'true'
def isSupportLib = { a -> jetify && (a.groupId == 'com.android.support' || a.groupId.startsWith('com.android.support.') || a.groupId.startsWith('android.arch.')) }
def droppedSupport = new TreeSet()
def scopeOf = [:]
def order = []      // BFS order = dependents before dependencies (used for resource overlay priority)
def queue = new ArrayDeque()
root.children.each { c ->
    def s = c.dependency.scope == 'runtime' ? 'compile' : c.dependency.scope
    queue.add([best[keyOf(c.artifact)], s])
}
while (!queue.isEmpty()) {
    def (n, s) = queue.poll()
    def k = keyOf(n.artifact)
    if (isSupportLib(n.artifact)) { droppedSupport << k; continue }
    def old = scopeOf[k]
    if (old != null && rank[old] >= rank[s]) continue
    if (old == null) order << k
    scopeOf[k] = s
    n.children.each { c -> queue.add([best[keyOf(c.artifact)], s]) }
}

// ---- 2. fix AAR types, resolve, unpack ----
def packagingOf = { a ->
    File pom = new File(localRepo, "${a.groupId.replace('.', '/')}/${a.artifactId}/${a.baseVersion}/${a.artifactId}-${a.version}.pom")
    if (!pom.exists()) return 'jar'
    def txt = pom.getText('UTF-8').replaceAll(/(?s)<parent>.*?<\/parent>/, '')
    def m = txt =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/
    m.find() ? m.group(1) : 'jar'
}
def requests = []
order.each { k ->
    def a = best[k].artifact
    if (a.file != null) { requests << null; return }
    if (a.extension == 'jar' && a.classifier == '') {
        def p = packagingOf(a)
        if (p == 'aar') a = new AetherArtifact(a.groupId, a.artifactId, '', 'aar', a.version)
        else if (p == 'pom') { requests << null; return }
    }
    requests << new ArtifactRequest(a, remoteRepos, null)
}
def resolved = repoSystem.resolveArtifacts(repoSession, requests.findAll { it != null }).collectEntries { [(keyOf(it.artifact)): it.artifact] }

def newArtifacts = new LinkedHashSet()
def aars = []    // [key, dir] in overlay order
def mkArtifact = { String g, String a, String v, String scope, String type, String classifier, File file ->
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, type, classifier ?: null, jarHandler)
    art.setFile(file); art.setResolved(true)
    art.setDependencyTrail([project.id, "${g}:${a}:${type}:${v}".toString()])
    art
}
order.each { k ->
    def node = best[k]
    def a = resolved[k] ?: (node.artifact.file ? node.artifact : null)
    if (a == null) return
    def scope = scopeOf[k]
    if (a.extension == 'aar') {
        File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
        File stamp = new File(dir, '.unpacked')
        if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
            dir.deleteDir(); dir.mkdirs()
            new ZipFile(a.file).withCloseable { zf ->
                zf.entries().each { e ->
                    File out = new File(dir, e.name)
                    if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
                    if (e.directory) { out.mkdirs(); return }
                    out.parentFile.mkdirs()
                    zf.getInputStream(e).withCloseable { is -> out.withOutputStream { os -> os << is } }
                }
            }
            stamp.text = a.file.path
        }
        File classes = new File(dir, 'classes.jar')
        if (classes.exists()) newArtifacts << mkArtifact(a.groupId, a.artifactId, a.version, scope, 'aar', null, classes)
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { lib ->
            newArtifacts << mkArtifact(a.groupId, a.artifactId, a.version, scope, 'jar', 'aarlib-' + lib.name - '.jar', lib)
        }
        aars << [k, dir]
    } else {
        newArtifacts << mkArtifact(a.groupId, a.artifactId, a.version, scope, a.extension, a.classifier, a.file)
    }
}
if (droppedSupport) log.info("android: left out (jetifier) ${droppedSupport.join(', ')}")
if (jetify) {
    // rewrite android.support.* / android.arch.* references to androidx with jetifier-core's type map
    // (jetifier-core is a dependency of this plugin execution, so its default.generated.config is on our class path)
    File jetDir = new File(androidDir, 'jetified'); jetDir.mkdirs()
    File cacheFile = new File(jetDir, 'checked.properties')
    def cache = new Properties(); if (cacheFile.exists()) cacheFile.withInputStream { cache.load(it) }
    def typesMap = null
    def skipGroups = ['org.robolectric', 'org.jetbrains.kotlin', 'org.jetbrains.kotlinx', 'junit', 'org.hamcrest']
    newArtifacts.each { art ->
        File f = art.file
        if (!f.name.endsWith('.jar') || art.scope == 'test' || art.groupId in skipGroups || art.groupId.startsWith('androidx.')) return
        String ck = f.path + '@' + f.lastModified()
        File jf = new File(jetDir, "${art.groupId}-${art.artifactId}-${art.version}${art.classifier ? '-' + art.classifier : ''}.jar")
        String state = cache.getProperty(ck)
        if (state == null) {
            boolean refs = false
            new ZipFile(f).withCloseable { zf -> zf.entries().each { e ->
                if (!refs && e.name.endsWith('.class')) {
                    def txt = new String(zf.getInputStream(e).bytes, 'ISO-8859-1')
                    refs = txt.contains('android/support/') || txt.contains('android/arch/')
                }
            } }
            if (refs) {
                if (typesMap == null) {
                    def cfg = this.class.classLoader.getResource('default.generated.config').getText('UTF-8').readLines().findAll { !it.trim().startsWith('#') }.join('\n')
                    typesMap = new groovy.json.JsonSlurper().parseText(cfg).map.types
                }
                def remapper = new groovyjarjarasm.asm.commons.SimpleRemapper(typesMap)
                jf.withOutputStream { os -> new java.util.zip.ZipOutputStream(os).withCloseable { zos ->
                    new ZipFile(f).withCloseable { zf -> zf.entries().each { e ->
                        if (e.directory) { zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos.closeEntry(); return }
                        byte[] b = zf.getInputStream(e).bytes
                        if (e.name.endsWith('.class')) {
                            def cw = new groovyjarjarasm.asm.ClassWriter(0)
                            new groovyjarjarasm.asm.ClassReader(b).accept(new groovyjarjarasm.asm.commons.ClassRemapper(cw, remapper), 0)
                            b = cw.toByteArray()
                        }
                        zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos.write(b); zos.closeEntry()
                    } }
                } }
                log.info("android: jetified ${f.name}")
            }
            state = refs ? jf.path : 'clean'
            cache.setProperty(ck, state)
        }
        if (state != 'clean') art.setFile(new File(state))
    }
    cacheFile.withOutputStream { cache.store(it, null) }
}
log.info("android: ${newArtifacts.size()} class path entries, ${aars.size()} AARs (${System.currentTimeMillis() - t0} ms)")

// ---- 3. aapt ----
// aapt (v1, Debian) does not know aapt2-only syntax used in current AARs: rewrite a copy of each AAR's res
def fixRes = { File src, File dst ->
    def macros = [:]
    def files = []
    src.eachFileRecurse { if (it.isFile()) files << it }
    def valuesXml = files.findAll { it.parentFile.name.startsWith('values') && it.name.endsWith('.xml') }
    valuesXml.each { f -> (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() } }
    def resolveMacro
    resolveMacro = { String v, int depth -> (depth > 10 || !v.startsWith('@macro/')) ? v : resolveMacro(macros[v.substring(7)] ?: v, depth + 1) }
    files.each { f ->
        File out = new File(dst, src.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        if (!f.name.endsWith('.xml')) { java.nio.file.Files.copy(f.toPath(), out.toPath()); return }
        String t = f.getText('UTF-8')
        String o = t
        if (f in valuesXml) {
            o = o.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
            o = o.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            o = o.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            // aapt rejects several non-positional substitutions (%s %d) in one string, aapt2 only warns
            o = o.replaceAll(/(?s)<string(\s[^>]*)?>(.*?)<\/string>/) { all, attrs, body ->
                def subs = ((body as String).replace('%%', '') =~ /%[-#+ 0,(]*\d*(?:\.\d+)?[a-zA-Z]/).count
                (subs > 1 && !(attrs ?: '').contains('formatted=')) ? all.replaceFirst('<string', '<string formatted="false"') : all
            }
            o = o.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            // aapt2 tolerates an attr listed twice in one declare-styleable, aapt does not
            o = o.replaceAll(/(?s)<declare-styleable\b.*?<\/declare-styleable>/) { String block ->
                def names = [] as Set
                block.replaceAll(/<attr\b[^>]*?name="([^"]+)"[^>]*?\/>/) { all, n ->
                    !names.add(n) ? '' : (n.startsWith('android:') ? all.replaceAll(/\s+format="[^"]*"/, '') : all)
                }
            }
        }
        else o = o.replaceAll(/"@id\//, '"@+id/')     // aapt2 accepts @id/x for an id declared nowhere else
        if (o.contains('@macro/')) o = o.replaceAll(/@macro\/[A-Za-z0-9_.]+/) { String m -> resolveMacro(m, 0) }
        if (o.is(t) || o == t) java.nio.file.Files.copy(f.toPath(), out.toPath()) else out.setText(o, 'UTF-8')
    }
}

String appPackage = props['android.package']
File manifest = new File(baseDir, 'src/main/AndroidManifest.xml')
File resDir = new File(baseDir, 'src/main/res')
File assetsDir = new File(baseDir, 'src/main/assets')
File genDir = new File(androidDir, 'r-src')
File rClasses = new File(androidDir, 'r-classes')
File apk = new File(androidDir, 'resources.ap_')
def srcRoots = [new File(baseDir, 'src/main/java'), new File(baseDir, 'stubs/java')]
def libPackages = new LinkedHashSet()
def libResDirs = []
def libSymbols = [:]   // library package -> its R.txt files
aars.each { k, dir ->
    File m = new File(dir, 'AndroidManifest.xml')
    def pm = m.exists() ? (m.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/) : null
    if (pm != null && pm.find()) {
        libPackages << pm.group(1)
        File rtxt = new File(dir, 'R.txt')
        if (rtxt.exists()) libSymbols.computeIfAbsent(pm.group(1)) { [] } << rtxt
    }
    File r = new File(dir, 'res')
    if (r.isDirectory() && r.list().length > 0) {
        File fixed = new File(dir, 'res-aapt1')
        File stamp = new File(dir, '.res-fixed')
        if (!stamp.exists()) { fixed.deleteDir(); fixRes(r, fixed); stamp.text = 'ok' }
        libResDirs << fixed
    }
}
// app packages get a full R (aapt --extra-packages); library packages get an R with their own symbols only
// (from the AAR's R.txt, ids taken from the app's R.txt), much smaller and faster to compile
def extra = new LinkedHashSet((props['android.extraPackages'] ?: '').split(/[,:\s]+/).findAll { it } as List)
extra.remove(appPackage)
def hasSourceR = { String p -> srcRoots.any { new File(it, p.replace('.', '/') + '/R.java').exists() || new File(it, p.replace('.', '/') + '/R.kt').exists() } }
extra.removeAll { hasSourceR(it) }   // a package whose R class is already in the sources keeps it
libSymbols.keySet().removeAll { it == appPackage || it in extra || hasSourceR(it) }
log.info("android: R classes: ${1 + extra.size()} app packages, ${libSymbols.size()} library packages")

// Framework symbols newer than the Debian framework-res.apk (API 29), e.g. android:lStar or
// @android:color/system_neutral1_600, are declared with their real ids (taken from android-all's android.R
// classes) in a small extra package "android" passed as a second -I.
File frameworkRes = new File(props['android.frameworkRes'])
File supplement = new File(androidDir, 'framework-supplement.apk')
def androidAll = newArtifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
if (!supplement.exists() && androidAll != null) {
    long ts = System.currentTimeMillis()
    def have = [] as Set
    def dump = new ProcessBuilder('aapt', 'dump', 'resources', frameworkRes.path).redirectErrorStream(true).start()
    dump.inputStream.eachLine { l ->
        def m = l =~ /^\s+spec resource 0x\w+ android:\^?([a-z]+)(?:-private)?\/(\S+):/
        if (m.find()) have << (m.group(1) + '/' + m.group(2))
    }
    dump.waitFor()
    def loader = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
    def defs = new StringBuilder('<resources>\n'), pubs = new StringBuilder('<resources>\n')
    def tmpl = [attr: '<attr name="%s" format="reference|color|boolean|integer|float|dimension|fraction|string"/>',
                color: '<color name="%s">#ff000000</color>', dimen: '<dimen name="%s">0dp</dimen>',
                string: '<string name="%s">x</string>', style: '<style name="%s"/>',
                drawable: '<drawable name="%s">#00000000</drawable>', integer: '<integer name="%s">0</integer>',
                bool: '<bool name="%s">false</bool>', id: '<item type="id" name="%s"/>']
    int count = 0
    tmpl.each { type, t ->
        Class rc
        try { rc = Class.forName('android.R$' + type, false, loader) } catch (Throwable e) { return }
        def flds = rc.declaredFields.findAll { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == int.class }
        // flagged/staged symbols live in odd type ids (e.g. 0x01b7xxxx): keep the type's usual type id only
        def typeByte = flds.countBy { (it.getInt(null) >> 16) & 0xff }.max { it.value }?.key
        flds.each { fld ->
            String name = type == 'style' ? fld.name.replace('_', '.') : fld.name
            if (have.contains(type + '/' + name) || ((fld.getInt(null) >> 16) & 0xff) != typeByte) return
            defs << String.format(t, name) << '\n'
            pubs << String.format('<public type="%s" name="%s" id="0x%08x"/>\n', type, name, fld.getInt(null))
            count++
        }
    }
    loader.close()
    File sdir = new File(androidDir, 'framework-supplement'); sdir.deleteDir()
    new File(sdir, 'res/values').mkdirs()
    new File(sdir, 'res/values/defs.xml').text = defs.append('</resources>\n').toString()
    new File(sdir, 'res/values/public.xml').text = pubs.append('</resources>\n').toString()
    new File(sdir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    def p = new ProcessBuilder('aapt', 'package', '-f', '-x', '-M', new File(sdir, 'AndroidManifest.xml').path,
            '-S', new File(sdir, 'res').path, '-I', frameworkRes.path, '-F', supplement.path).redirectErrorStream(true).start()
    def o = p.inputStream.text
    if (p.waitFor() != 0) { log.error(o); throw new RuntimeException('aapt failed building ' + supplement) }
    log.info("android: framework supplement with ${count} newer framework symbols (${System.currentTimeMillis() - ts} ms)")
}

def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
           '-M', manifest.path, '-I', frameworkRes.path] + (supplement.exists() ? ['-I', supplement.path] : []) + [
           '--min-sdk-version', props['android.minSdk'], '--target-sdk-version', props['android.targetSdk'],
           '-m', '-J', genDir.path, '--output-text-symbols', androidDir.path,
           '-F', apk.path]
if (!extra.isEmpty()) cmd += ['--extra-packages', extra.join(':')]
// the app's own res gets the same aapt2 -> aapt rewrite (into target/android/app-res) unless android.fixAppRes=false
boolean fixAppRes = (props['android.fixAppRes'] ?: 'true') == 'true'
File appResForAapt = fixAppRes ? new File(androidDir, 'app-res') : resDir
if (resDir.isDirectory()) cmd += ['-S', appResForAapt.path]
libResDirs.each { cmd += ['-S', it.path] }
if (assetsDir.isDirectory()) cmd += ['-A', assetsDir.path]
aars.each { k, dir -> File ad = new File(dir, 'assets'); if (ad.isDirectory()) cmd += ['-A', ad.path] }

// fingerprint of all inputs: skip aapt + javac when nothing changed
def md = MessageDigest.getInstance('SHA-256')
md.update(cmd.join('\n').bytes)
([manifest] + (resDir.isDirectory() ? [resDir] : []) + (assetsDir.isDirectory() ? [assetsDir] : [])).each { f ->
    if (f.isFile()) md.update("${f.path}:${f.lastModified()}:${f.length()}\n".bytes)
    else f.eachFileRecurse { x -> md.update("${x.path}:${x.lastModified()}:${x.length()}\n".bytes) }
}
String fp = md.digest().encodeHex().toString()
File fpFile = new File(androidDir, 'inputs.sha256')
if (!(fpFile.exists() && fpFile.text == fp && apk.exists() && rClasses.isDirectory())) {
    long t1 = System.currentTimeMillis()
    genDir.deleteDir(); genDir.mkdirs(); apk.delete()
    if (fixAppRes && resDir.isDirectory()) { appResForAapt.deleteDir(); fixRes(resDir, appResForAapt) }
    def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    def out = proc.inputStream.text
    if (proc.waitFor() != 0) { log.error(out); throw new RuntimeException('aapt failed: ' + cmd.join(' ')) }
    if (out.trim()) log.debug(out)
    // library R classes from their R.txt
    def appSyms = [:]
    new File(androidDir, 'R.txt').eachLine { l ->
        def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
        if (m.find()) appSyms[m.group(2) + '/' + m.group(3)] = [m.group(1), m.group(4)]
    }
    int missing = 0
    libSymbols.each { pkg, rtxts ->
        def byType = new TreeMap()
        rtxts.each { f -> f.eachLine { l ->
            def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) /
            if (!m.find()) return
            def v = appSyms[m.group(2) + '/' + m.group(3)]
            if (v == null) { missing++; return }
            byType.computeIfAbsent(m.group(2)) { new TreeMap() }[m.group(3)] = v
        } }
        def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
        byType.each { type, syms ->
            sb << "  public static final class ${type} {\n"
            syms.each { name, v -> sb << "    public static final ${v[0]} ${name} = ${v[1]};\n" }
            sb << '  }\n'
        }
        sb << '}\n'
        File rOut = new File(genDir, pkg.replace('.', '/') + '/R.java')
        rOut.parentFile.mkdirs(); rOut.text = sb.toString()
    }
    if (missing) log.warn("android: ${missing} library R.txt symbols not found in the merged resources")
    long t2 = System.currentTimeMillis()
    // compile all R.java once into r-classes (a class path entry, not a source root: kotlinc and javac stay fast)
    rClasses.deleteDir(); rClasses.mkdirs()
    def javac = javax.tools.ToolProvider.systemJavaCompiler
    def files = []
    genDir.eachFileRecurse { if (it.name.endsWith('.java')) files << it.path }
    int rc = javac.run(null, null, null, (['-nowarn', '-g:none', '--release', '8', '-d', rClasses.path] + files) as String[])
    if (rc != 0) throw new RuntimeException('javac of R classes failed')
    fpFile.text = fp
    log.info("android: aapt ${t2 - t1} ms, javac ${files.size()} R classes ${System.currentTimeMillis() - t2} ms")
} else {
    log.info('android: resources up to date')
}
newArtifacts << mkArtifact('android-generated', 'r-classes', '0', 'compile', 'jar', null, rClasses)

// compile-only empty classes that annotation processors look up by name (arouter-compiler asks for
// android.support.v4.app.Fragment, which jetifier-style resolution leaves out)
def stubs = (props['android.compileStubs'] ?: '').split(/[,\s]+/).findAll { it }
if (stubs) {
    File stubSrc = new File(androidDir, 'stubs-src'), stubOut = new File(androidDir, 'stubs')
    File stamp = new File(stubOut, '.list')
    if (!stamp.exists() || stamp.text != stubs.join(',')) {
        stubSrc.deleteDir(); stubOut.deleteDir(); stubOut.mkdirs()
        def files = stubs.collect { fqcn ->
            int i = fqcn.lastIndexOf('.')
            File f = new File(stubSrc, fqcn.replace('.', '/') + '.java'); f.parentFile.mkdirs()
            f.text = "package ${fqcn.substring(0, i)};\npublic class ${fqcn.substring(i + 1)} {}\n"
            f.path
        }
        if (javax.tools.ToolProvider.systemJavaCompiler.run(null, null, null, (['-nowarn', '--release', '8', '-d', stubOut.path] + files) as String[]) != 0)
            throw new RuntimeException('javac of stubs failed')
        stamp.text = stubs.join(',')
    }
    newArtifacts << mkArtifact('android-generated', 'compile-stubs', '0', 'provided', 'jar', null, stubOut)
}

project.setResolvedArtifacts(newArtifacts)

// arouter-compiler knows fragments only as android.support.v4.app.Fragment. As jetifier does in an Android
// build, a copy whose string constants name androidx.fragment.app.Fragment is put into the local repository as
// android-generated:arouter-compiler-jetified (same version and dependencies); kapt runs that copy.
String jetProc = props['android.jetifyProcessor']
if (jetProc) {
    def (pg, pa, pv) = jetProc.split(':')
    File outDir = new File(localRepo, "android-generated/${pa}-jetified/${pv}")
    File outJar = new File(outDir, "${pa}-jetified-${pv}.jar")
    if (!outJar.exists()) {
        def src = repoSystem.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(pg, pa, '', 'jar', pv), remoteRepos, null)).artifact
        def srcPom = repoSystem.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(pg, pa, '', 'pom', pv), remoteRepos, null)).artifact
        def strings = ['android.support.v4.app.Fragment': 'androidx.fragment.app.Fragment']
        outDir.mkdirs()
        outJar.withOutputStream { os -> new java.util.zip.ZipOutputStream(os).withCloseable { zos ->
            new ZipFile(src.file).withCloseable { zf -> zf.entries().each { e ->
                if (e.directory) return
                byte[] b = zf.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def cw = new groovyjarjarasm.asm.ClassWriter(0)
                    def remapper = new groovyjarjarasm.asm.commons.Remapper() {
                        @Override Object mapValue(Object v) { (v instanceof String && strings[v]) ? strings[v] : super.mapValue(v) }
                    }
                    new groovyjarjarasm.asm.ClassReader(b).accept(new groovyjarjarasm.asm.commons.ClassRemapper(cw, remapper), 0)
                    b = cw.toByteArray()
                }
                zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos.write(b); zos.closeEntry()
            } }
        } }
        new File(outDir, "${pa}-jetified-${pv}.pom").text = srcPom.file.text
                .replaceFirst("<groupId>${pg}</groupId>", '<groupId>android-generated</groupId>')
                .replaceFirst("<artifactId>${pa}</artifactId>", "<artifactId>${pa}-jetified</artifactId>")
        log.info("android: jetified ${jetProc} for kapt")
    }
}
new File(androidDir, 'classpath.txt').text = newArtifacts.findAll { it.scope != 'test' }.collect { it.file.path }.join(File.pathSeparator)

// ---- 4. Robolectric (binary resources): test_config.properties on the test class path ----
File testOut = new File(project.build.testOutputDirectory, 'com/android/tools')
testOut.mkdirs()
def tc = new Properties()
tc['android_merged_manifest'] = manifest.absolutePath
tc['android_resource_apk'] = apk.absolutePath
tc['android_custom_package'] = appPackage
new File(testOut, 'test_config.properties').withWriter('UTF-8') { tc.store(it, 'generated by build/android.groovy') }
log.info("android: prebuild done in ${System.currentTimeMillis() - t0} ms")

// ---- 5. the compiled sources: src/main/java + stubs/java less the excluded first-commit files ----
File listFile = new File(props['android.excludedSources'])
def excluded = listFile.exists() ? listFile.readLines()*.trim().findAll { it && !it.startsWith('#') } as Set : [] as Set
File srcOut = new File(androidDir, 'src')
srcOut.deleteDir(); srcOut.mkdirs()
int linked = 0
srcRoots.findAll { it.isDirectory() }.each { rootDir ->
    rootDir.eachFileRecurse { f ->
        if (!f.isFile() || !(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
        String rel = baseDir.toPath().relativize(f.toPath()).toString()
        if (rel in excluded) return
        File out = new File(srcOut, rootDir.toPath().relativize(f.toPath()).toString())
        out.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(out.toPath(), f.toPath())
        linked++
    }
}
// the protobuf-lite classes of src/main/proto, generated by the served protoc (x86_64 or aarch_64) into the same root
File protoDir = new File(baseDir, 'src/main/proto')
def protos = protoDir.isDirectory() ? protoDir.listFiles().findAll { it.name.endsWith('.proto') }*.path.sort() : []
if (protos) {
    String arch = System.getProperty('os.arch') in ['aarch64', 'arm64'] ? 'linux-aarch_64' : 'linux-x86_64'
    File protoc = repoSystem.resolveArtifact(repoSession, new ArtifactRequest(
            new AetherArtifact('com.google.protobuf', 'protoc', arch, 'exe', '3.25.5'), remoteRepos, null)).artifact.file
    protoc.setExecutable(true)
    def proc = ([protoc.path, "--proto_path=${protoDir.path}", "--java_out=lite:${srcOut.path}"] + protos).execute()
    def err = new StringBuilder(); proc.consumeProcessErrorStream(err)
    if (proc.waitFor() != 0) throw new RuntimeException("protoc failed: ${err}")
    log.info("android: protoc generated the classes of ${protos.size()} .proto files")
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(srcOut.path)
// the backend stand-in is compiled with the tests, which start it, and runs from the test class path
File backendSrc = new File(baseDir, 'stubs/backend/java')
if (backendSrc.isDirectory()) project.addTestCompileSourceRoot(backendSrc.path)
File tvSrc = new File(baseDir, 'stubs/tv/java')  // the TV stand-in, likewise
if (tvSrc.isDirectory()) project.addTestCompileSourceRoot(tvSrc.path)
File peripheralSrc = new File(baseDir, 'stubs/peripheral/java')  // the Wi-Fi peripheral stand-in, likewise
if (peripheralSrc.isDirectory()) project.addTestCompileSourceRoot(peripheralSrc.path)
log.info("android: ${linked} source files in the build, ${excluded.size()} left out")
