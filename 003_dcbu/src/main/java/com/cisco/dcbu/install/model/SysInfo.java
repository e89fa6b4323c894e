package com.cisco.dcbu.install.model;

import java.io.File;
import java.net.InetAddress;

import org.apache.log4j.Logger;

/**************************************************************************
 * SysInfo: a class for storing information about the
 *          user's operating and file system.
 **************************************************************************
 */
public final class SysInfo
{
  /**
   * The file.separator String.
   */
  public static final String FS = File.separator;

  /**
   * The path.separator String.
   */
  public static final String PS = File.pathSeparator;

  /**
   * The os.name System property.
   */
  public static final String OS = System.getProperty("os.name");

  /**
   * Whether or not the user has a Windows OS.
   */
  public static final boolean ONWINDOWS = OS.startsWith("Windows");

  /**
   * Whether or not the user has a Linux OS.
   */
  public static final boolean ONLINUX = OS.indexOf("Linux") != -1;

  /**
   * Whether or not the user has a Solaris OS.
   */
  public static final boolean ONSOLARIS = OS.startsWith("Solaris")
                                             || OS.startsWith("SunOS");

  /**
   * Whether or not the user has a Mac OS X.
   */
  public static final boolean ONMAC = OS.startsWith("Mac OS X");

  /**
   * The user.home System property.
   */
  public static final String HOME = System.getProperty("user.home");

  /**
   * The java.io.tmpdir System property.
   */
  public static final String TMP = System.getProperty("java.io.tmpdir");

  /**
   * The java.home System property.
   */
  public static String JHOME = System.getProperty("java.home");

  /**
   * The java.version System property.
   */
  public static final String JDK = System.getProperty("java.version");

  /**
   * The path to javaw.exe (for GUI) or java (for text).
   */
  public static String JEXEC = 
    JHOME + FS + "bin" + FS + (ONWINDOWS ? "javaw.exe" : "java");

  /**
   * The path to java.exe or java (for CMD).
   */
  public static String JCMDEXEC = 
    JHOME + FS + "bin" + FS + (ONWINDOWS ? "java.exe" : "java");

  /**
   * The path to javaws.exe.
   */
  public static final String JWSEXEC = 
    JHOME + FS + "bin" + FS + (ONWINDOWS ? "javaws.exe" : "javaws");

  /**
   * Whether or not the user has a supported JDK version (1.5 up to, not including, 1.7).
   */
  public static final boolean OKJDK = JDK.compareTo("1.4") > 0
                                        && JDK.compareTo("1.5") >= 0
                                        && JDK.compareTo("1.7") < 0;

  /**
   * Whether or not the user has an unknown OS.
   */
  public static final boolean UNKNOWN_OS = !ONWINDOWS && !ONLINUX
                                             && !ONSOLARIS && !ONMAC;

  /**
   * The script file suffix for the user's OS.
   */
  public static final String ESUFFIX = ONWINDOWS ? ".bat" : ".sh";

  /**
   * The run-level directories for startup scripts.
   */
  public static final String[] STARTDIR = ONLINUX 
    ? new String[] {FS + "etc" + FS + "rc3.d", FS + "etc" + FS + "rc5.d"}
      : new String[] {FS + "etc" + FS + "rc3.d"};

  /**
   * The run-level directories for shutdown scripts.
   */
  public static final String[] STOPDIR = ONLINUX 
    ? new String[] {FS + "etc" + FS + "rc0.d", FS + "etc" + FS + "rc1.d", 
                                                    FS + "etc" + FS + "rc2.d"}
     : new String[] {FS + "etc" + FS + "rc0.d", FS + "etc" + FS + "rc1.d", 
                                      FS + "etc" + FS + "rc2.d", FS + "etc" + FS + "rcS.d"};

  /**
   * The InetAddress IP Address and hostname information.
   */

  public static InetAddress INET_INFO = null;
  /**
   * Runs once at class load, after the fields declared above it are set. On any failure the error
   * is only logged and INET_INFO keeps what it held, which is null if getLocalHost itself failed,
   * so readers must handle null.
   */
  static
  {
    try
    {
      INET_INFO = InetAddress.getLocalHost();
      // getLocalHost can return a loopback or link-local address. A second lookup by host name may
      // return a different one, and that result is used without another check.
      if (INET_INFO.isLoopbackAddress() 
          || INET_INFO.isLinkLocalAddress())
      {
        // If this lookup throws, INET_INFO keeps the loopback or link-local value from
        // getLocalHost.
        INET_INFO = InetAddress.getByName(INET_INFO.getHostName());
      }
    }
    catch (Exception e)
    {
      Logger.getLogger(SysInfo.class.getName()).error(e.getMessage());
    }
  }
  
  /**
   * Chosen only by ONWINDOWS, so every other OS, including unknown ones, gets the Unix path. It is
   * not final and can be reassigned at run time.
   */
  public static String CISCO_HOME = ONWINDOWS ? "C:\\Program Files\\Cisco Systems" : "/usr/local/cisco";
  public static String FMSERVER_STARTUP = "fmserver";
}
