/*
 * Prepares Android inputs for a plain Java build. It reads a list of AAR files, unpacks each one,
 * jetifying those that only reference the old support library and patching their values XML for
 * aapt. It then extracts their jars into the class output and runs aapt over the app and library
 * resource directories. main fixes the order: unpacking must come first, because copyClasses, the
 * aapt call and writeLibraryRs all read the unpacked directories, and writeLibraryRs also reads
 * the R.txt that aapt writes. Marker files let repeated runs skip unpacking and class extraction,
 * while generated sources are rebuilt on every run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Build helper run by the pom (generate-sources) with Java's source launcher:
 * unpacks the AARs listed in target/aars.txt (jetifying old support-library ones), copies their classes
 * into target/classes, runs aapt over the app's and libraries' resources, writes trimmed library R
 * classes and Robolectric's test_config.properties.
 * Args: basedir aapt-executable framework-res.apk
 */
public class AndroidPrep {
    /**
     * Used as aapt's custom package and in the test properties; a library declaring this package
     * gets no separate R class.
     */
    static final String APP_PACKAGE = "com.brivimex.receptionapp";
    /**
     * Group 1 is the id name, so "@+id/title" yields "title"; only letters, digits, underscores
     * and dots are matched.
     */
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = base.resolve("target");
        String aapt = args[1];
        Path frameworkRes = Paths.get(args[2]);
        // Splits on whitespace or the platform path separator, so one path per line or a
        // classpath-style list both work; empty pieces from leading separators are dropped.
        List<Path> aars = Arrays.stream(Files.readString(target.resolve("aars.txt")).split("[\\s" + File.pathSeparator + "]+"))
                .filter(s -> !s.isEmpty()).map(Paths::get).collect(Collectors.toList());

        List<Path> libs = new ArrayList<>();
        // libs stays index-aligned with aars.
        for (Path aar : aars) libs.add(unpack(aar, target.resolve("aars")));
        copyClasses(libs, aars, target.resolve("classes"));

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res");
        Path out = target.resolve("aapt"), gen = target.resolve("generated-sources/aapt");
        // gen is wiped first so that R classes of libraries no longer listed do not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path appIds = out.resolve("app-ids");
        deleteTree(appIds);
        // With no app res directory this still writes an empty resources file, so the app-ids
        // directory always exists for its -S argument.
        writeIds(Files.isDirectory(res) ? List.of(res) : List.of(), appIds.resolve("values"));

        // -m creates package directories under -J, and --auto-add-overlay lets later -S
        // directories add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes.toString(),
                "--custom-package", APP_PACKAGE));
        // aapt gives precedence to the first matching -S directory, so app resources win over the
        // generated ids, which win over library resources in aars.txt order.
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        cmd.addAll(List.of("-S", appIds.toString()));
        for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
        // --output-text-symbols writes the R.txt into out, which writeLibraryRs reads below.
        cmd.addAll(List.of("-J", gen.toString(), "-F", out.resolve("resources.ap_").toString(),
                "--output-text-symbols", out.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's messages to the build log, and a nonzero exit aborts before any R
        // or properties file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Library R classes take their values from the app's table, so library code resolves ids
        // that match resources.ap_.
        writeLibraryRs(libs, out.resolve("R.txt"), gen);

        // Placed under test-classes so the file is on the test classpath at this resource path.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        props.setProperty("android_resource_apk", out.resolve("resources.ap_").toAbsolutePath().toString());
        props.setProperty("android_custom_package", APP_PACKAGE);
        try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, null); }
    }

    /** Unpacks one AAR into target/aars/<group-tail>__<artifact-version>, once. */
    static Path unpack(Path aar, Path aarsDir) throws Exception {
        // Assumes a Maven repository layout, group/artifact/version/file. For example,
        // repo/org/example/widgets/lib/v/lib-v.aar gives group "widgets" and the name
        // "widgets__lib-v".
        Path versionDir = aar.getParent(), group = versionDir.getParent().getParent();
        String name = group.getFileName() + "__" + aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = aarsDir.resolve(name), done = dir.resolve(".unpacked");
        // The marker is created only after a full unpack, so an interrupted run leaves no marker
        // and the next run deletes and redoes the directory.
        if (Files.exists(done)) return dir;
        deleteTree(dir);
        Files.createDirectories(dir);
        Path src = aar;
        if (needsJetifier(aar)) {
            // The jetified copy sits beside the unpack directories and is unzipped in place of the
            // original.
            src = aarsDir.resolve(name + "-jetified.aar");
            Files.deleteIfExists(src);
            jetify(aar, src);
        }
        unzip(src, dir);
        if (Files.isDirectory(dir.resolve("res"))) fixResForAapt1(dir.resolve("res"));
        Files.createFile(done);
        return dir;
    }

    /** True when the AAR names the old support library and never AndroidX. */
    static boolean needsJetifier(Path aar) throws IOException {
        // Reads only jar and xml entries. Any androidx reference returns false at once; otherwise
        // the result is true if any entry mentioned the support packages.
        boolean support = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (!(n.endsWith(".jar") || n.endsWith(".xml"))) continue;
                // ISO-8859-1 maps each byte to one char, so ASCII class names inside binary class
                // files stay searchable.
                String text = n.endsWith(".jar") ? jarText(zip.getInputStream(e))
                        : new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.ISO_8859_1);
                if (text.contains("androidx/") || text.contains("androidx.")) return false;
                support |= text.contains("android/support/") || text.contains("android.support.");
            }
        }
        return support;
    }

    /** The entries of a jar as text (class constant pools name the classes they use). */
    static String jarText(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (ZipInputStream z = new ZipInputStream(in)) {
            // Every entry of the nested jar is read fully into memory and concatenated.
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) sb.append(new String(z.readAllBytes(), StandardCharsets.ISO_8859_1));
        }
        return sb.toString();
    }

    static void jetify(Path in, Path out) throws Exception {
        // The jetifier is reached only by reflection, so it must be on the launcher's runtime
        // classpath; otherwise Class.forName throws.
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Class<?> proc = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Object companion = proc.getField("Companion").get(null);
        Object processor = companion.getClass().getMethod("createProcessor3",
                Class.forName("com.android.tools.build.jetifier.core.config.Config"), boolean.class, boolean.class, boolean.class, boolean.class, boolean.class, String.class)
                .invoke(companion, config, false, false, true, false, false, null);
        Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        Object m = mapping.getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
        // Transforms the single input-to-output mapping, writing the rewritten AAR to out.
        proc.getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(processor, Set.of(m), true, false);
    }

    /** Rewrites aapt2-era resource syntax so that aapt 10 accepts it. */
    static void fixResForAapt1(Path res) throws Exception {
        try (Stream<Path> files = Files.list(res)) {
            for (Path dir : files.filter(d -> d.getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                try (Stream<Path> xs = Files.list(dir)) {
                    for (Path x : xs.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) fixValues(x);
                }
            }
        }
        writeIds(List.of(res), res.resolve("values"));
    }

    static void fixValues(Path file) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file.toFile());
        boolean changed = false;
        for (Element id : elements(doc, "id")) {      // <id name="x"/> -> <item type="id" name="x"/>
            Element item = doc.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", id.getAttribute("name"));
            id.getParentNode().replaceChild(item, id);
            changed = true;
        }
        // Within each declare-styleable, a repeated attr name keeps only its first occurrence, and
        // android: attrs lose their format and child nodes.
        for (Element styleable : elements(doc, "declare-styleable")) {
            Set<String> seen = new HashSet<>();
            for (Element attr : elements(styleable, "attr")) {
                // getElementsByTagName also returns deeper descendants, so only direct children of
                // this styleable are handled.
                if (attr.getParentNode() != styleable) continue;
                String name = attr.getAttribute("name");
                // seen is per styleable, so the same attr name in two different styleables is kept
                // in both.
                if (!seen.add(name)) { styleable.removeChild(attr); changed = true; continue; }
                if (name.startsWith("android:") && (attr.hasAttribute("format") || attr.hasChildNodes())) {
                    attr.removeAttribute("format");
                    while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                    changed = true;
                }
            }
        }
        // Unchanged files are left untouched; changed ones are rewritten in place as UTF-8.
        if (!changed) return;
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(file.toFile()));
    }

    /**
     * Copies the live NodeList into a plain list, so replacing or removing nodes during the
     * callers' loops cannot shift the indices.
     */
    static List<Element> elements(Node parent, String tag) {
        NodeList list = parent instanceof Document ? ((Document) parent).getElementsByTagName(tag)
                : ((Element) parent).getElementsByTagName(tag);
        List<Element> result = new ArrayList<>();
        for (int i = 0; i < list.getLength(); i++) result.add((Element) list.item(i));
        return result;
    }

    /** Declares every @+id of the given res dirs in <valuesDir>/aapt1_ids.xml (forward @id references). */
    static void writeIds(List<Path> resDirs, Path valuesDir) throws IOException {
        // The TreeSet keeps the output sorted, so the generated file is identical across runs with
        // the same inputs.
        Set<String> ids = new TreeSet<>(), declared = new HashSet<>();
        // Matches type="id" placed either before or after name; the name lands in group 1 or group
        // 2 respectively.
        Pattern itemId = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
        for (Path res : resDirs) {
            try (Stream<Path> all = Files.walk(res)) {
                for (Path f : all.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    String text = Files.readString(f, StandardCharsets.UTF_8);
                    for (Matcher m = PLUS_ID.matcher(text); m.find(); ) ids.add(m.group(1));
                    // Only files in values directories count as existing declarations; @+id uses
                    // are collected from every XML file.
                    if (f.getParent().getFileName().toString().startsWith("values"))
                        for (Matcher m = itemId.matcher(text); m.find(); ) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
                }
            }
        }
        // Already-declared ids are left out. If layouts use @+id/a and @+id/b and a values file
        // has an item of type id named b, only a is written.
        ids.removeAll(declared);
        Files.createDirectories(valuesDir);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        // The file is written even when no ids remain. For libraries, fixValues has already turned
        // each id element into an item, so those count as declared here.
        Files.writeString(valuesDir.resolve("aapt1_ids.xml"), sb.append("</resources>\n"));
    }

    /** Extracts every classes.jar and libs/*.jar into target/classes, unless aars.txt is unchanged. */
    static void copyClasses(List<Path> libs, List<Path> aars, Path classes) throws IOException {
        Path stamp = classes.resolve(".aar-classes-stamp");
        // The key is the list's string form, so any change in paths or their order triggers a new
        // extraction.
        String key = aars.toString();
        if (Files.exists(stamp) && Files.readString(stamp).equals(key)) return;
        Files.createDirectories(classes);
        for (Path lib : libs) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(lib.resolve("classes.jar"))) jars.add(lib.resolve("classes.jar"));
            if (Files.isDirectory(lib.resolve("libs")))
                try (Stream<Path> s = Files.list(lib.resolve("libs"))) { s.filter(j -> j.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path jar : jars) {
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (e.isDirectory() || n.endsWith("module-info.class")) continue;
                        // Skips META-INF except services, so ServiceLoader registration files are
                        // still copied.
                        if (n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
                        Path dest = classes.resolve(n);
                        Files.createDirectories(dest.getParent());
                        // When jars contain the same entry name, the one copied later overwrites
                        // the earlier.
                        Files.copy(z, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        // The stamp is written only after every jar is copied, so a failed run repeats the
        // extraction next time.
        Files.writeString(stamp, key);
    }

    /** One trimmed R per library package: the names of its R.txt, with ids from the app's merged R.txt. */
    static void writeLibraryRs(List<Path> libs, Path appRTxt, Path gen) throws Exception {
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(appRTxt)) {
            // R.txt lines read "javaType resType name value". The limit of 4 keeps a spaced array
            // value such as "{ 0x1, 0x2 }" whole in f[3], and the key is, for example, "id title".
            String[] f = line.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], line);
        }
        // Libraries sharing a package merge their names into one R class.
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(man)) continue;
            String pkg = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(man.toFile())
                    .getDocumentElement().getAttribute("package");
            // The app package is skipped because aapt already wrote its R through -J.
            if (pkg.isEmpty() || pkg.equals(APP_PACKAGE)) continue;
            Set<String> keys = byPackage.computeIfAbsent(pkg, k -> new TreeSet<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length == 4) keys.add(f[1] + " " + f[2]);
            }
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue()) {
                String line = merged.get(key);
                // Names missing from the app's merged table are dropped.
                if (line == null) continue;
                String[] f = line.split(" ", 4);
                // For example, "int id title 0x7f080001" becomes the field "public static final
                // int title = 0x7f080001;" inside nested class id.
                types.computeIfAbsent(f[1], t -> new StringBuilder()).append("        public static final ")
                        .append(f[0]).append(' ').append(f[2]).append(" = ").append(f[3]).append(";\n");
            }
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                sb.append("    public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("    }\n");
            Path file = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.append("}\n"));
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path dest = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside dir, such as "../x", are skipped.
                if (!dest.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(dest); continue; }
                Files.createDirectories(dest.getParent());
                Files.copy(z, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each path's children before the path itself, so every directory
            // is already empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
