package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.jnm.Vsh;

import java.util.ArrayList;

/**
 * This represents a set of username/password login credentials. Multiple credentials can
 * be specified for users of different levels so we can log all users in to get full
 * vsh access.
 * 
 * 
 */
class VshCredentials
{
	Vsh _vsh;
	/**
	 * _users and _passwords are parallel lists; the same index pairs a user with a password.
	 */
	ArrayList<String> _users = new ArrayList<String>();
	ArrayList<String> _passwords = new ArrayList<String>();
	
	VshCredentials(Vsh vsh)
	{
		_vsh=vsh;
	}
	
	int count() { return(_users.size()); }
	
	void put(String user, String password) {
		int index = _users.indexOf( user );

		if (index < 0) {
			_users.add(user);
			_passwords.add(password);
			
		} else {
			// A known user's password is replaced in place, keeping both lists aligned.
			_passwords.remove(index);
			_passwords.add(index, password);
		}
	}
	
	String get(String name) {
		int index = _users.indexOf( name );
		
		// Returns null for an unknown user.
		return((index < 0) ? null : _passwords.get( index ));
	}
}
