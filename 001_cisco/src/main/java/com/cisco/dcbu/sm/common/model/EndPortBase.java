/*
 * Models one end device port in a fabric, keyed by its port WWN, with its node identity, the
 * switch interface it attaches through, per-VSAN FCID and F-port lists, and an FC-4 type bitmap
 * plus derived feature flags. Most setters call the inherited setModified so callers can detect
 * changes, though several mark only when the value actually changes. setFc4Features(byte[]) turns
 * raw feature bytes into flag bits using the type bitmap stored beforehand, and guesses a target
 * or initiator role from the vendor or a system property when none is reported. The is* queries
 * and getFc4TypesString read those bits back. The add* methods merge per-VSAN entries and
 * removeVsan drops them, while sync copies state into another instance.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.sm.common.dto.FcPortRNIDInfo;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * EndPort model class. It represents an endport, that is a device such as a host or storage.
 */
public class EndPortBase extends BaseModelObject
{

   /**
	 * Constant	
	 */
	static final long	      serialVersionUID	             = 1L;

	public static final int	TARGET	                    = 1;
	public static final int	INITIATOR	                 = 2;

	// FCNS feature flags
	static final int	      FC4_FEATURE_TARGET	          = 0x00000001;
	static final int	      FC4_FEATURE_INIT	             = 0x00000002;
	static final int	      FC4_FEATURE_FICON_CUP	       = 0x00000004;
	static final int	      FC4_FEATURE_FICON_CU	       = 0x00000008;
	static final int	      FC4_FEATURE_FICON_CH	       = 0x00000010;
	static final int	      FC4_FEATURE_VIRT_TRAP	       = 0x00000020;
	static final int	      FC4_FEATURE_VIRT_VEP	       = 0x00000040;
	static final int	      FC4_FEATURE_VIRT_VOL	       = 0x00000080;
	static final int	      FC4_FEATURE_VIRT_IPFC	       = 0x00000100;
	static final int	      FC4_FEATURE_VIRT_INT_DPP	    = 0x00000200;
	static final int	      FC4_FEATURE_VIRT_INT_CPP	    = 0x00000400;
	static final int	      FC4_FEATURE_VIRT_INT_REDIRECT	= 0x00000800;

	// EndPort attribute ids
	public static final short	NXPORT_ATTR	                = 1536;
	/**
	 * _Attrs names ATTR_ISPRESENT through ATTR_SERVICEPROFILE in id order, so the name for id n
	 * sits at index n - 1537, for example 1540 maps to index 3, "symPortName".
	 */
	public static final short	ATTR_ISPRESENT	             = 1537;
	public static final short	ATTR_NWWN	                = 1538;
	public static final short	ATTR_FWWN	                = 1539;
	public static final short	ATTR_SYMPORTNAME	          = 1540;
	public static final short	ATTR_SYMNODENAME	          = 1541;
	public static final short	ATTR_NODEIPADDR	             = 1542;
	public static final short	ATTR_FPORTPK	                = 1543;
	public static final short	ATTR_VSANFCIDS	             = 1544;
	public static final short	ATTR_ENCLOSUREPK	          = 1545;
	public static final short	ATTR_AUTOALIAS	             = 1546;
	public static final short	ATTR_OPERSTATUSCAUSE	       = 1547;
	public static final short	ATTR_ISLOOP	                = 1548;
	public static final short	ATTR_FC4TYPE	             = 1549;
	public static final short	ATTR_FC4FEATURE	          = 1550;
	public static final short	ATTR_FICONADDR	             = 1551;
	public static final short	ATTR_IFNAME	                = 1552;
	public static final short	ATTR_SPEED	                = 1553;
	public static final short	ATTR_RNIDINFO	             = 1554;
	public static final short	ATTR_VSANFPORTS	          = 1555;
	public static final short	ATTR_VFCBINDTO	             = 1556;
	public static final short	ATTR_SERVICEPROFILE	       = 1557;
	public static final short	ATTR_DEVICEALIAS	       = 1558;
	public static final short	ATTR_FCALIAS	       = 1559;

	// Attribute names.
	public static final String[]	   _Attrs	      	= { "isPresent", "nodeWwn", "fWwn", "symPortName",
	   "symNodeName", "nodeIpAddress", "fportPK", "VsanFCIDs", "enclosurePK", "autoAlias",
	   "operStatusCause", "isLoop", "FC4Type", "FC4Feature", "ficonAddr", "ifName", "speed",
	   "RNIDInfo", "VsanFPorts", "VfcBindTo", "ServiceProfile" };

	// endport key
	protected final WwnKey	                 _pkey;

	// node wwn
	protected Wwn	                             _nWwn;

	// on/off-loop
	protected boolean	                         _isLoop;

	// symbolic port name
	protected String	                         _symPortName;

	// symbolic node name
	protected String	                         _symNodeName;

	protected String	                         _nodeIpAddress;

	// enclosure = { enclName }
	protected NameKey	                         _enclosurePK;

	// string alias
	protected String	                         _autoAlias;

	// service profile
	protected String	                         _serviceProfile;

	protected FabricPK	                       _fabricPK;

	/**
	 * Switch interface the port attaches through; getIfIndex, getSwitchPK and isFCoE read it and
	 * treat null as unattached.
	 */
	protected SwitchIntKey	                    _fportPK;

	protected String	                         _ifName;

	// fabric wwn
	protected byte[]	                         _fWwn;

	// -1=N/A, otherwise ficon address for scsi.
	protected short	                          _ficonAddr	                                           = -1;

	protected FcPortRNIDInfo	                 _rnidInfo	                                            = null;

	// FC-4 types bitmap
	protected int[]	                          _fc4Types;

	// FC-4 feature flags, see FC4_FEATURE_* above
	protected int	                            _fc4Features;

	protected long	                           _speed;

	/**
	 * Keeps the starting value 2 until setOperStatusCause stores another.
	 */
	protected short	                          _operStatusCause	                                      = 2;

	/**
	 * Per-VSAN FCID entries. addVsanFcId keeps at most one entry per VSAN id and sorts after
	 * appending, while setVsanFcIds installs any array as given. Null rather than empty means no
	 * VSAN, and several readers take index 0 as the first VSAN.
	 */
	protected VsanFcIdKey[]	                  _vsanFcIds;

	/**
	 * Per-VSAN F-port entries in insertion order; an entry may carry a null vsanPK when only its
	 * fabric WWN is known, and addVsanFport later merges VSAN data into it.
	 */
	protected VsanFportKey[]	                 _vsanFports;

	// used by clients to give a display name to the endport
	protected String                        _displayName;

  protected String	                         _vfcBindTo;	 
	
  /**
   * Boolean.getBoolean is true only when the system property is set to "true", ignoring case; it
   * is read once per instance and makes setFc4Features pick the initiator role over target when it
   * has to guess.
   */
  private boolean _useHost = Boolean.getBoolean("fabric.useHost");
  
  /**
   * FC-4 types and feature flags stay unset (null and 0) until a setter fills them.
   */
  public EndPortBase(WwnKey epPK, Wwn nWwn)
  {
     super();

     _pkey = epPK;
     _nWwn = nWwn;
  }

  /**
   * Types must be stored before features, because setFc4Features(byte[]) tests the type bitmap to
   * decide which feature bytes to decode.
   */
  public EndPortBase(WwnKey epPK, Wwn nWwn, int[] fc4Types, byte[] fc4Features)
  {
     this(epPK, nWwn);
     setFc4Type(fc4Types);
     setFc4Features(fc4Features);
  }

  /**
   * Fields are copied by reference through sync, so both objects share the VSAN arrays and the fc4
   * type array; an in-place slot replacement in one, as addVsanFcId does, shows in the other until
   * one of them reallocates its array.
   */
  public EndPortBase(EndPortBase np)
  {
     _pkey = np._pkey;
     sync(np);
  }

  /**
   * _pkey is final and stays as it is, and _displayName is not copied, so sync overwrites only the
   * descriptive and membership state.
   */
  public void sync(EndPortBase np)
  {
     super.sync(np);

     _fabricPK = np._fabricPK;
     _nWwn = np._nWwn;
     _fWwn = np._fWwn;
     _ficonAddr = np._ficonAddr;
     _rnidInfo = np._rnidInfo;
     _fportPK = np._fportPK;
     _ifName = np._ifName;
     _isLoop = np._isLoop;
     _fc4Types = np._fc4Types;
     _fc4Features = np._fc4Features;
     _speed = np._speed;
     _symPortName = np._symPortName;
     _symNodeName = np._symNodeName;
     _nodeIpAddress = np._nodeIpAddress;
     _enclosurePK = np._enclosurePK;
     _autoAlias = np._autoAlias;
     _operStatusCause = np._operStatusCause;
     _vsanFcIds = np._vsanFcIds;
     _vsanFports = np._vsanFports;
     _vfcBindTo = np._vfcBindTo;

     _serviceProfile = np._serviceProfile;
  }

  @Override
  public PKIf getPK()
  {
     return _pkey;
  }

  public WwnKey getEndPortPK()
  {
     return _pkey;
  }

  public FabricPK getFabricPK()
  {
     return _fabricPK;
  }

  public void setFabricPK(FabricPK fabricPK)
  {
     setModified(true);
     _fabricPK = fabricPK;
  }

  // return if this np is member of particular vsan.
  public boolean isMemberOfVsan(int vsanId)
  {

     return getFcId(vsanId) != 0;
  }

  // returns 0 when the endport has no FCID in the given vsan
  public int getFcId(int vsanId)
  {
     // Returns the FCID of the first entry whose VSAN id matches, whatever its principal switch
     // WWN.
     if (_vsanFcIds != null)
     {
        for (int i = 0; i < _vsanFcIds.length; i++)
        {
           if (_vsanFcIds[i]._vsanPK._id == vsanId)
           {
              return _vsanFcIds[i]._fcId;
           }
        }
     }
     return 0;
  }

  public int[] getFcIds(int vsanId)
  {
     // Collects every entry for the VSAN. addVsanFcId keeps one per VSAN, so more than one appears
     // only when setVsanFcIds installed such an array. Returns an empty array, never null, when
     // there is none.
     ArrayList<Integer> fcIds = new ArrayList<Integer>();
     if (_vsanFcIds != null)
     {
        for (int i = 0; i < _vsanFcIds.length; i++)
           if (_vsanFcIds[i]._vsanPK._id == vsanId)
           {
              fcIds.add(new Integer(_vsanFcIds[i]._fcId));
           }
     }
     int[] ret = new int[fcIds.size()];
     for (int i = 0; i < ret.length; i++)
     {
        ret[i] = fcIds.get(i).intValue();
     }
     return ret;
  }

  /**
   * Shallow copy: callers may reorder or overwrite the returned array freely, but the key objects
   * inside are shared with this port.
   */
  public VsanFcIdKey[] getVsanFcIds()
  {
     if (_vsanFcIds != null)
     {
        VsanFcIdKey[] temp = new VsanFcIdKey[_vsanFcIds.length];
        System.arraycopy(_vsanFcIds, 0, temp, 0, _vsanFcIds.length);
        return temp;
     }
     else
     {
        return null;
     }
  }

  // Use cautiously as this will blow away existing vsanfcids.
  public void setVsanFcIds(VsanFcIdKey[] vdKeys)
  {
     // Stores the caller's array itself, so a later in-place replacement by addVsanFcId writes
     // into that same array.
     setModified(true);
     _vsanFcIds = vdKeys;
  }

  /*
	 * @return an VsanFcIdKey if an old entry is replaced or input vsanFcId is rejected due to uniqueness
	 * checking otherwise return null.
	 */
  public VsanFcIdKey addVsanFcId(VsanFcIdKey vsanFcId)
  {

     // Cases: an empty list becomes a one-element array and returns null; the same VSAN id with
     // the same FCID and principal switch WWN leaves the list unchanged and returns the argument;
     // the same VSAN id with either one different replaces that slot and returns the old key;
     // otherwise the key is appended and null is returned.
     if (_vsanFcIds == null)
     {
        _vsanFcIds = new VsanFcIdKey[] { vsanFcId };
     }
     else
     {

        // checking uniqueness
        for (int i = 0; i < _vsanFcIds.length; i++)
        {
           // Matching is by VSAN id alone, which keeps at most one entry per VSAN on this path.
           if (_vsanFcIds[i]._vsanPK._id == vsanFcId._vsanPK._id)
           {
              if (_vsanFcIds[i]._fcId == vsanFcId._fcId
              && _vsanFcIds[i]._vsanPK._prinSwwn.equals(vsanFcId._vsanPK._prinSwwn))
              {
                 return vsanFcId;
              }
              else
              {
                 VsanFcIdKey oldVsanFcId = _vsanFcIds[i];
                 // Replaced in place without re-sorting.
                 _vsanFcIds[i] = vsanFcId;
                 return oldVsanFcId;
              }
           }
        }

        // No entry for this vsan yet. Add
        VsanFcIdKey[] newVsanFcIds = new VsanFcIdKey[_vsanFcIds.length + 1];
        System.arraycopy(_vsanFcIds, 0, newVsanFcIds, 0, _vsanFcIds.length);
        newVsanFcIds[_vsanFcIds.length] = vsanFcId;
        _vsanFcIds = newVsanFcIds;
        // Arrays.sort uses VsanFcIdKey's natural ordering, so after each append index 0, which
        // getVsan, getFirstVsan and compare read, holds the smallest entry under that ordering.
        java.util.Arrays.sort(_vsanFcIds);
     }
     return null;
  }

  public VsanFportKey[] getVsanFports()
  {

     // Shallow copy, as in getVsanFcIds.
     if (_vsanFports != null)
     {
        VsanFportKey[] temp = new VsanFportKey[_vsanFports.length];
        System.arraycopy(_vsanFports, 0, temp, 0, _vsanFports.length);
        return temp;
     }
     else
     {
        return null;
     }
  }

  // Use cautiously as this will blow away existing vsanFports.
  public void setVsanFports(VsanFportKey[] vfKeys)
  {
     setModified(true);
     _vsanFports = vfKeys;
  }

  // Adds a vsan fport, or updates/returns a matching existing entry.
  // Returns null when the entry was appended.
  public VsanFportKey addVsanFport(VsanFportKey vsanFport)
  {

     // The loop returns at the first element that any branch matches; elements that no branch
     // matches are skipped, and the key is appended only when none matched.
     if (_vsanFports == null)
     {
        _vsanFports = new VsanFportKey[] { vsanFport };
     }
     else
     {
        // checking uniqueness
        for (int i = 0; i < _vsanFports.length; i++)
        {
           // incoming entry has no vsan information: match on fabric wwn
           if(vsanFport._vsanPK==null){
              // When the incoming key has no VSAN, the existing entry with the same fabric WWN
              // gets the new fport in place and is flagged changed. The returned "old" entry is
              // that same object, already holding the new fport.
              if(_vsanFports[i]._fwwn.equals(vsanFport._fwwn)){
                 if (!_vsanFports[i]._fPortPK.equals(vsanFport._fPortPK)) {
                    VsanFportKey oldVsanFport = _vsanFports[i];
                    _vsanFports[i].setFPortPK(vsanFport._fPortPK);
                    _vsanFports[i].setChanged(true);
                    return oldVsanFport;
                 }
                 else{
                    // Same fabric WWN and fport: nothing changes and the stored entry is returned.
                    return _vsanFports[i];
                 }  
              }
           }
           else if(_vsanFports[i]._vsanPK==null){
              // if present vsan fport has no vsan information then take vsanPK and fc4 type from the new one
              if(_vsanFports[i]._fwwn.equals( vsanFport._fwwn)){
                 // The stored entry adopts the incoming VSAN and FC-4 type, but its fport stays as
                 // it was.
                 _vsanFports[i].setVsanPK(vsanFport.getVsanPK());
                 _vsanFports[i].setFc4Type(vsanFport.getFc4Type());
                 return _vsanFports[i];
              }
            
           }
           // checking uniqueness normal case when both having valid vsan information 
           else if (_vsanFports[i]._vsanPK._id == vsanFport._vsanPK._id) {
              // An entry flagged changed, meaning its fport came through the fabric-WWN path, is
              // returned untouched rather than being replaced by a VSAN-keyed key.
              if (_vsanFports[i].getChanged()) {
                 return _vsanFports[i];
              }
              // A different fport or principal switch WWN for the same VSAN id replaces the whole
              // slot, and the displaced key is returned.
              if (!_vsanFports[i]._fPortPK.equals(vsanFport._fPortPK)
              || !_vsanFports[i]._vsanPK._prinSwwn.equals(vsanFport._vsanPK._prinSwwn)) {
                 VsanFportKey oldVsanFport = _vsanFports[i];
                 _vsanFports[i] = vsanFport;
                 return oldVsanFport;
              }
              else {
                 // Identical entry: the list is unchanged and the incoming key is returned.
                 return vsanFport;
              }
           }            
        }

        // No matching entry. Add
        VsanFportKey[] newVsanFports = new VsanFportKey[_vsanFports.length + 1];
        System.arraycopy(_vsanFports, 0, newVsanFports, 0, _vsanFports.length);
        newVsanFports[_vsanFports.length] = vsanFport;
        // Appended without sorting, unlike addVsanFcId.
        _vsanFports = newVsanFports;
     }

     return null;
  }

  // update the fport of the existing vsan fport matching the fabric wwn
  // update fport if not matched otherwise return same
  public VsanFportKey setVsanFport(SwitchIntKey fPort,Wwn fwwn){
  
     // The guard in the loop condition covers a null list. Matching is by fabric WWN alone,
     // whatever the VSAN, and the first match wins.
     for (int i = 0;(_vsanFports!=null)&&(i < _vsanFports.length); i++)
     {
        if(_vsanFports[i]._fwwn.equals(fwwn)) 
        {
           if (!_vsanFports[i]._fPortPK.equals(fPort))
           {
              VsanFportKey oldVsanFport = _vsanFports[i];
              // Mutates the stored key, so the returned reference already shows the new fport.
              _vsanFports[i].setFPortPK(fPort);
              _vsanFports[i].setChanged(true);
                return oldVsanFport;
           }
           else
           {
              return _vsanFports[i];
           }
        }
     }
     // Null when there is no list or no entry with that fabric WWN.
     return null;
  }

  public boolean removeVsan(VsanPK vpk)
  {
     
     // Matches the whole VsanPK through equals, not just the id. Each list is rebuilt only when
     // something was removed, and an emptied list becomes null to keep the null-means-none rule.
     // The return value comes from the FCID list alone, so a removal from the fport list only
     // yields false.
     boolean preexist = false;
     boolean preexist1 = false;
     if(_vsanFcIds != null)
     {
        ArrayList<VsanFcIdKey > nl = new ArrayList<VsanFcIdKey >(_vsanFcIds.length);
        for (int i = 0; i < _vsanFcIds.length; i++)
        {
           if(_vsanFcIds[i]._vsanPK.equals(vpk)) {
              preexist = true;
           }
           else {
              nl.add(_vsanFcIds[i]);
           }
        }
        if(preexist)
        {
           if(nl.size() == 0)
              _vsanFcIds = null;
           else if(nl.size() ==1)
              _vsanFcIds = new VsanFcIdKey[] {nl.get(0)};
           else
              _vsanFcIds = nl.toArray(new VsanFcIdKey[nl.size()]);
        }     
     }
     if(_vsanFports != null)
     {
        ArrayList<VsanFportKey > nl = new ArrayList<VsanFportKey >(_vsanFports.length);
        for (int i = 0; i < _vsanFports.length; i++)
        {
           // The null check is needed because fport entries may lack VSAN data; such entries are
           // always kept.
           if(_vsanFports[i]._vsanPK != null && _vsanFports[i]._vsanPK.equals(vpk)) {
              preexist1 = true;
           }
           else {
              nl.add(_vsanFports[i]);
           }
        }
        if(preexist1)
        {
           if(nl.size() == 0)
              _vsanFports = null;
           else if(nl.size() ==1)
              _vsanFports = new VsanFportKey[] {nl.get(0)};
           else
              _vsanFports = nl.toArray(new VsanFportKey[nl.size()]);
        }
     }
     
     return preexist;
  }
  public short[] getVsanMembership()
  {
     // Returns an empty array rather than null when there are no VSANs.
     return (_vsanFcIds != null) ? getVsans(_vsanFcIds) : new short[0];
  }

  public int getNumVsans()
  {
     // Counts entries, which equals the number of distinct VSANs as long as entries come through
     // addVsanFcId.
     return _vsanFcIds == null ? 0 : _vsanFcIds.length;
  }


  /**
   * Returns the key of the first entry with that VSAN id, or null.
   */
  public VsanPK getVsanPK(int vsanId)
  {
     if (_vsanFcIds != null)
     {
        for (int i = 0; i < _vsanFcIds.length; i++)
        {
           if (_vsanFcIds[i]._vsanPK._id == vsanId)
              return _vsanFcIds[i]._vsanPK;
        }
     }
     return null;
  }

  public String getVsansAsString()
  {
     return (_vsanFcIds != null) ? getVsansAsString(_vsanFcIds) : "";
  }


  public short getVsan() {
     // Reads index 0 and assumes a non-null list is non-empty; removeVsan turns an emptied list
     // into null, which keeps that true on its path.
     return _vsanFcIds == null ? (short) 0 : _vsanFcIds[0]._vsanPK._id;
  }

  public short getFirstVsan() {
     return _vsanFcIds == null ? (short) 0 : _vsanFcIds[0]._vsanPK._id;
  }


  // format FCID in 6 hex digit string including the prefixing '0x'.
  public static String getFcIdAsString(int fcIdNum)
  {
     // Example: 0x10a00 gives "10a00", five digits, so one zero is padded to make "0x010a00". A
     // string of six or more digits, such as the eight digits of a negative int, gets no padding
     // because the loop count is zero or below.
     String fcId = Integer.toHexString(fcIdNum);
     int paddings = 6 - fcId.length();

     String padStr = "0x";
     for (int i = 0; i < paddings; i++)
     {
        padStr += "0";
     }

     return padStr + fcId;
  }

  public NameKey getEnclosurePK()
  {
     return _enclosurePK;
  }

  public SwitchIntKey getFPortPK()
  {
     return _fportPK; // maybe null
  }

  public void setFPortPK(SwitchIntKey fportPK)
  {
     setModified(true);
     _fportPK = fportPK;
  }

  public SwitchIntKey getFport(int vsanId)
  {
     // Entries without VSAN data are skipped; the first entry with a matching id wins.
     if (_vsanFports != null)
     {
        for (int i = 0; i < _vsanFports.length; i++)
        {
           if (_vsanFports[i]._vsanPK != null && _vsanFports[i]._vsanPK._id == vsanId)
              return _vsanFports[i]._fPortPK;
        }
     }
     return null;
  }

  public int getIfIndex()
  {
     // 0 stands for no attached interface.
     return (_fportPK != null ? _fportPK._index : 0);
  }

  public String getIfName()
  {
     return _ifName;
  }

  //returns brief if name
  //fc3/3(Ethernet) will return as fc3/3
  public String getIfNameBrief()
  {
     // A name without '(' comes back whole, and null stays null.
     if ((_ifName != null) && (_ifName.indexOf('(') != -1))
     {
        return _ifName.substring(0, _ifName.indexOf('('));
     }
     else
     {
        return _ifName;
     }
  }

  public void setIfName(String ifName)
  {
     setModified(true);
     _ifName = ifName;
  }

  public Wwn getPortWwn()
  {
     // The port WWN is the key itself, so it never changes for an instance.
     return _pkey._wwn;
  }

  public Wwn getNodeWwn()
  {
     return _nWwn;
  }

  public void setNodeWwn(Wwn wwn)
  {
     setModified(true);
     _nWwn = wwn;
  }

  public byte[] getfWwn()
  {
     return _fWwn;
  }

  public byte[] setfWwn(byte[] wwn)
  {
     setModified(true);
     // Always marks modified and hands back the previous value so the caller can compare the two.
     byte[] oldFWwn = _fWwn;
     _fWwn = wwn;
     return oldFWwn;
  }

  public String getNodeIpAddress()
  {
     return _nodeIpAddress;
  }

  public String setNodeIpAddress(String ipAddr)
  {
     setModified(true);
     String oldIp = _nodeIpAddress;
     _nodeIpAddress = ipAddr;
     return oldIp;
  }

  public WwnKey getSwitchPK()
  {
     return _fportPK != null ? _fportPK._swPK : null; // may be null
  }

  public WwnKey getSwitchPK(int vsanId)
  {
     // With zero or one FCID entry the main fport is used whatever vsanId is given; with more, the
     // per-VSAN fport list decides, returning null if that VSAN has no fport.
     if (getNumVsans() > 1)
     {
        SwitchIntKey fportPK = getFport(vsanId);
        return fportPK != null ? fportPK._swPK : null;
     }
     else
     {
        return _fportPK != null ? _fportPK._swPK : null;
     }
  }

  public int[] getFc4Type()
  {
     return _fc4Types;
  }

  public void setFc4Type(byte[] fc4Types)
  {
     // A null argument leaves the types unchanged; any other value always marks modified.
     if (fc4Types == null)
        return;
     setModified(true);
     _fc4Types = SnmpIntList.valueOf(fc4Types);
  }

  public void setFc4Type(int[] fc4Types)
  {
     // Marks modified only when both the old and the new array are non-null and differ, so a first
     // assignment from null or a reset to null is not flagged.
     if (_fc4Types != null && fc4Types != null && !Arrays.equals(_fc4Types, fc4Types))
     {
        setModified(true);
     }
     _fc4Types = fc4Types;
  }

  /**
	 * Decodes fc4 feature bytes into the fc4 feature flags.
	 */
  public void setFc4Features(byte[] fc4Features)
  {
     // The old flags are captured so that setModified is called only if decoding changes them.
     final int _oldFc4Features = this._fc4Features;
     // vendor lookup, used when neither target nor initiator is reported
     final WwnVendor vendor = WwnDictionary.getWwnVendor(_pkey._wwn.getValue());

     // now extract FC4 features
     if (fc4Features != null)
     {
        // FC4 type 8: SCSI-FCP
        if (Fc4Decoder.isFc4TypeSet(_fc4Types, 8))
        {
           // Bits are only ORed in, never cleared, so flags from earlier calls persist. For type
           // 8, feature 2 sets INIT, feature 1 sets TARGET, and feature 3 sets both.
           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 8, 2))
              _fc4Features |= EndPortBase.FC4_FEATURE_INIT;
           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 8, 1))
              _fc4Features |= EndPortBase.FC4_FEATURE_TARGET;
           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 8, 3))
              _fc4Features |= EndPortBase.FC4_FEATURE_TARGET | EndPortBase.FC4_FEATURE_INIT;
        }

        // FC4 type 224: virtualization
        if (isVirtualized())
        {

           // These bits are decoded only when the type bitmap has type 224; feature 3 also sets
           // TARGET.
           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 224, 1))
           {
              _fc4Features |= EndPortBase.FC4_FEATURE_VIRT_TRAP;
           }

           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 224, 2))
           {
              _fc4Features |= EndPortBase.FC4_FEATURE_VIRT_VEP;
           }

           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 224, 3))
           {
              _fc4Features |= (EndPortBase.FC4_FEATURE_VIRT_VOL | EndPortBase.FC4_FEATURE_TARGET);
           }

           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 224, 4))
           {
              _fc4Features |= EndPortBase.FC4_FEATURE_VIRT_IPFC;
           }

           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 224, 5))
           {
              _fc4Features |= EndPortBase.FC4_FEATURE_VIRT_INT_DPP;
           }

           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 224, 6))
           {
              _fc4Features |= EndPortBase.FC4_FEATURE_VIRT_INT_CPP;
           }

           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 224, 7))
           {
              _fc4Features |= EndPortBase.FC4_FEATURE_VIRT_INT_REDIRECT;
           }
        }

        // FC4 type 24: FICON
        if (isFicon())
        {
           // Feature 4 sets CUP alone and adds no role bit here. Otherwise CU, with or without CH,
           // gives TARGET, and CH alone or neither gives INIT. The test reads the accumulated
           // flags, so CU or CH from an earlier call also counts.
           if (Fc4Decoder.isFc4FeatureSet(fc4Features, 24, 4))
           {
              _fc4Features |= EndPortBase.FC4_FEATURE_FICON_CUP;
           }
           else
           {
              if (Fc4Decoder.isFc4FeatureSet(fc4Features, 24, 1))
              {
                 _fc4Features |= EndPortBase.FC4_FEATURE_FICON_CU;
              }
              if (Fc4Decoder.isFc4FeatureSet(fc4Features, 24, 2))
              {
                 _fc4Features |= EndPortBase.FC4_FEATURE_FICON_CH;
              }
              if ((_fc4Features & (EndPortBase.FC4_FEATURE_FICON_CU | EndPortBase.FC4_FEATURE_FICON_CH)) == (EndPortBase.FC4_FEATURE_FICON_CU | EndPortBase.FC4_FEATURE_FICON_CH))
              {
                 _fc4Features |= EndPortBase.FC4_FEATURE_TARGET;

              }
              else if ((_fc4Features & EndPortBase.FC4_FEATURE_FICON_CU) != 0)
              {
                 _fc4Features |= EndPortBase.FC4_FEATURE_TARGET;
              }
              else
              {
                 _fc4Features |= EndPortBase.FC4_FEATURE_INIT;
              }
           }
        }
     }

     // If neither target nor initiator is set then make a determination
     if ((_fc4Features & EndPortBase.FC4_FEATURE_TARGET) == 0
     && (_fc4Features & EndPortBase.FC4_FEATURE_INIT) == 0)
     {
        // Also reached when the bytes are null. A vendor that is both host and storage follows
        // _useHost, a host vendor gives INIT, and a storage vendor gives TARGET. A known vendor
        // that is neither gets no role bit, and an unknown vendor falls to _useHost: INIT if set,
        // else TARGET.
        if (vendor != null)
        {
           if (vendor.isHost() && vendor.isStorage())
           {
              if (_useHost)
                 _fc4Features |= EndPortBase.FC4_FEATURE_INIT;
              else
                 _fc4Features |= EndPortBase.FC4_FEATURE_TARGET;
           }
           else if (vendor.isHost())
           {
              _fc4Features |= EndPortBase.FC4_FEATURE_INIT;
           }
           else if (vendor.isStorage())
           {
              _fc4Features |= EndPortBase.FC4_FEATURE_TARGET;
           }
        }
        else if (_useHost)
        {
           _fc4Features |= EndPortBase.FC4_FEATURE_INIT;
        }
        else
        {
           _fc4Features |= EndPortBase.FC4_FEATURE_TARGET;
        }
     }

     // Compares against the value captured on entry, so calling again with the same bytes does not
     // mark modified.
     if (_fc4Features != _oldFc4Features)
     {
        setModified(true);
     }

  }

  /**
	 * @return fc4 type and features in nice format.
	 */
  public String getFc4TypeFeatureString()
  {
     return getFc4TypesString(_fc4Types, _fc4Features);
  }

  public static String getFc4TypesString(int[] fc4Types, int fc4Features)
  {
     // Null or empty bitmaps print "unknown".
     if (fc4Types == null || fc4Types.length == 0)
     {
        return "unknown";
     }

     StringBuffer sb = new StringBuffer();
     final int max = Fc4Decoder.FC4_TYPES.length;
     for (int i = 0; i < max; i++)
     {
        // Type t sits in word t>>5 at bit t&0x1f; for example type 8 is word 0 mask 0x100, and
        // type 224 is word 7 bit 0. The loop stops at the first type whose word lies past the end
        // of the array.
        final int wdpos = Fc4Decoder.FC4_TYPES[i] >> 5;
        if (wdpos >= fc4Types.length)
        {
           break;
        }
        if ((fc4Types[wdpos] & (1 << (Fc4Decoder.FC4_TYPES[i] & 0x1f))) > 0)
        {
           // Type names are separated by single spaces.
           if (sb.length() != 0)
           {
              sb.append(" ");
           }
           sb.append(Fc4Decoder.getFc4TypeString(Fc4Decoder.FC4_TYPES[i]));
           if (Fc4Decoder.FC4_TYPES[i] == 8)
           {
              // The SCSI role suffix is ":both", ":target" or ":init", or nothing when neither bit
              // is set.
              if ((fc4Features & EndPortBase.FC4_FEATURE_TARGET) > 0)
              {
                 if ((fc4Features & EndPortBase.FC4_FEATURE_INIT) > 0)
                    sb.append(":both");
                 else
                    sb.append(":target");
              }
              else if ((fc4Features & EndPortBase.FC4_FEATURE_INIT) > 0)
                 sb.append(":init");
           }
           else if (Fc4Decoder.FC4_TYPES[i] == 24)
           {
              // Only one FICON suffix is printed, checked in the order CUP, CU, CH.
              if ((fc4Features & EndPortBase.FC4_FEATURE_FICON_CUP) > 0)
              {
                 sb.append(":CUP");
              }
              else if ((fc4Features & EndPortBase.FC4_FEATURE_FICON_CU) > 0)
              {
                 sb.append(":CU");
              }
              else if ((fc4Features & EndPortBase.FC4_FEATURE_FICON_CH) > 0)
              {
                 sb.append(":CH");
              }
           }
           else if (Fc4Decoder.FC4_TYPES[i] == 224)
           {
              // The first set flag in this order wins, so one suffix at most even when several
              // virtualization bits are set.
              if ((fc4Features & EndPortBase.FC4_FEATURE_VIRT_TRAP) > 0)
              {
                 sb.append(":trap");
              }
              else if ((fc4Features & EndPortBase.FC4_FEATURE_VIRT_VEP) > 0)
              {
                 sb.append(":vep");
              }
              else if ((fc4Features & EndPortBase.FC4_FEATURE_VIRT_IPFC) > 0)
              {
                 sb.append(":ipfc");
              }
              else if ((fc4Features & EndPortBase.FC4_FEATURE_VIRT_VOL) > 0)
              {
                 sb.append(":volume");
              }
              else if ((fc4Features & EndPortBase.FC4_FEATURE_VIRT_INT_DPP) > 0)
              {
                 sb.append(":VI-DPP");
              }
              else if ((fc4Features & EndPortBase.FC4_FEATURE_VIRT_INT_CPP) > 0)
              {
                 sb.append(":VI-CPP");
              }
              else if ((fc4Features & EndPortBase.FC4_FEATURE_VIRT_INT_REDIRECT) > 0)
              {
                 sb.append(":redirect");
              }

           }
           else if (Fc4Decoder.FC4_TYPES[i] == 226)
           {
           }
        }
     }
     return sb.toString();
  }

  /**
	 * speed.
	 */
  public long getSpeed()
  {
     return _speed;
  }

  public void setSpeed(long speed)
  {
     // Marks modified only when the speed actually changes.
     if (speed != _speed)
     {
        setModified(true);
     }
     _speed = speed;
  }

  /**
	 * symbolic port name.
	 */
  public String getSymPortName()
  {
     return _symPortName;
  }

  /**
	 * set symbolic port name.
	 */
  public void setSymPortName(String symPortName)
  {
     setModified(true);
     _symPortName = symPortName;
  }

  /**
	 * symbolic node name.
	 */
  public String getSymNodeName()
  {
     return _symNodeName;
  }

  /**
	 * set symbolic node name.
	 */
  public void setSymNodeName(String symNodeName)
  {
     // Marks modified only when a non-null previous name differs, so the first assignment from
     // null is not flagged, while setting null over a value is.
     if (_symNodeName == null)
     {
     }
     else if (!_symNodeName.equals(symNodeName))
     {
        setModified(true);
     }
     _symNodeName = symNodeName;
  }

  /**
	 * service profile.
	 */
  public String getServiceProfile()
  {
     return _serviceProfile;
  }

  /**
	 * set service profile.
	 */
  public void setServiceProfile(String serviceProfile)
  {
     // Same change rule as setSymNodeName: the first assignment from null is not flagged.
     if (_serviceProfile == null)
     {

     }
     else if (!_serviceProfile.equals(serviceProfile))
     {
        setModified(true);
     }
     _serviceProfile = serviceProfile;
  }

  /**
	 * compare two end ports by first vsan, then by port wwn.
	 */
  @Override
  public int compare(Object o1, Object o2)
  {
     // The casts happen before the try, so an argument that is not an EndPortBase throws
     // ClassCastException instead of reaching the fallback.
     if (o1 == o2)
     {
        return 0;
     }
     final EndPortBase ep1 = (EndPortBase) o1;
     final EndPortBase ep2 = (EndPortBase) o2;
     try
     {
        // When either side has no VSAN list, ordering uses the port WWN only.
        if (ep1._vsanFcIds == null || ep2._vsanFcIds == null)
        {
           return ep1._pkey._wwn.compare(ep1._pkey._wwn, ep2._pkey._wwn);
        }
        else
        {
           // Example: first VSANs 10 and 20 give 10 - 20 = -10. The short ids promote to int, so
           // the subtraction cannot overflow.
           return ep1._vsanFcIds[0]._vsanPK._id == ep2._vsanFcIds[0]._vsanPK._id ? ep1._pkey._wwn.compare(
           ep1._pkey._wwn, ep2._pkey._wwn) : ep1._vsanFcIds[0]._vsanPK._id - ep2._vsanFcIds[0]._vsanPK._id;
        }
     }
     catch (Exception ex)
     {
        // Any failure, such as an empty VSAN array, falls back to port WWN order.
        return ep1._pkey._wwn.compare(ep1._pkey._wwn, ep2._pkey._wwn);
     }
  }

  /**
	 * Set enclosurePK.
	 */
  public void setEnclosurePK(NameKey enclosurePK)
  {
     setModified(true);
     _enclosurePK = enclosurePK;
  }

  /**
	 * Get autoAlias.
	 */
  public String getAutoAlias()
  {
     return _autoAlias;
  }

  /**
	 * Set autoAlias.
	 */
  public void setAutoAlias(String alias)
  {
     setModified(true);
     _autoAlias = alias;
  }

  /**
	 * Get operStatusCause.
	 */
  public short getOperStatusCause()
  {
     return _operStatusCause;
  }

  /**
	 * Set operStatusCause.
	 */
  public void setOperStatusCause(short cause)
  {
     // Marks modified only on change.
     if (_operStatusCause != cause)
     {
        setModified(true);
     }
     _operStatusCause = cause;
  }

  /**
	 * Get fc4Features.
	 */
  public int getFc4Features()
  {
     return _fc4Features;
  }

  /**
	 * Set fc4Features.
	 */
  public int setFc4Features(int fc4Features)
  {
     // Replaces every flag at once without decoding or a fallback guess, and returns the value
     // stored.
     setModified(true);
     _fc4Features = fc4Features;
     return fc4Features;
  }

  /**
	 * Get isLoop.
	 */
  public boolean isLoop()
  {
     return _isLoop;
  }

  /**
	 * Set isLoop.
	 */
  public void setLoop(boolean isLoop)
  {
     if (_isLoop != isLoop)
     {
        setModified(true);
     }
     _isLoop = isLoop;
  }

  // easy to access info from fc4 type
  /**
	 * Check if it is a target.
	 */
  public boolean isTarget()
  { // 0x0001
     // True only when every bit of the mask is set.
     return isFC4FeatureSet(FC4_FEATURE_TARGET);
  }

  /**
	 * Set isTarget.
	 */
  public void setTarget(boolean isTarget)
  {
     setModified(true);
     setFC4Feature(FC4_FEATURE_TARGET, isTarget);
  }

  /**
	 * Check if it is an initiator. this is 'INITIATOR' or 'INIT', that works as initiator in FC
	 * terminology. so BOTH is also TRUE.
	 */
  public boolean isIntiator()
  { // 0x0002
     return isFC4FeatureSet(FC4_FEATURE_INIT);
  }

  /**
	 * Set initiator.
	 */
  public void setInitiator(boolean isInitiator)
  { // 0x0002
     setModified(true);
     setFC4Feature(FC4_FEATURE_INIT, isInitiator);
  }

  /**
	 * Check if it is an initiator only. this is 'INITIATOR' here.
	 */
  public boolean isIntiatorOnly()
  { // 0x0002
     // Example: flags 0x2 give true, while 0x3 (INIT and TARGET) gives false.
     return isFC4FeatureSet(FC4_FEATURE_INIT) && !isFC4FeatureSet(FC4_FEATURE_TARGET);
  }

  public boolean isInitiatorAndTarget()
  {
     return isIntiator() && isTarget();
  }

  public boolean isISCSI()
  {
     return Fc4Decoder.isFc4TypeSet(_fc4Types, 225);
  }

  public boolean isSVC()
  {
     return Fc4Decoder.isFc4TypeSet(_fc4Types, 226);
  }

  public boolean isSET()
  {
     return Fc4Decoder.isFc4TypeSet(_fc4Types, 227);
  }

  // this uses both fc4features detection and wwn heuristics.
  public boolean isIPFC()
  {
     Wwn pwwn = _pkey._wwn;
     // True if the IPFC flag is set, or if WwnDictionary's vendor check accepts the port WWN and
     // the high nibble of its first byte is 1, as for bytes 0x10 to 0x1F. The byte is
     // sign-extended, so values 0x80 and up shift to negatives and never match.
     return isFC4FeatureSet(FC4_FEATURE_VIRT_IPFC)
     || (WwnDictionary.isCiscoWwn(pwwn.getValue()) && ((pwwn.getValue()[0] >> 4) == 1));
  }

  /**
	 * short ficon address. -1=N/A, otherwise ficon address for scsi.
	 */
  public short getFiconAddress()
  {
     return _ficonAddr;
  }

  public void setFiconAddress(short ficonAddr)
  {
     setModified(true);
     _ficonAddr = ficonAddr;
  }

  /**
	 * rnid info.
	 */
  public FcPortRNIDInfo getFiconRNIDInfo()
  {
     return _rnidInfo;
  }

  /**
	 * set rnid info.
	 */
  public void setFiconRNIDInfo(FcPortRNIDInfo info)
  {
     setModified(true);
     _rnidInfo = info;
  }

  /**
	 * VFC bind to info
	 */
  public String getVFCBindTo()
  {
     return _vfcBindTo;
  }

  /**
	 * set VFC bindTo.
	 */
  public void setVFCBindTo(String bindTo)
  {
     setModified(true);
     _vfcBindTo = bindTo;
  }

  public boolean isFCoE(IfIndexIf ifIndexIf)
  {
     // False when there is no lookup or no attached interface.
     return ifIndexIf != null && _fportPK != null && ifIndexIf.getType(_fportPK._index) == 30;
  }

  public boolean isFicon()
  {
     return (Fc4Decoder.isFc4TypeSet(_fc4Types, 24));
  }

  public boolean isFiconCup()
  {
     return isFC4FeatureSet(FC4_FEATURE_FICON_CUP);
  }

  public boolean isFiconCU()
  {
     return isFC4FeatureSet(FC4_FEATURE_FICON_CU);
  }

  public boolean isFiconCH()
  {
     return isFC4FeatureSet(FC4_FEATURE_FICON_CH);
  }

  public boolean isVolume()
  {
     return isFC4FeatureSet(FC4_FEATURE_VIRT_VOL);
  }

  public boolean isVirtualized()
  {
     return Fc4Decoder.isFc4TypeSet(_fc4Types, 224);
  }

  public boolean isInternal()
  {
     // True when any one of the three internal flags is set.
     return isFC4FeatureSet(FC4_FEATURE_VIRT_INT_DPP) || isFC4FeatureSet(FC4_FEATURE_VIRT_INT_CPP)
     || isFC4FeatureSet(FC4_FEATURE_VIRT_INT_REDIRECT);
  }

  public boolean isVICPP()
  {
     return isFC4FeatureSet(FC4_FEATURE_VIRT_INT_CPP);
  }

  public boolean isVIDPP()
  {
     return isFC4FeatureSet(FC4_FEATURE_VIRT_INT_DPP);
  }

  public boolean isInternalRedirect()
  {
     return isFC4FeatureSet(FC4_FEATURE_VIRT_INT_REDIRECT);
  }

  // flagmask should be one of the statics defined above.
  private boolean isFC4FeatureSet(int flagmask)
  {
     // With a mask of several bits, all of them must be set.
     return (_fc4Features & flagmask) == flagmask;
  }

  private void setFC4Feature(int flagmask, boolean set)
  {
     setModified(true);
     // Example: flags 0x3 with TARGET (0x1) cleared become 0x2; setting ORs the mask in.
     _fc4Features = set ? _fc4Features | flagmask : _fc4Features & (~flagmask);
  }

  static public short[] getVsans(VsanFcIdKey[] vsanFcIds)
  {
     // The array must be non-null; the ids come out in array order.
     short[] vids = new short[vsanFcIds.length];
     for (int i = 0; i < vsanFcIds.length; i++)
     {
        vids[i] = vsanFcIds[i]._vsanPK._id;
     }
     return vids;
  }

  static public short[] getVsans(VsanFportKey[] vsanFports)
  {
     // Every entry must carry a vsanPK, since its id is read directly.
     short[] vids = new short[vsanFports.length];
     for (int i = 0; i < vsanFports.length; i++)
     {
        vids[i] = vsanFports[i]._vsanPK._id;
     }
     return vids;
  }

  static public String getVsansAsString(VsanFcIdKey[] vsanFcIds)
  {
     // Formatting is left to VsanBase, which gets the id list and its length.
     return VsanBase.getVsansAsString(getVsans(vsanFcIds), vsanFcIds.length);
  }

  static public String getVsansAsString(VsanFportKey[] vsanFports)
  {
     return VsanBase.getVsansAsString(getVsans(vsanFports), vsanFports.length);
  }
  static public boolean isMember(VsanFcIdKey[] fcIds,VsanFcIdKey fcId)
  {
     // Uses VsanFcIdKey.equals; a null array is never a match.
     if(fcIds != null)
        for(int i=0;i< fcIds.length;i++)
        {
           if(fcIds[i].equals(fcId)){
              return true;
           }
        }
     return false;
  }
  
  @Override 
  public String toString()
  {
     // Without a display name, shows the key and node WWN.
     if(_displayName == null) {
        return "pWWN= "+ _pkey+ ", nWWN="+_nWwn;
     }
     else {
        return _displayName;
     }
  }
  
  public String getName() {
     if(_displayName == null) {
        // Falls back to the auto alias, which may itself be null.
        return _autoAlias;
     }
     return _displayName;
  }
  public void setName(String displayName) {
     setModified(true);
     _displayName = displayName;
  }
}
