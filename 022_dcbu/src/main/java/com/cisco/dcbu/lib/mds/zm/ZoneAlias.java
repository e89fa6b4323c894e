/*
 * Holds a zone alias, identified by VSAN and index, with a name and an optional last-change time.
 * Discovery, creation and adding members are passed to the CommandHandler, so each handler decides
 * how they happen. The class also supplies the alias row-status, name and last-change OIDs.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

public class ZoneAlias extends AbstractZone
{
	public static final String[] _ZoneAliasVars = {"zoneAliasName", "zoneAliasLastChange"};
	public static final String[] ZONE_ALIAS_NUM = {"zoneEnforcedZoneAliasNumber", "zoneAliasNumber"};
	public static final int[] ZONE_ALIAS_ROW_STATUS_OID = MibNode.get("zoneAliasRowStatus").getOid();
	
	public ZoneAlias(int vsan, int index, String name)
	{
		this.zoneVsanId = vsan;
		this.zoneIndex = index;
		this.zoneName = name;
		this.type = 2;
	}

	/**
	 * @param lastChange time of the last change, as the switch's sysUpTime
	 */
	public ZoneAlias(int vsan, int index, String name, long lastChange)
	{
		this(vsan, index, name);
		this.zoneLastModtime = lastChange;
	}
	
	/**
	 * The SNMP row index is the VSAN followed by the alias index, e.g. VSAN 5, alias 3 gives {5,
	 * 3}.
	 */
	public int[] getSnmpIndex()
	{
		return new int[]{this.zoneVsanId, 
			this.zoneIndex};
	}
	
	/**
	 * Two aliases are equal only when the superclass comparison holds and the names match exactly.
	 */
	public boolean equals(Object ob)
	{
		if(ob == this)
			return true;
		else if(!(ob instanceof ZoneAlias))
			return false;
		
		ZoneAlias za = (ZoneAlias)ob;
		if(super.equals(za) 
				&& this.zoneName.equals(za.zoneName))
			return true;
		
		return false;
	}
	
	public String toString()
	{
		return this.zoneName;
	}
	
	public static ArrayList discover(CommandHandler handler, ArrayList members) throws SnmpException
	{
		return handler.discoverAliases(false, members);
	}
	
	/**
	 * The same row-status OID is returned whatever isIvr is.
	 */
	public int[] getRowStatusOid(boolean isIvr)
	{
		return ZONE_ALIAS_ROW_STATUS_OID;
	}
	
	public static ZoneAlias createNewZoneAlias(CommandHandler handler, int vsan, int index, 
			ArrayList members, String name, long sysUpTime) throws SnmpException
	{
		return handler.createNewZoneAlias(vsan, index, members, name, sysUpTime);
	}
	
	public void addMembers(CommandHandler handler, AbstractZone[] az) throws SnmpException
	{
		handler.addMembers(this, az);
	}
	
	/**
	 * The alias's last change, the column after the name, at the alias's row.
	 */
	public void buildTimeStampVarBind(VarBindList tmstmpVBL)
	{
		tmstmpVBL.add(MibNode.get(_ZoneAliasVars[1]).getOid(), getSnmpIndex());
	}

	public int[] getNameOID()
	{
		return MibNode.get(_ZoneAliasVars[0]).getOid();
	}
}
