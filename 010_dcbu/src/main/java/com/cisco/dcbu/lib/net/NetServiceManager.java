/*
 * Loads socket services by class name, starts them and keeps them in a synchronized map keyed by
 * the address each reports after starting. Services are removed by local address and port, and
 * getStatus joins their info text. main builds a manager from command-line groups.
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
    private Map<InetSocketAddress, NetServiceIf> _services;
    Logger _logger = Logger.getLogger(this.getClass()); 
    
    public NetServiceManager()
    {
        // The map is synchronized so single calls are atomic; getStatus still locks it while
        // iterating.
        _services = Collections.synchronizedMap(new HashMap<InetSocketAddress, NetServiceIf>());
    }

    public void setLogger(Logger logger)
    {
    	if (logger!=null)
    		_logger = logger;
    }
    
    /**
     * Create, initialize and start a service and register it under its socket address.
     *
     * @param serviceName --- class name of the service
     * @param serviceConf --- parameters passed to the service's init
     */
    public NetServiceIf addService(String serviceName, Object[] serviceConf)
        throws Exception
    {
        // The class needs a public no-argument constructor. The service is fully initialized and
        // started before it is registered, so a failure in init or start throws and leaves it out
        // of the map.
        Class serviceClass = Class.forName(serviceName);
        NetServiceIf service = (NetServiceIf)serviceClass.newInstance();
        service.init(serviceConf);
        service.start();
        // A service whose address matches an existing key replaces that entry. A null address is
        // stored under the null key.
        _services.put(service.getSocketAddress(), service);
		_logger.info(service + " started");
        return service;
    }

    public synchronized void removeService(InetAddress localAddr, int port)
    {
        // The lookup only matches if address and port equal the registered key; for a
        // wildcard-bound service that key holds the local host's address.
        InetSocketAddress sockaddr = new InetSocketAddress(localAddr, port);
        NetServiceIf service = _services.get(sockaddr);
        if (service != null)
        {
            // The description is taken before stop, because a stopped service may no longer report
            // its address in toString.
            String descr = service.toString();
            service.stop();
            _services.remove(sockaddr);
			_logger.info("Service " + descr + " stopped");
        }
    }

    public String getStatus()
    {
        StringBuilder sb = new StringBuilder(_services.size() + " services:");
        synchronized (_services) {
            for (Map.Entry<InetSocketAddress, NetServiceIf> entry : _services.entrySet()) {
                InetSocketAddress sockaddr = entry.getKey();
                NetServiceIf service = entry.getValue();
                sb.append("\n\t" + service.info());
            }
        }
        return sb.toString();
    }


    public static void main(String[] args)
    {
        try
        {
            // Fewer than two arguments fail early. An incomplete group later fails with an index
            // error, which also leads to the usage message and exit code 1.
            if (args.length < 2) {
                throw new IllegalArgumentException("Must specify a service");
            }

            NetServiceManager s = new NetServiceManager();
            for (int i = 0; i < args.length;) {
                if (args[i].equals("-cli")) {
                    String password;
                    int port;
                    i++;
                    password = args[i++];
                    port = Integer.parseInt(args[i++]);
                    s.addService("com.cisco.dcbu.lib.net.service.ServerCliService",
                                 new Object[]{ s, password, null, new Integer(port) });
                }
                else {
                    String serviceName = args[i++];
                    String bindaddr = args[i++];
                    String port = args[i++];
                    s.addService(serviceName, new Object[]{ bindaddr, port });
                }
            }
        }
        catch (Exception e)
        {
            System.err.println("EZServer: " + e);
            System.err.println("Usage: java Server [-cli <password> <port>] [<servicename> <bindaddr> <port> ... ]");
            System.exit(1);
        }
    }

}
