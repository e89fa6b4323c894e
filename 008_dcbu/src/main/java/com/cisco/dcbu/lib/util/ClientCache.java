/*
 * Resolves and hands out the directory paths the client uses, all worked out once in the static
 * initializer when the class loads. The per-user cache directory under the home directory is
 * created if missing. The common directory depends on the OS. The install directory comes from the
 * mds.nmsRoot system property, or else from install.conf in the common directory, or else from
 * install.conf in the cache directory. After that, the DCM root is read from install.conf inside
 * the install directory. The getters build their paths from these fields, and most fall back to
 * the cache directory when no install directory was found.
 */
package com.cisco.dcbu.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class ClientCache {

    static String _InstallDir;
    static String _DcmRoot;
    static String _Cache;
    static String _CachePath;
    static String _CommonPath;
    static String _LogsDir;
    static String _TrapsDir;
    static String _DMInstallDir;
 

    static {
        String fs = java.io.File.separator;

        // Try getting the sm install directory from System properties
        String mdsRoot = System.getProperty("mds.nmsRoot");
        if (mdsRoot != null) {
            _InstallDir = mdsRoot;
        }

        // Local user cache directory
        _Cache = System.getProperty("user.home");
        // A separator is added only when home is not the root, to avoid a doubled separator: home
        // "/home/u" gives "/home/u/.cisco_mds9000", and home "/" gives "/.cisco_mds9000".
        _Cache += _Cache.equals(fs) ? ".cisco_mds9000" : fs + ".cisco_mds9000";
        File dir = new File(_Cache);
        if (!dir.exists())
            dir.mkdir();

        
        _CachePath = _Cache + fs;
        boolean isWin = System.getProperty("os.name").startsWith("Windows");
        // On Windows the common path comes from the CommonProgramFiles environment variable;
        // elsewhere it is the fixed path /var/.cisco_mds9000/.
        if (isWin) {
            _CommonPath = System.getenv("CommonProgramFiles") + fs + ".cisco_mds9000" + fs;
        } else {
            _CommonPath = fs + "var" + fs + ".cisco_mds9000" + fs;
        }

        // Try getting the sm install directory from install.conf
        if (_InstallDir == null) {
	    // Only the first install.conf that exists is read, and the common directory comes before
	    // the user cache. If neither file exists, _InstallDir stays null and getInstallDir falls
	    // back to the cache directory.
	    String conf = _CommonPath + "install.conf";
	    File confFile = new File(conf);
	    if (!confFile.exists()) {
		// Fallback to $HOME/.cisco_mds9000
		conf = _CachePath + "install.conf";
		confFile = new File(conf);
	    }
	    if (confFile.exists()) {
		Properties props = loadProps(confFile);
		_InstallDir = props.getProperty("mds.nmsRoot");
	    }
        }

        // This must run last, because the path it reads is built from _InstallDir as resolved
        // above.
        readDcmRoot();
    }

    // Try getting the dcm install directory from install.conf
    // under sm install directory
    private static void readDcmRoot() {
	if (_DcmRoot == null) {
	    String conf = _InstallDir + File.separator + "install.conf";
	    File confFile = new File(conf);
	    if (confFile.exists()) {
		Properties props = loadProps(confFile);
		_DcmRoot = props.getProperty("mds.dcmRoot");
	    }
	}
    }

    // The DM installation directory may be different from the SM installation
    // directory, so it is resolved separately
    public static void resetDMInstallDir() {

        // Try getting the install directory from System properties
        String mdsRoot = System.getProperty("mds.nmsRoot");
        if (mdsRoot != null) {
           _DMInstallDir = mdsRoot;
        }

        // Try getting the install directory from install.conf
        if (_DMInstallDir == null) {
            String conf = _CommonPath + "install.conf";
            File confFile = new File(conf);
            if (!confFile.exists()) {
                // Fallback to $HOME/.cisco_mds9000
                conf = _CachePath + "install.conf";
                confFile = new File(conf);
            }
            if (confFile.exists()) {
                Properties props = loadProps(confFile);
                _DMInstallDir = props.getProperty("mds.nmsRoot");
            }
        }
    }	

    /**
     * Load errors are printed and not thrown. The caller gets whatever was loaded, possibly an
     * empty set, so getProperty then returns null.
     */
    private static Properties loadProps(File confFile) {
	Properties props = new Properties();
	FileInputStream is = null;
	try {
	    is = new FileInputStream(confFile);
	    props.load(is);
	} catch (Exception ex) {
	    ex.printStackTrace();
	} finally {
	    if (is != null) {
		try {
		    is.close();
		} catch (Throwable t) {}
	    }
	}
	return props;
    }

    public static String getDMInstallLocation() {
        // Until resetDMInstallDir finds a value, this is the cache directory plus a separator.
        return (_DMInstallDir != null ? _DMInstallDir : _Cache)
                      + java.io.File.separator;
    }

    public static String getDir() {
        return _Cache;
    }

    public static String getLocation() {
        return _CachePath;
    }

    public static String getInstallDir() {
        return _InstallDir != null ? _InstallDir : _Cache;
    }

    public static String getDcmDir() {
	// The lookup is retried here, so a DCM root can still be found after setInstallDir changes the
	// install directory.
	if (_DcmRoot == null) {
	    readDcmRoot();
	}
	return _DcmRoot + File.separator;
    }

    public static String getInstallLocation() {
        return getInstallDir() + java.io.File.separator;
    }

    public static String getCommonDir() {
        return _CommonPath;
    }

	    
    public static String getConfDir() {
        return getInstallLocation() + java.io.File.separator
            + "conf" + java.io.File.separator;
    }

    public static void setInstallDir(String installDir) throws IOException {
        _InstallDir = installDir;
    }

    public static String getLogsDir() {
        return getInstallLocation() + "logs";
    }

    public static String getReportsDir() {
        return getInstallLocation() + "reports";
    }

    public static String getTrapsDir() {
        return getInstallLocation() + "traps";
    }
    
    public static String getJBossHome() {
	return getDcmDir() + "jboss-as-7.2.0.Final";
    }

    public static String getSMISHome() {
	return getDcmDir() + "smis";
    }
}
