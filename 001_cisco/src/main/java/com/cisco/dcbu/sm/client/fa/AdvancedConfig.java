/*
 * Plain holder for a switch, its flex attach configuration list, an auto flag and a vPWWN list;
 * the constructor takes the switch and the configuration list.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.List;

public class AdvancedConfig
{		
	public SwitchBase sw;
	public boolean isAuto;
	public List<FlexAtahCfg> faCfg;
	public List<FlexAtahVPWWN> vPWWN;
	
	public AdvancedConfig(SwitchBase sw, List<FlexAtahCfg> list)
	{						
		this.sw = sw;
		faCfg = list;
		vPWWN = vPWWN;
	}
}
