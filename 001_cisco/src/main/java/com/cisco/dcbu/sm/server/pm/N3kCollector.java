/*
 * Turns binary per-interface buffer histogram files written for switches into stored counts, and
 * later serves those files back record by record. readStats clears the shared count map.
 * collectByFile parses a file and tallies, per switch and interface, how many records have a
 * non-zero bucket at or above a configured index. persistStats keeps at most one copy per switch
 * per hour before store2DB writes the tallies to pm_buffer_count. getCountsBySwIdAndInf rereads a
 * kept copy located through the switch IP in the database, and cleanOldStats prunes files and rows
 * past a retention window in days.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.pm.N3KBufferIfCountData;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;

import java.io.File;
import java.io.FileInputStream;
import java.net.Inet4Address;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class N3kCollector {
    /**
     * Single shared instance, created on the first call to getInstance.
     */
    protected static N3kCollector _Instance = null;
    protected Logger  _Log = LogManager.getLogger("PM.n3k");
    /**
     * Tallies from the file being processed, keyed by "switchId-ifIndex" with the number of
     * records that crossed the bucket threshold; replaced on each readStats and read by store2DB.
     */
    protected Map<String, Integer> _BufMap = null;
    private DateFormat _dateFormat;
    protected long timeStmp=-1;

    private N3kCollector() {
    }

    /**
     * Creates the instance lazily on first use; later calls return the same object, so every
     * caller shares _BufMap.
     */
    public static N3kCollector getInstance() {
        if (_Instance == null) {
            _Instance = new N3kCollector();
        }
        return _Instance;
    }

    /**
     * Drops tallies from the previous file so store2DB only writes counts from the current one.
     */
    private void reset(){
        _BufMap = new HashMap<String, Integer>();
    }

    /**
     * Entry for one freshly written file: clearing the map must come before parsing, since
     * collectByFile adds to whatever counts are already present.
     */
    public void readStats(String fname) {
        reset();
        persistStats(fname);
    }

    /**
     * Parses the file, then keeps a copy named by the hour of its last record and stores the
     * tallies, unless a copy for that hour already exists, in which case the new file is discarded
     * and nothing is written to the database.
     */
    private void persistStats(String fname) {
        File file = new File(fname);
        if (!file.exists()) {
            _Log.warn(fname + " failed to generate properly.");
            return;
        }
        // collectByFile returns the last record's time in milliseconds; when the data type is not
        // 1 or there are no records, the seconds stay at -1, giving -1000, and the file is deleted
        // here.
        long updateTime = collectByFile(file);
        if (updateTime < 0) {
            file.delete();
            return;
        }

        /*store most fine grain in 1 hour granularity*/
        updateTime    = (int)(updateTime / (3600 * 1000)) * 3600 * 1000L;
        
        // The time was floored to a whole hour just above, e.g. 1359671234000 becomes 377686
        // hours, or 1359669600000; with fname "58306000-1359671234000" the copy keeps everything
        // before the last dash and is named "58306000-1359669600000".
        String curFileName = fname.substring(0, fname.lastIndexOf('-')) + "-"+updateTime; 
        File curFile  = new File(curFileName);
        // A copy for this hour means an earlier file in the same hour was already stored, so this
        // one is dropped rather than adding a second set of rows for that hour.
        if (curFile.exists()) {
            file.delete();
            return;
        }
        try {
            _Log.info("Try to move file from:" + file.getName() + " to " + curFile.getName());
            // The copy carries the hour-rounded name that getFullFileName builds later; store2DB
            // runs only if the copy succeeded, and any failure is logged rather than thrown.
            FileUtils.copyFile(file, curFile);
            store2DB(updateTime);
        } catch (Exception ex){
            _Log.warn(ex, ex);
        }
    }
    
    /**
     * Builds <install>/pm/binary/<switch IP>/<swDbId>-<tStamp>, looking up the IP in ethswitch;
     * returns null when there is no matching row, the address bytes are null or the lookup throws,
     * so callers must check for null.
     */
    private String getFullFileName(long swDbId, long tStamp) {
        String fname = swDbId + "-" + tStamp;
        String prefix = ClientCache.getInstallLocation() + File.separator + "pm" + File.separator + "binary";
        String ipStr = null;
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            conn = ConnectionManager.getConnection();
            pstmt = conn.prepareStatement("select ip_address from ethswitch where id = ?");
            pstmt.setLong(1, swDbId);
            rs = pstmt.executeQuery();
            if (rs.next()) {
                // The address column holds raw address bytes, converted here to dotted text for
                // use as the directory name.
                byte[] ipByteArr = rs.getBytes(1);
                if (ipByteArr != null) {
                    ipStr = Inet4Address.getByAddress(ipByteArr).getHostAddress();
                }
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
            DbUtil.close(conn);   
        }
        return (ipStr==null)?null:prefix + File.separator + ipStr + File.separator + fname;
    }
    
    /**
     * Lists switches flagged for collection whose type is in the listed set, as "id--ip" strings
     * split by a double dash. Database errors are logged and yield whatever was gathered so far,
     * possibly an empty list.
     */
    public List<String> getN3kSwitches() {
        List<String> rstList = new ArrayList<String>();
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            conn = ConnectionManager.getConnection();
            String sql = "select id, ip_address from ethswitch where is_pm_collect=true and type in (1238,1107,1106,1105,1163,1239)";
            // The SQL is passed through PersistentHelper before being prepared, so the text
            // actually run may differ from the literal.
            pstmt = conn.prepareStatement(PersistentHelper.getHelper().getQueryString(sql));
            rs = pstmt.executeQuery();
            while (rs.next()) {
                long switchId = rs.getLong(1);
                byte[] ipByteArr = rs.getBytes(2);
                // Rows without an address are skipped.
                if (ipByteArr != null) {
                    rstList.add(switchId + "--" + Inet4Address.getByAddress(ipByteArr).getHostAddress());
                }
            }
        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
            DbUtil.close(conn);
        }
        return rstList;
    }
    
    /**
     * Inserts one row per map entry, all stamped with the same hour-rounded time; the connection
     * is shared, but each insert gets its own statement and its own try, so a failed row is logged
     * and the rest are still inserted.
     */
    private void store2DB(long tStmp) {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        try {
            conn = ConnectionManager.getConnection();
            Iterator<Map.Entry<String, Integer>> itr = _BufMap.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, Integer> entry = itr.next();
                // Keys are "switchId-ifIndex" as built in collectByFile, e.g. "58306000-7" gives
                // switch 58306000 and interface 7.
                String[] strArr = entry.getKey().split("-");
                long switchId = Long.parseLong(strArr[0]);
                int ifIndex = Integer.parseInt(strArr[1]);
                try {
                    pstmt = conn.prepareStatement("insert into pm_buffer_count(UPDATE_TIME, SWITCH_ID, IF_INDEX, COUNT)  values(?,?,?,?)");
                    pstmt.setTimestamp(1, new Timestamp(tStmp));
                    pstmt.setLong(2, switchId);
                    pstmt.setInt(3, ifIndex);
                    pstmt.setInt(4, entry.getValue());
                    pstmt.execute();
                } catch (Exception ex) {
                    _Log.warn("Exception in persisting buffer count:", ex);
                } finally {
                    DbUtil.close(rs);
                    DbUtil.close(pstmt);
                }
            }
        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(conn);
        }
    }

    /**
     * Rereads the stored hourly copy for a switch and returns one entry per record whose interface
     * matches infIndex, with all 16 bucket counts; timestamp must be the exact hour-rounded value
     * used in the file name. A missing address or file gives an empty list, and a read error
     * returns the entries gathered before it.
     */
    public ArrayList<N3KBufferIfCountData> getCountsBySwIdAndInf(long switchId, long infIndex, long timestamp){
        ArrayList<N3KBufferIfCountData> ret = new ArrayList<N3KBufferIfCountData>();
        String fileName=getFullFileName(switchId, timestamp);
        if (fileName == null) {
            _Log.warn("Error in getCountsBySwIdAndInf: no file name for switch " + switchId);
            return ret;
        }
        File file = new File(fileName);
        if (!file.exists()) {
            _Log.warn("Error in getCountsBySwIdAndInf: " + fileName + " does not exist.");
            return ret;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            String header_str=null;
            int majVersion=0;
            int minVersion=0;
            int dataType=0;
            int records=0;
            
            long timestamp_second=0;
            long timestamp_microSecond=0;
            int ifIndex=0;
            int recordType=0;
            int vol=0;
            int count1=0;
            int count2=0;
            int count3=0;
            int count4=0;
            int count5=0; 
            int count6=0;
            int count7=0;
            int count8=0;
            int count9=0;
            int count10=0;
            int count11=0;
            int count12=0;
            int count13=0;
            int count14=0;
            int count15=0; 
            int count16=0;
           
            // File layout: 36 bytes of header text, then 4 bytes whose first three are major
            // version, minor version and data type, then a 4-byte big-endian record count, then
            // records of 30 bytes each.
            byte[] header=new byte[36];        
            int n=fis.read(header, 0, 36);
            if (n!=36){
                throw new Exception("Error reading header");
            }
            header_str=new String(header);
            System.out.println("Header is:"+header_str);
        
            byte[] next=new byte[4];
            n=fis.read(next, 0, 4);
            if (n!=4){
                throw new Exception("Error reading version");
            }
            majVersion=next[0];
            minVersion=next[1];
            dataType=next[2];
            System.out.println("Version major is: "+majVersion+"; Version minor is: "+minVersion+"; Data Type is: "+dataType);
        
            n=fis.read(next, 0, 4);
            if (n!=4){
                throw new Exception("Error reading counts");
            }
            records=byteArrayToInt(next);
            System.out.println("Total record counts is: "+records);

            // Only data type 1 is parsed; other types or a zero count return an empty list.
            if (dataType==1 && records>0){
                byte[] b_timestamp=new byte[8];
                byte[] b_ifIndex=new byte[4];
                byte[] b_next=new byte[2];
                byte[] b_count=new byte[16];
                // Numbers only the matching records, starting at 1, so it is a position within the
                // result, not within the file.
                int index=1;
                for (int j=0; j<records; j++){
                    // Each record holds 4 bytes of seconds and 4 of microseconds, both read into
                    // the first half of the same buffer (the half byteArrayToInt reads), then a
                    // 4-byte interface index, a record type byte, a vol byte and 16 one-byte
                    // bucket counts read as 0 to 255.
                    n=fis.read(b_timestamp, 0, 4);
                    timestamp_second=byteArrayToInt(b_timestamp);
                    n=fis.read(b_timestamp, 0, 4);
                    timestamp_microSecond=byteArrayToInt(b_timestamp);               
    
                    n=fis.read(b_ifIndex, 0, 4);
                    ifIndex=byteArrayToInt(b_ifIndex);
                    n=fis.read(b_next, 0, 2);               
                    recordType=(int)b_next[0];
                    vol=(int)b_next[1];
                    n=fis.read(b_count, 0, 16); 
                    count1=unsignedByteToInt(b_count[0]);
                    count2=unsignedByteToInt(b_count[1]);
                    count3=unsignedByteToInt(b_count[2]);
                    count4=unsignedByteToInt(b_count[3]);
                    count5=unsignedByteToInt(b_count[4]);
                    count6=unsignedByteToInt(b_count[5]);
                    count7=unsignedByteToInt(b_count[6]);
                    count8=unsignedByteToInt(b_count[7]);
                    count9=unsignedByteToInt(b_count[8]);
                    count10=unsignedByteToInt(b_count[9]);
                    count11=unsignedByteToInt(b_count[10]);
                    count12=unsignedByteToInt(b_count[11]);
                    count13=unsignedByteToInt(b_count[12]);
                    count14=unsignedByteToInt(b_count[13]);
                    count15=unsignedByteToInt(b_count[14]);
                    count16=unsignedByteToInt(b_count[15]);
                    // Records for other interfaces are still read in full, so the stream stays
                    // aligned on the start of the next record.
                    if ( ifIndex == infIndex) {
                        N3KBufferIfCountData ifData=new N3KBufferIfCountData(infIndex);
                        // Seconds are scaled to milliseconds for Date; the microseconds are
                        // dropped.
                        ifData.setTimestamp(timestamp_second*1000);
                        Date dd = new Date(timestamp_second*1000);
                        ifData.setTimestampStr(getDateFormat().format(dd));
                        ifData.setIndex(index++);
                        ifData.setCount1(count1);
                        ifData.setCount2(count2);
                        ifData.setCount3(count3);
                        ifData.setCount4(count4);
                        ifData.setCount5(count5);
                        ifData.setCount6(count6);
                        ifData.setCount7(count7);
                        ifData.setCount8(count8);
                        ifData.setCount9(count9);
                        ifData.setCount10(count10);
                        ifData.setCount11(count11);                     
                        ifData.setCount12(count12);
                        ifData.setCount13(count13);
                        ifData.setCount14(count14);
                        ifData.setCount15(count15);
                        ifData.setCount16(count16);
                        ret.add(ifData);
                    }
                }
            }
        }catch (Exception ex){
            _Log.warn(ex.getMessage(), ex);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    _Log.warn(ex.getMessage(), ex);
                }
            }
        }
        return ret;
    }
        
    /**
     * Adds this file's records into _BufMap and returns the last record's seconds times 1000; a
     * parse error is logged, and the time of the last record read so far is still returned.
     */
    private long collectByFile(File f) {
        // The switch id is the part of the file name before the first dash, e.g. "58306000" from
        // "58306000-1359671234000".
        String swIdStr = f.getName().split("-")[0];
        long timestamp=-1;
        long timestamp_second=-1;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            String header_str=null;
            int majVersion=0;
            int minVersion=0;
            int dataType=0;
            int records=0;
            
            long timestamp_microSecond=0;
            int ifIndex=0;
            int recordType=0;
            int vol=0;
            int count1=0;
            int count2=0;
            int count3=0;
            int count4=0;
            int count5=0; 
            int count6=0;
            int count7=0;
            int count8=0;
            int count9=0;
            int count10=0;
            int count11=0;
            int count12=0;
            int count13=0;
            int count14=0;
            int count15=0; 
            int count16=0;
           
            byte[] header=new byte[36];        
            int n=fis.read(header, 0, 36);
            if (n!=36){
                throw new Exception("Error reading header");
            }
            header_str=new String(header);
            System.out.println("Header is:"+header_str);
        
            byte[] next=new byte[4];
            n=fis.read(next, 0, 4);
            if (n!=4){
                throw new Exception("Error reading version");
            }
            majVersion=next[0];
            minVersion=next[1];
            dataType=next[2];
            System.out.println("Version major is: "+majVersion+"; Version minor is: "+minVersion+"; Data Type is: "+dataType);        
                
            n=fis.read(next, 0, 4);
            if (n!=4){
                throw new Exception("Error reading counts");
            }
            records=byteArrayToInt(next);
            System.out.println("Total record counts is: "+records);
        
            if (dataType==1 && records>0){
                byte[] b_timestamp=new byte[8];
                byte[] b_ifIndex=new byte[4];
                byte[] b_next=new byte[2];
                byte[] b_count=new byte[16];
                // pm.n3k.threshold is a 1-based bucket index: the default 1 starts the check at
                // bucket 0, while 3 checks only buckets 2 to 15.
                int threshold = Integer.parseInt(System.getProperty("pm.n3k.threshold", "1"));

                for (int j=0; j<records; j++){
                    /*timestamp is a 64 bit integer epoch time of when the data file is written, in seconds and microseconds.
                    Seconds are stored in the first 4 bytes, then microseconds are stored in the last 4 bytes.*/
                    n=fis.read(b_timestamp, 0, 4);
                    timestamp_second=byteArrayToInt(b_timestamp);
                    n=fis.read(b_timestamp, 0, 4);
                    timestamp_microSecond=byteArrayToInt(b_timestamp);
                    timestamp=timestamp_second*1000000+timestamp_microSecond;
    
                    n=fis.read(b_ifIndex, 0, 4);
                    ifIndex=byteArrayToInt(b_ifIndex);
                    n=fis.read(b_next, 0, 2);               
                    recordType=(int)b_next[0];
                    vol=(int)b_next[1];
                    n=fis.read(b_count, 0, 16);  
                    count1=unsignedByteToInt(b_count[0]);
                    count2=unsignedByteToInt(b_count[1]);
                    count3=unsignedByteToInt(b_count[2]);
                    count4=unsignedByteToInt(b_count[3]);
                    count5=unsignedByteToInt(b_count[4]);
                    count6=unsignedByteToInt(b_count[5]);
                    count7=unsignedByteToInt(b_count[6]);
                    count8=unsignedByteToInt(b_count[7]);
                    count9=unsignedByteToInt(b_count[8]);
                    count10=unsignedByteToInt(b_count[9]);
                    count11=unsignedByteToInt(b_count[10]);
                    count12=unsignedByteToInt(b_count[11]);
                    count13=unsignedByteToInt(b_count[12]);
                    count14=unsignedByteToInt(b_count[13]);
                    count15=unsignedByteToInt(b_count[14]);
                    count16=unsignedByteToInt(b_count[15]);
                    // Starts from the running total for this switch and interface, or 0 for the
                    // first record seen.
                    Integer counter=_BufMap.get(swIdStr + "-" + ifIndex);
                    if (counter == null) {
                        counter=0;
                    }
                    // count the record once if any bucket from the threshold on is non-zero
                    for (int i=threshold - 1; i < b_count.length; i++) {
                        if (unsignedByteToInt(b_count[i]) > 0) {
                            counter ++;
                            break;
                        }
                    }
                    // A record adds at most 1 however many buckets are set; e.g. with threshold 1,
                    // buckets 4 and 9 both non-zero still add only 1. The total is written back
                    // even when unchanged, so every interface seen gets a key and later a row.
                    _BufMap.put(swIdStr + "-" + ifIndex, counter);
                }           
             }
         }catch (Exception ex){
            _Log.warn(ex.getMessage(), ex);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex) {
                    _Log.warn(ex.getMessage(), ex);
                }
            }
        }
        // Seconds from the last record processed, in milliseconds; -1000 when no record was read.
        return timestamp_second*1000;
    }
        
    /**
     * Walks each switch directory under pm/binary and deletes files whose timestamp name part is
     * older than pm.n3k.history days; plain files directly under pm/binary are deleted outright.
     * An error on one file is logged and the walk goes on.
     */
    private void cleanOldFiles() {
        File path = null;
        File[] fileList = null;
        long curTStamp = System.currentTimeMillis();
        long threshold = Long.parseLong(System.getProperty("pm.n3k.history", "7"));
        try {
            path=new File(ClientCache.getInstallLocation() + File.separator + "pm" + File.separator + "binary" + File.separator);
            fileList=path.listFiles();
            if (fileList != null && fileList.length > 0) {
	            for (File file : fileList) {
	            	if (file.isDirectory()) {
            			File[] subList = file.listFiles();
            			for (File sub : subList) {
				            try {
				            	if (sub.isFile()) {
				            		String[] strArr = sub.getName().split("-");
				        			// A name with no dash has no timestamp part and is deleted.
				        			if (strArr.length < 2) {
				        				sub.delete();
				        			}
									long tStamp = Long.parseLong(strArr[1]);
									// The cutoff is the day count in milliseconds; the default 7
									// gives 604800000, so a file named for a time more than a week
									// before now is removed.
									if (curTStamp - tStamp > threshold * 24l * 60l * 60l * 1000l) {
										sub.delete();
									}
				            	}
				            } catch (Exception ex) {
				            	_Log.warn("Error in deleting " + sub.getName());
				            }
            			}
	            	} else {
						file.delete();
	            	}
	            }
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        }
    }
    
    /**
     * Deletes pm_buffer_count rows with update_time before now minus pm.n3k.history days, the same
     * window as cleanOldFiles; errors are logged, not thrown.
     */
    private void cleanOldDbRecords() {
        Connection conn = null;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        long curTStamp = System.currentTimeMillis();
        long limit = Long.parseLong(System.getProperty("pm.n3k.history", "7"));
        try {
            long threshold = curTStamp - limit * 24l * 60l * 60l * 1000l;
            conn = ConnectionManager.getConnection();
            pstmt = conn.prepareStatement("delete from pm_buffer_count where update_time < ?");
            pstmt.setTimestamp(1, new Timestamp(threshold));
            pstmt.execute();
        } catch (Exception ex) {
            _Log.warn(ex);
        } finally {
            DbUtil.close(rs);
            DbUtil.close(pstmt);
            DbUtil.close(conn);
        }
    }
        
    /**
     * Big-endian: b[0] is the most significant byte, e.g. {0,0,1,2} gives 258; only the first four
     * bytes are read, which is why the 8-byte timestamp buffer can be passed here.
     */
    public static int byteArrayToInt(byte[] b) {
        return   b[3] & 0xFF |
            (b[2] & 0xFF) << 8 |
            (b[1] & 0xFF) << 16 |
            (b[0] & 0xFF) << 24;
    }

    public static int byteArrayToLong(byte[] b) {
        return   b[7] & 0xFF |
            (b[6] & 0xFF) << 8 |
            (b[5] & 0xFF) << 16 |
            (b[4] & 0xFF) << 24 |
            (b[3] & 0xFF) << 32 |
            (b[2] & 0xFF) << 40 |
            (b[1] & 0xFF) << 48 |
            (b[0] & 0xFF) << 56;
    }
    
    /**
     * Masks off sign extension so a byte reads as 0 to 255, e.g. (byte)0xF0, which is -16, gives
     * 240.
     */
    public static int unsignedByteToInt(byte b) { 
        return (int) b & 0xFF; 
    }
    
    /**
     * Created once on first use and reused for every record's display string, as
     * year/month/day-hour:minute:second in the default time zone.
     */
    private DateFormat getDateFormat() {
        if(_dateFormat == null) {
            _dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
        }
        
        return _dateFormat;
    }
    
    /**
     * Builds the file path for a fixed switch id and time and discards it; it needs a reachable
     * database.
     */
    public static void main(String[] args) {
        N3kCollector.getInstance().getFullFileName(58306000, 1359669600000l);
    }

    /**
     * Prunes files first, then database rows, both by the same pm.n3k.history window.
     */
    public void cleanOldStats() {
        cleanOldFiles();
        cleanOldDbRecords();
    }
        
}
