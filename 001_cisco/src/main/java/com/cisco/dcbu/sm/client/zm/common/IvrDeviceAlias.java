package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.sm.client.model.DeviceAlias;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Vsan;

/**
 * Pairs a device alias with the IVR VSAN id it was used under.
 */
public class IvrDeviceAlias 
{
	private int _ivrVsan;
	private DeviceAlias da;
	
	public IvrDeviceAlias(DeviceAlias devAlias,int ivrVsan) 
  {
		da = devAlias;
		_ivrVsan = ivrVsan;
	}
		
	public String toString() 
  {
		return da.toString();
	}
	
	public int getIvrVsan() 
  {
		return _ivrVsan;
	}
	
	/**
	 * Returns null when the alias has no end port. A null array, an empty array or more than one
	 * VSAN all fall back to the IVR VSAN.
	 */
	public Vsan getVsan() 
  {
    // A device alias is attached to a single physical port which
    // is attached to one or more VSANs (native VSANs)
    EndPort port = da.getEndPort();
    
    if (port != null) 
    {  
		  Vsan[] vsans = port.getVsans();
  			
		  if (vsans != null && vsans.length == 1) 
      {
		    // If the port is attached to a single VSAN return it
			  return vsans[0];
			}
		  else 
      {
		    // If the port is attached to multiple VSANs use the IVR VSAN provided
			  return port.getSwitch().getVsan((short)_ivrVsan);
      }
    }
    
    return null;
	}
	
	public EndPort getEndPort() 
  {
		return da.getEndPort();
	}  

  public DeviceAlias getDeviceAlias()
  {
    return da;
  }
  
	/**
	 * Equal when the device aliases are equal and the IVR VSAN ids match.
	 */
	public boolean equals(Object obj) 
  { 
	  if (obj != null && obj instanceof IvrDeviceAlias) 
    {
  	  if (this == obj) 
        return true;
    
  	  return((IvrDeviceAlias)obj).getDeviceAlias().equals(da) && ((IvrDeviceAlias)obj).getIvrVsan() == _ivrVsan;
    }
		
	  return false;  
	}      
}
