/*
 * Turns two parsed configuration command trees (left and right) into two row lists of equal length
 * for a side-by-side diff view. It also records which rows hold changes. compare runs the diff
 * engine, optionally filters each category's commands, and then calls constructModelData for each
 * category. constructModelData clears the shared vectors and maps, then walks both lists in
 * parallel, emitting rows and blank padding rows so that matched commands line up. While rows are
 * emitted, the preview maps and the diff list collect the row index of every changed command so
 * the caller can jump between changes.
 */
package com.cisco.dcbu.sm.common.cfgdiffEngine;

import com.cisco.dcbu.dcm.common.Pair;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CfgDiffHelper {

	/**
	 * Keyed by the left row index a changed command occupies; the value is its position span and
	 * its state. MATCHED and EMPTYLINE commands are never entered.
	 */
	private LinkedHashMap<Integer, Pair<Integer, CommandState>> aDiffPreviewMap = new LinkedHashMap<Integer, Pair<Integer, CommandState>>();
	private LinkedHashMap<Integer, Pair<Integer, CommandState>> bDiffPreviewMap = new LinkedHashMap<Integer, Pair<Integer, CommandState>>();
	/**
	 * Row indices of changes in first-seen order without duplicates; indices from both the left
	 * and right vectors share this one list.
	 */
	private LinkedList<Integer> diffList = new LinkedList<Integer>();
	/**
	 * Rows for the left file; every command whose file info is LEFT lands here, and anything else
	 * goes to the right vector.
	 */
	private Vector<ConfigCmdRow> srcVector = new Vector<ConfigCmdRow>();
	private Vector<ConfigCmdRow> dstVector = new Vector<ConfigCmdRow>();

	/**
	 * Each row holds a display name, then one or more command prefixes, then a comparator name as
	 * its last element. The "All" row has a null prefix, which means no category filtering.
	 */
	public static String[][] CONFIGS = new String[][] {
			{ "All", null, null },
			{ "aaa", "aaa", "TwoTokenCompare" },
			{ "boot", "boot", "TwoTokenCompare" },
			{ "callhome", "callhome", "TwoTokenCompare" },
			{ "cdp", "cdp", "TwoTokenCompare" },
			{ "cert-enroll", "cert-enroll", "TwoTokenCompare" },
			{ "cfs", "cfs", "TwoTokenCompare" },
			{ "device-alias", "device-alias", "TwoTokenCompare" },
			{ "dpvm", "dpvm", "TwoTokenCompare" },
			{ "eem", "eem", "TwoTokenCompare" },
			{ "fcdomain", "fcdomain", "TwoTokenCompare" },
			{ "fcsp", "fcsp", "TwoTokenCompare" },
			{ "fctimer", "fctimer", "TwoTokenCompare" },
			{ "feature", "feature", "TwoTokenCompare" },
			{ "interface", "interface", "TwoTokenCompare" },
			{ "ip", "ip", "TwoTokenCompare" },
			{ "iscsi", "iscsi", "TwoTokenCompare" },
			{ "ivr", "ivr", "TwoTokenCompare" },
			{ "license", "license", "TwoTokenCompare" },
			{ "logging", "logging", "TwoTokenCompare" },
			{ "npiv", "npiv", "TwoTokenCompare" },
			{ "ntp", "ntp", "TwoTokenCompare" },
			{ "port-security", "port-security", "TwoTokenCompare" },
			{ "radius", "radius", "TwoTokenCompare" },
			{ "role", "role", "TwoTokenCompare" },
			{ "security", "security", "TwoTokenCompare" },
			{ "snmp-server", "snmp-server", "TwoTokenCompare" },
			{ "tacacs", "tacacs", "TwoTokenCompare" },
			{ "username", "username", null },
			{ "version", "version", "TwoTokenCompare" },
			{ "vsan", "vsan database", "TwoTokenCompare" },
			{ "Zone Configurations", "zoneset", "zone", "fcalias",
					"TwoTokenCompare" } };

	/**
	 * Returns the first column of CONFIGS in table order, e.g. "All", "aaa", "boot", ..., "Zone
	 * Configurations".
	 */
	public static String[] getCategories() {
		String[] categories = new String[CONFIGS.length];

		for (int i = 0; i < CONFIGS.length; i++) {
			categories[i] = CONFIGS[i][0];
		}
		return categories;
	}

	/**
	 * Marks commands whose counterpart appears out of order on the other side, ignoring ADDED and
	 * DELETED commands. Every remaining command must have a mapped command, otherwise the position
	 * lookup fails. A command is flagged when its nearest unflagged predecessor maps to a later
	 * position, or its nearest unflagged successor maps to an earlier one. For mapped positions
	 * [1,3,2], only the middle command is flagged: its successor maps to 2 < 3. The last command
	 * then compares against the first (1 < 2) and stays unflagged. The flag is written to both the
	 * command and its counterpart.
	 */
	public void checkforPositionChange(List<CfgCommand> srcList,
			List<CfgCommand> dstList) {
		CfgCommand aCmd, aNextCmd = null, aPrevCmd = null, bCmd, bNextCmd = null, bPrevCmd = null;

		List<CfgCommand> aList = filterCmds(srcList);
		List<CfgCommand> bList = filterCmds(dstList);
		int aSize = aList.size();
		int bSize = bList.size();
		for (int idx = 0; idx < aSize; idx++) {
			aCmd = aList.get(idx);
			aPrevCmd = getPreviousCmd(aList, idx);
			aNextCmd = getNextCmd(aList, idx);
			boolean reOrdered = false;
			// Flags set earlier in this loop change which neighbours getPreviousCmd returns, so
			// the order of the walk affects the result.
			if (aPrevCmd != null
					&& aPrevCmd.getMappedCmdRef().getPosition().intValue() > aCmd
							.getMappedCmdRef().getPosition().intValue())
				reOrdered = true;
			if (aNextCmd != null
					&& aNextCmd.getMappedCmdRef().getPosition().intValue() < aCmd
							.getMappedCmdRef().getPosition().intValue())
				reOrdered = true;
			aCmd.setReOrdered(reOrdered);
			aCmd.getMappedCmdRef().setReOrdered(reOrdered);
		}

		// Same check from the right side; writing through the mapped reference can overwrite flags
		// the left loop set on right-side commands.
		for (int idx = 0; idx < bSize; idx++) {
			bCmd = bList.get(idx);
			boolean reOrdered = false;
			bPrevCmd = getPreviousCmd(bList, idx);
			bNextCmd = getNextCmd(bList, idx);
			if (bPrevCmd != null
					&& bPrevCmd.getMappedCmdRef().getPosition().intValue() > bCmd
							.getMappedCmdRef().getPosition().intValue())
				reOrdered = true;
			if (bNextCmd != null
					&& bNextCmd.getMappedCmdRef().getPosition().intValue() < bCmd
							.getMappedCmdRef().getPosition().intValue())
				reOrdered = true;
			bCmd.setReOrdered(reOrdered);
			bCmd.getMappedCmdRef().setReOrdered(reOrdered);
		}
	}

	/**
	 * Walks backwards past commands already flagged as reordered, returning the nearest unflagged
	 * one, or null at the start of the list.
	 */
	private CfgCommand getPreviousCmd(List<CfgCommand> list, int idx) {
		CfgCommand prevcmd = null;

		if (idx > 0) {
			CfgCommand cmd = list.get(idx - 1);
			if (!cmd.isReOrdered())
				prevcmd = cmd;
			else
				prevcmd = getPreviousCmd(list, idx - 1);
		}
		return prevcmd;
	}

	/**
	 * Forward counterpart of getPreviousCmd; returns null when no unflagged command follows.
	 */
	private CfgCommand getNextCmd(List<CfgCommand> list, int idx) {
		CfgCommand nextCmd = null;

		if (idx < list.size() - 1) {
			CfgCommand cmd = list.get(idx + 1);
			if (!cmd.isReOrdered())
				nextCmd = cmd;
			else
				nextCmd = getNextCmd(list, idx + 1);
		}
		return nextCmd;
	}

	/**
	 * Returns a new list, so removing commands never changes the caller's list.
	 */
	private List<CfgCommand> filterCmds(List<CfgCommand> list) {
		List<CfgCommand> newList = new ArrayList<CfgCommand>();
		for (CfgCommand cmd : list) {
			if (!cmd.getState().equals(CommandState.ADDED)
					&& !cmd.getState().equals(CommandState.DELETED))
				newList.add(cmd);
		}
		return newList;
	}

	/**
	 * True for commands that occupy rows on one side only, so the other side needs blank rows to
	 * keep the two columns aligned.
	 */
	private boolean isEmptyPaddingReq(CfgCommand cmd) {
		CommandState state = cmd.getState();
		return (CommandState.DELETED.equals(state)
				|| CommandState.ADDED.equals(state)
				|| CommandState.REORDERED.equals(state) || cmd.isReOrdered()) ? true
				: false;
	}

	/**
	 * A command counts as matched only when it is MATCHED and none of its descendants is in a
	 * state other than MATCHED or EMPTYLINE.
	 */
	public static boolean isMatchCmd(CfgCommand cmd) {
		CommandState state = cmd.getState();
		if (!CommandState.MATCHED.equals(state))
			return false;
		return !isParentCmdAdditionReq(cmd);
	}

	/**
	 * Depth-first search that stops at the first sub-command, at any depth, whose state is neither
	 * MATCHED nor EMPTYLINE. It returns false for a command with no sub-commands.
	 */
	private static boolean isParentCmdAdditionReq(CfgCommand cmd) {
		boolean flag = false;
		for (CfgCommand subCmd : cmd.getSubCommandsCol()) {
			if (subCmd.getState().equals(CommandState.MATCHED)
					|| subCmd.getState().equals(CommandState.EMPTYLINE)) {
				flag = isParentCmdAdditionReq(subCmd);
				if (flag)
					break;
			} else {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Each call replaces the previous model, because the vectors and maps are cleared first.
	 */
	public void constructModelData(List<CfgCommand> srcList,
			List<CfgCommand> dstList, boolean showDiff) {
		clearData();
		addCommands(srcList, dstList, showDiff);
	}

	/**
	 * Two-pointer walk over the left and right lists. A one-sided command from either list is
	 * emitted together with its sub-commands and blank padding on the other side, and only that
	 * list's index advances. Otherwise both commands are emitted on the same row index and their
	 * sub-command lists are aligned recursively.
	 */
	private void addCommands(List<CfgCommand> srcList, List<CfgCommand> dstList,
			boolean showDiff) {
		CfgCommand aCmd, bCmd;
		int srcIdx = 0, dstIdx = 0;
		int srcSize = srcList.size();
		int dstSize = dstList.size();
		while (srcIdx < srcSize && dstIdx < dstSize) {
			aCmd = srcList.get(srcIdx);
			bCmd = dstList.get(dstIdx);
			if (isEmptyPaddingReq(aCmd)) {
				// The preview entry is keyed by the vector size before the row is added, which is
				// the index that row will take.
				addToDiffPreviewMap(aCmd, srcVector.size());
				addToVector(aCmd);
				checkAndAddSubCmds(null,aCmd, showDiff);
				addEmptyCommandPadding(aCmd);
				srcIdx++;
			} else if (isEmptyPaddingReq(bCmd)) {
				addToDiffPreviewMap(bCmd, dstVector.size());
				addToVector(bCmd);
				checkAndAddSubCmds(null,bCmd, showDiff);
				addEmptyCommandPadding(bCmd);
				dstIdx++;
			} else {

				// a commands
				addToDiffPreviewMap(aCmd, srcVector.size());
				addToVector(aCmd);

				// b commands
				addToDiffPreviewMap(bCmd, dstVector.size());
				addToVector(bCmd);

				List<CfgCommand> aSubCmdCol = aCmd.getSubCommandsCol();
				List<CfgCommand> bSubCmdCol = bCmd.getSubCommandsCol();
				// When both commands match but have unequal sub-command counts, this appends a
				// single empty line to the shorter list, changing the command's own list. For
				// example, 2 and 4 sub-commands become 3 and 4, and the recursive call's tail
				// loops emit the remainder.
				if (CommandState.MATCHED.equals(aCmd.getState())
						&& CommandState.MATCHED.equals(bCmd.getState())) {
					CfgCommand emptyCmd = null;
					if (aSubCmdCol.size() < bSubCmdCol.size()) {
						emptyCmd = new CfgCommand();
						emptyCmd.setCommandLine("");
						emptyCmd.setState(CommandState.EMPTYLINE);
						emptyCmd.setFileInfo(ConfigFile.LEFT);
						aSubCmdCol.add(emptyCmd);
					} else if (aSubCmdCol.size() > bSubCmdCol.size()) {
						emptyCmd = new CfgCommand();
						emptyCmd.setCommandLine("");
						emptyCmd.setState(CommandState.EMPTYLINE);
						emptyCmd.setFileInfo(ConfigFile.RIGHT);
						bSubCmdCol.add(emptyCmd);
					}
				}
				addCommands(aSubCmdCol, bSubCmdCol, showDiff);
				srcIdx++;
				dstIdx++;
			}
		}
		// Leftover commands once one list is exhausted; padding is added only when the state calls
		// for it.
		while (srcIdx < srcSize) {
			aCmd = srcList.get(srcIdx++);
			addToDiffPreviewMap(aCmd, srcVector.size());
			addToVector(aCmd);
			checkAndAddSubCmds(null,aCmd, showDiff);
			if (isEmptyPaddingReq(aCmd)) {
				addEmptyCommandPadding(aCmd);
			}
		}
		while (dstIdx < dstSize) {
			bCmd = dstList.get(dstIdx++);
			addToDiffPreviewMap(bCmd, dstVector.size());
			addToVector(bCmd);
			checkAndAddSubCmds(null,bCmd, showDiff);
			if (isEmptyPaddingReq(bCmd)) {
				addEmptyCommandPadding(bCmd);
			}
		}
	}

	/**
	 * Follows the same steps as addCommands, and its recursion goes through addCommands.
	 */
	private void addCommandsOri(List<CfgCommand> srcList,
			List<CfgCommand> dstList, boolean showDiff) {
		CfgCommand aCmd, bCmd;
		int srcIdx = 0, dstIdx = 0;
		int srcSize = srcList.size();
		int dstSize = dstList.size();
		while (srcIdx < srcSize && dstIdx < dstSize) {
			aCmd = srcList.get(srcIdx);
			bCmd = dstList.get(dstIdx);
			if (isEmptyPaddingReq(aCmd)) {
				addToDiffPreviewMap(aCmd, srcVector.size());
				addToVector(aCmd);
				checkAndAddSubCmds(null,aCmd, showDiff);
				addEmptyCommandPadding(aCmd);
				srcIdx++;
			} else if (isEmptyPaddingReq(bCmd)) {
				addToDiffPreviewMap(bCmd, dstVector.size());
				addToVector(bCmd);
				checkAndAddSubCmds(null,bCmd, showDiff);
				addEmptyCommandPadding(bCmd);
				dstIdx++;
			} else {

				// a commands
				addToDiffPreviewMap(aCmd, srcVector.size());
				addToVector(aCmd);

				// b commands
				addToDiffPreviewMap(bCmd, dstVector.size());
				addToVector(bCmd);

				List<CfgCommand> aSubCmdCol = aCmd.getSubCommandsCol();
				List<CfgCommand> bSubCmdCol = bCmd.getSubCommandsCol();
				if (CommandState.MATCHED.equals(aCmd.getState())
						&& CommandState.MATCHED.equals(bCmd.getState())) {
					CfgCommand emptyCmd = null;
					if (aSubCmdCol.size() < bSubCmdCol.size()) {
						emptyCmd = new CfgCommand();
						emptyCmd.setCommandLine("");
						emptyCmd.setState(CommandState.EMPTYLINE);
						emptyCmd.setFileInfo(ConfigFile.LEFT);
						aSubCmdCol.add(emptyCmd);
					} else if (aSubCmdCol.size() > bSubCmdCol.size()) {
						emptyCmd = new CfgCommand();
						emptyCmd.setCommandLine("");
						emptyCmd.setState(CommandState.EMPTYLINE);
						emptyCmd.setFileInfo(ConfigFile.RIGHT);
						bSubCmdCol.add(emptyCmd);
					}
				}
				addCommands(aSubCmdCol, bSubCmdCol, showDiff);
				srcIdx++;
				dstIdx++;
			}
		}
		while (srcIdx < srcSize) {
			aCmd = srcList.get(srcIdx++);
			addToDiffPreviewMap(aCmd, srcVector.size());
			addToVector(aCmd);
			checkAndAddSubCmds(null,aCmd, showDiff);
			if (isEmptyPaddingReq(aCmd))
				addEmptyCommandPadding(aCmd);
		}
		while (dstIdx < dstSize) {
			bCmd = dstList.get(dstIdx++);
			addToDiffPreviewMap(bCmd, dstVector.size());
			addToVector(bCmd);
			checkAndAddSubCmds(null,bCmd, showDiff);
			if (isEmptyPaddingReq(bCmd)) {
				addEmptyCommandPadding(bCmd);
			}
		}
	}

	/**
	 * Adds blank rows to the side opposite the command. The count is the command's size, or, when
	 * that is 0, one row for the command plus one per direct sub-command. For example, size 0 with
	 * 2 sub-commands gives 3 blank rows.
	 */
	private void addEmptyCommandPadding(CfgCommand cmd) {
		ConfigFile source = ConfigFile.LEFT;
		if (cmd.getFileInfo().equals(ConfigFile.LEFT))
			source = ConfigFile.RIGHT;
		int size = cmd.getSize();
		size = size == 0 ? (1 + cmd.getSubCommandsCol().size()) : size;
		for (int x = 0; x < size; x++) {
			addToVector(getEmptyCfgCommand(source, cmd));
		}
	}

	// adds the sub commands recursively, with diff markers and padding
	private void checkAndAddSubCmds(CfgCommand topCmd, CfgCommand cmd,
			boolean showDiff) {
		// topCmd stays the outermost command through the recursion, so its reorder flag and state
		// govern every level beneath it.
		if (topCmd == null)
			topCmd = cmd;
		for (CfgCommand subCmd : cmd.getSubCommandsCol()) {
			if (topCmd.isReOrdered())
				subCmd.setReOrdered(true);
			// only changed
			if (!CommandState.MATCHED.equals(subCmd.getState())
					&& (CommandState.MATCHED.equals(cmd.getState()) || CommandState.MODIFIED
							.equals(cmd.getState()))) {
				if (subCmd.getFileInfo().equals(ConfigFile.LEFT))
					addToDiffPreviewMap(subCmd, srcVector.size());
				else
					addToDiffPreviewMap(subCmd, dstVector.size());
			}
			// In showDiff mode, MATCHED sub-commands produce no row; otherwise every sub-command
			// does.
			if ((!showDiff)
					|| (showDiff && !CommandState.MATCHED.equals(subCmd
							.getState())))
				addToVector(subCmd);
			if (CommandState.MATCHED.equals(topCmd.getState())
					&& !topCmd.isReOrdered())
				addEmptyCommandPadding(subCmd);
			checkAndAddSubCmds(topCmd, subCmd, showDiff);
		}

	}

	/**
	 * Produces an EMPTYLINE command with an empty command line for the given side.
	 */
	private CfgCommand getEmptyCfgCommand(ConfigFile fileSource, CfgCommand cmd) {
		CfgCommand emptyCmd = new CfgCommand();
		emptyCmd.setCommandLine(cmd.getCommandLine());
		emptyCmd.setCommandLine("");
		emptyCmd.setState(CommandState.EMPTYLINE);
		emptyCmd.setFileInfo(fileSource);
		return emptyCmd;
	}

	/**
	 * The marker column shows "+" for ADDED, "!" for MODIFIED and "-" for DELETED; every other
	 * state leaves it blank.
	 */
	private void addToVector(CfgCommand cmd) {
		ConfigCmdRow row = new ConfigCmdRow(cmd);

		switch (cmd.getState()) {
		case ADDED:
			row.setState("+");
			break;
		case MODIFIED:
			row.setState("!");
			break;
		case DELETED:
			row.setState("-");
			break;
		default:
			row.setState("");
			break;
		}

		if (cmd.getFileInfo().equals(ConfigFile.LEFT)) 
			srcVector.add(row);
		else
			dstVector.add(row);
	}

	private void addToDiffPreviewMap(CfgCommand cmd, int vectorPos) {
		// The span between the command's first and last position is stored with its state.
		int size = cmd.getLastCmdPosition() - cmd.getPosition();
		CommandState state = cmd.getState();
		Pair<Integer, CommandState> pair = new Pair<Integer, CommandState>(
				size, cmd.getState());
		if (!CommandState.MATCHED.equals(state)
				&& !CommandState.EMPTYLINE.equals(state)) {
			// A later put at the same row index replaces the earlier entry.
			if (cmd.getFileInfo().equals(ConfigFile.LEFT)) {
				aDiffPreviewMap.put(vectorPos, pair);
			} else {
				bDiffPreviewMap.put(vectorPos, pair);
			}

			// A modified or reordered pair is listed once, from the side whose position is not
			// greater than its counterpart's. For example, with a left position of 5 and a right
			// position of 8, only the left row is recorded. When the positions are equal, both
			// sides try to add, and addToDiffList drops the repeated index.
			if (state.equals(CommandState.MODIFIED)
					|| state.equals(CommandState.REORDERED)) {
				int aPos = cmd.getPosition();
				int bPos = cmd.getMappedCmdRef().getPosition();
				if (aPos <= bPos) {
					if (cmd.getFileInfo().equals(ConfigFile.LEFT))
						addToDiffList(srcVector.size());
					else
						addToDiffList(dstVector.size());
				}
			} else
				addToDiffList(vectorPos);
		}
	}

	/**
	 * Linear containment check; keeps insertion order and skips an index that is already present.
	 */
	private void addToDiffList(int vectorPos) {
		if (!diffList.contains(vectorPos))
			diffList.add(vectorPos);
	}

	/* Getters */
	public Vector<ConfigCmdRow> getSrcVector() {
		return srcVector;
	}

	public Vector<ConfigCmdRow> getDstVector() {
		return dstVector;
	}

	public LinkedHashMap<Integer, Pair<Integer, CommandState>> getADiffPreviewMap() {
		return aDiffPreviewMap;
	}

	public LinkedHashMap<Integer, Pair<Integer, CommandState>> getBDiffPreviewMap() {
		return bDiffPreviewMap;
	}

	public LinkedList<Integer> getDiffList() {
		return diffList;
	}

	/**
	 * Clears the same objects the getters return, so callers holding those references see them
	 * emptied.
	 */
	public void clearData() {
		diffList.clear();
		aDiffPreviewMap.clear();
		bDiffPreviewMap.clear();
		srcVector.clear();
		dstVector.clear();
	}

	/**
	 * Builds a right-side MATCHED copy of a left command at cmdPos, with the last position at
	 * cmdPos + size (e.g. 10 and size 3 give 13). The copy and the original are linked to each
	 * other, and sub-commands are copied the same way.
	 */
	public static CfgCommand cloneCmd(CfgCommand cmd, Integer cmdPos) {
		CfgCommand clone = new CfgCommand();
		clone.setPosition(cmdPos);
		clone.setLastCmdPosition(cmdPos + cmd.getSize());
		clone.setCommandLine(cmd.getCommandLine());
		clone.setFileInfo(ConfigFile.RIGHT);
		clone.setState(CommandState.MATCHED);
		cmd.setMappedCmdRef(clone);
		clone.setMappedCmdRef(cmd);
		clone.setReOrdered(cmd.isReOrdered());
		copySubCmds(cmd, clone);
		return clone;
	}

	// recursive call on sub commands
	private static void copySubCmds(CfgCommand sourceCmd, CfgCommand destCmd) {
		CfgCommand aCmd, bCmd;
		int pos = destCmd.getPosition();
		for (int idx = 0; idx < sourceCmd.getSubCommandsCol().size(); idx++) {
			aCmd = sourceCmd.getSubCommandsCol().get(idx);
			bCmd = new CfgCommand();
			bCmd.setCommandLine(aCmd.getCommandLine());
			bCmd.setFileInfo(ConfigFile.RIGHT);
			aCmd.setMappedCmdRef(bCmd);
			bCmd.setMappedCmdRef(aCmd);
			pos++;
			bCmd.setPosition(pos);
			bCmd.setLastCmdPosition(pos + aCmd.getSize());
			bCmd.setReOrdered(aCmd.isReOrdered());
			bCmd.setState(CommandState.MATCHED);
			destCmd.getSubCommandsCol().add(bCmd);
			copySubCmds(aCmd, bCmd);
		}
	}

	/**
	 * A line without a leading space is treated as top-level; an empty line also counts as
	 * top-level.
	 */
	public static boolean isParentCommand(CfgCommand cmd) {
		return cmd.getCommandLine().startsWith(" ") ? false : true;
	}

	/**
	 * MODIFIED falls through, so it always returns true. EMPTYLINE and DELETED return true only
	 * for top-level lines, and every other state returns false.
	 */
	public static boolean isUndoEditRequired(CfgCommand cmd) {
		boolean isUndoEditReq = false;
		boolean isParentCmd = isParentCommand(cmd);
		switch (cmd.getState()) {
		case MODIFIED:
			isUndoEditReq = true;
		case EMPTYLINE:
			isUndoEditReq = isParentCmd ? true : isUndoEditReq;
		case DELETED:
			isUndoEditReq = isParentCmd ? true : isUndoEditReq;
			break;
		default:
			isUndoEditReq = false;
		}
		return isUndoEditReq;
	}

	/**
	 * Maps the counterpart's old state onto the source: ADDED becomes EMPTYLINE, EMPTYLINE becomes
	 * DELETED, and MODIFIED and MATCHED are kept. Any other state sets the source's state to null.
	 */
	public static void updateSourceCommandState(CfgCommand source,
			CfgCommand oldValue) {
		CommandState state = null;
		switch (oldValue.getState()) {
		case ADDED:
			state = CommandState.EMPTYLINE;
			break;
		case MODIFIED:
			state = CommandState.MODIFIED;
			break;
		case EMPTYLINE:
			state = CommandState.DELETED;
			break;
		case MATCHED:
			state = CommandState.MATCHED;
			break;
		default:
			break;
		}
		source.setState(state);
	}

	/**
	 * Copies the command's state to every descendant, depth first.
	 */
	private static void updateSubCmds(List<CfgCommand> cmdList, CfgCommand cmd) {
		for (CfgCommand subCmd : cmd.getSubCommandsCol()) {
			subCmd.setState(cmd.getState());
			updateSubCmds(cmdList, subCmd);
		}
	}

	/**
	 * Each selected category name is replaced by its CONFIGS row before being passed to the
	 * engine. A name with no matching row leaves a one-element row holding null. The left and
	 * right results are paired by index, so both must hold the same number of category lists.
	 */
	public static Object[] compare(InputStream stream1, InputStream stream2,
			Object[] selOption, boolean showDiff) {
		String[][] filter = (String[][]) null;
		if (selOption != null) {
			filter = new String[selOption.length][1];
			for (int k = 0; k < selOption.length; k++) {
				for (int i = 0; i < CONFIGS.length; i++) {
					if (selOption[k].equals(CONFIGS[i][0])) {
						filter[k] = CONFIGS[i];
						break;
					}
				}
			}
		}
		CfgDiffEngine engine = new CfgDiffEngine();
		Map<ConfigFile, List<List<CfgCommand>>> finfo = engine.compare(stream1,
				stream2, filter);
		CfgDiffHelper helper = new CfgDiffHelper();
		helper.clearData();

		List<List<CfgCommand>> srcCmdList = finfo.get(ConfigFile.LEFT);
		List<List<CfgCommand>> destCmdList = finfo.get(ConfigFile.RIGHT);

		Vector<ConfigCmdRow> srcVAll = new Vector<ConfigCmdRow>();
		Vector<ConfigCmdRow> dstVAll = new Vector<ConfigCmdRow>();

		for (int i = 0; i < srcCmdList.size(); i++) {
			List<CfgCommand> aList = filterTableData(null, srcCmdList.get(i),
					showDiff);
			List<CfgCommand> bList = filterTableData(null, destCmdList.get(i),
					showDiff);
			helper.constructModelData(aList, bList, showDiff);

			// These are the helper's own vectors, which the next constructModelData clears, so
			// their rows are copied into the combined vectors before the loop continues.
			Vector<ConfigCmdRow> srcV = helper.getSrcVector();
			Vector<ConfigCmdRow> dstV = helper.getDstVector();

			// The shorter side is padded with blank rows so both columns keep the same length. For
			// example, 10 left rows and 7 right rows add 3 blank rows on the right.
			int diffCmds = srcV.size() - dstV.size();
			if (diffCmds != 0) {
				Vector<ConfigCmdRow> vectToaddCmd = (diffCmds > 0 ? dstV
						: srcV);
				if (diffCmds < 0)
					diffCmds = 0 - diffCmds;
				for (int k = 0; k < diffCmds; k++) {
					vectToaddCmd.add(new ConfigCmdRow(new CfgCommand()));
				}
			}
			srcVAll.addAll(srcV);
			dstVAll.addAll(dstV);
		}

		return new Object[] { srcVAll, dstVAll };
	}

	/**
	 * With no key and showDiff off, the model is returned unchanged. Otherwise a new list is
	 * built, keeping commands whose top-level ancestor matches the key's prefixes and, in showDiff
	 * mode, dropping commands that match on both sides.
	 */
	private static List<CfgCommand> filterTableData(Object[] key,
			List<CfgCommand> model, boolean showDiff) {
		if ((key != null) && (key.length >= 2) && (key[1] != null)
				|| (showDiff)) {
			List<CfgCommand> modDataList = new Vector<CfgCommand>(10);
			int dataLength = model.size();
			for (int i = 0; i < dataLength; i++) {
				CfgCommand cfgCmd = model.get(i);

				String topCommand = cfgCmd.getCommandLine();

				// find the top command of the current command by using
				// reverse recursive logic
				boolean isSubCommand = true;
				CfgCommand parentCfgCmd = cfgCmd;
				// Climbs parent links while the parent has non-blank text, leaving topCommand as
				// the trimmed line of the outermost such ancestor.
				while (isSubCommand == true) {
					parentCfgCmd = parentCfgCmd.getParentCmd();
					String parentCmd = parentCfgCmd != null ? parentCfgCmd
							.getCommandLine().trim() : null;
					isSubCommand = ((parentCmd != null)
							&& (parentCmd.length() > 0) ? true : false);
					if (isSubCommand == true)
						topCommand = parentCmd;
				}

				// no key means no category filter
				if (key == null || key.length > 1) {
					boolean isFilteredCmd = (key == null || key[1] == null ? true : false);
					if (key != null && key[1] != null) {
						// Checks key elements 1 through length-2, since the last element is the
						// comparator name. For example, the zone row checks "zoneset", "zone" and
						// "fcalias".
						for (int k = 1; k < key.length - 1; k++) {
							if (topCommand.trim().startsWith((String) key[k])) {
								isFilteredCmd = true;
								break;
							}

						}
					}
					if (isFilteredCmd) {
						if (showDiff) {
							// A command with a counterpart is kept unless both it and the
							// counterpart fully match. One without a counterpart is kept unless it
							// is an empty line or sits at position 0.
							CfgCommand matchCmd = cfgCmd.getMappedCmdRef();
							if (matchCmd != null) {
								if (isMatchCmd(cfgCmd) && isMatchCmd(matchCmd)) {
									System.out.println("matchCmd:" + matchCmd
											+ "  cfgCmd:" + cfgCmd);
								} else
									modDataList.add(cfgCmd);
							} else if (!CommandState.EMPTYLINE.equals(cfgCmd
									.getState())
									&& cfgCmd.getPosition() != 0)
								modDataList.add(cfgCmd);
						} else
							modDataList.add(cfgCmd);
					}

				}

			}
			return modDataList;

		} else {
			return model;
		}
	}

}
