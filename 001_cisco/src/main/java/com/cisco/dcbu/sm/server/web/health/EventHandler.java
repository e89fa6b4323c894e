/*
 * Serves the event-log screens. getRegisteredInfo queries fabrics and switches and pages through
 * the rows. For each switch it attaches XML-like file entries built from the syslog files the
 * cluster reports for its IP address, and getDataLength counts the same rows. For a single file,
 * getSwitchList picks a tokenizer by type; the tokenizer reads the file under REPOSITORY and calls
 * one of the convert methods here to build a DBEntryDO. The handler is a lazily created singleton
 * whose only state is the sort-clause map.
 */
package com.cisco.dcbu.sm.server.web.health;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class EventHandler {

  /**
   * Resolved once at class load; tokenizers build paths as REPOSITORY/device/file and reject ones
   * that fall outside it.
   */
  static String REPOSITORY = null;
  static {
    REPOSITORY = ClientCache.getLogsDir();
  }
    
  /**
   * Marker inside each log line; tokenizers drop everything up to and just past it.
   */
  public static final String RS = ">:";
  /**
   * Display type names matched in getSwitchList; the *_FILE values below are file-name prefixes
   * that getRegisteredInfo maps back to these types.
   */
  public static final String EVENTS = "Events";
  public static final String ACCOUNTING = "Accounting";
  public static final String HARDWARE = "Hardware";
  public static final String RLIR = "Link Incidents";
  public static final String EVENTS_FILE = "events";
  public static final String ACCOUNTING_FILE = "accounting";
  public static final String HARDWARE_FILE = "hardware";
  public static final String RLIR_FILE = "rli";

  private static EventHandler _Instance = null;
  static Logger _Logger = Logger.getLogger("fms");

  /**
   * Maps a sort field from the filter to an ORDER BY clause; only "sw" is registered, so any other
   * field gives no ordering.
   */
  private Map<String, String> _Name2SqlHash = new HashMap<String, String>();

  /**
   * Created on the first call and reused afterwards.
   */
  public static EventHandler getInstance() {
    if (_Instance == null)
      _Instance = new EventHandler();

    return _Instance;
  }
    
  EventHandler() {
		_Name2SqlHash.put("sw", " ORDER BY SWITCH.SYS_NAME");
  }

  public DBEntryDO getList(DbFilterDO dbFilter, int startIdx, int recordSize) throws Exception {
	  String sortSqlSuffix = getSortStmt(dbFilter);
	  DBEntryDO records = new DBEntryDO();
	  
	  getRegisteredInfo(records,dbFilter.getFabricDbId(), dbFilter.getSwitchDbId(), dbFilter.isGroup(), startIdx, recordSize, sortSqlSuffix, false);
	  return records;  	 
  }
  
  /**
   * Row count of the file view; 0 when getSwitchList returns null, for example when device or type
   * is null or type is "switch".
   */
  public int getSwitchListDataLength(DbFilterDO dbFilter, String name, String device, String file, String type) throws Exception {
  	int startIdx = 0;
  	int recordSize = -1;
  	DBEntryDO result = getSwitchList(dbFilter, name, device, file, type);
    if (result == null) { 
	    return 0;
    } else  {
  	    return result.getRowSize();  	  	
    }  	
  }
   
  public DBEntryDO getSwitchList(DbFilterDO dbFilter, String name, String device, String file, String type) throws Exception {
    TableColumn[] cols = null;
    DBEntryDO dbEntry = null;
        
    // A null device or type, or the type "switch", means there is no file view, so null is
    // returned.
    if ((device != null) && (type != null) && !(type.equals("switch"))) {
      EventTokenizer tokenizer = null;
            
      if (type.equals(EVENTS)) {
        tokenizer = new SyslogTokenizer();
        cols = EventWrapper.getHeaders(); 
      } else if (type.equals(HARDWARE)) {
        tokenizer = new HardwareTokenizer();
        cols = EventWrapper.getHeaders(); 
      } else if (type.equals(ACCOUNTING)) {
        tokenizer = new AccountingTokenizer();
        cols = AccountingWrapper.getHeaders(); 
      } else if (type.equals(RLIR)) {
        tokenizer = new RlirTokenizer();
        cols = RlirWrapper.getHeaders(); 
      } else {
      	tokenizer = new SyslogTokenizer();
        cols = EventWrapper.getHeaders();
      }  
			
      try {
        // A null name becomes "" so the tokenizer's not-found message can still be built.
        dbEntry = tokenizer.getEvents(device, (name==null)?"":name, file);
      } catch (FileNotFoundException fne) {
        _Logger.error(fne.getMessage());
        throw fne;
      }
    }

    return (dbEntry);
  }

  /**
   * The query must return, in order: fabric id, fabric name, device id, device name, IP bytes,
   * trap flag, syslog flag, and an int used to build a FabricPK. The method returns the total row
   * count only when lengthOnly is set; otherwise it fills records and returns 0.
   */
  public int getRegisteredInfo(DBEntryDO records, long fDbId, long swDbId, boolean isGroup, int startIdx, int recordSize, String sortSqlSuffix, boolean lengthOnly) throws Exception {
  	if (sortSqlSuffix==null) sortSqlSuffix = "";

	  // Cluster-wide map from an IP address string to the log file names held for that device.
	  Map<String, List<String>> sysLogMap = ClusterProcessor.getInstance().getAllSysLogs();
	  if (!SQLLoader.canExecute()) return 0;
		Connection con = null;
		String sql = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
		  con = ConnectionManager.getConnection();
			// -1 means no filter: both ids select one switch, the fabric id alone selects that
			// fabric's switches, and otherwise every row is listed.
			if(fDbId != -1 && swDbId != -1) {
			  sql = SQLLoader.getSql("EventSyslogAction.SWITCH_STMT");
			  // A scroll-insensitive result set is needed so that last() and absolute() below can
			  // move the cursor.
			  stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			  stmt.setLong(1, fDbId);
			  stmt.setLong(2, swDbId);
			} else if(fDbId != -1) {
			  sql = SQLLoader.getSql("EventSyslogAction.FABRIC_STMT");
			  stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			  stmt.setLong(1, fDbId);
			} else {
				//fDbId=-1, then just give me list
			  sql = SQLLoader.getSql("EventSyslogAction.STMT");
			  stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql + sortSqlSuffix, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);			  
			}
			  rs = SQLLoader.execute(stmt); 
		  
			  if (lengthOnly) {
			  	// last() then getRow() gives the row count, for example 42 for 42 rows. This early
			  	// return still runs the finally block and never touches records, so getDataLength
			  	// can pass null.
			  	rs.last();
			    return rs.getRow();
			  }
			
	      records.setColumn(new String[]{"Index","Fabric","Switch","Files","TrapRegistered","SyslogRegistered"});
			
	      // absolute(startIdx) places the cursor on row startIdx, so next() reads row startIdx+1:
	      // with startIdx 20 and recordSize 10, rows 21 to 30 are read and labelled "21" to "30".
	      if(startIdx!=0) rs.absolute(startIdx);
			  List<DBRowDO> rList = new ArrayList<DBRowDO>();
			  int curIdx = 0;
			  while(rs.next()) {
			    long fabricId = rs.getLong(1);
			    String fabric = rs.getString(2);
			    long deviceId = rs.getLong(3);
			    String device = rs.getString(4);
			    byte[] ip = rs.getBytes(5);
			    boolean trapRegistered = rs.getBoolean(6);
			    boolean syslogRegistered = rs.getBoolean(7);
			    int fid = rs.getInt(8);
							
			    String trapRegStr = trapRegistered ? "Yes" : "No";
			    String syslogRegStr = syslogRegistered ? "Yes" : "No";
			    String index = (curIdx+startIdx+1)+"";
			
			    StringBuilder filesInXml = new StringBuilder();
			    // Only addresses of at least four bytes are converted; the resulting string must
			    // equal a sysLogMap key for any files to be listed.
			    if (ip != null && ip.length >= 4) {
			      String ipAddress = InetAddress.getByAddress(ip).getHostAddress();             
						  ArrayList<String> files = (ArrayList<String>) sysLogMap.get(ipAddress);
			        if (files != null && files.size() > 0) {
			          for (int i=0;i<files.size(); i++) {
												String file = files.get(i);
			                        
												//valid file: events.*, hardware.*, accounting.*, rli.*
												String type = EVENTS;
												// The file name is URL-encoded as UTF-8 before it
												// goes into the fileName attribute.
												String old = URLEncoder.encode(file, "UTF-8");
			                        
												// Prefix checks pick the view type; a name matching
												// no prefix is shown as events.
												if (file.startsWith(EVENTS_FILE)) {
													type = EVENTS;
												} else if (file.startsWith(HARDWARE_FILE)) {
													type = HARDWARE;
												} else if (file.startsWith(ACCOUNTING_FILE)) {
													type = ACCOUNTING;
												} else if (file.startsWith(RLIR_FILE)) {
													type = RLIR;
												} else {
													type = EVENTS;
												}
												
												// The int from column 8 selects which server handles
												// this fabric.
												String serverIp = FMServerImpl.getInstance().getServerForFabric(new FabricPK(fid));
												String url = "/s130.do?svr="+serverIp+"&currentScreenID=s130&filter.event.select=false" +
												  "&filter.event.fabricId="+fabricId+"&filter.event.deviceId="+deviceId+
												  "&filter.event.deviceName="+device+"&filter.event.deviceAddress="+ipAddress+"&selectedType="+type+
												  "&selectedOld="+old;
			                        
												 String fileXml = "< file svr=\""+serverIp+"\" fabricId=\""+fabricId+"\" deviceId=\""+deviceId+"\" deviceName=\""+device+"\" deviceAddress=\""+ipAddress+"\" selectedType=\""+type+"\" fileName=\""+old+"\"/>";
                          // One element per file, each ending in a newline, makes up the Files
                          // column.
                          filesInXml.append(fileXml + "\n");
												}
			        }
			    }
			    DBRowDO row = new DBRowDO();
			    row.setEntry(new String[]{index,fabric,device,filesInXml.toString(), trapRegStr,syslogRegStr});
			    rList.add(row);
			    curIdx++;
			    // A recordSize of 0 or less reads to the end of the result set.
			    if (recordSize>0 && curIdx>0 && curIdx>=recordSize) break;
			  }
			  records.setRow(rList.toArray(new DBRowDO[0]));
			
			} catch (SQLException ex) {
			  // SQL errors are logged, not thrown; records then keeps its column names but may
			  // have no rows, and 0 is returned.
			  _Logger.error(ex);
			} finally {
			  ConnectionManager.returnConnection(con);
			  DbUtil.close(rs);
			  DbUtil.close(stmt);   
			}
    return 0;
	}  

  public int getDataLength(DbFilterDO dbFilter) throws Exception {
  	DBEntryDO result = null;
  	int startIdx = 0;
  	int recordSize = -1;
	  String sortSqlSuffix = getSortStmt(dbFilter);
	  // Counts rows only; records can be null because the lengthOnly path returns before using it.
	  return getRegisteredInfo(null, dbFilter.getFabricDbId(), dbFilter.getSwitchDbId(), dbFilter.isGroup(), startIdx, recordSize, sortSqlSuffix, true);
  }
  
  /**
   * Returns null when the sort field has no mapping, which getRegisteredInfo turns into "". For
   * example, field "sw" with type ASC gives " ORDER BY SWITCH.SYS_NAME ASC", and a null type gives
   * the clause ending in DESC.
   */
  private String getSortStmt(DbFilterDO dbFilter) {
		String sortSqlSuffix = _Name2SqlHash.get(dbFilter.getSortField());
		if (sortSqlSuffix != null) {		  
			String sortType = (dbFilter.getSortType() == null) ? "DESC" : String.valueOf(dbFilter.getSortType());
			// only a single keyword such as ASC or DESC may reach the SQL text
			if (sortType.matches("\\w*")) {
				// A type containing other characters is dropped, leaving the clause with the
				// database's default direction.
				sortSqlSuffix += " " + sortType;
			}
		}
		
  	return sortSqlSuffix;
  }	
  
  /**
   * Takes column names from EventWrapper.getHeaders and builds one row per wrapper, led by its
   * 1-based position; the getters are read directly, so null fields stay null rather than becoming
   * "".
   */
  static DBEntryDO convertEventToDBEntryDTO(List<EventWrapper> list) {
    TableColumn[] columns = EventWrapper.getHeaders(); 
    String colsStr[] = new String[columns.length];
    for (int i = 0; i < colsStr.length; i++) {
      colsStr[i] = columns[i].getName();
    }
    DBEntryDO dbEntry = new DBEntryDO();
    dbEntry.setColumn(colsStr);
    
    DBRowDO rows[] = new DBRowDO[list.size()];
    for (int i = 0; i < list.size() ; i++) {
      DBRowDO row = new DBRowDO();
			EventWrapper w = list.get(i);
			String[] value = new String[]{(i+1)+"",
			    w.getSwitchTime(),
			    w.getFacility(),
			    w.getSeverity(),
			    w.getEvent(), 
			    w.getVsanId(),
			    w.getHostTime(),
			    w.getDescription()
										  };
      row.setEntry(value);
      rows[i] = row;
    }

    dbEntry.setRow(rows);
    
    return dbEntry;
  }

  /**
   * Same layout for accounting rows; list order is kept, so with AccountingTokenizer's reversed
   * list the file's last line becomes row "1".
   */
  static DBEntryDO convertAccntToDBEntryDTO(List<AccountingWrapper> list) {
    TableColumn[] columns = AccountingWrapper.getHeaders(); 
    String colsStr[] = new String[columns.length];
    for (int i = 0; i < colsStr.length; i++) {
      colsStr[i] = columns[i].getName();
    }
    DBEntryDO dbEntry = new DBEntryDO();
    dbEntry.setColumn(colsStr);
    
    DBRowDO rows[] = new DBRowDO[list.size()];
    for (int i = 0; i < list.size() ; i++) {
      DBRowDO row = new DBRowDO();
			AccountingWrapper w = list.get(i);
			String[] value = new String[]{(i+1)+"",
			    w.getSwitchTime(),
			    w.getAction(),
			    w.getProtocolAndSource(),
			    w.getUser(), 
			    w.getDescription()
										 };

      row.setEntry(value);
      rows[i] = row;
    }

    dbEntry.setRow(rows);
    
    return dbEntry;
  }

  
  /**
   * Same layout for link-incident rows, with host time placed before switch time.
   */
  static DBEntryDO convertRlirToDBEntryDTO(List<RlirWrapper> list) {
    TableColumn[] columns = RlirWrapper.getHeaders(); 
    String colsStr[] = new String[columns.length];
    for (int i = 0; i < colsStr.length; i++) {
      colsStr[i] = columns[i].getName();
    }
    DBEntryDO dbEntry = new DBEntryDO();
    dbEntry.setColumn(colsStr);
    
    DBRowDO rows[] = new DBRowDO[list.size()];
    for (int i = 0; i < list.size() ; i++) {
      DBRowDO row = new DBRowDO();
			RlirWrapper w = list.get(i);
			String[] value = new String[]{(i+1)+"",
			    w.getHostTime(),
			    w.getSwitchTime(),
			    w.getPort(),
			    w.getIntf(), 
			    w.getLinkIncident()
										 };

      row.setEntry(value);
      rows[i] = row;
    }

    dbEntry.setRow(rows);
    
    return dbEntry;
  }

  
}
