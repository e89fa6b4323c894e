/*
 * Holds one hardware entity of a switch, keyed by the switch key plus its physical index, and
 * tracks whether a rescan changed it. The constructor marks a new instance for persisting. The
 * update methods compare each incoming value with the stored one; on any difference they set both
 * the changed bit and the persist bit held in the InventoryComponent base, and they always stamp
 * the scan time. getPK picks a composite key class from the runtime type of the switch key.
 * Equality, hashing and ordering each use the switch key plus some of the index, type and position
 * fields.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.SwitchSnIntKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.VdcSnIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;

import java.util.Arrays;

/**
 * Module/Power-supply/Fan are stored as InventoryComponent
 *
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class HwInventoryComponent<E extends PKIf> extends InventoryComponent {
	static final long serialVersionUID = 1;

	protected E _swPK; //can be WwnKey, SerialNumKey or VdcPK
	// Entity index for this component; getPK combines it with the switch key, and isFex and
	// getFexId decode it.
	protected int _physicalIndex;
	protected String _name;
	protected int[] _vendorType;
	// Starts as UNKNOWN, and both the constructor and update fall back to UNKNOWN when the numeric
	// class has no mapping, so neither leaves this field null.
	protected HwInventoryType _hardwareType = HwInventoryType.UNKNOWN;
	// Exposed through getSlotId and used in hashing, equality and ordering; update never changes
	// it, so it keeps its constructor value.
	protected int _relativePosition;
	protected String _hardwareRevision;
	protected String _firmwareRevision;
	protected String _softwareRevision;
	protected String _serialNumber;
	protected String _secSerialNumber;
	protected String _manufacturer;
	protected String _modelName;
	protected String _assetId;
	protected String _statusDescr;
	
	/**
	 * 
	 * @param swPK
	 * @param phyIndex
	 * @param name
	 * @param vendorType
	 * @param hwType -- entPhysicalClass
	 * @param relPos -- Relative Position among entities of the same physical class
	 * @param hwRev -- Hardware Revision
	 * @param fwRev -- Firmware Version
	 * @param swRev -- Software Version
	 * @param serialNum -- Serial Number
	 * @param manufacturer
	 * @param modelName
	 * @param assetId
	 * @param status
	 * @param secSerialNum -- Secondary Serial Number
	 */
	public HwInventoryComponent(E swPK, int phyIndex, String name,
			   int[] vendorType, int hwType, int relPos, String hwRev, String fwRev,
			   String swRev, String serialNum , String manufacturer, 
			   String modelName, String assetId, String status, String secSerialNum) {
		
		_swPK = swPK;
		_physicalIndex = phyIndex;
		_name = name;
		_vendorType = vendorType;
		_hardwareType = HwInventoryType.getType(hwType);
		// getType can return null for a number it does not map, which is replaced here so later
		// value() and equality calls have an enum to work with.
		if(_hardwareType == null){
			_hardwareType = HwInventoryType.UNKNOWN;
		}
		_relativePosition = relPos;
		_hardwareRevision = hwRev;
		_firmwareRevision = fwRev;
		_softwareRevision = swRev;
		_serialNumber = serialNum;
		_secSerialNumber = secSerialNum;
		_manufacturer = manufacturer;
		_modelName = modelName;
		_assetId = assetId;
		_statusDescr = status;
		
		// A newly built component counts as just scanned.
		updateLastScanTime();
		
		// needs persisting
		_changeFlags |= 2;
	}
	
	// every change marks the component as changed and needing persisting (flags 1 | 2)
	public void update(int phyIndex, String name, int[] vendorType, int hwType, 
			String hwRev, String fwRev, String swRev, String serialNum, 
			String  manufacturer, String modelName, String assetId, 
			String status, String secSerialNum){
		
		// Value 3 sets bit 1 (changed) and bit 2 (needs persisting) together; for example, if only
		// the physical index differs, flags go from 0 to 3 while every other field is left alone.
		if (_physicalIndex != phyIndex) {
			_physicalIndex = phyIndex;
			_changeFlags |= 3;
		}
		
		// Each string field is compared with GenUtil.equals and replaced only when it differs, so
		// an identical rescan sets no flags.
		if (!GenUtil.equals(_name,name)) {
			_name = name;
			_changeFlags |= 3;
		}
		// Arrays.equals compares contents, so a new array holding the same numbers keeps the old
		// reference and sets no flag.
		if (!Arrays.equals(_vendorType,vendorType)) {
			_vendorType = vendorType;
			_changeFlags |= 3;
		}
		// The comparison uses the stored enum's numeric value, and the new number is mapped again
		// with the same UNKNOWN fallback as the constructor.
		if (_hardwareType.value()!=hwType) {
			_hardwareType = HwInventoryType.getType(hwType);
			if(_hardwareType == null){
				_hardwareType = HwInventoryType.UNKNOWN;
			}
			_changeFlags |= 3;
		}
		if (!GenUtil.equals(_hardwareRevision,hwRev)) {
			_hardwareRevision = hwRev;
			_changeFlags |= 3;
		}
		if (!GenUtil.equals(_firmwareRevision,fwRev)) {
			_firmwareRevision = fwRev;
			_changeFlags |= 3;
		}
		if (!GenUtil.equals(_softwareRevision,swRev)) {
			_softwareRevision = swRev;
			_changeFlags |= 3;
		}
		if (!GenUtil.equals(_serialNumber,serialNum)) {
			_serialNumber = serialNum;
			_changeFlags |= 3;
		}
		if (!GenUtil.equals(_secSerialNumber, secSerialNum)) {
			_secSerialNumber = secSerialNum;
			_changeFlags |= 3;
		}
		if (!GenUtil.equals(_manufacturer,manufacturer)) {
			_manufacturer = manufacturer;
			_changeFlags |= 3;
		}
		if (!GenUtil.equals(_modelName,modelName)) {
			_modelName = modelName;
			_changeFlags |= 3;
		}
		if (!GenUtil.equals(_assetId,assetId)) {
			_assetId = assetId;
			_changeFlags |= 3;
		}
		if (!GenUtil.equals(_statusDescr,status)) {
			_statusDescr = status;
			_changeFlags |= 3;
		}
		// Runs even when nothing differed, so the time records the latest sighting rather than the
		// latest change.
		updateLastScanTime();
	}
	
	// Status-only refresh with the same flag and scan-time rules as the full update.
	public void update(String status){
		if (!GenUtil.equals(_statusDescr,status)) {
			_statusDescr = status;
			_changeFlags |= 3;
		}
		updateLastScanTime();
	}
	
	// Sets both bits without touching any field, so the component is reported as changed and saved
	// again.
	public void updateSwitch(){
		_changeFlags |= 3;
	}
	
	/** @see com.cisco.dcbu.sm.common.model.InventoryComponent#getPK() */
	@Override
	public PKIf getPK() {
		// For example, a WwnKey with physical index 22 yields a SwitchIntKey built from that key
		// and 22; a key of any other type is logged and null is returned.
		if (_swPK instanceof  WwnKey) {
			return new SwitchIntKey((WwnKey) _swPK, _physicalIndex);
		} else if (_swPK instanceof SerialNumKey) {
			return new SwitchSnIntKey((SerialNumKey) _swPK, _physicalIndex);
		} else if(_swPK instanceof VdcPK){
			return new VdcSnIntKey((VdcPK)_swPK, _physicalIndex);
		}else {
			InventoryManager._Logger.warn("Cannot get PK for HwInventoryComponent:"+this);
			return null;
		}

	}

	public E getSwitchPK() {
		return _swPK;
	}
	
	public String getSoftwareRevision() {
		return _softwareRevision;
	}

	public String getModelName() {
		return _modelName;
	}

	public HwInventoryType getHardwareType() {
		return _hardwareType;
	}

	public String getAssetId() {
		return _assetId;
	}

	public String getHardwareRevision() {
		return _hardwareRevision;
	}

	public String getFirmwareRevision() {
		return _firmwareRevision;
	}

	public String getName() {
		return _name;
	}

	public int getPhysicalIndex() {
		return _physicalIndex;
	}

	public String getManufacturer() {
		return _manufacturer;
	}

	public int getSlotId() {
		return _relativePosition;
	}

	public String getSerialNumber() {
		return _serialNumber;
	}

	public String getSecSerialNumber() {
	    return _secSerialNumber;
	}

	public int[] getVendorType() {
		return _vendorType;
	}

	public String getStatusDescr(){
		return _statusDescr;
	}

	@Override
	public int hashCode() {
		// The physical index is left out of the hash; equals also checks it, so equal objects
		// still share a hash value.
		return _swPK.hashCode() ^ _hardwareType.value() ^ _relativePosition;
	}

	/** @see com.cisco.dcbu.sm.common.model.InventoryComponent#equals(java.lang.Object) */
	@Override
	public boolean equals(Object obj) {
		// Matches on switch key, physical index, hardware type and relative position; the enum
		// type is compared by identity.
		HwInventoryComponent comp2 = (HwInventoryComponent) obj;
		return         _swPK.equals(comp2._swPK) 
		          && _physicalIndex == comp2._physicalIndex
		          && _hardwareType == comp2._hardwareType 
		          && _relativePosition == comp2._relativePosition;
	}

	/** @see com.cisco.dcbu.sm.common.model.InventoryComponent#compare(java.lang.Object, java.lang.Object) */
	@Override
	public int compare(Object o1, Object o2) {
		HwInventoryComponent comp1 = (HwInventoryComponent) o1;
		HwInventoryComponent comp2 = (HwInventoryComponent) o2;
		int c = 0;
		//keys of different classes are compared by the key itself, keys of the same class by their string form
		if(!comp1._swPK.getClass().equals(comp2._swPK.getClass())){
			c = comp1._swPK.compare(comp1._swPK ,comp2._swPK) ;
		}else{
			c = String.valueOf(comp1._swPK).compareTo(String.valueOf(comp2._swPK)) ;
		}
	
		// Ties on the switch key are broken by relative position; for example, positions 5 and 2
		// give 3, which orders the second component first.
		if (c == 0) {
			c = comp1._relativePosition - comp2._relativePosition;
		}
		return c;
	}

	@Override
	public String toString() {
		// Only the switch key, index and name are printed, with no separators between the fields.
		return "Hardware[swPK="+_swPK
		          +"phyIndex="+_physicalIndex
		          +"name="+getName()
		          +"]";
	}
	
	public boolean isFex(){
		// The decision comes from NexusEntityMibHelper using the physical index alone.
		return NexusEntityMibHelper.isFexPhyIndex(_physicalIndex);
	}
	
	public int getFexId(){
		// Derived only from the physical index, so it follows any new index set by update.
		return NexusEntityMibHelper.getFexIdByPhyIndex(_physicalIndex);
	}

}
