/*
 * Works out a set of directory paths once, when the class loads, and serves them through static
 * getters. The install directory comes from the system property mds.nmsRoot. If that property is
 * absent, it comes from an install.conf properties file, looked up first in a shared common
 * directory and then in a per-user cache directory under the user's home. The cache directory is
 * created if missing. A second root is then read from install.conf inside the install directory.
 * The getters build further paths from these fields; resetDMInstallDir repeats the same lookup for
 * a separate field.
 */
package com.cisco.dcbu.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A global NMS MDS TOMCAT application area location.
 */
public final class ClientCache 
{
    static String _InstallDir; 
    static String _DcmRoot;
    static String _Cache;
    static String _CachePath;
    static String _CommonPath;
    static String _LogsDir;
    static String _PmDir;
    static String _TrapsDir;
    static String _DMInstallDir;

    static 
    {
        String fs = File.separator;
        String mdsRoot = System.getProperty( "mds.nmsRoot" );

        if (mdsRoot != null) {
            _InstallDir = mdsRoot;
        }

        _Cache = System.getProperty("user.home");

        // When the home directory is the bare separator, such as "/", the name is appended without
        // another separator, giving "/.cisco_mds9000" rather than a doubled separator.
        _Cache += _Cache.equals (fs)? ".cisco_mds9000" : fs + ".cisco_mds9000";

        File dir = new File( _Cache );

        if (!dir.exists ()) {
            // Only the final path element is created, not any missing parent directories.
            dir.mkdir ();
        }

        _CachePath = _Cache + fs;

        boolean isWin = System.getProperty( "os.name" ).startsWith( "Windows" );

        if (isWin) {
            _CommonPath = System.getenv( "CommonProgramFiles" ) + fs + ".cisco_mds9000"  + fs;
        } else {
            _CommonPath = fs + "var" + fs + ".cisco_mds9000"  + fs;
        }

        // The system property wins. Otherwise the file in the common directory is used before the
        // per-user one, and if neither exists or the key is absent, _InstallDir stays null.
        if (_InstallDir == null) {
            String conf = _CommonPath + "install.conf";
            File confFile = new File(conf); // search for the file elsewhere
            // if not found at application area

            if (!confFile.exists()) {
                conf = _CachePath + "install.conf";
                confFile = new File( conf );
            }

            if (confFile.exists ()) {
                Properties props = loadProps (confFile);
                _InstallDir = props.getProperty ("mds.nmsRoot");
            }
        }

        readDcmRoot ();
    }

    private static void readDcmRoot () {
        // Runs only while the root is unknown, so a later call from getDcmDir retries the lookup,
        // for instance after setInstallDir has changed the install directory.
        if (_DcmRoot == null) {
            String conf = _InstallDir + File.separator + "install.conf";
            File confFile = new File ( conf );

            if (confFile.exists ()) {
                Properties props = loadProps (confFile);
                _DcmRoot = props.getProperty ("mds.dcmRoot");
            }
        }
    }

    public static void resetDMInstallDir() {
        String mdsRoot = System.getProperty( "mds.nmsRoot" );

        // Unlike the static block, an already known value is kept when the property is absent, so
        // the file lookup below runs only if nothing has been set yet.
        if (mdsRoot != null) {
            _DMInstallDir = mdsRoot;
        }

        if (_DMInstallDir == null) {
            String conf = _CommonPath + "install.conf";
            File confFile = new File(conf); // search for the file elsewhere
            // if not found at application area

            if (!confFile.exists()) {
                conf = _CachePath + "install.conf";
                confFile = new File( conf );
            }

            if (confFile.exists ()) {
                Properties props = loadProps (confFile);
                _DMInstallDir = props.getProperty ("mds.nmsRoot");
            }
        }
    }

    private static Properties loadProps (File confFile) {
        Properties props = new Properties ();
        FileInputStream is = null;

        try {
            is = new FileInputStream (confFile);
            props.load (is);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable t) {
                }
            }
        }

        return props;
    }

    public static String getDMInstallLocation() {
        // Falls back to the per-user cache directory while no value has been found, including when
        // resetDMInstallDir was never called.
        return ((_DMInstallDir != null) ? _DMInstallDir : _Cache)
        + File.separator;
    }

    public static String getDir() {
        return _Cache;
    }

    public static String getLocation() {
        return _CachePath;
    }

    public static String getInstallDir() {
        // With no install directory known, every path built through getInstallLocation lands under
        // the per-user cache directory.
        return (_InstallDir != null)? _InstallDir : _Cache;
    }

    public static String getDcmDir() {
        if (_DcmRoot == null) {
            readDcmRoot ();
        }

        return _DcmRoot + File.separator;
    }

    public static String getInstallLocation() {
        return getInstallDir() + File.separator;
    }

    public static String getCommonDir() {
        return _CommonPath;
    }

    public static String getConfDir() {
        return getInstallLocation() + "conf" + File.separator;
    }

    public static void setInstallDir (String installDir) throws IOException {
        _InstallDir = installDir;
    }

    public static String getPmDir () {
        return getInstallLocation() + File.separator + "pm";
    }

    public static String getLogsDir () {
        return getInstallLocation() + "logs";
    }

    public static String getReportsDir () {
        return getInstallLocation() + "reports";
    }

    public static String getTrapsDir () {
        return getInstallLocation() + "traps";
    }


    public static String getJBossHome() {
        return getDcmDir() + "jboss-4.2.2.GA";
    }
}
