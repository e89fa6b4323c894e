/*
 * Holds CLI command lines with the switch, VSAN and explanation they belong to, and renders them
 * as display text. getCliAsString joins the commands and getCliExplanation prefixes the
 * explanation, while the commit and zoneset helpers derive extra lines from cmdIndex, vsanId and
 * zoneset. Ordering and equality both follow the static sortMode, so setting it once changes how
 * every instance compares, sorts and matches.
 */
package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;
import java.util.Comparator;

/**
 * a convenience class to hold CLI and descpription
 *
 */
public class CliData implements Serializable, Comparator, Comparable
{
	
	private String cliCmds[];
	private String refSwitch="";
	private String vsanName="";
	private int vsanId = -2;
	private boolean isCommented=false;
	private String cliExplanation;
	private int cmdIndex = -1;
	private boolean isEnhancedOrCfs;
	private String zoneset;
	private boolean activateZs = true;
	/**
	 * Shared by all instances; any value other than the three sort constants makes compare and
	 * equals use getCliAsString().
	 */
	public static int sortMode = -1;
	
	public final static int REF_SWITCH_SORT = 1;
	public final static int VSAN_SORT = 2;
	public final static int CMD_INDEX_SORT = 3;
	
	/**
	 * With isEnhancedOrCfs set, only cmdIndex 0 yields a line. Otherwise cmdIndex 2 or 3 yields a
	 * zone commit when vsanId is positive, and an ivr commit when it is not, as with the default
	 * vsanId of -2. Every other case returns null.
	 */
	public String getCommitString() {
		if (isEnhancedOrCfs) {
			if (cmdIndex == 0) return "device-alias commit";
		} else {
			if (cmdIndex == 2 || cmdIndex == 3) {
				if (vsanId > 0) return "!zone commit vsan " + vsanId;
				else return "!ivr commit";
			}
		}
		return null;
	}

	public String getActivateDeActivateString() {
		if (cmdIndex == 2 || cmdIndex == 3) {
			// A null or blank zoneset yields no line; activateZs, true by default, picks activate
			// over deactivate.
			if (zoneset != null && zoneset.trim().length() > 0) {
				if (vsanId > 0) return activateZs ? 
						"!Uncomment zoneset activate name " + zoneset + " vsan " + vsanId :
							"!Uncomment no zoneset activate name " + zoneset + " vsan " + vsanId;
				else return activateZs ?
						"!ivr zoneset activate name " + zoneset :
							"!no ivr zoneset activate name " + zoneset;
			}
		}
		return null;
	}
	
	public int getCmdIndex() {
		return cmdIndex;
	}

	public void setCmdIndex(int cmdIndex) {
		this.cmdIndex = cmdIndex;
	}

	public String getCliExplanation()
	{
		// cliExplanation must be non-null, and a blank one gives "" whatever the other fields
		// hold. For example, vsanName "v10", refSwitch "" and explanation "add zone" give "v10,
		// add zone".
		return cliExplanation.trim().length() > 0 ?
				((vsanName.trim().length() > 0 ? vsanName + ", ": "" ) +
				(refSwitch.trim().length() > 0 ? refSwitch + ", ": "" ) +
				 cliExplanation)
				 :"";
	}

	public void setCliExplanation(String cliExplanation)
	{
		this.cliExplanation = cliExplanation;
	}

	public CliData(int index, String[] cliCmd, String refSw, String vsan, int vid, boolean isCmt, String expl)
	{
		cliCmds = cliCmd;
		refSwitch = refSw;
		vsanName = vsan;
		vsanId = vid;
		isCommented = isCmt;
		cliExplanation = expl;
		cmdIndex = index;
	}
	
	public String getCliAsString()
	{
		String theCli="";
		
		if (cliCmds != null && cliCmds.length > 0)
		{
			for (int i = 0; i < cliCmds.length; i++)
			{
				// Each command is followed by "<BR>", so ["a","b"] gives "a<BR>b<BR>"; null or
				// empty cliCmds gives only the optional prefix.
				theCli+=cliCmds[i]+"<BR>";
			}
		}
		return (isCommented ? "!UNCOMMENT  ":"")+theCli;
	}
	
	public boolean isCommented()
	{
		return isCommented;
	}
	public void setCommented(boolean isCommented)
	{
		this.isCommented = isCommented;
	}
	public String getRefSwitch()
	{
		return refSwitch;
	}
	public void setRefSwitch(String refSwitch)
	{
		this.refSwitch = refSwitch;
	}
	public String getVsanName()
	{
		return vsanName;
	}
	public void setVsanName(String vsanName)
	{
		this.vsanName = vsanName;
	}
	
	public int getVsanId()
	{
		return vsanId;
	}
	public void setVsanId(int vsanId)
	{
		this.vsanId = vsanId;
	}

	public String[] getCliCmds()
	{
		return cliCmds;
	}

	public void setCliCmds(String[] cliCmds)
	{
		this.cliCmds = cliCmds;
	}

	public boolean isEnhancedOrCfs()
	{
		return isEnhancedOrCfs;
	}

	public void setEnhancedOrCfs(boolean isEnhancedOrCfs)
	{
		this.isEnhancedOrCfs = isEnhancedOrCfs;
	}

	public String getZoneset()
	{
		return zoneset;
	}

	public void setZoneset(String zoneset)
	{
		this.zoneset = zoneset;
	}

	public boolean isActivateZs()
	{
		return activateZs;
	}

	public void setActivateZs(boolean activateZs)
	{
		this.activateZs = activateZs;
	}
	
	
	
	@Override
	public int compare(Object o1, Object o2) {

		if (o1 == o2) return 0;
		
		CliData z1 = (CliData)o1;
		CliData z2 = (CliData)o2;
		
		switch (sortMode) {
		case REF_SWITCH_SORT: return z1.refSwitch.compareTo(z2.refSwitch);
		case VSAN_SORT: return z1.vsanName.compareTo(z2.vsanName);
		// Sorts ascending by cmdIndex through subtraction: 2 against 5 gives -3.
		case CMD_INDEX_SORT: return z1.cmdIndex - z2.cmdIndex;
		default: return z1.getCliAsString().compareTo(z2.getCliAsString());
		}
		
		
		
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		
		// obj is cast directly to CliData; the field that decides equality follows sortMode, as in
		// compare.
		CliData z = (CliData)obj;
		
		switch (sortMode) {
		case REF_SWITCH_SORT: return z.refSwitch.equals(refSwitch);
		case VSAN_SORT: return z.vsanName.equals(vsanName);
		case CMD_INDEX_SORT: return z.cmdIndex == cmdIndex;
		default: return z.getCliAsString().equals(getCliAsString());
		}
		
	}

	@Override
	public int compareTo(Object o) {
		return compare(this, o);
	}

	
	
	

}
