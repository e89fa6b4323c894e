/*
 * Wraps a CfgCommand and adds the token-level data used when comparing commands. Position, state,
 * file side, bookmark and last position are read and written through the wrapped command. Tokens,
 * threshold string, affinity map, sub-command lookup map and the 'no'/'default' flags live here.
 * setCmdTokens stores the tokens and rebuilds the threshold string from the current threshCnt, and
 * setThreshCnt rebuilds it when the count changes. setMappedCmd and setParentCmd also update the
 * matching references on the wrapped command.
 */
package com.cisco.dcbu.sm.common.cfgdiffEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Entity class which models CfgCommand at a much deeper level
 * 
 *
 */
public class CfgCommandInfo {

    /**
     * To suppress warning.
     */
    private static final long serialVersionUID = 1L;

    /**
     * To hold the command token values
     */
    private String[] cmdTokens;

    /**
     * To hold the number of non-empty tokens used for the threshold string
     */
    private Integer threshCnt = 0;

    /**
     * Holds the leading tokens up to and including the threshCnt-th non-empty one, joined by
     * single spaces. Empty tokens in between are kept. It is recomputed by buildThresholdString.
     */
    private String thresholdString;

    /**
     * To hold the omitted token index if any
     */
    private Integer omtdTknIndx = 0;

    /**
     * The Map which holds all the affinity commands. The affinity commands are
     * returned based on highest number of token counts. This is populated during
     * the Similarity computation of commands
     */
    private Map<CfgCommandInfo, Integer> affinityCmdMap = new HashMap<CfgCommandInfo, Integer>();

    /**
     * The Map which holds the sub commands looked up by their command string
     */
    private Map<String, List<CfgCommandInfo>> subCmdLookUpMap = new HashMap<String, List<CfgCommandInfo>>();

    /**
     * Indicates a 'no' command
     */
    private Boolean noCmd = false;

    /**
     * Indicates a 'default' command
     */
    private Boolean dfltCmd = false;

    /**
     * Space index of the command
     */
    private Integer spaceIndex = 0;

    /**
     * The command mapped to this command
     */
    private CfgCommandInfo mappedCmd = null;

    /**
     * Command object which represents main core configuration information
     */
    private CfgCommand command = null;

    /**
     * Null marks a top-level command. setParentCmd copies the link onto the wrapped CfgCommand.
     */
    private CfgCommandInfo parentCmd = null;

    /**
     * CfgDiffModelHelper.addSubCommand appends to this list and to the wrapped command's list
     * together, so both stay in the same order.
     */
    private List<CfgCommandInfo> subCommandsCol = new ArrayList<CfgCommandInfo>();

    /**
     * Stored as given. CfgDiffModelHelper passes the hashCode of the tokens joined by
     * toString(String[], boolean), which leaves a space after each token and inserts no
     * 'no'/'default' prefix.
     */
    private int nonInsertHashCode;

    // -------------------------------------------------------------------------
    // Getter, setter methods
    // -------------------------------------------------------------------------

    /**
     * Creates an instance of the Configuration Flyweight CfgCommandInfo
     * <code>CfgCommandInfo</code> and initializes the class attributes.
     * 
     */
    public CfgCommandInfo() {
        // Created eagerly so that the delegating getters and setters work straight after
        // construction. setCommand can replace it.
        command = new CfgCommand();
    }

    public Map<CfgCommandInfo, Integer> getAffinityCmdMap() {
        return affinityCmdMap;
    }

    public void setAffinityCmdMap(Map<CfgCommandInfo, Integer> affinityCmdMap) {
        this.affinityCmdMap = affinityCmdMap;
    }

    public String[] getCmdTokens() {
        return cmdTokens;
    }

    /**
     * The hash is stored first, then the tokens. The threshold string is rebuilt from them at
     * once, so aCmdTokens must not be null.
     */
    public void setCmdTokens(final String[] aCmdTokens, int hashCode) {
        nonInsertHashCode = hashCode;
        this.cmdTokens = aCmdTokens;
        buildThresholdString();
    }

    /**
     * Example: tokens ["ip","","route","x"] with threshCnt 2 append "ip ", " ", "route ", then
     * stop. The empty token is added but not counted. Deleting the trailing space gives "ip
     * route". With threshCnt 0 the counter goes negative and never reaches 0, so every token is
     * appended. The token array needs at least one element, or deleteCharAt(-1) throws.
     */
    private void buildThresholdString() {
        int threshCnt = getThreshCnt();
        String[] tokens = getCmdTokens();
        StringBuffer buffer = new StringBuffer();
        for (String token : tokens) {
            buffer.append(token + " ");
            if (token.length() != 0) {
                threshCnt--;
                if (threshCnt == 0) {
                    break;
                }
            }
        }
        thresholdString = buffer.deleteCharAt(buffer.length() - 1).toString();
    }

    public ConfigFile getFileInfo() {
        return command.getFileInfo();
    }

    public void setFileInfo(final ConfigFile aFileInfo) {
        command.setFileInfo(aFileInfo);
    }

    public Integer getLastCmdPosition() {
        return command.getLastCmdPosition();
    }

    public void setLastCmdPosition(final Integer aLastCmdPosition) {
        command.setLastCmdPosition(aLastCmdPosition);
    }

    public CfgCommandInfo getMappedCmd() {
        return mappedCmd;
    }

    /**
     * aMappedCmd must be non-null, because its CfgCommand is also linked to the wrapped command.
     */
    public void setMappedCmd(final CfgCommandInfo aMappedCmd) {
        mappedCmd = aMappedCmd;
        command.setMappedCmdRef(aMappedCmd.getCommand());
    }

    public CfgCommandInfo getParentCmd() {
        return parentCmd;
    }

    /**
     * Passing null clears the parent on both this object and the wrapped command.
     */
    public void setParentCmd(CfgCommandInfo parentCmd) {
        this.parentCmd = parentCmd;
        if (parentCmd != null) {
            command.setParentCmd(parentCmd.getCommand());
        } else {
            command.setParentCmd(null);
        }
    }

    public Integer getPosition() {
        return command.getPosition();
    }

    public void setPosition(final Integer aPosition) {
        command.setPosition(aPosition);
    }

    public Integer getSpaceIndex() {
        return spaceIndex;
    }

    public void setSpaceIndex(final Integer aSpaceIndex) {
        spaceIndex = aSpaceIndex;
    }

    public CommandState getState() {
        return command.getState();
    }

    public void setState(final CommandState aState) {
        command.setState(aState);
    }

    public Map<String, List<CfgCommandInfo>> getSubCmdLookUpMap() {
        return subCmdLookUpMap;
    }

    public void setSubCmdLookUpMap(
            final Map<String, List<CfgCommandInfo>> aSubCmdLookUpMap) {
        subCmdLookUpMap = aSubCmdLookUpMap;
    }

    public List<CfgCommandInfo> getSubCommandsCol() {
        return subCommandsCol;
    }

    public void setSubCommandsCol(final List<CfgCommandInfo> aSubCommandsCol) {
        subCommandsCol = aSubCommandsCol;
    }

    public Boolean isBookMarked() {
        return command.isBookMarked();
    }

    public void setBookMarked(final Boolean aBookMarked) {
        command.setBookMarked(aBookMarked);
    }

    public Integer getThreshCnt() {
        return threshCnt;
    }

    /**
     * Tokens must already be set before this is called with a new value, since the rebuild walks
     * cmdTokens.
     */
    public void setThreshCnt(final Integer aThreshCnt) {
        if (threshCnt != aThreshCnt) {
            threshCnt = aThreshCnt;
            buildThresholdString();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Unlike CfgDiffModelHelper.toString with fullCmd false, this always adds the prefix.
        // 'default' wins over 'no'. Example: tokens ["ip","route"] with noCmd true and omtdTknIndx
        // 0 give "no ip route".
        String newValue = "";
        Integer tokenToOmit = getOmtdTknIndx();
        String toInsert = "";
        if (getIsDfltCmd()) {
            toInsert = "default";
        } else if (getIsNoCmd()) {
            toInsert = "no";
        }
        int i = -1;
        for (String value : cmdTokens) {
            i++;
            // The prefix goes just before the token at omtdTknIndx.
            // CfgDiffModelHelper.getFirstNonEmptyToken sets that index to the first non-blank
            // token.
            if ((!"".equals(toInsert)) && (i == tokenToOmit)) {
                newValue = newValue + toInsert + " " + value + " ";
            } else {
                newValue = newValue + value + " ";
            }
        }
        // newValue is empty only when there are no tokens. Otherwise the last character is the
        // trailing space, which is dropped.
        if ("".equals(newValue)) {
            return "";
        } else {
            return newValue.substring(0, newValue.length() - 1);
        }
    }

    public boolean getIsDfltCmd() {
        return dfltCmd;
    }

    public void setDfltCmd(boolean aDfltCmd) {
        dfltCmd = aDfltCmd;
    }

    public boolean getIsNoCmd() {
        return noCmd;
    }

    public void setNoCmd(boolean aNoCmd) {
        noCmd = aNoCmd;
    }

    public Integer getOmtdTknIndx() {
        return omtdTknIndx;
    }

    public void setOmtdTknIndx(final Integer aOmtdTknIndx) {
        omtdTknIndx = aOmtdTknIndx;
    }

    public CfgCommand getCommand() {
        return command;
    }

    public void setCommand(final CfgCommand aCommand) {
        command = aCommand;
    }

    public int getNonInsertHashCode() {
        return nonInsertHashCode;
    }

    public void setNonInsertHashCode(int nonInsertHashCode) {
        this.nonInsertHashCode = nonInsertHashCode;
    }

    public String getThresholdString() {
        return thresholdString;
    }

    public void setThresholdString(String thresholdString) {
        this.thresholdString = thresholdString;
    }

}
