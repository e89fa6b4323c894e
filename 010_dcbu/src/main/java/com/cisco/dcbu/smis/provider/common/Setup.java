package com.cisco.dcbu.smis.provider.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Utility tool to provide path information to the installation location
 * of the current running process
 */
public final class Setup
{
	static String	_InstallDir	= null;
	static String	_Cache;
	static String	_CachePath;
	static String	_CommonPath;

	// Static initialization of the class
	static
	{
		String fs = File.separator;

		// read from system property

		String mdsRoot = System.getProperty("mds.nmsRoot");
		if (mdsRoot != null)
		{
			_InstallDir = mdsRoot;
		}

		_Cache = System.getProperty("user.home");
		// Same rule as in LogLevel: no extra separator is added when user.home is the root.
		_Cache = _Cache + (_Cache.equals(fs) ? ".cisco_mds9000" : fs + ".cisco_mds9000");
		File dir = new File(_Cache);
		// Only the last directory is created, so the home directory must already exist.
		if (!dir.exists())
			dir.mkdir();
		_CachePath = _Cache + fs;

		boolean isWin = System.getProperty("os.name").startsWith("Windows");
		if (isWin)
		{
			_CommonPath = System.getenv("CommonProgramFiles") + fs + ".cisco_mds9000" + fs;
		} else
		{
			_CommonPath = fs + "var" + fs + ".cisco_mds9000" + fs;
		}

		// Read from disk if can't read from System Property
		if (_InstallDir == null)
		{
			// Lookup order is the mds.nmsRoot property, then install.conf in the shared directory,
			// then install.conf in the user cache. The shared file wins when both exist.
			String conf = _CommonPath + "install.conf";
			File confFile = new File(conf);
			if (!confFile.exists())
			{
				conf = _CachePath + "install.conf";
				confFile = new File(conf);
			}

			if (confFile.exists())
			{
				try
				{
					Properties props = new Properties();
					props.load(new FileInputStream(confFile));
					// A missing key or a read error leaves _InstallDir null, so getInstallDir
					// falls back to the cache directory.
					_InstallDir = props.getProperty("mds.nmsRoot");
				} catch (IOException ex)
				{
				}
			}
		}
	}

	/**
	 * This is the root installation directory for the nms home location. If it is not
	 * known, the cache directory in the user's home is used instead.
	 * 
	 * @return nms or cache home directory
	 */
	public static String getInstallDir()
	{
		return (_InstallDir != null ? _InstallDir : _Cache);
	}

	/**
	 * This is the value returned by the getInstallDir method appended with a path separator
	 * (i.e. /) such that file path can be constructed with UNIX-like filepath's appended
	 * after the path separator.
	 * 
	 * @return nms or cache home directory and path separator
	 */
	public static String getInstallLocation()
	{
		return getInstallDir() + File.separator;
	}

	/**
	 * This is the path to the configuration files. 
	 * 
	 * @return String configuration directory
	 */
	public static String getConfDir()
	{
		return getInstallLocation() + "conf" + File.separator;
	}

	/**
	 * This is to set the installation directory as the loader may know the location 
	 * of the install directory differently through different mechanism.
	 * 
	 * @param installDir 
	 * @throws IOException
	 */
	public static void setInstallDir(String installDir) throws IOException
	{
		// Overrides any value found at class load. Passing null restores the cache fallback.
		_InstallDir = installDir;
	}
}
