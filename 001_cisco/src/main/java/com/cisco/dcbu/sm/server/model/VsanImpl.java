/*
 * Keeps the in-memory model of one VSAN within a fabric and persists it to the vsan table. The
 * VSAN's attributes live in a VsanBase, and each setter changes that base only when the value
 * differs, then reports the old and new values through propertyChanged. Switches, end ports, ISLs
 * and NPV links are kept in concurrent maps and synchronized sets, and the add and remove methods
 * update both sides of each link, so a member and the VSAN agree on membership. Discovery code
 * uses the disc-flag bitmap to mark which kinds of data must be queried again. getUpdateSql picks
 * an insert or an update statement, and the setup methods bind the columns in the order the SQL
 * strings list them.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class VsanImpl extends AbstractModelObjectImpl
{
    /**
     * Column order here is the column index order that loadDBRecord reads by position, so adding
     * or reordering a column means changing those indexes too.
     */
    final static String QuerySQLByFabricID = "select id, name, is_up, seed_switch_id, enf_zoneset_name, enf_zoneset_activate_time, vsan_id, principal_swwn, is_disjoint, ficon_state, inter_oper_mode, principal_sw_id, admin_state, mtu, load_balancing_type, inorder_delivery, network_drop_latency from vsan where fabric_id=?";
    /**
     * Finds an existing row for the same fabric, VSAN id and principal switch WWN;
     * checkPreexistRecord uses it to reuse a row id instead of inserting a duplicate.
     */
    final static String QuerySQLByFabricIDVsanIndex = "select id, name, is_up, seed_switch_id, enf_zoneset_name, enf_zoneset_activate_time, vsan_id, principal_swwn, is_disjoint, ficon_state, inter_oper_mode,principal_sw_id , admin_state, mtu, load_balancing_type, inorder_delivery, network_drop_latency from vsan where fabric_id=? and vsan_id=? and principal_swwn=?";
    /**
     * Nineteen placeholders, bound in this column order by setupInsertStatement, with the row id
     * first.
     */
    final static String InsertSQL = "insert into vsan(id, name, is_up,seed_switch_id,enf_zoneset_name,enf_zoneset_activate_time,fabric_id,vsan_id, principal_swwn, last_update_time, is_disjoint, ficon_state, inter_oper_mode,principal_sw_id, admin_state, mtu, load_balancing_type, inorder_delivery, network_drop_latency) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?)";
    /**
     * Eighteen SET placeholders plus the row id in the WHERE clause as the nineteenth, bound by
     * setupUpdateStatement.
     */
    final static String UpdateSQL = "update vsan set name=?, is_up=?,seed_switch_id=?,enf_zoneset_name=?,enf_zoneset_activate_time=?,fabric_id=?,vsan_id=?, principal_swwn=?, last_update_time=?, is_disjoint=?, ficon_state=?, inter_oper_mode=?, principal_sw_id=?, admin_state=?, mtu=?, load_balancing_type=?, inorder_delivery=?, network_drop_latency =? where id=?";
    final static String TableName = "vsan";

    /** Discovery state flag bit map.  The flags are used to prevent repeated querying
     *  of the same data.
     */
    public static final int DISC_SWS = 0x01; // switches
    public static final int DISC_NPS = 0x02; // endpoints
    public static final int DISC_ISLS = 0x04;
    public static final int DISC_ZONESET = 0x08; // active zoneset
    public static final int DISC_ZONES = 0x10; // enforced zones
    public static final int DISC_FCALIAS = 0x20; 
    public static final int DISC_VEINIT = 0x40;
    public static final int DISC_PCMBRS = 0x80;
    public static final int DISC_FICON = 0x100;

    static Logger _Logger = LogManager.getLogger("fms.model");

    /**
     * Holds every persisted and reported attribute; the setters below change it and raise the
     * change event.
     */
    private final VsanBase _base;
    /**
     * Switches keyed by domain id; addSwitch may change the key for NPV-enabled switches or a zero
     * domain so each switch gets its own slot.
     */
    private final Map<Integer, SwitchImpl> _switchByDid = new ConcurrentHashMap<>(new HashMap<Integer, SwitchImpl>());
    /**
     * End ports keyed by their 24-bit FCID in this VSAN; one port may appear under several FCIDs
     * until addEndPort drops the stale ones.
     */
    private final Map<Integer, EndPortImpl> _endportByFcid = new ConcurrentHashMap<>(10);
    /**
     * Synchronized sets lock only single calls, so every loop over _isls or _npvls that must be
     * consistent wraps the iteration in synchronized on the set.
     */
    private final Set<IslImpl> _isls = Collections.synchronizedSet(new HashSet<IslImpl>(10));
    private final Set<NpvLinkImpl> _npvls = Collections.synchronizedSet(new HashSet<NpvLinkImpl>(3));
    /**
     * Access switch chosen for the VSAN; getFabric goes through it when it is set, and
     * setupInsertStatement stores its DB id.
     */
    public SwitchImpl _seed;
    private SwitchImpl _fcAliasSeed;
    /**
     * Starts at zero, so the first nonzero checksum passed to setFspfCheckSum counts as a change
     * and sets DISC_ISLS.
     */
    private long _fspfCheckSum;
    /**
     * A new VSAN starts with every discovery bit set except DISC_PCMBRS, so the first scan queries
     * everything else once; the value is 0x17F.
     */
    private int _discFlags = DISC_SWS | DISC_NPS | DISC_ISLS | DISC_ZONESET |
        DISC_ZONES | DISC_FCALIAS | DISC_VEINIT | DISC_FICON;
    /**
     * Only changed through setNumEnforcedZones, which raises DISC_ZONES whenever the count moves.
     */
    private int _numEnfZones;
    /**
     * Cached DB id of the principal switch; zero means not yet found, and getPrincipalSwitchId
     * fills it on first success.
     */
    private long _principalSwId = 0;

    /**
     * Index i names bit i of the flag bitmap, so the array order must follow the DISC_ constants
     * from 0x01 up to 0x100.
     */
    public final static String DISC_FLAGS[] = { "Switches", "EndPorts", "Isls",
        "EnfZoneset", "EnfZones", "FcAliases", "VeInit", "PortChannelMembers",
        "FiconState" };

    /**
     * Walks bit positions 0 to 8 and appends the matching name for each set bit; for example flags
     * 0x05 gives "Switches Isls " with a trailing space, and bits above 0x100 are ignored.
     */
    public static String toDiscFlagString(int flags) {
        StringBuilder sb = new StringBuilder();
        
        for(int i = 0; i < DISC_FLAGS.length; i++) {
            if((((flags >> i) & 0x01) != 0))
                sb.append(DISC_FLAGS[i]).append(" ");
        }
        
        return sb.toString();
    }

    VsanImpl(FabricPK fabricPK, VsanPK vPK) {
        _base = new VsanBase(fabricPK, vPK);
    }

    VsanImpl(FabricPK fabricPK, VsanPK pkey, String name, byte adminState,
            byte operState, byte interOper, int mtu, byte lbType,
            boolean ioDelivery, int latency) {
        _base = new VsanBase(fabricPK, pkey, name, adminState, operState,
            interOper, mtu, lbType, ioDelivery, latency);
    }

    @Override
    public BaseModelObject getBaseObject() {
        return _base;
    }

    public VsanPK getVsanPK() {
        return _base.getVsanPK();
    }

    /**
     * Returns the WWN of principal switch.
     * 
     * @return the WWN of principal switch.
     */
    public Wwn getPrincipalSwitchWwn() {
        // Matches the principal WWN stored in the VSAN key against each switch's per-VSAN WWN and
        // returns that switch's own WWN, or null when no member switch carries it.
        short vid = _base.getId();
        Wwn prinvwwn = _base.getVsanPK()._prinSwwn, prinswwn = null;

        for (SwitchImpl sw : _switchByDid.values()) {
            VsanDomain vd = sw.getVsanDomain(vid);

            if ((vd != null) && vd.getVsanWwn().equals(prinvwwn)) {
                prinswwn = sw.getWwn();
                break;
            }
        }
        return prinswwn;
    }

    /**
     * Returns the principal switch of the VSAN.
     * 
     * @return the principal switch of the VSAN.
     */
    public SwitchImpl getPrincipalSwitch() {
        // Same search as getPrincipalSwitchWwn but returns the switch object; iteration stops at
        // the first match.
        short vid = _base.getId();
        Wwn prinvwwn = _base.getVsanPK()._prinSwwn;
        SwitchImpl prinsw = null;

        for (SwitchImpl sw : _switchByDid.values()) {
            VsanDomain vd = sw.getVsanDomain(vid);

            if ((vd != null) && prinvwwn.equals(vd.getVsanWwn())) {
                prinsw = sw;
                break;
            }
        }
        return prinsw;
    }

    /**
     * Compares fabric keys with equals, so setting an equal key raises no event.
     */
    public void setFabricPK(FabricPK fabricPK) {
        if (!_base.getFabricPK().equals(fabricPK)) {
            FabricPK old = _base.getFabricPK();

            _base.setFabricPK(fabricPK);
            propertyChanged((short) 780, old, fabricPK);
        }
    }

    @Override
    public FabricImpl getFabric() {
        // Uses the seed switch's fabric when a seed exists, otherwise looks the fabric up by key,
        // which can give null before the fabric is registered.
        return _seed != null ? _seed.getFabric() :
            SanManager.getInstance().findFabric(_base.getFabricPK());
    }

    public short getId() {
        return _base.getId();
    }

    @Override
    public boolean setPresent(boolean isPresent)
    {
        // Returns the previous presence, not the new one, and raises the event only when the XOR
        // shows a real change.
        boolean wasPresent = _base.isPresent();

        if(wasPresent ^ isPresent)
        {
            _base.setPresent(isPresent);
            propertyChanged((short) 769, wasPresent, isPresent);
        }
        return wasPresent;
    }

    public String getName() {
        return _base.getName();
    }

    /**
     * Get detailed VSAN name. It returns VSAN name with an optional suffix.
     */
    public String getDetailedName() {
        // Builds the name plus an optional parenthesized suffix; for name "Prod", id 10, down and
        // not segmented the result is "Prod (10,down)".
        FabricImpl fImpl = getFabric();
        String name = _base.getName();

        // An empty or null name falls back to "VSAN" plus the id, which then ends with the id and
        // needs no id suffix.
        if (name == null || name.length() == 0)
            name = "VSAN" + getId();

        if (fImpl == null)
            return name;

        // The VSAN counts as disjoint when the fabric holds more than one VSAN object with this
        // id, which the suffix shows along with the principal switch.
        VsanImpl[] fVsans = fImpl.findVsan(getId());
        boolean isDisjoint = (fVsans != null && fVsans.length > 1);
        // Only checks the trailing digits, so a name such as "VSAN110" for VSAN 10 also gets no id
        // suffix.
        boolean needIdAfterName = !name.endsWith(Integer.toString(getId()));

        // no extra suffix is need, return immediately to save the following
        // steps.
        if (!needIdAfterName && !isDisjoint && isUp())
            return name;

        StringBuffer sb = new StringBuffer(128);

        sb.append(name).append(" (");

        if (needIdAfterName)
            sb.append(getId() + ",");

        if (!isUp())
            sb.append("down,");

        if (isDisjoint)
            sb.append("segmented @ " + getPrincipalSwitch() + ",");

        // Each suffix part ends with a comma; dropping the last character removes the final one
        // before the closing parenthesis.
        sb.setLength(sb.length() - 1);
        sb.append(')');

        return sb.toString();
    }

    public void setName(String newName) {
        String oldName = _base.getName();

        // GenUtil.equals is used so a null old or new name is compared without a null dereference.
        if (!GenUtil.equals(oldName, newName)) {
            _base.setName(newName);
            propertyChanged((short) 770, oldName, newName);
        }
    }

    public byte getAdminState() {
        return _base.getAdminState();
    }

    public void setAdminState(byte adminState) {
        if (adminState != _base.getAdminState()) {
            // The state is boxed only to hand the old and new values to propertyChanged.
            Byte old = new Byte(_base.getAdminState());

            _base.setAdminState(adminState);
            propertyChanged((short) 771, old, new Byte(adminState));
        }
    }

    public boolean isUp() {
        return _base.isUp();
    }

    public void setOperState(byte state) {
        if (state != _base.getOperState()) {
            Byte old = new Byte(_base.getOperState());

            _base.setOperState(state);
            propertyChanged((short) 772, old, new Byte(state));
        }
    }

    public byte getInterOperMode() {
        return _base.getInterOperMode();
    }

    public void setInterOperMode(byte mode) {
        if (_base.getInterOperMode() != mode) {
            Byte old = new Byte(_base.getInterOperMode());

            _base.setInterOperMode(mode);
            propertyChanged((short) 773, old, new Byte(mode));
        }
    }

    public void setMtu(int mtu) {
        if (mtu != _base.getMtu()) {
            Integer old = new Integer(_base.getMtu());

            _base.setMtu(mtu);
            propertyChanged((short) 774, old, new Integer(mtu));
        }
    }

    public void setLoadBalancingType(byte type) {
        if (type != _base.getLoadBalancingType()) {
            Byte old = new Byte(_base.getLoadBalancingType());

            _base.setLoadBalancingType(type);
            propertyChanged((short) 775, old, new Byte(type));
        }
    }

    public void setInorderDelievery(boolean ioDelivery) {
        // XOR detects a change; since the flag is boolean, the old value must be the negation of
        // the new one.
        if (ioDelivery ^ _base.isInorderDelivery()) {
            _base.setInorderDelivery(ioDelivery);
            propertyChanged((short) 776, !ioDelivery, ioDelivery);
        }
    }

    public void setNetworkDropLatency(int latency) {
        if (latency != _base.getNetworkDropLatency()) {
            Integer old = new Integer(_base.getNetworkDropLatency());

            _base.setNetworkDropLatency(latency);
            propertyChanged((short) 777, old, new Integer(latency));
        }
    }

    public boolean isSegmented() {
        return _base.isSegmented();
    }

    public void setSegmented(boolean b) {
        // Same toggle pattern as setInorderDelievery: the event carries !b as the old value.
        if (_base.isSegmented() ^ b) {
            _base.setSegmented(b);
            propertyChanged((short) 779, !b, b);
        }
    }

    public void setFiconState(byte state) {
        byte oldState = _base.getFiconState();

        if (oldState != state) {
            _base.setFiconState(state);
            propertyChanged((short) 778, new Byte(oldState), new Byte(state));
        }
    }

    public boolean isFicon() {
        return _base.isFicon();
    }

    public String getEnforcedZoneSetName() {
        return _base.getEnforcedZoneSetName();
    }

    public void setEnforcedZoneSetName(String newName) {
        String oldName = _base.getEnforcedZoneSetName();

        if (!GenUtil.equals(newName, oldName)) {
            _base.setEnforcedZoneSetName(newName);
            // When there was no previous zoneset and no activate time, the event reports an empty
            // string as the old name instead of null.
            oldName = (oldName == null && _base.getEnforcedZoneSetActivateTime() == 0) ? "" : oldName;
            propertyChanged((short) 783, oldName, newName);

            // Clearing the name also clears the enforced zones; a new name instead marks zones for
            // rediscovery so they are fetched for it.
            if (newName == null || newName.length() == 0)
                setEnforcedZones(null);
            else {
                _Logger.debug(this + " setEnforcedZoneSetName(): set discFlag DISC_ZONES, "
                    + "oldName is " + oldName + ", newName is " + newName);
                setDiscFlag(DISC_ZONES);
            }
        }
    }

    public long getEnforcedZoneSetActivateTime() {
        return _base.getEnforcedZoneSetActivateTime();
    }

    public void setEnforcedZoneSetActivateTime(SwitchImpl sw, long newTime) {
        Long oldActivateTime = _base.findZoneSetActivateTime(sw.getWwn());
        // Times are compared in 100 ms buckets, so 1234 and 1299 count as equal and no event
        // fires, while 1299 and 1300 differ; the per-switch time and the VSAN time are both
        // updated on a change.
        long oldTime = (oldActivateTime == null) ? -1L : oldActivateTime.longValue();

        // activate times within the same 100 milliseconds are treated as equal
        if (oldTime / 100L != newTime / 100L) {
            _base.updateZoneSetActivateTime(sw.getWwn(), new Long(newTime));
            _base.setEnforcedZoneSetActivateTime(newTime);
            propertyChanged((short) 784, new Long(oldTime), new Long(newTime));

            // A zero activate time means no active zoneset, so the zones are dropped; any other
            // time forces the zones to be read again.
            if (newTime != 0)
                setDiscFlag(DISC_ZONES);
            else
                setEnforcedZones(null);
        }
    }

    public ZoneBase[] getEnforcedZones() {
        return _base.getEnforcedZones();
    }

    public void setEnforcedZones(ZoneBase[] zones) {
        // Zones are refused while no zoneset name is set; passing null is still allowed so the
        // zones can be cleared.
        if (_base.getEnforcedZoneSetName() == null && zones != null) {
            return;
        }

        ZoneBase[] oldZones = _base.getEnforcedZones();

        // Sorts the caller's array in place so Arrays.equals compares order-independently against
        // the stored, already sorted array.
        if (zones != null)
            Arrays.sort(zones);

        // A null argument is a change only if zones were stored; otherwise the arrays are compared
        // element by element.
        if (zones == null ? oldZones != null : !Arrays.equals(oldZones, zones)) {
            _base.setEnforcedZones(zones);
            propertyChanged((short) 785, oldZones, zones);
        }
    }

    /**
     * Returns number of enforced zones.
     * 
     * @return number of enforced zones.
     */
    public int getNumEnforcedZones() {
        return _numEnfZones;
    }

    public void setNumEnforcedZones(int num) {
        // The count is not stored in VsanBase and not persisted; it only serves to trigger zone
        // rediscovery when it changes.
        if (_numEnfZones != num) {
            _Logger.debug(this + " setNumEnforcedZones(): set discFlag DISC_ZONES, " +
                "old zoneZum " + _numEnfZones + ", new zoneZum " + num);

            _numEnfZones = num;
            setDiscFlag(DISC_ZONES);
        }
    }

    public SwitchImpl getSeed() {
        return _seed;
    }

    public void setSeed(SwitchImpl newSeed) {
        WwnKey oldSwPK = _base.getSeedSwitchPK();
        WwnKey newSwPK = newSeed != null ? newSeed.getSwitchPK() : null;

        // The event fires only when the switch key differs, but the reference is always replaced,
        // so a new object for the same switch is still adopted silently.
        if (!GenUtil.equals(oldSwPK, newSwPK)) {
            _base.setSeedSwitchPK(newSwPK);
            propertyChanged((short) 781, oldSwPK, newSwPK);
        }
        // Runs even when the key is unchanged, keeping _seed pointing at the caller's current
        // instance.
        _seed = newSeed;
    }

    public SwitchImpl getFcAliasSeed() {
        return _fcAliasSeed;
    }

    public void setFcAliasSeed(SwitchImpl newSeed) {
        // Compared by reference, so a different object for the same switch also raises an event
        // with equal keys.
        if (newSeed != _fcAliasSeed) {
            WwnKey oldSwPK = _base.getFcAliasSeedPK();
            WwnKey newSwPK = newSeed != null ? newSeed.getSwitchPK() : null;

            _base.setFcAliasSeedPK(newSwPK);
            _fcAliasSeed = newSeed;
            propertyChanged((short) 782, oldSwPK, newSwPK);
        }
    }

    public long getPrincipalSwitchId() {
        // The lookup runs only while the cache is zero; once a principal is found its id is kept,
        // and with no principal the method returns zero each time.
        if (_principalSwId == 0) {
            SwitchImpl sw = getPrincipalSwitch();
            if (sw != null) {
                _principalSwId = sw.getDBID();
            }
        }

        return _principalSwId;
    }

    /** Reselect the switch for FC Alias query. */

    void reselectFcAliasSeed() {
        /*
         * For FC Aliases exclude the NPV switches and pick the principal
         * switch if it's manageable.
         */
        SwitchImpl seed = null;
        // May be null when no member switch holds the principal WWN; then equals never matches and
        // the first eligible switch is kept.
        Wwn prinWwn = getPrincipalSwitchWwn();

        // Switches that are not manageable by isManageableMDS or have NPV enabled are skipped; the
        // first eligible one becomes the seed and is replaced only by the principal switch, which
        // ends the loop.
        for (SwitchImpl sw : _switchByDid.values()) {
            if (!sw.isManageableMDS() || sw.isNpvEnabled())
                continue;

            else if (seed == null)
                seed = sw;

            else if (!seed.getWwn().equals(prinWwn) && sw.getWwn().equals(prinWwn)) {
                seed = sw;
                break;
            }
        }

        setFcAliasSeed(seed);
    }

    /**
     * Select a switch as the VSAN seed, which is used as the access point to the VSAN. It favors the
     * following attributes:
     * <ul>
     * <li>Supported MDS series product
     * <li>Switch without NPV enabled
     * <li>Principal switch
     * <li>The newer the firmware version, the better
     * </ul>
     * 
     * @return a manageable switch or null if there is none.
     */
    public SwitchImpl selectSeed() {
        // Walks all manageable switches; a later switch replaces the current pick when any one
        // test wins, so the result depends on map iteration order rather than on a strict ranking.
        SwitchImpl seed = null, prinSw = getPrincipalSwitch();

        for (SwitchImpl sw : _switchByDid.values()) {
            // For example, if the principal is picked first and a later non-principal switch has a
            // newer version, the newer switch replaces it.
            if (sw.isManageable() && (seed == null
                    || (!seed.isMDS() && sw.isMDS())
                    || (seed.isNpvEnabled() && !sw.isNpvEnabled())
                    || sw.isVersionGreaterThan(seed.getVersion())
                    || (seed != prinSw && sw == prinSw)))
                seed = sw;
        }
        return seed;
    }

    /**
     * Returns all switches in the VSAN, incl. NPV edge switches.
     * 
     * @return all switches in the VSAN, incl. NPV edge switches.
     */
    public List<SwitchImpl> getAllSwitches() {
        // Domain switches come first, then NPV edge switches; the two parts are not checked
        // against each other for repeats.
        List<SwitchImpl> sws = new ArrayList<>(_switchByDid.values());

        sws.addAll(getNpvEdgeSwitches());
        return sws;
    }

    /**
     * Returns the switches registered by domain in the VSAN, without the NPV edge switches
     * reached through NPV links. Returns an empty list if there is none.
     * 
     * @return the switches registered by domain in the VSAN.
     */
    public List<SwitchImpl> getSwitches() {
        List<SwitchImpl> sws = new ArrayList<>(_switchByDid.values());

        return sws;
    }

    /**
     * Returns any edge switches that has a NP port that is a member of this VSAN.
     * 
     * @return any edge switches that has a NP port that is a member of this VSAN.
     */
    public List<SwitchImpl> getNpvEdgeSwitches() {
        List<SwitchImpl> sws;

        // Returns the shared immutable empty list when there are no links, so callers must not add
        // to the result.
        if (_npvls.size() == 0)
            sws = Collections.emptyList();

        else {
            sws = new ArrayList<SwitchImpl>();
            for (NpvLinkImpl npvl : _npvls) {
                SwitchImpl sw = npvl.getEdgeSwitch();

                // An edge switch reached by several links is added once; links with no edge switch
                // are skipped.
                if (sw != null && !sws.contains(sw))
                    sws.add(sw);
            }
        }
        return sws;
    }

    public void addSwitch(SwitchImpl sw, int domainId, Wwn vwwn) {
        if (sw == null)
            return;

        // Locking the map makes the remove, probe and put one step, so two concurrent calls cannot
        // claim the same domain slot.
        synchronized (_switchByDid) {
            // Drops any earlier slot this switch held, so a switch moving to a new domain is not
            // listed twice.
            _switchByDid.values().remove(sw);

            /*
             * Make sure the domain is unique in the VSAN.
             */
            if (sw.isNpvEnabled())
                domainId |= 0x0f00;
            // NPV-enabled switches had 0x0f00 ORed into their domain, e.g. 5 becomes 0x0f05,
            // keeping them apart from real domains; a zero domain probes upward, so if slot 0 is
            // held by another switch and slot 1 is free, the switch lands in slot 1.
            if (domainId == 0) {
                for (SwitchImpl swt = _switchByDid.get(domainId); swt != null &&
                    !swt.getSwitchPK().equals(sw.getSwitchPK()); swt = _switchByDid.get(domainId))
                    domainId++;
            }
            _switchByDid.put(domainId, sw);
        }
        // The switch records the key actually used, cast to short, so its view matches the map
        // key.
        sw.addVsan(this, (short) domainId, vwwn);
        sw.setPresent(true);
    }

    public void removeSwitch(SwitchImpl sw) {
        // Only a switch that was really a member triggers the cleanup below; removing a non-member
        // does nothing.
        boolean removed = _switchByDid.values().remove(sw);

        if (removed) {
            sw.removeVsan(this);
            // Losing the seed clears it, while losing the FC-alias seed picks a new one from the
            // remaining switches.
            if (sw == _seed)
                setSeed(null);
            if (sw == _fcAliasSeed)
                reselectFcAliasSeed();

            new ArrayList<EndPortImpl>();

            // End ports attached to the removed switch leave this VSAN; removal through the
            // iterator is allowed on the concurrent map while looping.
            for (Iterator<EndPortImpl> it = _endportByFcid.values().iterator(); it.hasNext();) {
                EndPortImpl ep = it.next();

                if (ep.getSwitch() == sw) {
                    it.remove();
                    ep.removeVsan(this);

                    // A port left in no VSAN gets operational status cause 11 instead of being
                    // deleted.
                    if (ep.getNumVsans() == 0)
                        ep.setOperStatusCause((short) 11);
                }
            }

            // Manual lock on the synchronized set keeps the iteration and iterator removal
            // consistent with other threads.
            synchronized (_isls) {
                for (Iterator<IslImpl> it = _isls.iterator(); it.hasNext();) {
                    IslImpl isl = it.next();

                    if (isl.getSwitch1() == sw || isl.getSwitch2() == sw) {
                        it.remove();
                        isl.removeVsan(_base.getId());

                        if (isl.getNumVsans() == 0)
                            isl.setPresent(false, 11);
                    }
                }
            }

            synchronized (_npvls) {
                for (Iterator<NpvLinkImpl> it = _npvls.iterator(); it.hasNext();) {
                    NpvLinkImpl npvl = it.next();

                    if (npvl.getCoreSwitch() == sw || npvl.getEdgeSwitch() == sw) {
                        // A link carrying only this VSAN stays in the set and is marked absent
                        // with cause 11; a link carrying other VSANs loses this VSAN and is
                        // removed from this set.
                        short vids[] = npvl.getVsanIds();

                        if (vids != null && vids.length == 1 && vids[0] == _base.getId())
                            npvl.setPresent(false, 11);
                        else {
                            npvl.removeVsan(_base.getId());
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    public SwitchImpl findSwitchByDomainId(int domainId) {
        return _switchByDid.get(domainId);
    }

    public SwitchImpl findSwitchByVwwn(byte[] vwwn) {
        // Compares the raw bytes of each member's per-VSAN WWN; switches without a WWN for this
        // VSAN are skipped.
        for (SwitchImpl sw : _switchByDid.values()) {
            Wwn wwn = sw.getVsanWwn(_base.getId());

            if (wwn != null) {
                if (Arrays.equals(wwn.getValue(), vwwn))
                    return sw;
            }
        }
        return null;
    }

    public void addEndPort(EndPortImpl ep, int fcId) {
        if (_Logger.isDebugEnabled()) {
            _Logger.trace("Adding EndPort " + ep.getPortWwn() + " to Vsan " + getVsanPK() +
                ", fcId :" + "0x" + Integer.toHexString(fcId));
            printEndPortFcids(ep);
        }

        /* Detach an absent endport from any other VSAN it was in. */
        if (!ep.isPresent()) {
            // An absent port is first detached from every other VSAN it recorded, so it is not
            // left in two VSANs once it reappears here.
            VsanFcIdKey[] fcids = ep.getVsanFcIds();

            if (fcids != null) {
                SanManager sm = SanManager.getInstance();

                for (VsanFcIdKey fcid : fcids) {
                    VsanImpl vsan = sm.findVsan(fcid._vsanPK);

                    if (vsan != null && vsan != this) {
                        vsan.removeEndPort(ep);
                    }
                }
            }
        }

        // Marking the port present before mapping it keeps a later addEndPort from detaching it
        // again.
        ep.setPresent(true);

        // Locking the map makes the replace and the stale-FCID cleanup one step against other
        // adds.
        synchronized (_endportByFcid) {
            EndPortImpl oldport = _endportByFcid.put(fcId, ep);

            // A different port that held this FCID loses this VSAN, since an FCID maps to one
            // port.
            if (oldport != null) {
                if (oldport != ep)
                    oldport.removeVsan(this);
            } else {
                // If the FCID was new, other FCIDs this port held in this VSAN that still point to
                // it are dropped, so the port moves to the new FCID.
                int oldFcids[] = ep.getFcIds(_base.getVsanPK()._id);

                for (int i = 0; i < oldFcids.length; i++) {
                    if (oldFcids[i] == fcId)
                        continue;

                    else if (_endportByFcid.get(oldFcids[i]) == ep) {
                        if (_Logger.isDebugEnabled())
                            _Logger.trace("Remove fcId 0x" + Integer.toHexString(oldFcids[i]) +
                                " from EndPort " + ep.getPortWwn() + ", in Vsan " + getVsanPK());

                        _endportByFcid.remove(oldFcids[i]);
                    }
                }
            }
        }
        // The port records the FCID after the map is updated, keeping both views in step.
        ep.addVsanFcId(this, fcId);

        if (_Logger.isDebugEnabled()) {
            _Logger.trace("Done adding EndPort " + ep.getPortWwn() + " to Vsan " + getVsanPK() +
                ", fcId :" + "0x" + Integer.toHexString(fcId));
            printEndPortFcids(ep);
        }
    }

    private void printEndPortFcids(EndPortImpl ep) {
        int fcids[] = ep.getFcIds(_base.getVsanPK()._id);

        for (int i = 0; i < fcids.length; i++) {
            _Logger.trace("Vsan " + getVsanPK() + ",EndPort " + ep.getPortWwn() +
                ", existing fcId :" + "0x" + Integer.toHexString(fcids[i]));
        }
    }

    public void removeEndPort(EndPortImpl ep, boolean needPurge) {
        // Returns at once when the port records no VSAN FCIDs.
        VsanFcIdKey[] fcids = ep.getVsanFcIds();

        if (fcids == null || fcids.length == 0)
            return;
        else if ((fcids.length == 1) && fcids[0]._vsanPK.equals(_base.getVsanPK()) && !needPurge) {
            // When this VSAN is the port's only one and no purge is asked for, the port stays
            // mapped and is only marked with cause 11 so it stays visible as inactive.
            if (_Logger.isDebugEnabled()) {
                _Logger.trace("Set VSANINACTIVE for EndPort " + ep + ", VSAN: " + this +
                    ",fcId: " + "0x" + Integer.toHexString(fcids[0]._fcId));
            }
            ep.setOperStatusCause((short) 11);
        } else {
            // Removal uses the port's FCID in this VSAN; a zero FCID or a miss falls back to
            // removing the port by value.
            int fcid = ep.getFcId(_base.getVsanPK()._id);

            if (_Logger.isDebugEnabled())
                _Logger.trace("Remove EndPort " + ep + "from Vsan " + this + ", fcId :" + "0x" +
                    Integer.toHexString(fcid));

            EndPortImpl rmEp = null;

            if (fcid != 0)
                rmEp = _endportByFcid.remove(fcid);
            if (rmEp == null)
                _endportByFcid.values().remove(ep);
            ep.removeVsan(this);
        }
    }

    public void removeEndPort(EndPortImpl ep) {
        removeEndPort(ep, false);
    }

    public List<EndPortImpl> getEndPorts() {
        List<EndPortImpl> list;

        // An empty map gives the shared immutable empty list; otherwise a snapshot copy is
        // returned.
        if (_endportByFcid.size() == 0)
            list = Collections.emptyList();
        else {
            list = new ArrayList<>(_endportByFcid.values());
        }
        return list;
    }

    public int getNumEndPorts() {
        return _endportByFcid.size();
    }

    public EndPortImpl findEndPort(int fcId) {
        return _endportByFcid.get(fcId);
    }

    public EndPortImpl findEndPort(byte fcId[]) {
        // The three bytes form a big-endian 24-bit FCID, e.g. {0x01,0x02,0x03} gives 0x010203; the
        // array needs at least three entries.
        int id = (((fcId[0] & 0xff) << 16) + ((fcId[1] & 0xff) << 8) + (fcId[2] & 0xff));

        return findEndPort(id);
    }

    public List<EndPortImpl> getInitiators() {
        ArrayList<EndPortImpl> list = new ArrayList<>();

        // A port with an enclosure counts as an initiator when that enclosure is a host and lists
        // end ports; a port without an enclosure is judged by isIntiator.
        for (EndPortImpl ep : _endportByFcid.values()) {
            if (ep.getEnclosure() != null) {
                List<EndPortImpl> l = ep.getEnclosure().getEndPorts();

                if (l != null && l.size() != 0 && ep.getEnclosure().isHost())
                    list.add(ep);
            } else {
                if (ep.isIntiator())
                    list.add(ep);
            }
        }
        return list;
    }

    public void addIsl(IslImpl isl) {
        // An absent ISL is removed from its other VSANs, found through its first switch, before
        // joining this one.
        if (!isl.isPresent()) {
            short vids[] = isl.getVsanIds();

            for (short vid : vids) {
                if (vid != _base.getId()) {
                    VsanImpl vsan = isl.getSwitch1().getVsan(vid);

                    if (vsan != null)
                        vsan.removeIsl(isl);
                }
            }
        }

        // When an equal ISL is already stored under another instance with the same key, the stored
        // instance is replaced by the new one so later updates reach the live object.
        if (_isls.contains(isl)) {
            for (Iterator<IslImpl> it = _isls.iterator(); it.hasNext();) {
                IslImpl oldIsl = it.next();

                if (oldIsl.getPK().equals(isl.getPK()) && oldIsl != isl) {
                    it.remove();
                    _isls.add(isl);
                    break;
                }
            }
        } else
            _isls.add(isl);

        // Membership and presence are set last, after the set holds the current instance.
        isl.addVsan(_base.getId());
        isl.setPresent(true);
    }

    public void removeIsl(IslImpl isl) {
        boolean removed = false;

        // Locking the ISL keeps the membership check and the VSAN removal together; an ISL with no
        // VSANs is left untouched and stays in the set.
        synchronized (isl) {
            List<Short> vids = isl.getVsanMembership();

            if (vids.size() != 0) {
                removed = true;
                isl.removeVsan(_base.getId());

                if (isl.getNumVsans() == 0)
                    isl.setPresent(false);
            }
        }

        // The set removal happens outside the ISL lock, after membership was updated.
        if (removed)
            _isls.remove(isl);
    }

    public List<IslImpl> getIsls() {
        return new ArrayList<>(_isls);
    }

    public void addNpvLink(NpvLinkImpl npvl) {
        addNpvLink(npvl, true);
    }

    public void addNpvLink(NpvLinkImpl npvl, boolean updatePresent) {
        // Same detach step as addIsl, but other VSANs are found through the core switch.
        if (!npvl.isPresent()) {
            short vids[] = npvl.getVsanIds();

            for (short vid : vids) {
                if (vid != _base.getId()) {
                    VsanImpl vsan = npvl.getCoreSwitch().getVsan(vid);

                    if (vsan != null)
                        vsan.removeNpvLink(npvl);
                }
            }
        }

        _npvls.add(npvl);
        npvl.addVsan(_base.getId());
        // Callers can pass false to add the link without changing its presence; true marks it
        // present with cause 2.
        if (updatePresent)
            npvl.setPresent(true, 2);
    }

    public void removeNpvLink(NpvLinkImpl npvl) {
        boolean removed = false;

        // Mirrors removeIsl: the link loses this VSAN only if it has any membership, and becomes
        // absent with cause 11 when none is left.
        synchronized (npvl) {
            List<Short> vids = npvl.getVsanMembership();

            if (vids.size() != 0) {
                removed = true;
                npvl.removeVsan(_base.getId());

                if (npvl.getNumVsans() == 0)
                    npvl.setPresent(false, 11);
            }
        }

        if (removed)
            _npvls.remove(npvl);
    }

    public List<NpvLinkImpl> getNpvLinks() {
        List<NpvLinkImpl> npvls;

        if (_npvls.size() == 0)
            npvls = Collections.emptyList();
        else
            npvls = new ArrayList<>(_npvls);
        return npvls;
    }

    /**
     * Gives each end port an enclosure, reusing existing named enclosures and otherwise deriving a
     * name and creating one through SanManager; matching HBAs from the inventory are attached.
     */
    void createEnclosure() {
        EnclosureImpl enc = null;
        String encname = null;
        SanManager sm = SanManager.getInstance();
        InventoryManager im = InventoryManager.getInstance();

        for (Iterator<EndPortImpl> it = _endportByFcid.values().iterator(); it.hasNext();) {
            EndPortImpl ep = it.next();
            EnclosureImpl encl = ep.getEnclosure();

            // Ports for which isSVC is true never get an enclosure here.
            if (ep.isSVC()) {
                continue;
            }

            // A port's named enclosure is registered if SanManager does not know it; a known one
            // is kept, except that a "HOST_" enclosure is renamed once a device alias exists, and
            // other names are renamed only when they start with the second prefix checked.
            if (encl != null && encl.getName() != null) {
                if (sm.findEnclosureByName(encl.getName()) == null)
                    sm.addEnclosure(encl);
                else if ((encl.getName().startsWith("HOST_") ? ep.getDeviceAlias() == null :
                    !encl.getName().startsWith("Shark_")))
                    continue;
            }

            // The name choice runs in priority order: CUP ports, the WwnDictionary vendor checks
            // on the port WWN, the device alias, the FC alias, then the iSCSI host name.
            byte wwn[] = ep.getPortWwn().getValue();

            if (ep.isFiconCup()) {
                encname = "CUP-" + ep.getVsan();
            } else if (WwnDictionary.isEMCWwn(wwn))
                encname = WwnDictionary.getEmcSymEncName(wwn);
            else if (WwnDictionary.isEMC2Wwn(wwn))
                encname = WwnDictionary.getEmcSymEncName(wwn);
            else if (WwnDictionary.isHDSWwn(wwn))
                encname = WwnDictionary.getHDSName(wwn);
            /*
             * There may be several NewArrayImpl with the same node WWN which
             * manages more than one arrays. Just use the node name for now.
             */
            else if (WwnDictionary.isClariionWwn(wwn))
                encname = WwnDictionary.getClariionName(ep.getNodeWwn().getValue());
            else if (WwnDictionary.isAdicWwn(wwn))
                encname = WwnDictionary.getAdicEncName(wwn);
            else if ((encname = ep.getDeviceAlias()) != null) {
                // The alias is reduced by the fabric.aliasRE patterns; when that yields nothing,
                // the full device alias is used.
                encname = GenUtil.regexMatch(_Patterns, encname);

                if (encname == null || encname.length() == 0)
                    encname = ep.getDeviceAlias();
            } else if ((encname = findFcAliasByWwn(ep.getPortWwn())) != null) {
                encname = GenUtil.regexMatch(_Patterns, encname);

                if (encname == null || encname.length() == 0)
                    encname = findFcAliasByWwn(ep.getPortWwn());
            } else if (ep.isISCSI()) {
                // A reverse lookup of the node IP gives a host name; when it returns the IP text
                // unchanged the symbolic node name is used, and lookup errors are ignored.
                if (ep.getNodeIpAddress() != null) {
                    try {
                        encname = InetAddress.getByName(ep.getNodeIpAddress()).getHostName();

                        // getHostName returns the address text itself when no name is found, which
                        // is what this test detects.
                        if (encname.equals(ep.getNodeIpAddress()))
                            encname = ep.getSymNodeName();
                    } catch (Exception ex) { /* continue */
                    }
                }
                if (encname == null && ep.getSymNodeName() != null)
                    encname = ep.getSymNodeName();
            }

            // The assignments inside the conditions above leave encname null when no source
            // applied, so the name never carries over from the previous port.
            if (encname == null || encname.length() == 0) {
                encname = WwnDictionary.get(ep.getNodeWwn().getValue(), true, false);

                if (encname == null)
                    encname = "";

                // Volume ports get the vendor name plus the last 8 characters of the dictionary
                // name, e.g. "x" + " volume " + last 8 chars; without a vendor, " volume" is
                // appended.
                if (ep.isVolume()) {
                    String vdn = WwnDictionary.getVendor(ep.getNodeWwn().getValue());

                    if (vdn != null) {
                        if (encname.length() > 8)
                            encname = vdn + " volume " + encname.substring(encname.length() - 8);
                        else
                            encname = vdn + " volume";
                    } else {
                        encname += " volume";

                    }
                } else {
                    // Colons and spaces are stripped, so "ab:cd ef" becomes "abcdef", and
                    // non-target ports become "HOST_abcdef".
                    encname = encname.replaceAll(":", "").replaceAll(" ", "");

                    if (!ep.isTarget())
                        encname = "HOST_" + encname;
                }
            }

            // Created or looked up by name through SanManager, so ports resolving to the same name
            // share one enclosure.
            enc = sm.createEnclosure(encname, null, true);
            ep.setEnclosure(enc);

            // Attaches the inventory HBA with this port WWN when one is known.
            Hba hba = im.findHbaByWwn(ep.getPortWwn());

            if (hba != null)
                enc.addHba(hba);
        }
    }

    /*
     * Returns number of ISLs in the VSAN.
     */
    public int getNumOfIsls() {
        return _isls.size();
    }

    /*
     * Returns number of NPV links in the VSAN.
     */
    public int getNumOfNpvls() {
        return _npvls.size();
    }

    public int getNumOfEndPorts() {
        return _endportByFcid.size();
    }

    public int getNumOfSwitches() {
        return _switchByDid.size();
    }

    List<EndPortImpl> purgeEndPorts() {
        ArrayList<EndPortImpl> downEndPorts = new ArrayList<EndPortImpl>(5);
        SanManager sm = SanManager.getInstance();

        for (Iterator<EndPortImpl> it = _endportByFcid.values().iterator(); it.hasNext();) {
            EndPortImpl ep = it.next();

            // Keeps ports that are present and whose switch still exists in the fabric; all others
            // are removed from SanManager and from this VSAN.
            if (ep.isPresent() && sm.findSwitch(ep.getSwitchPK(), getFabric().getPK()) != null)
                continue;
            sm.removeEndPort(ep);
            downEndPorts.add(ep);
            it.remove();
        }
        // Returns null, not an empty list, when nothing was purged.
        return (downEndPorts.size() == 0) ? null : downEndPorts;
    }

    /** Absent end ports that share node WWN and interface with a present one but differ in port WWN */
    List<EndPortImpl> purgeDupEndPorts() {
        // Snapshots let the loops remove entries from the live map while iterating; each absent
        // port is removed at most once thanks to the break.
        ArrayList<EndPortImpl> downEndPorts = new ArrayList<EndPortImpl>(5);
        SanManager sm = SanManager.getInstance();
        EndPortImpl eps[] = _endportByFcid.values().toArray(new EndPortImpl[_endportByFcid.size()]);
        EndPortImpl epsc[] = _endportByFcid.values().toArray(new EndPortImpl[_endportByFcid.size()]);

        for (EndPortImpl ep : eps) {
            for (EndPortImpl epc : epsc) {
                // An absent port is a duplicate when a present port shares its node WWN and
                // interface index but has another port WWN.
                if (ep.getFabricPK() != null &&
                    !ep.isPresent() &&
                    epc.isPresent() &&
                    ep.getNodeWwn().equals(epc.getNodeWwn()) &&
                    ep.getIfIndex() == epc.getIfIndex() &&
                    !ep.getPortWwn().equals(epc.getPortWwn())) {
                    sm.removeEndPort(ep);
                    downEndPorts.add(ep);
                    _endportByFcid.values().remove(ep);
                    break;
                }
            }
        }
        return (downEndPorts.size() == 0) ? null : downEndPorts;
    }

    List<IslImpl> purgeIsls() {
        ArrayList<IslImpl> pkeys = new ArrayList<IslImpl>(5);
        SanManager sm = SanManager.getInstance();

        synchronized (_isls) {
            for (Iterator<IslImpl> it = _isls.iterator(); it.hasNext();) {
                IslImpl isl = it.next();

                // An ISL survives only if it is present and both of its switches still exist in
                // the fabric.
                if (isl.isPresent() &&
                    sm.findSwitch(isl.getSwitch1IntKey()._swPK, getFabric().getPK()) != null &&
                    sm.findSwitch(isl.getSwitch2IntKey()._swPK, getFabric().getPK()) != null)
                    continue;

                pkeys.add(isl);
                it.remove();
            }
        }

        if (_Logger.isTraceEnabled())
            _Logger.trace("Vsan(" + getId() + ") purged Isls: " + pkeys);

        // Unlike the end-port purges, this returns an empty list when nothing was purged.
        return pkeys;
    }

    /**
     * Removes and returns the npv links that SAN Manager marks for purging.
     */
    List<NpvLinkImpl> purgeNpvLinks() {
        List<NpvLinkImpl> purgedNpvLinks = new ArrayList<>();
        SanManager sm = SanManager.getInstance();

        synchronized (_npvls) {
            for (Iterator<NpvLinkImpl> it = _npvls.iterator(); it.hasNext();) {
                NpvLinkImpl npvLink = it.next();

                // SanManager decides per link; purged links leave this set but their other state
                // is not changed here.
                if (sm.shouldPurgeNpvLink(npvLink)) {
                    purgedNpvLinks.add(npvLink);
                    it.remove();
                }
            }
        }

        if (_Logger.isTraceEnabled())
            _Logger.trace("Vsan(" + getId() + ") purged NPV links: " + purgedNpvLinks);

        return purgedNpvLinks;
    }

    public void setDiscFlag(int type) {
        _discFlags |= type;
    }

    public void resetDiscFlag(int type) {
        _discFlags &= ~type;
    }

    /**
     * True when any bit of the given mask is set, so a combined mask tests for at least one flag.
     */
    public boolean isDiscFlagSet(int type) {
        return (_discFlags & type) != 0;
    }

    /**
     * Check and set the check sum value of FSPF database in the VSAN. If the
     * values were different, set the discovery flag for ISLs.
     * 
     * @param checksum
     *            Check sum value of FSPF database.
     * @return true if checksum was different from current value, false
     *         otherwise.
     */
    public boolean setFspfCheckSum(long checksum) {
        // Only a changed checksum requests ISL rediscovery; the same value returns false and
        // leaves the flags alone.
        if (_fspfCheckSum != checksum) {
            _fspfCheckSum = checksum;
            setDiscFlag(DISC_ISLS);
            return true;
        }
        return false;
    }

    void destroy() {
        /*
         * Set endport to bad state so that it can be garbage collected in next
         * housekeeping task.
         */
        for (EndPortImpl ep : _endportByFcid.values()) {
            // Each port loses this VSAN; ports left with none get cause 11 so later housekeeping
            // can remove them.
            ep.removeVsan(this);

            if (ep.getNumVsans() == 0)
                ep.setOperStatusCause((short) 11);
        }

        // Only switches for which isMDS is true are marked absent when they belong to no VSAN.
        for (SwitchImpl sw : _switchByDid.values()) {
            sw.removeVsan(this);
            if (sw.getNumVsans() == 0 && sw.isMDS())
                sw.setPresent(false);
        }

        int vid = _base.getId();

        // ISLs left with no VSAN are marked absent with cause 11; NPV links are only dropped from
        // the set.
        for (Iterator<IslImpl> it = _isls.iterator(); it.hasNext();) {
            IslImpl isl = it.next();

            isl.removeVsan(vid);
            if (isl.getNumVsans() == 0)
                isl.setPresent(false, 11);
        }

        // Clearing the collections last keeps the loops above working on the full membership.
        _seed = null;
        _endportByFcid.clear();
        _switchByDid.clear();
        _isls.clear();
        _npvls.clear();
    }

    public String dump(int level) {
        short vid = _base.getId();
        StringBuffer sb = new StringBuffer();

        // FabricImpl.LIL is indexed by level, level + 1 and level + 2, so the caller's level must
        // leave room for two more entries.
        sb.append(FabricImpl.LIL[level]).append("VSAN: ").append(vid);
        sb.append(FabricImpl.LIL[level + 1]).append("Name: ").append(_base.getName());
        sb.append(FabricImpl.LIL[level + 1]).append("AdminState: ").
            append(_base.isActive() ? "active" : "suspended");
        sb.append(FabricImpl.LIL[level + 1]).append("OperStatus: ").
            append(_base.isUp() ? "up" : "down");
        sb.append(FabricImpl.LIL[level + 1]).append("InterOperMode: ").
            append(_base.getInterOperMode());
        sb.append(FabricImpl.LIL[level + 1]).append("MTU: ").
            append(_base.getMtu());
        sb.append(FabricImpl.LIL[level + 1]).append("LoadBalancingType: ").
            append(_base.getLoadBalancingType());
        sb.append(FabricImpl.LIL[level + 1]).append("IsInOrderDelivery: ").
            append(_base.isInorderDelivery());
        sb.append(FabricImpl.LIL[level + 1]).append("NetworkDropLatency: ").
            append(_base.getNetworkDropLatency());
        // FICON state 2 prints as online and any other value as offline.
        if (_base.isFicon()) {
            sb.append(FabricImpl.LIL[level + 1]).append("FICON State: ").
                append((_base.getFiconState() == 2) ?
                    "online" : "offline");
        }
        sb.append(FabricImpl.LIL[level + 1]).append("Segmented: ").append(isSegmented());
        sb.append(FabricImpl.LIL[level + 1]).append("Principal Switch: ");

        // The principal is printed by name when SanManager finds the switch in this fabric,
        // otherwise by WWN.
        Wwn wwn = getPrincipalSwitchWwn();

        if (wwn == null)
            sb.append("none");
        else {
            SwitchImpl sw = SanManager.getInstance().findSwitch(wwn, getFabric().getPK());

            if (sw != null)
                sb.append(sw.getName());
            else
                sb.append(wwn);
        }

        sb.append(FabricImpl.LIL[level + 1]).append("Seed Switch: ").
            append(_seed == null ? "n/a" : _seed.getIpAddress());
        if (_fcAliasSeed != null) {
            sb.append(FabricImpl.LIL[level + 1]).append("FC Alias Seed: ").
                append(_fcAliasSeed.getIpAddress());

        }
        sb.append(FabricImpl.LIL[level + 1]).append(_switchByDid.size()).
            append(" Switches: ");

        for (Map.Entry<Integer, SwitchImpl> entry : _switchByDid.entrySet()) {
            SwitchImpl sw = entry.getValue();

            // NPV switch keys are masked with 0xff to show the real domain, e.g. key 0x0f05 prints
            // as 5.
            sb.append(FabricImpl.LIL[level + 2]).
                append(sw.getName()).
                append(", ").append(sw.getWwn()).
                append(", IP: ").append(sw.getIpAddress()).
                append(", Domain: ").append(sw.isNpvEnabled() ? (entry.getKey() & 0xff) : entry.getKey());

            if (sw.getWwn().equals(wwn))
                sb.append(" (principal)");
            if (sw.equals(_seed))
                sb.append(" (seed)");
            if (sw.equals(_fcAliasSeed))
                sb.append(" (FC alias seed)");
            if (sw.getVsanIp(vid) != null)
                sb.append(", VSAN-IP: ").append(sw.getVsanIp(vid).getHostAddress());
        }

        // Trims a trailing ", " if the text ends with one.
        if (sb.indexOf(", ", sb.length() - 2) != -1)
            sb.setLength(sb.length() - 2);

        sb.append(FabricImpl.LIL[level + 1]).append(_isls.size()).append(" ISLs: ");
        for (Iterator<IslImpl> it = _isls.iterator(); it.hasNext();)
            sb.append(FabricImpl.LIL[level + 2]).append(it.next());

        // The NPV section appears only when there are NPV links.
        if (_npvls.size() != 0) {
            List<SwitchImpl> npvsws = getNpvEdgeSwitches();

            sb.append(FabricImpl.LIL[level + 1]).append(npvsws.size()).append(" NPV Switches: ");
            for (SwitchImpl npvsw : npvsws) {
                sb.append(FabricImpl.LIL[level + 2]).
                    append(npvsw.getName()).
                    append(", ").append(npvsw.getWwn()).
                    append(", IP: ").append(npvsw.getIpAddress());
            }

            sb.append(FabricImpl.LIL[level + 1]).append(_npvls.size()).append(" NPV Links: ");
            for (Iterator<NpvLinkImpl> it = _npvls.iterator(); it.hasNext();)
                sb.append(FabricImpl.LIL[level + 2]).append(it.next());
        }

        sb.append(FabricImpl.LIL[level + 1]).append(_endportByFcid.size()).append(" EndPorts: ");
        for (EndPortImpl ep : _endportByFcid.values()) {
            sb.append(FabricImpl.LIL[level + 2]).
                append(ep.getPortWwn()).
                append(", FCID: 0x").append(Integer.toHexString(ep.getFcId(vid)));
        }

        Collection<FcPortAlias> fas = _base.getAliasList();

        sb.append(FabricImpl.LIL[level + 1]).append(fas.size()).append(" FC Aliases: ");
        for (FcPortAlias alias : fas)
            sb.append(FabricImpl.LIL[level + 2]).append(alias);

        sb.append(dumpZoneset(level + 1)).
            append(FabricImpl.LIL[level + 1]).append("Discovery Flags: ").append(_discFlags).
            append(FabricImpl.LIL[level + 1]).append("Last Scan Time: ").
            append(new Date(_base.getLastScanTime()));

        return sb.toString();
    }

    public String dumpZoneset(int level) {
        StringBuffer sb = new StringBuffer();

        sb.append(FabricImpl.LIL[level]).append("Active Zoneset: ");
        // Activate time and zones are printed only when a zoneset name is set.
        if (_base.getEnforcedZoneSetName() == null || _base.getEnforcedZoneSetName().length() == 0)
            sb.append("none");
        else {
            sb.append(_base.getEnforcedZoneSetName());

            sb.append(FabricImpl.LIL[level]).append("Zoneset Activate Time: ");
            if (_base.getEnforcedZoneSetActivateTime() == 0)
                sb.append("none");
            else
                sb.append(new Date(_base.getEnforcedZoneSetActivateTime()));

            ZoneBase[] zones;

            if ((zones = _base.getEnforcedZones()) != null) {
                sb.append(FabricImpl.LIL[level]).append("Active Zones: ");
                for (int i = 0; i < zones.length; i++)
                    sb.append(ZoneImpl.dump(zones[i], level + 1));
            }
        }
        return sb.toString();
    }

    void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            // Binds fabric DB id, VSAN id and principal WWN, then adopts the first matching row's
            // id.
            stat = con.prepareStatement(QuerySQLByFabricIDVsanIndex);
            setupCheckExistenceStatement(stat);

            rs = stat.executeQuery();
            if (rs.next()) {
                setDBID(rs.getLong(1));
            }
        } catch (SQLException ex) {
            // SQL errors are printed and swallowed, so the caller goes on as if no row existed and
            // inserts.
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    @Override
    public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
        FabricImpl fabric = getFabric();

        // Returns null while the fabric is unknown, since the row needs the fabric's DB id.
        if (fabric == null)
            // parent object is not ready yet
            return null;

        // A VSAN without a DB id first looks for an existing row before a new id is taken.
        if (getDBID() == 0) {
            checkPreexistRecord(con);
        }

        if (getDBID() == 0) {
            // A new id comes from the shared sequence before binding, because the insert stores it
            // as the row id.
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);

            setupInsertStatement(stat);
            return stat;
        } else {
            // The statement is prepared and bound but not executed or closed here.
            PreparedStatement stat = con.prepareStatement(UpdateSQL);

            setupUpdateStatement(stat);
            return stat;
        }
    }

    @Override
    public String getDBTableName() {
        return TableName;
    }

    /**
     * Loads VSAN records in database under a FabricImpl object.
     * 
     * @param fImpl
     *            FabricImpl object to be loaded.
     * @return ArrayList of loaded VSAN records.
     */
    public static ArrayList loadFromDB(FabricImpl fImpl) throws SQLException {
        // The connection, statement and result set are all closed in finally, including on the
        // normal return from inside try.
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            stat = con.prepareStatement(QuerySQLByFabricID);
            stat.setLong(1, fImpl.getDBID());

            rs = stat.executeQuery();
            // A SQL error is printed and the method returns null instead of a list.
            return loadDBRecord(rs, fImpl);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return null;
    }

    public static ArrayList<VsanImpl> loadDBRecord(ResultSet rs, FabricImpl fImpl)
        throws SQLException {
        ArrayList<VsanImpl> al = new ArrayList<VsanImpl>();

        while (rs.next()) {
            // Reads by column index from QuerySQLByFabricID; is_up true maps to oper state 1 and
            // false to 2, and the seed and principal switch id columns are not read.
            VsanImpl vImpl = fImpl.createVsan(new VsanPK(rs.getInt(7), new Wwn(rs.getBytes(8))),
                rs.getString(2), rs.getByte(13),
                rs.getBoolean(3) ? (byte) 1 : (byte) 2,
                (byte) rs.getInt(11), rs.getInt(14), rs.getByte(15),
                rs.getBoolean(16), rs.getInt(17));

            // Registers the VSAN by DB id right after setting the id, so the fabric can find it by
            // that id.
            vImpl.setDBID(rs.getLong(1));
            fImpl.addVsanByDbId(vImpl);
            // Setting the base directly skips propertyChanged, so loading from the database raises
            // no change events.
            vImpl._base.setEnforcedZoneSetName(rs.getString(5));
            vImpl._base.setEnforcedZoneSetActivateTime(rs.getLong(6));
            vImpl._base.setSegmented(rs.getBoolean(9));
            vImpl._base.setFiconState((byte) rs.getInt(10));
            vImpl._base.setAdminState(rs.getByte(13));
            vImpl._base.setMtu(rs.getInt(14));
            vImpl._base.setLoadBalancingType(rs.getByte(15));
            vImpl._base.setInorderDelivery(rs.getBoolean(16));
            vImpl._base.setNetworkDropLatency(rs.getInt(17));

            al.add(vImpl);
        }
        return al;
    }

    public static String getInsertSqlStr() {
        return InsertSQL;
    }

    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }

    public static String getCheckExistenceSqlStr() {
        return QuerySQLByFabricIDVsanIndex;
    }

    public void setupInsertStatement(PreparedStatement stat) throws SQLException {
        if (stat == null)
            return;

        // A VSAN with no fabric cannot be stored, since fabric_id is bound from it.
        FabricImpl fabric = getFabric();
        if (fabric == null) {
            throw new SQLException("Invalid Vsan: fabric is null");
        }

        // Parameter numbers follow InsertSQL; changing the SQL column list needs the same change
        // here.
        stat.setLong(1, getDBID());
        stat.setString(2, getName());
        stat.setBoolean(3, isUp());
        // Without a seed the column is bound as SQL NULL.
        if (_seed != null)
            stat.setLong(4, _seed.getDBID());
        else
            stat.setNull(4, Types.INTEGER);
        stat.setString(5, _base.getEnforcedZoneSetName());
        stat.setLong(6, getEnforcedZoneSetActivateTime());
        stat.setLong(7, fabric.getDBID());
        stat.setInt(8, getId());

        VsanPK vsanPK = getVsanPK();

        stat.setBytes(9, vsanPK._prinSwwn.getValue());
        stat.setTimestamp(10, new Timestamp(System.currentTimeMillis()));
        stat.setBoolean(11, _base.isSegmented());
        // The mask stores the byte as unsigned, e.g. a byte of -1 is stored as 255.
        stat.setInt(12, _base.getFiconState() & 0xff);
        stat.setInt(13, _base.getInterOperMode() & 0xff);
        // May trigger the principal switch lookup and caching in getPrincipalSwitchId; zero is
        // stored when no principal is known.
        stat.setLong(14, getPrincipalSwitchId());
        stat.setByte(15, _base.getAdminState());
        stat.setInt(16, _base.getMtu());
        stat.setByte(17, _base.getLoadBalancingType());
        stat.setBoolean(18, _base.isInorderDelivery());
        stat.setInt(19, _base.getNetworkDropLatency());
    }

    public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
        if (stat == null)
            return;

        FabricImpl fabric = getFabric();
        if (fabric == null) {
            throw new SQLException("Can not persist " + this + ": fabric is null");
        }

        // Same values as setupInsertStatement shifted down by one, because the row id moves to the
        // last parameter.
        stat.setString(1, getName());
        stat.setBoolean(2, isUp());
        if (_seed != null)
            stat.setLong(3, _seed.getDBID());
        else
            stat.setNull(3, Types.INTEGER);
        stat.setString(4, _base.getEnforcedZoneSetName());
        stat.setLong(5, getEnforcedZoneSetActivateTime());
        stat.setLong(6, fabric.getDBID());
        stat.setInt(7, getId());

        VsanPK vsanPK = getVsanPK();

        stat.setBytes(8, vsanPK._prinSwwn.getValue());
        stat.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
        stat.setBoolean(10, _base.isSegmented());
        stat.setInt(11, _base.getFiconState() & 0xff);
        stat.setInt(12, _base.getInterOperMode() & 0xff);
        stat.setLong(13, getPrincipalSwitchId());
        stat.setByte(14, _base.getAdminState());
        stat.setInt(15, _base.getMtu());
        stat.setByte(16, _base.getLoadBalancingType());
        stat.setBoolean(17, _base.isInorderDelivery());
        stat.setInt(18, _base.getNetworkDropLatency());
        // The row id binds the WHERE clause.
        stat.setLong(19, getDBID());
    }

    public void setupCheckExistenceStatement(PreparedStatement stat)
            throws SQLException {
        if (stat == null)
            return;

        // Binds the three key parameters of QuerySQLByFabricIDVsanIndex; unlike the other setup
        // methods it does not check for a missing fabric.
        stat.setLong(1, getFabric().getDBID());
        stat.setInt(2, getId());

        VsanPK vsanPK = getVsanPK();

        stat.setBytes(3, vsanPK._prinSwwn.getValue());
    }

    static final String ALIASREGEX = "fabric.aliasRE";
    /**
     * Stays null when fabric.aliasRE is unset or empty; createEnclosure passes it to
     * GenUtil.regexMatch as is.
     */
    private static ArrayList<Pattern> _Patterns;

    static {
        // The static block runs after _Logger is initialized earlier in the class, so the warning
        // below can log.
        String aliasRE = System.getProperties().getProperty(ALIASREGEX);

        if (aliasRE != null && aliasRE.length() != 0) {
            // A limit of -1 keeps empty entries, so "a,,b" also compiles an empty pattern.
            String regexs[] = aliasRE.split(",", -1);

            _Patterns = new ArrayList<Pattern>();
            for (String exp : regexs) {
                try {
                    _Patterns.add(Pattern.compile(exp));
                } catch (PatternSyntaxException ex) {
                    // A bad expression is skipped and logged; the remaining patterns are still
                    // used.
                    _Logger.warn("invalid pattern expression in fabric.aliasRE ignored: " + exp);
                }
            }
        }
    }

    public ArrayList<EnclosureImpl> getHostEnclosures() {
        ArrayList<EnclosureImpl> list = new ArrayList<EnclosureImpl>();
        ArrayList<EndPortImpl> epList = new ArrayList<EndPortImpl>(_endportByFcid.values());

        for (EndPortImpl ep : epList) {
            EnclosureImpl ec = ep.getEnclosure();

            // Each host enclosure appears once, in the order its first end port is met.
            if (ec != null && ec.isHost() && !list.contains(ec))
                list.add(ec);
        }

        epList.clear();
        epList = null;
        return list;
    }

    /**
     * Returns endport with the iscsi node name.
     * 
     * @param iScsiName
     *            name of the node.
     * @return the endport with the iscsi node name or null if there is none.
     */
    public EndPortImpl findIscsiEndport(String iScsiName) {
        // Works on a snapshot list, so concurrent end-port changes do not disturb the search.
        List<EndPortImpl> epList = getEndPorts();

        for (EndPortImpl empl : epList) {
            if (empl.isISCSI() && empl.getSymNodeName() != null &&
                empl.getSymNodeName().equals(iScsiName))
                return empl;
        }
        return null;
    }

    public FcPortAlias[] getFcAliases() {
        return _base.getFcAliases();
    }

    public FcPortAlias createFcAlias(Wwn pwwn, String alias) {
        FcPortAlias fa;

        // Aliases are looked up by name; a new name adds an alias and raises the change event with
        // a null old value.
        fa = _base.findFcAlias(alias);
        if (fa == null) {
            fa = new FcPortAlias(alias, pwwn);
            _base.addFcAlias(fa);
            propertyChanged((short) 786, null, fa);
        } else if (!fa.getWwn().equals(pwwn)) {
            // An existing alias with another WWN is repointed; an identical alias raises no event.
            _base.updateFcAliasWwn(fa, pwwn);
            propertyChanged((short) 786, null, fa);
        }
        return fa;
    }

    public List<String> getFcAliasNames() {
        return _base.getFcAliasNames();
    }

    /**
     * An event is raised only when an alias with that name was actually removed.
     */
    public void removeFcAlias(String alias) {
        FcPortAlias fa = _base.removeFcAlias(alias);

        if (fa != null)
            propertyChanged((short) 786, fa, null);
    }

    /**
     * Find the alias in the VSAN.
     * 
     * @param name
     *            alias name
     * @return the FcPortAlias object or null if there is none.
     */
    public FcPortAlias findFcAliasByName(String name) {
        return _base.findFcAlias(name);
    }

    /**
     * Returns the alias name for the port WWN, or null when none is defined.
     */
    public String findFcAliasByWwn(Wwn pwwn) {
        FcPortAlias fa = _base.findFcAlias(pwwn);

        return fa != null ? fa.getAlias() : null;
    }

    /**
     * Names the bits currently set in this VSAN's discovery flags.
     */
    public String toDiscFlagString() {
        return toDiscFlagString(_discFlags);
    }
}
