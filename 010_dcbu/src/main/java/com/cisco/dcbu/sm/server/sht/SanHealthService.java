/*
 * Runs the SAN health tool once per service start on a separate named thread. The seed switch
 * addresses, credentials, protocol, report wait and report flag come from JVM system properties
 * and are handed to the tool's perform call. Stopping does nothing, so a run in progress is not
 * interrupted, and suspend and resume always throw.
 */
package com.cisco.dcbu.sm.server.sht;

import com.cisco.dcbu.lib.serviceconf.AbstractService;

import java.net.InetAddress;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * San Health Service class For Running San Health Tool
 */
public class SanHealthService extends AbstractService
{
	Logger					logger		= LogManager.getLogger("PM");

	public static Logger	_Logger	= LogManager.getLogger("fms.SanHealthTools");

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

		// The tool runs on its own thread, so startImpl returns at once and does not wait for the
		// run to finish.
		Thread th = new Thread("San Health Tool")
		{
			@Override
			public void run()
			{
				try
				{
					SanHealthTool shtObj = SanHealthTool.getInstance();
					// Each setting falls back to a fixed default when its property is unset, and
					// the second seed defaults to the same host as the first.
					String seedSwitch = System.getProperty("sht.seedip", "172.22.46.220");
					String secondSeedSwitch = System.getProperty("sht.seedip2", "172.22.46.220");
					String username = System.getProperty("sht.username", "qa-admin");
					String password = System.getProperty("sht.password", "PASSWORD_PLACEHOLDER");
					String protocol = System.getProperty("sht.protocol", "MD5-DES");
                    // Long.getLong reads the property as a number, and an unset or non-numeric
                    // value gives 60000 ms.
                    long reportWait = Long.getLong("sht.reportwaittime", 60000L);
					// Reporting is on when the property is absent. Once set, Boolean.getBoolean is
					// true only for the text "true" in any case, so "yes" or "1" turns reporting
					// off.
					boolean reportPM = true;
					if (System.getProperty("sht.reportpm") != null) {
						reportPM = Boolean.getBoolean("sht.reportpm");
					}

					InetAddress seedIP1Addr = InetAddress.getByName(seedSwitch);

					InetAddress seedIP2Addr = null;

					// If the second seed is set to blank, seedIP2Addr stays null and perform gets
					// only one seed.
					if (secondSeedSwitch != null && !secondSeedSwitch.trim().equals(""))
					{
						seedIP2Addr = InetAddress.getByName(secondSeedSwitch);
					}

					shtObj.perform(seedIP1Addr, seedIP2Addr, username, password, protocol, reportWait, reportPM);
				}
				catch (Exception ex)
				{
					// An unresolvable host or a tool failure is only logged, and the thread ends
					// because startImpl has already returned.
					_Logger.error("San Health Tool run failed", ex);
				}
			}
		};
		th.start();
	}

	@Override
	public String info()
	{
		return "SanHealthService";
	}

}
