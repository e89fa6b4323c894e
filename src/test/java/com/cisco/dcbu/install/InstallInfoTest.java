/*
 * Sets up a home whose .cisco_mds9000/install.conf points at an older installation under
 * tmp/cisco. It then runs this class's main in a child JVM with a chosen -dir and reads the chosen
 * folder from the iDir line the child prints. The first test expects the existing ciscoRoot to be
 * accepted and another folder to be refused with status 255. The second replaces both files: the
 * old install.conf now carries mds.version and the home copy lacks mds.ciscoRoot. The given folder
 * is then expected to be taken.
 */
package com.cisco.dcbu.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The installer's "existing install directory" rule: where install.conf names an installation of
 * 4.1(1.59) or later, a text-mode install goes into its mds.ciscoRoot and refuses any other -dir.
 * Each run is a child JVM with its own home, because the rule ends a refused run with exit code -1.
 */
public class InstallInfoTest {

    private File tmp;
    private File home;
    private File ciscoRoot;

    @Before
    public void setUp() throws IOException {
        // a shared install.conf of a real installation would be read first
        assumeFalse(new File("/var/.cisco_mds9000/install.conf").exists());
        tmp = Files.createTempDirectory("instinfo").toFile();
        home = new File(tmp, "home");
        ciscoRoot = new File(tmp, "cisco");
        // The old installation uses the layout the installer writes, cisco/dcm/fm, with its own
        // install.conf and lib folder.
        File nmsRoot = new File(ciscoRoot, "dcm/fm");
        new File(nmsRoot, "lib").mkdirs();
        new File(home, ".cisco_mds9000").mkdirs();
        // the old installation: install.conf (without mds.version) and its jars
        store(new Properties(), new File(nmsRoot, "install.conf"));
        Files.write(new File(nmsRoot, "lib/jnm.jar").toPath(), new byte[0]);
        Files.write(new File(nmsRoot, "lib/snmp.jar").toPath(), new byte[0]);
        // The home install.conf names the old installation's nmsRoot and ciscoRoot, with a 6.3(1)
        // device manager version.
        Properties conf = new Properties();
        conf.setProperty("mds.nmsRoot", nmsRoot.getPath());
        conf.setProperty("mds.ciscoRoot", ciscoRoot.getPath());
        conf.setProperty("mds.dm.version", "6.3(1)");
        store(conf, new File(home, ".cisco_mds9000/install.conf"));
    }

    @After
    public void tearDown() {
        if (tmp != null) // null where setUp's assumption skipped the test
            delete(tmp);
    }

    @Test
    public void textInstallKeepsTheExistingDirectoryAndRefusesAnother() throws Exception {
        // run checks the exit status before it returns, so this line expects status 0.
        String out = run(0, ciscoRoot.getPath());
        assertTrue(out, out.contains("iDir=" + ciscoRoot.getPath()));

        // The refusal's status is 255, as the parent sees an exit with -1, and the output must
        // name the existing folder.
        out = run(255, new File(tmp, "other").getPath());
        assertTrue(out, out.contains("already installed under " + ciscoRoot.getPath()));
    }

    @Test
    public void textInstallOverKnownVersionWithoutCiscoRootTakesTheGivenDirectory() throws Exception {
        // Both files from setUp are overwritten. The old install.conf now has only mds.version,
        // and the home one has only mds.nmsRoot, with no mds.ciscoRoot.
        File nmsRoot = new File(ciscoRoot, "dcm/fm");
        Properties old = new Properties();
        old.setProperty("mds.version", "6.3(1)");
        store(old, new File(nmsRoot, "install.conf"));
        Properties conf = new Properties();
        conf.setProperty("mds.nmsRoot", nmsRoot.getPath());
        store(conf, new File(home, ".cisco_mds9000/install.conf"));

        String dir = new File(tmp, "other").getPath();
        String out = run(0, dir);
        assertTrue(out, out.contains("iDir=" + dir));
    }

    /** Child JVM: collects the install info as a text-mode install with -dir. */
    public static void main(String[] args) {
        // The argument map holds only -dir, taken from the child's command line, and true selects
        // the text-mode path.
        HashMap<String, String> a = new HashMap<String, String>();
        a.put("-dir", args[0]);
        InstallInfo info = InstallInfo.collectInstallInfo(true, a);
        // The parent searches the child's output for this line.
        System.out.println("iDir=" + info.iDir);
    }

    /**
     * Starts this class's main in a child JVM with the temporary home and the test's class path,
     * merging errors into out.txt. A child still running after 60 seconds is killed. The whole
     * output is the message of the status check, so a failure shows what the child printed.
     */
    private String run(int expectedRc, String dir) throws Exception {
        File out = new File(tmp, "out.txt");
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.awt.headless=true",
                "-Duser.home=" + home.getPath(), "-cp", System.getProperty("java.class.path"),
                InstallInfoTest.class.getName(), dir);
        pb.redirectErrorStream(true);
        pb.redirectOutput(out);
        Process p = pb.start();
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new AssertionError("did not stop");
        }
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.ISO_8859_1);
        assertEquals(text, expectedRc, p.exitValue());
        return text;
    }

    private static void store(Properties p, File f) throws IOException {
        try (OutputStream o = new FileOutputStream(f)) {
            p.store(o, null);
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty folder.
     */
    private static void delete(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) {
                delete(c);
            }
        }
        f.delete();
    }
}
