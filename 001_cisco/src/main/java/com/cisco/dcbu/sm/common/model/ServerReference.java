/*
 * Holds one server's address and six remote interface handles. The handles are fetched together by
 * updateReferences through ReferenceFactory, or stored one at a time through the typed setters or
 * setRef. Getters and getRef return null for any handle not yet fetched or set, so
 * updateReferences or a setter must run first. getServerIP and getBindAddr both derive an address
 * from the stored IP and the local host address, and getServerIP also replaces the stored value.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.client.ReferenceFactory;
import com.cisco.dcbu.sm.client.ReferenceIf;
import com.cisco.dcbu.sm.common.rif.EMRif;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.rif.SchedulerRif;
import com.cisco.dcbu.sm.common.rif.TopologyManager;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

public class ServerReference implements Serializable
{ 
    private static final long   serialVersionUID = 1L;

    public static final String  FMSERVER_BEAN = "FMServerBean";
    public static final String  PM_BEAN = "PMBean";
    public static final String  SCHEDULER_BEAN = "SchedulerManagerBean";
    public static final String  ISC_BEAN = "IscBean";
    public static final String  EM_BEAN = "EMBean";
    public static final String  TOPOLOGY_BEAN = "TopologyBean";
    
    /**
     * getRef and setRef select a handle by these enum constants; neither method consults the
     * String constants above.
     */
    public enum Beans { FMSERVER_BEAN,PM_BEAN, SCHEDULER_BEAN, ISC_BEAN, EM_BEAN, TOPOLOGY_BEAN};

	FMServerRif				_ServerMgr = null;
	PMRif					_PmMgr     = null;
	SchedulerRif			_SchedulerMgr = null;
	IscRif					_IscRif = null;
	EMRif                   _EMRif = null;
	TopologyManager     _TopologyMgrRif = null;

	/**
	 * Must be non-null before getServerIP is called, because that method calls equalsIgnoreCase on
	 * it.
	 */
	String 		   			_ServerIP = null;
	public static final String 	_LocalHost = "127.0.0.1";

	public ServerReference(String ip)
	{
		_ServerIP = ip;
	}

	/**
	 * Get remote references from server
	 * @param server
	 * @param rmiPort
	 */
	public void updateReferences(String server, int rmiPort)
	{
		try
		{
			// Handles are assigned in order, so if a later lookup throws, earlier fields already
			// hold new handles while the rest keep their previous values. The exception is only
			// printed, and the method returns nothing that signals the failure.
			ReferenceIf rif = ReferenceFactory.getInstance(server,rmiPort,false);

			_ServerMgr = rif.getFMServer();
			_PmMgr = rif.getPM();
			_SchedulerMgr = rif.getScheduler();
			_IscRif = rif.getIsc();
			_EMRif  = rif.getEM();
			_TopologyMgrRif  = rif.getTopologyMgr();

		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public PMRif getPmMgr()
	{
		return _PmMgr;
	}

	public SchedulerRif getSchedulerMgr()
	{
		return _SchedulerMgr;
	}

	public FMServerRif getServerMgr()
	{
		return _ServerMgr;
	}

	public IscRif getIscRif()
	{
		return _IscRif;
	}

	public void setIscRif( IscRif iscRif )
	{
		this._IscRif = iscRif;
	}

	public void setPmMgr( PMRif pmMgr_ )
	{
		_PmMgr = pmMgr_;
	}

	public void setSchedulerMgr( SchedulerRif schedulerMgr_ )
	{
		_SchedulerMgr = schedulerMgr_;
	}

	public void setServerMgr( FMServerRif serverMgr_ )
	{
		_ServerMgr = serverMgr_;
	}
	
	public EMRif getEMRif()
	{
		return _EMRif;
	}

	public void setEMRif( EMRif rifHandle )
	{
		_EMRif = rifHandle;
	}

	public String getServerIP()
	{
		//For cases where the IP is 0.0.0.0 or 127.0.0.1
		//we have to get the Ip Address by ourselves
		if( _ServerIP.equalsIgnoreCase("0.0.0.0") || _ServerIP.equalsIgnoreCase("127.0.0.1") )
		{
			try
			{
				_ServerIP = InetAddress.getLocalHost().getHostAddress();
			}
			catch ( UnknownHostException e )
			{
				e.printStackTrace();
			}
		}
		return _ServerIP;
	}
	   public String getBindAddr()
	    {
		   String svrIp = null;
		   try {
			   svrIp = InetAddress.getLocalHost().getHostAddress();
			   if(svrIp.equalsIgnoreCase(_ServerIP)){
				   String bindAddr = System.getProperty("server.bindaddrs");
				   if(svrIp.equalsIgnoreCase(bindAddr)){
					   return bindAddr;
				   } else 
					   return _LocalHost; 
			   }
		} catch (UnknownHostException e)
		{
			e.printStackTrace();
		}
	    	return _ServerIP;
	    } 

	public void setServerIP( String serverIP )
	{
		this._ServerIP = serverIP;
	}
	
	public Object getRef(Beans bean)
	{
		Object ref = null;
		
		// Returns null when the chosen handle has not been fetched or set; a null bean throws
		// NullPointerException at the switch.
		switch ( bean )
        {
            case FMSERVER_BEAN:
                ref = _ServerMgr;
                break;         
                
            case PM_BEAN:
                ref = _PmMgr;
                break;       
                
            case SCHEDULER_BEAN:
                ref = _SchedulerMgr;
                break;     
                
            case ISC_BEAN:
                ref = _IscRif;
                break;     
                
            case EM_BEAN:
                ref = _EMRif;
                break;
                
            case TOPOLOGY_BEAN:
                ref = _TopologyMgrRif;
                break;

            default:
                break;
        }
		
		return ref;
	}
	
	public void setRef( Object ref, Beans bean)
    {
        // The ref must match the chosen bean's type, or the cast throws ClassCastException and the
        // field stays unchanged. A null ref is accepted and clears the handle.
        switch ( bean )
        {
            case FMSERVER_BEAN:
                _ServerMgr = ( FMServerRif ) ref;
                break;
                
            case PM_BEAN:
                _PmMgr = ( PMRif ) ref;
                break;
                
            case SCHEDULER_BEAN:
                _SchedulerMgr = ( SchedulerRif ) ref;
                break;

            case ISC_BEAN:
                _IscRif = ( IscRif ) ref;
                break;
                
            case EM_BEAN:
                _EMRif = ( EMRif ) ref;
                break;
                
            case TOPOLOGY_BEAN:
                _TopologyMgrRif = ( TopologyManager ) ref;
                break;
                
            default:
                break;
        }
    }

    public TopologyManager getTopologyMgrRif()
    {
        return _TopologyMgrRif;
    }

    public void setTopologyMgrRif( TopologyManager topologyMgrRif )
    {
        this._TopologyMgrRif = topologyMgrRif;
    }
}
