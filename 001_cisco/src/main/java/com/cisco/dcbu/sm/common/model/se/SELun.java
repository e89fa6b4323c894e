/*
 * Models one logical unit found behind a target: its number, last LBA, block length, vendor and
 * product strings, plus an optional algorithm and a session-creation flag. Capacity is derived
 * once in the constructor, has no setter and is not recomputed, and both toString and getCapacity
 * report that stored value. Equality and hashing use block length, LUN number and last LBA, while
 * sorting uses the LUN number alone.
 */
package com.cisco.dcbu.sm.common.model.se;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * This represents the Logical Unit Number object.
 *
 */
public class SELun implements Serializable, Comparable
{
	static final long serialVersionUID = 1L;

	private String _vendorId;
	private String _productId;
	private long _lunNumber;
	private int _lastLBA;
	private int _blkLen;
	private long _capacity;
	private SEAlgoInfo _algorithm;
	
	private boolean _sessionCreate = false;

	public static final int BYTES_PER_LBA = 512;


	public SELun(long lunNum, int lastLba, int blkLen, String vendor, String product)
	{
		_lunNumber = lunNum;
		_lastLBA = lastLba;
		_blkLen = blkLen;
		_vendorId = vendor;
		_productId = product;
		
		// Gives capacity in kilobytes with integer arithmetic: last LBA 2097152 and block length
		// 512 give (2097152 / 1024) * 512 = 1048576, and any last LBA under 1024 yields 0.
		_capacity = (_lastLBA / 1024) * _blkLen;
	}

	public int getBlkLen()
	{
		return _blkLen;
	}

	public int getLastLBA()
	{
		return (_lastLBA);
	}

	public long getLunNumber()
	{
		return (_lunNumber);
	}

	public String getProductId()
	{
		return _productId;
	}

	public String getVendorId()
	{
		return _vendorId;
	}

	/*
	 *  We use this for display
	 */
	public String toString()
	{

		// Produces display text such as "LUN5(0x5), 1.000GB", with the number in decimal and hex
		// followed by the formatted capacity.
		StringBuffer buf = new StringBuffer("LUN" + new Long(_lunNumber).toString());
		buf.append("(0x");
		buf.append(Long.toHexString(_lunNumber));
		buf.append("), ");
		buf.append(convertLunCapacity(_capacity));

		return buf.toString();

	}
	
	/**
	 * Scales a kilobyte count to the largest of GB, MB or KB it reaches and formats three
	 * decimals: 1048576 gives "1.000GB", 1536 gives "1.500MB", 500 gives "500.000KB".
	 */
	public static String convertLunCapacity( long capacity){
		
		String suffix = null;
		double d = 0D;
        if (capacity >= 1048576){
                d = ((double)capacity/1048576D);
                suffix = "GB";
        } else if (capacity >= 1024){
                d = ((double)capacity/1024D);
                suffix = "MB";
        } else {
                d = (double)capacity;
                suffix = "KB";
        }
        if (suffix != null){
                return new DecimalFormat("0.000").format(d) + suffix;
        }
        return Long.toString(capacity);
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other)
	{
		SELun compareTo = (SELun)other;
		boolean ret = false;
		if (compareTo != null)
		{
			// Vendor, product, algorithm and the session flag are ignored here, matching the three
			// fields hashCode combines.
			if (compareTo._blkLen == _blkLen && compareTo._lunNumber == _lunNumber && compareTo._lastLBA == _lastLBA)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		int h = 31 * _blkLen + (int)(_lunNumber ^ (_lunNumber >>> 32));
		return 31 * h + _lastLBA;
	}

	public int compareTo(Object obj)
	{
		SELun lun = (SELun)obj;

		if (lun._lunNumber < _lunNumber)
		{
			return 1;
		}
		else if (lun._lunNumber == _lunNumber)
		{
			return (0);
		}
		
		else
		{
			return (-1);
		}
	}

	public boolean isSessionCreate() {
		return _sessionCreate;
	}

	public void setSessionCreate(boolean create) {
		_sessionCreate = create;
	}
	
	public SEAlgoInfo getAlgorithm() {
		return _algorithm;
	}

	public void setAlgorithm(SEAlgoInfo _algorithm) {
		this._algorithm = _algorithm;
	}

	public long getCapacity() {
		return _capacity;
	}


} // end of SELun
