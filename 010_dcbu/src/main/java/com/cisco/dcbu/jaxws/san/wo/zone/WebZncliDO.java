/*
 * Holds one batch of CLI commands for one switch, named by swDBID and swIpAddress, and bound to
 * XML by field. Each cliCmdDO pairs a command with its undo command and a type code; the static
 * constants name the type codes a command can carry. isVsanChangeCli flags the batch. No equals,
 * hashCode or ordering is defined, so instances compare by identity.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding data Object
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="WebZncli")
public class WebZncliDO implements Serializable
{

	public long swDBID;
	public String swIpAddress;
	public boolean isVsanChangeCli;

	/**
	 * Null until setCliCmds is called; nothing here sets an empty array for it.
	 */
	public cliCmdDO[] cliCmds;

	/**
	 * Values meant for cliCmdDO.cmdType; a cliCmdDO made by the no-argument constructor has
	 * cmdType 0, which matches none of them.
	 */
	public static final int CFG_T_TYPE = 1;
	public static final int END_TYPE = 2;
	public static final int VSAN_DB_TYPE = 3;
	public static final int VSAN_INTF_TYPE = 4;
	public static final int ZONESET_CREATE_TYPE=5;
	public static final int ZONE_CREATE_TYPE = 6;
	public static final int ZONESET_ACTIVATE_TYPE=7;
	public static final int ZONEMEM_CREATE_TYPE=8;
	public static final int ZONESET_ACT_STATUS_TYPE=9;
	public static final int ZONESET_COMMIT_TYPE=10; 

	public static final int NO_OP_TYPE=100;

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name="cliCmdDO")
	public static class cliCmdDO implements Serializable
	{
		/**
		 * A no-argument instance has empty cmd and undoCmd; the three-argument constructor
		 * overwrites them, so a null argument leaves the field null.
		 */
		public String cmd  = "";
		public String undoCmd = "";
		public int cmdType = 0;

		public cliCmdDO()
		{

		}
		/**
		 * The arguments come in the order command, undo command, type, matching the field order
		 * above.
		 */
		public cliCmdDO(String cmd,String undoCm,int cmdType)
		{
			this.cmd = cmd;
			this.cmdType = cmdType;
			this.undoCmd = undoCm;
		}
		public String getCmd() {
			return cmd;
		}
		public void setCmd(String cmd) {
			this.cmd = cmd;
		}
		public int getCmdType() {
			return cmdType;
		}
		public void setCmdType(int cmdType) {
			this.cmdType = cmdType;
		}
		public String getUndoCmd() {
			return undoCmd;
		}
		public void setUndoCmd(String undoCmd) {
			this.undoCmd = undoCmd;
		}

	}// cliCmdDO

	public long getSwDBID() {
		return swDBID;
	}
	public void setSwDBID(long swDBID) {
		this.swDBID = swDBID;
	}
	public cliCmdDO[] getCliCmds() {
		return cliCmds;
	}
	public void setCliCmds(cliCmdDO[] cliCmds) {
		this.cliCmds = cliCmds;
	}
	public String getSwIpAddress() {
		return swIpAddress;
	}
	public void setSwIpAddress(String swIpAddress) {
		this.swIpAddress = swIpAddress;
	}
	public boolean isVsanChangeCli()
	{
		return this.isVsanChangeCli;
	}
	public void setVsanChangeCli(boolean isVsanChangeCli)
	{
		this.isVsanChangeCli = isVsanChangeCli;
	}






	 
}
