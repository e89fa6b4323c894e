/*
 * Builds a serializable log event or alarm record: its type, severity, origin, description and
 * timestamps, plus the ids of the data center, switch, source and destination it concerns.
 * Constructors fill different subsets of fields. Several chain into a private base constructor
 * that stamps the current time; others take an explicit creation time. Two resolve the switch and
 * data center from a switch IP through DCManager or SanManager, depending on the LAN flag. Fields
 * a constructor leaves untouched keep their defaults: zero ids, null strings and the "DCNM"
 * facility.
 */
package com.cisco.dcbu.sm.common.event;

import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class LogEvent implements Serializable {
    static final long serialVersionUID = 1L;
    /**
     * Parameterized SQL text, each with a single '?' placeholder bound to a WWN or a fabric id.
     */
    static final String FINDSW = "select id, fabric_id from switch where wwn=?";
    static final String FINDEP = "select fabric_id from end_port where wwn=?";
    static final String FINDFB = "select san_id from fabric where id=?";
    
    protected Object _source;
    protected WwnKey _switchPK;
    protected long _creationTime;
    protected String _origin;
    protected LogEventType _type;
    protected String _sysType;
    protected Severity _severity;
    protected long _dcId;
    protected long _switchId;
    protected long _srcId;
    protected long _destId;
    protected String _descr;
    protected String _enclosure;
    
    //default to san
    protected int _isLan;
    
    /**
     * Created once and only ever added to through set_pgGroupIds, so the set is never replaced.
     */
    protected Set<Integer>_pgGroupIds = new HashSet<Integer>();
    /**
     * Set only by the aggregated constructor; every other constructor leaves first-seen and count
     * at zero.
     */
    protected long _first_seen;
    protected long _count;
    protected long _groupId;
    /**
     * The aggregated constructor keeps this default for a null or blank facility, but the
     * constructor taking sysType overwrites it with whatever it is given, null included.
     */
    protected String _facility = "DCNM";
    /**
     * Transient and not written by writeObject, and field initializers do not run on
     * deserialization, so after a round trip this is null rather than an empty string.
     */
    protected transient String _sysName = "";

    public LogEvent(Object source, LogEventType type, Severity severity, String origin, String descr) {
        this(type, severity, origin, descr);
        this._source = source;
    }


    private LogEvent(Object source, LogEventType type, Severity severity, String origin, String descr, WwnKey switchPk) {
        this(type, severity, origin, descr);
        this._source = source;
        _switchPK = switchPk;
    }

    /**
     * Base for the short constructors: the creation time is taken from the clock at construction,
     * not supplied by the caller.
     */
    private LogEvent(LogEventType type, Severity severity, String origin, String descr) {
        this._creationTime = System.currentTimeMillis();
        this._type = type;
        this._severity = severity;
        this._origin = origin;
        this._descr = descr;
    }
    
    public LogEvent(Object source, LogEventType type, Severity severity, String origin, String descr, long fabricId, long switchId, long creationTime, WwnKey switchPk){
        this(source, type, severity, origin, descr, fabricId, switchId, creationTime, switchPk, 0);
    }
    
    /**
     * Does not chain to the base constructor, so the creation time is exactly the caller's value
     * and no clock reading is taken.
     */
    public LogEvent(Object source, LogEventType type, Severity severity, String origin, String descr, long fabricId, long switchId, long creationTime, WwnKey switchPk, int islan){
        this._creationTime = creationTime;
        this._source = source;
        this._type = type;
        this._severity = severity;
        this._origin = origin;
        this._descr = descr;
        this._dcId = fabricId;
        this._switchId = switchId;
        this._switchPK = switchPk;
        this._isLan = islan;                    
    }

    public LogEvent(Object source, LogEventType type, Severity severity, String origin, String descr, long fabricId, long switchId, long first_seen, long last_seen, long count, WwnKey switchPk, int islan, long groupId, String facility){
        // last_seen is passed as the creation time, so getLastSeen and getTimeStamp both report
        // it.
        this(source, type, severity, origin, descr, fabricId, switchId, last_seen, switchPk, islan);
        this._first_seen = first_seen;
        this._count = count;
        // A facility of "   " trims to length 0, so the "DCNM" default is kept; any non-blank
        // value replaces it.
        this._facility = (facility != null && facility.trim().length()!=0) ? facility : this._facility;
        this._groupId = groupId;
    }

    /**
     * Resolves fabricId and switchId from the switch IP, then sets the given source.
     */    
    public LogEvent(Object source, LogEventType type, Severity severity, String origin, String descr, long creationTime, InetAddress swIp, int islan){
        // The chained constructor may already have set the source from the switch lookup; the
        // assignment below replaces it with the caller's source in every case.
        this(type, severity, origin, descr, creationTime, swIp, islan);
        this._source = source;
    }
    
    /**
     * Resolves switch id, data center id, source and system name from the switch IP.
     */
    public LogEvent(LogEventType type, Severity severity, String origin, String descr, long creationTime, InetAddress swIp, int islan){
        this._creationTime = creationTime;
        this._type = type;
        this._severity = severity;
        this._origin = origin;
        this._descr = descr;
        this._isLan = islan;

        // Only a value of exactly 1 takes the LAN path; 0 or any other value looks the switch up
        // as a SAN switch.
        if(islan == 1){
            EthSwitchImpl es = DCManager.getInstance().findEthSwitchBySwIp(swIp);
            // If no switch matches the IP, the switch id and data center id stay 0, the source
            // stays null and the system name stays empty.
            if(es != null){
                this._switchId = es.getDBID();
                // A switch with no LAN still gets its id and name, but the source and data center
                // id are left unset.
                if(es.getLan() != null){
                    this._source = es.getLan().getPK();
                    this._dcId = es.getLan().getDBID();
                }
                this._sysName = es.getName();
            }
        }else{
            SwitchImpl sw = SanManager.getInstance().findSwitchByIP(swIp);
            if(sw != null){
                this._switchId = sw.getDBID();
                // A switch with no fabric still gets its id and name, but the source and data
                // center id are left unset.
                if(sw.getFabric() != null){
                    this._source = sw.getFabricPK();
                    this._dcId = sw.getFabric().getDBID();    
                }
                this._sysName = sw.getName();
            }
        }
    }
    
    /**
     * Fabric level alarm or event
     */    
    public LogEvent(Object source, LogEventType type, Severity severity, String origin, String descr, long fabricId) {
        this(source, type, severity, origin, descr);
        this._dcId = fabricId;
    }


    /**
     * Switch level alarm or event
     */
    public LogEvent(Object source, LogEventType type, Severity severity, String origin, String descr, long fabricId, long switchId, WwnKey switchPk){
        this(source, type, severity, origin, descr, switchPk);
        this._dcId = fabricId;
        this._switchId = switchId;
    }
    
    /**
     * System level events
     */
    public LogEvent(long fabricId, long srcId, long destId, LogEventType type, Severity severity, String origin, String descr){
        // System-level events carry no switch, so the switch id stays 0 here.
        this(type, severity, origin, descr);
        this._dcId = fabricId;
        this._srcId = srcId;
        this._destId = destId;
    }
    
    public LogEvent(long fabricId, long srcId, long destId, LogEventType type, Severity severity, String origin, String descr, long switchId){
        this(type, severity, origin, descr);
        this._dcId = fabricId;
        this._srcId = srcId;
        this._destId = destId;
        this._switchId = switchId;
    }
    public LogEvent(long lanGroupId, int isLan, LogEventType type, Severity severity, String origin, String descr){
        this(type, severity, origin, descr);
        this._groupId = lanGroupId;
        this._isLan = isLan;
    }
    public LogEvent(Object source, long fabricId, long srcId, long destId, LogEventType type, String facility, String sysType, Severity severity, String origin, String descr, long switchId, long gid, int isLan){
        // Chains to the system-level constructor with a switch id, then overrides the source,
        // facility, group and LAN flag.
        this(fabricId, srcId, destId, type, severity, origin, descr, switchId);
        this._source = source;
        this._facility = facility;
        this._sysType = sysType;
        this._groupId = gid;
        this._isLan = isLan;
    }

    /**
     * Writes the source and creation time explicitly after the default field data; readObject must
     * read them back in this exact order.
     */
    private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
        s.defaultWriteObject();
        s.writeObject(_source);
        s.writeLong(_creationTime);
    }
    private void readObject(java.io.ObjectInputStream s)  throws java.io.IOException, ClassNotFoundException {
        s.defaultReadObject();
        _source = s.readObject();
        _creationTime = s.readLong();
    }
 
    public Object getSource() {
        return _source;
    }


    public long getTimeStamp() {
        return _creationTime;
    }

    public long getFirstSeen() {
        return _first_seen;
    }
    
    /**
     * The last-seen time is held in the creation-time field, so this always equals getTimeStamp.
     */
    public long getLastSeen() {
        return _creationTime;
    }
    
    public long getCount() {
        return _count;
    }
    
    public String getFacility() {
        return _facility;
    }

	public long getGroupId() {
		return _groupId;
	}


    public LogEventType getType() {
        return _type;
    }
    
    public String getSysType() {
        // When no sysType is stored, a non-SYSLOG type falls back to its toString; a SYSLOG event
        // or a null type with no sysType returns null.
        if(this._sysType == null && this._type!=null && this._type != LogEventType.SYSLOG)
            return this._type.toString();
        else
            return this._sysType;
    }

    public Severity getSeverity() {
        return _severity;
    }

    public String getOrigin() {
        return _origin;
    }


    public String getDescription() {
        return _descr;
    }

    public long getDCId() {
        return _dcId;
    }
    
    public long getSwitchId() {
        return _switchId;
    }

	public final void setSwitchId(long switchId) {
		_switchId = switchId;
	}

    public long getSrcId() {
        return _srcId;
    }

    public void setSrcId(long srcId) {
        _srcId = srcId;
    }

    public long getDestId() {
        return _destId;
    }

    public WwnKey getSwitchPk(){
        return _switchPK;
    }
    
    public String getEnclosure() {
        return _enclosure;
    }

    public void setEnclosure(String _enclosure) {
        this._enclosure = _enclosure;
    }
    
    /**
     * Returns the LAN flag; the IP-resolving constructor treats 1 as LAN and anything else as SAN.
     */
    public int getDCType() {
        return _isLan;
    }

    public void setDCType(int _isLan) {
        this._isLan = _isLan;
    }

    
    public String getSysName(){
        return this._sysName;
    }

    /**
     * Returns the event's own set, not a copy, so changes made by the caller show up in this
     * event.
     */
    public Set<Integer> get_pgGroupIds() {
        return _pgGroupIds;
    }

    public void set_pgGroupIds(Set<Integer> _pgGroupIds) {
        // Merges rather than replaces: a null or empty argument is ignored, and ids already
        // present are not duplicated because the field is a set.
        if(_pgGroupIds != null && _pgGroupIds.size()>0)
            this._pgGroupIds.addAll(_pgGroupIds);
    }


    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // The origin is printed twice, under "Source" and under "origin", followed by the data
        // center id in the fabricId slot.
        sb.append(" Time: ").append(new Date(this._creationTime))
        .append(", Type: ").append(this._type)
        .append(", Severity: ").append(this._severity)
        .append(", Source: ").append(this._origin)
        .append(", Descr: ").append(this._descr);
                sb.append(", origin:" + this._origin + ", fabricId:" + this._dcId);
        return sb.toString();
    }

    public String toRecord() {
        StringBuffer sb = new StringBuffer();
        // Tab-separated record of time, severity, type, origin and description, in that order; the
        // time is rendered by Date.toString in the default time zone.
        sb.append(new Date(this._creationTime))
        .append(" \t").append(this._severity)
        .append(" \t").append(this._type)
        .append(" \t").append(this._origin)
        .append(" \t").append(this._descr);
        return sb.toString();
    }
    
    /**
     * Replaces the source set by any constructor, including one resolved from a switch lookup.
     */
    public void setSource(Object source){
        this._source = source;
    }
}
