package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.type.FabricPK;

import java.io.Serializable;
import java.util.Date;

/**
 * Stores details about a session.
 */
public final class SessionDetails implements Serializable {
    
    /** Serial version UID. */
    static final long serialVersionUID = 1L;

    /** Session ID. */
    public final int _sessionId;

    /** The client. */
    public final String _client;

    /** Flag indicating if session is from a local socket connection. */
    public final boolean _isLocal;

    /** The name of the authenticated user. */
    public final String _user;

    /** The role name associated with the session. */
    public final String _roleName;

    /** Timestamp when the session was created. */
    public final long _loginTime;

    /** Timestamp when the session was last accessed. */
    public final long _lastAccessTime;

    /** Manageable fabrics. */
    public final FabricPK[] _manageableFabrics;

    /**
     * Constructor.
     * 
     * @param sessionId Session ID.
     * @param client the client.
     * @param isLocal <code>true</code> if from a local socket connection.
     * @param user User name.
     * @param roleName role name.
     * @param loginTime Timestamp when the session was created
     * @param lastAccessTime Timestamp when the session was last accessed.
     * @param manageableFabrics the fabrics this session is allowed to manage.
     */
    public SessionDetails(int sessionId, String client, boolean isLocal, String user, String roleName, long loginTime, long lastAccessTime,
            FabricPK[] manageableFabrics) {
        // Every field is final and set only here. The fabrics array is stored as given, not
        // copied, so whoever passed it can still change its contents.
        _sessionId = sessionId;
        _client = client;
        _isLocal = isLocal;
        _user = user;
        _roleName = roleName;
        _loginTime = loginTime;
        _lastAccessTime = lastAccessTime;
        _manageableFabrics = manageableFabrics;
    }

    /**
     * Get a short description of an instance of this class.
     * 
     * @return a textual representation of this object.
     */
    @Override
    public String toString() {
        // Both timestamps are read as epoch milliseconds and printed in the default time zone. The
        // manageable fabrics are left out of the text.
        return "session: " + _sessionId + ", " + ((_isLocal) ? "local" : "remote") + " client: " +
                _client + ", user: " + _user + ", role: " + _roleName + ", loginTime: " + new Date(_loginTime) + ", lastAccessTime: " +
                new Date(_lastAccessTime);
    }

    /**
     * Getter for the client.
     */
    public String getClient() {        
        return _client;
    }
    
    /**
     * Getter for the isLocal.
     */
    public boolean getIsLocal() {
        return _isLocal;
    }

    /**
     * Getter for the lastAccessTime.
     */
    public long getLastAccessTime() {        
        return _lastAccessTime;
    }

    /**
     * Getter for the manageableFabrics.
     */
    public FabricPK[] getManageableFabrics() {        
        // Returns the stored array itself, so element changes made through it are seen by every
        // holder of this object.
        return _manageableFabrics;
    }

    /**
     * Getter for the roleName.
     */
    public String getRoleName() {        
        return _roleName;
    }

    /**
     * Getter for the sessionId.
     */
    public int getSessionId() {        
        return _sessionId;
    }

    /**
     * Getter for the loginTime.
     */
    public long getLoginTime() {        
        return _loginTime;
    }

    /**
     * Getter for the user.
     */
    public String getUser() {        
        return _user;
    }

}
