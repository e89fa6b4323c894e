/*
 * Hands out database keys for one cluster server from blocks reserved in the clustersequence
 * table, which has one row per sequence id and server id. The constructor finds this server's id
 * from its local addresses and seeds every counter at 10 plus that id. getPK and getEventPK step
 * by 10, so every key from one server keeps the same remainder modulo 10 as its id. When a counter
 * reaches its block limit, refreshFromDB reads the stored row, reserves the next block and writes
 * the new limit back, inserting the row if queryDB found none. getSequence creates the single
 * instance and loads sequence 1 once.
 */
package com.cisco.dcbu.sm.server.db;

import com.cisco.dcbu.lib.util.NetUtil;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ClusterSequence extends Sequence {
    static final String querySQL = "select value from clustersequence where id=? and server_id=?";
    static final String updateSQL = "update clustersequence set value=? where id=? and server_id=?";
    static final String insertSQL = "insert into clustersequence(value, id, server_id) values(?, ?, ?)";
    private static ClusterSequence _instance;
    /**
     * Server id found from the local addresses; it is 0 when no address maps to a positive id or
     * every lookup fails, and it is the server_id value in every query.
     */
    private int _serverId;
    /**
     * Sequence id of the event counter; refreshFromDB also handles ids 1, 2 and 3 for the main,
     * SAN and fabric counters.
     */
    protected static final int _EventId = 4;
    /**
     * _eventValue is the exclusive limit of the reserved event block, and _curEventValue is the
     * next event key to hand out.
     */
    protected long _eventValue;
    protected long _curEventValue;
    
    public static Logger _Logger = LogManager.getLogger("fms.ClusterSequence");  
    private ClusterSequence() {
        int serverId = 0;
        InetAddress[] locaIPs = NetUtil.getLocalAddresses();
        if(locaIPs != null){
           // Takes the first local address whose lookup gives a positive id; a failed lookup is
           // logged and the next address is tried.
           for(int i=0; i<locaIPs.length; i++){
               try{
                   serverId = ClusterMapping.getInstance().qSIdFromIP(locaIPs[i]);
                   if(serverId > 0){
                       break;
                   }
               }catch(SQLException ex){
                   _Logger.warn("Can not retrieve server id from DB" + ex.getMessage());
               }
           }
        }
        _serverId = serverId;
        // Example: server id 3 seeds every counter at 13, so keys run 13, 23, 33 and so on.
        _curValue = 10 + _serverId;
        _value = 10 + _serverId;
        _sanIdValue = 10 + _serverId;
        _fabricIdValue = 10 + _serverId;
        _curEventValue = 10 + _serverId;
        _eventValue = 10 + _serverId;
    }
    
    @Override
    public int getID() {
        return 1;
    }
    
    @Override
    public synchronized long getPK() throws SQLException {
        // When the next key reaches the block limit, a new block is loaded first. Example: a
        // stored value of 2013 makes _curValue 2013 and _value 3013, so calls return 2013, 2023
        // and so on up to 3003, and the sequence refreshes again at 3013.
        if (_curValue >= _value) {
            try {
                refreshFromDB(1);
            } catch (SQLException ex) {
            	ex.printStackTrace();
                throw ex;
            }
        }

        _curValue = _curValue + 10;
        return _curValue - 10;
    }
    
    @Override
    public synchronized long getEventPK(Connection conn) throws SQLException {
        // Same scheme as getPK, using sequence id 4 and the caller's connection for the refresh.
        if (_curEventValue >= _eventValue) {
            try {
                refreshFromDB(_EventId, conn);
            } catch (SQLException ex) {
            	ex.printStackTrace();
                throw ex;
            }
        }

        _curEventValue = _curEventValue + 10;
        return _curEventValue - 10;
    }
    
    public static ClusterSequence getSequence() {
        // Unsynchronized fast path; the null check is repeated under the class lock so only one
        // instance is built.
        if (null != _instance) {
            return _instance;
        }

        synchronized (ClusterSequence.class) {
            if (null == _instance) {
                _instance = new ClusterSequence();

                try {
                    // A failed initial load is only logged; the instance is still returned with
                    // its constructor seeds.
                    _instance.refreshFromDB(1);
                } catch (SQLException ex) {
                    _Logger.error("ClusterSequence init error: ", ex);
                }
            }
        }

        return _instance;
    }
    
    public static ClusterSequence getSequence(Connection con) {
        if (null != _instance) {
            return _instance;
        }

        synchronized (ClusterSequence.class) {
            if (null == _instance) {
                _instance = new ClusterSequence();

                try {
                    _instance.refreshFromDB(1, con);
                } catch (SQLException ex) {
                    _Logger.error("ClusterSequence init error: ", ex);
                }
            }
        }

        return _instance;
    }
    
    @Override
    protected long queryDB(Connection con, int id) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;
        long result_value = 0;

        try {
            stat = con.prepareStatement(querySQL);
            stat.setInt(1, id);
            stat.setInt(2, _serverId);
            rs = stat.executeQuery();

            // A missing row yields 0, which refreshFromDB takes as "no row" and answers with an
            // insert; a stored 0 is treated the same way.
            if (rs.next()) {
                result_value = rs.getLong(1);
            }

            rs.close();
            rs = null;
            stat.close();
            stat = null;
        } catch (SQLException ex) {
            _Logger.error("ClusterSequence.queryDB", ex);
            throw ex;
        } finally {
            DbUtil.close(stat);
            DbUtil.close(rs);
        }

        return result_value;
    }
    
    @Override
    protected void updateDB(Connection con, boolean insert, int id, long value) throws SQLException
    {
        PreparedStatement stat = null;

        try {
            // Both statements take value, id and server_id in that parameter order, so one set of
            // bindings serves both insert and update.
            stat = con.prepareStatement(insert == true ? insertSQL : updateSQL);
            stat.setLong(1, value);
            stat.setInt(2, id);
            stat.setInt(3, _serverId);
            stat.executeUpdate();
            stat.close();
            stat = null;

        } catch (java.sql.SQLException ex) {
        	ex.printStackTrace();
            throw ex;
        } finally {
            DbUtil.close(stat);
        }
    }
    
    @Override
    protected void refreshFromDB(int id, Connection con) throws SQLException {
        boolean insert = true;
        long value = 0;
        long origValue = 0;

            // A nonzero stored value means the row exists. Ids 1 and 4 reserve a block of 1000,
            // which is 100 keys at step 10, starting at the stored value, and store its end. Ids 2
            // and 3 keep and store the stored value plus 10. Any other id writes the stored value
            // back unchanged.
            if ((value = queryDB(con, id)) != 0) {
            	insert = false; // already exists in DB, update it
                switch (id){
                case 1:
                	_curValue = value;
                	_value = _curValue + 1000;
                	value = _value;
                    break;
                case 2:
                	value += 10;
                	_sanIdValue = value;
                    break;
                case 3:
                	value += 10;
                	_fabricIdValue = value;
                    break;
                case 4:
                	_curEventValue = value;
                	_eventValue = _curEventValue + 1000;
                	value = _eventValue;
                    break;
                default:
                	// do nothing
                }
            } else { 
                // make sure the new value is larger than the simple sequence's value
            	switch (id){
                case 1:
                	// With no row yet, the main counter starts at 1000 plus the server id while
                	// _value still holds a seed from 10 to 19, and otherwise at its current
                	// _value. It is raised above the simple sequence's key if it falls below it.
                	origValue = Sequence.getSimpleSequence().getPK();
                	if(_value/10 == 1)
                		value = 1000 + _serverId;
                	else
                		value = _value;
                	
                	_value = value;
                    //if value is less than the original value, need to create new sequence
                    if (value < origValue) {
                        // Rounds up to the next multiple of 10 above origValue and adds the server
                        // id. Example: origValue 4567 and server id 3 give 4573, so the block runs
                        // from 4573 to 5573 and 5573 is stored.
                        value = ((origValue/10) + 1)*10 + _serverId;
                    	_curValue = value;
                    	_value = _curValue + 1000;
                    	value = _value;
                    }
                    break;
                case 2:
                	origValue = Sequence.getSimpleSequence().getSanPK();
                	value = _sanIdValue;
                    // SAN and fabric counters are raised the same way, but no block is reserved
                    // for them.
                    if (value < origValue) {
                        value = ((origValue/10) + 1)*10 + _serverId;
                        _sanIdValue = value;
                    }
                    break;
                case 3:
                	origValue = Sequence.getSimpleSequence().getFabricPK();
                	value = _fabricIdValue;
                    if (value < origValue) {
                        value = ((origValue/10) + 1)*10 + _serverId;
                        _fabricIdValue = value;
                    }
                    break;
                case 4:
                	// getPK is synchronized on this object, which getEventPK already holds, so the
                	// reentrant lock lets it run; each call takes a key from the main sequence,
                	// and the second call's key becomes the start of the event block.
                	origValue = this.getPK();
                	if(_eventValue/10 == 1)
                		value = 1000 + _serverId;
                	else
                		value = _eventValue;
                	_eventValue = value;
                    //if value is less than the original value, need to create new sequence
                    if (value < origValue) {
                    	value = this.getPK();
                    	_curEventValue = value;
                    	_eventValue = _curEventValue + 1000;
                    	value = _eventValue;
                    }
                    break;
                default:
                	// do nothing
                }
                
            }
            // insert is true only when queryDB found no row, so the first refresh of an id creates
            // its row and later refreshes update it.
            updateDB(con, insert, id, value);
    }

	@Override
	public int getServerId() {
		return _serverId;
	}
   
}
