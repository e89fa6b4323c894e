/*
 * Represents a login user with an id, a name, a hashed password, an ordered list of role names and
 * a map of SNMP users keyed by fabric. Reads and replacements of the role list synchronize on the
 * list itself. SNMP users are looked up first in the in-memory map and then through
 * UserFabricImpl. addSnmpUser stores into the map at once and writes to the database on a separate
 * thread. Equality and the hash code depend only on the name, the hashed password and the roles.
 */
package com.cisco.dcbu.sm.server.security;

import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.security.RoleType;
import com.cisco.dcbu.sm.common.security.UserRoles;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/** User with roles and per-fabric SNMP users */
public class FMUser implements Serializable
{
	private static final long serialVersionUID = -4040681681953169551L;
	public static Logger _Logger = Logger.getLogger(FMUser.class.getName());

	private long _userId;
    private String _userName;
    private String _hashedPwd;
    private List<String> _roles = new ArrayList<String>();

    /**
     * A ConcurrentHashMap rejects null keys, so a lookup with a null FabricPK throws
     * NullPointerException.
     */
    private ConcurrentHashMap<FabricPK, SnmpUser> _SnmpUsers= new ConcurrentHashMap<FabricPK, SnmpUser> (5);       // Map keyed on fabricPK

    public FMUser(long userId, String userName, String hashedPwd, String role)
    throws Exception
    {
        if(userName == null || userName.length() == 0)
            throw new Exception("userName can't be null or empty string");
        _userId = userId;
        _userName = userName;
        _hashedPwd = hashedPwd;
        // Blank roles are dropped. A role of "  " leaves the user with no roles, so getRoleName
        // returns null.
        if (role!=null && role.trim().length()!=0) _roles.add(role);
    }
    public FMUser(String userName, String hashedPwd, String role)
    throws Exception
    {
        this(0, userName, hashedPwd, role);
    }

    public FMUser(long userId, String userName, String hashedPwd, List<String> roles)
    throws Exception
    {
        // The roles are copied into this user's own list, so later changes to the caller's list do
        // not affect it.
        if (userName == null || userName.length() == 0) throw new Exception("userName can't be null or empty string");
        _userId = userId;
        _userName = userName;
        _hashedPwd = hashedPwd;
        if (roles!=null && roles.size()!=0) _roles.addAll(roles);
    }

    public FMUser(String userName, String hashedPwd, List<String> roles)
    throws Exception
    {
        this(0, userName, hashedPwd, roles);
    }

    public String getHashedPwd()
    {
    	return _hashedPwd;
    }
    
    public void setHashedPwd(String hashedPwd)
    {
    	_hashedPwd = hashedPwd;
    }

    public long getUserId()
    {
        return _userId;
    }
    public void setUserId(long userId)
    {
        _userId = userId;
    }

    public String getUserName()
    {
        return _userName;
    }
    public void setUserName(String userName)
    {
        _userName = userName;
    }

    /**
     * the first admin role if there is one, otherwise the first role
     */
    public String getRoleName()
    {
        // UserRoles decides which roles count as admin. For roles [A, B] where only B is an admin
        // role, B is returned; with no admin role, A is returned; an empty list gives null.
        String result = null;
        synchronized(_roles)
        {
            for (String role : _roles)
            {
                if (UserRoles.INSTANCE.isAdminRole(role))
                {
                    result = role;
                    break;
                }
            }
            if (result==null && !_roles.isEmpty())
            {
                result = Collections.unmodifiableList(_roles).get(0);
            }
            return result;
        }
    }
    /**
     * return all roles as a List
     */
    public List<String> getRoles()
    {
        List<String> result = null;
        synchronized(_roles)
        {
            // This is a read-only view of the live list, not a copy, so later setRoles calls show
            // through it.
            result = Collections.unmodifiableList(_roles);
        }
        return result;
    }
    public void setRoleName(String role)
    {
        synchronized(_roles)
        {
            _roles.clear();
            _roles.add(0, role);
        }
    }
    public void setRoles(List<String> roles)
    {
        synchronized(_roles)
        {
            _roles.clear();
            _roles.addAll(roles);
        }
    }

    public boolean isUserInRole(String roleName)
    {
        return _roles.contains(roleName);
    }

    public ConcurrentHashMap<FabricPK, SnmpUser> getSnmpUsers()
    {
        return _SnmpUsers;
    }
    public void setSnmpUsers(HashMap<FabricPK, SnmpUser> snmpUsers)
    {
        // Null or empty input is ignored. Entries are merged into the existing map, so fabrics
        // that are not in the argument keep their SNMP user.
        if (snmpUsers == null || snmpUsers.isEmpty()) return;
        _SnmpUsers.putAll(snmpUsers);
    }
    public SnmpUser getSnmpUser(FabricPK fabricPK)
    {
        SnmpUser snmpUser = null;
        snmpUser = _SnmpUsers.get(fabricPK);
        // A database hit is returned but not stored in the map, so every miss queries again. A
        // SQLException is logged and yields null.
        if (snmpUser == null)
        {
            try
            {
                snmpUser = UserFabricImpl.getSnmpUser(_userName, fabricPK);
            }
            catch(SQLException e)
            {
            	_Logger.info( e.getMessage());
            }
        }
        return snmpUser;
    }
    public void addSnmpUser(FabricPK fabricPK, SnmpUser snmpUser)
    {
    	if (snmpUser==null) return;

    	// The map is updated before the database write starts, so getSnmpUser sees the new user at
    	// once, even if the write later fails.
    	_SnmpUsers.put(fabricPK, snmpUser);

        // write to the DB
    	AddUserThread usrThrd = new AddUserThread ( fabricPK, snmpUser );
    	// The caller does not wait for the write, and a failure is only logged at trace level.
    	new Thread(usrThrd).start();
    }
    public class AddUserThread
    implements Runnable
    {
    	FabricPK _fabricPK = null;
    	SnmpUser _snmpUser = null;
    	public AddUserThread( FabricPK fabricPK, SnmpUser snmpUser )
    	{
    		_fabricPK = fabricPK;
    		_snmpUser = snmpUser;
    	}
    	public void run()
    	{
            try
            {
                // The enclosing user's name is read when the thread runs, not when it was created.
                UserFabricImpl.addSnmpUser(_userName, _fabricPK, _snmpUser);
            }
            catch(Exception e)
            {
            	_Logger.trace(e.getMessage());
            }
    	}
    }

    public boolean isAdmin ()
    {
        return UserRoles.INSTANCE.isAdmin(_roles);
    }
    public boolean isSAAdmin()
    {
    	// True only when there is at least one role, UserRoles.isAdmin returns false for the list,
    	// and the list holds the SA admin role value.
    	boolean result = _roles.size()==0?false:!UserRoles.INSTANCE.isAdmin(_roles);
    	result = result && _roles.contains(RoleType.ROLE_SA_ADMIN.value());
    	return result;
    }

    public boolean equals(Object x)
    {
        if(x == this) return true;
        if(x == null || (x instanceof FMUser) == false) return false;
        FMUser dx = (FMUser)x;
        // userId and the SNMP users are ignored. Roles are compared as ordered lists, so [a, b]
        // and [b, a] differ.
        return dx.getUserName().equals(_userName) &&
               dx.getHashedPwd().equals(_hashedPwd) &&
               dx.getRoles().equals(_roles);
    }
    
    @Override
    public int hashCode()
    {
    	// Combines the same three fields as equals, as ((17*37 + h(name))*37 + h(pwd))*37 +
    	// h(roles), with 0 for a null field.
    	int result = 17;
    	int c = _userName==null?0:_userName.hashCode();
    	result = 37*result+c;
    	c = _hashedPwd==null?0:_hashedPwd.hashCode();
    	result = 37*result+c;
    	c = _roles==null?0:_roles.hashCode();
    	result = 37*result+c;
    	return result;
    }

    public String toString()
    {
        // Prints the name and each fabric key on its own tab-indented line; the SNMP user values
        // are not printed.
        StringBuffer sb = new StringBuffer(getUserName());
        sb.append(", SnmpUsers:");
        for (Iterator it = _SnmpUsers.keySet().iterator(); it.hasNext(); )
        {
            sb.append("\n\t").append(it.next());
        }
        return sb.toString();
    }
}
