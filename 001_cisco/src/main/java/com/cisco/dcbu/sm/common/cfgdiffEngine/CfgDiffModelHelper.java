package com.cisco.dcbu.sm.common.cfgdiffEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is used in two ways. It holds methods to work on CfgCommand and it
 * also holds the mapping mechanics for the indexing and mapping of two set of
 * commands
 *
 *
 */
public class CfgDiffModelHelper {

    // -------------------------------------------------------------------------
    // Helper methods
    // -------------------------------------------------------------------------

    /**
     * To add a matched command and its matched token count to the affinity map
     * of a command, used to find the best match for a command.
     *
     * @param aCmd
     *            command whose affinity map is updated {@link CfgCommandInfo}.
     * @param bCmd
     *            matched command {@link CfgCommandInfo}.
     * @param aTokenCount
     *            integer Token count {@link Integer}.
     */
    public static void addMatchPosition(CfgCommandInfo aCmd, CfgCommandInfo bCmd,
            final Integer aTokenCount) {
        // If bCmd is already present, its earlier count is replaced rather than added to.
        aCmd.getAffinityCmdMap().put(bCmd, aTokenCount);
    }

    /**
     * To add a sub command to the command and, for right file sub commands, to
     * store it in the lookup map.
     *
     * @param aCmd
     *            parent command {@link CfgCommandInfo}
     * @param aSubCmd
     *            sub command {@link CfgCommandInfo}
     */
    public static void addSubCommand(final CfgCommandInfo aCmd,
            final CfgCommandInfo aSubCmd) {
        aCmd.getSubCommandsCol().add(aSubCmd);
        // The child is added to both the info tree and the wrapped CfgCommand tree, which keeps
        // the two in step. Parent links are not set here.
        aCmd.getCommand().getSubCommandsCol().add(aSubCmd.getCommand());
        // Only RIGHT file sub commands are indexed. The key is their text without any "no" or
        // "default" prefix, and commands with the same text share one list in the order they were
        // added.
        if (aSubCmd.getFileInfo().equals(ConfigFile.RIGHT)) {
            String cmdName = toString(aSubCmd, false);
            List<CfgCommandInfo> cmdList = aCmd.getSubCmdLookUpMap().get(
                    cmdName);
            if (cmdList == null) {
                cmdList = new ArrayList<CfgCommandInfo>();
                aCmd.getSubCmdLookUpMap().put(cmdName, cmdList);
            }
            cmdList.add(aSubCmd);
        }
    }

    /**
     * To remove the map details between two uncertain commands in case of
     * Easy match or exact match.
     *
     * @param aCmd
     *            Command {@link CfgCommandInfo} of right file.
     */
    public static void clearAssociations(final CfgCommandInfo aCmd) {
        // Each entry is removed from the other commands' maps, not from this key set, so iterating
        // here while removing is allowed. This map is cleared afterwards.
        Set<CfgCommandInfo> keySet = aCmd.getAffinityCmdMap().keySet();
        if (keySet.size() == 0) {
            return;
        }
        CfgCommandInfo key;
        Iterator<CfgCommandInfo> keyiter = keySet.iterator();
        while (keyiter.hasNext()) {
            key = keyiter.next();
            CfgDiffModelHelper.removeMatchCommand(key, aCmd);
        }
        aCmd.getAffinityCmdMap().clear();
    }

    /**
     * To get the best matched command for given left file command considering
     * position and count of token matched to right file commands.
     *
     * @param aCmd
     *            The command {@link CfgCommandInfo} of left file
     * @return bestMatchingCmd {@link CfgCommandInfo} of right file
     */
    public static CfgCommandInfo getBestMatchCommand(final CfgCommandInfo aCmd) {
        // The highest token count wins. Because nearestCmd starts at -1, an entry with count 0 and
        // a position of 0 or more is never picked. The result is null for a null argument or an
        // empty map.
        CfgCommandInfo bestMatchingCmd = null;
        int maxCount = 0;
        if (aCmd != null) {
            Set<CfgCommandInfo> keySet = aCmd.getAffinityCmdMap().keySet();
            CfgCommandInfo key;
            Iterator<CfgCommandInfo> keyiter = keySet.iterator();
            Integer value;
            int nearestCmd = -1;
            while (keyiter.hasNext()) {
                key = keyiter.next();
                value = aCmd.getAffinityCmdMap().get(key);
                // On a tie, a key at a lower or equal position replaces the current pick. For
                // example, {A: 3 at position 7, B: 3 at position 2, C: 1 at position 0} gives B.
                if (value >= maxCount) {
                    if ((value != maxCount)
                            || (nearestCmd >= key.getPosition())) {
                        nearestCmd = key.getPosition();
                        maxCount = value;
                        bestMatchingCmd = key;
                    }
                }
            }
        }
        return bestMatchingCmd;
    }

    /**
     * To fetch the best matched command token count from affinityCmdMap.
     *
     * @param aCmd
     *            The command {@link CfgCommandInfo}.
     * @return maxCount token count {@link Integer}.
     */
    public static Integer getBestMatchCommandTokenCount(CfgCommandInfo aCmd) {
        // This returns 0 for an empty map, and it never returns a negative count.
        int maxCount = 0;
        Set<CfgCommandInfo> keySet = aCmd.getAffinityCmdMap().keySet();
        CfgCommandInfo key;
        Iterator<CfgCommandInfo> keyiter = keySet.iterator();
        Integer value;
        while (keyiter.hasNext()) {
            key = keyiter.next();
            value = aCmd.getAffinityCmdMap().get(key);
            if (value > maxCount) {
                maxCount = value;
            }
        }
        return maxCount;
    }

    /**
     * To fetch command from command information data flyweight.
     *
     * @param aCmd
     *            The command {@link CfgCommandInfo}
     * @return Command {@link String}
     */
    public static String getCommand(final CfgCommandInfo aCmd) {
        return toString(aCmd, false);
    }

    /**
     * To fetch the full command line from Configuration information data
     * flyweight.
     *
     * @param aCmd
     *            The command {@link CfgCommandInfo}
     * @return full command line {@link String}
     */
    public static String getFullCmdLine(final CfgCommandInfo aCmd) {
        return toString(aCmd, true);
    }

    /**
     * To get the First non empty token from given command tokens.
     *
     * @param aCmd
     *            The command {@link CfgCommandInfo}
     * @return String Token {@link String}
     */
    public static String getFirstNonEmptyToken(final CfgCommandInfo aCmd) {
        // As a side effect, the index of the first non-blank token is recorded as omtdTknIndx,
        // which toString uses to place a "no" or "default" prefix. If every token is blank, the
        // index is left unchanged and "" is returned.
        String[] tokens;
        tokens = aCmd.getCmdTokens();
        int i = -1;
        for (String token : tokens) {
            i++;
            if (!"".equals(token.trim())) {
                aCmd.setOmtdTknIndx(i);
                return token.trim();
            }
        }
        return "";
    }

    /**
     * Method to get Hierarchial position of configuration of command.
     *
     * @param aCmd
     *            The command {@link CfgCommandInfo}
     * @return i {@link Integer}
     */
    public static Integer getHierarchialPosition(final CfgCommandInfo aCmd) {
        // This counts ancestors: 0 for a top level command and 1 for its direct child.
        int i = 0;
        CfgCommandInfo temp = aCmd.getParentCmd();
        while (temp != null) {
            temp = temp.getParentCmd();
            i++;
        }
        return i;
    }

    /**
     * To get last sub command Position for given file command.
     *
     * @param aCmd
     *            The command {@link CfgCommandInfo}
     * @return LastCmdPosition {@link Integer}
     */
    public static Integer getLastCmdPosition(final CfgCommandInfo aCmd) {
        boolean found = false;
        // A value other than -1 is returned from the cache without walking the tree again.
        if (aCmd.getLastCmdPosition() == -1) {
            CfgCommandInfo curCmd = aCmd;
            // This follows the last sub command down each level. A command with no sub commands
            // ends up caching its own position. Otherwise, the cached value is the deepest last
            // descendant's own lastCmdPosition.
            while (!found) {
                int subCmdCount = curCmd.getSubCommandsCol().size();
                if (subCmdCount > 0) {
                    curCmd = curCmd.getSubCommandsCol().get(subCmdCount - 1);
                } else {
                    curCmd.setLastCmdPosition(curCmd.getPosition());
                    found = true;
                }
            }
            aCmd.setLastCmdPosition(curCmd.getLastCmdPosition());
        }
        return aCmd.getLastCmdPosition();
    }

    /**
     * To get the threshold string.
     *
     * @param aCmd
     *            The command {@link CfgCommandInfo}
     * @return threshold string {@link String}
     */
    public static String getThresholdString(final CfgCommandInfo aCmd) {
        return aCmd.getThresholdString();
    }

    /**
     * To fetch the Command info from the map built during parsing the command
     * line.
     *
     * @param aCmd
     *            The command {@link CfgCommandInfo}
     * @param aEquivalityCmd
     *            Equivalence command {@link String}
     * @return The List {@link List} of commands {@link CfgCommandInfo}
     */
    public static List<CfgCommandInfo> getLookupSubCmd(
            final CfgCommandInfo aCmd, final String aEquivalityCmd) {
        // This returns null, not an empty list, when no RIGHT file sub command has this text.
        return aCmd.getSubCmdLookUpMap().get(aEquivalityCmd);
    }

    /**
     * To fetch the matched commands.
     *
     * @param aCmd
     *            the command {@link CfgCommandInfo}
     * @return aCmd.getAffinityCmdMap().keySet() the matched commands
     *         {@link CfgCommandInfo}
     */
    public static Set<CfgCommandInfo> getMatchCommands(final CfgCommandInfo aCmd) {
        // The result is the live key set of the affinity map, so removing an element from it also
        // removes that mapping.
        return aCmd.getAffinityCmdMap().keySet();
    }

    /**
     * To find maximum matched token count for given configuration command.
     *
     * @param aCmd
     *            The left file command {@link CfgCommandInfo}.
     * @return maxCount matched token count {@link Integer}.
     */
    public static Integer getMaxMatchTokenCount(final CfgCommandInfo aCmd) {
        int maxCount = 0;
        Set<CfgCommandInfo> keySet = aCmd.getAffinityCmdMap().keySet();
        CfgCommandInfo key;
        Iterator<CfgCommandInfo> keyiter = keySet.iterator();
        while (keyiter.hasNext()) {
            key = keyiter.next();
            Integer value = aCmd.getAffinityCmdMap().get(key);
            if (value > maxCount) {
                maxCount = value;
            }
        }
        return maxCount;
    }

    /**
     * To fetch the token count for given threshold command.
     *
     * @param aCmd
     *            the command of left file {@link CfgCommandInfo}.
     * @return ThresholdCnt Threshold count {@link Integer}.
     */
    public static Integer getTokenCountToCompare(final CfgCommandInfo aCmd) {
        return aCmd.getThreshCnt();
    }

    /**
     * To find whether the configuration command is having sub commands or not.
     *
     * @param aCmd
     *            Command of left file {@link CfgCommandInfo}.
     * @return hasSubCmds boolean(True/False) value is returned.
     */
    public static boolean hasSubCommands(final CfgCommandInfo aCmd) {
        // If every sub command is EMPTYLINE, the command is treated as having none.
        boolean hasSubCommands = aCmd.getSubCommandsCol().size() > 0;
        if (hasSubCommands) {
            // need to check if they are all empty commands
            boolean hasNonEmptyCommands = false;
            for (CfgCommandInfo info : aCmd.getSubCommandsCol()) {
                if (!CommandState.EMPTYLINE.equals(info.getCommand().getState())) {
                    hasNonEmptyCommands = true;
                    break;
                }
            }
            if (!hasNonEmptyCommands) {
                return false;
            }
        }
        return hasSubCommands;
    }

    /**
     * To check whether the command is a mode command or not.
     *
     * @param aCmd
     *            Command of left file {@link CfgCommandInfo}.
     * @return mode Mode Flag {@link Boolean}.
     */
    public static Boolean isModeCmd(final CfgCommandInfo aCmd) {
        // Any command without a parent counts as a mode command.
        return aCmd.getParentCmd() == null ? true : false;
    }

    /**
     * To remove the matched command details from affinity command map.
     *
     * @param bCmd
     *            Command of LEFT file {@link CfgCommandInfo}.
     * @param aCmd
     *            Command of RIGHT file {@link CfgCommandInfo}
     */
    public static void removeMatchCommand(final CfgCommandInfo bCmd,
            final CfgCommandInfo aCmd) {
        bCmd.getAffinityCmdMap().remove(aCmd);
    }

    /**
     * To remove the first occurrence of a token (ignoring case) from the
     * configuration command
     *
     * @param aCmd
     *            Command of LEFT file(CfgCommandInfo).
     * @param aToken
     *            Token, which is to be removed (String)
     */
    public static void removeToken(final CfgCommandInfo aCmd,
            final String aToken) {
        // Only the first case-insensitive match is dropped. For example, ["no", "ip", "NO"] with
        // "no" leaves ["ip", "NO"]. If nothing matches, the same tokens are stored again.
        List<String> tokensCol = Arrays.asList(aCmd.getCmdTokens());
        List<String> updatedCol = new ArrayList<String>();
        boolean frstTimeTokenFound = false;
        for (String tkn : tokensCol) {
            if (!frstTimeTokenFound) {
                if (!tkn.equalsIgnoreCase(aToken)) {
                    updatedCol.add(tkn);
                    continue;
                } else {
                    frstTimeTokenFound = true;
                    continue;
                }
            }
            updatedCol.add(tkn);
        }
        String[] newCmdsS = updatedCol.toArray(new String[updatedCol.size()]);
        // The hash is taken over the tokens with a space after each one, for example "ip route "
        // for ["ip", "route"].
        aCmd.setCmdTokens(newCmdsS, toString(newCmdsS, false).hashCode());
        // The threshold is 2 tokens for more than two tokens and 1 otherwise. setCmdTokens has
        // already rebuilt the string with the old threshCnt, and setThreshCnt rebuilds it only if
        // the value changed.
        if (updatedCol.size() > 2) {
            aCmd.setThreshCnt(2);
        } else {
            aCmd.setThreshCnt(1);
        }
    }

    /**
     * To set the configuration command.
     *
     * @param aCmd
     *            Configuration command is to be set (CfgCommandInfo).
     * @param aCommand
     *            command line (String)
     */
    public static void setCommand(final CfgCommandInfo aCmd,
            final String aCommand) {
        // The raw line is stored before tokenizing, and later token removal does not change it.
        aCmd.getCommand().setCommandLine(aCommand);
        String[] newCmdsS = toArray(aCommand);
        aCmd.setCmdTokens(newCmdsS, toString(newCmdsS, false).hashCode());
        if (aCmd.getCmdTokens().length > 2) {
            aCmd.setThreshCnt(2);
        } else {
            aCmd.setThreshCnt(1);
        }
    }

    /**
     * To split/Convert the configuration command from String to String[] based
     * on white spaces.
     *
     * @param aValue
     *            Command String value (String).
     */
    public static String[] toArray(final String aValue) {
        // This splits on single spaces only. "a  b" gives ["a", "", "b"], a leading space gives a
        // first empty token, trailing spaces are dropped, and "" gives [""].
        return aValue.split(" ");
    }

    /**
     * To convert command which is of type String[] into String type.
     *
     * @param cfgCmd
     *            Command String Info value (CfgCommandInfo).
     * @param fullCmd
     *            whether to insert the 'default' or 'no' prefix.
     */
    public static String toString(CfgCommandInfo cfgCmd, final boolean fullCmd) {
        String[] values = cfgCmd.getCmdTokens();
        Integer tokenToOmit = cfgCmd.getOmtdTknIndx();
        String toInsert = "";
        // A prefix is added only when fullCmd is true, and "default" takes precedence over "no".
        if (fullCmd) {
            if (cfgCmd.getIsDfltCmd()) {
                toInsert = "default";
            } else if (cfgCmd.getIsNoCmd()) {
                toInsert = "no";
            }
        }
        String newValue = "";
        int i = -1;
        for (String value : values) {
            i++;
            if ((!"".equals(toInsert)) && (i == tokenToOmit)) {
                newValue = newValue + toInsert + " " + value + " ";
            } else {
                newValue = newValue + value + " ";
            }
        }
        if ("".equals(newValue)) {
            return "";
        } else {
            return newValue.substring(0, newValue.length() - 1);
        }
    }

    /**
     * To join command tokens into a single String, each token followed by a
     * space.
     *
     * @param values
     *            Command tokens (String[]).
     * @param fullCmd
     *            Boolean Flag {@link Boolean}.
     */
    public static String toString(String[] values, final boolean fullCmd) {
        // Each token is followed by one space and the trailing space is kept, so ["a", "b"] gives
        // "a b " and an empty array gives "".
        String toInsert = "";
        Integer tokenToOmit = 0;
        StringBuffer newValue = new StringBuffer();
        int i = -1;
        for (String value : values) {
            i++;
            if ((toInsert.length() > 0) && (i == tokenToOmit)) {
                newValue.append(toInsert + " " + value + " ");
            } else {
                newValue.append(value + " ");
            }
        }
        if (newValue.length() == 0) {
            return newValue.toString();
        } else {
            return newValue.toString();
        }
    }

}
