package com.cisco.dcbu.sm.common.cfgdiffEngine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration Command entity.
 *
 *
 */
public class CfgCommand implements Serializable {

    /**
     * To suppress warning.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This starts as an empty string, and toString returns it as is.
     */
    private String commandLine;

    /**
     * This records which of the two compared files the command belongs to. It defaults to LEFT.
     */
    private ConfigFile fileInfo;

    private Integer position;

    /**
     * A value of -1 means the last position has not been worked out yet.
     * CfgDiffModelHelper.getLastCmdPosition looks for -1 and fills the value in.
     */
    private Integer lastCmdPosition;

    private CommandState state;

    private Boolean bookMarked;

    /**
     * Child commands are kept in order. The getter returns this list itself and the setter stores
     * the given list, so both share it with the caller.
     */
    private List<CfgCommand> subCommandsCol;

    /**
     * This is the command in the other file that this one was matched to. It stays null until a
     * match is set.
     */
    private CfgCommand mappedCmdRef;

    private Boolean reOrdered;

    /**
     * This is null for a top level command.
     */
    private CfgCommand parentCmd;

    /**
     * Creates an instance of the Configuration Command DataFlyweight
     * <code>CfgCommand</code> and initializes the class attributes.
     *
     */
    public CfgCommand() {
        // Every field except mappedCmdRef gets a non-null default. Unboxing the Integer and
        // Boolean getters on a fresh object therefore does not throw.
        subCommandsCol = new ArrayList<CfgCommand>();
        fileInfo = ConfigFile.LEFT;
        lastCmdPosition = -1;
        position = 0;
        state = CommandState.NONE;
        commandLine = "";
        bookMarked = Boolean.FALSE;
        reOrdered = Boolean.FALSE;
        parentCmd = null;
    }

    /**
     * Method to retrieve the LastCmdPosition of configuration of command.
     *
     * @return LastCmdPosition {@link Integer}.
     */
    public Integer getLastCmdPosition() {
        return lastCmdPosition;
    }

    /**
     * Method to set the LastCmdPosition of the configuration command.
     *
     * @param aLastCmdPosition
     *            LastCmdPosition {@link Integer}.
     */
    public void setLastCmdPosition(final Integer aLastCmdPosition) {
        lastCmdPosition = aLastCmdPosition;
    }

    /**
     * Method to retrieve Position of the configuration of command.
     *
     * @return Position {@link Integer}.
     */
    public Integer getPosition() {
        return position;
    }

    /**
     * Method to set the Position of configuration of command.
     *
     * @param aPosition
     *            Position {@link Integer}.
     */
    public void setPosition(final Integer aPosition) {
        position = aPosition;
    }

    /**
     * Method to retrieve the Command State of configuration of command.
     *
     * @return State {@link CommandState}.
     */
    public CommandState getState() {
        return state;
    }

    /**
     * Method to set the Command State of the configuration of command.
     *
     * @param aState
     *            State {@link CommandState}.
     */
    public void setState(final CommandState aState) {
        state = aState;
    }

    /**
     * Method to check whether the command is bookmarked or not.
     *
     * @return BookMarked flag {@link Boolean}.
     */
    public Boolean isBookMarked() {
        return bookMarked;
    }

    /**
     * Method to set the BookMarked flag of the configuration command.
     *
     * @param aBookMarked
     *            BookMarked flag {@link Boolean}.
     */
    public void setBookMarked(final Boolean aBookMarked) {
        bookMarked = aBookMarked;
    }

    /**
     * Method to retrieve the Collection of SubCommand of the configuration
     * command.
     *
     * @return SubCommandsCol Collection of command {@link CfgCommand}.
     */
    public List<CfgCommand> getSubCommandsCol() {
        return subCommandsCol;
    }

    /**
     * Method to set the Collection of SubCommand of the configuration command.
     *
     * @param aSubCommandsCol
     *            Collection of command {@link CfgCommand}.
     */
    public void setSubCommandsCol(final List<CfgCommand> aSubCommandsCol) {
        subCommandsCol = aSubCommandsCol;
    }

    /**
     * Method to retrieve the command Line of the configuration command.
     *
     * @return commandLine command line {@link String}.
     */
    public String getCommandLine() {
        return commandLine;
    }

    /**
     * Method to set the command Line of the configuration command
     *
     * @param aCommandLine
     *            command line {@link String}.
     */
    public void setCommandLine(final String aCommandLine) {
        commandLine = aCommandLine;
    }

    /**
     * Method to retrieve the mapped command of the configuration command.
     *
     * @return mappedCmdRef mapped command {@link CfgCommand}.
     */
    public CfgCommand getMappedCmdRef() {
        return mappedCmdRef;
    }

    /**
     * Method to set the mapped command to the configuration command.
     *
     * @param aMappedCmd
     *            mapped command {@link CfgCommand}.
     */
    public void setMappedCmdRef(final CfgCommand aMappedCmd) {
        mappedCmdRef = aMappedCmd;
    }

    /**
     * Method to retrieve the file reference information.
     *
     * @return fileInfo File reference information {@link ConfigFile}.
     */
    public ConfigFile getFileInfo() {
        return fileInfo;
    }

    /**
     * Method to set the file reference information to the configuration command.
     *
     * @param aFileInfo
     *            File reference to the configuration command {@link ConfigFile}.
     */
    public void setFileInfo(final ConfigFile aFileInfo) {
        fileInfo = aFileInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Only the raw line is returned, without state or position.
        return commandLine;
    }

    /**
     * Method to retrieve the size of command.
     *
     * @return size of command {@link Integer}
     */
    public Integer getSize() {
        // This is the span from this command's position to its last sub command position. For
        // example, position 10 and lastCmdPosition 14 give 4. A fresh command gives -1 - 0 = -1.
        // If either value was set to null, unboxing throws NullPointerException.
        return lastCmdPosition - position;
    }

    /**
     * Method to check whether the command is Re-ordered or not
     * 
     * @return boolean (True/False) Re-ordered flag is returned.
     */
    public Boolean isReOrdered() {
        return reOrdered;
    }

    /**
     * Method to set the Re-ordered flag to the configuration command.
     * 
     * @param aReOrdered
     *            Re-order flag {@link Boolean} is set to the configuration
     *            command.
     */
    public void setReOrdered(final Boolean aReOrdered) {
        reOrdered = aReOrdered;
    }

    /**
     * Method to retrieve the information of parent command
     * 
     * @return the parent command {@link CfgCommand} is returned
     */
    public CfgCommand getParentCmd() {
        return parentCmd;
    }

    /**
     * Method to set the parent command to the configuration command.
     * 
     * @param aParentCmd
     *            parent command {@link CfgCommand} of the configuration command
     */
    public void setParentCmd(final CfgCommand aParentCmd) {
        parentCmd = aParentCmd;
    }

}
