/*
 * Checks a license tool from the outside. A temporary project gets app/license.txt, a source file
 * without a header and a source file that starts with its own doc comment, and then the tool runs
 * twice in a child JVM. After each run the plain file must start with the license exactly once and
 * the headed file must be unchanged, so the second run shows that running again adds nothing.
 */
package com.belrivio.bookworm.licenses;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

public class JavaLicensesTest {

    private static final String LICENSE = "/**\n * Test licence\n */\n";
    private static final String OWN_HEADER = "/**\n * Own header\n */\npackage b;\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void prependsTheLicenseOnceAndLeavesHeadedFilesAlone() throws Exception {
        File root = tmp.getRoot();
        File src = new File(root, "app/src/main/java/com/belrivio/bookworm");
        write(new File(root, "app/license.txt"), LICENSE);
        File plain = write(new File(src, "ui/A.java"), "package a;\n\nclass A {}\n");
        File headed = write(new File(src, "B.java"), OWN_HEADER);

        run(root);
        assertEquals(LICENSE + "package a;\n\nclass A {}\n", read(plain));
        assertEquals(OWN_HEADER, read(headed));

        run(root);
        assertEquals(LICENSE + "package a;\n\nclass A {}\n", read(plain));
        assertEquals(OWN_HEADER, read(headed));
    }

    /** The tool reads paths relative to its working directory, so it runs in its own JVM there. */
    private static void run(File dir) throws Exception {
        // Uses the same Java installation as the test and the compiled classes in target/classes;
        // getAbsolutePath resolves that path against the test's own working directory, because
        // directory(dir) changes it only for the child.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                new File("target/classes").getAbsolutePath(), JavaLicenses.class.getName())
                .directory(dir).inheritIO().start();
        // inheritIO puts the tool's output in the test log, and any nonzero exit code fails the
        // test.
        assertEquals(0, p.waitFor());
    }

    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
