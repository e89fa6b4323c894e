/*
 * Holds one client session's settings in mutable fields: the selected domain, attribute, table or
 * map, the switch address, SNMP credentials, the current UI action and a state code. Table and map
 * selection are kept as one value, since each setter writes both fields. clear resets the
 * connection and selection fields, and the other flags keep their values.
 */
package com.cisco.dcbu.sm.client;

import java.util.ArrayList;

public class ClientContext
{
	/**
	 * State codes for contextState. setState stores any int it is given without checking it
	 * against these.
	 */
	public final static int IN_INITIAL_STATE = 0;
	public final static int IN_FABRIC_DISCOVERY = 1;
	public final static int IN_FABRIC_MANAGE = 2;
	public final static int IN_FABRIC_OPEN = 3;
	public final static int IN_READY_STATE = 4;
	
	protected String logicalDomainSelection = null;
	protected String physicalAttributeSelection = null;
	protected String tableSelection = null;
	protected String mapSelection = null;
	protected String fabricName = null;
	protected String switchIP = null;
	protected String userName = null;
	protected String password = null;
	protected String authPrivacy = null;
	/**
	 * Starts as true, and clear sets it back to true, yet setUseSnmpV3(null) sets it to false.
	 */
	protected boolean isSnmpV3 = true;
	protected String community = null;
	
	protected String uiActionName = null;
	protected int contextState = IN_INITIAL_STATE;
	/**
	 * Only setAborted changes this, and only to true. Neither clear nor any other method sets it
	 * back to false.
	 */
	protected boolean aborted = false;
	protected boolean matchCase = false;
	protected ArrayList<String> tableSelectionArrayList = null;
	/**
	 * Starts at -1. clear does not reset it, nor tableSelectionArrayList or matchCase.
	 */
	protected int tableColumnIndex = -1;

	public ClientContext()
	{
	}
	
	public int getState()
	{
		return contextState;
	}
	
	public void setState(int state)
	{
		contextState = state;
	}

	/**
	 * Lists only the connection fields and the UI action. The password and the selections are left
	 * out.
	 */
	public String toString()
	{
		StringBuffer stringbuf = new StringBuffer();

		stringbuf.append(" switchIP=" + switchIP);
		stringbuf.append(" userName=" + userName);
		stringbuf.append(" authPrivacy=" + authPrivacy);
		stringbuf.append(" isSnmpV3=" + isSnmpV3);
		stringbuf.append(" community=" + community);
		stringbuf.append(" uiActionName=" + uiActionName);

		return stringbuf.toString();
	}
	
	/**
	 * Resets twelve fields, but contextState keeps its value, so a caller that wants a fresh
	 * session must also call setState(IN_INITIAL_STATE).
	 */
	public void clear()
	{
		
		logicalDomainSelection = null;
		physicalAttributeSelection = null;
		tableSelection = null;
		mapSelection = null;
		fabricName = null;
		switchIP = null;
		userName = null;
		password = null;
		authPrivacy = null;
		isSnmpV3 = true;
		community = null;
		uiActionName = null;
	}
	
	/**
	 * Because the table and map setters each write both fields, the last call wins. For example,
	 * ("d", "p", "t", "m") leaves tableSelection and mapSelection both equal to "m", and the
	 * tableSelection argument is lost.
	 */
	public ClientContext(String logicalDomainSelection, String physicalAttributeSelection, String tableSelection,
			String mapSelection)
	{
		setLogicalDomainSelection(logicalDomainSelection);
		setPhysicalAttributeSelection(physicalAttributeSelection);
		setTableSelection(tableSelection);
		setMapSelection(mapSelection);
	}

	public String getLogicalDomainSelection()
	{
		return logicalDomainSelection;
	}

	public void setLogicalDomainSelection(String logicalDomainSelection)
	{
		this.logicalDomainSelection = logicalDomainSelection;
	}

	public String getMapSelection()
	{
		return mapSelection;
	}

	public void setMapSelection(String mapSelection)
	{
		this.mapSelection = mapSelection;
		// Keeps tableSelection equal to mapSelection, so getTableSelection returns the value set
		// here.
		this.tableSelection = mapSelection;
	}

	public String getPhysicalAttributeSelection()
	{
		return physicalAttributeSelection;
	}

	public void setPhysicalAttributeSelection(String physicalAttributeSelection)
	{
		this.physicalAttributeSelection = physicalAttributeSelection;
	}

	public String getTableSelection()
	{
		return tableSelection;
	}

	public void setTableSelection(String tableSelection)
	{
		this.tableSelection = tableSelection;
		// Mirrors into mapSelection. Whichever of the two setters ran last decides both getters.
		this.mapSelection = tableSelection;
	}

	public String getSwitchIP()
	{
		return switchIP;
	}

	public void setSwitchIP(String switchIP)
	{
		this.switchIP = switchIP;
	}

	public String getFabricName()
	{
		return fabricName;
	}

	public void setFabricName(String fabricName)
	{
		this.fabricName = fabricName;
	}

	public String getUIActionName()
	{
		return uiActionName;
	}

	public void setUIActionName(String uiActionName)
	{
		this.uiActionName = uiActionName;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getAuthPrivacy()
	{
		return authPrivacy;
	}

	public void setAuthPrivacy(String authPrivacy)
	{
		this.authPrivacy = authPrivacy;
	}
	
	/**
	 * Only "yes" or "true", in any letter case, give true. Null or any other text, for example "1"
	 * or "on", gives false.
	 */
	public void setUseSnmpV3(String useSnmpV3)
	{
		if (useSnmpV3 != null)
		{
			if (useSnmpV3.equalsIgnoreCase("yes") || useSnmpV3.equalsIgnoreCase("true"))
			{
				isSnmpV3 = true;
			}
			else
			{
				isSnmpV3 = false;
			}
		}
		else
		{
			isSnmpV3 = false;
		}
	}
	
	public void setSnmpV3(boolean isSnmpV3)
	{
		this.isSnmpV3 = isSnmpV3;		
	}
	
	public boolean isSnmpV3()
	{
		return isSnmpV3;
	}
	
	public void setCommunity(String community)
	{
		this.community = community;
	}
	
	public String getCommunity()
	{
		return community;
	}

	public void setAborted()
	{
		aborted = true;
	}
	
	public boolean isAborted()
	{
		return aborted;
	}
	
	public boolean isMatchCase()
	{
		return matchCase;
	}

	public void setMatchCase(boolean matchCase)
	{
		this.matchCase = matchCase;
	}

	public ArrayList<String> getTableSelectionArrayList()
	{
		return tableSelectionArrayList;
	}

	public void setTableSelectionArrayList(ArrayList<String> tableSelectionArrayList)
	{
		this.tableSelectionArrayList = tableSelectionArrayList;
	}

	public int getTableColumnIndex()
	{
		return tableColumnIndex;
	}

	public void setTableColumnIndex(int tableColumnIndex)
	{
		this.tableColumnIndex = tableColumnIndex;
	}
}
