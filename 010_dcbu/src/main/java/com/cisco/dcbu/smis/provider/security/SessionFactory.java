/*
 * Keeps one Session per provider handle in a static concurrent map. A single factory is created
 * lazily, and its constructor starts a background worker. Authentication adds sessions, getToken
 * reads them back, and the worker drops any whose isValid returns false about every 30 seconds.
 * The map is static, so it exists independently of the singleton.
 */
package com.cisco.dcbu.smis.provider.security;

import com.cisco.dcbu.smis.provider.common.LogLevel;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import javax.wbem.provider.ProviderHandle;

/**
 * Session Factory acts as Session repository keeping all sessions accessible to various
 * provider components during operations. It also has a thread (SessionWorker) that runs periodically 
 * and cleans up invalid sessions (expired ones). 
 * Each provider can be serving multiple clients, so access to the sessions is synchronized.
 */

public class SessionFactory {
    private static SessionFactory s_instance =  null;
    private static ConcurrentHashMap<ProviderHandle, Session> session_map  = new ConcurrentHashMap<ProviderHandle, Session>();
    static LogLevel _logger = new LogLevel();
    
    /**
     * The worker starts only here, so it runs once, from the first getInstance call.
     */
    private SessionFactory() {
        SessionWorker worker = new SessionWorker();
        worker.start();        
    }

    public static synchronized SessionFactory getInstance() {
        if(s_instance == null) {
            s_instance = new SessionFactory();
        }
        return s_instance;
    }


    /**
     * Returns the token only when the handle has a session whose user is non-null, matches
     * case-insensitively and whose session is still valid. For example, a session for Admin
     * answers a request for admin. Any failed check yields null.
     */
    public synchronized String getToken(ProviderHandle provider, String userName) {
        Session session = session_map.get(provider);
        if (session != null)
            if (session.getUser() != null)
                if ( session.getUser().equalsIgnoreCase(userName) && session.isValid() )
                    return session.getToken();           
            
        return null;    	
    	
    }
    
    /**
     * A handle holds at most one session, so a later login on the same handle overwrites the
     * earlier one.
     */
    public synchronized void addSession(ProviderHandle provider, Session session) {
        if ( session_map.containsKey(provider) )
            session_map.replace(provider, session);
        else
            session_map.put(provider, session);
        
    }
    
    public synchronized void deleteSession(ProviderHandle provider){
        if (session_map.containsKey(provider))
            session_map.remove(provider);
    }
    
    class SessionWorker extends Thread {
        boolean _keepRunning = true;        
        
        void shut(){
            _keepRunning = false;
        }
        
        boolean keepRunning(){
            return _keepRunning;
        }
        
        @Override
        public synchronized void run() {
            _logger.log(LogLevel.WARNING, "Starting SMI-S session Manager");
            while ( _keepRunning ){ 
                try {
                    sleep(30000L); //run every 30 seconds
                    // Removing through the values view while iterating is permitted, because
                    // ConcurrentHashMap iterators are weakly consistent and do not throw
                    // ConcurrentModificationException. Exceptions are printed and the loop carries
                    // on.
                    Collection<Session> sessions = session_map.values();
                    for (Session sess : sessions)                
                        if ((sess != null) && (!sess.isValid()))
                            sessions.remove(sess);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
    }
}
