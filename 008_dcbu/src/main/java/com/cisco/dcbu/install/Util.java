package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Logger;

/**
 * File, process and network helpers shared by the installers and their panels. Property files
 * and template copies go through PropertiesUtil.
 */
public final class Util {
    /** The installers hand in their own logger. */
    public static Logger logger = Logger.getLogger(Util.class);

    private Util() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    /**
     * Creates the directory and its missing parents. True when the directory is there afterwards.
     */
    public static boolean mkdir(String path) {
        File f = new File(path);
        return f.isDirectory() || f.mkdirs();
    }

    /**
     * Deletes a file, or a directory with everything under it. True when nothing is left.
     */
    public static boolean delete(String path) {
        File f = new File(path);
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file.getAbsolutePath());
                }
            }
        }
        return f.delete() || !f.exists();
    }

    /**
     * Like delete, but clears a read-only flag first; what still can't go is removed at exit.
     */
    public static boolean deleteForce(String path) {
        File f = new File(path);
        if (!f.exists()) {
            return true;
        }
        f.setWritable(true);
        if (!delete(path)) {
            f.deleteOnExit();
            return false;
        }
        return true;
    }

    /**
     * Creates the file, or updates its time when it is there. True on success.
     */
    public static boolean touch(String path) {
        File f = new File(path);
        try {
            if (f.exists()) {
                return f.setLastModified(System.currentTimeMillis());
            }
            return f.createNewFile();
        } catch (IOException ex) {
            logger.error("Unable to touch " + path + ": " + ex.getMessage());
            return false;
        }
    }

    public static void copy(String from, String to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            copy(in, to);
        } finally {
            in.close();
        }
    }

    public static void copy(InputStream in, String to) throws IOException {
        PropertiesUtil.copy(in, to, null, null);
    }

    /**
     * Copies a text stream, putting values[i] in place of names[i] on each line.
     */
    public static void copy(InputStream in, String to, String[] names, String[] values) throws IOException {
        PropertiesUtil.copy(in, to, names, values);
    }

    /**
     * Copies a directory tree, or a single file, to the target path.
     */
    public static void copyFiles(String from, String to) throws IOException {
        File src = new File(from);
        if (!src.isDirectory()) {
            copy(from, to);
            return;
        }
        if (!mkdir(to)) {
            throw new IOException("Unable to create " + to);
        }
        File[] files = src.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            copyFiles(file.getAbsolutePath(), to + SysInfo.FS + file.getName());
        }
    }

    public static Properties loadProps(String path) {
        return PropertiesUtil.loadProps(path);
    }

    public static boolean updateProperties(String inFile, String outFile, String[] keys, String[] values,
            boolean add) throws IOException {
        return PropertiesUtil.updateProperties(inFile, outFile, keys, values, add);
    }

    public static void download(String remote, String local) throws IOException {
        Boot.download(remote, local);
    }

    public static void extract(String zip, String dir) throws IOException {
        extract(zip, dir, true);
    }

    public static void extract(String zip, String dir, boolean overwrite) throws IOException {
        extract(zip, dir, overwrite, null, null, null, null, false);
    }

    /**
     * Extracts a zip or jar into dir. In text entries (those without a NUL byte) each name is
     * replaced by its value, as in copy. Only entries starting with one of include are extracted,
     * and none starting with one of exclude; null leaves that filter off. Existing files are kept
     * unless overwrite is set. verbose logs each entry.
     */
    public static void extract(String zip, String dir, boolean overwrite, String[] names, String[] values,
            String[] include, String[] exclude, boolean verbose) throws IOException {
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
        try {
            ZipEntry entry;
            byte[] buff = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                String name = entry.getName();
                if (!matches(name, include, true) || matches(name, exclude, false)) {
                    continue;
                }
                File out = new File(dir, name);
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                if (out.exists() && !overwrite) {
                    continue;
                }
                if (verbose) {
                    logger.info("Extracting " + name);
                }
                if (out.getParentFile() != null) {
                    out.getParentFile().mkdirs();
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                int n;
                while ((n = zin.read(buff)) > 0) {
                    bytes.write(buff, 0, n);
                }
                byte[] data = bytes.toByteArray();
                InputStream in = new ByteArrayInputStream(data);
                if (names != null && isText(data)) {
                    copy(in, out.getPath(), names, values);
                } else {
                    FileOutputStream fout = new FileOutputStream(out);
                    try {
                        fout.write(data);
                    } finally {
                        fout.close();
                    }
                }
                if (entry.getTime() != -1) {
                    out.setLastModified(entry.getTime());
                }
            }
        } finally {
            zin.close();
        }
    }

    private static boolean matches(String name, String[] prefixes, boolean ifNull) {
        if (prefixes == null) {
            return ifNull;
        }
        for (String p : prefixes) {
            if (name.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isText(byte[] data) {
        for (byte b : data) {
            if (b == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs a command, echoing its output, and waits for it. True when it exits with 0.
     */
    public static boolean exec(String cmd) throws IOException, InterruptedException {
        logger.info("Executing " + cmd);
        Process proc = Runtime.getRuntime().exec(cmd);
        StreamReader oReader = new StreamReader(proc.getInputStream());
        StreamReader eReader = new StreamReader(proc.getErrorStream());
        oReader.start();
        eReader.start();
        int rc = proc.waitFor();
        oReader.join();
        eReader.join();
        if (rc != 0) {
            logger.error(cmd + " exited with " + rc);
        }
        return rc == 0;
    }

    public static boolean exec(String[] cmd) throws IOException, InterruptedException {
        Process proc = Runtime.getRuntime().exec(cmd);
        StreamReader oReader = new StreamReader(proc.getInputStream());
        StreamReader eReader = new StreamReader(proc.getErrorStream());
        oReader.start();
        eReader.start();
        int rc = proc.waitFor();
        oReader.join();
        eReader.join();
        if (rc != 0) {
            logger.error(Arrays.asList(cmd) + " exited with " + rc);
        }
        return rc == 0;
    }

    public static boolean chmod(String path, String mode) throws IOException, InterruptedException {
        if (SysInfo.ONWINDOWS) {
            return true;
        }
        return exec(new String[] {"chmod", mode, path});
    }

    /**
     * Gives user the ownership of path and everything under it.
     */
    public static boolean chown(String user, String path) throws IOException, InterruptedException {
        if (SysInfo.ONWINDOWS) {
            return true;
        }
        return exec(new String[] {"chown", "-R", user, path});
    }

    /**
     * Makes a symbolic link named link that points at file; an old link of that name is replaced.
     */
    public static boolean link(String file, String link) throws IOException, InterruptedException {
        if (SysInfo.ONWINDOWS) {
            return false;
        }
        return exec(new String[] {"ln", "-sf", file, link});
    }

    /**
     * Makes every file in dir executable.
     */
    public static void createExec(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.setExecutable(true, false);
            }
        }
    }

    public static void createExec(String dir, String file) {
        new File(dir, file).setExecutable(true, false);
    }

    public static boolean isRoot() {
        return !SysInfo.ONWINDOWS && "root".equals(System.getProperty("user.name"));
    }

    /**
     * Both null, or both naming the same file.
     */
    public static boolean isSamePath(String path1, String path2) {
        if (path1 == null || path2 == null) {
            return path1 == path2;
        }
        try {
            String c1 = new File(path1).getCanonicalPath();
            String c2 = new File(path2).getCanonicalPath();
            return SysInfo.ONWINDOWS ? c1.equalsIgnoreCase(c2) : c1.equals(c2);
        } catch (IOException ex) {
            return new File(path1).getAbsoluteFile().equals(new File(path2).getAbsoluteFile());
        }
    }

    /**
     * Doubles each backslash, so that a Windows path reads back the same from a properties file.
     */
    public static String preserveBackslash(String s) {
        return s == null ? null : s.replace("\\", "\\\\");
    }

    /**
     * One '*' for each character.
     */
    public static String hideString(String s) {
        if (s == null) {
            return "";
        }
        char[] stars = new char[s.length()];
        Arrays.fill(stars, '*');
        return new String(stars);
    }

    /**
     * The extension of the file name, without the dot, or null when it has none.
     */
    public static String getExtension(File f) {
        String name = f.getName();
        int i = name.lastIndexOf('.');
        if (i > 0 && i < name.length() - 1) {
            return name.substring(i + 1).toLowerCase();
        }
        return null;
    }

    /**
     * The VERSION of the product classes in the given jar, or null when it can't be read.
     */
    public static String getJarVersion(String jar) {
        if (!exists(jar)) {
            return null;
        }
        URLClassLoader loader = null;
        try {
            loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, null);
            Class consClazz = loader.loadClass("com.cisco.dcbu.Constants");
            return (String) consClazz.getField("VERSION").get(null);
        } catch (Throwable t) {
            logger.info("Unable to read the version of " + jar + ": " + t.getMessage());
            return null;
        } finally {
            if (loader != null) {
                try {
                    loader.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * The given port when it can be bound now (TCP when tcp is set, else UDP), otherwise -1.
     */
    public static int freePort(boolean tcp, int port) {
        try {
            if (tcp) {
                ServerSocket s = new ServerSocket(port);
                s.close();
            } else {
                DatagramSocket s = new DatagramSocket(port);
                s.close();
            }
            return port;
        } catch (IOException ex) {
            return -1;
        }
    }

    /**
     * Choices for the server bind address, as "nic (display address)"; loopback ones only when
     * allowLoop is set. Null when there are none.
     */
    public static String[] getLocalAddresses(boolean allowLoop) {
        ArrayList<String> addrs = new ArrayList<String>();
        String[] nics = NetUtil.getLocalNICBindingAddresses();
        if (nics != null) {
            addrs.addAll(Arrays.asList(nics));
        }
        if (allowLoop) {
            String[] loops = NetUtil.getLoopIpv4Addresses();
            if (loops != null) {
                addrs.addAll(Arrays.asList(loops));
            }
        }
        return addrs.isEmpty() ? null : addrs.toArray(new String[addrs.size()]);
    }

    public static boolean validateUser(String user) {
        return GenUtil.validateUsername(user);
    }

    public static boolean validatePassword(String password) {
        return GenUtil.validatePassword(password);
    }

    /**
     * Reaches the seed switch, and the second one when given, over SNMPv3 with the user's
     * credentials; the password is both the auth and the privacy secret.
     */
    public static void doSnmpCheck(String seed, String seed2, int authProtocol, int privProtocol, String user,
            String password) throws UnknownHostException, SnmpException, IOException {
        SnmpSession session = SnmpSession.getInstance();
        session.open();
        for (String s : new String[] {seed, seed2}) {
            if (s == null || "".equals(s.trim())) {
                continue;
            }
            SnmpPeer peer = new SnmpPeer(InetAddress.getByName(s.trim()), session, user, password,
                    authProtocol, password, privProtocol);
            peer.close();
        }
    }
}
