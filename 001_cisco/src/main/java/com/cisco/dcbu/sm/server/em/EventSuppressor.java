/*
 * Keeps an in-memory cache of event suppression rules and decides whether an incoming LogEvent or
 * SyslogEntry should be dropped. Rules are stored in two tables: one rule row, plus one scope row
 * per selected group. The add, modify and delete methods each write the database in a single
 * transaction, and they change the cache only after the commit succeeds. Before a rule enters the
 * cache, its facility, type and description are rewritten in place into uppercase wildcard
 * regexes, and SuppressorRuleDORec compiles them. suppress builds an EventData from the object,
 * looking up the switch DB id by address for syslog entries, and returns true on the first cached
 * rule that matches. While toSkip is true, the constructor skips loading and suppress always
 * returns false.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.jaxws.wo.RuleSelectedGroupDO;
import com.cisco.dcbu.jaxws.wo.RuleSwitchInfoDO;
import com.cisco.dcbu.jaxws.wo.SuppressorRuleDO;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * A single-constant enum gives one shared instance, which getInstance returns.
 */
public enum EventSuppressor {
    INSTANCE;

    /**
     * init sets this after the load finishes, so later init calls return without reloading.
     */
    private AtomicBoolean _inited = new AtomicBoolean();
    final static String INSERT_SUPPRESSOR_STMT = "INSERT INTO EVENT_SUPPRESSOR(ID, NAME, SCOPE_TYPE, IS_EMC, FACILITY, SYSTYPE, DESCR, IS_SNOOZE, START_TIME, END_TIME) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    final static String INSERT_SUPPRESSOR_SCOPE_STMT = "INSERT INTO EVENT_SUPPRESSOR_SCOPE(SID, GID, GROUP_NAME, SELECTED, SWITCH_NAMES, SWITCH_IDS) VALUES(?, ?, ?, ?, ?, ?)";
    /**
     * Each result row is one rule joined with one of its scope rows, so a rule with three groups
     * yields three rows. Because of the LEFT JOIN, a rule with no scope rows still yields one row;
     * its S2 columns are null.
     */
    final static String SELECT_SUPPRESSOR_STMT = "SELECT S1.ID, S1.NAME, S1.SCOPE_TYPE, S1.IS_EMC, S1.FACILITY, S1.SYSTYPE, S1.DESCR, S1.IS_SNOOZE, S1.START_TIME, S1.END_TIME, S2.SID, S2.GID, S2.GROUP_NAME, S2.SELECTED, S2.SWITCH_NAMES, S2.SWITCH_IDS FROM EVENT_SUPPRESSOR S1 LEFT JOIN EVENT_SUPPRESSOR_SCOPE S2 ON S1.ID=S2.SID";
    final static String UPDATE_SUPPRESSOR_STMT = "UPDATE EVENT_SUPPRESSOR SET SCOPE_TYPE=?, IS_EMC=?, FACILITY=?, SYSTYPE=?, DESCR=?, IS_SNOOZE=?, START_TIME=?, END_TIME=? WHERE ID=?";
    final static String DELETE_SUPPRESSOR_SCOPE_STMT = "DELETE FROM EVENT_SUPPRESSOR_SCOPE WHERE SID=?";
    final static String DELETE_SUPPRESSOR_STMT = "DELETE FROM EVENT_SUPPRESSOR WHERE ID = ?";

    final static int SUPPRESSOR_TYPE_ALL = 0;
    final static int SUPPRESSOR_TYPE_DCNM = 1;
    final static int SUPPRESSOR_TYPE_SYSLOG = 2;

    /**
     * Scope values 0 and 1 equal DC_TYPE_FABRIC and DC_TYPE_LAN, so matchScope compares an event's
     * dcType directly with a rule's scope type. Value 2 is handled only by matchPortGroup.
     */
    final static int SCOPE_TYPE_FABRIC = 0;
    final static int SCOPE_TYPE_LAN = 1;
    final static int SCOPE_TYPE_PORT_GROUP = 2;

    final static int DC_TYPE_FABRIC = 0;
    final static int DC_TYPE_LAN = 1;

    /**
     * to globally disable suppressor function,
     * we can set this to true.
     */
    boolean  toSkip = true;
   
    Pattern _facility;
    Pattern _severity;
    String _event;
    String _desc;
    /**
     * Keyed by rule id. Each value holds the converted rule and its compiled patterns. suppress
     * iterates this map while the add, modify and delete paths change it, so it is a concurrent
     * map.
     */
    private ConcurrentMap<Long, SuppressorRuleDORec> _suppressorList = new ConcurrentHashMap<Long, SuppressorRuleDORec>();
    private Logger _Logger = LogManager.getLogger("fms.suppressor");

    public static EventSuppressor getInstance () {
        return INSTANCE;
    }

    /**
     * Field initializers run before this body, so toSkip already holds its initial value when it
     * is tested here.
     */
    EventSuppressor () {
        if(toSkip) return;
        init();
    }

    /**
     * Load the suppressor rules from the database if not done yet.
     */
    private void init () {
        if (_inited.get()) {
            return;
        }

        loadFromDB();

        _Logger.info("Event Suppressor started");

        _inited.set(true);
    }

    /**
     * The map is cleared first because addEntry uses putIfAbsent; without the clear, records
     * already in the map would survive a reload unchanged.
     */
    private void loadFromDB () {
        SuppressorRuleDO[] suppressors = getEventSuppressors();
        _suppressorList.clear();
        for ( int i = 0; i < suppressors.length; i++) {
        	addEntry(suppressors[i].getId(), suppressors[i]);
        	_Logger.debug("Read from database: rule " + suppressors[i].getName() + " has been added.");
        }
        _Logger.info("read " + suppressors.length + " DB entries for event suppressing");
    }

    /**
     * Returns null when SQLLoader.canExecute() is false or the query throws SQLException.
     * Otherwise it returns one SuppressorRuleDO per distinct rule id. Array order follows the
     * HashMap, not the database.
     */
    public SuppressorRuleDO[] getEventSuppressors () {
        if (!SQLLoader.canExecute()) return null;
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Map<Long, SuppressorRuleDO> ruleMap = new HashMap<Long, SuppressorRuleDO>();
        try {
            con = ConnectionManager.getConnection();
            String sql = SELECT_SUPPRESSOR_STMT;
            stmt = con.prepareStatement(sql);
            rs = SQLLoader.execute(stmt);
            SuppressorRuleDO ruleDo;
            // Rows for the same id can arrive in any order. The first row seen for an id builds
            // the rule, and every later row only appends another group to it.
            while (rs.next()) {
            	ruleDo = new SuppressorRuleDO();
                long id = rs.getLong(1);
                if (ruleMap.get(id) == null) {
                    String name = rs.getString(2);
                    int scope_type = rs.getInt(3);
                    boolean emc = rs.getBoolean(4);
                    String facility = rs.getString(5);
                    String type = rs.getString(6);
                    String descr = rs.getString(7);
                    boolean snooze = rs.getBoolean(8);
                    long start = rs.getLong(9);
                    long end = rs.getLong(10);
                    // For a rule without scope rows, getLong and getBoolean return 0 and false for
                    // the null columns, so that rule gets a group with gid 0, unselected, and an
                    // empty switch list.
                    long sid = rs.getLong(11);
                    long gid = rs.getLong(12);
                    String group_name = rs.getString(13);
                    boolean selected = rs.getBoolean(14);
                    String sw_names_str = rs.getString(15);
                    String sw_ids_str = rs.getString(16);
                    ruleDo.setId(id);
                    ruleDo.setName(name);
                    ruleDo.setScope_type(scope_type);
                    ruleDo.setEmc(emc);
                    ruleDo.setFacility(facility);
                    ruleDo.setType(type);
                    ruleDo.setDesc(descr);
                    ruleDo.setTimeEnabled(snooze);
                    ruleDo.setStartTime(start);
                    ruleDo.setEndTime(end);

                    List<RuleSelectedGroupDO> groupList = new ArrayList<RuleSelectedGroupDO>();
                    RuleSelectedGroupDO groupDo = new RuleSelectedGroupDO();
                    groupDo.setId(sid);
                    groupDo.setGid(gid);
                    groupDo.setName(group_name);
                    groupDo.setSelected(selected);
                    // A selected group covers its whole group, so switch lists are rebuilt only
                    // for unselected groups.
                    if (!selected) {
                        List<RuleSwitchInfoDO> swList = new ArrayList<RuleSwitchInfoDO>();
                        String[] sw_names = (sw_names_str == null) ? new String[0] : sw_names_str.split(",");
                        // Ids and names are paired by position. For example, ids "12,15" with
                        // names "swA,swB" give switch 12 named swA and switch 15 named swB. The
                        // isEmpty check matters because addEventSuppressor writes an empty id
                        // string for selected groups.
                        String[] sw_ids = (sw_ids_str == null || sw_ids_str.isEmpty()) ? new String[0] : sw_ids_str.split(",");
                        for (int i = 0; i < sw_ids.length; i++) {
                            RuleSwitchInfoDO swDo = new RuleSwitchInfoDO();
                            swDo.setId(Long.parseLong(sw_ids[i]));
                            swDo.setName(sw_names[i]);
                            swList.add(swDo);
                        }
                        groupDo.setSwList(swList);
                    }
                    groupList.add(groupDo);
                    ruleDo.setGroups(groupList);
                    ruleMap.put(id, ruleDo);
                } else {
                	long sid = rs.getLong(11);
                    long gid = rs.getLong(12);
                    String group_name = rs.getString(13);
                    boolean selected = rs.getBoolean(14);
                    String sw_names_str = rs.getString(15);
                    String sw_ids_str = rs.getString(16);
                    ruleDo = ruleMap.get(id);
                    List<RuleSelectedGroupDO> groupList =  ruleDo.getGroups();
                    RuleSelectedGroupDO groupDo = new RuleSelectedGroupDO();
                    groupDo.setId(sid);
                    groupDo.setGid(gid);
                    groupDo.setName(group_name);
                    groupDo.setSelected(selected);
                    if(!selected){
                        List<RuleSwitchInfoDO> swList = new ArrayList<RuleSwitchInfoDO>();
                        String [] sw_names =  (sw_names_str == null) ? new String[0] : sw_names_str.split(",");
                        String [] sw_ids = (sw_ids_str == null || sw_ids_str.isEmpty()) ? new String[0] : sw_ids_str.split(",");
                        for(int i = 0; i < sw_ids.length; i ++){
                            RuleSwitchInfoDO swDo = new RuleSwitchInfoDO();
                            swDo.setId(Long.parseLong(sw_ids[i]));
                            swDo.setName(sw_names[i]);
                            swList.add(swDo);
                        }
                        groupDo.setSwList(swList);
                    }
                    groupList.add(groupDo);
                    ruleDo.setGroups(groupList);
                }
            }
        } catch (SQLException ex) {
            _Logger.error(ex.getMessage());
            return null;
        } finally {
            DbUtil.close(stmt);
            DbUtil.close(rs);
            DbUtil.close(con);
        }
        // The array is sized from the map's value count.
        return ruleMap.values().toArray(new SuppressorRuleDO[ruleMap.values().size()]);
    }

    /**
     * Returns false on SQLException, and the cache is then left untouched. On success, it sets the
     * new id on the rule and caches it. addEntry rewrites the caller's facility, type and
     * description into regex form.
     */
    public boolean addEventSuppressor (SuppressorRuleDO rule) {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        long eventId;
        String name = rule.getName();
        int scope_type = rule.getScope_type();
        String facility = rule.getFacility();
        String type = rule.getType();
        String desc = rule.getDesc();
        boolean isEmc = rule.isEmc();
        boolean timeEnabled = rule.isTimeEnabled();
        long start = rule.getStartTime();
        long end = rule.getEndTime();
        List<RuleSelectedGroupDO> groups = rule.getGroups();
        try {
            con = ConnectionManager.getConnection();

            // Auto-commit is off so the rule row and all its scope rows are committed together by
            // the single commit below.
            con.setAutoCommit(false);

            stat = con.prepareStatement(INSERT_SUPPRESSOR_STMT);

            // The primary key comes from the sequence on this same connection, and is reused as
            // SID for every scope row.
            eventId = Sequence.getSequence().getEventPK(con);
            stat.setLong(1, eventId);
            stat.setString(2, name);
            stat.setInt(3, scope_type);
            stat.setBoolean(4, isEmc);
            stat.setString(5, facility);
            stat.setString(6, type);
            stat.setString(7, desc);
            stat.setBoolean(8,timeEnabled);
            stat.setLong(9, start);
            stat.setLong(10, end);

            stat.executeUpdate();

            for (int i = 0; i < groups.size(); i ++) {
            	RuleSelectedGroupDO group = groups.get(i);
                // A selected group, or one with no switches, is stored with empty id and name
                // lists.
                String switch_id_list = "";
                String switch_name_list = "";
                long gid = group.getGid();

            	stat = con.prepareStatement(INSERT_SUPPRESSOR_SCOPE_STMT);

                stat.setLong(1, eventId);
                stat.setLong(2, gid);
                stat.setString(3, group.getName());
                stat.setBoolean(4, group.isSelected());
               	if (!group.isSelected()) {
                	List<RuleSwitchInfoDO> switches = group.getSwList();
                    for (int j = 0; j < switches.size(); j++) {
                        // Comma goes after every element except the last. For example, switches 12
                        // and 15 give "12,15".
                        switch_id_list = switch_id_list + ((j == switches.size() - 1) ? switches.get(j).getId() : (switches.get(j).getId() + ","));
                        switch_name_list = switch_name_list + ((j == switches.size() - 1) ? switches.get(j).getName() : (switches.get(j).getName() + ","));
                    }
            	}
               	stat.setString(5, switch_name_list);
                stat.setString(6, switch_id_list);
                stat.executeUpdate();
            }

            con.commit();
        } catch (SQLException e) {
            _Logger.error("Add rule " + rule.getName() + " to DB: " + e.getMessage());
            return false;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        // This runs only after a successful commit, so the cache never holds a rule that failed to
        // insert.
        rule.setId(eventId);
        addEntry(eventId, rule);
        _Logger.error("Add rule " + rule.getName() + " to DB and cache.");
        return true;
    }

    /**
     * The UPDATE has no NAME column, so a rule's name cannot be changed here. The cache entry is
     * replaced only if the id is already cached; see modifyEntry.
     */
    public boolean modifyEventSuppressor (SuppressorRuleDO rule) {
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        long id = rule.getId();
        try {
            con = ConnectionManager.getConnection();
            con.setAutoCommit(false);
            //Update EVENT_SUPPRESSOR table.
            stat = con.prepareStatement(UPDATE_SUPPRESSOR_STMT);
            stat.setInt(1, rule.getScope_type());
            stat.setBoolean(2, rule.isEmc());
            stat.setString(3, rule.getFacility());
            stat.setString(4, rule.getType());
            stat.setString(5, rule.getDesc());
            stat.setBoolean(6, rule.isTimeEnabled());
            stat.setLong(7, rule.getStartTime());
            stat.setLong(8, rule.getEndTime());
            stat.setLong(9, id);
            stat.executeUpdate();

            //Delete from EVENT_SUPPRESSOR_SCOPE table.
            stat = con.prepareStatement(DELETE_SUPPRESSOR_SCOPE_STMT);
            stat.setLong(1, rule.getId());
            stat.executeUpdate();

            //Insert into EVENT_SUPPRESSOR_SCOPE table.
            int size = rule.getGroups().size();
            List<RuleSelectedGroupDO> groups = rule.getGroups();
            for (int i = 0; i < size; i++) {
                String switch_id_list = "";
                String switch_name_list = "";
            	RuleSelectedGroupDO group = groups.get(i);
            	long gid = group.getGid();

                stat = con.prepareStatement(INSERT_SUPPRESSOR_SCOPE_STMT);
                stat.setLong(1, id);
                stat.setLong(2, gid);
                stat.setString(3, group.getName());
                stat.setBoolean(4, group.isSelected());
                if (!group.isSelected()) {
                	List<RuleSwitchInfoDO> switches = group.getSwList();
                    for (int j = 0; j < switches.size(); j++) {
                        switch_id_list = switch_id_list + ((j == switches.size() - 1) ? switches.get(j).getId() : (switches.get(j).getId() + ","));
                        switch_name_list = switch_name_list + ((j == switches.size() - 1) ? switches.get(j).getName() : (switches.get(j).getName() + ","));
                    }
                }
                stat.setString(5, switch_name_list);
                stat.setString(6, switch_id_list);
                stat.executeUpdate();
            }
            con.commit();
        } catch (SQLException e) {
            _Logger.error(e.getMessage());
            return false;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        modifyEntry(rule);
        return true;
    }

    /**
     * Returns false for a null array or an SQLException. The ids are strings parsed with
     * Long.parseLong; a non-numeric one throws NumberFormatException, which the SQLException catch
     * does not handle, so nothing is committed.
     */
    public synchronized boolean deleteEventSuppressors (String[] indices) {
        if(indices == null) {return false;}
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();

            con.setAutoCommit(false);

            stat = con.prepareStatement(DELETE_SUPPRESSOR_STMT);

            long id;

            for (String idStr : indices) {
                id = Long.parseLong(idStr);

                stat.setLong(1, id);
                // Each id is added to one batch on a single prepared statement, and the whole
                // batch is committed at once.
                stat.addBatch();
            }

            stat.executeBatch();

            con.commit();
        } catch (SQLException e) {
        	_Logger.error(e.getMessage());
            return false;
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }

        // Entries leave the cache only after the database delete is committed. An id that is not
        // cached is simply ignored by remove.
        for (String idStr : indices) {
            long id = Long.parseLong(idStr);
            removeEntry(id);
        }
        return true;
    }

    /**
     * putIfAbsent keeps any record already stored under eid, so this cannot overwrite an existing
     * rule; modifyEntry is the path for replacing one.
     */
    public void addEntry (long eid, SuppressorRuleDO rule) {
        rule = convertEventDetails(eid, rule);
        SuppressorRuleDORec record = new SuppressorRuleDORec(rule);
        _suppressorList.putIfAbsent(eid, record);
    }

    public void removeEntry (long eid) {
    	_suppressorList.remove(eid);
    }

    /**
     * replace does nothing if the id is not already in the map, so a modified rule that was never
     * cached stays out of the cache.
     */
    private void modifyEntry (SuppressorRuleDO rule) {
        rule = convertEventDetails(rule.getId(), rule);
        SuppressorRuleDORec record = new SuppressorRuleDORec(rule);
        _suppressorList.replace(rule.getId(), record);
    }

    /*
     * If we should suppress an eventFromDC / eventFromSAN / Syslog, return true. Otherwise, return false.
     */

    public boolean suppress (Object o) {
    	// When toSkip is true, no event is ever suppressed, and no event details are computed.
    	boolean result = false;
    	if(toSkip) return result;
    	// With no rules loaded, this skips building EventData, which for syslog can involve switch
    	// lookups.
    	if(_suppressorList.size() == 0) return false;
    	
    	EventData evtData = getEventDetails(o);
        // The result is true if any rule matches; iteration stops at the first one.
        for (SuppressorRuleDORec record : _suppressorList.values()) {
            if (record.matches(evtData)) {
            	result = true;
            	break;
            }
        }
        return result;
    }

    /**
     * Copies the fields rules match on from the two event kinds.
     */
    private EventData getEventDetails (Object obj) {
    	EventData data = new EventData(); 
        LogEvent levent;
        if (obj instanceof LogEvent) {
            levent = (LogEvent) obj;
            data.gid = levent.getDCId();
            data.dcType = levent.getDCType();
            data.facility = levent.getFacility();
            data.type = levent.getSysType();
            data.desc = levent.getDescription();
            data.pgids = levent.get_pgGroupIds();
        } else if (obj instanceof SyslogEntry) {
            SyslogEntry syslog = (SyslogEntry) obj;
            data.gid = syslog.getDCDBId();
            data.dcType = syslog.getDCType();
            data.facility = syslog.getFacility();
            data.type = syslog.getEvent();
            data.desc = syslog.getDescription();
            // A syslog entry gets an empty port-group set, so matchPortGroup never matches a
            // syslog entry.
            data.pgids = new HashSet<Integer>();
        }
        data.swDbId = getSwitchDbId (obj, data.gid);
        return data;
    }

    /**
     * Returns 0 whenever the switch cannot be resolved, including on a failed lookup. A LogEvent
     * already carries its switch id, but a syslog entry must be resolved from its source address.
     */
    private long getSwitchDbId(Object obj, long gid) {
        long swDbId = 0;
        LogEvent levent;
        SyslogEntry syslog;
        int dc_type = 0;
        if (obj instanceof LogEvent) {
            levent = (LogEvent) obj;
            swDbId = levent.getSwitchId();
        } else if (obj instanceof SyslogEntry) {
            syslog = (SyslogEntry) obj;
            dc_type = syslog.getDCType();
            gid = syslog.getDCDBId();
            if (dc_type == DC_TYPE_FABRIC) {
            	// A SAN address can map to several fabrics. If none is found, the fabric is
            	// instead located by its DB id (gid), and the switch is searched for there.
            	List<FabricImpl> fabrics = SanManager.getInstance().findFabrics(syslog.getAddr());
                if (fabrics == null || fabrics.isEmpty()) {
                    FabricImpl fabric = null;
                    try {
                        fabric = SanManager.getInstance().findFabric(FabricImpl.findFPKByDbId(gid));
                    } catch (Exception ex) {
                    	_Logger.error("Exception caught when get fabric PK from DB. gid=" + gid);
                    	_Logger.error(ex.getMessage());
                        return swDbId;
                    }
                    if(fabric != null){
                        SwitchImpl sw = fabric.findSwitch(syslog.getAddr());
                        if (sw == null) {
                            _Logger.warn("SAN switch cannot be found from fabric " + fabric.getFabricName() + " based on address " + syslog.getAddr());
                            return swDbId;
                        }
                        swDbId = sw.getDBID();
                    }
                } else {
                    for (FabricImpl fabric : fabrics) {
                        // A positive gid restricts the search to the fabric with that DB id. If
                        // more than one fabric yields a switch, the last one found sets swDbId.
                        if (gid > 0 && gid != fabric.getDBID()) {
                            continue;
                        }
                        SwitchImpl sw = fabric.findSwitch(syslog.getAddr());
                        if (sw != null) {
                            swDbId = sw.getDBID();
                        } else {
                        	_Logger.warn("SAN switch can not be found from fabric " + fabric.getFabricName() + " based on address " + syslog.getAddr());
                        }
                    }
                }
            } else if (dc_type == DC_TYPE_LAN) {
                // The in-memory LAN switch lookup is tried first. If it returns null,
                // GlobalDCManager resolves the DB id from the IP.
                EthSwitchImpl sw = DCManager.getInstance().findEthSwitchBySwIp(syslog.getAddr());
                try{
                	swDbId = ((sw == null) ? GlobalDCManager.getInstance().getSwitchDBIDBySwIP(syslog.getAddr()) : sw.getDBID());
                } catch(Exception ex){
                	_Logger.error("Exception caught when get LAN switch id from DB. address=" + syslog.getAddr());
                	_Logger.error(ex.getMessage());
                	return swDbId;
                }
            }
        }
        return swDbId;
    }
    /**
     * Rewrites the rule's fields in place, so the caller's object changes too. For example,
     * facility "link*down" becomes "link.*down", then "LINK.*DOWN", then ".*LINK.*DOWN.*" after
     * convert. A null field becomes ".*" and matches anything. Characters other than '*' are kept,
     * so they act as regex syntax. The eid parameter is not read.
     */
    private SuppressorRuleDO convertEventDetails (long eid, SuppressorRuleDO rule) {
        if (rule.getFacility() == null) {
            rule.setFacility("*");
        }
        rule.setFacility(rule.getFacility().replace("*", ".*").toUpperCase());
        rule.setFacility(convert(rule.getFacility()));

        if (rule.getType() == null) {
            rule.setType("*");
        }
        rule.setType(rule.getType().replace("*", ".*").toUpperCase());
        rule.setType(convert(rule.getType()));

        if (rule.getDesc() == null) {
            rule.setDesc("*");
        }
        rule.setDesc(rule.getDesc().replace("*", ".*").toUpperCase());
        rule.setDesc(convert(rule.getDesc()));

        return rule;
    }

    /**
     * Adds ".*" only where it is missing, so ".*ETH" becomes ".*ETH.*" and ".*" stays ".*". The
     * resulting pattern therefore matches the text anywhere inside a field, because matches() must
     * consume the whole input.
     */
    private String convert (String item) {
        if (!item.startsWith(".*")) {
            item = ".*" + item;
        }
        if (!item.endsWith(".*")) {
            item = item + ".*";
        }
        return item;
    }
    
    /**
     * Pairs a converted rule with its three compiled patterns, so matching does not recompile them
     * for each event.
     */
    class SuppressorRuleDORec {
        public SuppressorRuleDO rule = null;
        private Pattern pattern_facility = null;
        private Pattern pattern_type = null;
        private Pattern pattern_desc = null;

        public SuppressorRuleDORec(SuppressorRuleDO rule) {
            this.rule = rule;
            compile();
        }
        
        /**
         * CASE_INSENSITIVE lets the uppercased patterns match event text in any case.
         * Pattern.compile throws PatternSyntaxException for text that is not a valid regex, for
         * example "(".
         */
        private void compile(){
            pattern_facility = Pattern.compile(rule.getFacility(), Pattern.CASE_INSENSITIVE);
            pattern_type = Pattern.compile(rule.getType(), Pattern.CASE_INSENSITIVE);
            pattern_desc = Pattern.compile(rule.getDesc(), Pattern.CASE_INSENSITIVE);
        }

        /**
         * A rule matches in either of two ways: the scope and details both match, or the
         * port-group check matches. The second way ignores dcType and the details patterns.
         */
        public boolean matches(EventData evtData){
            if (matchScope(evtData) && matchDetails(evtData)) {
                return true;
            }
            return matchPortGroup(evtData);
        }
        
        private boolean matchScope(EventData evtData){
            return (evtData.dcType == rule.getScope_type() 	&& matchGroup(evtData));
        }
        /**
         * Any one field matching is enough. For example, a rule with facility "ETH" and a null
         * type has type pattern ".*", so every event passes this check and only the scope decides.
         */
        private boolean matchDetails(EventData evtData){
            return (
                pattern_facility.matcher(evtData.facility).matches() ||
                pattern_type.matcher(evtData.type).matches() ||
                pattern_desc.matcher(evtData.desc).matches()
            );
        }
        /**
         * Groups are checked in order. A group whose gid differs from the event's is skipped.
         * A selected group covers every switch in it; otherwise the event's
         * switch DB id must appear in the group's switch list.
         */
        private boolean matchGroup(EventData evtData){
        	for (RuleSelectedGroupDO group : rule.getGroups()) {
                if (group.getGid() != evtData.gid){
                    continue;
                }
                if (group.isSelected()) {
                    return true;
                } 
                List<RuleSwitchInfoDO> swInfoList = group.getSwList();
                for (RuleSwitchInfoDO swDo : swInfoList) {
                    if (swDo.getId() != evtData.swDbId) { continue; }
                        return true;
                }
            }
            return false;
        }
        /**
         * Only rules with port-group scope can match here. Each group's gid is narrowed to int and
         * looked up among the event's port-group ids. An event with no port groups, such as every
         * syslog entry, returns false at once.
         */
        private boolean matchPortGroup(EventData evtData){
            if (evtData.pgids.size() < 1) {
                return false;
            }
        	for (RuleSelectedGroupDO group : rule.getGroups()) {
                if(rule.getScope_type() == SCOPE_TYPE_PORT_GROUP && evtData.pgids.contains((int)group.getGid())){
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Holds the fields of one event that matching reads. gid and dcType identify the event's
     * fabric or LAN, swDbId its switch (0 if not resolved), and pgids its port groups.
     */
    class EventData{
    	int dcType;
    	long gid, swDbId;
    	String facility, type, desc;
    	Set<Integer> pgids;
    }
}
