/*
 * Models an inter-switch link between two switch ports. It is keyed by an IslPK holding each end's
 * switch key and ifIndex, and adds port-channel, FICON and security state to the link fields
 * inherited from AbstractFcLinkBase. Port-channel members live in a set of IntPair values, which
 * getPcMembers, getChildren and setChildren expose either as sorted pairs or as raw int[2] arrays.
 * Per-member trust-sec records sit in a synchronized map keyed by the same pairs. Derived checks
 * such as isMinorAlarm, isTrunk and isPortChannel combine these fields with inherited ones.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.util.IntPair;
import com.cisco.dcbu.sm.common.dto.PCMemberTrustSec;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IslBase extends AbstractFcLinkBase<IslPK> implements IslIf<IslPK> {
	static final long serialVersionUID = 1L;

    /**
     * Base for this class's attribute ids; the ATTR_ constants below run from 1281 through 1300.
     */
    public final static short ISL_ATTR = 1280;

    public final static short ATTR_ISPRESENT        = ISL_ATTR + 1;
    public final static short ATTR_OPERMODE         = ISL_ATTR + 2;
    public final static short ATTR_OPERSTATUSCAUSE  = ISL_ATTR + 3;
    public final static short ATTR_VSANMEMBERSHIP   = ISL_ATTR + 4; //Vsan membership
    public final static short ATTR_AUTOCREATED      = ISL_ATTR + 5;//autoCreated
    public final static short ATTR_CONFCHILDCOUNT   = ISL_ATTR + 6;//configured child members
    public final static short ATTR_CHILDREN         = ISL_ATTR + 7; //children members
    public final static short ATTR_SPEED            = ISL_ATTR + 8;
    public final static short ATTR_FICONADDRS       = ISL_ATTR + 9;
    public final static short ATTR_CONNTYPE         = ISL_ATTR + 10;
    public final static short ATTR_VLANMEMBERSHIP   = ISL_ATTR + 11; //Vlan membership
    public final static short ATTR_FCSPAUTHEN       = ISL_ATTR + 12;
    public final static short ATTR_ESPSECURE        = ISL_ATTR + 13;
    public final static short ATTR_ESPREADY         = ISL_ATTR + 14;
    public final static short ATTR_PCMTRUSTSEC      = ISL_ATTR + 15;
    public final static short ATTR_NATIVEVLAN       = ISL_ATTR + 16;
    public final static short ATTR_FABRIC			= ISL_ATTR + 17;
    public final static short ATTR_CHANNEL			= ISL_ATTR + 18;
    public final static short ATTR_ACCESSVLAN       = ISL_ATTR + 19;
    public final static short ATTR_VLANTRUNK        = ISL_ATTR + 20; 


    /**
     * Names are listed in the same order as the ATTR_ ids, so ATTR_ISPRESENT (1281) lines up with
     * index 0 and ATTR_VLANTRUNK (1300) with index 19.
     */
    public static final String[] _Attrs = new String[] {
        "isPresent",
        "operMode",
        "operStatusCause",
        "vsans",
        "autoCreated", 
        "configChildCount",
        "members",
        "speed",
        "FICONAddrs",
        "connectorType",
        "vlans",
        "fcspAuthenticated",
        "espSecured",
        "espReady",
        "pcmtrustsec",
        "nativeVlan",
        "fabric",
        "channel",
        "accessVlan",
        "vlanTrunk"
};

    /**
     * Packs both ends' FICON addresses into one int, port 1 in the high 16 bits and port 2 in the
     * low 16; the initial -1 makes both halves read 0xFFFF until set.
     */
    protected int _ficonAddrs = -1;
    protected boolean _autoCreated;
    protected short _configChildCount;
    /**
     * A set, so duplicate member pairs collapse to one entry.
     */
    protected Set<IntPair> _children = new HashSet<IntPair>();
    
    // PortChannelMembers trustsecs (bidirectional flags).
    protected Map<IntPair, PCMemberTrustSec> _trustSecByIfIndex;
    	
    protected boolean _fcspAuthenticated;
    protected boolean _espSecured;
    protected boolean _espReady;
    

    /**
     * Both constructors wrap the inherited VSAN id list and the trust-sec map as synchronized
     * collections, so single calls on them can come from several threads.
     */
    public IslBase(WwnKey sw1, WwnKey sw2, int ifindex1, int ifindex2) {
        super(new IslPK(sw1, sw2, ifindex1, ifindex2));
        _vsanIds = Collections.synchronizedList(new ArrayList<Short>(4));
    	_trustSecByIfIndex = Collections.synchronizedMap(new HashMap<IntPair, PCMemberTrustSec>());
    }

    public IslBase(IslPK pkey) {
        super(pkey);
        _vsanIds = Collections.synchronizedList(new ArrayList<Short>(4));
    	_trustSecByIfIndex = Collections.synchronizedMap(new HashMap<IntPair, PCMemberTrustSec>());
    }

    /**
     * Copies state from isl but keeps this link's key, and throws IllegalArgumentException on
     * null. The member set is refilled from a sorted copy, but the trust-sec map is assigned by
     * reference, so both objects then share one map and a change made through either is seen by
     * both.
     */
    public void sync(IslBase isl) {
        if(isl == null) {
            throw new IllegalArgumentException("Invalid Isl:"+isl);
        }
        super.sync(isl);

        //Don't sync _pkey;
        _operMode = isl._operMode;
        _autoCreated = isl._autoCreated;
        _configChildCount = isl._configChildCount;
        _children.clear();
        _children.addAll(isl.getPcMembers());

        _trustSecByIfIndex = isl._trustSecByIfIndex;
    }

    public IslPK getIslPK() {
        return _pkey;
    }

    public WwnKey getSwitch1PK() {
        return _pkey._p1.getSwitchKey();
    }

    public WwnKey getSwitch2PK() {
        return _pkey._p2._swPK;
    }


    public int getIfIndex1() {
        return _pkey._p1._index;
    }
    
    public int getIfIndex2() {
        return _pkey._p2._index;
    }

    public int getFiconAddress1() {
        return (_ficonAddrs>>16)&0xFFFF;
    }
    public int getFiconAddress2() {
        return _ficonAddrs&0xFFFF;
    }
    /**
     * Picks the half by which end ifIndex matches; an ifIndex matching neither end changes
     * nothing. The address is added without masking, so it must fit in 16 bits or it spills into
     * the other half. Example: from -1, setting port 1 to 0x12 gives (0x12<<16) + 0xFFFF =
     * 0x0012FFFF.
     */
    public void setFiconAddress(int ifIndex, int ficonAddr) {
        if (_pkey._p1._index == ifIndex) { 
            _ficonAddrs = (ficonAddr<<16) + (_ficonAddrs&0xFFFF);
        } else if (_pkey._p2._index == ifIndex) {
            _ficonAddrs = (_ficonAddrs & 0xFFFF0000) + ficonAddr;
        }    
    }
    public int getFiconAddresses() {
        return _ficonAddrs;
    }
    public void setFiconAddresses(int ficonAddrs) {
        _ficonAddrs = ficonAddrs;
    }
    
    /**
     * Returns the switch key at the far end from swPK, or null when swPK is neither end; switch 1
     * is checked first.
     */
    public WwnKey getNbrSwitchPK(WwnKey swPK) {
        if(swPK.equals(getSwitch1PK())) {
            return getSwitch2PK();
        } else if(swPK.equals(getSwitch2PK())) {
            return getSwitch1PK();
        }
        return null;
    }

    public boolean isAutoCreated() {
        return _autoCreated;
    }
    public void setAutoCreated(boolean autoCreated) {
        _autoCreated = autoCreated;
    }

    /**
     * Returns a new list sorted by IntPair's natural order, so callers can change it without
     * touching the member set.
     */
    public List<IntPair>getPcMembers() {
        List<IntPair> ret = new ArrayList<IntPair>(_children.size());
        ret.addAll(_children);
        Collections.sort(ret);
        return ret;
    }

    public void setPcMembers(Collection<IntPair> children) {
        if(children == null) {
            return;
        }
        _children.clear();
        _children.addAll(children);
    }

    public boolean containPcMember(IntPair child) {
        if(child == null) {
            return false;
        }
        return _children.contains(child);
    }

    /**
     * Implementer must return a list of child pair
     **/
    public List<int[]> getChildren() {
        // The order follows hash-set iteration, unlike the sorted getPcMembers, and each entry is
        // the pair's own _pair array.
        List<int[]> ret = new ArrayList<int[]>(_children.size());
        for(IntPair p : _children) {
            ret.add(p._pair);
        }
        return ret;
    }

    /**
     * A null list keeps the current members; otherwise the members are replaced, and any array
     * whose length is not 2 is skipped.
     */
    public void setChildren(List<int[]> children) {
        if(children == null) {
            return;
        }
        _children.clear();
        for(int[] p : children) {
            if(p.length == 2) {
                _children.add(new IntPair(p));
            }
        }
    }

    public boolean containChild(int[] childPair) {
        if(childPair == null) {
            return false;
        }
        return _children.contains(new IntPair(childPair));
    }

    public int getChildCount() {
        return _children == null? 0 : _children.size();
    }

    public short getConfigChildCount() {
        return _configChildCount;
    }
    public void setConfigChildCount(short count) {
        _configChildCount = count;
    }

    /**
     * Wraps the array in an IntPair so the lookup uses pair equality rather than array identity;
     * returns null when nothing is stored.
     */
    public PCMemberTrustSec findTrustSecs(int[] ifIndexpair) {
    	IntPair pair = new IntPair(ifIndexpair);
    	return _trustSecByIfIndex.get(pair);
    }
    
    public void addTrustSec(int[] ifIndexpair, PCMemberTrustSec trustSec) {
    	IntPair pair = new IntPair(ifIndexpair);

    	// Add
    	_trustSecByIfIndex.put(pair, trustSec);	
    }
    
    /**
     * Applies the flags to fa first, then stores fa under its own ifIndex pair, replacing any
     * earlier record for that member.
     */
    public void updateTrustSec(PCMemberTrustSec fa, boolean[] trustSec) {
		// update trustSec
		fa.setTrustSec(trustSec);
			
		IntPair pair = new IntPair(fa.getIfIndexPair());

		_trustSecByIfIndex.put(pair, fa);	
    }
    
    public PCMemberTrustSec removeTrustSecs(int[] ifIndexpair) {
    	// Keys are IntPair, so the raw array must be wrapped before lookup
    	PCMemberTrustSec trustSecs = ifIndexpair == null ? null : _trustSecByIfIndex.remove(new IntPair(ifIndexpair));

    	return trustSecs;
    }

    /** 
     * Number of directional PC members. 
     * 
     * @return number of PC members
     */
    public int getNumPCMembers() {
		// Each PC member here is bidirectional.
    	return 2*(_children != null ? _children.size() : 0);
    }

    /**
     * @return true if the ISL is over DWDM
     */
    public boolean isDWDM() {
        return getFcConnectorType() == 18 || getFcConnectorType() == 20;
    }

    public String getName() {
        // Builds a label of the form switch1,ifIndex1 <-> switch2,ifIndex2.
        return getSwitch1PK().toString()+','+getIfIndex1()+" <-> "+getSwitch2PK().toString()+','+getIfIndex2();
    }

    /**
     * A link that is not present never reports a minor alarm, whatever its cause code or members.
     */
    public boolean isMinorAlarm() {
        // Degraded oper status cause or missing port channel members
        return _isPresent && (_operStatusCause == 108 || hasPCdegraded());
    }
    public boolean hasPCdegraded() {
        // Degraded when members are configured but the present count differs, for example 4
        // configured and 3 present; a configured count of 0 is never degraded.
        if (_configChildCount > 0 && _configChildCount != getChildCount()) {
            return true;
        }
        return false;
    }
    public boolean getEspReady() {
        return _espReady;
    }
    public void setEspReady(boolean espReady) {
        _espReady = espReady;
    }
    public boolean getEspSecure() {
        return _espSecured;
    }
    public void setEspSecure(boolean espSecured) {
        _espSecured = espSecured;
    }
    public boolean getFcspAuthenticated() {
        return _fcspAuthenticated;
    }
    public void setFcspAuthenticated(boolean fspAuthenticated) {
        _fcspAuthenticated = fspAuthenticated;
    }

    /**
     * These three answers are fixed for this class: always an ISL, never an edge link or NPV link.
     */
    public boolean isIsl() {
        return true;
    }

    public boolean isEdgeLink() {
        return false;
    }

    public boolean isNpvLink() {
        return false;    	
    }
    
    public boolean isTrunk() {
        // Trunking when the oper mode is 12 or the link carries more than one VSAN, so a single
        // VSAN in any other mode is not a trunk.
        return _operMode == 12 || getNumVsans() > 1;
    }

    /**
     * True only when both switch WWNs pass WwnDictionary.isCiscoWwn and IfIndexUtil.getType
     * returns 4 for both ifIndexes.
     */
    public boolean isPortChannel() {
        return ( WwnDictionary.isCiscoWwn(getSwitch1PK()._wwn.getValue()) && 
        		 WwnDictionary.isCiscoWwn(getSwitch2PK()._wwn.getValue()) && 
                 IfIndexUtil.getType(getIfIndex1()) == 4 && IfIndexUtil.getType(getIfIndex2()) == 4);
    }

}
