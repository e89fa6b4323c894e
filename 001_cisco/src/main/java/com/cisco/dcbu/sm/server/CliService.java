/*
 * Runs a remote debug console over TCP. Each accepted socket is tuned, announced as a server event
 * and handed to a CliSession that runs inside the serve call. Before serving, handshake admits a
 * client only when its address matches the single host named by the "allowed" key of
 * debug.properties in the install location. The bind settings come either from the init parameters
 * or from the debug.server system property.
 */
package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.net.AbstractNetService;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.common.event.ServerEvent;
import com.cisco.dcbu.sm.server.event.EventForwarder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

import org.apache.log4j.LogManager;

/**
 * Start/Stop/Manage Remote Cli Sessions
 *  
 */
public final class CliService extends AbstractNetService
{	
	private CliSession _cli;
    final String DEBUG_SERVER_PORT = "debug.server";	
		
	public CliService()
	{
		setName("Remote Debug Server");		
		// Threads of this service run at the lowest priority, so console work yields to the rest
		// of the server.
		_threadGroup.setMaxPriority(Thread.MIN_PRIORITY);
	}
	
	/**
	 * Initialize
	 * @param params Object[] containing bindAddr, bindPort
     */
	protected void initImpl(Object[] params) throws Exception
	{
		// With parameters, params[0] is the bind address and params[1] the port, both as strings,
		// and maxConn is fixed at 1. Without them, only the port is set, from the debug.server
		// system property.
		if (params != null)
		{
			setConfiguration("bindAddr", (String)params[0]);
			setConfiguration("bindPort", (String)params[1]);
			setConfiguration("maxConn", String.valueOf(1));
		}
		else
		{
			setConfiguration("bindPort", System.getProperty(DEBUG_SERVER_PORT));
		}
		
		super.initImpl(params);
	}
	
	/**
	 * From Service Interface
     */
	public void serve(Socket client) throws IOException
	{		
		client.setTcpNoDelay(true);
		client.setSoLinger(false,0);
		client.setKeepAlive(false);
		client.setSoTimeout(300000); // idle 5 minutes            
		// The field holds only the latest session; each new connection replaces it.
		_cli = CliSession.createRemote(client);
		
		final ServerEvent e = 
			new ServerEvent(3, 
							"remote console started at "+ 
							client.getRemoteSocketAddress());
						
		EventForwarder.getInstance().queue(e);
		
		_cli.run();
	}
	
	/**
	 * From AbstractNetService
     */
	protected void connectionEstablished(InetAddress addr, int port)
	{
		super.connectionEstablished(addr, port);
		
		final String msg = "remote console started on "+addr;
						
		LogManager.getLogger("fms").warn(msg);
		EventForwarder.getInstance().queue(new ServerEvent(3,msg));
	}
	
	/**
	 * From AbstractNetService
     */	
	public boolean handshake(Socket s)
	{
		final InetAddress clientHost = s.getInetAddress();
		final PrintWriter out;
		
		try
		{      
			out = new PrintWriter(s.getOutputStream(), true);
		}catch(IOException ioe) { return false; }
		
		final Properties properties	= new Properties();		
		FileInputStream fis = null;
		
		try
		{
		    final File file = 
		    	new File(ClientCache.getInstallLocation() + "debug.properties");
		    		  
			// Every refusal writes a one-line reason back to the client before returning false.
			if(!file.exists() || !file.canRead())
			{
				out.println("debug.properties does not exist");
				return(false);
			}

			fis = new FileInputStream(file);
			if (fis == null)
			{
				out.println("cannot read debug.properties");
				return(false);
			}

			properties.load(fis);
	      
		} catch(IOException e)
		{
			out.println("reading debug.properties error");
			return(false);
		} finally
		{
			if (fis != null)
			{
				try{ fis.close(); } catch(Exception e){}
			}
		}
				
		final String allowedHost = properties.getProperty("allowed");
		
		try
		{
			if(allowedHost != null && InetAddress.getByName(allowedHost).equals(clientHost))
			{				
				return true;
			}
		} catch(UnknownHostException uhe) { }
		
		out.println("permission denied");		
		return(false);
	}
}
