package com.cisco.dcbu.sm.common.cfgdiffEngine;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CfgDiffEngine {
	
	enum DiffErrorInfo {
		
		DIFF_EXCEPTION("Found diff");
		
		String message = null;

		DiffErrorInfo(String msg) {
			this.message = msg;			
		}		
		
		public String getMessage() {
			return this.message;
		}
	}
	
	/**
	 * The message comes from the DiffErrorInfo; no cause is attached.
	 */
	static class DiffEngineException extends RuntimeException {
		
		DiffErrorInfo info = null;

		public DiffEngineException(DiffErrorInfo info) {
			this.info = info;
			
		}
		
		public String getMessage() {
			return this.info.getMessage();
		}
		
	}

	private Map<ConfigFile,List<List<CfgCommand>>> resultMap = new HashMap<ConfigFile,List<List<CfgCommand>>>();
	private Map<String, List<CfgCommandInfo>> modeCmdLookupMap = new ConcurrentHashMap<String, List<CfgCommandInfo>>();    
	public static final char SPACE = ' '; 
	private boolean throw_exception_on_diff = false;
	private static final String ROLLBACK_CMD_PREFIX = "!#";
	private static final String TEXTUAL_CMD_PREFIX = "!";
	HashMap methodsByName = new HashMap();
	
	/** Counts the leading indentation of a command; a tab counts as 8 spaces */
	private Integer getInitialSpacesCount(String command){
		int count = 0;
		String ss[] = command.split(" ");
		List<String> tokenList = Arrays.asList(ss);
		for(String token : tokenList)  {
			if(token.length() == 0)
				count++;
			else {
				for(int i=0; i<token.length(); i++) {
					if(token.charAt(i) == '\t')
							count+=8;
				}
				break;				
			}
		}
		return count;
	}
	
	/**
	 * Overloaded names collapse to one entry; which one survives depends on getDeclaredMethods
	 * order, which is unspecified.
	 */
	public CfgDiffEngine (){
		methodsByName.clear();
		Method[] methods = com.cisco.dcbu.sm.common.cfgdiffEngine.FilterMethods.class.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            methodsByName.put(methods[i].getName(), methods[i]);
        }
	}

	/**
	 * Walks one indentation step down at a time until it finds the nearest shallower command. For
	 * example, with entries at 0 and 2, a line indented 4 checks 3 and then returns the entry at
	 * 2. When no smaller key is present it returns null; each top-level line puts its entry at key 0.
	 */
	private CfgCommandInfo getParentCommand(Integer spaces, Map<Integer, CfgCommandInfo> lastIntendedCmds){
		if(spaces <= 0)
			return null;
		CfgCommandInfo cmd = lastIntendedCmds.get(spaces -1);
		if(cmd == null){
			return getParentCommand(spaces-1, lastIntendedCmds);
		} else {
			return cmd;
		}
	}
	
	private Boolean isSubCmd(String line){
		if(line != null && line.length() > 0 && (line.charAt(0) == SPACE || line.charAt(0) == '\t')){
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isFilteredCommand(CfgCommandInfo cmd,Object[][] key){    	    	
    	// A missing or short key counts as filtered. Only entries from index 1 through length-2 of
    	// each row are used as prefixes.
    	if(key == null || key.length < 1 || key[0] == null || key[0].length < 2 || key[0][1] == null) return true;
    	int i = 0;
    	boolean isFilteredCmd = false;    	
    	for(i = 0; i < key.length; i++){
	    	Object[] indKey = key[i];
	    	for(int k=1;k<indKey.length -1;k++){
	    	    if(cmd.getCommand().getCommandLine().trim().startsWith((String)indKey[k])){
	    	    	isFilteredCmd = true;
	    	    	break;
	    	    }
	    	}
    	}
    	return isFilteredCmd;
    }
	
	public List<CfgCommandInfo> parseConfigFile(InputStream inputStream, ConfigFile fileInfo, Object[][] filter,ArrayList categories) throws Exception {
		List<CfgCommandInfo> list = new ArrayList<CfgCommandInfo>();

		CfgCommandInfo cmd = null;
		CfgCommandInfo prevCmd = null;
		CfgCommandInfo lastEmptyCmd = null;

		Map<Integer, CfgCommandInfo> lastIntendedCmds = new HashMap<Integer, CfgCommandInfo>();

		int count = 1;
		// -2 means nothing has been read yet, so an empty stream leaves the loop before any line
		// is handled. After that, -1 is read once more, so a last line without a trailing newline
		// is still processed.
		int value = -2;
		StringBuffer cmdBuffer = new StringBuffer();
		while (value != -1) {
			int temp = inputStream.read();
			if (value == -2 && temp == -1) {
				// Interrupt the loop if the file is empty
				break;
			}
			value = temp;
			if (value != '\n' && value != -1) {
				// Every CR is dropped, so CRLF and LF input give identical lines.
				if(value != '\r')
					cmdBuffer.append((char) value);
			} else {
				// Line feed or end of stream read, process the buffered line
				String line = cmdBuffer.toString();
				String trimmedline = line.trim();
		    	// "!#" lines already start with "!"; every line starting with "!" is dropped
		    	// without consuming a position.
		    	if (trimmedline.startsWith(ROLLBACK_CMD_PREFIX) || trimmedline.startsWith(TEXTUAL_CMD_PREFIX)) {		    		
		    		cmdBuffer = new StringBuffer();		    		
		    		continue;
		    	}
		    	

				if(trimmedline.length() == 0) { /** NULL line; goto next line */
					cmdBuffer = new StringBuffer();
					continue;
				}
				int idx = 0;
				
				//check for the empty line
				if (trimmedline.length() == 0){
					cmd = new CfgCommandInfo();
					cmd.setParentCmd(null);
					CfgDiffModelHelper.setCommand(cmd, line);
					cmd.setState(CommandState.EMPTYLINE);
					cmd.setFileInfo(fileInfo);
										
					if(prevCmd != null && lastEmptyCmd == null){						
						cmd.setPosition(count++);
						cmd.setParentCmd(prevCmd);							
						CfgDiffModelHelper.addSubCommand(prevCmd, cmd);
						prevCmd.setLastCmdPosition(count);
						lastEmptyCmd = cmd;
					}
										
					cmdBuffer = new StringBuffer();
					continue;
				} else {
					lastEmptyCmd = null;
				}
								
				//check for a top level command
				if((line.charAt(idx) != SPACE && line.charAt(idx) != '\t') || getParentCommand(getInitialSpacesCount(line), lastIntendedCmds) == null) {
					// This is a parent command,reset last command value set last command position to repective start command
					if(prevCmd != null && prevCmd.getLastCmdPosition()==-1){
						prevCmd.setLastCmdPosition(count);
					}
					
					cmd = new CfgCommandInfo();
					cmd.setParentCmd(null);
					CfgDiffModelHelper.setCommand(cmd, line);
					// A leading "no" or "default" word is stripped and kept as a flag, so "no x"
					// and "x" tokenize alike. The comparison later turns their exact match into
					// rank 1. The firstToken check keeps words such as "normal" from being
					// stripped.
					if(trimmedline.startsWith("no") || trimmedline.startsWith("default")) {
						String firstToken = CfgDiffModelHelper.getFirstNonEmptyToken(cmd);
						if (firstToken.toLowerCase().equals("no")) {
							cmd.setNoCmd(true);
							CfgDiffModelHelper.removeToken(cmd, firstToken);
						} else if (firstToken.toLowerCase().equals("default")) {
							cmd.setDfltCmd(true);
							CfgDiffModelHelper.removeToken(cmd, firstToken);
						}
					}
					 					
					String thresholdStringToken = CfgDiffModelHelper.getThresholdString(cmd);
					if(thresholdStringToken != null && thresholdStringToken.length() > 0) { 
						// categories keeps first-seen order across both parses, and that order
						// fixes the order of groups in compare's result.
						if(!categories.contains(thresholdStringToken))
							categories.add(thresholdStringToken);
	    				List<CfgCommandInfo> cmdList = modeCmdLookupMap.get(thresholdStringToken);
	    				if (cmdList == null) {
	    					cmdList = new ArrayList<CfgCommandInfo>();	    					
	    					modeCmdLookupMap.put(thresholdStringToken, cmdList);
	    				}
	    				
	    				cmdList.add(cmd);
	    			}
					cmd.setPosition(count ++);
					cmd.setFileInfo(fileInfo);
					list.add(cmd);
					// Indentation history is per top-level block, so sub-commands never attach to
					// a command from the previous block.
					lastIntendedCmds.clear();
					prevCmd = cmd;
				} else if(isSubCmd(line)){
					//This is a sub command get it's parent
					int spaces = getInitialSpacesCount(line);
					cmd = getParentCommand(spaces, lastIntendedCmds);
					//Yes, this is a subcommand added it and update last command position in it's parent command
					CfgCommandInfo subCmd = new CfgCommandInfo();
					subCmd.setParentCmd(cmd);
					subCmd.setFileInfo(fileInfo);
					CfgDiffModelHelper.setCommand(subCmd, line);
					if(trimmedline.startsWith("no") || trimmedline.startsWith("default")) {
						String firstToken = CfgDiffModelHelper.getFirstNonEmptyToken(subCmd);
						if (firstToken.toLowerCase().equals("no")) {
							subCmd.setNoCmd(true);
							CfgDiffModelHelper.removeToken(subCmd, firstToken);
						} else if (firstToken.toLowerCase().equals("default")) {
							subCmd.setDfltCmd(true);
							CfgDiffModelHelper.removeToken(subCmd, firstToken);
						}
					}
					
					CfgDiffModelHelper.addSubCommand(cmd, subCmd); 
					subCmd.setLastCmdPosition(count);
					subCmd.setPosition(count ++);	
					//Reset the command; so that lastIntendedCmds map will be updated at the end
					cmd = subCmd;
				}

				//update child command with last command position
				int spaces = getInitialSpacesCount(CfgDiffModelHelper.getCommand(cmd));
				// count was already incremented, so count-1 is this line's position. The previous
				// command at the same depth records this position as its last position.
				CfgCommandInfo lastCmd = lastIntendedCmds.get(spaces);
				if(lastCmd != null)
					lastCmd.setLastCmdPosition(count-1);
								
				lastIntendedCmds.put(spaces, cmd);
				
				//Remove all intended commands
				Set<Integer> keySet = lastIntendedCmds.keySet();
				if(keySet.size() > 1){
					List<Integer> toRemoveList = new ArrayList<Integer>();
					Iterator<Integer> keyIter = keySet.iterator();
					while(keyIter.hasNext()){
						Integer space = keyIter.next();
						if(space > spaces){
							toRemoveList.add(space);
						}
					}
					for(Integer i : toRemoveList){
						lastIntendedCmds.remove(i);
					}
				}
				cmdBuffer = new StringBuffer();
			}
		}
		
		//The final parent command last cmd position should be last command position
		if(prevCmd != null && prevCmd.getLastCmdPosition()==-1){
			prevCmd.setLastCmdPosition(count);
		}
		return list;
	}

	/**
	 * Differs from the stream variant: categories are not collected, only RIGHT commands are
	 * registered in modeCmdLookupMap, and CR is removed only when the line ends with one.
	 */
	public List<CfgCommandInfo> parseConfigFile(Reader reader, ConfigFile fileInfo) throws Exception {
		List<CfgCommandInfo> list = new ArrayList<CfgCommandInfo>();

	    CfgCommandInfo cmd = null;
		CfgCommandInfo prevCmd = null;
		CfgCommandInfo lastEmptyCmd = null;
		
		Map<Integer, CfgCommandInfo> lastIntendedCmds = new HashMap<Integer, CfgCommandInfo>();

	    int count = 1;

	    int value = -2;
		StringBuffer cmdBuffer = new StringBuffer();
		while (value != -1) {
			int temp = reader.read();
			if (value == -2 && temp == -1) {
				// interrupt the loop if the file is empty
				break;
			}
			value = temp;
			if (value != '\n' && value != -1) {
				cmdBuffer.append((char)value);
			} else {
				// Line feed or end of stream read, process the buffered line
				String line = cmdBuffer.toString();
		    	if (line.trim().startsWith(ROLLBACK_CMD_PREFIX) || line.trim().startsWith(TEXTUAL_CMD_PREFIX)) {		    		
		    		cmdBuffer = new StringBuffer();		    		
		    		continue;
		    	}
				if (line.length() == 0) line = " ";
				if (line.endsWith("\r")) {
					line = line.replace("\r", "");
				}
				int idx = 0;
				if (line.trim().length() == 0) {
					// If line is NULL, go to next line
					cmdBuffer = new StringBuffer();
					continue;
				} else {
					lastEmptyCmd = null;
				}
				
				if((line.charAt(idx) != SPACE && line.charAt(idx) != '\t') || getParentCommand(getInitialSpacesCount(line), lastIntendedCmds) == null) {
					// check if the current character is not a space or
					// tab, or no shallower command exists to be its parent
					// Thus signifying that this is a parent command
					// Reset the last command and set last command position to respective start command
					if(prevCmd != null && prevCmd.getLastCmdPosition() == -1) {
						prevCmd.setLastCmdPosition(count);
					}
					cmd = new CfgCommandInfo();
					cmd.setParentCmd(null);
					CfgDiffModelHelper.setCommand(cmd, line);
					if(line.trim().startsWith("no") || line.trim().startsWith("default")) {
						String firstToken = CfgDiffModelHelper.getFirstNonEmptyToken(cmd);
						if (firstToken.toLowerCase().equals("no")) {
							cmd.setNoCmd(true);
							CfgDiffModelHelper.removeToken(cmd, firstToken);
						} else if (firstToken.toLowerCase().equals("default")) {
							cmd.setDfltCmd(true);
							CfgDiffModelHelper.removeToken(cmd, firstToken);
						}
					}
					
					String thresholdStringToken = CfgDiffModelHelper.getThresholdString(cmd);
					if(ConfigFile.RIGHT.equals(fileInfo)){
						if(thresholdStringToken != null && thresholdStringToken.length() > 0) { 
    				
							List<CfgCommandInfo> cmdList = modeCmdLookupMap.get(thresholdStringToken);
							if (cmdList == null) {
								cmdList = new ArrayList<CfgCommandInfo>();
								modeCmdLookupMap.put(thresholdStringToken, cmdList);
							}
							cmdList.add(cmd);
						}
					}  					
					cmd.setPosition(count ++);
					cmd.setFileInfo(fileInfo);
					list.add(cmd);
					lastIntendedCmds.clear();
					prevCmd = cmd;
				} else if(isSubCmd(line)) {
					// check if the current character is either space or
					// tab
					// Thus signifying that this is a sub command
					// find out it's parent command for which first
					// character should be just out of prefix spaces.
					int spaces = getInitialSpacesCount(line);
					cmd = getParentCommand(spaces, lastIntendedCmds);
					// Found the parent command, add the new sub command to it
					CfgCommandInfo subCmd = new CfgCommandInfo();
					subCmd.setParentCmd(cmd);
					subCmd.setFileInfo(fileInfo);
					CfgDiffModelHelper.setCommand(subCmd, line);
					if(line.trim().startsWith("no") || line.trim().startsWith("default")) {
						String firstToken = CfgDiffModelHelper.getFirstNonEmptyToken(subCmd);
						if (firstToken.toLowerCase().equals("no")) {
							subCmd.setNoCmd(true);
							CfgDiffModelHelper.removeToken(subCmd, firstToken);
						} else if (firstToken.toLowerCase().equals("default")) {
							subCmd.setDfltCmd(true);
							CfgDiffModelHelper.removeToken(subCmd, firstToken);
						}
					}				
					CfgDiffModelHelper.addSubCommand(cmd, subCmd);
					subCmd.setLastCmdPosition(count);
					subCmd.setPosition(count ++);
					// Reset the command; so that lastIntendedCmds map will
					// be updated at the end
					cmd = subCmd;
				}
				int spaces = getInitialSpacesCount(CfgDiffModelHelper.getCommand(cmd));

				// update child command with last command position
				CfgCommandInfo lastCmd = lastIntendedCmds.get(spaces);
				if(lastCmd != null)
					lastCmd.setLastCmdPosition(count -1);
								
				lastIntendedCmds.put(spaces, cmd);

				// Remove all intended commands
				Set<Integer> keySet = lastIntendedCmds.keySet();
				if (keySet.size() > 1) {
					List<Integer> toRemoveList = new ArrayList<Integer>();
					Iterator<Integer> keyIter = keySet.iterator();
					while (keyIter.hasNext()) {
						Integer space = keyIter.next();
						if (space > spaces) {
							toRemoveList.add(space);
						}
					}
					for (Integer i : toRemoveList) {
						lastIntendedCmds.remove(i);
					}
				}
				cmdBuffer = new StringBuffer();
			}
		}
				
		//The final parent command,its last command position should be last command position
		if(prevCmd != null && prevCmd.getLastCmdPosition() == -1) {
			prevCmd.setLastCmdPosition(count);
		}
		return list;
	}
	
	/**
	 * Pushes the parent's state down the whole subtree and drops each node's match bookkeeping.
	 */
	private void updateAllSubCmdsState(CfgCommandInfo cfg){
		for (CfgCommandInfo cfgCmd : cfg.getSubCommandsCol()) {
			cfgCmd.setState(cfg.getState());
			CfgDiffModelHelper.clearAssociations(cfgCmd);
			updateAllSubCmdsState(cfgCmd);
		}
	}
	
	/**
	 * Greedy pairing by best-match score. A pair is accepted when the partner also ranks cfg best
	 * or cfg scores at least as many tokens. The partner must also not be MATCHED or REORDERED.
	 * Commands left unpaired become DELETED on the left or ADDED on the right, together with their
	 * whole subtree.
	 */
	protected void reConcileCmds(List<CfgCommandInfo> cmdsToReconcile) {
		if(cmdsToReconcile.size() <= 0)
			return;
		
        for (CfgCommandInfo cfg : cmdsToReconcile) {
            // Already paired as the partner of an earlier entry in this list.
            if (cfg.getMappedCmd() != null)
                continue;
            boolean mapped = false;
            while (!mapped && CfgDiffModelHelper.getBestMatchCommand(cfg) != null) {
                CfgCommandInfo bmc = CfgDiffModelHelper.getBestMatchCommand(cfg);
                if ((CfgDiffModelHelper.getBestMatchCommand(bmc) == cfg)
						|| (CfgDiffModelHelper.getBestMatchCommandTokenCount(cfg) >= CfgDiffModelHelper.getBestMatchCommandTokenCount(bmc))) {
                	if ((CommandState.MATCHED != bmc.getState()) && (CommandState.REORDERED != bmc.getState())) {
                        cfg.setState(CommandState.MODIFIED);
                        cfg.setMappedCmd(bmc);
                        bmc.setState(CommandState.MODIFIED);
                        bmc.setMappedCmd(cfg);
                        compareSubCommands(cfg, bmc);
						
						CfgDiffModelHelper.clearAssociations(bmc);
                        CfgDiffModelHelper.clearAssociations(cfg);
						mapped = true;
					} else {
                        CfgDiffModelHelper.removeMatchCommand(cfg, bmc);
                        CfgDiffModelHelper.removeMatchCommand(bmc, cfg);
						mapped = false; 
						cfg.setState(CommandState.NONE);
					}
				}
                // The tried candidate is always removed, so the loop either maps or runs out of
                // candidates.
                CfgDiffModelHelper.removeMatchCommand(cfg, bmc);
            }
            /* If we did not find a mapping for this command, it has been added or deleted. */
            if (!mapped) {
                if (ConfigFile.LEFT.equals(cfg.getFileInfo())) {
                    cfg.setState(CommandState.DELETED);
					// release unwanted relation upon setting the command state.
					CfgDiffModelHelper.clearAssociations(cfg);
					updateAllSubCmdsState(cfg);
                }
                
				if (ConfigFile.RIGHT.equals(cfg.getFileInfo())) {
                    cfg.setState(CommandState.ADDED);
					// release unwanted relation upon setting the command state.
					CfgDiffModelHelper.clearAssociations(cfg);
					updateAllSubCmdsState(cfg);
				}
			}
		}
	}

	
	/** Compare A and B command at command level */
	protected void compareCfgCommands(List<CfgCommandInfo> aCfgList, List<CfgCommandInfo> bCfgList) {
		// Commands that could not be matched exactly and need to be reconciled
		List<CfgCommandInfo> reconcileCmds = new ArrayList<CfgCommandInfo>();
		boolean toContinue;
		for (CfgCommandInfo aCmd : aCfgList) {
			if (CommandState.EMPTYLINE == aCmd.getState())
				continue;
			toContinue = false;
			if (bCfgList != null) {
				for (CfgCommandInfo bCmd : bCfgList) {
					if ((CommandState.MATCHED == bCmd.getState())
							|| (CommandState.EMPTYLINE == bCmd.getState()))
						continue;
					int[] matchInfo  = getComparableRank(aCmd, bCmd);
					int rank = matchInfo[0];
					if (rank == -1)
						continue;
					// An exact match that differs only in the no/default flag is reported as
					// modified.
					if (rank == 0 && ( (aCmd.getIsDfltCmd() != bCmd.getIsDfltCmd()) || aCmd.getIsNoCmd() != bCmd.getIsNoCmd()) ) {
						rank = 1; // If one cmd is a 'no' or 'default' cmd and mached then it should be considered as modified
					}
					// In exception mode, the first non-exact comparable pair aborts the whole
					// comparison.
					if (throw_exception_on_diff && rank != 0) {
						throw new DiffEngineException(DiffErrorInfo.DIFF_EXCEPTION);
					}
					if (rank == 0) {
						aCmd.setState(CommandState.MATCHED);
						aCmd.setMappedCmd(bCmd);
						bCmd.setState(CommandState.MATCHED);
						bCmd.setMappedCmd(aCmd);
						// Once a pair is fixed, both are removed from their other candidates'
						// match sets. Those candidates are queued for reconciliation, and any left
						// with no candidate fall back to NONE so the final passes mark them ADDED
						// or DELETED.
						if (!CfgDiffModelHelper.hasSubCommands(bCmd)
								|| !CfgDiffModelHelper.hasSubCommands(aCmd)) {
							/*
							 * Remove this command a's score for all other
							 * possible matches so they won't need to try and
							 * match with this command if needed.
							 */
	                        Set<CfgCommandInfo> cfgCmdSet = CfgDiffModelHelper.getMatchCommands(aCmd);
							Iterator<CfgCommandInfo> cmdSetIter = cfgCmdSet.iterator();
							while (cmdSetIter.hasNext()) {
	                            CfgCommandInfo cmdToUpdate = cmdSetIter.next();
	                            if (!cmdToUpdate.getState().equals(CommandState.MATCHED) && !reconcileCmds.contains(cmdToUpdate)) {
	                                reconcileCmds.add(cmdToUpdate);
								}
	                            CfgDiffModelHelper.removeMatchCommand(cmdToUpdate, aCmd);
	                            if (CfgDiffModelHelper.getBestMatchCommand(cmdToUpdate) == null){
	                                cmdToUpdate.setState(CommandState.NONE);
								}
								
							}
	                        // Do the same for matchmap for b command
	                        cfgCmdSet = CfgDiffModelHelper.getMatchCommands(bCmd);
							cmdSetIter = cfgCmdSet.iterator();
							while (cmdSetIter.hasNext()) {
	                            CfgCommandInfo cmdToUpdate = cmdSetIter.next();
	                            if (!cmdToUpdate.getState().equals(CommandState.MATCHED) && !reconcileCmds.contains(cmdToUpdate)) {
	                                reconcileCmds.add(cmdToUpdate);
								}
	                            CfgDiffModelHelper.removeMatchCommand(cmdToUpdate, bCmd);
	                            if (CfgDiffModelHelper.getBestMatchCommand(cmdToUpdate) == null){
	                                cmdToUpdate.setState(CommandState.NONE);
								}
							}
						}
						// Clear the associations for state updated commands
						CfgDiffModelHelper.clearAssociations(aCmd);
	                    CfgDiffModelHelper.clearAssociations(bCmd);
						
						//Remove the state updated commands from reconcile list
						reconcileCmds.remove(aCmd);
						reconcileCmds.remove(bCmd);
						compareSubCommands(aCmd, bCmd);
						toContinue = true;
						break;
					}else if(rank == 1 && !CfgDiffModelHelper.hasSubCommands(aCmd) 
							&& !CfgDiffModelHelper.hasSubCommands(bCmd)) {
						aCmd.setState(CommandState.MODIFIED);
						bCmd.setState(CommandState.MODIFIED);
	                    CfgDiffModelHelper.addMatchPosition(aCmd, bCmd, matchInfo[1]);
	                    CfgDiffModelHelper.addMatchPosition(bCmd, aCmd, matchInfo[1]);
						// Put the b command in reconcile cmds list
						if(!reconcileCmds.contains(bCmd))
							reconcileCmds.add(bCmd);
						toContinue = false;
					}					
				}
			}
			// Not queued twice if it was already added as another command's candidate.
			if (toContinue || reconcileCmds.contains(aCmd)){
				continue;
			}// For current A command corresponding B command not found
			reconcileCmds.add(aCmd);
		}

		reConcileCmds(reconcileCmds);

		// added or deleted
		for (CfgCommandInfo cfgCmd : aCfgList) {
			if(CommandState.NONE == cfgCmd.getState()){
				if(throw_exception_on_diff){
					throw new DiffEngineException(DiffErrorInfo.DIFF_EXCEPTION);
				}
				cfgCmd.setState(CommandState.DELETED);
				// release unwanted relation upon setting the command state.
				CfgDiffModelHelper.clearAssociations(cfgCmd);
				updateAllSubCmdsState(cfgCmd);
			}
		}

		// bCfgList must be non-null here; buildComparisonCmds always passes a list.
		for (CfgCommandInfo cfgCmd : bCfgList) {
			if(CommandState.NONE == cfgCmd.getState()){
				if(throw_exception_on_diff){
					throw new DiffEngineException(DiffErrorInfo.DIFF_EXCEPTION);
				}
				cfgCmd.setState(CommandState.ADDED);
				// release unwanted relation upon setting the command state.
				CfgDiffModelHelper.clearAssociations(cfgCmd);
				updateAllSubCmdsState(cfgCmd);
			}
		}

	}

	/** A command is parent and its nested commands are compared */
	protected void compareSubCommands(CfgCommandInfo aCmd, CfgCommandInfo bCmd) {
		
		List<CfgCommandInfo> cmdsToReconcile = new ArrayList<CfgCommandInfo>();

		for (CfgCommandInfo aCfgCmd : aCmd.getSubCommandsCol()) {
			if (CommandState.EMPTYLINE == aCfgCmd.getState())
				continue;
			
			// Candidates are first looked up by identical command text. A leaf falls back to all
			// of B's sub-commands. A block with children and no textual match is skipped and ends
			// as DELETED if nothing pairs it.
			List<CfgCommandInfo> exactMatchList =  CfgDiffModelHelper.getLookupSubCmd(bCmd,  CfgDiffModelHelper.getCommand(aCfgCmd));
			List<CfgCommandInfo> cmdList = new ArrayList<CfgCommandInfo>();
			
			if (exactMatchList != null && exactMatchList.size() != 0) {
				cmdList = exactMatchList;
			} else if (! CfgDiffModelHelper.hasSubCommands(aCfgCmd)) {
				cmdList = bCmd.getSubCommandsCol();
			} else {
				continue;
			}
			
			for (CfgCommandInfo bCfgCmd : cmdList) {
				if ((CommandState.MATCHED == bCfgCmd.getState()) || (CommandState.EMPTYLINE == bCfgCmd.getState()))
					continue;

				if ((exactMatchList != null && exactMatchList.size() != 0) || (! CfgDiffModelHelper.hasSubCommands(bCfgCmd))) {
					int rank = -1;
					int[] matchInfo = null;

					if (exactMatchList != null && exactMatchList.size() != 0) {
						rank = 0;
					} else {
						matchInfo = getComparableRank(aCfgCmd, bCfgCmd);
						rank = matchInfo[0];
						if (rank == -1) {
							continue;
						}
					}
					
					if (rank == 0 && ( (aCfgCmd.getIsDfltCmd() != bCfgCmd.getIsDfltCmd()) || aCfgCmd.getIsNoCmd() != bCfgCmd.getIsNoCmd()) ) {
						rank = 1; // Both of them can be same but if one of them was '{no|default}' cmd then reconcile and mark them as modified.
					}
					if(throw_exception_on_diff && rank != 0){
						throw new DiffEngineException(DiffErrorInfo.DIFF_EXCEPTION);
					}
					// Rank 2 marks the pair REORDERED and keeps scanning. Rank 0 marks it MATCHED
					// and stops at the first hit. Either way the children are compared
					// recursively.
					if (rank == 0 || rank == 2) {
						CommandState state = CommandState.REORDERED;
						if (rank == 0) {
							state = CommandState.MATCHED;
							/* We can just remove the scores from each node to the other nodes they match */
							if (!CfgDiffModelHelper.hasSubCommands(bCmd) || !CfgDiffModelHelper.hasSubCommands(aCmd)) {
								/*
								 * Remove this command a's score for all other possible matches so they won't need to try and
								 * match with this command if needed.
								 */
                                Set<CfgCommandInfo> cfgCmdSet = CfgDiffModelHelper.getMatchCommands(aCmd);
								Iterator<CfgCommandInfo> cmdSetIter = cfgCmdSet.iterator();
								while (cmdSetIter.hasNext()) {
                                    CfgCommandInfo cmdToUpdate = cmdSetIter.next();
                                    if (cmdToUpdate.getState() != CommandState.MATCHED && !cmdsToReconcile.contains(cmdToUpdate)){
                                        cmdsToReconcile.add(cmdToUpdate);
									}
                                    CfgDiffModelHelper.removeMatchCommand(cmdToUpdate, aCmd);
                                    if (CfgDiffModelHelper.getBestMatchCommand(cmdToUpdate) == null) {
                                        cmdToUpdate.setState(CommandState.NONE);
									}
								}
                                // Do the same for matchmap for B comamnd
                                cfgCmdSet = CfgDiffModelHelper.getMatchCommands(bCmd);
								cmdSetIter = cfgCmdSet.iterator();
								while (cmdSetIter.hasNext()) {
                                    CfgCommandInfo cmdToUpdate = cmdSetIter.next();
                                    if (cmdToUpdate.getState() != CommandState.MATCHED && !cmdsToReconcile.contains(cmdToUpdate)){
                                        cmdsToReconcile.add(cmdToUpdate);
									}
                                    CfgDiffModelHelper.removeMatchCommand(cmdToUpdate, bCmd);
                                    if (CfgDiffModelHelper.getBestMatchCommand(cmdToUpdate) == null){
                                        cmdToUpdate.setState(CommandState.NONE);
									}
								}
							}
						}
						aCfgCmd.setState(state);
						aCfgCmd.setMappedCmd(bCfgCmd);
						bCfgCmd.setState(state);
						bCfgCmd.setMappedCmd(aCfgCmd);
						compareSubCommands( aCfgCmd, bCfgCmd);
						// Clear commands right away, instead of going through the commands and clear them
						cmdsToReconcile.remove(aCfgCmd);
						cmdsToReconcile.remove(bCfgCmd);
						CfgDiffModelHelper.clearAssociations(aCfgCmd);
	                    CfgDiffModelHelper.clearAssociations(bCfgCmd);
						
						if (CommandState.MATCHED == state) {
							break;
						}
						continue;
					} else if (rank == 1 && CommandState.REORDERED != aCfgCmd.getState()) {
						/* The sub commands did not match exactly; if either has no sub commands, */
						/* mark both as modified and reconcile them later. */
						if (!CfgDiffModelHelper.hasSubCommands(aCfgCmd) || !CfgDiffModelHelper.hasSubCommands(bCfgCmd)) {
							aCfgCmd.getCmdTokens();
							bCfgCmd.getCmdTokens();
							int maxCountMatch = 0;
							aCfgCmd.setState(CommandState.MODIFIED);
							bCfgCmd.setState(CommandState.MODIFIED);
	                        CfgDiffModelHelper.addMatchPosition(aCfgCmd, bCfgCmd, matchInfo[1]);
	                        CfgDiffModelHelper.addMatchPosition(bCfgCmd, aCfgCmd, matchInfo[1]);
							if (!cmdsToReconcile.contains(bCfgCmd))
								cmdsToReconcile.add(bCfgCmd);
							if (!cmdsToReconcile.contains(aCfgCmd))
								cmdsToReconcile.add(aCfgCmd);
							continue;
						}
						continue;
					}
					
				}
			}
		}
		
		// In exception mode, any pending reconciliation already means the blocks differ.
		if(throw_exception_on_diff && cmdsToReconcile.size() > 0){
			throw new DiffEngineException(DiffErrorInfo.DIFF_EXCEPTION);
		}
		reConcileCmds(cmdsToReconcile);

		// Sub-commands still NONE after reconciliation have no counterpart and become DELETED on
		// A's side and ADDED on B's side.
		for (CfgCommandInfo cfgCmd : aCmd.getSubCommandsCol()) {
			if(CommandState.NONE == cfgCmd.getState()){
				if(throw_exception_on_diff){
					throw new DiffEngineException(DiffErrorInfo.DIFF_EXCEPTION);
				}
				cfgCmd.setState(CommandState.DELETED);
				// release unwanted relation upon setting the command state.
				CfgDiffModelHelper.clearAssociations(cfgCmd);
				updateAllSubCmdsState(cfgCmd);
			}
		}

		for (CfgCommandInfo cfgCmd : bCmd.getSubCommandsCol()) {
			if(CommandState.NONE == cfgCmd.getState()){
				if(throw_exception_on_diff){
					throw new DiffEngineException(DiffErrorInfo.DIFF_EXCEPTION);
				}
				cfgCmd.setState(CommandState.ADDED);
				// release unwanted relation upon setting the command state.
				CfgDiffModelHelper.clearAssociations(cfgCmd);
				updateAllSubCmdsState(cfgCmd);
			}
		}
	}
	
    /**Returns the rank and the match position of a command comparison
     */
	
	protected int[] getComparableRank(CfgCommandInfo aCommand, CfgCommandInfo bCommand) {
		// does tokens count match? -> yes
		// find out which token has difference
		// find matching pattern
		if ((aCommand instanceof CfgCommandInfo) && (bCommand instanceof CfgCommandInfo)) {
			CfgCommandInfo aCmd = aCommand;
			String[] aTokens = aCmd.getCmdTokens();
			CfgCommandInfo bCmd = bCommand;
			String[] bTokens = bCmd.getCmdTokens();
			int tokenIndxToOmit = -1;
			int aTokenNo = -1;
			int bTokenNo = -1;
			// Different comparable token counts give rank -1 at once. Equal hash codes give rank 0
			// (exact). Anything else is ranked by the filter method, which returns {rank, match
			// position}.
			if (CfgDiffModelHelper.getTokenCountToCompare(bCmd) != CfgDiffModelHelper.getTokenCountToCompare(aCmd)) {
				return new int[] { -1, 0 };
			}
			//check for the equality with hashcode
			//rank 0 implies exact match
			if (aCmd.getNonInsertHashCode() == bCmd.getNonInsertHashCode())
				return new int[] { 0, 0 };
			boolean shouldFirstTokenOmit = false;
			int[] matchInfo = runComparisonMethod(findFilterCommandName(aCmd), aTokens, bTokens);

			//Return rank and position at each level
			return new int[] { matchInfo[0], matchInfo[1] };
		}		
		return new int[] { -1, 0 };
	}    

	/**
	 * Uses the root command's line. Each CONFIGS row's entries from index 1 through length-2 are
	 * tried as prefixes, and the first hit is returned. So row order decides between overlapping
	 * prefixes, and the matched prefix doubles as the method name.
	 */
	private String findFilterCommandName(CfgCommandInfo aCmd) {
		CfgCommandInfo parentCmd = aCmd;
		while(parentCmd.getParentCmd() != null){
			parentCmd = parentCmd.getParentCmd();
		}
		
		for(int i = 0; i < CfgDiffHelper.CONFIGS.length; i++){
			String cmdLn = parentCmd.getCommand().getCommandLine().trim();
			for(int k=1;k<CfgDiffHelper.CONFIGS[i].length -1;k++){
	    	    if(CfgDiffHelper.CONFIGS[i][k] != null && cmdLn.startsWith(CfgDiffHelper.CONFIGS[i][k])){
	    	    	return CfgDiffHelper.CONFIGS[i][k];
	    	    }
	    	}
		}
		
		return null;
	}
	
	/**
	 * The method is looked up by name only and invoked with FilterMethods.class as the target,
	 * which works only for static methods. A null name falls back to "TwoTokenCompare". An unknown
	 * name or any reflection failure yields {-1, 0}, so the pair is treated as not comparable
	 * rather than as a diff.
	 */
	private int[] runComparisonMethod(String name, String[] aTokens, String[] bTokens)
    {
		try {
			Method m = (Method)methodsByName.get(name == null?"TwoTokenCompare":name);
	    	if(m!=null){
	    		Object[] args = new Object[2];
	    		args[0] = aTokens;
	    		args[1]= bTokens;
	    		return (int[])m.invoke(FilterMethods.class,args);
	    	}
    	} catch(Exception ex) {
    		System.out.println("Error in runComparisonMehtod:" + ex.getMessage());
    	}
    	
    	
    	return new int[]{-1,0};
    }
	
	/**
	 * Compares to file streams and builds a diff information for GUI
	 * @param leftStream
	 * @param rightStream
	 * @return the commands of both sides grouped by category
	 */
	public Map<ConfigFile,List<List<CfgCommand>>> compare(InputStream leftStream, InputStream rightStream, Object[][] filter) {
	    // The same resultMap instance is returned on every call and cleared by the next call.
	    // Commands without a threshold string never appear in the result.
	    resultMap.clear();
	    modeCmdLookupMap.clear();
	    List<CfgCommandInfo> aCfgList = null;
	    ArrayList categories = new ArrayList();
	    try {
	    	aCfgList = parseConfigFile(leftStream, ConfigFile.LEFT, filter,categories);
    	} catch (Exception e) {
    		e.printStackTrace();
    	} 

		List<CfgCommandInfo> bCfgList = null;
		
		// Only copy the first hashmap
		Map<String, List<CfgCommandInfo>> cmdMap1 = modeCmdLookupMap;
		modeCmdLookupMap = new ConcurrentHashMap<String, List<CfgCommandInfo>>();
		
		try{
		    bCfgList = parseConfigFile(rightStream, ConfigFile.RIGHT, filter,categories);
		}catch(Exception e){
		    e.printStackTrace();
		}
		
		List<List<CfgCommand>> srcCmdCol = new ArrayList<List<CfgCommand>>();
		List<List<CfgCommand>> dstCmdCol = new ArrayList<List<CfgCommand>>();
    
	    for(int i = 0; i < categories.size(); i++){
			String catSel = (String)categories.get(i);

			List<CfgCommandInfo> aList = cmdMap1.get(catSel);
			List<CfgCommandInfo> bList = modeCmdLookupMap.get(catSel);
			// A category seen on only one side is compared against an empty list, so all its
			// commands end up DELETED or ADDED.
			Object[] outLst = buildComparisonCmds(((aList == null)?new ArrayList<CfgCommandInfo>():aList), ((bList == null)?new ArrayList<CfgCommandInfo>():bList));
			if(outLst != null){
    		    srcCmdCol.add((List<CfgCommand>) outLst[0]);
    		    dstCmdCol.add((List<CfgCommand>) outLst[1]);
		    }
		}
		
		resultMap.put(ConfigFile.LEFT, srcCmdCol);
		resultMap.put(ConfigFile.RIGHT, dstCmdCol);
		return resultMap;
	}
	
	/**
	 * Returns {left commands, right commands} in parse order after their states have been set.
	 */
	private Object[] buildComparisonCmds(List<CfgCommandInfo> aCfgList, List<CfgCommandInfo> bCfgList){
		if(aCfgList == null || bCfgList == null){
			return null;
		} else {
			//Perform comparison at command level
			compareCfgCommands(aCfgList, bCfgList);
			List<CfgCommand> srcCmdCol = new ArrayList<CfgCommand>();
			for (CfgCommandInfo ci : aCfgList) {
				srcCmdCol.add(ci.getCommand());
			}
			List<CfgCommand> destCmdCol = new ArrayList<CfgCommand>();
			for (CfgCommandInfo ci : bCfgList) {
				destCmdCol.add(ci.getCommand());
			}
    		
			return new Object[]{srcCmdCol,destCmdCol};
		}
	}
	
	/**
	 * Drains both input lists. Each A command is copied, followed by every remaining B command
	 * that shares at least the first compared token with it; the remaining B commands are appended
	 * at the end. Tokens from A are trimmed, tokens from B are not.
	 */
	private  Object[] sortConfigLists(List<CfgCommandInfo>  aCfgList,  List<CfgCommandInfo>  bCfgList){
		List<CfgCommandInfo> aCfgListNew = new ArrayList<CfgCommandInfo>();
		List<CfgCommandInfo> bCfgListNew = new ArrayList<CfgCommandInfo>();
		
		for (Iterator itr = aCfgList.iterator(); itr.hasNext();) {
			CfgCommandInfo aCmd = (CfgCommandInfo) itr.next();
			aCfgListNew.add(aCmd);
			String[] token1 = aCmd.getCmdTokens();
			for(Iterator itr2 = bCfgList.iterator(); itr2.hasNext();){
				CfgCommandInfo bCmd = (CfgCommandInfo) itr2.next();
				String[] token2 = bCmd.getCmdTokens();
				int matchingTokens = 0;
				for(int i=0;i< token1.length; i++){
					if(token1[i].trim().length()!=0){
						if(i<token2.length && token1[i].trim().equals(token2[i])){
						  matchingTokens++;
						}
						else 
							break;
					}
				}
				if(matchingTokens>0){
					bCfgListNew.add(bCmd);
				    itr2.remove();
				}
			}
			itr.remove();
		}
		if(aCfgList.size() >0)
			aCfgListNew.addAll(aCfgList);
		if(bCfgList.size() >0)
			bCfgListNew.addAll(bCfgList);
		return new Object[]{aCfgListNew,bCfgListNew};
	}
}
