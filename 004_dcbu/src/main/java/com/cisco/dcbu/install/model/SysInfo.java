package com.cisco.dcbu.install.model;

import java.io.File;
import java.net.InetAddress;

import org.apache.log4j.Logger;

/**
 * Some system info best retrieved once
 */
public final class SysInfo {
    /**java.io.File.separator */
    public static final String FS = File.separator;
    /**java.io.File.pathSeparator (e.g., PATH variable) */
    public static final String PS = File.pathSeparator;

    /**java.lang.System.getProperty("os.name") */
    public static final String OS = System.getProperty("os.name");
    /**If this package is running on Windows platform */
    public static final boolean ONWINDOWS = OS.startsWith("Windows");
    /**If this package is running on Linux platform */
    public static final boolean ONLINUX = OS.indexOf("Linux") != -1;
    /**If this package is running on Solaris platform */
    public static final boolean ONSOLARIS = OS.startsWith("Solaris")
            || OS.startsWith("SunOS");
    /**If this package is running on Macintosh platform */
    public static final boolean ONMAC = OS.startsWith("Mac OS X");

    /**java.lang.System.getProperty("user.home") */
    public static final String HOME = System.getProperty("user.home");

    /**java.lang.System.getProperty("java.io.tmpdir") */
    public static final String TMP = System.getProperty("java.io.tmpdir");
    /**java.lang.System.getProperty("java.home") */
    public static String JHOME = System.getProperty("java.home");
    /**java.lang.System.getProperty("java.version") */
    public static final String JDK = System.getProperty("java.version");
    /**JVM execution command */
    public static String JEXEC = JHOME + FS + "bin" + FS
            + (ONWINDOWS ? "javaw.exe" : "java");
    /**JVM execution command in console mode */
    public static String JCMDEXEC = JHOME + FS + "bin" + FS
            + (ONWINDOWS ? "java.exe" : "java");
    /**JVM Web Start execution command */
    public static final String JWSEXEC = JHOME + FS + "bin" + FS
            + (ONWINDOWS ? "javaws.exe" : "javaws");
    /**
     * If JDK version is acceptable, currently at least 1.5 and below 1.7
     * otherwise it is not acceptable
     */
    public static final boolean OKJDK = JDK.compareTo("1.4") > 0
            && JDK.compareTo("1.5") >= 0 && JDK.compareTo("1.7") < 0;

    /**no known operating system */
    public static final boolean UNKNOWN_OS = !ONWINDOWS && !ONLINUX &&
            !ONSOLARIS && !ONMAC;

    public static final String ESUFFIX = (ONWINDOWS) ? ".bat" : ".sh";

    /**run-level directories for startup scripts */
    public static final String[] STARTDIR = (ONLINUX)
            ? new String[] { FS + "etc" + FS + "rc3.d", FS + "etc" + FS + "rc5.d" }
            : new String[] { FS + "etc" + FS + "rc3.d" };

    /**run-level directories for shutdown scripts */
    public static final String[] STOPDIR = (ONLINUX)
            ? new String[] { FS + "etc" + FS + "rc0.d", FS + "etc" + FS + "rc1.d",
                    FS + "etc" + FS + "rc2.d" }
            : new String[] { FS + "etc" + FS + "rc0.d", FS + "etc" + FS + "rc1.d",
                    FS + "etc" + FS + "rc2.d", FS + "etc" + FS + "rcS.d" };

    /**local machine network/internet information */
    public static InetAddress INET_INFO = null;

    /**Cisco family root directory */
    public static String CISCO_HOME = (ONWINDOWS) ? "C:\\Program Files\\Cisco Systems"
            : "/usr/local/cisco";

    public static String FMSERVER_STARTUP = "fmserver";
    public static String CISCOSMIS_STARTUP = "ciscosmis";

    static {
        try {
            INET_INFO = InetAddress.getLocalHost();
            if (INET_INFO.isLoopbackAddress() || INET_INFO.isLinkLocalAddress()) {
                INET_INFO = InetAddress.getByName(INET_INFO.getHostName());
            }
        }
        catch (Exception e) {
            Logger.getLogger(SysInfo.class.getName()).error(e.getMessage());
        }

    }
}
