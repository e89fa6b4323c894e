/*
 * Tracks the login sessions held by this server in memory and mirrors each one as a row in the
 * fm_session database table, keyed by session id and this server's cluster id. createSession
 * builds a session, registers its user, tells listeners and persists it, while removeSession and a
 * background cleanup thread undo those steps. The in-memory list _sessions is shared with that
 * thread, and every scan or change of it locks on the list. Perspective view definitions are
 * loaded once, on first request, into perspectiveMap and then served from there.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.PerspectiveUtil;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;
import com.cisco.dcbu.sm.common.dto.SessionDetails;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.ServerMonitor;
import com.cisco.dcbu.sm.server.ServerRefFactory;
import com.cisco.dcbu.sm.server.bean.SessionHelper;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.security.UMUtil;
import com.cisco.dcbu.sm.server.security.UserManager;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FMSessionManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    static FMSessionManager _Instance = null;

    protected ArrayList<SessionRif> _sessions = new ArrayList<SessionRif>(5);
    protected IscImpl _isc = null;
    protected SessionEventListenerIf _listeners[];
    private SessionCleanUp _sessionCleanUp;
    /**
     * Overwritten in the constructor from server.sessiontimeout, so this 15-minute value never
     * takes effect.
     */
    private long _timeOut = 15 * 60 * 1000;
    private boolean _standAlone = false;

    private Map<String, PerspectiveViewMeta> perspectiveMap = new HashMap<String, PerspectiveViewMeta>();
    boolean viewsLoaded = false;

    public static Logger _Logger = LogManager.getLogger(
            "fms.sessionmgr");

    public static FMSessionManager getInstance() {
        if (_Instance == null) {
            _Instance = new FMSessionManager();
        }
        return _Instance;
    }
 
    /**
     * Rows left by an earlier run of this server are deleted before any session exists, so stale
     * rows cannot show up in getAllSessions. With server.sessiontimeout unset, the timeout is 1800
     * s × 1000 = 1,800,000 ms (30 minutes). In standalone mode no cleanup thread is started, so
     * idle sessions are never expired.
     */
    private FMSessionManager() {
    	initialCleanUp();
        String isStandAlone = System.getProperty("fm.standalone", "false");
        this._timeOut = Long.valueOf(System.getProperty("server.sessiontimeout", "1800")) * 1000;
        this._standAlone = Boolean.parseBoolean(isStandAlone);
        if(!_standAlone) {
            this._sessionCleanUp = new SessionCleanUp(3, "clean up thread");
            this._sessionCleanUp.start();
        }
        init();
    }
    /**
     * Grows the array by one on each call: the old entries are copied and the new listener goes
     * last. Adding the same listener twice makes it be called twice.
     */
    public void addListener(SessionEventListenerIf listener) {
		if(_listeners == null) {
			_listeners = new SessionEventListenerIf[1];
			_listeners[0] = listener;
		} else {
			SessionEventListenerIf na[] = new SessionEventListenerIf[_listeners.length+1];
			System.arraycopy(_listeners, 0, na, 0, _listeners.length);
			na[_listeners.length] = listener;
			_listeners = na;
		}
    }
    /**
     * Each listener is called in a try block, so an exception from one is logged and the rest are
     * still told.
     */
    protected void notifyListeners(SessionRif session) {
		if(_listeners != null) {
			for(int i=0; i<_listeners.length; i++) {
				try {
					_listeners[i].sessionOpened(session.getLoginSessionId());
				} catch(Exception ex) {
					SessionImpl._Logger.log(Level.WARN, "addSession:", ex);
				}
			}
		}
    }
    /**
     * No limit applies when the session.maxopen property is absent. With session.maxopen=5 and
     * five open sessions, 5 <= 5 holds and the call throws.
     */
    void checkSessionLimit() throws RemoteException {
        Integer maxopen = Integer.getInteger("session.maxopen");
        if (maxopen != null) {
            if (maxopen.intValue() <= _sessions.size()) {
                throw new RemoteException("Maximum number of clients is reached.");
            }
        }
    }
    /**
     * Admins, SA admins and clients on the local host get a super session; all others get a plain
     * one. The steps run in order: add to the list, register the user, notify, persist with the
     * hashed password, then log the login. If any step throws, the session is removed again, which
     * also sends sessionClosed to the listeners, and the caller gets a RemoteException.
     */
    SessionRif createSession(FMUser user, String clientHost) throws RemoteException {
        SessionRif session = null;
        try {
            session = (user.isAdmin() || user.isSAAdmin() || NetUtil.isLocalHost(clientHost)) ? 
                    ServerRefFactory.getInstance().createSuperSession(clientHost, user) :
                    ServerRefFactory.getInstance().createSession(clientHost, user);
            synchronized(_sessions) {
                _sessions.add(session);
            }

            UserManager.getInstance().addUser(user);

            notifyListeners(session);
           
            if (SessionImpl._Logger.isInfoEnabled()) {
            	SessionImpl._Logger.info("new session: " + session.getDetails());
            }
            persist(session.getDetails(), user.getHashedPwd());
            String desc = "Login session " + session.getLoginSessionId() + " successful with roles "
            	+ user.getRoles().toString();
            InetAddress ipAddress = UMUtil.getInetAddress(clientHost);
    		UMUtil.logAuthentication(desc, user.getUserName(), ipAddress);
    		return session;
        } catch (Exception ex) {
            if (session != null) {
                removeSession(session);
            }
        	throw new RemoteException("The fabric may be loading or discovering. Please try again.", ex);
        }

    }
    /**
     * Does the same delete as initialCleanUp and runs at the end of the constructor. A failure is
     * only logged.
     */
    void init(){
    	Connection conn = null;
    	PreparedStatement stmt = null;
    	try {
    		conn = ConnectionManager.getConnection();
    		stmt = conn.prepareStatement("delete from fm_session where  server_id = ?");
    		stmt.setInt(1, ClusterSequence.getSequence().getServerId());
    		stmt.execute();

    	} catch (SQLException ex) {
    		_Logger.info("FMSessionManage initialization ", ex);
    	} finally {
    		DbUtil.close(stmt);
            DbUtil.close(conn);
    	}

    }
    /**
     * Limited to this server's rows, so a row with the same id that another server owns is left
     * alone.
     */
    void delete(SessionDetails detail){
    	
    	Connection conn = null;
    	PreparedStatement stmt = null;
    	try {
    		conn = ConnectionManager.getConnection();
    		stmt = conn.prepareStatement("delete from fm_session where id = ? and server_id = ?");
    		stmt.setInt(1, detail.getSessionId());
    		stmt.setInt(2, ClusterSequence.getSequence().getServerId());
    		stmt.execute();

    	} catch (SQLException ex) {
    		_Logger.info("FMSessionManager delete session by detail: ", ex);
    	} finally {
    		DbUtil.close(stmt);
            DbUtil.close(conn);
    	}
    }
    /**
     * Deletes by id alone, with no server_id filter, so it can remove a row owned by any server.
     */
    void delete(int sessionId){
    	
    	Connection conn = null;
    	PreparedStatement stmt = null;
    	try {
    		conn = ConnectionManager.getConnection();
    		stmt = conn.prepareStatement("delete from fm_session where id = ?");
    		stmt.setInt(1, sessionId);
    		stmt.execute();

    	} catch (SQLException ex) {
    		_Logger.info("FMSessionManager delete sessionId by detail: ", ex);
    	} finally {
    		DbUtil.close(stmt);
            DbUtil.close(conn);
    	}
    }
    void initialCleanUp(){
    	
    	Connection conn = null;
    	PreparedStatement stmt = null;
    	try {
    		conn = ConnectionManager.getConnection();
    		stmt = conn.prepareStatement("delete from fm_session where server_id = ?");
    		stmt.setInt(1, ClusterSequence.getSequence().getServerId());
    		stmt.execute();

    	} catch (SQLException ex) {
    		_Logger.info("FMSessionManager initial clean up: ", ex);
    	} finally {
    		DbUtil.close(stmt);
            DbUtil.close(conn);
    	}
    }
    /**
     * Returns null both when no row has the id and when the query fails.
     */
    public FMUserBase getFMUser(int sessionId) {
    	
    	Connection conn = null;
    	PreparedStatement stmt = null;
		ResultSet rs = null;
    	try {
    		conn = ConnectionManager.getConnection();
    		stmt = conn.prepareStatement("select user_name, auth_password, role_name from fm_session where id = ?");
    		stmt.setInt(1, sessionId);
    		rs = stmt.executeQuery();
    		if(!rs.next()) return null;
    		
    		String uname = rs.getString(1);
    		String authPassword = rs.getString(2);
    		String roleName = rs.getString(3);
    		return new FMUserBase(uname, authPassword, roleName);

    	} catch (SQLException ex) {
    		_Logger.info("FMSessionManager initial clean up: ", ex);
    	} finally {
    		DbUtil.close(rs);
    		DbUtil.close(conn);
    		DbUtil.close(stmt);
    	}
    	return null;
    }
    /**
     * Keeps a row only if the last decimal digit of its id names an active server. For example, id
     * 1234 is kept when server 4 is active. If the active set cannot be fetched, it stays null and
     * every row is kept. On an SQLException, the rows collected so far are returned.
     */
    public List<SessionDetails> getAllSessions() {	
    	Connection conn = null;
    	PreparedStatement stmt = null;
		ResultSet rs = null;
		
   	List<SessionDetails> ret = new ArrayList<SessionDetails>();
   	HashSet<Integer> activeIds = null;
   	try {
        activeIds = ServerMonitor.getInstance().getActiveServerIDs();
   	} catch (RemoteException e) {}
   	try {
   		conn = ConnectionManager.getConnection();
   		stmt = conn.prepareStatement("select id,  server_id, client, is_local, user_name, role_name, login_time, last_access_time from " +
   				" fm_session ");
   		rs = stmt.executeQuery();
   		while(rs.next()) {
   			//check server is active
   			if(activeIds==null || activeIds.contains(rs.getInt(1)%10))
            {
                SessionDetails details = new SessionDetails(rs.getInt(1),  rs.getString(3), rs.getBoolean(4), 
                   		rs.getString(5), rs.getString(6),rs.getTimestamp(7).getTime(),rs.getTimestamp(8).getTime(),new FabricPK[0]);            
                ret.add(details);
            }
   		}
   	} catch (SQLException ex) {
   		_Logger.info("FMSessionManager getAllSessions: ", ex);
   	} finally {
   		DbUtil.close(rs);
   		DbUtil.close(stmt);
   		DbUtil.close(conn);
   	}
   	return ret;
    }
    /**
     * lastAccessTime is in epoch milliseconds and is stored as a Timestamp. No error is raised
     * when no row has the id.
     */
    public void updateLastAccess(int sessionId, long lastAccessTime) {
        
    	Connection conn = null;
    	PreparedStatement stmt = null;

    	try {
    		conn = ConnectionManager.getConnection();
            stmt = conn.prepareStatement("update fm_session set last_access_time = ? where id = ?");
            stmt.setTimestamp(1, new Timestamp(lastAccessTime));
            stmt.setInt(2, sessionId);
            stmt.executeUpdate();

    	} catch (SQLException ex) {
    		_Logger.info("FMSessionManager update last access time: ", ex);
    	} finally {
    		DbUtil.close(stmt);
            DbUtil.close(conn);
    	}
        
    }
    /**
     * This server's row for the id is deleted first, so persisting the same session again replaces
     * its row instead of adding a duplicate.
     */
    void persist(SessionDetails detail, String authPassword) {

    	Connection conn = null;
    	PreparedStatement stmt = null;
    	try {
    		delete(detail);
            conn = ConnectionManager.getConnection();
            stmt = conn.prepareStatement("insert into fm_session (id,  server_id, client, is_local, user_name, auth_password, role_name, login_time, last_access_time) " +
                    " values (?, ?, ?, ?, ?, ?, ?, ?, ?)");
            stmt.setInt(1, detail.getSessionId());
            stmt.setInt(2, ClusterSequence.getSequence().getServerId());
            stmt.setString(3, detail.getClient());
            stmt.setBoolean(4, detail.getIsLocal());
            stmt.setString(5, detail.getUser());
            stmt.setString(6, authPassword);
            stmt.setString(7, detail.getRoleName());
            stmt.setTimestamp(8, new Timestamp(detail.getLoginTime()));
            stmt.setTimestamp(9, new Timestamp(detail.getLastAccessTime()));

            stmt.execute();

    	} catch (SQLException ex) {
    		_Logger.info("FMSessionManager persist: ", ex);
    	} finally {
    		DbUtil.close(stmt);
            DbUtil.close(conn);
    	}
    }
    /**
     * Returns a read-only copy taken under the lock, so later adds and removes do not show in it.
     */
    public List<SessionRif> getSessions() {

        List<SessionRif> ret;

        synchronized(_sessions) {
            ret = Collections.unmodifiableList((List<SessionRif>)_sessions.clone());
        }
        return ret;
    }
    /**
     * Returns the live list itself, which the cleanup thread changes while holding its lock.
     */
    public ArrayList<SessionRif> getLocalSessions() {
        return _sessions;
    }

    public int getNumSessions() {
        synchronized(_sessions) {
        	return _sessions.size();
        }
    }

    /**
     * Matches on the numeric id in the session details with a linear scan. Returns null when
     * nothing matches.
     */
    public SessionRif findSession(int sessionId) throws RemoteException {
        
        synchronized(_sessions) {
            SessionRif session;
            for (Iterator iter = _sessions.iterator(); iter.hasNext();) {
                session = (SessionRif)iter.next();
                if (session.getDetails()._sessionId == sessionId) {
                    return session;
                }
            }
            return null;
        }
    }
    // the last decimal digit of a session id identifies the server
    public String getServerIP(int sessionId) throws Exception {
    	// For example, session id 4057 maps to server 7.
    	return ClusterMapping.getInstance().qIPFromSId(sessionId%10).getHostAddress();
    }	
    /**
     * The session is taken out of SessionHelper first. The list entry is then found by session id,
     * not by reference, and only the first match is removed along with its database row. Listeners
     * hear sessionClosed only if the login id could be read. sDetails is still null in the log
     * line if getDetails failed.
     */
    void removeSession(SessionRif session) {

        SessionDetails sDetails = null;
        String sessionId = null;

        synchronized(_sessions) {
        	try {
                sessionId = session.getLoginSessionId();  
                // clean session from Session Helper bean
              	SessionHelper.getInstance().removeSession(sessionId);
        	} catch (RemoteException e) {
              	SessionImpl._Logger.info("session close: " +e.getMessage());  
        	}
            Iterator<SessionRif> iter = _sessions.iterator();
            try {
                sDetails = session.getDetails();

                while (iter.hasNext()) {
                	SessionRif rif = iter.next();
                    if (rif.getDetails()._sessionId == sDetails._sessionId) {
                        _sessions.remove(rif);
                        delete(sDetails);
                        break;
                    }
                }
            } catch (RemoteException 

            ex) {
            	SessionImpl._Logger.warn(
                    "can not get session details on session close: ");
            }
        }
        if(_listeners != null && sessionId != null) {
			for(int i=0; i<_listeners.length; i++) {
				try {
					_listeners[i].sessionClosed(sessionId);
				} catch(Exception ex) {
					SessionImpl._Logger.log(Level.WARN, "removeSession:", ex);
				}
			}
		}
		if (SessionImpl._Logger.isInfoEnabled()) {
			SessionImpl._Logger.info("session close: " + sDetails);
		}
    }

    /**
     * Compared by reference, so the given session itself is skipped. Returns true as soon as any
     * other session reports the fabric key as manageable.
     */
    public boolean isOpenedByOtherSession(FabricPK pkey, SessionRif session) throws RemoteException {
        synchronized(_sessions) {
            SessionRif s;
            for (Iterator iter = _sessions.iterator(); iter.hasNext(); ) {
                s = (SessionRif)iter.next();
                if (s != session && s.isManageable(pkey)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Uses FMUser.equals against the user of each open session.
     */
    public boolean isLogonUser(FMUser user) throws RemoteException {
        synchronized(_sessions) {
            for (SessionRif s : _sessions) {
                if (user.equals(s.getUser())) {
                    return true;
                }
            }
            return false;
        }
    }
    /**
     * SA admins get only hostServerAdmin. Everyone else gets every loaded view name except
     * hostServerAdmin, sorted. An "n5k-" prefix is stripped and the result de-duplicated, so
     * "n5k-topo" and "topo" yield one entry "topo".
     */
    public Vector<String> getPerspectiveViewList(FMUser user) throws RemoteException {
    	Vector<String> ret = new Vector<String>();
    	if(user.isSAAdmin()) {
    		// only this view is available to SA Admin
    		ret.add("hostServerAdmin");
    		return ret;
    	}

        // Locking on this makes the views load only once, even when requests arrive at the same
        // time.
        synchronized(this) {
        	if(!viewsLoaded) {
        		perspectiveMap = PerspectiveUtil.loadPerspectiveViews(0);
        		viewsLoaded = true;
        	}
        }
        String viewName;
        
        Set<String> viewNames = perspectiveMap.keySet();
    	for (Iterator<String> iterator = viewNames.iterator(); iterator.hasNext();) {
			viewName = iterator.next();
			if(viewName.startsWith("n5k-")){
				viewName=viewName.substring("n5k-".length());
			}
    		if(!ret.contains(viewName) && !viewName.equals("hostServerAdmin")) ret.add(viewName);
		}
    	Collections.sort(ret);
    	return ret;
    }
    /**
     * When n5kFabric is 1, the "n5k-" variant of the name is looked up; any other value uses the
     * name as given. Returns null when no view has that name.
     */
    public  PerspectiveViewMeta getPerspectiveView(FMUser user, String value,int n5kFabric) throws RemoteException {
    	synchronized(this) {
    		if(!viewsLoaded) {
    			perspectiveMap = PerspectiveUtil.loadPerspectiveViews(0);
    			viewsLoaded = true;
    		}
    	}
    	
    	String viewName=value;
    	if(n5kFabric==1)
    		viewName="n5k-"+value;
    	PerspectiveViewMeta view=perspectiveMap.get(viewName);
    	
    	return view;
    	
    }
    public static void main(String[] args) throws RemoteException {
    	// Parses one perspective document at a fixed path.
    	PerspectiveUtil.parsePerspectiveDoc("C:\\Program Files\\Example Vendor\\MDS 9000\\conf\\simple.xml");
    }
    public SessionEventListenerIf[] getListeners() {
    	return _listeners;
    }
	/**
	 * Only clears the running flag. The thread ends after its current wait, which can take up to a
	 * full interval.
	 */
	public void stopCleanUpThread() {
		// no clean up thread runs in standalone mode
		if (_sessionCleanUp != null) {
			_sessionCleanUp.stop();
		}
	}
 
   /**
    * Runs on its own thread. Every interval it drops database rows of sessions whose server is no
    * longer active, and it expires sessions idle longer than _timeOut.
    */
   class SessionCleanUp implements Runnable{
    	Thread t;
    	/**
    	 * Volatile, so a stop() call made on another thread is seen by the loop.
    	 */
    	private volatile boolean _running=true;
    	/**
    	 * Five minutes by default.
    	 */
    	private long _cleanUpInterval =5*60*1000;
    	HashSet<Integer> activeIds = null;
    	public SessionCleanUp(int priority,String tName){
    		// The thread is only created here; start() must be called to run it.
    		t=new Thread(this, tName); 

    	}
    	public void run(){
  		    // The wait happens first, so the first sweep comes one interval after start.
  		    while(_running){
  		    	synchronized (this) {
  		    		try {
						wait(_cleanUpInterval);
					} catch (InterruptedException e) {
					    //just ignore this exception
					}
				}   	
                try {
	   		   	    // If this call fails, activeIds keeps the set from the previous sweep, which
	   		   	    // is null before the first success.
	   		   	    activeIds = ServerMonitor.getInstance().getActiveServerIDs();
	   		   	} catch (RemoteException e) {} 		    		
			   	synchronized(_sessions) {
			   		Iterator<SessionRif> iter = _sessions.iterator();
	            while(iter.hasNext()) {
	            	SessionRif srif = iter.next();
                	int sessionId = -1;
                    try
                    {
                        // A session whose server digit is not active loses its database row, but
                        // the in-memory session stays in the list.
                        sessionId = Integer.parseInt(srif.getLoginSessionId());
                        if (activeIds != null && !activeIds.contains(sessionId%10))
                            delete(sessionId);
                            
                    }
                    catch(Exception e)
                    {
                        SessionImpl._Logger.info(e.getMessage());
                    }
	            	                    
            		// Example: with last access at 1,000 ms and the default 1,800,000 ms timeout,
            		// the session expires once now passes 1,801,000.
            		if (srif.getLastAccessTime()+_timeOut < System.currentTimeMillis()) {
            			 try {
	            				SessionHelper.getInstance().removeSession(srif.getLoginSessionId());
	            				cleanSession(srif,iter);
	            				delete(sessionId);	     
                        } catch (RemoteException e) {
                              	SessionImpl._Logger.info("session close: " +e.getMessage());  
                        }
            		}		
	            }

            }		

	        } 	
    	}
    	/**
    	 * The iterator's own remove must be used, because the caller is still iterating _sessions
    	 * and a direct list remove would break that iteration. The user is removed from
    	 * UserManager only when no remaining session has the same user name. Listeners get
    	 * sessionClosed even if a step before it threw.
    	 */
    	private void cleanSession(SessionRif srif, Iterator<SessionRif> iter) throws RemoteException{
    	   	String sessionId = srif.getLoginSessionId();   
            srif.cleanFabricsForSession();
            boolean isUserInUse = false;
    	 	try{
        		iter.remove(); 
        		for(int i = 0; i < _sessions.size(); i++){
        			SessionRif session = _sessions.get(i);
        			if(session.getUser().getUserName().equals(srif.getUser().getUserName())){
        				isUserInUse = true;
        				break;
        			}
        		}    		
        		if(isUserInUse == false){ 
	        		FMUser user = srif.getUser(); 
    	    		UserManager.getInstance().removeUser(user);
    	    	}
        		
        	    InetAddress ipAddress = UMUtil.getInetAddress(srif.getClient());
        		if(srif.getUser() != null)  { 
        			UMUtil.logAuthentication("Logout session " + sessionId, srif.getUser().getUserName(), ipAddress);
        		}
    	    } catch(Exception ex) {
    	    	SessionImpl._Logger.info("cleanSession", ex);
    	    }
    		if(_listeners != null) {
    			for(int i=0; i<_listeners.length; i++) {
    				try {
    					_listeners[i].sessionClosed(sessionId);
    				} catch(Exception ex) {
    					SessionImpl._Logger.log(Level.WARN, "removeSession:", ex);
    				}
    			}
    		}  
    	}

    	public void stop(){
    		_running=false;
    	}
    	public void start(){   		
    			t.start();  		
    	}
    	public long get_cleanUpInterval() {
    		return _cleanUpInterval;
    	}
    	/**
    	 * The new value applies from the next wait onward.
    	 */
    	public void set_cleanUpInterval(long upInterval) {
    		this._cleanUpInterval = upInterval;
    	}
    }


}
