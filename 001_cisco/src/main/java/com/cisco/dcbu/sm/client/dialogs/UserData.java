/*
 * Holds a user name with two flags, isSHA and isAES, set once in the constructor; toString returns
 * the name so list displays show the user.
 */
package com.cisco.dcbu.sm.client.dialogs;

class UserData
{
    String _user;
    boolean _isSHA;
    boolean _isAES;

    public UserData(String user, boolean isSHA, boolean isAES)
    {
        _user = user;
        _isSHA = isSHA;
        _isAES = isAES;
    }

    public String getUser()
    {
		return _user;
    }

    public boolean isSHA()
    {
        return _isSHA;
    }

    public boolean isAES()
    {
        return _isAES;
    }

    public String toString()
    {
        return _user;
    }
}
