/*
 * Represents one LUN exposed to a host: which host WWN sees which LUN through which target WWN,
 * plus the host-side LUN id, adapter name, access value and grant flag. Host.add_hostLunMap stores
 * these per host WWN and uses equals to spot repeats, which then get update to refresh the access
 * fields. Each setter except set_readableHost compares the old and new values and sets the
 * modified flag only on a real change. Identity uses four fields: host WWN, target WWN, host name
 * and LUN id. The host LUN id, adapter, access and readable name take no part in it.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;
import com.cisco.dcbu.storage.db.SMISHelper;
import com.cisco.dcbu.storage.discovery.StorageImpl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Comparator;

public class HostLunMapping extends AbstractDBObjectImpl implements Comparator<Object>,
		Comparable<Object>, Serializable {
	static final long serialVersionUID = 1L;
	private SMISBaseModelObject _base;
	/**
	 * These default to empty strings, but the full constructor overwrites them with whatever it is
	 * passed, including null.
	 */
	private String _hostWwn = "";
	private String _hostName = "";
	private String _readableHost = "";
	private String _targetWwn = "";
	/**
	 * The LUN ids have no default and stay null after the no-argument constructor.
	 */
	private String _lunId;
	private String _hostLunId;
	private int _lunAccess;
	private boolean _accessPrivGranted = false;
	private String _adapterName;

	/**
	 * Stores the arguments as given, without the change checks the setters make, and starts with
	 * the modified flag set.
	 */
	public HostLunMapping(String _hostWwn, String _hostName, String readableHost,
			String _targetWwn, String addapterName, String _lunId, String _hostLunId, int _lunAccess,
			boolean _accessPrivGranted) {
		this();
		this._hostWwn = _hostWwn;
		this._hostName = _hostName;
		this._readableHost = readableHost;
		this._targetWwn = _targetWwn;
		this._adapterName = addapterName;
		this._lunId = _lunId;
		this._hostLunId = _hostLunId;
		this._lunAccess = _lunAccess;
		this._accessPrivGranted= _accessPrivGranted;
		_base.setModified(true);
	}

	/**
	 * Every constructor path runs this, so _base is never null.
	 */
	public HostLunMapping() {
		_base = new SMISBaseModelObject();
	}

	/**
	 * Produces one line with no leading newline, indented by StorageImpl.LIL[nestlevel], with each
	 * null string printed as empty.
	 */
	public String dump(int nestlevel) {
		StringBuilder b = new StringBuilder();
		b.append(StorageImpl.LIL[nestlevel]).append("Host-Name=")
		.append(_hostName == null? "" : _hostName)
		.append(", Host-pwwn=")
		.append(_hostWwn == null? "" : _hostWwn)
		.append(", Readable-HostName=")
		.append(_readableHost == null? "" : _readableHost)
		.append(", Storage-pwwn=")
		.append(_targetWwn == null? "" : _targetWwn)
		.append(", Adapter-Name=")
		.append(_adapterName == null? "" : _adapterName)
		.append(", LUN-ID=")
		.append(_lunId == null? "" : _lunId)
		.append(", Host-LUN-ID=")
		.append(_hostLunId == null? "" : _hostLunId)
		.append(", LUN-Access=")
		.append(_lunAccess)
		.append(", Access-Priv-Granted=")
		.append(_accessPrivGranted);
		return b.toString();
	}
	public boolean isModified(){
		return _base.isModified();
	}
	public void clearModified(){
		_base.clear();
	}

	public boolean isPresent(){
		return _base.isPresent();
	}

	/**
	 * Writes the flag only when it differs from the current value.
	 */
	public void setPresent(boolean newVal){
		if (_base.isPresent() != newVal)
			_base.setPresent(newVal);
	}
	public void setFlushed(boolean flushed){
		_base.setFlushed(flushed);
	}
	/**
	 * Each setter marks the mapping modified only if its value differs, and the mapping is then
	 * always marked present. For example, repeating the same adapter, an access of 2 and a grant
	 * of true leaves isModified as it was.
	 */
	public void update(String _adapterName, int _lunAccess, boolean _accessPrivGranted) {
		this.set_lunAccess(_lunAccess);
		this.set_adapterName(_adapterName);
		this.set_accessPrivGranted(_accessPrivGranted);
		_base.setPresent(true);
	}

	public String get_hostName() {
		return _hostName;
	}
	public String get_readableHost() {
		return _readableHost;
	}
	/**
	 * Unlike the other setters, this one does not touch the modified flag.
	 */
	public void set_readableHost(String _readableHost) {
		this._readableHost = _readableHost;
	}
	public void set_hostName(String _hostName) {
		if (!SMISHelper.equals(this._hostName, _hostName)){
			this._hostName = _hostName;
			_base.setModified(true);
		}
	}

	public String get_lunId() {
		return _lunId;
	}

	public void set_lunId(String _lunId) {
		if (!SMISHelper.equals(this._lunId, _lunId)){
			this._lunId = _lunId;
			_base.setModified(true);
		}
	}

	public String get_hostLunId() {
		return _hostLunId;
	}

	public void set_hostLunId(String _hostLunId) {
		if (!SMISHelper.equals(this._hostLunId, _hostLunId)){
			_base.setModified(true);
			this._hostLunId = _hostLunId;
		}
	}

	/**
	 * Uses the same big-endian split as Host.valueOf: byte 0 holds bits 63 to 56 and byte 7 holds
	 * bits 7 to 0.
	 */
	public static byte[] valueOf(long inm) {
		byte[] b = new byte[8];
		b[0] = (byte)((inm >> 56) & 0xFF);
		b[1] = (byte)((inm >> 48) & 0xFF);
		b[2] = (byte)((inm >> 40) & 0xFF);
		b[3] = (byte)((inm >> 32) & 0xFF);
		b[4] = (byte)((inm >> 24) & 0xFF);
		b[5] = (byte)((inm >> 16) & 0xFF);
		b[6] = (byte)((inm >>  8) & 0xFF);
		b[7] = (byte)((inm) & 0xFF);
		return b;
	}

	public String get_hostWwn() {
		return _hostWwn;
	}

	public void set_hostWwn(String _hostWwn) {
		if (!SMISHelper.equals(this._hostWwn, _hostWwn)){
			this._hostWwn = _hostWwn;
			_base.setModified(true);
		}
	}

	public String get_targetWwn() {
		return _targetWwn;
	}

	public void set_targetWwn(String _targetWwn) {
		if (!SMISHelper.equals(this._targetWwn, _targetWwn))
		{
			this._targetWwn = _targetWwn;
			_base.setModified(true);
		}
	}

	public int get_lunAccess() {
		return _lunAccess;
	}

	public void set_lunAccess(int _lunAccess) {
		if (this._lunAccess != _lunAccess)
		{
			this._lunAccess = _lunAccess;
			_base.setModified(true);
		}
	}

	public boolean is_accessPrivGranted() {
		return _accessPrivGranted;
	}

	public void set_accessPrivGranted(boolean _accessPrivGranted) {
		if (this._accessPrivGranted != _accessPrivGranted)
		{
			this._accessPrivGranted = _accessPrivGranted;
			_base.setModified(true);
		}
	}

	 @Override
	public PreparedStatement getUpdateSql(Connection conn) throws DBException, SQLException{
		return null;

	}

	 @Override
	public String getDBTableName(){
		return null;
	}

	/**
	 * Orders by hash codes compared as signed ints, so two mappings whose hash codes match compare
	 * as 0.
	 */
	@Override
	public int compareTo(Object other) {
		if (!(other instanceof HostLunMapping))
			throw new ClassCastException();
		HostLunMapping oo = (HostLunMapping)other;
		if (oo != null) {
			return Integer.compare(hashCode(), oo.hashCode());
		}
		else
			return hashCode();
	}

	/**
	 * Uses the same hash-code ordering as compareTo, with both operands passed in.
	 */
	public int compare (Object o1, Object o2) {
		if (!(o1 instanceof HostLunMapping))
			throw new ClassCastException();
		if (!(o2 instanceof HostLunMapping))
			throw new ClassCastException();
		HostLunMapping h1 = (HostLunMapping) o1;
		HostLunMapping h2 = (HostLunMapping) o2;
		if (h1 != null) {
			return Integer.compare(h1.hashCode(), h2.hashCode());
		}
		else
			return h2.hashCode();
	}

    /**
     * Starts at 1 and folds in host WWN, target WWN, host name and LUN id in that order as result
     * = 31 * result + field hash. Each of the four must be non-null or a NullPointerException is
     * thrown. These are the same four fields that equals tests.
     */
    public int hashCode() {
    	String[] fields = {_hostWwn, _targetWwn, _hostName, _lunId};
        final int prime = 31;
        int result = 1;
        for (String a : fields) {
            result = prime * result + a.hashCode();
        }
        return result;
    }

    /**
     * True only when all four identity fields match. The argument's host WWN and target WWN must
     * be non-null to match, and its host name and LUN id are the receivers of the equals calls.
     */
    public boolean equals(Object f) {
    	if (f instanceof HostLunMapping) {
    		HostLunMapping obj = (HostLunMapping) f;
    		if ( obj._hostWwn != null  && obj._hostWwn.equals(_hostWwn) &&
    			 obj._targetWwn != null  && obj._targetWwn.equals(_targetWwn) &&
    			 obj._hostName.equals(_hostName) && obj._lunId.equals(_lunId)){
    			return true;
    		}
    	}
    	return false;
    }

	public String get_adapterName() {
		return _adapterName;
	}

	public void set_adapterName(String _adapterName) {
		if (!SMISHelper.equals(this._adapterName, _adapterName)) {
			_base.setModified(true);
			this._adapterName = _adapterName;
		}
	}

	@Override
	public String toString() {
		return "HostLunMapping [_hostWwn=" + _hostWwn + ", _targetWwn="
				+ _targetWwn + ", _lunId=" + _lunId + ", _hostLunId="
				+ _hostLunId + "]";
	}



}
