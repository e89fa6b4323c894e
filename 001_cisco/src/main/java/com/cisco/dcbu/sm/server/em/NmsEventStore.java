/*
 * Stores network events in the EVENTS table through one background thread. consume() puts incoming
 * LogEvents on a bounded queue, and run() takes them one at a time and passes each to drain().
 * drain() calls insertEvent(), which either adds a new row or raises the count of a matching
 * existing row, all in one transaction. The constructor reads the current row count with initDB(),
 * and drain() stores nothing until that count has been read. getEventsByFid() reads rows for one
 * DCID back into LogEvent objects, capped at _MaxEvents.
 */
package com.cisco.dcbu.sm.server.em;

import com.cisco.dcbu.lib.channel.ChannelIf;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.rmi.ChannelConsumerRif;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Level;

public class NmsEventStore extends EventThread implements ChannelConsumerRif {
	//Holding DB control args
	public static final String TABLE_NAME  = "events";
	public static final String[] TABLE_TYPES = {"TABLE"};
	//DB Fields indecies
	static final int EVENTID = 1;
	static final int FIRST_SEEN =2;
	static final int LAST_SEEN =3;
	static final int COUNT =4;
	static final int TYPE =5;
	static final int SEVERITY=6;
	static final int SOURCE =7;
	static final int DESCR =8;
	static final int VSANID=9;
	static final int DCID=10;
	static final int SWITCHID=11;
	static final int SRCID=12;
	static final int DESTID=13;
	static final int SWITCHWWN=14;
	static final int ENCLOSURE=14;
	static final int DCTYPE=15;
	static final int GROUPID=16;
	static final int FACILITY=17;
	static final int SYSLOGEVENT=18;
	
	static final String GETALL_BY_FID_STMT = "SELECT e.EVENTID, e.FIRST_SEEN, e.LAST_SEEN, e.COUNT, "
                + "e.TYPE, e.SEVERITY, e.SOURCE, e.DESCR, e.VSANID, e.DCID, e.SWITCHID, e.SRCID, " 
                + "e.DESTID, s.WWN, e.DCTYPE, e.GROUP_ID, e.FACILITY " 
                        + "FROM EVENTS e LEFT OUTER JOIN Switch s ON s.ID = e.SWITCHID "
                        + "WHERE e.DCID =? ORDER BY e.LAST_SEEN DESC";
	static final String COUNT_STMT = "SELECT COUNT(*) FROM EVENTS";
	/**
	 * Finds an earlier row with the same DCID, switch, group and description, which is the key
	 * used to merge repeated events.
	 */
	static final String COUNT_SAME="SELECT EVENTS.COUNT FROM EVENTS "
     + "WHERE DCID=? AND SWITCHID=? AND GROUP_ID=? AND DESCR = ?";
	static final String INSERT_STMT = "INSERT INTO EVENTS("+
         "EVENTID, FIRST_SEEN, LAST_SEEN, COUNT,TYPE, SEVERITY, SOURCE, "+
         "DESCR, VSANID, DCID, SWITCHID, SRCID, DESTID, ENCLOSURE_ID, DCTYPE, GROUP_ID, FACILITY, " +
         "SYSLOGEVENT) "+
         "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	/**
	 * Besides the new count and time, ACK is reset to 0, so a repeated event shows again even if
	 * the earlier occurrence was acknowledged.
	 */
	static final String UPDATE_STMT = "UPDATE EVENTS SET COUNT = ?, LAST_SEEN = ?, ACK = 0 " +
        "WHERE DCID =? AND SWITCHID = ? AND GROUP_ID = ? AND DESCR = ?";
	 static final String ENCLOSURE_STMT = "SELECT ID FROM ENCLOSURE WHERE NAME = ?";
	static final String HEADER =  "Time,Type,Severity,Source,Description\n";
	//Holding Properties
	static int _MaxEvents = 5000;
    
	/**
	 * Set only by getNmsEventStore(), so getInstance() returns null until that has been called.
	 */
	static NmsEventStore _Instance = null;
    
    //The queue to hold events
    private LinkedBlockingQueue<LogEvent>_queue = null;
    
    //The capacity of the queue
    private static final int _Capacity = 20000;
    
    //Time out for putting wait period in dispatch method
    private final static long DISPATCH_TIMEOUT = 60000;

    String _error;
    /**
     * Stays -1 until initDB() reads the row count; while it is -1, drain() throws away each event
     * it takes.
     */
    int _count = -1;
 
    /**
     * Starts at 0 and is written into the VSANID column of every row that insertEvent() adds.
     */
    long _sanId = 0;
    
	
	
	protected NmsEventStore(){
        super("EVENT_STORE");
        // The property must be an integer, or parseInt throws NumberFormatException and the store
        // is not built; _MaxEvents is static, so each new instance overwrites it.
        String value = System.getProperty("events.maxRowsDB", "5000");
		_MaxEvents = Integer.parseInt(value);
		//Setup the queue
        _queue = new LinkedBlockingQueue<LogEvent>(_Capacity);
        
        //Read the current event count from DB
        initDB();
           
    }
    
    /**
     * Each call builds and starts a new store thread and replaces _Instance, so it should be
     * called only once.
     */
    static NmsEventStore getNmsEventStore(){
    	_Instance = new NmsEventStore();
    	_Instance.start();
    	return _Instance;
    }
    
    public static NmsEventStore getInstance() {
    	return _Instance;
    }
    
    String getError() { return _error; }
    
		
	//Queues an incoming event for storage
    public void consume(ChannelIf ch, final Object event) throws RemoteException {
    	// Events are refused when the thread has stopped, because nothing would ever take them off
    	// the queue.
    	if (_keepRunning && isAlive()) {
			try {
				//Queue the event with timeout
				if (!_queue.offer((LogEvent) event, DISPATCH_TIMEOUT, TimeUnit.MILLISECONDS))
				{
					_Logger.warn("NmsEventStore queue is full, event cannot be stored: " + event);
				}
			} catch (InterruptedException ie){
				_Logger.warn("NmsEventStore event queuing interrupted.");
			}
		} else {
			_Logger.warn("NmsEventStore stopped, event cannot be stored: " + event);
		}    		  
    }

    //Thread main routine
	public void run() {
		_Logger.debug("NmsEventStore started");
        // take() blocks while the queue is empty. Any Throwable from drain() is logged and the
        // loop goes on, so one bad event cannot stop the thread.
        while (isRunning()) {
            try {
                // block here if events queue is empty
                LogEvent e = _queue.take();
                
                try {
                    drain(e);
                } catch (Throwable ex) {
                    _Logger.warn("storing nms event error: " + ex);
                }
                continue;
            }
            catch (InterruptedException ie) {
            	// An interrupt ends the loop only when _keepRunning is false; otherwise the thread
            	// goes back to waiting.
            	if (_keepRunning) continue;
            }
            break;
        }

        // Events still queued when the loop ends are thrown away without being stored.
        _queue.clear();
        _Logger.debug("NmsEventSTore stopped");
	}
	
	
	/**
	* Gets the events history by fabric id
 * @param fid the fabric id
 * @return list of LogEvent objects
 */
	public List<LogEvent> getEventsByFid(long fid) {

        List<LogEvent> ret = new ArrayList<LogEvent>();
    
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;

        try {
            con = ConnectionManager.getConnection();
            stat = con.prepareStatement(GETALL_BY_FID_STMT);

            stat.setObject(1, Long.valueOf(fid));

            rs = stat.executeQuery();

                int rows = 0;
            
            // Rows come newest first (LAST_SEEN DESC), so the cap keeps the most recent ones; with
            // the default 5000, row 5001 and later are never read.
            while(rs.next() && (rows < _MaxEvents)){

                Timestamp ts1 = rs.getTimestamp(FIRST_SEEN);
                Timestamp ts  = rs.getTimestamp(LAST_SEEN);
                long count = rs.getLong(COUNT);
                int type = rs.getInt(TYPE);
                int severity = rs.getInt(SEVERITY);
                String source = rs.getString(SOURCE);
                String descr = rs.getString(DESCR);
                long dcId = rs.getLong(DCID);
                long switchId = rs.getLong(SWITCHID);
                byte[] switchWWN = rs.getBytes(SWITCHWWN);
                int islan = rs.getInt(DCTYPE);
                long gid = rs.getLong(GROUPID);
                String facility = rs.getString(FACILITY);
                WwnKey key = null;
                // A switch WWN is present only when the LEFT OUTER JOIN found a matching Switch
                // row; otherwise the event gets a null key.
                if(switchWWN != null){
                    key = new WwnKey(new Wwn(switchWWN));
                }

                rows++;
                FabricPK fkey = new FabricPK(new Long(fid).intValue());
                ret.add(new LogEvent(fkey,
                      LogEventType.valueOf(type),
                      Severity.valueOf(severity),
                      source,
                      descr,
                      dcId,
                      switchId,
                      ts1.getTime(),
                      ts.getTime(),
                      count,
                      key, islan, gid, facility));
                  
            }
        } catch(SQLException ex) {
            // On a database error the rows already read are still returned, and the message is
            // kept for getError().
            _error = ex.getMessage();
            _Logger.error("DB error", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return ret;
    }
    
 
    

    //Pushes event to DB
	void drain(LogEvent e) {
       
        Connection con = null;
        PreparedStatement stat = null;
        
        // Events taken while initDB() has not set the count are dropped, not put back on the
        // queue; this includes every event if the count query failed.
        if(_count == -1){
            //Meaning that initialization is not done yet
            return;
        }
        
        //Update memory count of events in DB
        _count++;
        
        try{
        	// Events with no origin or no description are only logged and skipped.
        	if(e.getOrigin() != null && e.getDescription() != null){
        		insertEvent(e);
        	}else{
        		_Logger.log(Level.INFO, "Origin/Descr is null or Fabric Id == 0 ignoring event " + e);
        	}
        }catch(SQLException ex){
        	// insertEvent() has already rolled back its transaction, so the second attempt starts
        	// from the same state. If it also fails, the message is kept in _error.
        	_Logger.log(Level.ERROR, "DB error trying again", ex);
            //Try again
            try {
            	if(e.getOrigin() != null && e.getDescription() != null){
            		insertEvent(e);
            	}else{
            		_Logger.info("Origin/Descr is null or Fabric Id == 0 ignoring event " + e);
            	}
            }catch(SQLException ex2){
                _error = ex2.getMessage();
                _Logger.error("DB error", ex2);
            }
        }
    }
    
  //support events deduplication
    static long getSameCount(long dcId, long switchId,long groupId, String desc, Connection con) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
			// Returns 0 when no row matches, which insertEvent() takes to mean a new row is
			// needed. If several rows match, the COUNT of the first one returned is used.
			long count = 0;
			stat = con.prepareStatement(COUNT_SAME);
			stat.setLong(1, dcId);
			stat.setLong(2, switchId);
			stat.setLong(3, groupId);
			stat.setString(4, desc);
			rs = stat.executeQuery();
			if (rs.next()) {
				count = rs.getLong(1);
			}
			return count; 
		} catch (SQLException e) {
			// Runs on the caller's connection and transaction; the statement and result set are
			// closed here, but the connection is not.
			_Logger.warn(e.getMessage());
            throw e;
        } finally {
			DbUtil.close(rs);
            DbUtil.close(stat);
		}   	
    }

    void insertEvent(LogEvent e) throws SQLException{
        Connection con = null;
        PreparedStatement stat = null;
        PreparedStatement stat1 = null;
        ResultSet rs = null;
        try {
            con = ConnectionManager.getConnection();
            // Auto-commit is off, so the enclosure lookup, group lookup, duplicate check and write
            // are committed together at commit(), or undone by rollback().
            con.setAutoCommit(false);
            String encl = e.getEnclosure();
            // Stays -1 when the event has no enclosure name or no ENCLOSURE row matches, and -1 is
            // then stored in ENCLOSURE_ID.
            long enclosure_id = -1;
            if (encl != null) {
            	stat1 = con.prepareStatement(ENCLOSURE_STMT);
                stat1.setString(1, encl);
                rs = stat1.executeQuery();
                if (rs.next()) {
                   enclosure_id = rs.getLong(1);
                }
                DbUtil.close(rs);
            }
            long group_id = -1;
            // The group is looked up from the DC id with 0 when the DC type is 0, and from the
            // switch id with 4 otherwise. The same group id goes into the duplicate check and into
            // the stored row.
            if(e.getDCType() == 0){//Get group ID for a switch when its a switch event.
               group_id = DbUtil.getNavGroupId(e.getDCId() , 0);
            }else{
                //otherwise look up the group by switch id
                group_id = DbUtil.getNavGroupId(e.getSwitchId() , 4);
            }
            long csame = getSameCount(e.getDCId(), e.getSwitchId(), group_id, e.getDescription(), con);
            // A new row starts with COUNT 1, and FIRST_SEEN and LAST_SEEN both set to the event
            // time.
            if (csame == 0) {
            	stat = con.prepareStatement(INSERT_STMT);
                long eventId = Sequence.getSequence().getEventPK(con);
                stat.setLong(1, eventId);
                stat.setTimestamp(2, new Timestamp(e.getTimeStamp()));
                stat.setTimestamp(3, new Timestamp(e.getTimeStamp()));
                stat.setLong(4, 1);
                stat.setInt(5, e.getType().value());
                stat.setInt(6, e.getSeverity().getValue());
                stat.setString(7, e.getOrigin());
                stat.setString(8, e.getDescription());
                stat.setLong(9,_sanId);
                stat.setLong(10,e.getDCId());
                stat.setLong(11, e.getSwitchId());
                stat.setLong(12, e.getSrcId());
                stat.setLong(13, e.getDestId());
                stat.setLong(14, enclosure_id);
                stat.setInt(15, e.getDCType());
                stat.setLong(16, group_id);
                stat.setString(17, e.getFacility());
                stat.setString(18, e.getType().toString());
                stat.executeUpdate();
            } else {
            	stat = con.prepareStatement(UPDATE_STMT);
                // Example: a matching row with COUNT 3 becomes COUNT 4, and LAST_SEEN moves to
                // this event's time while FIRST_SEEN stays as it was.
                stat.setLong(1, csame + 1);
                stat.setTimestamp(2, new Timestamp(e.getTimeStamp()));
                stat.setLong(3, e.getDCId());
                stat.setLong(4, e.getSwitchId());
                stat.setLong(5, group_id);
                stat.setString(6, e.getDescription());
                stat.executeUpdate();
            }
            con.commit();
        }catch (SQLException e1) {
		    _Logger.warn(e1.getMessage());
		    try {
		        // If rollback itself fails, that failure is ignored so the original SQLException
		        // is the one rethrown to drain().
		        con.rollback();
            } catch (Throwable t1) {}
		    throw e1;
		} finally {
		    DbUtil.close(rs);
		    DbUtil.close(stat1);
		    DbUtil.close(stat);
		    DbUtil.close(con);
		}
    
    }
    
   
    void initDB(){
        Connection con = null;
        ResultSet rs = null;
        Statement stat = null;

        try {
            con = ConnectionManager.getConnection();
            
            if(con == null) throw new SQLException("Connection can't be established");

            stat = con.createStatement();
            rs = stat.executeQuery("SELECT COUNT(*) FROM EVENTS");
            // Sets _count, which lets drain() start storing. On failure _count stays -1 and the
            // message is kept in _error.
            if (rs.next()){
                _count = rs.getInt(1);
            }else{
                _count = 0;
            }
            rs.close();
            rs=null;
            
        } catch(SQLException ex) {
            _error = ex.getMessage();
            _Logger.log(Level.ERROR, "DB error", ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }
    
    /**
     * Builds one test event and writes it directly through insertEvent(), without starting the
     * queue thread.
     */
    public static void main(String[] args) {
    	System.setProperty("db.url", "jdbc:oracle:thin:@203.0.113.10:1521:XE");
		System.setProperty("db.user", "demo_user");
		System.setProperty("db.password", "<db-password>");
		try {
			LogEventType eEventType = LogEventType.valueOf("PORT_ALARM");
			Severity eSeverity = Severity.valueOf(7);
			LogEvent evt = new LogEvent(eEventType, eSeverity, "test222", "test222", System.currentTimeMillis(), InetAddress.getLocalHost(), 1);
			NmsEventStore nes = new NmsEventStore();
			nes.insertEvent(evt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
