package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.channel.ChannelFilterIf;
import com.cisco.dcbu.lib.rmi.ChannelConsumerRif;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.PortLogEventType;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.server.facade.EMImpl;

import java.net.InetAddress;
import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ejb.Stateless;

/**
 * Unlike the session-bound beans, this one has no interceptor, so no session id is set for these
 * calls. All work goes to the instance from EMImpl.getInstance().
 */
@Remote (EMRif.class)
@Stateless 
public class EMBean implements EMRif {
    
    // Data member
    private EMImpl _impl = null;
    
    /** 
     * Default constructor
     */
    public EMBean() throws RemoteException {
        // Fetched once per bean instance and kept for its whole pooled lifetime; later calls never
        // look it up again.
        _impl = EMImpl.getInstance();
    }
    
    /**
     * start em server
     */
    @Override
    public void start(int emType) throws RemoteException {
        _impl.start(emType);
    }
    
    /**
     * stop em server
     */
    @Override
    public void stop(int emType) throws RemoteException {
        _impl.stop(emType);
    }
    
    /**
     * is em server running
     */
    @Override
    public boolean isRunning(int emType) throws RemoteException {
       return  _impl.isRunning(emType);
    }
    
        /**
    * sub status of the thread
    *
    * @return substatus string
    */
    @Override
    public String getSubStatus(int emType) throws RemoteException {
    	return _impl.getSubStatus(emType);
    }
    
    /**
     * get status
     */
    @Override
    public String getStatus() throws RemoteException {
        return _impl.getStatus();
    }
    
     /** Return Trap and Event collection statistics information as a html page 
     */
     @Override
     public String getHtmlStatus() throws RemoteException {
         return _impl.getHtmlStatus();
     }
     
     /** Return Trap collection statistics information
     */
     @Override
     public String getTrapStatistics() throws RemoteException {
         return _impl.getTrapStatistics();
     }
     
     /** Return Syslog collection statistics information
     */
     @Override
     public String getSyslogStatistics() throws RemoteException {
         return _impl.getSyslogStatistics();
     }
    
    /**
     * Add source
     */
    @Override
    public boolean addSource(InetAddress ipAddr) throws RemoteException {
        return _impl.addSource(ipAddr);
    }
    
    /**
     * delete source by ipAddr
     */
    @Override
    public void deleteSource(InetAddress ipAddr) throws RemoteException {
        _impl.deleteSource(ipAddr);
    }
    
    /**
     * add consumer for events
     */
    @Override
    public void addConsumer(ChannelConsumerRif consumer, ChannelFilterIf filter, int emType) throws RemoteException {
        _impl.addConsumer(consumer, filter, emType);
    }
    
    /**
     * add consumer for traps
     */
    @Override
    public void addConsumer(ChannelConsumerRif consumer, ChannelFilterIf filter, byte[][] lowLevelTrapOids) throws RemoteException {
        _impl.addConsumer(consumer, filter, lowLevelTrapOids);
    }
    
    /**
     * delete consumer for events/traps by ChannelConsumer object
     */
    @Override
    public void deleteConsumer(ChannelConsumerRif consumer, int emType) throws RemoteException {
        _impl.deleteConsumer(consumer, emType);
    }
    
    /**
     * check to see if trap listening port is in listening mode
     */
    @Override
    public boolean isTrapListening() throws RemoteException {
        return _impl.isTrapListening();
    }
    
    /**
     * get the trap registration address
     */
    @Override
    public InetAddress getTrapRegAddress() throws RemoteException {
        return _impl.getTrapRegAddress();
    }
    
    /**
     * get the trap registration port
     */
    @Override
    public int getTrapPort() throws RemoteException {
        return _impl.getTrapPort();
    }
    
    /**
     * get the syslog address
     */
    @Override
    public InetAddress getSyslogAddress() throws RemoteException {
        return _impl.getSyslogAddress();
    }
    
    /**
     * get the syslog port
     */
    @Override
    public int getSyslogPort() throws RemoteException {
        return _impl.getSyslogPort();
    }
    
    /**
     * is snmpTrap trace enabled
     */
    @Override
    public boolean isSnmpTrapTraceEnabled() throws RemoteException {
        return _impl.isSnmpTrapTraceEnabled();
    }
    
    /**
     * enable/disable snmpTrap trace
     */
    @Override
    public void enableSnmpTrapTrace(boolean b) throws RemoteException {
        _impl.enableSnmpTrapTrace(b);
    }

    /**
     * send an event
     */
    @Override
    public void sendEvent(LogEvent ev) throws RemoteException {
    	_impl.sendEvent(ev);
    }
    
    /**
     * get information on all active traps and syslog sources
     */
	@Override
	public Object[][] getSourceState() throws RemoteException {
		return _impl.getSourceState();
	}

    /**
     * get information on traps and syslog sources  for a switch
     */
	@Override
	public Object[][] getSourceState(String ipAddress) throws RemoteException {
		return _impl.getSourceState(ipAddress);
	}
	
	/**
	 * add an event forwarder to forward events of type to the given notification address.
	 */
	@Override
	public boolean addEventForward(int eventType, String notificationAddr, long fid, String vsanScope, int severity) throws RemoteException {
		return _impl.addEventForward(eventType, notificationAddr, fid, vsanScope, severity);
	}
	
	/**
	 * remove an event forwarder
	 */
	@Override
	public boolean removeEventForward(long eventForwardId) throws RemoteException {
		return _impl.removeEventForward(eventForwardId);
	}
	
	// Not part of EMRif and not delegated; it always returns the literal "localhost", whatever the
	// real caller is.
	public String getClientHost() {
		return "localhost";
	}
	
	// Forwards to this bean's seven-argument overload with PortLogEventType.ALL, so a forwarder
	// added this way is not narrowed by port log type.
	@Override
	public boolean addEventForward(int eventType, String notificationAddr, LogEventType loggingType, long fid, String vsanScope, int severity) throws RemoteException {
		return addEventForward (eventType, notificationAddr, loggingType, PortLogEventType.ALL, fid, vsanScope, severity);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.sm.common.rif.EMRif#addEventForward(int, java.lang.String, com.cisco.dcbu.sm.common.event.LogEventType, com.cisco.dcbu.sm.common.event.PortLogEventType, long, java.lang.String, int)
	 */
	@Override
	public boolean addEventForward(int eventType, String notificationAddr, LogEventType loggingType,
			PortLogEventType portLogEventType, long fabricId, String vsanScope,
			int severity) throws RemoteException {
		return _impl.addEventForward (eventType, notificationAddr, loggingType, portLogEventType, fabricId, vsanScope, severity);
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.sm.common.rif.EMRif#addEventForward(int, java.lang.String, com.cisco.dcbu.sm.common.event.LogEventType, int, long, java.lang.String, int, long, int, java.lang.String, java.lang.String, java.lang.String, int)
	 */
	@Override
	public boolean addEventForward(int eventType, String notificationAddr,
			LogEventType loggingType, int subEventType, long fabricId,
			String vsanScope, int severity, long gid, int dctype,
			String facility, String sysType, String desRegx, int portGroupId) throws RemoteException {
		return _impl.addEventForward (eventType, notificationAddr, loggingType, subEventType, fabricId, vsanScope, severity, gid, dctype,
										facility, sysType, desRegx, portGroupId);
	}
}
