/*
 * Pairs an end port with a LUN. Its text is only the LUN's index, so a LUN with index 3 shows as
 * "3".
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.common.dto.Lun;

public class LunPort 
{
	Lun _lun;
	EndPort _port;
	
	public LunPort(EndPort port, Lun lun) 
  {
	  _port = port;
		_lun = lun;
	}
		
	public String toString() 
  {
		return Integer.toString(_lun.getIndex());
	}
}
