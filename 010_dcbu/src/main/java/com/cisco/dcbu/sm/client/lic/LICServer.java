/*
 * Restlet component that serves HTTP on the given port, routing /fm to LICServerApplication and
 * other paths to RequestServerApplication. Its start and stop methods log exceptions instead of
 * throwing them, so callers get no failure signal.
 */
package com.cisco.dcbu.sm.client.lic;

import java.util.Iterator;

import org.restlet.Component;
import org.restlet.Server;
import org.restlet.data.Protocol;

public class LICServer extends Component
{

	public LICServer(int httpPort)
	{
		// Adding the server only registers it; it begins serving when the component is started.
		this.getServers().add(Protocol.HTTP, httpPort);
		
		// Add the application under /fm
		getDefaultHost().attach( "/fm", new LICServerApplication());
                
                // Add the application handling all other requests
                getDefaultHost().attach( "", new RequestServerApplication());
	}

	public synchronized void start(boolean isHttp, int port)
	{
		try
		{
			Iterator<Server> itr = this.getServers().iterator();
			
			while(itr.hasNext()) {
				Server svr = itr.next();
				Logger.debug("DCNM-SAN LIC Server starting on port "+svr.getPort());
			}
			
			this.start();
		}
		catch (Exception e)
		{
			// Any startup failure is only logged, so the caller cannot tell whether the component
			// is running.
			Logger.error(e.getMessage());
		}
	}

	public synchronized void stop()
	{
		try
		{
			Logger.debug("Stopping DCNM-SAN LIC Server"); 
			super.stop();
		}
		catch (Exception e)
		{
			Logger.error(e.getMessage());
		}
	}
}
