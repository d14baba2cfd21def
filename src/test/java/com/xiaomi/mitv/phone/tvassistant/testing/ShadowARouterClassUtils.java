/*
 * Answers ARouter's lookup of class names in a package by reading the JVM class path rather than
 * dex files. classPath() gathers the class-path entries plus the jars named in their manifests'
 * Class-Path; scan() lists the package's class files in each directory or jar; the sorted result
 * is cached per package name. The context argument is never used.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter.init() finds the generated route classes (com.alibaba.android.arouter.routes.*) by scanning the
 * APK's dex files, which Robolectric does not have. This shadow lists them from the test class path instead.
 * Registered for every test in src/test/resources/robolectric.properties
 * (shadows=... and instrumentedPackages=com.alibaba.android.arouter).
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    /**
     * Shared by every test in the JVM: each package is scanned once, on its first lookup, and the
     * same set is returned afterwards.
     */
    private static final Map<String, Set<String>> CACHE = new ConcurrentHashMap<>();

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) {
        // computeIfAbsent on a ConcurrentHashMap runs scan at most once per key, even when two
        // threads ask for the same package together.
        return CACHE.computeIfAbsent(packageName, ShadowARouterClassUtils::scan);
    }

    /** Top-level classes of a package, from every directory and jar of the JVM's class path. */
    private static Set<String> scan(String packageName) {
        // The package becomes a folder prefix, for example a.b giving a/b/, used both for
        // directories and for jar entry names.
        String path = packageName.replace('.', '/') + "/";
        Set<String> names = new TreeSet<>();
        for (File entry : classPath()) {
            if (entry.isDirectory()) {
                File[] files = new File(entry, path).listFiles();
                // listFiles gives null when this class-path directory has no folder for the
                // package, and that entry is skipped.
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    // Strips the six characters of .class, so Foo.class in package p gives p.Foo;
                    // files match by suffix only, so nested-class files such as Foo$1.class are
                    // listed too.
                    if (n.endsWith(".class")) names.add(packageName + "." + n.substring(0, n.length() - 6));
                }
            } else if (entry.isFile()) {
                try (JarFile jar = new JarFile(entry)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        // The indexOf check keeps only entries directly in the package folder:
                        // p/Foo.class passes, p/sub/Bar.class does not.
                        if (n.startsWith(path) && n.endsWith(".class") && n.indexOf('/', path.length()) < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                } catch (IOException ignored) {
                    // not a jar
                }
            }
        }
        return names;
    }

    /** java.class.path plus the Class-Path of manifest-only jars (surefire's booter jar). */
    private static List<File> classPath() {
        List<File> out = new ArrayList<>();
        // Entries are added even when they do not exist; scan then skips them as neither directory
        // nor file.
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File f = new File(p);
            out.add(f);
            if (!f.isFile()) continue;
            // Every file entry is opened as a jar just to read its manifest; a file that is not a
            // jar throws IOException and only its own entry is kept.
            try (JarFile jar = new JarFile(f)) {
                Manifest mf = jar.getManifest();
                String cp = mf == null ? null : mf.getMainAttributes().getValue("Class-Path");
                if (cp == null) continue;
                // Class-Path holds space-separated URLs relative to the jar's location, so
                // lib/a.jar beside /t/booter.jar resolves to /t/lib/a.jar; the added jars' own
                // manifests are not read, so only one level is followed.
                for (String u : cp.trim().split("\\s+")) {
                    try {
                        out.add(new File(f.toURI().resolve(u)));
                    } catch (IllegalArgumentException ignored) {
                        // not a file URL
                    }
                }
            } catch (IOException ignored) {
                // not a jar
            }
        }
        return out;
    }

}
