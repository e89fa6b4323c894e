/*
 * Keeps one shared TFTP server for the process behind static synchronized methods. start
 * configures and launches it once, granting access to each listed machine; later calls return the
 * same instance without reapplying rootDir or the list. stop shuts the server down so the next
 * start builds it afresh.
 */
package com.cisco.dcbu.lib.ui.script;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.util.TFTP;

public class TFTPServer 
{
	/**
	 * Reset to the server's actual port once start succeeds, and read by ScriptHandler when it
	 * builds copy commands.
	 */
	public static int PORT = 69;
	
	private static TFTP tftp=null;
	private static boolean tftpServerStarted = false;

	public synchronized static TFTP start(String[] machineList, String rootDir) throws Exception
	{
		try
		{
			String yes = "true";
			if (tftpServerStarted == false)
			{
				tftp = TFTP.getInstance();
				if (!TFTP.canStartServer()) 
				{
					tftpServerStarted  = false;
					throw new Exception("Cannot start TFTP Server.Please try again.");		
				}
				
				tftp.setMaxConns(5);		
				tftp.setRoot(rootDir);
				tftp.setMaxTimeouts(10);		

				if (machineList != null)
				{
					for (int idx=0; idx<machineList.length; idx++)
					{
						tftp.addIpAccess(machineList[idx].trim(), yes, yes, yes);
					}
				}
											
				tftp.startServer(true);
				 
				DefaultLogger._DefLogger.info("TFTP Addr= " + tftp.getServerAddress());
				DefaultLogger._DefLogger.info("TFTP Port= " + tftp.getServerPort());
				DefaultLogger._DefLogger.info("TFTP Root= " + tftp.getRoot());
				
				PORT = tftp.getServerPort();
				
				tftpServerStarted = true;
				System.out.println("TFTP Started @ Root=(" + tftp.getRoot() + ") : " + tftpServerStarted);
			}
		}
		catch (Exception ex)
		{
			// Any failure leaves the class unstarted with no instance, and only the message is
			// rethrown in a new Exception, without the original as cause.
			tftpServerStarted = false;
			tftp = null;
			DefaultLogger._ExLogger.warn( ex.getMessage(), ex);
			throw new Exception(ex.getMessage());
		}
		
		return tftp;
	}

	public synchronized static void addAccess(String tgtIP)
	{
		if (tftp != null) 
		{
			tftp.addIpAccess(tgtIP, "true", "true", "true");
		}
		
		return;
	}

	public synchronized static void stop()
	{
		if (tftp != null) 
		{
			tftp.stopServer();
			tftpServerStarted = false;
			tftp = null;
		}
		
		return;
	}
}
