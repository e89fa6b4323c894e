/*
 * Maintains the server-side model of one fabric end port. It wraps an EndPortBase that holds the
 * port's state, links it to its switch, enclosure, switch port and fabric, and maps it to rows of
 * the end_port table. Setters write through to the base object and call propertyChanged with old
 * and new values only when a value actually changes. Display names come from getAlias, which tries
 * VSAN FC aliases, then the fabric device alias, then the auto alias built in the constructor from
 * WWN vendor rules. Rows are read by loadRecord and linked to live objects by loadFromDB; writes
 * go through getUpdateSql, which chooses insert or update.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.dto.FcPortRNIDInfo;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.discovery.SnmpAdapter;
import com.cisco.dcbu.sm.server.event.EventBuilder;
import com.cisco.dcbu.sm.server.event.EventFormatType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Implementation classes for model objects
 */
public final class EndPortImpl extends AbstractModelObjectImpl {
    /**
     * Returns every row for a port WWN, one per fabric, ordered by fabric id. The twenty selected
     * columns are read back by position in loadRecord, so the column order here must stay in step
     * with that method.
     */
    static final String QuerySQLByWwn =
	"select id, fabric_id, enclosure_id, switch_port_id, wwn, node_wwn, fc4_features, sym_port_name, "+
	 "sym_node_name, port_ip_addr, alias, last_scan_time, if_name, is_loop, fc4_types, name, "+
	 "is_present, oper_status_cause,vfc_bindto, service_profile from end_port where wwn=? order by fabric_id ";

    /**
     * Finds the row for a port WWN within one fabric. Both checkPreexistRecord and
     * setupCheckExistenceStatement bind the fabric id first and the WWN second.
     */
    static final String QuerySQLByFabricIDWwn =
	"select id, fabric_id, enclosure_id, switch_port_id, wwn, node_wwn, fc4_features, sym_port_name, "+
	 "sym_node_name, port_ip_addr, alias, last_scan_time, if_name, is_loop, fc4_types, name, is_present, "+
	 "oper_status_cause,vfc_bindto, service_profile from end_port where fabric_id=? and wwn=?";

    /**
     * Reads only the row id and the FC-4 feature bits for a WWN.
     */
    static final String QuerySQLCompactByWwn =
	"select id, fc4_features from end_port where wwn=?";

    /**
     * Same column list and order as QuerySQLByWwn, restricted to one fabric id; loadFromDB binds
     * the fabric's DB id here.
     */
    static final String QuerySQLByFabricID =
	"select id, fabric_id, enclosure_id, switch_port_id, wwn, node_wwn, fc4_features, sym_port_name, "+
	 "sym_node_name, port_ip_addr, alias, last_scan_time, if_name, is_loop, fc4_types, name, is_present, "+
	 "oper_status_cause,vfc_bindto, service_profile from end_port "+
	"where fabric_id=?";

    /**
     * Twenty-one placeholders in this column order; setupInsertStatement binds parameters 1 to 21
     * in exactly this sequence, including last_update_time at position 13.
     */
    static final String InsertSQL =
	"insert into end_port(id, fabric_id, enclosure_id, switch_port_id, wwn, "+
	"node_wwn, fc4_features, sym_port_name, sym_node_name, port_ip_addr, "+
	"alias, last_scan_time,last_update_time, if_name,  is_loop, fc4_types, name,  "+
	"is_present, oper_status_cause, vfc_bindto, service_profile) "+
	"values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?)";

    /**
     * The id appears only in the WHERE clause, so every column index is one lower than in
     * InsertSQL and the id is bound last, at position 21, by setupUpdateStatement.
     */
    static final String UpdateSQL =
	"update end_port set fabric_id=?, enclosure_id=?, switch_port_id=?, wwn=?, node_wwn=?, "+
	"fc4_features=?, sym_port_name=?, sym_node_name=?, port_ip_addr=?, alias=?, last_scan_time=?, "+
	"last_update_time=?, if_name=?, is_loop=?, fc4_types=?, name=?,is_present=?, oper_status_cause=?, "+
	"vfc_bindto=?, service_profile=? where id=?";

    static final String DeleteSQL =
	"delete from end_port where id=?";

    static final String TableName = "end_port";

    /**
     * Shared logger for the model package; most messages in this class are emitted at debug level.
     */
    static Logger _Logger = LogManager.getLogger("fms.model");
    /**
     * Tracer gated by SanManager.Test; setPresent uses it to log presence changes together with a
     * stack trace.
     */
    static TraceLogger _Tracer = new TraceLogger(_Logger, SanManager.Test, false, false, false);
    /**
     * Holds all persisted state; every getter and setter here delegates to it, and addVsanFcId,
     * removeVsan, addVsanFport and setVsanFport synchronize on it.
     */
    private final EndPortBase _base;
    /**
     * Cached switch object; getSwitch resolves it lazily from the base's switch key, and setFPort
     * and disconnect replace it.
     */
    private SwitchImpl _sw;              // switch connected to this
    /**
     * Cached enclosure; getEnclosure resolves it lazily from the enclosure key in the base object.
     */
    private EnclosureImpl _encl;
    /**
     * Switch port this end port is attached to; its DB id fills the switch_port_id column on
     * insert and update.
     */
    private FcPortImpl _fxPort;

    // these DB ids are only used during reading records from DB
    private long _fportDbId;
    /**
     * Enclosure row id read by loadRecord; loadFromDB uses it to find the enclosure, and
     * getEnclDbId falls back to it when no enclosure object is linked.
     */
    private long _encDbId;
    /**
     * Read once at class load from the system property fabric.autoAlias (default true); when
     * false, the constructor leaves the auto alias unset.
     */
    private static boolean _AutoAlias = Boolean.parseBoolean(System.getProperty("fabric.autoAlias", "true"));


    /**
     * Create a new endport
     */
    EndPortImpl(WwnKey epPK, Wwn nwwn, int[] fc4Type, byte[] fc4Features) {
	// The base object must exist before the alias is computed, because createAutoAlias reads the
	// WWNs and type flags from it.
	_base = new EndPortBase(epPK, nwwn, fc4Type, fc4Features);
	// Writes straight to the base object, so no property-change event is fired for the initial
	// alias.
	if(_AutoAlias)_base.setAutoAlias(createAutoAlias());
    }

    public EndPortBase getBase() {
        return _base;
    }

    /**
     * Create the auto-generated alias.
     * Returns null if not any.
     */
    public String createAutoAlias() {
	// Branch order decides the result: the FICON CUP check comes first, then three WwnDictionary
	// vendor families tested on the port WWN, then a generic fallback. An iSCSI port that matches
	// no vendor family gets null.
	WwnKey epPK = this.getEndPortPK();
	Wwn nwwn = getNodeWwn();
	byte[] pwwn = epPK._wwn.getValue();    // use plain byte array for all the comparisons beyond this point
	String alias = null;
	if (_base.isFiconCup()) {
	    alias = "FICON-CUP";
	} else if(WwnDictionary.isEMCWwn(pwwn)) {  // for EMC
		_Logger.debug("EMC, SymPortName is "+getSymPortName()+", for pwwn "+pwwn);
	    // The first family has two sub-families. The first one always translates the WWN bytes;
	    // the second one prefers the port number parsed from the symbolic port name.
	    if(WwnDictionary.isEMC1Wwn(pwwn)) {

		alias = WwnDictionary.getEmcSymName(pwwn)+"-"+WwnDictionary.translateEmcWwn(pwwn, true);
	    } else { // EMC2
		
		if(getSymPortName()!=null) {
			// Builds the array name plus "FA" plus the third "::" field of the symbolic port name.
			// Because getPortbySymPortName can return null, this branch can produce a name ending
			// in "FAnull".
			alias = WwnDictionary.getEmcSymName(pwwn)+"-"+"FA"+getPortbySymPortName();
		} else {
			_Logger.debug("Type is EMC2");
			alias = WwnDictionary.getEmcSymName(pwwn)+"-"+WwnDictionary.translateEmc2Wwn(pwwn, true);
		}
		
	    }
		_Logger.debug("Alias is "+alias);
	} else if(WwnDictionary.isHDSWwn(pwwn)) { // for HDS
	    alias = WwnDictionary.getHDSName(pwwn)+"-"+WwnDictionary.translateHdsWwn(pwwn, true);
	} else if(WwnDictionary.isClariionWwn(pwwn)) { // for Clariion
		
		if(_Logger.isDebugEnabled()) {
		 _Logger.debug("Clariion, SymPortName is "+getSymPortName()+", for pwwn "+SnmpString.toHexString(pwwn)+", nwwn "+nwwn);
		}
	    if(getSymPortName()!=null && getPortbySymPortName()!=null) {

		// Here the array name comes from the node WWN, not the port WWN, and the port label is
		// "SP" plus the parsed port field. The branch is used only when that field parses;
		// otherwise the port WWN is translated instead.
		alias = WwnDictionary.getClariionName(nwwn.getValue())+"-"+"SP"+getPortbySymPortName();
	    } else {
		alias = WwnDictionary.getClariionName(nwwn.getValue())+"-"+WwnDictionary.translateClariionWwn(pwwn, true);
	    }
		_Logger.debug("Alias is "+alias);
	}
	else if(!_base.isISCSI()) { // when "alias" isn't set
	    // non FICON type
	    if(isIntiator()) {  // set the default alias to the corresponding field of a host pWWN as ""
		// Initiators get an empty alias rather than null, so getAlias returns "" for them.
		// getName(false, true) treats that as absent and shows the port WWN, while getName(false)
		// returns the empty string.
		alias = "";
	    } else {
		// Non-initiators with no vendor match use the port WWN text as their alias.
		alias = epPK._wwn.toString();
	    }
	}
	return alias;
    }

    /**
     * Create a unique name of Enclosure from PWWN and SymName of end port.
     */
	 
	public String  createEnclosure()
    {
	// Only port WWNs of the second sub-family or of the third vendor family produce a name; any
	// other WWN returns null before the symbolic node name is read.
	byte pwwn[] = this.getPortWwn().getValue();
        String  model = null;
        
        if(!WwnDictionary.isEMC2Wwn(pwwn) && !WwnDictionary.isClariionWwn(pwwn)) {
            return null;
        }

		String symNodeName = getSymNodeName();
		String serialNo = null;
		String port = null;
		String protocol = null;
		String codeRevision = null;
		String description = null;
	
        // Split model, serial number, port, protocol, code revision, description
		for (int i = 0; i < 6; i++) {
		    int j = symNodeName.indexOf("::");
		    // A name with no separator at all breaks out at once, so model, serial number and the
		    // return value are all null.
		    if (i == 0 && j == -1) // no "::" (e.g. a plain array name)
			break;
		    if (j == -1) // last field, no trailing "::"
			j = symNodeName.length();
    		if(j>=0) {
	    		switch(i) {
				case 0 : model = symNodeName.substring(0, j);break;
				case 1 : serialNo = symNodeName.substring(0, j);break;
				case 2 : port = symNodeName.substring(0, j);break;
				case 3 : protocol = symNodeName.substring(0, j);break;
				case 4 : codeRevision = symNodeName.substring(0, j);break;
				case 5 : description = symNodeName.substring(0, j);break;
				default : break;
	    		}
		    }
		    // Stops after consuming the last field, so fewer than six fields leave the remaining
		    // variables null.
		    if (j == symNodeName.length())
			break;
		    // Skips the two-character separator so the next pass sees the following field at index
		    // 0.
		    symNodeName = symNodeName.substring(j + 2);
		}
	    
		// One model name, matched without regard to case, is shortened to "SYM" before the serial
		// number is appended.
		if (model != null && model.equalsIgnoreCase("Symmetrix"))
			model="SYM";
			
		// Keeps at most the last four serial characters. "ABC" with serial "123456" gives
		// "ABC3456", serial "12" gives "ABC12", and a name with only a model field gives just
		// "ABC".
		if (serialNo == null)
			return model;
		else if (serialNo.length() < 4)
			return model+serialNo;
		else
			return model+serialNo.substring(serialNo.length() - 4);
    }

    @Override
    public BaseModelObject getBaseObject() {
	return _base;
    }

    public WwnKey getEndPortPK() { return _base.getEndPortPK(); }

    public FabricPK getFabricPK() { return _base.getFabricPK(); }

    @Override
    public FabricImpl getFabric() {
	// Prefers the fabric of the resolved switch. Without a switch it looks the fabric up by the
	// stored key in SanManager, and it returns null when neither is available.
	return _sw!=null? _sw.getFabric() :
		_base.getFabricPK()!=null? SanManager.getInstance().findFabric(_base.getFabricPK()) : null;
    }

    public void setFabric(FabricImpl fabric) {
	// A null fabric is a no-op: the stored key is kept and nothing is registered, so
	// setFabric(null) never clears the fabric key.
	FabricPK oldKey = _base.getFabricPK();
	FabricPK newKey = fabric==null? null : fabric.getPK();
	if (!GenUtil.equals(oldKey, newKey) && fabric != null) {
	    _base.setFabricPK(newKey);
	}
	if (fabric != null) {
	    // Re-registers with the fabric even when the key is unchanged, so repeated calls reach
	    // addEndPortById each time.
	    fabric.addEndPortById(this);
	}
    }

    @Override
    public boolean setPresent(boolean isPresent) {
	// Returns the previous presence, not the new one, so callers can detect a transition. The
	// event and the trace run only when the value flips.
	boolean wasPresent = _base.isPresent();
	if (wasPresent != isPresent) {
	    _base.setPresent(isPresent);
	    propertyChanged((short) 1537, wasPresent, isPresent);
	    // The Exception is created only so the trace log records the caller's stack.
	    if(_Tracer.isDebuggable()) _Tracer.log(Level.DEBUG, "EndPortImpl trace setPresent: old="+wasPresent+"-->new="+isPresent+" for "+this, new Exception("TraceLogger"));
	}
	return wasPresent;
    }
    
    public Wwn getPortWwn() { return _base.getPortWwn(); }

    public Wwn getNodeWwn() { return _base.getNodeWwn(); }

    public void setNodeWwn(Wwn nwwn) {
	// Captures the old WWN before overwriting so the change event carries both values.
	if(!GenUtil.equals(nwwn, _base.getNodeWwn())) {
	    Wwn oldWwn = _base.getNodeWwn();
	    _base.setNodeWwn(nwwn);
	    propertyChanged((short) 1538, oldWwn, nwwn);
	}
    }

    public SwitchIntKey getSwitchIntKey() { return _base.getFPortPK(); }

    /**
     * Fabric PWWN attached to this endport if any.
     */
    public byte[] getfWwn() { return _base.getfWwn(); }

    public void setfWwn(byte[] newWwn) {
	// The base setter returns the previous value. Arrays.equals compares contents and treats two
	// nulls as equal, so an identical byte array fires no event.
	byte[] oldWwn = _base.setfWwn(newWwn);
	if(!Arrays.equals(oldWwn, newWwn)) {
	    propertyChanged((short) 1539, oldWwn, newWwn);
	}
    }

    public long getSpeed() { return _base.getSpeed(); }

    public void setSpeed(long speed) {
	// Boxes both speeds because propertyChanged takes object values.
	if(_base.getSpeed() != speed) {
	    Long oldSpeed = new Long(_base.getSpeed());
	    _base.setSpeed(speed);
	    propertyChanged((short) 1553, oldSpeed, new Long(speed));
	}
    }

    public String getSymPortName() { return _base.getSymPortName(); }

    public void setSymPortName(String newName) {
	// If no auto alias exists yet, a non-null symbolic port name becomes the auto alias.
	// setSymNodeName and setNodeIpAddress follow the same rule, so whichever of the three is set
	// first fills it.
	if(!GenUtil.equals(_base.getSymPortName(), newName)) {
	    String oldName = _base.getSymPortName();
	    _base.setSymPortName(newName);
	    propertyChanged((short) 1540, oldName, newName);
	    if(newName != null && _base.getAutoAlias() == null) {
		this.setAutoAlias(newName);
	    }
	}
    }

    public String getSymNodeName() { return _base.getSymNodeName(); }

    public void setSymNodeName(String newName) {
	// Same pattern as setSymPortName: compare, write, notify, then fill an empty auto alias with
	// the new name.
	String oldSymNodeName = _base.getSymNodeName();
	if (!GenUtil.equals(oldSymNodeName, newName)) {
	    _base.setSymNodeName(newName);
	    propertyChanged((short) 1541, oldSymNodeName, newName);
	    if(newName!=null && _base.getAutoAlias()==null) {
		this.setAutoAlias(newName);
	    }
	}
    }

     public String getServiceProfile() { return _base.getServiceProfile(); }

    public void setServiceProfile(String newServiceProfile) {
	// Fires an event only when the profile differs; GenUtil.equals is used for the comparison.
	String oldServiceProfile = _base.getServiceProfile();
	if(!GenUtil.equals(oldServiceProfile, newServiceProfile)) {
	    _base.setServiceProfile(newServiceProfile);
	    propertyChanged((short) 1557, oldServiceProfile, newServiceProfile);
	}
    }

    public String getNodeIpAddress() { return _base.getNodeIpAddress(); }

    public void setNodeIpAddress(String newIpAddr) {
	// Writes first and uses the base setter's return value as the old address for the comparison
	// and the event.
	String oldIpAddr = _base.setNodeIpAddress(newIpAddr);
	if(!GenUtil.equals(oldIpAddr, newIpAddr)) {
	    propertyChanged((short) 1542, oldIpAddr, newIpAddr);
	    if(newIpAddr!=null && _base.getAutoAlias()==null) {
		this.setAutoAlias(newIpAddr);
	    }
	}
    }


    /**
     * May return null.
     * Algorithm is:
     *   1) get alias from switch
     *   2) if alias is not found:
     *       a) get alias from device alias
     *       b) get alias from auto-alias
     */
    public String getAlias() {
	String alias = null;

	// get fcAlias for this end port
	FabricImpl fabric = this.getFabric();
	if(fabric != null) {
	    // search FC alias
	    if(fabric.useFcAlias()) {
		// VSANs are scanned in the order the fabric returns them, and the first VSAN with a
		// non-null FC alias for this port WWN wins.
		VsanImpl[] vsans = fabric.getVsans();
		if(vsans != null)
		for(int i = 0; i < vsans.length; i++) {
		    VsanBase vsan = (VsanBase )vsans[i].getBaseObject();
		    if(vsan != null) {
			FcPortAlias fcal = vsan.findFcAlias(this.getPortWwn());
			if(fcal != null) {
			    alias = fcal.getAlias();
			    if(alias != null) break;
			}
		    }
		}
	    }

	    // Device aliases are consulted only when FC aliases are turned off for the fabric or none
	    // was found.
	    if(alias == null) {
		// search device alias
		FcPortAlias devAlias = fabric.findDeviceAliasByWwn(this.getPortWwn());
		if(devAlias != null) {
		    alias = devAlias.getAlias();
		}
	    }
	}

	// The auto alias can itself be null, for example when auto aliasing is disabled, so getAlias
	// may return null.
	if(alias == null) {
	    alias = this.getAutoAlias();
	}
	return alias;
    }

    public String getDeviceAlias() {
	FabricImpl fabric = this.getFabric();
	// Looks only at the fabric-wide device alias and skips FC aliases and the auto alias; it
	// returns null without a fabric or a match.
	FcPortAlias alias = (fabric != null? fabric.findDeviceAliasByWwn(_base.getPortWwn()) : null);
	return (alias != null? alias.getAlias() : null);
    }


    /**
     * Return FC alias of specific VSAN.
     */
    public String getFcAlias(int vid) {
	// Needs both a fabric and a VSAN key for the given id from the base; if either is missing, or
	// the fabric has no such VSAN, the result is null.
	FabricImpl fabric = this.getFabric();
	VsanPK vpk = _base.getVsanPK(vid);
	if((fabric == null) || (vpk == null)) {
	    return null;
	}
	VsanImpl vsan = fabric.findVsan(vpk);
	return (vsan != null? vsan.findFcAliasByWwn(_base.getPortWwn()) : null);
    }

    /**
     * Exposes the process-wide fabric.autoAlias setting read at class load.
     */
    public static boolean getAutoAliasFlag() {
	return _AutoAlias;
    }

    public String getAutoAlias() {
	return _base.getAutoAlias();
    }

    public void setAutoAlias(String alias) {
	// Compares with GenUtil.equals so two nulls count as equal and fire no event.
	if(!(GenUtil.equals(alias, _base.getAutoAlias()))) {
	    String old = _base.getAutoAlias();
	    _base.setAutoAlias(alias);
	    propertyChanged((short) 1546, old, alias);
	}
    }

    public WwnKey getSwitchPK() { return _base.getSwitchPK(); }

    public SwitchImpl getSwitch() {
	// Resolution is attempted on every call while _sw is null, so a switch that appears later is
	// picked up. Both the switch key and the fabric key are passed to the lookup.
	if(_sw == null) {
	    if(_base.getSwitchPK() != null) {  // not resolved yet, try to resolve now
		_sw = SanManager.getInstance().findSwitch(_base.getSwitchPK(), _base.getFabricPK());
	    }
	}
	return _sw;
    }

    public void setFPort(SwitchImpl sw, int ifindex) {
	// A null switch means the end port is being detached; the new key is then null too.
	WwnKey swPK = (sw==null ? null : sw.getSwitchPK());

	// Acts when no switch object is cached yet, when the switch key differs, or when the interface
	// index differs. Otherwise only setFabric at the end runs.
	if(_sw == null || !GenUtil.equals(_base.getSwitchPK(), swPK) || _base.getIfIndex() != ifindex) {
	    SwitchIntKey oldKey = _base.getFPortPK();
	    SwitchIntKey newKey = (sw==null ? null : new SwitchIntKey(swPK, ifindex));
	    // SanManager keeps a table keyed by the switch-interface key, so the entry is removed
	    // under the old key before the key changes and added again under the new key afterwards.
	    if(oldKey != null) {
		SanManager.getInstance().updateEPSwIntKeyTableWithRemove(this);
	    }
	    _base.setFPortPK(newKey);
	    _sw = sw;

	    propertyChanged((short) 1543, oldKey, newKey);
	    if (newKey != null) {
		SanManager.getInstance().updateEPSwIntKeyTableWithAdd(this);
	    }

	    // get and set its name, NOTE: possibly other pieces like Vid
            if (sw != null && (oldKey == null ||(oldKey!= null && oldKey._index != ifindex))) {
                String oldIfname = _base.getIfName();
                String ifName = null;
                String vfcBindTo = null;

                FcPortBase fcPort = sw.findPort(ifindex);
                // Name choice in order: FICON CUP gets "sup-fc0"; a known switch port gives its
                // display name and VFC binding; an index of the FM WWN-PID kind gets "unknown";
                // otherwise the switch converts the index itself.
                if (isFiconCup()) {
                    ifName = "sup-fc0";
                } else if (fcPort != null) {
                    ifName = fcPort.getDisplayName();
                    vfcBindTo = fcPort.getVFCBindTo();
                } else if (IfIndexUtil.isFmWwnPidIdx(ifindex)){
                    ifName = "unknown";
                } else {
                	ifName = sw.getBase().ifIndexToName(ifindex);
                }
                if (ifName !=null && !ifName.equals(oldIfname)) {
                    _base.setIfName(ifName);
                    propertyChanged((short) 1552, oldIfname, ifName);
                }
                // Only switch ports that report a binding change it; an existing binding is not
                // cleared here.
                if(vfcBindTo != null) { // only fills up VFC ports
                    this.setVFCBindTo(vfcBindTo);
                }
            }
	}

	// Runs on every call, even when nothing else changed. A null switch passes a null fabric,
	// which setFabric ignores.
	setFabric(sw==null? null : sw.getFabric());
    }

   /**
    * Update ifName from the port of ifIndex on the given switch.
    */
   public void setIfName(SwitchImpl sw, int ifindex) {
	// An interface that is not a known port on the switch leaves the stored name and binding
	// untouched.
	FcPortBase fcPort = sw.findPort(ifindex);
	if(fcPort == null) // remain it unchanged
	    return;

	setIfName(fcPort);
   }

  /**
   * Update ifName and VFC binding from the given FC port.
   */
  public void setIfName(FcPortBase fcPort) {
	if(fcPort == null) // remain it unchanged
	    return;

	String oldIfname = _base.getIfName();
        String ifName = fcPort.getDisplayName();
        String vfcBindTo = fcPort.getVFCBindTo();
	// The VFC binding is copied only together with a changed name; if the name is the same, a
	// different binding on the port is not picked up.
	if(!GenUtil.equals(oldIfname, ifName)) {
	    _base.setIfName(ifName);
	    propertyChanged((short) 1552, oldIfname, ifName);
	    this.setVFCBindTo(vfcBindTo);
	}
   }


    public SwitchIntKey getFPortPK() { return _base.getFPortPK(); }

    public int getIfIndex() { return _base.getIfIndex(); }

    public void setFxInterface(int ifindex, String ifname) {
	// Acts only when a key already exists and its index differs; the switch key is kept and only
	// the index and the name change.
	SwitchIntKey oldKey = _base.getFPortPK();
	if(oldKey != null && oldKey._index != ifindex) {
	    // The exceptions are thrown and caught immediately so that debug logging records the stack
	    // trace of whoever set an unusual index: an FM WWN-PID index, or an FV index while FV is
	    // disabled.
	    if (_Logger.isDebugEnabled()) {
		if (IfIndexUtil.isFmWwnPidIdx(ifindex)) {
		    try {
			throw new Exception(this + " set F port from FmIf:" + ifindex);
		    } catch (Exception ex) {
			_Logger.debug("Debug unknown endport F port", ex);
		    }
		} else if (!SnmpAdapter.isFVEnabled() && IfIndexUtil.isFvIfIndex(ifindex)) {
		    try {
			throw new Exception(this + " set F port from FV:" + ifindex);
		    } catch (Exception ex) {
			_Logger.debug("Debug FV endport F port", ex);
		    }
		}
	    }
	    SwitchIntKey newKey = new SwitchIntKey(_base.getSwitchPK(), ifindex);
	    _base.setFPortPK(newKey);
	    propertyChanged((short) 1543, oldKey, newKey);

	    // set its name
	    String oldIfName = _base.getIfName();
	    if(!GenUtil.equals(oldIfName, ifname)) {
		_base.setIfName(ifname);
		propertyChanged((short) 1552, oldIfName, ifname);
	    }
	}
    }

    /** May return null */
    public String getIfName() {
	// Fallback chain: the stored non-empty name; "unknown" for FM WWN-PID indexes; on MDS or Quail
	// switches "sup-fc0" for FICON CUP, else the switch's name for the index; otherwise "sup-fc0"
	// or the decimal index, such as "4096".
	String name = _base.getIfName();
	if(name != null && name.length() != 0) {
	    return name;
	}
	else if (IfIndexUtil.isFmWwnPidIdx(_base.getIfIndex())) {
	 return "unknown";
	}
	else if(_sw != null && (_sw.isMDS() || _sw.isQuail())) {
	    if (_base.isFiconCup()) return "sup-fc0";
	    return _sw.ifIndexToName(_base.getIfIndex());
	}
	return _base.isFiconCup()? "sup-fc0" : Integer.toString(_base.getIfIndex());
    }

    /**
     * The switch port row id read from the database, not the id of the currently linked port
     * object.
     */
    public long getIfDbId() { return _fportDbId; }

    /** Return any VSAN... */
    public short getVsan() { return _base.getVsan(); }
    
    public boolean isMemberOfVsan(int vsanId) { return _base.isMemberOfVsan(vsanId); }

    public short[] getVsanMembership() { return _base.getVsanMembership(); }

    public int getNumVsans() { return _base.getNumVsans(); }

    void addVsanFcId(VsanImpl vsan, int fcid) {
	VsanImpl v = null;
	// The lock on _base makes the read of the old FC id list, the add and the event one unit with
	// respect to the other VSAN mutators that lock the same object.
	synchronized(_base) {
	    VsanFcIdKey[] oldFcIds = _base.getVsanFcIds();
	    VsanFcIdKey newFcId = new VsanFcIdKey(vsan.getVsanPK(), fcid);
	    VsanFcIdKey oldFcId = _base.addVsanFcId(newFcId);
	    // Compares object identity: the base returns a different instance when it stores or
	    // replaces an entry, and only then is an event fired with the before and after arrays.
	    if(newFcId != oldFcId) {
		propertyChanged((short) 1544, oldFcIds, _base.getVsanFcIds());
		// If the replaced entry belonged to another VSAN, that VSAN is looked up (in the fabric
		// when known, else globally) so this port can leave it.
		if(oldFcId != null && !oldFcId._vsanPK.equals(newFcId._vsanPK)) {
		    FabricImpl fabric = this.getFabric();
		    if (fabric != null) {
		        v = fabric.findVsan(oldFcId._vsanPK);
		    }
		    else {
		        v = SanManager.getInstance().findVsan(oldFcId._vsanPK);
		     }
		}
	    }
	}

	// removeEndPort runs after the synchronized block, so the call into the other VSAN is made
	// without holding the _base lock.
	if(v != null) {
	    v.removeEndPort(this);
	}
    }

    void removeVsan(VsanImpl vsan) {
	synchronized(_base) {
	    // Both FC id and F port lists can change on removal, so both events fire, each with a null
	    // old value.
	    if(_base.removeVsan(vsan.getVsanPK())) {
		propertyChanged((short) 1544, null, _base.getVsanFcIds());
		propertyChanged((short) 1555, null, _base.getVsanFports());
	    }
	}
    }

    public VsanFportKey[] getVsanFports() { return _base.getVsanFports(); }

    public SwitchIntKey getFport(int vsanId) { return _base.getFport(vsanId); }

    public void addVsanFport(VsanImpl vsan, SwitchIntKey fPortPK, int[] fc4Type, Wwn fwwn) {
	synchronized(_base) {
	    VsanFportKey[] oldFports = _base.getVsanFports();
	    // A null VSAN gives an entry with a null VSAN key rather than an exception.
	    VsanFportKey newFport = new VsanFportKey(vsan==null? null : vsan.getVsanPK(), fPortPK, fc4Type, fwwn);
	    VsanFportKey oldFport = _base.addVsanFport(newFport);
	    // Identity comparison again: the event fires only when the base stored the new entry
	    // rather than returning an existing one.
	    if(newFport != oldFport) {
		propertyChanged((short) 1555, oldFports, _base.getVsanFports());
	    }
	}
    }

    public void setVsanFport(SwitchIntKey fPort, Wwn fwwn) {
	synchronized(_base) {
	    // Updates existing per-VSAN entries in place and fires no property-change event.
	    _base.setVsanFport(fPort, fwwn);
	}
    }

    public VsanFcIdKey[] getVsanFcIds() { return _base.getVsanFcIds(); }

    public int getFcId(int vsanId) { return _base.getFcId(vsanId); }

    public int[] getFcIds(int vsanId) { return _base.getFcIds(vsanId); }

    public void setFiconAddress(short ficonAddr) {
	short oldAddr = _base.getFiconAddress();
	if(oldAddr != ficonAddr) {
	    // The new value in the event is read back from the base after the write, not taken from
	    // the argument.
	    _base.setFiconAddress(ficonAddr);
	    propertyChanged((short) 1551, new Short(oldAddr), new Short(_base.getFiconAddress()));
	}
    }

    public FcPortRNIDInfo getFiconRNIDInfo() { return _base.getFiconRNIDInfo(); }

    public void setFiconRNIDInfo(FcPortRNIDInfo info) {
	FcPortRNIDInfo oldInfo = _base.getFiconRNIDInfo();
	if(!GenUtil.equals(oldInfo, info)) {
	    _base.setFiconRNIDInfo(info);
	    propertyChanged((short) 1554, oldInfo, info);
	}
    }

    public String getVFCBindTo() {
	return _base.getVFCBindTo();
    }

    public void setVFCBindTo(String bindTo) {
	String oldValue = _base.getVFCBindTo();
	//First test for null, then use equals!
	if(!GenUtil.equals(oldValue,bindTo)) {
	    _base.setVFCBindTo(bindTo);
	    propertyChanged((short) 1556, oldValue, _base.getVFCBindTo());
	}
    }

    public void setLoop(boolean isLoop) {
	if(isLoop != _base.isLoop()) {
	    _base.setLoop(isLoop);
	    // Since the value just flipped, the old value is simply the negation of the new one.
	    propertyChanged((short) 1548, !isLoop, isLoop);
	}
    }

    public void createFcAlias(int vid, String alias) {
	FabricImpl fabric = this.getFabric();
	VsanPK vpk = _base.getVsanPK(vid);
	// Silently returns when there is no fabric, no VSAN key for the id, or no such VSAN in the
	// fabric.
	if((fabric == null) || (vpk == null)) {
	    return;
	}
	VsanImpl vsan = fabric.findVsan(vpk);
	if(vsan == null) return;

	vsan.createFcAlias(this.getPortWwn(), alias);
    }

    /**
     * Remove the FC alias from the VSAN of the given VSAN id.
     */
    public void removeFcAlias(int vid, String alias) {
	FabricImpl fabric = this.getFabric();
	VsanPK vpk = _base.getVsanPK(vid);
	// Same lookup as createFcAlias. The alias is removed from the VSAN by name alone; this port's
	// WWN is not passed.
	if((fabric == null) || (vpk == null)) {
	    return;
	}
	VsanImpl vsan = fabric.findVsan(vpk);
	if(vsan == null) return;

	vsan.removeFcAlias(alias);
    }

    public void setFc4Type(int[] fc4Types) {
	int[] oldTypes = _base.getFc4Type();
	// Arrays.equals compares contents, so an equal array in a new instance fires no event.
	if(!Arrays.equals(oldTypes, fc4Types)) {
	    _base.setFc4Type(fc4Types);
	    propertyChanged((short) 1549, oldTypes, fc4Types);
	}
    }

    public void setInitiatorOnly() {
	// The FC-4 types are snapshotted before the flags change so the event can carry the old array;
	// it fires only if the base's type array changed.
	int[] oldTypes = _base.getFc4Type();
	_base.setTarget(false);
	_base.setInitiator(true);
	if( !Arrays.equals(oldTypes, _base.getFc4Type()) ) {
	    propertyChanged((short) 1549, oldTypes, _base.getFc4Type());
	}
    }

    public void setFc4Feature(byte[] fc4Features) {
	// Features arrive as bytes but are compared in the packed int form the base returns, so byte
	// arrays that pack to the same value fire no event.
	int oldFeatures = _base.getFc4Features();
	_base.setFc4Features(fc4Features);
	int newFeatures = _base.getFc4Features();
	if(oldFeatures != newFeatures) {
	    propertyChanged((short) 1550, new Integer(oldFeatures), new Integer(newFeatures));
	}
    }

    public boolean isVirtualized() { return _base.isVirtualized(); }

    public boolean isISCSI() { return _base.isISCSI(); }

    public boolean isSVC() { return _base.isSVC(); }

    public boolean isIPFC() { return _base.isIPFC(); }

    public boolean isSET() { return _base.isSET(); }

    public boolean isFiconCup() { return _base.isFiconCup(); }

    public boolean isFiconCH() { return _base.isFiconCH(); }



    public boolean isVolume() { return _base.isVolume(); }

    public boolean isIntiator() { return _base.isIntiator(); }

    public boolean isTarget() { return _base.isTarget(); }

    public boolean isInitiatorAndTarget() { return _base.isInitiatorAndTarget(); }

    public boolean isFCoE() {
        // getSwitch is called twice, and it may resolve the switch lazily; the switch's base
        // object is needed as an interface-index source.
        if (getSwitch()!=null) {
       return _base.isFCoE((IfIndexIf) getSwitch().getBaseObject());
        }
        // Without a switch the answer is false, and a debug log with a stack trace records the
        // call site.
        _Logger.debug(this.dump(0)+" getSwitch() return null", new Exception("endport cannot get its switch"));
        return false;
    }

   /**
    * Identify if an end port belongs to the pure storage vendor that doesn't do HBA stuffs.
    */
    public boolean isStorageOnlyVendor() {
	// False when the vendor is unknown; true only for vendors flagged as storage and not as host.
	WwnVendor vendor = getVendor();
	if (vendor != null) {
	return (vendor.isStorage() && !vendor.isHost());
	}
	return false;
    }
    
     public boolean isStorageVendor() {
	WwnVendor vendor = getVendor();
	if (vendor != null) {
	return (vendor.isStorage());
	}
	return false;
    }

    /**
    * Identify if an end port belongs to the pure HBA  vendor that doesn't do storage
    */
    public boolean isHostOnlyVendor() {
	// Mirror of isStorageOnlyVendor: host but not storage, and false for an unknown vendor.
	WwnVendor vendor = getVendor();
	if (vendor != null) {
	    return (vendor.isHost() && !vendor.isStorage());
	}
	return false;
    }
    
    public boolean isHostVendor() {
	WwnVendor vendor = getVendor();
	if (vendor != null) {
	    return vendor.isHost();
	}
	return false;
    }


    public WwnVendor getVendor() {
	WwnVendor vendor = null;

	// The node WWN is preferred; the port WWN is used only when there is no node WWN.
	if (getNodeWwn() != null) {
	    vendor = WwnDictionary.getWwnVendor(getNodeWwn().getValue());
	}
	else if (getPortWwn() != null) {
	    vendor = WwnDictionary.getWwnVendor(getPortWwn().getValue());
	}

	return vendor;
    }

    public short getOperStatusCause() { return _base.getOperStatusCause(); }

    public void setOperStatusCause(short operStatusCause) {
	short oldOperStatusCause = _base.getOperStatusCause();
	// The event fires only on a real change, but presence is recomputed on every call.
	if(oldOperStatusCause != operStatusCause) {
	    _base.setOperStatusCause(operStatusCause);
	    propertyChanged((short) 1547, new Short(oldOperStatusCause), new Short(operStatusCause));
	}

	// Presence follows the cause code alone: only the values 2 and 108 mark the port present.
	setPresent(operStatusCause == 2 || operStatusCause == 108);
    }

    /** The DB id of the enclosure of this port (0 when it has none). */
    public long getEnclDbId() {
	// A linked enclosure's DB id wins over the id read from the database row.
	EnclosureImpl encl = getEnclosure();
	return encl != null ? encl.getDBID() : _encDbId;
    }

    public EnclosureImpl getEnclosure() {
	// Resolves once by enclosure key and caches the result; a null key always yields null.
	if(_encl == null && _base.getEnclosurePK() != null) {
	    _encl = SanManager.getInstance().findEnclosureByPK(_base.getEnclosurePK());
	}
	return _encl;
    }

    public void setEnclosure(EnclosureImpl encl) {
	NameKey oldEnclPK = _base.getEnclosurePK();
	NameKey newEnclPK = (encl==null ? null : encl.getEnclosurePK());
	// Nothing happens when the keys match. When they differ and the object changes, the port
	// leaves the old enclosure before joining the new one, so it is never listed in both.
	if(!GenUtil.equals(oldEnclPK, newEnclPK)) {
	    if(_encl != encl) {
		if(_encl != null) {
		    _encl.removeEndPort(_base.getEndPortPK());
		}
		if(encl != null) {
		    encl.addEndPort(this);
		}
		_encl = encl;
	    }
	    _base.setEnclosurePK(newEnclPK);

	    propertyChanged((short) 1545, oldEnclPK, newEnclPK);
	}
    }

   @Override
    public String getStatus() {
         // A port that is down reports the text for its cause code; cause 2 and present ports use
         // the inherited status.
         if (!isPresent() && _base.getOperStatusCause() !=2 )
             return MibVariableFormat.toCauseString(_base.getOperStatusCause());
         return super.getStatus();
    }
    public String getName() {
	// Both getName and getPrintName compute the name with empty aliases suppressed and cache it in
	// the base object without firing an event.
	String ret = getName(false, true);
	_base.setName(ret);  // NOTE: no need to propertyChanged, its callee will do it
	return ret;
    }

    public String getPrintName() {
	String ret = getName(false, true);
	_base.setName(ret);  // NOTE: no need to propertyChanged, its callee will do it
	return ret;
    }
    
    public String getName(boolean showPwwnAlias) {
    // Passes noEmptyString=false, so an empty alias is returned as the name.
    return getName(showPwwnAlias, false);
    }

    /**
     * @param showPwwnAlias IF set, will show Pwwn after the alias.
     * @param noEmptyString If set, will not return empty string, for fcAlias.
     */
    public String getName(boolean showPwwnAlias, boolean noEmptyString) {
	// With noEmptyString set, an empty alias counts as missing; for example, an initiator whose
	// auto alias is "" is shown by its port WWN instead.
	String fcAlias = this.getAlias();
	if (isFiconCup()) {
	    // A FICON CUP without a usable alias is named from its VSAN and port WWN, for example
	    // "CUP-VSAN 10 " followed by the WWN.
	    return ((fcAlias != null) && (!noEmptyString || (fcAlias.length() != 0))) ? fcAlias :
			"CUP-VSAN " + this.getVsan() + " " + getPortWwn();
	}
	else if((fcAlias != null && (!noEmptyString || (fcAlias.length() != 0))) || isISCSI()) {
	    StringBuffer sb = new StringBuffer();
	    if(fcAlias != null && (!noEmptyString || (fcAlias.length() != 0))) {
		sb.append(fcAlias);
		if(showPwwnAlias) {
		    sb.append(" (").append(getPortWwn()).append(')');
		}
	    }
	    else if(this.isISCSI() && this.getNodeIpAddress() != null && this.getSymNodeName() != null) {
		// An iSCSI port with both an IP address and a symbolic node name shows the IP when the
		// SNMP show-name setting is 0, and the full symbolic node name otherwise.
		if(SnmpPeer.getShowNameBy() == 0) {
		    sb.append(getNodeIpAddress());
		} else {
		    int pos = getSymNodeName().length()-16;
			sb.append(getSymNodeName());
		}
	    }
	    else {
		// An iSCSI port missing the IP or the symbolic name falls back to its port WWN.
		sb.append(getPortWwn());
	    }
	    return sb.toString();
	}
	else
	    return getPortWwn().toString();
    }

    void disconnect() {
	// The fabric is fetched before any links are cleared, because getFabric depends on _sw and the
	// fabric key, which are nulled below.
	FabricImpl fabric = this.getFabric();
	_base.setPresent(false);
	_base.setFabricPK(null);
	_base.setFPortPK(null);
	_sw = null;
	_fxPort = null;
	// The enclosure link and key are cleared only when an enclosure object is cached; a key left
	// unresolved stays in the base object.
	if(_encl != null) {
	    _encl.dereferenceEndPort(this);
	    _encl = null;
	    _base.setEnclosurePK(null);
	}
	if(fabric != null) {
	    // The fabric is notified with the port's key so it can drop the object from its own
	    // collections.
	    fabric.modelObjectRemoved(_base.getPK());
	}
    }
    
    /** would parse symName*/
    public String getPortbySymPortName() {
	// Only the second sub-family and the third vendor family carry a port in the symbolic port
	// name; any other WWN returns null.
	byte[] wwn = this.getPortWwn().getValue();
	if(!WwnDictionary.isEMC2Wwn(wwn) && !WwnDictionary.isClariionWwn(wwn)) {
	    return null;
	} 
    String symPortName = getSymPortName();
	if(symPortName == null) return null;
	String port = null;
	 // Returns the third "::" field. "A::B::C::D" gives "C", "A::B::C" gives "C", and "A::B" or
	 // "A" gives null.
	 for(int i=0; i<6; i++) {
		int j = symPortName.indexOf("::");
		if(i < 2 && j == -1) // fewer than three fields (e.g. a plain array name)
		    break;

	    if(i == 2) {
		// The third field may be the last one, so a missing separator means the rest of the string
		// is the port.
		port= (j == -1) ? symPortName : symPortName.substring(0, j);
		break;
	    }
	    symPortName = symPortName.substring(j + 2);
	}

	return port;
    }

    @Override
    public String getDetails() {
    // Uses swap=true, so the end port name comes first.
    return getDetails(true);
    }

    public String getDetails(boolean swap) {
	StringBuffer sb = new StringBuffer();
	// format: <end port> <-> <switch>,<port>
	String switchName = (_sw != null? _sw.getName() : "?");
	String switchPort = getIfName();
	if (switchPort == null) {
	    switchPort = "?";
	}
	// swap=true gives "name <-> switch,port" and false gives "switch,port <-> name", for example
	// "host1 <-> sw1,fc1/1".
	if(swap) {
	    sb.append(this.getPrintName() + " <-> ");
	    sb.append(switchName + "," + switchPort);
	}
	else {
	    sb.append(switchName + "," + switchPort);
	    sb.append(" <-> " + this.getPrintName());
	}
	if(!this._base.isPresent()) {
	    sb.append(", " + this.getStatus());
	}
	// Appends one entry per VSAN with the FC id in hex, for example ", VSAN 10, FCID: 0x10200".
	short[] vids = _base.getVsanMembership();
	if(vids != null) {
	   int len = vids.length;
	   for(int i = 0; i < len; i++) {
	       sb.append(", VSAN " + vids[i] + ", FCID: 0x" + Integer.toHexString(_base.getFcId(vids[i])));
	   }
	}
	// A FICON address of -1 is treated as unset and is not printed.
	if (_base.isFicon() && _base.getFiconAddress() != -1) {
	    sb.append(", FICON: 0x" + Integer.toHexString(_base.getFiconAddress()));
	}
	return sb.toString();
    }

    public String getEventDesc(LogEventType eveType)
		throws Exception {
	return getEventDesc(eveType, true);
    }

    public String getEventDesc(LogEventType eveType, boolean needreason)
		throws Exception {
	StringBuffer sb = new StringBuffer();
	String switchPort = getIfName();
	EnclosureImpl encl = getEnclosure();
	EventFormatType enclType = EventFormatType.OTHER;
	if (switchPort == null) {
	    switchPort = "n/a";
	}
	// The enclosure type selects the event format: 47 gives HOST, 0 gives STORAGE, and anything
	// else or no enclosure gives OTHER.
	if (encl != null) {
	    if (encl.getType() == 47)
		enclType = EventFormatType.HOST;
	    else if (encl.getType() == 0)
		enclType = EventFormatType.STORAGE;
	}
	// getName also caches the display name in the base object as a side effect.
	String desc = this.getName();
	String vsans = _base.getVsansAsString();
	String state = "";
	String reason = "";

	reason = MibVariableFormat.toCauseString(_base.getOperStatusCause());

	// The state comes from the presence flag, not from the cause code; the reason text is always
	// computed but is passed on only in this branch.
	if (needreason) {
	    if (_base.isPresent())
	        state = "Up";
	    else
	        state = "Down";

            return EventBuilder.formatString(enclType, desc, switchPort, vsans, state, reason, eveType);
	}
	return EventBuilder.formatString(enclType, desc, switchPort, vsans, eveType);
    }
    
	public String getPrintString(boolean reason) {
        StringBuffer sb = new StringBuffer();
	String switchPort = getIfName();
	EnclosureImpl encl = getEnclosure();
	if (switchPort == null) {
	    switchPort = "?";
	}
	// Without an enclosure the whole result is "n/a", even when a reason was requested.
	if (encl == null) {
	    return "n/a";
	} else {

        // Enclosures of type 31 are printed without the type-name prefix.
        if(encl.getType() != 31)
            sb.append(((EnclosureBase)encl.getBaseObject()).getTypeName() + ": "); 
        sb.append (encl.getName());
        sb.append (", Port:" + switchPort);
	    sb.append (", VSANs:'" + _base.getVsansAsString()).append("'");
	}
	
	// The State and Reason parts are appended only when reason is true.
	if (reason) {
	    if (!_base.isPresent()) {
	    sb.append(", State:Down");
	} else {
	    sb.append(", State:Up");
	}
	  sb.append(", Reason:" + MibVariableFormat.toCauseString(_base.getOperStatusCause()));
	}
	return sb.toString();
    }

    public String getPrintString() {
    return getPrintString(true);
    }

    @Override
    public String toString()
    {
	// Uses noEmptyString=false, so an end port whose alias is empty prints as an empty string.
	return this.getName(false);
    }

    public String dump(int level) {
	// LIL is indexed by level and level+1, so level+1 must be a valid index; those entries act as
	// line and indent prefixes.
	StringBuffer sb = new StringBuffer(FabricImpl.LIL[level]);
	// _sw can be initially null
	SwitchImpl sw = getSwitch(); // to ensure that _sw will be set
	sb.append(sw != null ? sw.getName() : "unknown").append(',').append(getIfName()).append('(');
  	// The interface index is printed in decimal and hex, for example "4096-0x1000".
  	sb.append(this.getIfIndex()+"-0x"+Integer.toHexString(this.getIfIndex()));
	sb.append(')').append(" <-> ").append(_base.getPortWwn());
	sb.append(FabricImpl.LIL[level + 1]).append(_base.getNumVsans()).append(" VSAN configured");
	short[] vids = _base.getVsanMembership();
	if(vids != null) {
	   int len = vids.length;
	   for(int i = 0; i < len; i++) {
	       sb.append(FabricImpl.LIL[level + 1]).append("VSAN: ").append(vids[i]);
	       sb.append(", FCID: 0x").append(Integer.toHexString(_base.getFcId(vids[i])));
	   }
	}
	// A present port prints "true"; a port that is not present prints its status text instead of
	// "false".
	sb.append(FabricImpl.LIL[level+1]).append("isPresent: ").append(isPresent()?String.valueOf(isPresent()):getStatus());
	if (getOperStatusCause()!=2) {
	sb.append(FabricImpl.LIL[level+1]).append("OperStatusCause: ");
	sb.append(MibVariableFormat.toCauseString(getOperStatusCause()));
	}
	sb.append(FabricImpl.LIL[level + 1]).append("Speed: ").append(_base.getSpeed()).append(" bps");
	sb.append(FabricImpl.LIL[level+1]).append("Node WWN: ").append(getNodeWwn());
	sb.append(FabricImpl.LIL[level+1]).append("Node IP: ").append(getNodeIpAddress()==null? "n/a" : getNodeIpAddress());
	sb.append(FabricImpl.LIL[level+1]).append("Device Alias: ");
	String alias = this.getDeviceAlias();
	sb.append(alias==null? "n/a" : alias);
	sb.append(FabricImpl.LIL[level+1]).append("Auto Alias: ");
	alias = this.getAutoAlias();
	sb.append(alias==null? "n/a" : alias);
	sb.append(FabricImpl.LIL[level+1]).append("FC-4 Type/Feature: ").append(_base.getFc4TypeFeatureString());
	sb.append(FabricImpl.LIL[level+1]).append("SymNodeName: ").append(getSymNodeName()==null? "n/a" : getSymNodeName());
	sb.append(FabricImpl.LIL[level + 1]).append("Service Profile: ").append(getServiceProfile()==null? "n/a" : getServiceProfile());
	if (_base.getFiconAddress() != -1) {
	    sb.append(FabricImpl.LIL[level+1]).append("FICON Address: ").append("0x").append(Integer.toHexString(
		    _base.getFiconAddress()).toUpperCase());
	}
	sb.append(FabricImpl.LIL[level + 1]).append("Enclosure: ");
	if(getEnclosure() == null) {
	    sb.append("n/a");
	} else {
	    sb.append(getEnclosure());
	}
	sb.append(FabricImpl.LIL[level + 1]).append("Fabric WWN: ").append(SnmpString.toHexString(_base.getfWwn()));
	return sb.toString();
    }

    /**
     * Print a end-port in a short format
     */
    public String toPrint() {
	StringBuffer sb = new StringBuffer();
	// One-line summary using the same presence rule as dump and an empty-allowed name.
	sb.append(this.getName(false)).append("(isPresent: ").append(isPresent()?String.valueOf(isPresent()):getStatus());
	sb.append(", Node WWN: ").append(getNodeWwn());
	sb.append(", Device Alias: ");
	String alias = this.getDeviceAlias();
	sb.append(alias==null? "n/a" : alias);
	sb.append(", FC-4 Type/Feature: ").append(_base.getFc4TypeFeatureString());
	sb.append(", SymNodeName: ").append(getSymNodeName()==null? "n/a" : getSymNodeName());
	sb.append(')');
	return sb.toString();
    }
    
    
    public void setHubImpl(FcPortImpl hub) {
    	// The modified flag is set only when an existing hub is replaced by one with a different
    	// key; the first assignment does not mark the object modified.
    	if(_fxPort!=null && !_fxPort.getPK().equals(hub.getPK()))
	    _base.setModified(true);
    	this._fxPort=hub;
    }

    /**
     * Every matching row becomes its own end port object loaded with a null fabric, in fabric id
     * order; the statement and result set are closed even on failure.
     */
    public static List<EndPortImpl> searchFromDBByWwn(Connection con, byte[] wwnb) throws SQLException {
		Wwn wwn = new Wwn(wwnb);
	List<EndPortImpl> epImpl = new ArrayList<EndPortImpl>();
	
	PreparedStatement stat = con.prepareStatement(QuerySQLByWwn);
	ResultSet rs = null;
	try {
	    stat.setBytes(1, wwnb);
	    rs = stat.executeQuery();
	    while(rs.next()) {
		epImpl.add(loadRecord(rs, null));
	    }
	} finally {
		DbUtil.close(rs);
		DbUtil.close(stat);
	}
	
	return epImpl;
    }

	/**
	 * Adopts the id of an existing row with the same fabric id and port WWN, so getUpdateSql
	 * updates that row instead of inserting a duplicate. A query failure is printed and leaves the
	 * DB id unchanged.
	 */
	void checkPreexistRecord(Connection con) throws SQLException {
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement(QuerySQLByFabricIDWwn);
			stat.setInt(1, getFabricPK().get_fid());
			stat.setBytes(2, getPortWwn().getValue());
			rs = stat.executeQuery();
			if (rs.next()) {
				setDBID(rs.getLong(1));
			}
		}catch(SQLException ex)
		{
			ex.printStackTrace();			
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}

 	@Override
 	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
 		// Without a fabric nothing can be written, since both statements need the fabric's DB id;
 		// the null return signals that no statement was prepared.
 		FabricImpl fabric = getFabric();
 		if (fabric == null)
 			return null;
 	
 		// A new in-memory object may match a row written earlier, so the database is checked
 		// before a fresh id is drawn.
 		if (getDBID() == 0) {
			// the row may already exist in the DB
			checkPreexistRecord(con);
		}
 	
		// Still zero means no row exists: an id is taken from the sequence, the fabric's by-id
		// index is updated with it, and an insert is prepared.
		if (getDBID() == 0) {
			// does not exist in the end_port db table
			setDBID(Sequence.getSequence().getPK());
			fabric.addEndPortById(this);
			PreparedStatement stat = con.prepareStatement(InsertSQL);
 			setupInsertStatement(stat);
 			return stat;
 		} else {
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
     * Opens and closes its own connection. On SQLException it prints the trace and returns null
     * instead of a list.
     */
    public static ArrayList loadFromDB(FabricImpl fImpl) throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
	
		try {
	    stat = con.prepareStatement(QuerySQLByFabricID);
	    stat.setLong(1, fImpl.getDBID());
	    rs = stat.executeQuery();
	    // Rows are first built without links; the loop then links each one to fabric objects using
	    // the DB ids kept by loadRecord.
	    ArrayList al = loadDBRecord(rs, fImpl);

	    // following is after this fabric is established
	    for(int i = al.size()-1; i >= 0; i--) {
		EndPortImpl eImpl = (EndPortImpl )al.get(i);
		// Links to the fabric first, since setFPort and the enclosure lookup work on objects
		// already inside this fabric.
		eImpl.setFabric(fImpl);
		EnclosureImpl encImpl = fImpl.findEnclosureByDbId(eImpl._encDbId);
		if(encImpl != null) {
		    eImpl.setEnclosure(encImpl);
		}
		FcPortImpl spImpl = fImpl.findSwitchPortByDbId(eImpl._fportDbId);
		// Skips ports whose switch port is unknown or has no switch. Otherwise it sets the F port,
		// then the hub, then copies the port's interface speed straight into the base object
		// without an event.
		if(spImpl != null && spImpl._sw != null) {
		    eImpl.setFPort(spImpl._sw, spImpl.getIfIndex());
		    eImpl.setHubImpl(spImpl);
		    eImpl._base.setSpeed(spImpl.getIfSpeed());
		}
	    }
	    return al;
		} catch(SQLException ex) {
		ex.printStackTrace();
	} finally {
	    DbUtil.close(rs);
	    DbUtil.close(stat);
	    DbUtil.close(con);
	}
	return null;
    }

    public static ArrayList<EndPortImpl> loadDBRecord(ResultSet rs, FabricImpl fabric) throws SQLException {
		ArrayList<EndPortImpl> al = new ArrayList<EndPortImpl> (); 
	// Every row becomes an end port; the list keeps row order.
	while(rs.next()) {
	    EndPortImpl eImpl = loadRecord(rs, fabric);
		al.add(eImpl);
	}
	return al;
    }

    private static EndPortImpl loadRecord(ResultSet rs, FabricImpl fabric) throws SQLException {
	// Reads columns by position in the select-list order: 1 id, 3 enclosure id, 4 switch port id,
	// 5 port WWN, 6 node WWN, and so on to 20. Column 2, the fabric id, is not read here.
	Wwn pwwn = new Wwn(rs.getBytes(5));
	Wwn nwwn = new Wwn(rs.getBytes(6));
	// Creation goes through SanManager with null FC-4 data; the stored types and features are
	// applied below.
	EndPortImpl eImpl = SanManager.getInstance().createEndPort(pwwn, nwwn, null, null, fabric);

	eImpl.setDBID(rs.getLong(1));
	// The DB ids are kept in private fields because the enclosure and switch port objects are
	// resolved later by loadFromDB.
	eImpl._encDbId = rs.getLong(3);
	eImpl._fportDbId = rs.getLong(4);
	// Values are written straight to the base object so loading fires no property-change events.
	eImpl._base.setFc4Features(rs.getInt(7));
	eImpl._base.setSymPortName(rs.getString(8));
	eImpl._base.setSymNodeName(rs.getString(9));
	eImpl._base.setNodeIpAddress(rs.getString(10));
	// The alias column is read into the auto alias; the insert and update statements store the
	// resolved getAlias value in that column.
	eImpl._base.setAutoAlias(rs.getString(11));
	eImpl._base.setLastScanTime(rs.getLong(12));
	eImpl._base.setIfName(rs.getString(13));
	eImpl._base.setLoop(rs.getBoolean(14));
	eImpl._base.setFc4Type(rs.getBytes(15));
	eImpl._base.setName(rs.getString(16));
	eImpl._base.setPresent(rs.getBoolean(17));
	eImpl._base.setOperStatusCause(rs.getShort(18));
	eImpl._base.setVFCBindTo(rs.getString(19));
	eImpl._base.setServiceProfile(rs.getString(20));
	// Clears the modified flag last, so the freshly loaded object does not count as changed.
	eImpl.getBaseObject().setModified(false);
	return eImpl;
    }

    /**
     * find from DB
     */
    public static EndPortImpl findByWwn(Connection con, byte[] wwnb) throws SQLException {
	EndPortImpl ret = null;
	Wwn wwn = new Wwn(wwnb);
	
	// Returns only the first matching row, which is the one with the lowest fabric id because the
	// query orders by fabric_id.
	PreparedStatement stat = con.prepareStatement(QuerySQLByWwn);
	ResultSet rs = null;
	try {
	    stat.setBytes(1, wwnb);
	    rs = stat.executeQuery();
	    if(rs.next()) {
		ret = loadRecord(rs, null);
	    }
	} finally {
	    DbUtil.close(rs);
	    DbUtil.close(stat);
	}
	return ret;
    }

    /**
     * Null stays null and an empty array gives an empty array; otherwise each int becomes four
     * bytes, most significant first. For example {0x01020304, 8} gives {1, 2, 3, 4, 0, 0, 0, 8}.
     */
    public static byte[] convertIntArrayToByteArray(int[] ints) {
	if(ints == null) {
	    return null;
	} else if (ints.length ==0) {
		return new byte[0];
	}
	byte[] bytes = new byte[4*ints.length];
	for (int i = 0 ; i < ints.length ; i++)
	{
	    // The unsigned shift followed by the byte cast keeps only the byte wanted at each
	    // position.
	    bytes[i*4] = (byte)(ints[i]>>>24);
	    bytes[i*4+1] = (byte)(ints[i]>>>16);
	    bytes[i*4+2] = (byte)(ints[i]>>>8);
	    bytes[i*4+3] = (byte)ints[i];
	}
	return bytes;
    }

    /**
     * Exposes the SQL text so callers can prepare the statements and bind them with the setup
     * methods below.
     */
    public static String getInsertSqlStr() { return InsertSQL; }
    public static String getUpdateSqlStr() { return UpdateSQL; }
    public static String getDeleteSqlStr() { return DeleteSQL; }
    public static String getCheckExistenceSqlStr() { return QuerySQLByFabricIDWwn; }

	public void setupInsertStatement(PreparedStatement stat) throws SQLException {
		// A null statement is ignored; a missing fabric raises SQLException, because the fabric's
		// DB id is required.
		if (stat == null)
			return;
		FabricImpl fabric = getFabric();
		if (fabric == null) {
			throw new SQLException("Can not persist " + this + ": fabric is null");
		}
	
		stat.setLong(1, getDBID());
		stat.setLong(2, fabric.getDBID());
		// An enclosure that is not linked is stored as id 0, which getEnclDbId also reports when
		// nothing is linked.
		if (_encl != null)
		    stat.setLong(3, _encl.getDBID());
		else
		    stat.setLong(3, 0);
		// Unlike the update path there is no fallback to _fportDbId here, so a hub must be linked
		// before an insert.
		stat.setLong(4, _fxPort.getDBID());
		stat.setBytes(5, _base.getPortWwn().getValue());

		Wwn nodeWwn = this.getNodeWwn();
		if(nodeWwn != null) {
		    stat.setBytes(6, this.getNodeWwn().getValue()); // not null
		} else {
		    stat.setNull(6, Types.BINARY);
		}

		stat.setInt(7, _base.getFc4Features());
		stat.setString(8, _base.getSymPortName());
		stat.setString(9, _base.getSymNodeName());
		stat.setString(10, _base.getNodeIpAddress());
		// Stores the resolved alias, which may be an FC or device alias rather than the auto
		// alias.
		stat.setString(11, getAlias());
		stat.setLong(12, _base.getLastScanTime());

		// last_update_time is always the current time at bind; last_scan_time comes from the base
		// object.
		stat.setTimestamp(13, new java.sql.Timestamp(System.currentTimeMillis()));
		stat.setString(14, getIfName());
		
		stat.setBoolean(15, _base.isLoop());
		int[] fc4Types = _base.getFc4Type();
		if(fc4Types != null) {
		    // FC-4 types are stored as the big-endian bytes produced by
		    // convertIntArrayToByteArray; a null array is stored as SQL NULL.
		    stat.setBytes(16, convertIntArrayToByteArray(fc4Types)); // not null
		} else {
		    stat.setNull(16, Types.BINARY);
		}
		
		// getName also refreshes the cached name in the base object.
		stat.setString(17, getName());
		stat.setBoolean(18, isPresent());
		stat.setShort(19, _base.getOperStatusCause());
		stat.setString(20, _base.getVFCBindTo());
		stat.setString(21, _base.getServiceProfile());
 	}

	public void setupUpdateStatement(PreparedStatement stat) throws SQLException {
		if (stat == null)
			return;
		FabricImpl fabric = getFabric();
		if (fabric == null) {
			throw new SQLException("Can not persist " + this + ": fabric is null");
		}
	
		stat.setLong(1, fabric.getDBID());
		if (_encl != null) {
		    stat.setLong(2, _encl.getDBID());
		} else {
		    stat.setLong(2, 0);
		}
		// Falls back to the switch port id read from the database when no hub object is linked.
		stat.setLong(3, _fxPort != null ? _fxPort.getDBID() : _fportDbId);
		stat.setBytes(4, _base.getPortWwn().getValue());
		Wwn nodeWwn = this.getNodeWwn();
		if (nodeWwn != null) {
		    stat.setBytes(5, this.getNodeWwn().getValue()); // not null
		} else {
		    stat.setNull(5, Types.BINARY);
		}
		stat.setInt(6, _base.getFc4Features());
		stat.setString(7, _base.getSymPortName());
		stat.setString(8, _base.getSymNodeName());
		stat.setString(9, _base.getNodeIpAddress());
		stat.setString(10, getAlias());
		stat.setLong(11, _base.getLastScanTime());
		stat.setTimestamp(12, new java.sql.Timestamp(System.currentTimeMillis()));
		stat.setString(13, getIfName());
		stat.setBoolean(14, _base.isLoop());
		int[] fc4Types = _base.getFc4Type();
		if (fc4Types != null) {
		    stat.setBytes(15, convertIntArrayToByteArray(fc4Types)); // not null
		} else {
		    stat.setNull(15, Types.BINARY);
		}
		stat.setString(16, getName());
		stat.setBoolean(17, isPresent());
		stat.setShort(18, _base.getOperStatusCause());
		stat.setString(19, _base.getVFCBindTo());
		stat.setString(20, _base.getServiceProfile());
		
		// The row id is bound last because it is the WHERE parameter; every other index is one
		// less than in the insert.
		stat.setLong(21, this.getDBID());  // where id=?
 	}


	public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException {
		if (stat == null)
			return;
		// Binds the same two values in the same order as checkPreexistRecord, for
		// QuerySQLByFabricIDWwn.
		stat.setInt(1, getFabricPK().get_fid());
		stat.setBytes(2, getPortWwn().getValue());
 	}
}
