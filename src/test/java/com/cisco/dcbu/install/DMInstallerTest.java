/*
 * Drives the installer end to end in child JVMs. setUp packs the shipped install scripts, the
 * run/conf settings and the help folder into jars in a temporary codebase folder. run starts Boot
 * or Uninstaller with user.home pointed at a temporary home and typed answers on standard input.
 * One test installs, checks the files, scripts and install.conf, then uninstalls; another puts
 * -dir under a plain file and expects status 255 and the logged error. The third feeds
 * Boot.download a connection with no length, and tearDown removes a shared install.conf only when
 * it names this run's folder.
 */
package com.cisco.dcbu.install;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the device manager installer as the README starts it (Boot, text mode), in a child JVM
 * whose home is a temporary folder: its install steps write into a temporary install folder, and
 * a location that can't be written ends in the installer's own error.
 */
public class DMInstallerTest {

    /**
     * These files go from run/conf into dmnative.jar's conf folder and are expected back, byte for
     * byte, in the installed conf folder.
     */
    static final String[] DM_CONF = {"advanced.xml", "simple.xml", "log4j_dm.xml", "log4j.dtd"};
    /**
     * With no basedir property set, paths resolve from the current folder.
     */
    static final File RUN_CONF = new File(System.getProperty("basedir", "."), "run/conf");

    private File tmp;
    private File home;
    private File codebase;
    /** The installer also writes install.conf into this shared folder when it may (as root). */
    private final File commonConf = new File("/var/.cisco_mds9000/install.conf");
    /**
     * Recorded in setUp, so tearDown deletes the shared install.conf only when this run created
     * it.
     */
    private boolean commonConfExisted;

    @Before
    public void setUp() throws IOException {
        commonConfExisted = commonConf.exists();
        // the installer and the uninstaller rewrite and remove that folder: leave a real install's alone
        assumeFalse(commonConfExisted);
        // Every file of the test lives under this folder, and tearDown deletes it recursively.
        tmp = Files.createTempDirectory("dminst").toFile();
        home = new File(tmp, "home");
        home.mkdirs();
        codebase = new File(tmp, "codebase");
        codebase.mkdirs();
        File shipped = new File(System.getProperty("basedir", "."), "008_dcbu/src/main/installer");
        // as the README packs it: the scripts, and the device manager's settings from run/conf
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(codebase, "dmnative.jar")))) {
            // The empty prefix puts dmnative's files at the jar's root, with its subfolders under
            // their own names.
            add(out, new File(shipped, "dmnative"), "");
            for (String f : DM_CONF) {
                // These entries are not closed explicitly. The next putNextEntry, or the stream's
                // close at the end of the try, ends each one.
                out.putNextEntry(new ZipEntry("conf/" + f));
                out.write(Files.readAllBytes(new File(RUN_CONF, f).toPath()));
            }
        }
        // fmhelp.jar is the source of help/fmhelp/index.html, which the install test looks for.
        zip(new File(shipped, "fmhelp"), new File(codebase, "fmhelp.jar"));
        // installer.jar holds just the ASCII text "installer". The install test reads that text
        // back from lib/installer.jar.
        Files.write(new File(codebase, "installer.jar").toPath(), "installer".getBytes(StandardCharsets.US_ASCII));
    }

    @After
    public void tearDown() {
        // Only a file that appeared during this run and names a root inside this run's temporary
        // folder is removed. Its folder is removed only if that leaves it empty, since File.delete
        // fails on a non-empty folder.
        if (!commonConfExisted && commonConf.exists()) {
            Properties p = load(commonConf);
            if (p.getProperty("mds.nmsRoot", "").startsWith(tmp.getPath())) {
                commonConf.delete();
                commonConf.getParentFile().delete();
            }
        }
        if (tmp != null) // null where setUp's assumption skipped the test
            delete(tmp);
    }

    @Test
    public void installsIntoChosenFolderAndUninstalls() throws Exception {
        File inst = new File(tmp, "inst");
        // Boot runs in text mode with the single answer C and a newline on its input. -scheme=file
        // and -home point it at the codebase built in setUp, and -dir points it at the chosen
        // folder.
        int rc = run("C\n", "com.cisco.dcbu.install.Boot", "-main=com.cisco.dcbu.dm.DM", "-version=6.3(1)", "-text",
                "-dir=" + inst.getPath(), "-nocompress", "-scheme=file", "-home=" + codebase.getPath());
        assertEquals(0, rc);

        // Files go under dcm/fm of the chosen folder, and that same path must come back as
        // mds.nmsRoot below.
        File fm = new File(inst, "dcm/fm");
        assertEquals("installer", new String(Files.readAllBytes(new File(fm, "lib/installer.jar").toPath()),
                StandardCharsets.US_ASCII));
        String dmScript = new String(Files.readAllBytes(new File(fm, "bin/DeviceManager.sh").toPath()),
                StandardCharsets.US_ASCII);
        // The launcher must change into the literal install path and pass it as mds.nmsRoot. The
        // MDSNMSROOT and MDSJ names must not remain in it.
        assertTrue(dmScript, dmScript.contains("cd \"" + fm.getPath() + "\""));
        assertTrue(dmScript, dmScript.contains("-Dmds.nmsRoot=" + fm.getPath()));
        assertFalse(dmScript, dmScript.contains("MDSNMSROOT") || dmScript.contains("MDSJ"));
        assertTrue(new File(fm, "bin/DeviceManager.sh").canExecute());
        // The uninstall script sits at the top of fm, not in bin.
        assertTrue(new File(fm, "Uninstall.sh").canExecute());
        assertFalse(new File(fm, "bin/Uninstall.sh").exists());
        assertTrue(new File(fm, "help/fmhelp/index.html").isFile());
        // These folders must exist even where no file of the codebase lands in them.
        for (String dir : new String[] {"conf", "logs", "lib/dm"}) {
            assertTrue(dir, new File(fm, dir).isDirectory());
        }
        // the settings the installed start reads (perspectives, logging)
        for (String f : DM_CONF) {
            assertArrayEquals(f, Files.readAllBytes(new File(RUN_CONF, f).toPath()),
                    Files.readAllBytes(new File(fm, "conf/" + f).toPath()));
        }
        // With inst at T/inst, the expected values are nmsRoot T/inst/dcm/fm, ciscoRoot T/inst and
        // dcmRoot T/inst/dcm, plus the -version given to Boot.
        Properties conf = load(new File(fm, "install.conf"));
        assertEquals(fm.getPath(), conf.getProperty("mds.nmsRoot"));
        assertEquals(inst.getPath(), conf.getProperty("mds.ciscoRoot"));
        assertEquals(new File(inst, "dcm").getPath(), conf.getProperty("mds.dcmRoot"));
        assertEquals("6.3(1)", conf.getProperty("mds.dm.version"));
        // The copy in the temporary home must hold the same keys and values as the installed one.
        assertEquals(conf, load(new File(home, ".cisco_mds9000/install.conf")));

        // Uninstaller gets Y and then an empty line as its answers.
        rc = run("Y\n\n", "com.cisco.dcbu.install.Uninstaller");
        assertEquals(0, rc);
        // Only these entries are checked after uninstalling; conf, logs and lib/dm are not.
        for (String dir : new String[] {"bin", "lib", "help", "install.conf"}) {
            assertFalse(dir, new File(fm, dir).exists());
        }
        assertFalse(new File(home, ".cisco_mds9000/install.conf").exists());
    }

    @Test
    public void locationThatCannotBeWrittenFailsWithInstallerError() throws Exception {
        // A regular file is used as the parent folder, so nothing can be created under inst.
        File file = new File(tmp, "afile");
        Files.write(file.toPath(), "x".getBytes(StandardCharsets.US_ASCII));
        File inst = new File(file, "inst");
        int rc = run("C\n", "com.cisco.dcbu.install.Boot", "-main=com.cisco.dcbu.dm.DM", "-version=6.3(1)", "-text",
                "-dir=" + inst.getPath(), "-nocompress", "-scheme=file", "-home=" + codebase.getPath());
        // 255 is what the parent sees on Unix-like systems when the child exits with -1.
        assertEquals(255, rc);
        // ISO-8859-1 maps every byte to a character, so any log text decodes.
        String log = new String(Files.readAllBytes(new File(home, ".cisco_mds9000/install.log").toPath()),
                StandardCharsets.ISO_8859_1);
        // The message is matched exactly, including its two spaces and the dcm/fm suffix.
        assertTrue(log, log.contains("Install encountered a problem.  Unable to create " + inst.getPath() + "/dcm/fm"));
        assertFalse(new File(home, ".cisco_mds9000/install.conf").exists());
    }

    @Test
    public void downloadWithoutLengthIsSavedWhole() throws Exception {
        // a web server that streams its answer sends no Content-Length
        final byte[] body = "installer".getBytes(StandardCharsets.US_ASCII);
        // connect does nothing and the body comes from memory. With no header fields,
        // getContentLength falls back to URLConnection's -1.
        URLConnection conn = new URLConnection(new URL("http://localhost/installer.jar")) {
            public void connect() {
            }

            public InputStream getInputStream() {
                return new ByteArrayInputStream(body);
            }
        };
        File local = new File(tmp, "installer.jar");
        // The saved file must hold the whole body even though no length was announced.
        Boot.download(conn, local.getPath(), false);
        assertArrayEquals(body, Files.readAllBytes(local.toPath()));
    }

    /**
     * Starts main in a fresh JVM of the running Java with the test's class path, headless AWT and
     * user.home at the temporary home. The installer's .cisco_mds9000 files therefore land in the
     * test folder. The answers go to standard input, output and errors go to tmp/out.txt, and a
     * child still running after 120 seconds is killed and fails the test.
     */
    private int run(String input, String main, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        cmd.add("-Djava.awt.headless=true");
        cmd.add("-Duser.home=" + home.getPath());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(main);
        for (String a : args) {
            cmd.add(a);
        }
        ProcessBuilder pb = new ProcessBuilder(cmd);
        // The child works in tmp, so relative paths and out.txt stay inside the test folder.
        pb.directory(tmp);
        pb.redirectErrorStream(true);
        pb.redirectOutput(new File(tmp, "out.txt"));
        Process p = pb.start();
        OutputStream in = p.getOutputStream();
        in.write(input.getBytes(StandardCharsets.US_ASCII));
        // Closing the input ends it after the answers, so a further read gets end of input instead
        // of waiting.
        in.close();
        if (!p.waitFor(120, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new AssertionError("installer did not stop");
        }
        return p.exitValue();
    }

    /**
     * An IOException becomes an AssertionError naming the file, so a missing install.conf fails
     * with its path.
     */
    private static Properties load(File f) {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(f)) {
            p.load(in);
        } catch (IOException ex) {
            throw new AssertionError(f + ": " + ex);
        }
        return p;
    }

    private static void zip(File dir, File jar) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
            add(out, dir, "");
        }
    }

    /**
     * Recurses through dir, joining names with "/". Folders get no entries of their own, only
     * their files do.
     */
    private static void add(ZipOutputStream out, File dir, String prefix) throws IOException {
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                add(out, f, prefix + f.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + f.getName()));
                out.write(Files.readAllBytes(f.toPath()));
                out.closeEntry();
            }
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty folder. A plain file's
     * listFiles gives null, which ends the recursion.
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
