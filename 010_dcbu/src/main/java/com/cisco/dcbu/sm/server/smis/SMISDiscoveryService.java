/*
 * Runs the FM discovery tool at service start, but only when a discover.properties file exists in
 * the configuration directory. On a background thread the file is loaded, its seed addresses and
 * credentials are handed to the tool after a ten-second pause, and the file is then deleted, so
 * each file drives one discovery run. Stopping does nothing, and suspend and resume always throw.
 */
package com.cisco.dcbu.sm.server.smis;

import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;

import java.io.File;
import java.net.InetAddress;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * SMIS Discovery Service class for Running FM Discovery Tool
 */
public class SMISDiscoveryService extends AbstractService
{
	Logger					logger		= LogManager.getLogger("PM");

	public static Logger	_Logger	= LogManager.getLogger("fms");

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.lib.serviceconf.AbstractService#suspend()
	 */
	public boolean suspend() throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.lib.serviceconf.AbstractService#resume()
	 */
	public boolean resume() throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException();
	}

	@Override
	protected void stopImpl()
	{
	}

	@Override
	protected void startImpl()
	{
		Thread th = new Thread("SMIS FM Discovery")
		{
			@Override
			public void run()
			{
				try
				{
					String discoveryProp = ClientCache.getConfDir()
						+ "discover.properties";
					File fObj = new File(discoveryProp);
					// If the file is absent the thread ends at once and no discovery runs.
					if (fObj.exists())
					{
						SMISDiscoveryTool shtObj = SMISDiscoveryTool.getInstance();

						Properties discoverProp = new Properties();
						GenUtil.loadConfiguration(discoveryProp, discoverProp);

						String seedSwitch = discoverProp.getProperty("disc.seedip");
						String secondSeedSwitch = discoverProp.getProperty("disc.seedip2");
						// Username, password and protocol fall back to fixed defaults, while the
						// seed addresses have none and stay null when missing.
						String username = discoverProp.getProperty("disc.username", "admin");
						String temppassword = discoverProp.getProperty("disc.password", "PASSWORD_PLACEHOLDER");
						String protocol = discoverProp.getProperty("disc.protocol", "MD5-DES");

						// a leading '#' marks an encrypted password
						String password;
						if(temppassword.startsWith("#"))
						{
							password = JBoss_4_2Encrypter.decrypt(temppassword.substring(1));

						}
						else
						{
							password = temppassword;
						}

						InetAddress seedIP1Addr = InetAddress.getByName(seedSwitch);

						InetAddress seedIP2Addr = null;

						// A blank or missing second seed leaves seedIP2Addr null, so the tool is
						// given a single seed.
						if (secondSeedSwitch != null && !secondSeedSwitch.trim().equals(""))
						{
							seedIP2Addr = InetAddress.getByName(secondSeedSwitch);
						}
						// The thread pauses 10000 ms (10 s) before discovery starts; startImpl has
						// already returned by then.
						sleep(10000);
						shtObj.perform(seedIP1Addr, seedIP2Addr, username, password, protocol);

						// The file is deleted only after perform returns. A failure jumps to the
						// catch and keeps the file, so the next start tries again.
						fObj.delete();
					}
				}
				catch (Exception ex)
				{
					// Failures here go to the "PM" logger held by the instance, not to the static
					// "fms" logger.
					logger.error("SMIS FM discovery did not run", ex);
				}
			}
		};
		th.start();
	}

	@Override
	public String info()
	{
		return "SMISDiscoveryService";
	}
}
