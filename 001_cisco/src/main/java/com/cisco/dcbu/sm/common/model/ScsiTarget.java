package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.Arrays;

/**
 A ScsiTarget object represents a SCSI target.
 It is uniquely identified by scsiName.  The other info can change
 from one scan to the next.
 */
public final class ScsiTarget	extends	InventoryComponent
{
	static final long serialVersionUID = 1L;

	private WwnKey _pkey;		// scsi device ID is a unique id here.
	private int    _devType;
	private String _vendorId;
	private String _productId;
	private String _revLevel;
	private byte[] _otherInfo;

	// --------------------------------------------------------------
	public ScsiTarget(Wwn scsiName, int devType, 
										String vendorId, String productId, String revLevel, byte[] otherInfo)
	{
		_pkey      			 = new WwnKey(scsiName);
		_devType   			 =devType;
		_vendorId  			 =vendorId;
		_productId 			 =productId;
		_revLevel  			 =revLevel;
		_otherInfo 			 =otherInfo;

		// Sets only bit value 2. Bit value 1, which update reports on, is left as inherited.
		_changeFlags |= 2;
		updateLastScanTime();
	}
	// --------------------------------------------------------------
	/** Applies the values found by a scan; empty values are ignored.
	 */
	public boolean update(int devType, String vendorId, 
												String productId, String revLevel, byte[] otherInfo)
	{
		// The scan time is refreshed on every call, even when nothing changes.
		updateLastScanTime();

		// The device type is always applied, including zero. The string and array fields below
		// ignore null or empty values, so a scan can never clear them.
		if (devType !=_devType) {
			 _devType = devType;
			// Value 3 sets both bit values 1 and 2.
			_changeFlags |= 3;
		}

		if ((vendorId	!= null  && !vendorId.equals(_vendorId))
			 && vendorId.length() != 0) {
			 _vendorId = vendorId;
			_changeFlags |= 3;
		}
		
		if ((productId	!= null  && !productId.equals(_productId))
			 && productId.length() != 0) {
			 _productId = productId;
			_changeFlags |= 3;
		}
		
		if ((revLevel	!= null  && !revLevel.equals(_revLevel))
			 && revLevel.length() != 0) {
			 _revLevel = revLevel;
			_changeFlags |= 3;
		}



		if ((otherInfo	!= null  && !Arrays.equals(otherInfo, _otherInfo))
			 && otherInfo.length != 0) {
			 // The array is stored as given, not copied. Later changes by the caller show through.
			 _otherInfo = otherInfo;
			_changeFlags |= 3;
		}

		// Tests the flags after OR-ing. This class never clears them, so a true result may come
		// from an earlier change rather than this call.
		return (_changeFlags & 1) != 0;
	}

	public PKIf  getPK()        { return  _pkey; }

	public Wwn     getScsiName()    { return  _pkey._wwn; }
	public int     getDevType()     { return  _devType; }
	public String  getDevTypeName() { return  MibVariableFormat.extScsiIntrDiscTgtDevTypeInt(_devType); }
	public String  getVendorId()    { return  _vendorId; }
	public String  getProductId()   { return  _productId; }
	public String  getRevLevel()    { return  _revLevel; }
	public String  getOtherInfo()   
    { 
      // With no other info stored, this returns an empty string rather than null.
      return _otherInfo != null ? MibVariableFormat.extScsiIntrDiscTgtOtherInfo(_otherInfo) : "";
    }
  
	public byte[]  getOtherInfoValue()   { return  _otherInfo; }

	/** Check if two scsi targets are the same.
	 *  The key, device type, vendor, product, revision and other info
	 *  must all match.
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;

		if (obj == null || !(obj instanceof ScsiTarget))
			return false;

		ScsiTarget othTgt = (ScsiTarget)obj;
		 
		// Strings are compared through GenUtil.equals and the byte array by content. Two targets
		// with the same key but different scan data are not equal.
		return  othTgt._pkey.equals(_pkey)
			&&    othTgt._devType   == _devType 
			&&    GenUtil.equals(othTgt._vendorId,_vendorId) 
			&&    GenUtil.equals(othTgt._productId,_productId) 
			&&    GenUtil.equals(othTgt._revLevel,_revLevel) 
			&& 		Arrays.equals(othTgt._otherInfo,_otherInfo);
	}

	public int hashCode()
	{
		// Uses a subset of the fields equals compares, so equal targets hash alike. _productId
		// must be non-null here.
		return _pkey.hashCode() ^ _devType ^ _productId.hashCode();
	}

	/**
	 * Orders by key, then device type, then vendor. _vendorId must be non-null whenever the first
	 * two tie.
	 */
	public int compare(Object o1, Object o2)
	{
		ScsiTarget t1 = (ScsiTarget)o1;
        ScsiTarget t2 = (ScsiTarget)o2;
 
		int c = t1._pkey.compareTo(t2._pkey);

		if (c == 0) {
			c = t1._devType - t2._devType;

			if (c == 0) {
				c = t1._vendorId.compareTo(t2._vendorId);
			}
		}

		return c;
	}

	/** 
	 * Override Object's toString function to provide human readable
	 * output of this object.
	 * @return This object as a string
	 */
	public String  toString() 
	{
		return "DevType=" + getDevTypeName() +
		", VendorId="  + _vendorId +
		", ProductId=" + _productId +
		", RevLevel="  + _revLevel +
		", otherInfo=" + getOtherInfo();
	}
}
