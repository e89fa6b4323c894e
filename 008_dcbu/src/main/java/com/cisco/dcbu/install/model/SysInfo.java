/*
 * Gathers platform facts once, at class load: path separators, OS flags, home, temp and Java
 * directories, Java executable paths, the script suffix, run-level directories and the local
 * network address. All of them are public static fields. JHOME can be reassigned, but JEXEC and
 * JCMDEXEC are built from its value at load time and do not follow later changes.
 */
package com.cisco.dcbu.install.model;

import java.io.File;
import java.net.InetAddress;

import org.apache.log4j.Logger;

public final class SysInfo
{

  public static final String FS = File.separator;
  public static final String PS = File.pathSeparator;
  public static final String OS = System.getProperty("os.name");
  public static final boolean ONWINDOWS = OS.startsWith("Windows");
  public static final boolean ONLINUX = OS.indexOf("Linux") != -1;
  public static final boolean ONSOLARIS = (OS.startsWith("Solaris")
    || OS.startsWith("SunOS"));
  public static final boolean ONMAC = OS.startsWith("Mac OS X");
  public static final String HOME = System.getProperty("user.home");
  public static final String TMP = System.getProperty("java.io.tmpdir");
  public static String JHOME = System.getProperty("java.home");
  public static final String JDK = System.getProperty("java.version");
  public static String JEXEC = JHOME + FS + "bin" + FS + (ONWINDOWS ? "javaw.exe" : "java");
  public static String JCMDEXEC = JHOME + FS + "bin" + FS + (ONWINDOWS ? "java.exe" : "java");
  public static final String JWSEXEC = JHOME + FS + "bin" + FS + (ONWINDOWS ? "javaws.exe" : "javaws");
  /**
   * Compares the version strings as text, not as numbers: "1.8.0" passes because '8' sorts after
   * '6', and "11.0.2" passes because '1' sorts after '.'.
   */
  public static final boolean OKJDK = JDK.compareTo("1.6") >= 0;
  public static final boolean UNKNOWN_OS = !ONWINDOWS && !ONLINUX && !ONSOLARIS && !ONMAC;
  public static final String ESUFFIX = ONWINDOWS ? ".bat" : ".sh";
  /**
   * Start scripts go into run levels 3 and 5 on Linux and into level 3 elsewhere; stop scripts go
   * into levels 0 to 2, plus rcS.d off Linux.
   */
  public static final String[] STARTDIR = ONLINUX
    ? new String[]{FS + "etc" + FS + "rc3.d", FS + "etc" + FS + "rc5.d"}
    : new String[]{FS + "etc" + FS + "rc3.d"};
  public static final String[] STOPDIR = ONLINUX
    ? new String[]{FS + "etc" + FS + "rc0.d", FS + "etc" + FS + "rc1.d", FS + "etc" + FS + "rc2.d"}
    : new String[]{FS + "etc" + FS + "rc0.d", FS + "etc" + FS + "rc1.d", FS + "etc" + FS + "rc2.d", FS + "etc" + FS + "rcS.d"};
  public static InetAddress INET_INFO = null;
  public static String CISCO_HOME;
  public static String FMSERVER_STARTUP = "fmserver";
  public static String CISCOSMIS_STARTUP = "ciscosmis";

  /**
   * If getLocalHost fails, INET_INFO stays null; if only the re-resolution fails, it keeps the
   * local-host address. Either failure is only logged.
   */
  static
  {
    try {
      INET_INFO = InetAddress.getLocalHost();
      // set inetAddress to localhost's hostName/IP address
      if (INET_INFO.isLoopbackAddress() || INET_INFO.isLinkLocalAddress()) {
        // A loopback or link-local result is looked up again by host name, which can still return
        // the same address.
        INET_INFO = InetAddress.getByName(INET_INFO.getHostName());
      }
    }  catch (Exception ex) {
      Logger.getLogger(SysInfo.class.getName()).error(ex.getMessage());
    }

    // The default install directory depends only on the Windows flag, so Linux, Solaris, Mac and
    // unknown systems all get the same Unix path.
    CISCO_HOME = ONWINDOWS
      ? "C:\\Program Files\\Cisco Systems"
      : "/usr/local/cisco";
  }
}
