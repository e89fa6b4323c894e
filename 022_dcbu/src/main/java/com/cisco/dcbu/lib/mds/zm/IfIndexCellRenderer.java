package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.jnm.IfIndexIf;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/****************************************************************************
 * Provides table cell renderer to convert ifIndex value to port name
 ****************************************************************************/

public class IfIndexCellRenderer extends DefaultTableCellRenderer
{
	  private boolean showOnlyPortNumber;
	  private IfIndexIf ifIndexIf;
	  private boolean isChesterOrInagua;
      public IfIndexCellRenderer(boolean showPortOnly, IfIndexIf ifIndexIf, boolean isChesterOrInagua) {
    	  this.showOnlyPortNumber = showPortOnly;
    	  this.ifIndexIf = ifIndexIf;
    	  this.isChesterOrInagua = isChesterOrInagua;
      }
       
      /*
       * Shows either the short port name or the full interface name of the ifIndex.
       */
      @Override
      public  Component getTableCellRendererComponent(JTable table,
                                                      Object value,
                                                      boolean isSelected,
                                                      boolean hasFocus,
                                                      int row,
                                                      int column){
    	  if (value != null) {
    		 // A non-null value must be an Integer holding the ifIndex.
    		 int ifIndex = ((Integer) value).intValue();		  
    		 setText(showOnlyPortNumber ? getShortenedIfIndex2PortName(ifIndexIf, ifIndex, isChesterOrInagua) : ifIndexIf.ifIndexToName(ifIndex));
    	  } else {
    		 setText("");
    	  }
    	  return this;
      }
      
      /* The model uses zero based port numbers, so 1 is added for display.
       * For Chester and Inagua the port number is used as is and prefixed with
       * the first character of the interface name.
	   */
	  public static String  getShortenedIfIndex2PortName( IfIndexIf ifindexIf, int ifIndex, boolean isChesterOrInagua) {
	  	// Example: if ifIndex2Port returns 4, the text is "5" normally. With the flag set and a
	  	// name starting with 'e', it is "e4".
	  	int portNum = ifindexIf.ifIndex2Port(ifIndex) + (isChesterOrInagua ? 0 : 1);
	  	if (!isChesterOrInagua) {
	  		return Integer.toString(portNum);
	  	} else {
			String portName = ifindexIf.ifIndexToName(ifIndex);
			// Takes the first character of the interface name, so the name must not be empty.
			return "" + portName.charAt(0) + portNum;
	  	}
	  }
}
