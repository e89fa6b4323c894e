/*
 * Represents a switch power supply as a hardware inventory entry for JAXB. It adds a redundancy
 * mode code, drawn and available current, and a units string to the base inventory fields. The
 * model-based constructor forwards every PowerSupply value to the full constructor. That
 * constructor passes the base class the fixed POWERSUPPLY type code and the literal "n/a" in one
 * argument position, then stores the four power fields. The Mode enum maps the raw redundancy code
 * to a label.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PowerSupply")
@XmlAccessorType(XmlAccessType.FIELD)
public class PowerSupplyDO  extends HwInventoryComponentDO  implements Serializable{
	   
    /**
     * Maps numeric redundancy codes to labels: toString gives the label, for example Combined
     * prints "combined". getMode scans the constants in order and returns the first whose code
     * matches. Any unmatched value, such as 7, falls back to NotSupported, the same result as code
     * 1.
     */
    public enum Mode {
       	NotSupported(1, "not supported"),
        Redunant    (2, "redundant"),
    	Combined    (3, "combined");

        /**
         * Lists the same three constants that getMode searches; a new constant must be added here
         * too, or getMode maps its code to NotSupported.
         */
        private static final Mode[] _Modes = { NotSupported, Redunant, Combined };

        private int value;
        private String name;
        Mode(int v, String n) { this.value = v; this.name = n; }
        public int value() {return value;};
        public String toString() {return name;}
        static public Mode getMode(int value) {
        	for(Mode m : _Modes) {
        		if(m.value == value) return m;
        	}
        	return NotSupported;
        }
    };
    
	/**
	 * Stored as the raw int code, not as a Mode, so values with no Mode constant are kept
	 * unchanged.
	 */
	private int redundancyMode;
	private int totalDrawnCurrent;
	private int totalAvailableCurrent;
	private String powerUnits;

	protected PowerSupplyDO(){		
	}

    public PowerSupplyDO(PKIf swPK, int phyIndex, String name, int[] vendor, int relPos,
			String hwRev, String fwRev, String swRev, String serialNum, String manufacturer,
			String modelName, String assetId, String status, 
			int redundancyMode, int drawnCur, int availCur, String units, long lastScanTime) 
	{
		// The base class receives the type code from HwInventoryTypeDO.POWERSUPPLY instead of a
		// parameter, and relPos is forwarded unchanged.
		super(swPK, phyIndex, name, vendor, HwInventoryTypeDO.POWERSUPPLY.value(), relPos, hwRev, fwRev, swRev,
				serialNum, manufacturer, modelName, assetId, status, "n/a", lastScanTime);
		this.redundancyMode = redundancyMode;
		this.totalDrawnCurrent = drawnCur;
		this.totalAvailableCurrent = availCur;
		this.powerUnits = units;
	}

	/**
	 * The model's slot id fills relPos and its status description fills status. A null ps throws
	 * NullPointerException before any field is set.
	 */
	public PowerSupplyDO(PowerSupply ps) {
		this(ps.getSwitchPK(), ps.getPhysicalIndex(), ps.getName(), ps.getVendorType(),ps.getSlotId(),
				ps.getHardwareRevision(),ps.getFirmwareRevision(),ps.getSoftwareRevision(),ps.getSerialNumber(),
				ps.getManufacturer(),ps.getModelName(),ps.getAssetId(), ps.getStatusDescr() ,ps.getRedundancyMode(),
				ps.getTotalDrawnCurrent(),ps.getTotalAvailableCurrent(), ps.getPowerUnits(), ps.getLastScanTime());
	}

	public String getPowerUnits() {
		return powerUnits;
	}

	public void setPowerUnits(String powerUnits) {
		this.powerUnits = powerUnits;
	}

	public int getRedundancyMode() {
		return redundancyMode;
	}

	public void setRedundancyMode(int redundancyMode) {
		this.redundancyMode = redundancyMode;
	}

	public int getTotalAvailableCurrent() {
		return totalAvailableCurrent;
	}

	public void setTotalAvailableCurrent(int totalAvailableCurrent) {
		this.totalAvailableCurrent = totalAvailableCurrent;
	}

	public int getTotalDrawnCurrent() {
		return totalDrawnCurrent;
	}

	public void setTotalDrawnCurrent(int totalDrawnCurrent) {
		this.totalDrawnCurrent = totalDrawnCurrent;
	}


	
}
