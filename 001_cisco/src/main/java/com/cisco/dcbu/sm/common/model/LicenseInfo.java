/*
 * Models one license on a fabric switch as a flag byte, usage counters, an optional expiry date
 * and a grace period in seconds. Both construction and later rescans go through update, which
 * stamps the scan time, stores any changed values and sets bits in _changeFlags. The flag
 * predicates classify the license. timeLeft turns the expiry date or the grace period into seconds
 * remaining, and isLicensed, canCheckout, isBetter and toString all build on these. timeLeft
 * zeroes an expired grace period and nulls an expired date, so later reads of those fields see 0
 * or null.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchNameKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.Calendar;

/**
 * 
 * It represents a license info of a fabric switch.
 * 
 *
 */
public final class LicenseInfo extends InventoryComponent {

    static final long serialVersionUID = 1L;

    /**
     * These masks are tested against _flags. FLAG_UNLICENSED changes how the other bits are read:
     * permanent and demo need it clear, while eval needs it set together with FLAG_INGRACEPERIOD.
     */
    static final byte FLAG_DEMO= (byte)0x80;
    static final byte FLAG_PERMANENT= (byte)0x40;
    static final byte FLAG_COUNTED= (byte)0x20;
    static final byte FLAG_UNLICENSED= (byte)0x10;
    static final byte FLAG_INGRACEPERIOD= (byte)0x08;

    public final SwitchNameKey _pkey;
    private byte _flags;
    private int _curUsage;
    private int _maxUsage;
    private int _misUsage;
    private Calendar _expDate;
    private int _gracePeriod;

    public LicenseInfo(WwnKey swPK, String name, byte flags, int curUsage, int maxUsage,
						       int misUsage, byte[] dateAndTime, int gracePeriod) {

	this( new SwitchNameKey( swPK, name), flags, curUsage, maxUsage, misUsage, dateAndTime, gracePeriod);
    }

    public LicenseInfo( SwitchNameKey licPK, byte flags, int curUsage, int maxUsage,
			int misUsage, byte[] dateAndTime, int gracePeriod) {

	_pkey= licPK;
        update(flags, curUsage, maxUsage, misUsage, dateAndTime, gracePeriod);
	// The constructor sets only bit 2, while update sets bits 1 and 2 whenever a stored value
	// differs.
	_changeFlags |= 2;
    }

    public void update( byte flags, int curUsage, int maxUsage, int misUsage,
			byte[] dateAndTime, int gracePeriod) {

	// The time stamped here is the start point from which timeLeft counts down an eval grace
	// period.
	updateLastScanTime();
	if( _flags != flags) {
	    _flags= flags;
	    _changeFlags |= 3;
	}
        if( _curUsage != curUsage) {
	    _curUsage= curUsage;
	    _changeFlags |= 3;
	}
        if( _maxUsage != maxUsage) {
	    _maxUsage= maxUsage;
	    _changeFlags |= 3;
	}
        if( _misUsage != misUsage) {
	    _misUsage= misUsage;
	    _changeFlags |= 3;
	}
	// The flags are stored above before this test, so isDemo and isTemp see the new flags. A date
	// is taken only in the 8- or 11-octet SNMP DateAndTime lengths; otherwise the previous expiry
	// date stays.
	if( (isDemo() || isTemp()) && dateAndTime != null &&
	    (dateAndTime.length == 8 || dateAndTime.length == 11)) {

            _expDate= SnmpDateAndTime.toCalendar( dateAndTime);
        }
	// The grace period is stored only for eval licenses; for any other kind the old value stays.
	if( isEval())
	    _gracePeriod= gracePeriod;
    }

    @Override
    public PKIf	getPK() {

	return _pkey;
    }

    public byte getFlags() {

        return _flags;
    }

    public String getName() {

        return _pkey._name;
    }

    public int getCurrentUsage() {

        return _curUsage;
    }

    public int getMaxUsage() {

        return _maxUsage;
    }

    public int getMissingUsage() {

        return _misUsage;
    }

    public Calendar getExpDate() {

        return _expDate;
    }

    public int getGracePeriod() {

        return _gracePeriod;
    }


    @Override
    public boolean equals(Object o) {

	if (o == this)
	    return true;
	if (o == null || !(o instanceof LicenseInfo))
	    return false;
	LicenseInfo lic= (LicenseInfo)o;
	if (!_pkey.equals(lic._pkey))
	    return false;
	// Equality also compares timeLeft, which depends on the clock, so two objects can be equal at
	// one moment and unequal later.
	if (_flags != lic._flags ||  _curUsage != lic._curUsage ||
	    timeLeft() != lic.timeLeft())
	    return false;
	return true;
    }

    public boolean isLicensed() {

        // A license counts as held only while some usage is checked out and it is either permanent
        // or still has time left.
        return isCheckedout() && (isPermanent() || timeLeft() > 0);
    }

    public boolean isPermanent() {

        return (_flags & FLAG_UNLICENSED) == 0 &&
	       (_flags & FLAG_PERMANENT) != 0;
    }

    public boolean isDemo() {

        return (_flags & FLAG_UNLICENSED) == 0 &&
	       (_flags & FLAG_DEMO) != 0;
    }

    public boolean isEval() {

        return (_flags & FLAG_UNLICENSED) != 0 &&
	       (_flags & FLAG_INGRACEPERIOD) != 0;
    }

    public boolean isTemp() {

        // Temporary means no flag bit is set at all, so it never overlaps with demo, permanent or
        // eval.
        return _flags == 0;
    }

    public boolean isCheckedout() {

        return _curUsage != 0;
    }

    /**
     * Returns seconds remaining, or 1 for a permanent license. For eval, it is the grace period
     * minus the seconds since the last scan: a grace of 3600 with the last scan 600000 ms ago
     * gives 3000. For demo or temp, it is the seconds until the expiry date.
     */
    public long timeLeft() {

	if (isPermanent())
	    return 1L;

	if (isEval() && _gracePeriod > 0) {
	    long left= _gracePeriod - 
		(System.currentTimeMillis() - getLastScanTime()) / 1000L;

	    if (left > 0)
		return left;
	    // Zeroing the expired grace period makes later calls skip this branch and fall through to
	    // the expiry check or to 0.
	    _gracePeriod= 0;
	}  
        if ((isDemo() || isTemp()) && _expDate != null) {
	    long left= _expDate.getTime().getTime() - System.currentTimeMillis();

	    if (left > 0)
		return left / 1000L;
	    // Once the date is dropped, timeLeft returns 0 from then on and toString prints "Expired".
	    _expDate= null;
	}
	return 0L;
    }

    public boolean canCheckout() {

        // Checkout is possible for a permanent license, or for any demo, temp or eval license with
        // time left; each timeLeft call may clear expired state as a side effect.
        return isPermanent() ||
	       ((isDemo() || isTemp()) && timeLeft() > 0) ||
	       (isEval() && timeLeft() > 0) ||
	       (((_flags & FLAG_UNLICENSED) != 0) && ((_flags & FLAG_INGRACEPERIOD) != 0)
	           && timeLeft() > 0);
    }

    @Override
    public String toString() {

	StringBuffer sb= new StringBuffer();

	if (_pkey != null)
	    sb.append(_pkey.toString()).append(" - ");

	sb.append("(" + _dbid + ") ");
	if (isDemo()) {
	    sb.append("Demo License ");
	    if ( _expDate != null)
		sb.append("Expires on ").append(_expDate.getTime());
	    else
		sb.append("Expired");
	}
	if (isTemp()) {
	    sb.append("Temp License ");
	    if ( _expDate != null)
		sb.append("Expires on ").append(_expDate.getTime());
	    else
		sb.append("Expired");
	}
	if (isPermanent())
	    sb.append("Permanent License ");
	if ((_flags & FLAG_UNLICENSED) != 0)
	    sb.append("Eval License ");
	if ((_flags & FLAG_INGRACEPERIOD) != 0) {
	    // The seconds are split into days, hours, minutes and seconds by repeated division. For
	    // example, 90061 gives "1 days 1 hours 1 mins 1 seconds", and any zero part is left out.
	    int left= (int)timeLeft();

            if (left <= 0) {
                _gracePeriod= 0;
                sb.append("Grace Period Expired");
            } else {
		sb.append("Grace Period: ");

		int secs= left % 60;

		left /= 60;
		int mins= left % 60;

		left /= 60;
		int hours= left % 24;

		left /= 24;
		int days= left;
		
		sb.append(days > 0 ? days + " days ": "").
		   append(hours > 0 ? hours + " hours ": "").
		   append(mins > 0 ? mins + " mins " : "").
		   append(secs > 0 ? secs + " seconds " : "");
	    }
	}

	// The "checked out" or "not checked out" text is added only when checkout is possible.
	if (canCheckout()) {

	    if (!isCheckedout())
		sb.append(", not ");
	    sb.append("checked out");
	}
	sb.append(", current usage: ").append(_curUsage).
    	   append(", max usage: ").append(_maxUsage).append(", missing usage: ").
	   append(_misUsage);
    	return sb.toString();
    }

    /**
     * Ranks this license against lic in order: a null lic loses, then a checked-out license wins,
     * then a permanent one. If either side is none of demo, temp or eval, this one wins; otherwise
     * the one with more time left wins.
     */
    public boolean isBetter( LicenseInfo lic) {

	// Never mind what permissions these three licenses offer, I care if
	// it is checked out
	if (lic == null)
	    return true;
	if (isCheckedout() && !lic.isCheckedout())
	    return true;
	if (!isCheckedout() && lic.isCheckedout())
	    return false;

	if (isPermanent() && !lic.isPermanent())
	    return true;
	if (!isPermanent() && lic.isPermanent())
	    return false;

	if (!isDemo() && !isTemp() && !isEval())
	    return true;
	
	if (!(lic.isDemo() || lic.isTemp() || lic.isEval()))
	    return true;

	return timeLeft() > lic.timeLeft();
    }

    /**
     * Compares two LicenseInfo objects, both objects should not be null.
     */
    @Override
    public int compare(Object o1, Object o2) {

        // Orders by the switch-and-name key only; flags and usage play no part.
        return _pkey.compare( ((LicenseInfo)o1)._pkey,
		((LicenseInfo)o2)._pkey);
    }
}
