package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;

/**
 * Pairs an end port with the IVR VSAN id it was used under; the port must be non-null.
 */
public class IvrEndPort 
{
	private int _ivrVsan;
	private EndPort _port;
	
	public IvrEndPort(EndPort port, int ivrVsan) 
  {
		_port = port;
		_ivrVsan = ivrVsan;
	}
		
	public String toString() 
  {
		return _port.toString();
	}
	
	public int getIvrVsan() 
  {
		return _ivrVsan;
	}
	
	/**
	 * A null array, an empty array or more than one VSAN all resolve through the IVR VSAN on the
	 * port's switch, with the id narrowed to short.
	 */
	public Vsan getVsan() 
  {
    // An end-port is attached to one or more VSANs (native VSANs)
		Vsan[] vsans = _port.getVsans();
			
		if (vsans != null && vsans.length == 1) 
    {
		  // If the port is attached to a single VSAN return it
			return vsans[0];
		}
		else 
    {
		  // If the port is attached to multiple VSANs use the IVR VSAN provided
			return _port.getSwitch().getVsan((short)_ivrVsan);
    }
	}
	
	public EndPort getEndPort() 
  {
		return _port;
	}
  
	/**
	 * Equal when the end ports are equal and the IVR VSAN ids match.
	 */
	public boolean equals(Object obj) 
  { 
	  if (obj != null && obj instanceof IvrEndPort) 
    {
  	  if (this == obj) 
        return true;
    
  	  return ((IvrEndPort)obj).getEndPort().equals(_port) && ((IvrEndPort)obj).getIvrVsan() == _ivrVsan;
    }
	
	  return false;  
	}      
}
