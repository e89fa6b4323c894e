/*
 * Table cell renderer that replaces a cell's text with an icon chosen from the first character of
 * the value's string form.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.ui.Util;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableCellRenderer;

public class HostStorageRenderer extends DefaultTableCellRenderer
{  
	public  static final ImageIcon _DiskIcon   = Util.loadIcon("icons/database16.gif");
	public  static final ImageIcon _WwnIcon    = Util.loadIcon("icons/16x16-AdapterCard.gif");
	public  static final ImageIcon _HostIcon   = Util.loadIcon("icons/16x16-end_station.gif");
	public  static final ImageIcon _IscsiIcon  = Util.loadIcon("icons/16x16-end_station-iscsi.gif");
	protected void setValue(Object value) 
  {	  
	  // Renderers are reused for many cells, so the icon is cleared first; a null value then shows
	  // no icon left over from another cell.
	  setIcon(null);

	  if (value != null) 
    {
		  String s = value.toString();
		  // 'H' selects the host icon, 'S' the disk icon and 'i' the iSCSI icon, and any other
		  // first character selects the adapter icon. For example, "Host1" shows the host icon.
		  switch(s.charAt(0)) 
      {
		    case 'H':
			    setIcon(_HostIcon);
			    break;
		    case 'S':
			    setIcon(_DiskIcon);
			    break;
		    case 'i':
			    setIcon(_IscsiIcon);
			    break;
        default:
          setIcon(_WwnIcon);
          break;
      }
      setText("");      
	  }
  }    
}
