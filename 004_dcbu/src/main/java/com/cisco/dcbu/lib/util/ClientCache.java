/*
 * Resolves the directory paths the client uses and holds them in static fields filled by the
 * static initializer. A per-user cache directory under the home directory is created if absent.
 * The install directory comes from the mds.nmsRoot system property, else from an install.conf in a
 * shared location or in the cache directory. A second root is read from the install directory's
 * own install.conf, on load or later on demand. Getters build subdirectory paths from these, using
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
	static String _PmDir;
	static String _TrapsDir;
	static String _DMInstallDir;

	static
	{
		String fs = File.separator;

		String mdsRoot = System.getProperty("mds.nmsRoot");
		if (mdsRoot != null) {
			_InstallDir = mdsRoot;
		}

		_Cache = System.getProperty("user.home");
		// When the home directory is the filesystem root itself, no extra separator is inserted
		// before the folder name.
		_Cache = _Cache + (_Cache.equals(fs) ? ".cisco_mds9000" : fs + ".cisco_mds9000");
		File dir = new File(_Cache);
		// mkdir creates only the last level, and its result is not checked.
		if(!dir.exists())
			dir.mkdir();
		_CachePath = new StringBuilder().append(_Cache).append(fs).toString();

		// Windows uses the CommonProgramFiles environment variable; other systems use a folder
		// under /var.
		boolean isWin = System.getProperty("os.name").startsWith("Windows");
		if (isWin)
			_CommonPath = System.getenv("CommonProgramFiles") + fs + ".cisco_mds9000" + fs;
		else
			_CommonPath = fs + "var" + fs + ".cisco_mds9000" + fs;
		// Reached only when the system property is unset; the shared-location file takes priority
		// over the per-user copy.
		if(_InstallDir == null) {
			String conf = _CommonPath + "install.conf";
			File confFile = new File(conf);
			if(!confFile.exists()) {
				// fall back to the install.conf in the user's cache directory
				conf = _CachePath + "install.conf";
				confFile = new File(conf);
			}
			if (confFile.exists()) {
				Properties props = loadProps(confFile);
				_InstallDir = props.getProperty("mds.nmsRoot");
			}
		}

		readDcmRoot();
	}

	private static void readDcmRoot(){
		String fs = File.separator;
		// If _InstallDir is still null, string concatenation makes the path start with "null".
		if(_DcmRoot == null) {
			String conf = _InstallDir + fs + "install.conf";
			File confFile = new File(conf);
			if (confFile.exists()) {
				Properties props = loadProps(confFile);
				_DcmRoot = props.getProperty("mds.dcmRoot");
			}
		}
	}

	public static void resetDMInstallDir()
	{
		String mdsRoot = System.getProperty("mds.nmsRoot");
		if (mdsRoot != null) {
			_DMInstallDir = mdsRoot;
		}
		// The property, when present, always overrides; otherwise an existing value is kept and
		// the files are read only while it is null.
		if(_DMInstallDir == null) {
			String conf = _CommonPath + "install.conf";
			File confFile = new File(conf);
			if(!confFile.exists()) {
				// fall back to the install.conf in the user's cache directory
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
	 * Read errors are printed and the Properties object is still returned, possibly empty, so
	 * callers see missing keys as null.
	 */
	private static Properties loadProps(File confFile)
	{
		Properties props = new Properties();
		FileInputStream is = null;
		try {
			is = new FileInputStream(confFile);
			props.load(is);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if(is != null) {
				try {
					is.close();
				} catch(Throwable t) {}
			}
		}
		return props;
	}
	public static String getDMInstallLocation() {
		return (_DMInstallDir != null ? _DMInstallDir : _Cache) + File.separator;
	}    
	public static String getDir() {
		return _Cache;
	}

	public static String getLocation() {
		return _CachePath;
	}

	public static String getInstallDir() {
		return (_InstallDir != null) ? _InstallDir : _Cache;
	}

	public static String getDcmDir() {
        // Retries the read, for example after setInstallDir; if it still fails, the result is
        // "null" followed by a separator.
        if(_DcmRoot == null){
            readDcmRoot();
        }
		return _DcmRoot + File.separator;
	}
	
	public static String getInstallLocation() {
		return getInstallDir() + File.separator;
	}

	public static String getCommonDir() {
		return _CommonPath;
	}

	public static String getConfDir(){
		return ClientCache.getInstallLocation()+"conf"+File.separator;
	}

	/**
	 * Affects later path getters, but a _DcmRoot already read is not re-derived.
	 */
	public static void setInstallDir(String installDir) throws IOException {
		_InstallDir = installDir;
	}

	public static String getPmDir() {
		return  getInstallLocation()+File.separator+"pm";
	}

	public static String getLogsDir() {
		return getInstallLocation()+"logs";
	}

	public static String getReportsDir() {
		return getInstallLocation()+"reports";
	}

	public static String getTrapsDir() {
		return getInstallLocation()+"traps";
	}

	public static String getJBossHome() {
		return ClientCache.getDcmDir() + "jboss-4.2.2.GA";
	}
    public static String getSMISHome() {
        return ClientCache.getDcmDir() + "smis";
    }
}
