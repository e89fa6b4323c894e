/*
 * Works out where the installer should put its files and whether an earlier installation exists,
 * using install.conf, the client cache directory, DCNMInfo and the command-line arguments.
 * collectInstallInfo builds the object, whose constructor loads install.conf. getInstallInfo then
 * fills nmsRoot, oldDir, oldVersion, iDir and the migrateDMFM flag. Which directory wins depends
 * on the recorded versions compared with 4.1(1.59): it can be the recorded mds.ciscoRoot, the
 * DCNMInfo location, -dir or a per-platform default. In text mode -dir is required and must match
 * the chosen directory, or the process exits with -1.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.util.ClientCache;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Logger;

public class InstallInfo {

	/**
	 * Threshold version. Older installs get a newly chosen target, while this version or newer
	 * keeps mds.ciscoRoot as the target when it is set.
	 */
	final SwitchVersion VER412 = new SwitchVersion("4.1(1.59)");

	/**
	 * Set only when install.conf records an mds.dm.version below VER412.
	 */
	boolean migrateDMFM = false;

	HashMap<String, String> args = null;
	boolean textMode = false;

	static Logger logger = Logger.getLogger(InstallInfo.class.getName());

	/**
	 * Stays empty when no install.conf is found, so every getProperty on it returns null.
	 */
	Properties confProps = new Properties();
	public String nmsRoot = null;
	public String oldDir = null; // existing installation directory, if any
	public String iDir = null; // can either be new or overwrite old installation
	public SwitchVersion oldVersion = null;

	private InstallInfo() {
	}

	private InstallInfo(boolean textMode, HashMap<String, String> args) {
		this.textMode = textMode;
		this.args = args;
		String installConf = findInstallConf();
		if (Util.exists(installConf)) {
			this.confProps = Util.loadProps(installConf);
		}
	}

	/**
	 * The only way to create an instance. getInstallInfo must run after construction because it
	 * reads the confProps loaded there.
	 */
	public static InstallInfo collectInstallInfo(boolean textMode, HashMap<String, String> args) {
		InstallInfo info = new InstallInfo(textMode, args);
		info.getInstallInfo();
		return info;
	}

	private void getInstallInfo() {

		// Checked first so text mode never continues without -dir. The final check at the end
		// compares the result with this same argument.
		if (this.textMode && getArg("-dir") == null) {
			logger
					.severe("Invalid installation directory. Please specify an install directory using -dir=INSTALLDIR option.");
			System.exit(-1);
		}

		this.nmsRoot = confProps.getProperty("mds.nmsRoot");
		// The recorded root is only the last hint: findNMSRoot tries the cache and default
		// locations before it.
		this.oldDir = findNMSRoot(nmsRoot);

		//
		// Install destination dir.
		//
		this.iDir = null;

		// Version of old installation (unknown if oldDir == null)
		this.oldVersion = getVersion(null);

		// Old installation detected
		if (this.oldDir != null) {

			// Replaces the unknown version set above. A known version picks one of the two
			// branches below, and an unknown one falls back to mds.dm.version.
			this.oldVersion = getVersion(this.oldDir);

			if (!this.oldVersion.isUnknown()) {
				// Example: an old version 4.0(3) is less than 4.1(1.59). The target then becomes
				// the DCNMInfo location when it is compatible, otherwise -dir in text mode or the
				// platform default.
				if (this.oldVersion.lessThan(VER412)) {

					String dcnmInstallDir = getDCNMDir();
					if (dcnmInstallDir == null) {
						this.iDir = this.textMode ? getArg("-dir") : getDefaultInstallDir();
					} else {
						this.iDir = dcnmInstallDir;
					}
				}
				else {
					// Version 4.1(1.59) or newer reuses mds.ciscoRoot as the target when it is set.
					this.iDir = confProps.getProperty("mds.ciscoRoot");
					// In text mode a recorded mds.ciscoRoot that differs from -dir stops the
					// install with -1.
					if (this.textMode && this.iDir != null && !Util.isSamePath(this.iDir, getArg("-dir"))) {
						logger
								.severe("Cisco Management Software is already installed under "
										+ this.iDir
										+ ".  Please use the existing install directory.");
						System.exit(-1);
					}
					if (this.iDir == null) {
						String dcnmInstallDir = getDCNMDir();
						if (dcnmInstallDir == null) {
							this.iDir = this.textMode ? getArg("-dir") : getDefaultInstallDir();
						} else {
							this.iDir = dcnmInstallDir;
						}
					}
				}
			}

			else {
				String dmVersion = confProps.getProperty("mds.dm.version");

				if (dmVersion != null) {
					SwitchVersion dmVer = new SwitchVersion(dmVersion);
					if (!dmVer.lessThan(VER412)) {
						this.iDir = confProps.getProperty("mds.ciscoRoot");
						if (this.textMode && this.iDir != null && !Util.isSamePath(this.iDir, getArg("-dir"))) {
							logger
									.severe("Cisco Management Software is already installed under "
											+ this.iDir
											+ ".  Please use the existing install directory.");
							System.exit(-1);
						}
						if (this.iDir == null) {
							String dcnmInstallDir = getDCNMDir();
							if (dcnmInstallDir == null) {
								this.iDir = this.textMode ? getArg("-dir") : getDefaultInstallDir();
							} else {
								this.iDir = dcnmInstallDir;
							}

						}
					}

					else {

						String dcnmInstallDir = getDCNMDir();
						if (dcnmInstallDir == null) {
							this.iDir = this.textMode ? getArg("-dir") : getDefaultInstallDir();
						} else {
							this.iDir = dcnmInstallDir;
						}

						// Flagged because the recorded mds.dm.version is older than VER412.
						this.migrateDMFM = true;
					}

				} else {

					// Unknown install dir.
					String dcnmInstallDir = getDCNMDir();
					if (dcnmInstallDir == null) {
						this.iDir = this.textMode ? getArg("-dir") : getDefaultInstallDir();
					} else {
						this.iDir = dcnmInstallDir;
					}
				}
			}
		}

		// No old installation directory found
		else {
			String dmVersion = confProps.getProperty("mds.dm.version");

			if (dmVersion != null) {
				SwitchVersion dmVer = new SwitchVersion(dmVersion);
				if (!dmVer.lessThan(VER412)) {

					// With no old installation found, a recorded root is kept only if
					// checkInstallDir412 finds the layout under its fm directory. Otherwise the
					// same DCNMInfo, -dir or default fallback applies.
					this.iDir = confProps.getProperty("mds.ciscoRoot");

					if (this.iDir == null) {

						String dcnmInstallDir = getDCNMDir();
						if (dcnmInstallDir == null) {
							this.iDir = this.textMode ? getArg("-dir") : getDefaultInstallDir();
						} else {
							this.iDir = dcnmInstallDir;
						}

					} else if (!checkInstallDir412(this.iDir)) {

						String dcnmInstallDir = getDCNMDir();
						if (dcnmInstallDir == null) {
							this.iDir = this.textMode ? getArg("-dir") : getDefaultInstallDir();
						} else {
							this.iDir = dcnmInstallDir;
						}
					}
				} else {

					String dcnmInstallDir = getDCNMDir();
					if (dcnmInstallDir == null) {
						this.iDir = this.textMode ? getArg("-dir") : getDefaultInstallDir();
					} else {
						this.iDir = dcnmInstallDir;
					}

					this.migrateDMFM = true;
				}

			}

			else {

				String dcnmInstallDir = getDCNMDir();
				if (dcnmInstallDir == null) {
					this.iDir = this.textMode ? getArg("-dir") : getDefaultInstallDir();
				} else {
					this.iDir = dcnmInstallDir;
				}
			}
		}

		// Last guard for text mode: whichever branch chose iDir, it must be the same path as -dir.
		if (this.textMode && !Util.isSamePath(this.iDir, getArg("-dir"))) {
			logger.severe("Cisco Management Software is already installed under " + this.iDir
					+ ".  Please use the existing install directory.");
			System.exit(-1);
		}
	}


	protected String getArg(String key) {
		// Returns null for an option that was not given.
		Object ob = this.args.get(key);
		return (String) ob;
	}

	protected String findInstallConf() {
		String dir = ClientCache.getCommonDir();
		// The file name is appended straight to the common directory with no separator, while the
		// fallback below inserts File.separator.
		String fp = dir + "install.conf";
		if (Util.exists(fp)) {
			return fp;
		}

		// If neither file exists, the cache path is still returned, so callers test Util.exists
		// before loading it.
		dir = ClientCache.getDir();
		String conf = dir + File.separator + "install.conf";
		return conf;
	}

	protected String findNMSRoot(String hintDir) {
		String oldDir = null;

		// find 'mds.nmsRoot' relative to 'dir'
		String dir = ClientCache.getDir();
		// Search order: the mds.nmsRoot recorded in the conf file (lib layout), then the cache dir
		// (flat jars), then the platform default, then the hint.
		String conf = findInstallConf();
		if (Util.exists(dir) && Util.exists(conf)) {
			Properties props = Util.loadProps(conf);
			String root = props.getProperty("mds.nmsRoot");
			if ((root != null) && checkInstallDir2(root)) {
				oldDir = root;
			} else if (checkInstallDir1(dir)) {
				oldDir = dir;
			}
		}

		// try the default install dir
		if (null == oldDir) {
			String defaultDir = getDefaultInstallDir();
			if (checkInstallDir2(defaultDir)) {
				oldDir = defaultDir;
			}
		}

		// try the hint dir
		if (null == oldDir && dir != null) {
			// Tried last, and it accepts either layout, unlike the earlier checks.
			if (checkInstallDir(hintDir)) {
				oldDir = hintDir;
			}
		}

		return oldDir;
	}

	// checks for install.conf in 'dir' and the jars under 'dir'/lib
	protected static boolean checkInstallDir2(String dir) {

		String prefix = dir + File.separator;
		String libPrefix = prefix + "lib" + File.separator;

		// Lib layout: install.conf at the top and both jars in lib. All three files must exist.
		return Util.exists(prefix + "install.conf")
				&& Util.exists(libPrefix + "jnm.jar")
				&& Util.exists(libPrefix + "snmp.jar");
	}

	// checks for the jars directly under 'dir'
	protected static boolean checkInstallDir1(String dir) {

		String prefix = dir + File.separator;

		// Flat layout: both jars directly in the directory, without install.conf.
		return Util.exists(prefix + "jnm.jar")
				&& Util.exists(prefix + "snmp.jar");
	}

	/*
	 * checks if the install directory holds either known installation layout
	 */
	protected static boolean checkInstallDir(String dir) {
		// Accepts either layout, testing the lib layout first.
		return checkInstallDir2(dir) || checkInstallDir1(dir);
	}

	protected static String getDefaultInstallDir() {
		boolean onWin = SysInfo.ONWINDOWS;
		if (onWin) {
			// Windows always gets the Program Files path, without checking that it exists.
			return Service.getProgramFiles() + "\\Cisco Systems\\";
		}

		// try the typical global environment on Unix style
		// '/usr/local/cisco'
		String global = "/usr/local/cisco";
		if (Util.exists(global)) {
			return global;
		}

		// Probes whether /usr/local/cisco can be created by making and then deleting it. If it
		// cannot, the result is the cisco folder under user.home.
		if (Util.mkdir(global)) {
			Util.delete(global);
			return global;
		}

		return System.getProperty("user.home") + File.separator + "cisco";
	}

	protected static String getDCNMDir() {

		String iDir = null;
		DCNMInfo dcnmInfo = null;
		try {
			dcnmInfo = DCNMInfo.getInstance();
		} catch (Exception ex) {
			logger.severe("Unable to retrieve DCNM info: " + ex.getMessage());
		}
		
		// Returns null when the lookup threw, reported no version, or below is not compatible.
		// Callers then fall back to -dir or the default.
		if(null==dcnmInfo || null==dcnmInfo.getVersion()) return null;
		
		if(dcnmInfo.isCompatible()) {				
			iDir = dcnmInfo.getInstallLocation();
		} else {
			iDir = null;
		}
		
		return iDir;
	}

	protected static SwitchVersion getVersion(String dir) {

		if (dir == null) {
			// A null dir gives an unknown version, which isUnknown reports.
			return new SwitchVersion(null);
		}

		String cPath = dir + File.separator + "install.conf";

		// Reads mds.version from install.conf when the lib layout is present or the file exists
		// anyway. A missing key also yields the null-built unknown version.
		if (checkInstallDir2(dir) || Util.exists(cPath)) {
			return new SwitchVersion(Util.loadProps(cPath).getProperty(
					"mds.version"));
		}

		// no install.conf: fall back to the version of snmp.jar
		return new SwitchVersion(Util.getJarVersion(dir + File.separator
				+ "snmp.jar"));
	}


	/*
	 * checks for install.conf and the jars under the 'fm' sub-directory
	 */
	protected static boolean checkInstallDir412(String dcmRoot) {

		// Looks for install.conf in the fm subdirectory of the root and for the jars in fm's lib
		// directory.
		String prefix = dcmRoot + SysInfo.FS + "fm" + SysInfo.FS;
		String libPrefix = prefix + SysInfo.FS + "lib" + SysInfo.FS;

		return Util.exists(prefix + "install.conf")
				&& Util.exists(libPrefix + "jnm.jar")
				&& Util.exists(libPrefix + "snmp.jar");
	}
}
