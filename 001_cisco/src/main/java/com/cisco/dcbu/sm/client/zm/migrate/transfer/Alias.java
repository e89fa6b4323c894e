/*
 * Holds an alias name and its member list, which starts empty.
 */
package com.cisco.dcbu.sm.client.zm.migrate.transfer;

import java.util.ArrayList;

public class Alias
{
    public String   _aliasName;
    public ArrayList  _aliasMembers;

    public Alias()
    {
        _aliasMembers = new ArrayList(0);
    }
}
