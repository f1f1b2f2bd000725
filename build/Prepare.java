import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources as {@code java build/Prepare.java <basedir>} (no compile step).
 * Maven puts no AAR on a class path, and this build has no Android SDK, so this step:
 * 1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes);
 * 2. copies each AAR's res/ and rewrites the syntax Debian's aapt (v1) rejects;
 * 3. builds a small extra "android" package with the public framework resources that Debian's
 *    framework-res (API 29) lacks, their ids read from android-all's android.R;
 * 4. runs aapt: R classes into target/generated-sources/r, resources into target/resources.ap_;
 * 5. writes Robolectric's test_config.properties and robolectric-deps.properties.
 * Inputs are the files that maven-dependency-plugin:build-classpath wrote to target/ (see pom.xml).
 */
public class Prepare {
    static final String APP_PACKAGE = "com.frost33.moneybook";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), res = base.resolve("src/main/res");
        Path apk = target.resolve("resources.ap_"), stamp = target.resolve("prepare.stamp");
        if (upToDate(stamp, base.resolve("pom.xml"), base.resolve("build/Prepare.java"), manifest, res)) return;
        List<Path> main = paths("aar-main.txt"), all = paths("aar-test.txt");
        Path androidAll = paths("android-all.txt").get(0);

        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString()));
        if (Files.isDirectory(res)) aapt.addAll(List.of("-S", res.toString())); // the app's res wins overlays
        Set<String> packages = new TreeSet<>();
        Path aarRes = target.resolve("aar-res");
        for (Path aar : all) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                boolean isMain = main.contains(aar);
                unpackClasses(zip, target.resolve(isMain ? "classes" : "test-classes"));
                ZipEntry rTxt = zip.getEntry("R.txt");
                if (!isMain || rTxt == null || rTxt.getSize() == 0) continue; // no resources of its own
                packages.add(attr(read(zip, "AndroidManifest.xml"), "package"));
                copyRes(zip, aarRes.resolve(name(aar)));
            }
        }
        for (Path aar : dependentsFirst(main)) { // first -S wins: libraries before their dependencies
            Path dir = aarRes.resolve(name(aar));
            if (Files.isDirectory(dir)) aapt.addAll(List.of("-S", dir.toString()));
        }
        packages.remove(APP_PACKAGE);
        Path gen = target.resolve("generated-sources/r");
        aapt.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-I", FRAMEWORK, "-I", frameworkExtra(androidAll).toString(), "-F", apk.toString()));
        Files.createDirectories(gen);
        run(aapt);

        Properties config = new Properties();
        config.setProperty("android_merged_manifest", manifest.toString());
        config.setProperty("android_resource_apk", apk.toString());
        config.setProperty("android_custom_package", APP_PACKAGE);
        store(config, target.resolve("test-classes/com/android/tools/test_config.properties"));
        Properties deps = new Properties(); // so Robolectric fetches no android-all of its own
        String version = androidAll.getFileName().toString().replaceAll("^android-all-(.*)\\.jar$", "$1");
        deps.setProperty("org.robolectric:android-all:" + version, androidAll.toString());
        store(deps, target.resolve("test-classes/robolectric-deps.properties"));
        Files.writeString(stamp, "");
    }

    /** True when the stamp is newer than every input file (so a second build skips this step). */
    static boolean upToDate(Path stamp, Path... inputs) throws IOException {
        if (!Files.exists(stamp)) return false;
        long t = Files.getLastModifiedTime(stamp).toMillis();
        for (Path in : inputs) {
            if (!Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                if (s.anyMatch(p -> p.toFile().lastModified() > t)) return false;
            }
        }
        return true;
    }

    static List<Path> paths(String file) throws IOException {
        List<Path> out = new ArrayList<>();
        for (String p : Files.readString(target.resolve(file)).trim().split(File.pathSeparator))
            if (!p.isBlank()) out.add(Path.of(p));
        return out;
    }

    static String name(Path aar) { return aar.getFileName().toString().replaceAll("\\.aar$", ""); }

    static String read(ZipFile zip, String entry) throws IOException {
        try (InputStream in = zip.getInputStream(zip.getEntry(entry))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String attr(String xml, String name) {
        Matcher m = Pattern.compile(name + "\\s*=\\s*\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    /** Extracts classes.jar and libs/*.jar of an AAR into dir. */
    static void unpackClasses(ZipFile aar, Path dir) throws IOException {
        for (ZipEntry e : Collections.list(aar.entries())) {
            if (!e.getName().equals("classes.jar") && !e.getName().matches("libs/[^/]+\\.jar")) continue;
            try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(e))) {
                for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                    Path out = dir.resolve(c.getName()).normalize();
                    if (c.isDirectory() || !out.startsWith(dir) || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                    Files.createDirectories(out.getParent());
                    Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Copies an AAR's res/ to dir, rewriting what aapt v1 rejects (never the app's own res). */
    static void copyRes(ZipFile aar, Path dir) throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (ZipEntry e : Collections.list(aar.entries())) {
            if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
            try (InputStream in = aar.getInputStream(e)) { files.put(e.getName().substring(4), in.readAllBytes()); }
            if (e.getName().startsWith("res/values")) {
                Matcher m = macro.matcher(new String(files.get(e.getName().substring(4)), StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2));
            }
        }
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            Path out = dir.resolve(f.getKey()).normalize();
            byte[] bytes = f.getValue();
            if (f.getKey().endsWith(".xml")) {
                String xml = new String(bytes, StandardCharsets.UTF_8);
                if (f.getKey().startsWith("values")) {
                    xml = macro.matcher(xml).replaceAll("")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    xml = fixStyleables(xml);
                } else {
                    xml = xml.replace("\"@id/", "\"@+id/"); // forward references in layouts
                }
                for (int i = 0; i < 5 && xml.contains("@macro/"); i++) { // macros may name macros
                    Matcher m = Pattern.compile("@macro/(\\w+)").matcher(xml);
                    xml = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
                }
                bytes = xml.getBytes(StandardCharsets.UTF_8);
            }
            Files.createDirectories(out.getParent());
            Files.write(out, bytes);
        }
    }

    /** In a declare-styleable, an android: attr may carry no format and may appear only once. */
    static String fixStyleables(String xml) {
        Matcher block = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(xml);
        return block.replaceAll(b -> {
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("<attr (?:format=\"[^\"]*\" )?name=\"(android:\\w+)\"(?: format=\"[^\"]*\")?\\s*/>\\s*")
                    .matcher(b.group());
            return Matcher.quoteReplacement(a.replaceAll(r -> seen.add(r.group(1))
                    ? Matcher.quoteReplacement("<attr name=\"" + r.group(1) + "\"/>") : ""));
        });
    }

    /** Orders AARs so that each comes before the AARs its POM depends on. */
    static List<Path> dependentsFirst(List<Path> aars) throws IOException {
        Map<Path, List<Path>> deps = new HashMap<>();
        Pattern dep = Pattern.compile("(?s)<dependency>.*?<groupId>([^<]+)</groupId>.*?<artifactId>([^<]+)</artifactId>");
        for (Path aar : aars) {
            Path pom = aar.resolveSibling(name(aar) + ".pom");
            List<Path> list = new ArrayList<>();
            Matcher m = dep.matcher(Files.exists(pom) ? Files.readString(pom) : "");
            while (m.find()) {
                Path dir = Path.of(m.group(1).replace('.', '/'), m.group(2));
                for (Path other : aars) if (other.getParent().getParent().endsWith(dir)) list.add(other);
            }
            deps.put(aar, list);
        }
        List<Path> order = new ArrayList<>();
        Set<Path> seen = new HashSet<>();
        for (Path aar : aars) visit(aar, deps, seen, order);
        Collections.reverse(order);
        return order;
    }

    static void visit(Path aar, Map<Path, List<Path>> deps, Set<Path> seen, List<Path> order) {
        if (!seen.add(aar)) return;
        for (Path d : deps.get(aar)) visit(d, deps, seen, order);
        order.add(aar);
    }

    /**
     * Builds target/framework-extra.apk: a package "android" (id 0x01) declaring the public framework
     * resources of android-all's android.R that Debian's framework-res (API 29) lacks (android:lStar,
     * @android:color/system_*, ...), with their real ids, for aapt to link against as a second -I.
     */
    static Path frameworkExtra(Path androidAll) throws Exception {
        Set<String> known = new HashSet<>();
        Map<String, Integer> typeIds = new HashMap<>(); // attr -> 0x01, ...: framework-res's type ids
        Matcher m = Pattern.compile("spec resource 0x01(\\w\\w)\\w+ android:((\\w+)/[\\w.]+):")
                .matcher(run(List.of("aapt", "dump", "resources", FRAMEWORK)));
        while (m.find()) {
            known.add(m.group(2));
            typeIds.put(m.group(3), Integer.parseInt(m.group(1), 16));
        }
        Map<String, String> decl = Map.of( // a placeholder for each type: aapt only links against it
                "attr", "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>",
                "id", "<item type=\"id\" name=\"%s\"/>", "bool", "<bool name=\"%s\">false</bool>",
                "color", "<color name=\"%s\">#0000</color>", "dimen", "<dimen name=\"%s\">0dp</dimen>",
                "drawable", "<drawable name=\"%s\">#0000</drawable>", "integer", "<integer name=\"%s\">0</integer>",
                "string", "<string name=\"%s\"></string>");
        StringBuilder values = new StringBuilder(), publics = new StringBuilder();
        try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            for (String type : new TreeSet<>(decl.keySet())) {
                for (Field f : cl.loadClass("android.R$" + type).getFields()) {
                    int id = f.getInt(null); // skips staged ids, kept under another type id
                    if (known.contains(type + "/" + f.getName()) || (id >> 16 & 0xff) != typeIds.get(type)) continue;
                    values.append(String.format(decl.get(type), f.getName())).append('\n');
                    publics.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
                            type, f.getName(), id));
                }
            }
        }
        Path dir = target.resolve("framework-extra"), apk = target.resolve("framework-extra.apk");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), "<resources>\n" + values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + publics + "</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /** Runs a command and returns its output; aapt's many warnings are shown only when it fails. */
    static String run(List<String> command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            out.lines().filter(l -> !l.startsWith("ResourceType W")).forEach(System.err::println);
            System.err.println("FAILED: " + String.join(" ", command));
            System.exit(1);
        }
        return out;
    }

    static void store(Properties props, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) { props.store(out, "written by build/Prepare.java"); }
    }
}
