/*
 * Holds the state of one VSAN within a fabric. It keeps scalar settings such as name, admin and
 * operational state, MTU, load balancing, in-order delivery, drop latency, FICON and segmentation,
 * along with the fabric and seed switch keys, the enforced zone set and its zones, and the port
 * aliases. Identity rests on the VsanPK alone: equals compares only keys, and sync copies every
 * other field from another instance. For that reason the copy constructor sets the key first and
 * then delegates to sync. Port aliases live in two synchronized maps, one keyed by name and one by
 * WWN, and the add and remove methods update both together. Static helpers render a VSAN
 * membership list as a compact range string.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VSAN model class.
 * <p>
 * VSAN model has the following attributes:
 * <ul>
 * <li><b>isPresent</b> : Boolean flag for managed/unmanaged switches
 * <li><b>name</b> : Vsan name
 * <li><b>adminState</b> : Active / Suspended
 * <li><b>operState</b> : UP / Down
 * <li><b>interOperMode</b> : Interoperability mode
 * <li><b>mtu</b> : Mtu size
 * <li><b>loadBalancingType</b> : Source_Destination id / Exchanged id
 * <li><b>isInorderDelivery</b> : Ordered frames are delivered in order or not
 * <li><b>dropLatency</b> : Latency in msec. before dropping frames
 * <li><b>ficonState</b> : Ficonstate (None / A / B)
 * <li><b>fabricPK</b> : Associated fabric instance's pk object
 * <li><b>vsanSeed</b> : Seed switch pk
 * <li><b>fcAliasSeed</b> : FcAlias seed pk
 * <li><b>enforcedZonesetName</b> : Enforced zoneset name
 * <li><b>enforcedZones</b> : Enforced zones
 * <li><b>fcAlias</b> : Fc port alias of this Vsan
 * </ul>
 * <b>Key attributes:</b>
 * <ul>
 * <li>1) fabric pk
 * <li>2) vsan id
 * </ul>
 */
public class VsanBase extends BaseModelObject {
	
	//////////////////////////////////////////////////////////////////////////////////////////////// 
	// Constants
	//////////////////////////////////////////////////////////////////////////////////////////////// 
	
    static final long serialVersionUID = 1L;

    /**
     * Attribute codes run consecutively from 0x301 to 0x312, one per entry of _Attrs and in the
     * same order, so subtracting ATTR_ISPRESENT from a code gives its position; for example,
     * ATTR_MTU 0x306 minus 0x301 is 5, and _Attrs[5] is "MTU".
     */
    public final static short VSAN_ATTR               = 0x300;  
    public final static short ATTR_ISPRESENT          = 0x301;
    public final static short ATTR_NAME               = 0x302; 
    public final static short ATTR_ADMINSTATE         = 0x303;
    public final static short ATTR_OPERSTATE          = 0x304;
    public final static short ATTR_INTEROPMODE        = 0x305;
    public final static short ATTR_MTU                = 0x306;
    public final static short ATTR_LBTYPE             = 0x307;
    public final static short ATTR_IODELIVERY         = 0x308;
    public final static short ATTR_DROPLATENCY        = 0x309;
    public final static short ATTR_FICONSTATE         = 0x30A;
    public final static short ATTR_SEGMENTATION       = 0x30B;
    public final static short ATTR_FABRICPK           = 0x30C;
    public final static short ATTR_SEEDPK             = 0x30D;
    public final static short ATTR_FCALIASSEED        = 0x30E;
    public final static short ATTR_ENFZONESETNAME     = 0x30F;
    public final static short ATTR_ENFZONESETTIME     = 0x310;
    public final static short ATTR_ENFZONES           = 0x311;
    public final static short ATTR_FCALIAS            = 0x312;

    /**
     * Eighteen display names, matching the eighteen ATTR_ codes position for position; the order
     * must be kept in step with those constants.
     */
    public final static String _Attrs[] = {
      "isPresent", "name", "adminState", "operState", "interOperMode", 
      "MTU", "loadBalancingType", "isInorderDelivery", "dropLatency", "ficonState", 
      "segmented", "fabricPK", "vsanSeed", "fcAliasSeed", "enforcedZonesetName",
      "enforcedZonesetActivateTime", "enforcedZones", "fcAlias"
    };
    
    public static final int ISOLATED_VID        = 4094;
    public static final int EVFP_ISOLATED_VID   = 4079;

    /**
     * isActive compares against ADMIN_ACTIVE, and isUp and isDown compare against the two oper
     * values; any other operState, including the default 0, makes both isUp and isDown return
     * false.
     */
    public static final byte ADMIN_ACTIVE       = 1;
    public static final byte OPER_UP            = 1;
    public static final byte OPER_DOWN          = 2;

    //////////////////////////////////////////////////////////////////////////////////////////////// 
    // Instance data
    //////////////////////////////////////////////////////////////////////////////////////////////// 

    /** PK object of this class s instance. */
    protected VsanPK _pkey;

    /** Vsan name. */
    protected String  _name;

    /** Admin state of Vsan, e.g.:<br> 
     * 1) ACTIVE <br>
     * 2) SUSPENDED 
     */
    protected byte _adminState;

    /** Oper state of Vsan, e.g.:<br> 
     * 1) UP<br> 
     * 2) DOWN 
     */
    protected byte    _operState;

    protected byte    _interOperMode;

    protected int     _mtu;

    protected byte    _loadBalancingType;

    protected boolean _inorderDelivery;

    /** In msec. */
    protected int _networkDropLatency;

    /** Ficon state of Vsan; 0 means ficon is not enabled. */
    protected byte _ficonState;

    protected boolean _segmented;

    /** Associated fabric instance's pk object. */
    protected FabricPK _fabricPK;

    /** pk object of associated switch instance to this VSAN instance. */
    protected WwnKey _seedSwitchPK;

    /** pk object of associated switch instance to this VSAN instance. */
    protected WwnKey _fcAliasSeedPK;

    /** Name of the enforced zone set. */
    protected String _enfZoneSetName;

    /** Time when the enforced zone set is activated. */
    protected long   _enfZoneSetActivateTime = 0;

    /** Enforced zones corresponding to this VSAN. */
    protected ZoneBase[] _enfZones;

    /** Fc port alias added in this VSAN, indexed by Fc port alias name. */
    protected Map<String,FcPortAlias>  _fcAliasByName   = Collections.synchronizedMap(new HashMap<String,FcPortAlias>  ());

    /** Fc port alias added in this VSAN, indexed by Wwn. */
    protected Map<Wwn,FcPortAlias>     _fcAliasByWwn    = Collections.synchronizedMap(new HashMap<Wwn,FcPortAlias>     ());

    /** Time when the enforced zone set is activated, indexed by switch Wwn. */
    protected Map<Wwn,Long>            _enfZoneSetActTimeByWwn = Collections.synchronizedMap(new HashMap<Wwn,Long>            ());

    //////////////////////////////////////////////////////////////////////////////////////////////// 
    // Constructors
    //////////////////////////////////////////////////////////////////////////////////////////////// 

    public VsanBase(FabricPK fabricPK, VsanPK pkey) {
        // Sets only the two keys; every other field keeps its Java default (null, 0 or false), and
        // the three maps start empty.
        _fabricPK = fabricPK;
        _pkey  = pkey;
    }

    /**
     * Delegates the keys to the two-argument constructor; FICON state, segmentation, seed keys and
     * enforced zone set stay at their defaults and must be set separately.
     */
    public VsanBase(FabricPK fabricPK, VsanPK pkey, String name, byte adminState, byte operState, 
            byte interOper, int mtu, byte lbType, boolean ioDelivery, int latency) {
        this(fabricPK, pkey);
        _name                 = name;
        _adminState           = adminState;
        _operState            = operState;
        _interOperMode        = interOper;
        _mtu                  = mtu;
        _loadBalancingType    = lbType;
        _inorderDelivery      = ioDelivery;
        _networkDropLatency   =  latency;
    }

    /**
     * The result is not a deep copy: because sync assigns references, the new instance shares the
     * alias maps, the activation-time map and the enforced-zone array with the source.
     */
    public VsanBase(VsanBase vsan) {
        this._pkey = vsan._pkey; //Set before sync(), since sync() does not copy the pk
        sync(vsan);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////// 
    // Attribute synchronization
    //////////////////////////////////////////////////////////////////////////////////////////////// 
    
    /**
     * Syncs local attributes from the other object. The _pkey attribute is not included since it
     * is immutable.
     * @param other The object to sync from.
     */
    public void sync(VsanBase other) {
    	// Base-class attributes are copied by BaseModelObject before the VSAN-specific fields.
    	super.sync(other);
        this._name                        = other._name;
        this._adminState                  = other._adminState;
        this._operState                   = other._operState;
        this._interOperMode               = other._interOperMode;
        this._mtu                         = other._mtu;
        this._loadBalancingType           = other._loadBalancingType;
        this._inorderDelivery             = other._inorderDelivery;
        this._networkDropLatency          = other._networkDropLatency;
        this._ficonState                  = other._ficonState;
        this._segmented                   = other._segmented;
        this._fabricPK                    = other._fabricPK;
        this._seedSwitchPK                = other._seedSwitchPK;
        this._fcAliasSeedPK               = other._fcAliasSeedPK;
        this._enfZoneSetName              = other._enfZoneSetName;
        this._enfZoneSetActivateTime      = other._enfZoneSetActivateTime;
        // The array reference is shared, so replacing an element in one instance's zone array is
        // seen by the other.
        this._enfZones                    = other._enfZones;
        
        //@note The synchronized maps are replaced, not sync'ed
        this._fcAliasByName               = other._fcAliasByName; 
        // After these assignments both objects hold the same map instances, so an alias added
        // through either one is visible through both; this object's previous maps are dropped.
        this._fcAliasByWwn                = other._fcAliasByWwn; 
        this._enfZoneSetActTimeByWwn      = other._enfZoneSetActTimeByWwn;
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////////// 
    // Accessors
    //////////////////////////////////////////////////////////////////////////////////////////////// 

    @Override
    public PKIf getPK() {
        // Returns the same VsanPK as getVsanPK, typed as the generic key interface.
        return _pkey;
    }

    public VsanPK getVsanPK() {
        return _pkey;
    }

    /**
     * Equality depends only on the VSAN key; name, states and fabricPK are ignored, so two
     * snapshots of the same VSAN with different settings compare equal.
     */
    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }

        if ((x == null) || !(x instanceof VsanBase)) {
          return false;
        }
        return ((VsanBase)x)._pkey.equals(_pkey);
    }

    /**
     * Reads the numeric VSAN id held inside the key.
     */
    public short getId() {
        return _pkey._id;
    }

    public String getName() {
        return _name;
    }

    public void setName(String newName) {
        _name = newName;
    }

    public byte getAdminState() {
        return _adminState;
    }

    public void setAdminState(byte state) {
        _adminState = state;
    }

    public boolean isActive() {
        return (_adminState == ADMIN_ACTIVE);
    }

    /**
     * True only when operState equals OPER_UP; isDown below is not simply its negation.
     */
    public boolean isUp() {
        return (_operState == OPER_UP);
    }

    public boolean isDown() {
        return (_operState == OPER_DOWN);
    }

    public byte getOperState() {
        return _operState;
    }

    public void setOperState(byte operState) {
        _operState = operState;
    }

    public byte getInterOperMode() {
        return _interOperMode;
    }

    public void setInterOperMode(byte mode) {
        _interOperMode = mode;
    }

    public int getMtu() {
        return _mtu;
    }

    public void setMtu(int mtu) {
        _mtu = mtu;
    }

    public byte getLoadBalancingType() {
        return _loadBalancingType;
    }

    public void setLoadBalancingType(byte type) {
        _loadBalancingType = type;
    }

    public boolean isInorderDelivery() {
        return _inorderDelivery;
    }

    public void setInorderDelivery(boolean b) {
        _inorderDelivery = b;
    }

    public int getNetworkDropLatency() {
        return _networkDropLatency;
    }

    public void setNetworkDropLatency(int msec) {
        _networkDropLatency = msec;
    }

    public byte getFiconState() {
        return _ficonState;
    }

    public void setFiconState(byte state) {
        _ficonState = state;
    }

    /**
     * Any nonzero FICON state counts as FICON enabled, matching the field comment that 0 means not
     * enabled.
     */
    public boolean isFicon() {
        return (_ficonState != 0);
    }

    public boolean isSegmented() {
        return _segmented;
    }

    public void setSegmented(boolean b) {
        _segmented = b;
    }

    public FabricPK getFabricPK() {
        return _fabricPK;
    }

    public void setFabricPK(FabricPK fabricPK) {
        _fabricPK = fabricPK;
    }

    public WwnKey getSeedSwitchPK() {
        return _seedSwitchPK;
    }

    public void setSeedSwitchPK(WwnKey swPK) {
        _seedSwitchPK = swPK;
    }

    public WwnKey getFcAliasSeedPK() {
        return _fcAliasSeedPK;
    }

    public void setFcAliasSeedPK(WwnKey swPK) {
        _fcAliasSeedPK = swPK;
    }

    public String getEnforcedZoneSetName() {
        return _enfZoneSetName;
    }

    /**
     * Returns the previous name, which is null if none was ever set, so the caller can tell
     * whether the value changed.
     */
    public String setEnforcedZoneSetName(String newName) {
        String oldName = _enfZoneSetName;
        _enfZoneSetName = newName;
        return oldName;
    }

    public long getEnforcedZoneSetActivateTime() {
        return _enfZoneSetActivateTime;
    }

    /**
     * Returns the previous time, which is 0 if none was ever set.
     */
    public long setEnforcedZoneSetActivateTime(long time) {
        long oldTime = _enfZoneSetActivateTime;
        _enfZoneSetActivateTime = time;        
        return oldTime;
    }

    public ZoneBase[] getEnforcedZones() {
        return _enfZones;
    }

    public void setEnforcedZones(ZoneBase[] zones) {
        _enfZones = zones;
    }

    /**
     * Copies the current values into a new array, so later changes to the map do not affect the
     * returned array.
     */
    public FcPortAlias[] getFcAliases() {
        return _fcAliasByName.values().toArray(new FcPortAlias[_fcAliasByName.size()]);
    }

    /**
     * With aliases present, returns a read-only live view of the map values that reflects later
     * adds and removes; with none, returns the shared immutable empty list.
     */
    public Collection<FcPortAlias> getAliasList() {
        Collection<FcPortAlias>  list;
        if (_fcAliasByName.size() == 0) {
            list = Collections.emptyList();
        } else {
            list = Collections.unmodifiableCollection(_fcAliasByName.values()); 
        }
        return list;  
    }

    /**
     * With aliases present, returns a new modifiable list of names; with none, returns an
     * immutable empty list, so callers must not add to the result in that case.
     */
    public List<String> getFcAliasNames() {
        List<String> names;
        if (_fcAliasByName.size() == 0) {
            names = Collections.emptyList();
        } else {
            names = new ArrayList<String>(_fcAliasByName.keySet());  
        }
        return names;  
    }

    /**
     * Returns null when no alias has that name.
     */
    public FcPortAlias findFcAlias(String name) {
        return _fcAliasByName.get(name);
    }

    public FcPortAlias findFcAlias(Wwn pwwn) {
        return _fcAliasByWwn.get(pwwn);
    }

    /**
     * Each map replaces an existing entry with the same key independently. If an alias with the
     * same name but a different WWN exists, the WWN map still holds the old alias under its old
     * WWN. To keep both maps aligned, remove the old alias first.
     */
    public void addFcAlias(FcPortAlias alias) {
        _fcAliasByName.put(alias.getName(), alias);
        _fcAliasByWwn.put(alias.getWwn(),   alias);
    }

    /**
     * Removes by name, then uses the removed alias's WWN to drop its entry from the other map;
     * returns null and changes nothing when the name is absent.
     */
    public FcPortAlias removeFcAlias(String name) {
        FcPortAlias fa = _fcAliasByName.remove(name);
        if (fa != null) {
            _fcAliasByWwn.remove(fa.getWwn());
        }
        return fa;
    }

    /**
     * Mirror of the name-based removal: it removes by WWN, then removes the name-map entry keyed
     * by the removed alias's getAlias() value.
     */
    public FcPortAlias removeFcAlias(Wwn pwwn) {
        FcPortAlias fa = _fcAliasByWwn.remove(pwwn);
        if (fa != null) {
            _fcAliasByName.remove(fa.getAlias());
        }
        return fa;
    }

    /**
     * The old WWN key must be removed before setWwn; once setWwn runs, getWwn returns the new
     * value and the old entry could no longer be found. The name map is left as is because the
     * alias object itself is unchanged.
     */
    public void updateFcAliasWwn(FcPortAlias fa, Wwn newWwn) {
        _fcAliasByWwn.remove(fa.getWwn());
        fa.setWwn(newWwn);
        _fcAliasByWwn.put(newWwn, fa);
    }

    /**
     * Returns null when no activation time has been recorded for that switch.
     */
    public Long findZoneSetActivateTime(Wwn swwn) {        
        return _enfZoneSetActTimeByWwn.get(swwn);
    }

    public Long removeZoneSetActivateTime(Wwn swwn) {
        return _enfZoneSetActTimeByWwn.remove(swwn);
    }

    /**
     * Replaces any earlier time stored for the same switch WWN.
     */
    public void updateZoneSetActivateTime(Wwn swwn, Long activateTime) {
        _enfZoneSetActTimeByWwn.put(swwn, activateTime);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////// 
    // toString
    //////////////////////////////////////////////////////////////////////////////////////////////// 
    @Override
    public String toString() {
        // Produces, for example, the fabric key's text followed by ", VSAN10" when the id is 10.
        return _fabricPK.toString() + ", VSAN" + _pkey._id;
    }

    /**
     * Sorts the first numVsans entries in place, changing the caller's array, then joins runs of
     * consecutive ids as "a-b" separated by commas. For example, {5,1,2,3,7} with count 5 becomes
     * 1,2,3,5,7 and yields "1-3,5,7". A count of 0 gives "n/a", and a count of 1 returns the first
     * element unsorted.
     */
    public static String getVsansAsString(short[] vsanMembership, int numVsans) {
        if (numVsans == 0) {
            return "n/a";
        } else if (numVsans == 1) {
            return Integer.toString(vsanMembership[0]);
        }

        Arrays.sort(vsanMembership, 0, numVsans);

        StringBuffer sb = new StringBuffer();
        sb.append(vsanMembership[0]);
        int last = vsanMembership[0];
        boolean thru = false;
        // thru marks an open run. A difference of exactly 1 extends the run; anything else,
        // including a duplicate (difference 0), ends it, so {3,3} prints "3,3".
        for (int i=1, max=numVsans; i<max; i++) {
            if ((vsanMembership[i] - vsanMembership[i-1]) == 1) {
                if (!thru) {
                    last = vsanMembership[i-1];
                    thru = true;
                }
            } else {
                // Closes the open run with the previous id before appending the new one after a
                // comma.
                if (thru) {
                    sb.append("-").append(vsanMembership[i-1]);
                    thru = false;
                }
                sb.append(",").append(vsanMembership[i]);
            }
        }
        // A run still open at the end of the loop is closed with the last counted id.
        if (thru) {
            sb.append("-").append(vsanMembership[numVsans-1]);
        }
        return sb.toString();
    }

    /**
     * Treats the first 0 as the end of the list. For example, {4,5,0,9} counts 2 entries and
     * yields "4-5", ignoring the 9. A null array gives "", while an empty or zero-leading array
     * gives "n/a".
     */
    public static String getVsansAsString(short[] vsanMembership) {
        if (vsanMembership == null) {
            return "";
        }

        int i=0;
        for (; i < vsanMembership.length; i++) {
            if (vsanMembership[i] == 0) {
                break;
            }
        }

        return VsanBase.getVsansAsString(vsanMembership, i);
    }
}
