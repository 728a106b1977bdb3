// Build step run by Maven in generate-sources (see pom.xml): turns the resolved AARs into class
// path entries and resource folders, runs aapt to make R and the resource apk for Robolectric, and
// compiles the native-lib stand-in. Arguments: the project folder and the JDK's home.

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Prepare {

    /**
     * Framework resource apk given to aapt with -I, so app and library resources can refer to
     * android: resources without compiling them.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    // Written against the old support library: rewritten to androidx before use.
    static final List<String> JETIFY = Arrays.asList("/com/daimajia/slider/", "/com/nononsenseapps/");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Set<String> main = readClasspath(target.resolve("cp-main.txt"));
        Set<String> test = readClasspath(target.resolve("cp-test.txt"));
        // Entries on both class paths are dropped from the test set. A library shared by main and
        // test is then unpacked once, into classes, and only test-only AARs reach test-classes.
        test.removeAll(main);

        // main fills these in its unpack loop, and aapt reads them below. resDirs holds library
        // res folders for -S, and packages holds library package names for --extra-packages, so
        // the unpack loops must finish before aapt runs.
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String aar : main) {
            // Plain jar entries are skipped, since only AARs need unpacking. Matching AARs are
            // rewritten to androidx first, so the unpacked classes are the rewritten ones.
            if (aar.endsWith(".aar")) unpack(jetify(aar, target), target, target.resolve("classes"), resDirs, packages);
        }
        for (String aar : test) {
            // Null lists keep test-only libraries' resources and packages out of the aapt run.
            if (aar.endsWith(".aar")) unpack(aar, target, target.resolve("test-classes"), null, null);
        }

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // -f overwrites earlier outputs, and -m puts R.java under package folders inside the -J
        // folder. --auto-add-overlay lets the extra -S folders add resources that the app folder
        // lacks.
        List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            aapt.add("-S");
            aapt.add(res);
        }
        // --extra-packages makes aapt write an R class for each library package too, so library
        // code that refers to its own R resolves. With no packages the joined value is an empty
        // string.
        aapt.addAll(Arrays.asList("-A", base.resolve("src/main/assets").toString(), "-I", FRAMEWORK,
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        run(aapt);

        // Robolectric looks this file up on the test class path to find the manifest, the resource
        // apk and the R package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.melviro.mifontinstaller\n");

        Path jdk = Path.of(args[1]);
        Path nativeDir = target.resolve("native");
        Files.createDirectories(nativeDir);
        // include holds jni.h and include/linux holds the platform header it pulls in. The lib
        // prefix and .so suffix are what the loader adds to the name native-lib on Linux.
        run(Arrays.asList("gcc", "-shared", "-fPIC", "-I", jdk.resolve("include").toString(),
                "-I", jdk.resolve("include/linux").toString(),
                base.resolve("stubs/native/native-lib.c").toString(),
                "-o", nativeDir.resolve("libnative-lib.so").toString()));
    }

    /**
     * The file's order is kept and duplicates are dropped. The empty check matters: splitting an
     * empty string would give one empty entry.
     */
    static Set<String> readClasspath(Path file) throws IOException {
        String text = Files.readString(file).trim();
        return new LinkedHashSet<>(text.isEmpty() ? Collections.emptyList() : Arrays.asList(text.split(File.pathSeparator)));
    }

    static String jetify(String aar, Path target) {
        // Only AARs whose path contains one of the JETIFY fragments are rewritten; all others are
        // returned unchanged. The rewritten copy goes to target/jetified under the same file name,
        // and its path is unpacked instead of the original.
        if (JETIFY.stream().noneMatch(aar::contains)) return aar;
        File out = target.resolve("jetified/" + new File(aar).getName()).toFile();
        out.getParentFile().mkdirs();
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(new File(aar), out)), true, false);
        return out.getPath();
    }

    static void unpack(String aar, Path target, Path classes, List<String> resDirs, List<String> packages) throws IOException {
        // The file name without .aar names the folder under target/aar that holds this library's
        // jars and res tree.
        String name = new File(aar).getName().replace(".aar", "");
        Path dir = target.resolve("aar/" + name);
        Path res = dir.resolve("res");
        String manifest = "";
        boolean hasResources = false;
        try (ZipFile zip = new ZipFile(aar)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String path = entry.getName();
                if (entry.isDirectory()) continue;
                // The jar is first written under the AAR folder, then its entries are copied into
                // the class folder.
                if (path.equals("classes.jar") || (path.startsWith("libs/") && path.endsWith(".jar"))) {
                    Path jar = dir.resolve(path);
                    copy(zip, entry, jar);
                    extractJar(jar, classes);
                } else if (path.startsWith("res/")) {
                    copy(zip, entry, dir.resolve(path));
                } else if (path.equals("AndroidManifest.xml")) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        manifest = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                } else if (path.equals("R.txt")) {
                    // An R.txt of size 0, or of unknown size (-1), counts as no resources, so its
                    // package gets no extra R class.
                    hasResources = entry.getSize() > 0;
                }
            }
        }
        // The res folder exists only if at least one res/ file was copied.
        if (resDirs != null && Files.isDirectory(res)) resDirs.add(res.toString());
        // Takes the first package attribute in the manifest text. An AAR without a manifest leaves
        // the text empty, so nothing is added.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        if (packages != null && hasResources && m.find()) packages.add(m.group(1));
    }

    static void extractJar(Path jar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                // META-INF is left out so that no jar's manifest or signature files are written
                // into the shared class folder. Other files with the same name in later jars
                // overwrite earlier ones.
                if (!entry.isDirectory() && !entry.getName().startsWith("META-INF/")) {
                    copy(zip, entry, classes.resolve(entry.getName()));
                }
            }
        }
    }

    static void copy(ZipFile zip, ZipEntry entry, Path to) throws IOException {
        // Parents are created per entry because a zip need not list its folders; existing files
        // are replaced.
        Files.createDirectories(to.getParent());
        try (InputStream in = zip.getInputStream(entry)) {
            Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        // inheritIO sends the tool's output to the build log. A non-zero exit stops the build with
        // the whole command in the message.
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command));
    }
}
