package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.Discover;

public final class SvcPort extends AbstractPort
{
	private static Class [] CHILDREN={SvcNodeLED.class, SvcDiskLED.class};
	private static final int [][] NODE_LED_POS = {{14,17}};
	private static final int [][] DISK_LED_POS = {{25,17}};
	
	public static javax.swing.JPopupMenu _Menu;
	
	/**
	 * Method getChildPos.
	 * @param child Class
	 * @return int[][]
	 * @see com.cisco.dcbu.dm.PhysicalElement#getChildPos(Class)
	 */
	public int[][] getChildPos(Class child)
	{
		// Any class other than SvcNodeLED gets the disk LED position.
		return (child==SvcNodeLED.class)? NODE_LED_POS : DISK_LED_POS;
	}
	
	
	/**
	 * Method getChildren.
	 * @return Class[]
	 * @see com.cisco.dcbu.dm.PhysicalElement#getChildren()
	 */
	public Class[] getChildren()
	{
		return CHILDREN;
	}

	/**
	 * Method getBitmap.
	 * @return String
	 * @see com.cisco.dcbu.dm.PhysicalElement#getBitmap()
	 */
	public String getBitmap()
	{
		return "svc.gif";
	}
	
	/**
	 * Method getStatusIndex.
	 * @param index int[]
	 * @return int[]
	 * @see com.cisco.dcbu.dm.PhysicalElement#getStatusIndex(int[])
	 */
	public int[] getStatusIndex(int[] index)
	{
		int[] ifIndex = new int[1];
		// Example: index {23, 3} gives card 2 and port 2. That is 201326592 + (1<<19) + (2<<12) =
		// 201859072. index[0] must be at least 22 so that card-1 is not negative.
		int card=index[0]-21;
		int port=index[1]-1;
		// ifIndex base plus card and port fields
		ifIndex[0]=201326592+((card-1)<<19)+(port<<12);
		return ifIndex;
	}	

	/**
	 * Method getEditDialog.
	 * @return String
	 * @see com.cisco.dcbu.dm.PhysicalElement#getEditDialog()
	 */
	public String getEditDialog()
	{
		return "SVC_Interfaces";
	}
	
	/**
	 * Method getGraphDialog.
	 * @return String
	 * @see com.cisco.dcbu.dm.PhysicalElement#getGraphDialog()
	 */
	public String getGraphDialog()
	{
		return "SVC_Interface_Monitor";
	}
	
	public javax.swing.JPopupMenu getMenu()
	{
		// The menu is built on first use and shared by every SvcPort through the static field.
		if(_Menu==null)
			_Menu = super.buildMenu(this);
		return _Menu;
	}
	
	public String getToolTipText()
	{
		return toString();
	}
	
	public String toString() {
		return Discover.getRoot().ifIndexToName(getIndex()[0]); 
	}	
}
