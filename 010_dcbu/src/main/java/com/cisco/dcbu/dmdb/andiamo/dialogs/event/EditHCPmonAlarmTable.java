/*
 * Presents a PMON policy table for HC alarms that hides the rising and falling sign and high-part
 * columns after build. Its table model is a DmTableModel subclass with no overrides.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;

public class EditHCPmonAlarmTable extends EditPmonPolicyTable
{
	static final int	RISING_SIGN	= 9;
	static final int	RISING_HI	= 10;
	static final int	FALLING_SIGN	= 11;
	static final int	FALLING_HI	= 12;
	static final int POSITIVE = 2;
	static final int NAGATIVE = 3;	
	boolean _isSupportEntryModify = Discover.isSysVersionGreaterThanEqual( "5.2(0)" );
	public EditHCPmonAlarmTable(String[] pVars,boolean isHCAlarm )
	{
		super( pVars, isHCAlarm );
	}
	
	protected void build()
	{
		super.build();
		// Removed from the highest position to the lowest (12, 11, 10, 9) so that each removal
		// does not shift the positions of the columns still to be removed.
		_table.removeColumn( _table.getColumnModel().getColumn( FALLING_HI ));
		_table.removeColumn( _table.getColumnModel().getColumn( FALLING_SIGN ));
		_table.removeColumn( _table.getColumnModel().getColumn( RISING_HI ));
		_table.removeColumn( _table.getColumnModel().getColumn( RISING_SIGN ));
	}	
	
	 protected DmTableModel buildTableModel()
		{
			return new SnmpPmonHCAlarmlTableModel();
	    }
	 
	 /**
	  * Declares no overrides, so every cell uses DmTableModel's default behaviour.
	  */
	 class SnmpPmonHCAlarmlTableModel extends DmTableModel
    {
    }

}
