/*
 * Loads network services by class name, initialises and starts each one, and keys it in a
 * synchronized map by the socket address it reports once started. removeService later uses that
 * key to stop a service, and main builds services from command-line arguments. getStatus holds the
 * map's lock while it iterates.
 */
package com.cisco.dcbu.lib.net;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class NetServiceManager
{
    /**
     * If two services report the same address, the later one replaces the earlier entry.
     */
    private Map<InetSocketAddress, NetServiceIf> _services;

    Logger _logger;

    public NetServiceManager()
    {
        this._logger = Logger.getLogger(getClass());

        this._services = 
            Collections.synchronizedMap(new HashMap<InetSocketAddress, NetServiceIf>());
    }

    /**
     * Sets the logger used by this manager
     * @param logger Logger reference
     */
    public void setLogger(Logger logger)
    {
        // A null argument is ignored, and the current logger is kept.
        if( logger != null )
        {
            this._logger = logger;
        }
    }

    public NetServiceIf addService(String serviceName, Object[] serviceConf)
        throws Exception
    {
        Class serviceClass=Class.forName(serviceName);
        // The class needs an accessible no-argument constructor; if init or start throws, the
        // service is never put in the map.
        NetServiceIf service = (NetServiceIf) serviceClass.newInstance();

        service.init(serviceConf);
        service.start();

        _services.put(service.getSocketAddress(), service);

        _logger.info(service + " started");

        return service;
    }

    public synchronized void removeService(InetAddress localAddr, int port)
    {
        // The key must equal the reported address, so a wildcard-bound service has to be removed
        // using the local host's address.
        InetSocketAddress sockaddr = new InetSocketAddress(localAddr, port);
        NetServiceIf service = _services.get(sockaddr);

        if (service == null)
            return;

        // This is captured before stop, because stopping can clear the socket that toString
        // reports.
        String descr = service.toString();

        service.stop();
        _services.remove(sockaddr);

        _logger.info("Service " + descr + " stopped");
    }

    public String getStatus()
    {
        StringBuilder sb = new StringBuilder(_services.size() + " services:");
        synchronized(_services)
        {
            for (Map.Entry<InetSocketAddress, NetServiceIf> entry : _services.entrySet())
            {
                InetSocketAddress sockaddr = entry.getKey();
                NetServiceIf service = entry.getValue();

                sb.append("\n\t" + service.info());
            }
        }
        return sb.toString();
    }

    public static void main(String args[]) 
    {
        try
        {
            if (args.length < 2)
                throw new IllegalArgumentException("Must specify a service");

            NetServiceManager s = new NetServiceManager();

            // Each "-cli" entry consumes three arguments (flag, password, port), and every other
            // entry consumes three (class, bindaddr, port); a short list throws, which prints
            // usage and exits with status 1.
            for (int i = 0; i < args.length; )
            {
                if (args[i].equals("-cli"))
                {
                    i++;
                    String password = args[i++];
                    int port = Integer.parseInt(args[i++]);

                    s.addService("com.cisco.dcbu.lib.net.service.ServerCliService",
                        new Object[] { s, password, null, new Integer(port) });
                }
                else
                {
                    String serviceName = args[i++];
                    String bindaddr = args[i++];
                    String port = args[i++];

                    s.addService(serviceName, new Object[] { bindaddr, port } );
                }
            }
        }
        catch(Exception e)
        {
            System.err.println("EZServer: " + e );
            System.err.println(
                "Usage: java Server [-cli <password> <port>] [<servicename> <bindaddr> <port> ... ]");
            System.exit( 1 );
        }
    }
}
