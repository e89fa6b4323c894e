/*
 * Models a power supply as a hardware inventory component and adds the redundancy mode, the drawn
 * and available current, and the power units. The full update passes the common fields to the
 * parent with the power-supply inventory type. It then calls the short update. The short update
 * compares each value with the stored one and sets the inherited change flags only on a
 * difference, and after those checks it refreshes the scan time.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.type.PKIf;

public class PowerSupply <E extends PKIf>
extends HwInventoryComponent<E>
{
    static final long serialVersionUID = 1L;

    /**
     * These are redundancy mode values, but the class stores whatever int it receives and does not
     * check it against them.
     */
    public static final int MODE_NOTSUPPORTED = 1;
    public static final int MODE_REDUNDANT = 2;
    public static final int MODE_COMBINED = 3;

    /*
     * ********************** ATTRIBUTES **********************
     */
    
    private int _redundancyMode;
    private int _totalDrawnCurrent;
    private int _totalAvailableCurrent;
    private String _powerUnits;
 
    public PowerSupply(E swPK, int phyIndex, String name, int[] vendorType, int relPos, String hwRev, String fwRev, String swRev, String serialNum, String mfg, String model, String assetId, String status, int redundancyMode, int drawnCur, int availCur, String units )
    {
       // The inventory type is fixed to the power-supply value and the final argument to the
       // literal n/a, so callers cannot set either one.
       super(swPK, phyIndex, name, vendorType, HwInventoryType.POWERSUPPLY.value(), relPos, hwRev, fwRev, swRev, serialNum, mfg, model, assetId, status, "n/a" );
       _redundancyMode = redundancyMode;
       _totalDrawnCurrent = drawnCur;
       _totalAvailableCurrent = availCur;
       _powerUnits = units;
    }
    
    public void update(int phyIndex, String name, int[] vendorType, String hwRev, String fwRev, String swRev, String serialNum, String mfg, String model, String assetId, String status, int redundancyMode, int drawnCur, int availCur, String units )
    {
	super.update(phyIndex, name, vendorType, HwInventoryType.POWERSUPPLY.value(),
		     hwRev, fwRev, swRev, serialNum, mfg, model, assetId, status, "n/a" );

	update(status, redundancyMode, drawnCur, availCur, units);
    }

    public void update( String status, int redundancyMode, int drawnCur, int availCur, String units )
    {

        // Each of the five checks ORs 3 into the inherited flags, so two changed fields produce
        // the same flag value as one.
        if( !GenUtil.equals( _statusDescr, status ) ) {
            _statusDescr = status;
            _changeFlags |= 3;
        }
        if( _redundancyMode != redundancyMode ) {
            _redundancyMode = redundancyMode;
            _changeFlags |= 3;
        }
        if( _totalDrawnCurrent != drawnCur ) {
            _totalDrawnCurrent = drawnCur;
            _changeFlags |= 3;
        }
        if( _totalAvailableCurrent != availCur ) {
            _totalAvailableCurrent = availCur;
            _changeFlags |= 3;
        }
        if( !GenUtil.equals( _powerUnits, units ) ) {
            _powerUnits = units;
            _changeFlags |= 3;
        }
        // The scan time is refreshed even when no field changed, while the flags are left as they
        // were.
        updateLastScanTime();

    }

    public int getRedundancyMode()
    {
        return _redundancyMode;
    }

    public int getTotalDrawnCurrent()
    {
        return _totalDrawnCurrent;
    }

    public int getTotalAvailableCurrent()
    {
        return _totalAvailableCurrent;
    }

    public String getPowerUnits()
    {
        return _powerUnits;
    }
    
    
}
