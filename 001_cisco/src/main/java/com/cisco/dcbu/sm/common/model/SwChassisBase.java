/*
 * Chassis model keyed by a SerialNumKey, which also serves as its primary key. It keeps a
 * synchronized set of the VDC keys that belong to it. addVdc and removeVdc accept only keys whose
 * _chassisKey equals this chassis key, while setVdcPKs replaces the whole set without that check.
 * getVdcPKs hands out a snapshot copy, so callers cannot change the internal set through it.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VdcPK;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SwChassisBase extends EnclosureBase {
  private static final long serialVersionUID = 1L;
  
  protected final SerialNumKey _pkey;

  protected Set<VdcPK> _vdcPKs = Collections.synchronizedSet(new HashSet<VdcPK>());

  protected PlatformType _platformType;
  
  protected String _name;

  public SwChassisBase(String serialNum)
  {
  	// Passes a null chassis IP to the two-argument constructor.
  	this(new SerialNumKey(serialNum), null);
  }
  
  public SwChassisBase(SerialNumKey chassisKey, String chassisIp)
  {
    super(chassisKey, chassisIp, false);
    
    _pkey = chassisKey;
  }

  public PKIf getPK()
  {
    return _pkey;
  }
  
  public String getName() {
  	return _name;
  }
  
  public void setName(String name) {
  	this._name = name;
  }
  
  public SerialNumKey getChassisKey() {
  	return _pkey;
  }

  public PlatformType getPlatformType() {
  	return _platformType;
  }
  
  public void setPlatformType(PlatformType type) {
  	this._platformType = type;
  }
  
  public Set<VdcPK> getVdcPKs()
  {
    // Returns a new HashSet, so later changes on either side do not affect the other.
    return new HashSet<VdcPK>(_vdcPKs);
  }
 
  public void setVdcPKs(Set<VdcPK> vdcPKs)
  {
    // Clears first, then copies; the argument must be non-null, or addAll throws
    // NullPointerException.
    _vdcPKs.clear();
    _vdcPKs.addAll(vdcPKs);
  }

  public boolean addVdc(VdcPK vdcPK)
  {
    // Rejects null and any VDC key whose chassis key differs, returning false. Otherwise it
    // returns the set's add result, which is false for a duplicate.
    if (vdcPK != null && _pkey.equals(vdcPK._chassisKey))
    {
      return _vdcPKs.add(vdcPK);
    }
    return false;
  }

  public boolean removeVdc(VdcPK vdcPK)
  {
    if (vdcPK != null && _pkey.equals(vdcPK._chassisKey))
    {
      return _vdcPKs.remove(vdcPK);
    }
    return false;
  }

  public void clearVdcs()
  {
    _vdcPKs.clear();
  }


  @Override
  public String toString() {
	  // Falls back to the serial-number key when no name has been set.
	  if(_name != null) return ( _name);
	  else return _pkey.toString();
  }


}
