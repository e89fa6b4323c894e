/*
 * Models one storage-system port: its key, number, type, network and permanent addresses,
 * descriptions, speed, usage code and status codes. Change tracking is delegated to an
 * SMISBaseModelObject. Most setters raise its modified flag only when the new value differs, while
 * constructors mark a new port modified at once. update copies another port's values through those
 * setters and marks the port present. Equality, hash code and both orderings depend only on _pKey.
 * The class also renders the port as text, for dumps and for joined status names.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;
import com.cisco.dcbu.storage.db.SMISHelper;
import com.cisco.dcbu.storage.discovery.MappingUtility;
import com.cisco.dcbu.storage.discovery.StorageImpl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;

import javax.cim.CIMObjectPath;

/**
 * Acts both as a Comparable over itself and as a Comparator over any two ports. Both accept Object
 * and throw ClassCastException for anything that is not a StoragePort.
 */
public class StoragePort extends AbstractDBObjectImpl implements Comparator<Object>, Comparable<Object>, Serializable {
	  static final long serialVersionUID=1L;
	  
	  /**
	   * Holds the modified, present and flushed flags. It is created in the no-argument
	   * constructor, and every other constructor calls this() first, so it is never null.
	   */
	  private SMISBaseModelObject _base;
	  private NameKey _pKey;
	  private int _portNumber;
	  private int _portType;
	  private String _networkAddress;
	  private String _permAddress;
	  private String [] _portDesc;
	  private long _speed;
	  private int _usage;
	  private long [] _status;
	  /**
	   * Outside change tracking: set_objPath never marks the port modified, and update, equals and
	   * hashCode ignore it.
	   */
	  private CIMObjectPath _objPath = null;

	  public StoragePort() {
	    _base = new SMISBaseModelObject();
	  }

	  /**
	   * Assigns fields directly rather than through the setters, so no per-field comparison runs.
	   * The port is then marked modified as a whole. The status array is kept by reference, so
	   * later changes to the caller's array show through.
	   */
	  public StoragePort(NameKey pKey,
										   int portNumber,
										   int portType,
										   String networkAddress,
										   String permAddress,
										   long speed,
										   int usage,
										   long [] status) {
	    this();
	    
	    _pKey = pKey;
		  _portNumber = portNumber;
		  _portType = portType;
		  _networkAddress = networkAddress;
		  _permAddress = permAddress;
		  _speed = speed;
		  _usage = usage;
		  _status = status;
	    _base.setModified(true);
	  }

	  /**
	   * Same as the previous constructor but also stores the description array, by reference.
	   */
	  public StoragePort(NameKey pKey,
										   int portNumber,
										   int portType,
										   String networkAddress,
										   String permAddress,
										   String [] portDesc,
										   long speed,
										   int usage,
										   long [] status) {
	    this();
	    
	    _pKey = pKey;
		  _portNumber = portNumber;
		  _portType = portType;
		  _networkAddress = networkAddress;
		  _permAddress = permAddress;
		  _portDesc = portDesc;
		  _speed = speed;
		  _usage = usage;
		  _status = status;
	    _base.setModified(true);
	  }

	  /**
	   * Leaves both addresses and the description array null. dump prints the addresses as empty
	   * and the descriptions as "null".
	   */
	  public StoragePort(NameKey pKey,
			  								   int portNumber,
			  								   int portType,
			  								   long speed,
			  								   int usage,
			  								   long [] status) {
	    this();
	    
	    _pKey = pKey;
		  _portNumber = portNumber;
		  _portType = portType;
		  _speed = speed;
		  _usage = usage;
		  _status = status;
	    _base.setModified(true);
	  }

	  /**
	   * The indent prefix is StorageImpl.LIL indexed by level. A null _pKey throws
	   * NullPointerException here. For the usage label, code 2 gives "Front End", 3 gives "Back
	   * End" and any other value gives "SRDF".
	   */
	  public String dump(int level) {
	    StringBuilder sb = new StringBuilder();
      sb.append(StorageImpl.LIL[level]).append("Port-Name=").append((_pKey._name == null) ? "" : _pKey._name)
        .append(", Number=").append(_portNumber).append(", Type=").append(_portType)
        .append(", Network-Addr=").append((_networkAddress == null) ? "" : _networkAddress)
        .append(", Perm-Addr=").append((_permAddress == null) ? "" : _permAddress)
        .append(", Speed=").append(_speed)
        .append(", Desc=").append(Arrays.toString(_portDesc))
        .append(", Status=").append(Arrays.toString(_status))
        .append(", Type=").append( (_usage == 2) ? "Front End" : (_usage == 3) ? "Back End" : "SRDF" );
	    return sb.toString();
	  }
	  
	  public boolean isModified() {
	    return _base.isModified();
	  }
	  
	  public void clearModified() {
	    _base.clear();
	  }
	  
	  public boolean isPresent() {
	    return _base.isPresent();
	  }
	  
	  /**
	   * Calls _base.setPresent only when the flag would actually change.
	   */
	  public void setPresent(boolean present) {
	    if (_base.isPresent() != present) {
	      _base.setPresent(present);
	    }
	  }
	  
	  public void setFlushed(boolean isFlushed) {
	    _base.setFlushed(isFlushed);
	  }
	  
	  /**
	   * Each setter compares before assigning, so the modified flag rises only if some value
	   * differs from p's. _pKey and _objPath are not copied. The arrays are shared with p. The
	   * port is marked present unconditionally.
	   */
	  public void update(StoragePort p) {
	    set_networkAddress(p.get_networkAddress());
		  set_permAddress(p.get_permAddress());
		  set_portDesc(p.get_portDesc());
		  set_portNumber(p.get_portNumber());
		  set_portType(p.get_portType());
		  set_speed(p.get_speed());
		  set_status(p.get_status());
		  set_usage(p.get_usage());
	    _base.setPresent(true);
	  }

		@Override
		public PreparedStatement getUpdateSql(Connection con)
				throws DBException, SQLException {
	    return null;
		}

		@Override
		public String getDBTableName() {
			return null;
		}
		
		// Equality and ordering, keyed on _pKey
		
	  public boolean equals(Object o) {
	    // Returns false for null or any non-StoragePort. Otherwise the ports are equal when both
	    // keys are null or this key equals the other's; a null key on this side against a non-null
	    // one is unequal.
	    if ( !(o instanceof StoragePort) ) {
	      return false;
	    }
	    StoragePort p = (StoragePort) o;
	    if (_pKey != null && _pKey.equals(p._pKey)) {
	      return true;
	    }
	    if (_pKey == null && p._pKey == null) {
	      return true;
	    }
	    return false;
	  }
	  
	  /**
	   * With a null key here and a non-null key on the other port, this returns the other key's
	   * hash code, so the sign follows the hash. For example, a hash of 42 sorts this port after
	   * it. Two null keys compare as 0.
	   */
	  public int compareTo(Object other) {
	    if (! (other instanceof StoragePort)) {
	      throw new ClassCastException();
	    }
	    StoragePort p = (StoragePort) other;
	    if (_pKey != null) {
	      return _pKey.compareTo(p._pKey);
	    } 
	    if (p._pKey != null) {
	      return p._pKey.hashCode();
	    }
      return 0;
	  }
	  
	  /**
	   * Compares s2's key against s1's, the reverse of compareTo, so sorting with this comparator
	   * gives the opposite order. When s2's key is null and s1's is not, s1's key hash is
	   * returned.
	   */
	  public int compare(Object o1, Object o2) {
	    if (! (o1 instanceof StoragePort)) {
	      throw new ClassCastException();
	    }
	    if (! (o2 instanceof StoragePort)) {
	      throw new ClassCastException();
	    }
	    StoragePort s1 = (StoragePort)o1;
	    StoragePort s2 = (StoragePort)o2;
	    if (s2._pKey != null) {
	      return s2._pKey.compareTo(s1._pKey);
	    } 
	    if (s1._pKey != null) {
	      return s1._pKey.hashCode();
	    }
      return 0;
	  }
	  
	  /**
	   * Consistent with equals: equal keys give equal hashes, and a null key hashes to 0.
	   */
	  public int hashCode() {
	    if (_pKey != null) {
	      return _pKey.hashCode();
	    }
	    return 0;
	  }

    public NameKey get_pKey() {
      return _pKey;
    }

    public void set_pKey(NameKey _pKey) {
      // Uses SMISHelper.equals to detect a change, so the flag is only raised, and the key only
      // replaced, when the value differs.
      if ( !SMISHelper.equals(_pKey, this._pKey) ) {
        _base.setModified(true);
        this._pKey = _pKey;
      }
    }
    
    public int get_portNumber() {
      return _portNumber;
    }

    public void set_portNumber(int _portNumber) {
      if ( this._portNumber != _portNumber ) {
        _base.setModified(true);
        this._portNumber = _portNumber;
      }
    }

    public int get_portType() {
      return _portType;
    }

    public void set_portType(int _portType) {
      if ( this._portType != _portType ) {
        _base.setModified(true);
        this._portType = _portType;
      }
    }

    public String get_networkAddress() {
      return _networkAddress;
    }

    public void set_networkAddress(String _networkAddress) {
      if ( !SMISHelper.equals(_networkAddress, this._networkAddress) ) {
        _base.setModified(true);
        this._networkAddress = _networkAddress;
      }
    }

    public String [] get_portDesc() {
      return _portDesc;
    }

    public void set_portDesc(String [] _portDesc) {
      // Arrays.equals compares element by element and treats two nulls as equal. A new array with
      // the same contents therefore leaves the modified flag untouched.
      if ( !Arrays.equals(_portDesc, this._portDesc) ) {
        _base.setModified(true);
        this._portDesc = _portDesc;
      }
    }

    public long get_speed() {
      return _speed;
    }

    public void set_speed(long _speed) {
      if ( this._speed != _speed ) {
        _base.setModified(true);
        this._speed = _speed;
      }
    }

    public int get_usage() {
      return _usage;
    }

    public void set_usage(int _usage) {
      if ( this._usage != _usage ) {
        _base.setModified(true);
        this._usage = _usage;
      }
    }

    public long [] get_status() {
      return _status;
    }

    public void set_status(long [] _status) {
      if ( !Arrays.equals(_status, this._status) ) {
        _base.setModified(true);
        this._status = _status;
      }
    }
    
    /**
     * Maps each status code to a name through MappingUtility, skips empty names and joins the rest
     * with "/". For example, codes whose names are "A", "" and "B" give "A/B". Codes are cast to
     * int, and a null _status throws NullPointerException. An empty array gives "".
     */
    public String getStatusAsString() {
    	StringBuffer sb = new StringBuffer();
    	
    	boolean first = true;
    	for (long status : _status) {
    		String str = MappingUtility.getStatusMapping((int)status, false);
    		if (str.length() != 0) {
    			if (first)
    				first = false;
    			else
    				sb.append("/");
    			
    			sb.append(str);
    		}
    	}
    	
    	return sb.toString();
    }

	public String get_permAddress() {
		return _permAddress;
	}

	public void set_permAddress(String permAddress) {
		// Here the assignment comes before the flag is raised. The order has no effect, since both
		// happen only when the value changed.
		if ( !SMISHelper.equals(permAddress, this._permAddress) ) {
			_permAddress = permAddress;
			_base.setModified(true);
		}
	}

	public CIMObjectPath get_objPath() {
		return _objPath;
	}

	public void set_objPath(CIMObjectPath objPath) {
		this._objPath = objPath;
	}

	@Override
	public String toString() {
		// Shows only the key, so two ports with the same key but different fields print alike.
		return "StoragePort [_pKey=" + _pKey + "]";
	}
}
