/*
 * Orders FlexAtahCfg entries by the card field of their ifIndex (bits 19 to 23), then by the port
 * field (bits 12 to 18); all other bits are ignored, so entries that differ only there compare
 * equal.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;

import java.util.Comparator;

public class FACfgComparator implements Comparator<FlexAtahCfg>
{

	public boolean equals(Object obj) {
		return false;
	}

	public int compare(FlexAtahCfg obj1, FlexAtahCfg obj2) 
	{		
		int index1 = obj1.getIfIndex();
		int index2 = obj2.getIfIndex();
		// Adding one to both sides does not change the ordering.
		int cardnum1 = ((index1 >> 19) & 0x1F) + 1;
		int portnum1 = ((index1 >> 12) & 0x7F) + 1;
		int cardnum2 = ((index2 >> 19) & 0x1F) + 1;
		int portnum2= ((index2 >> 12) & 0x7F) + 1;

		if (cardnum1 == cardnum2) {
			if (portnum1 == portnum2) {
				return 0;
			}
			else if (portnum1 > portnum2) {
				return 1;
			}
			else {
				return -1;
			}
		}
		else if (cardnum1 > cardnum2) {
			return 1;
		}
		else {
			return -1;
		}
	}
}
