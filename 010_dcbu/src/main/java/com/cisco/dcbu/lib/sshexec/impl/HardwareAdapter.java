/*
 * Runs the hardware-listing CLI command over the inherited transport and turns its text output
 * into a Hardware object holding one Card per module slot. getHardware sends the command, waits
 * for the response and rejects errors. getCards then reads the system version and reset reason
 * from the whole output. getHardwareBlock cuts the module table out from between dashed lines,
 * getHardwares splits it into one block per module, and getCards parses each block's lines into
 * card fields.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.CliCommands;
import com.cisco.dcbu.lib.sshexec.CliTokens;
import com.cisco.dcbu.lib.sshexec.IHardwareAdapter;
import com.cisco.dcbu.lib.sshexec.model.CliResponse;
import com.cisco.dcbu.lib.sshexec.model.Hardware;
import com.cisco.dcbu.lib.util.CliUtil;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class HardwareAdapter extends CliAdapter implements IHardwareAdapter {

	static final TraceLogger logger = new TraceLogger(Logger.getLogger("fms.adapter"), false, false, false, false);

    public HardwareAdapter(EthSwitchImpl ethSw) throws Exception {
        super(ethSw);
    }
    
    public HardwareAdapter(String host, String userName, String password) throws Exception {
        super(host, userName, password);
    }

    @Override
    public Hardware getHardware() throws Exception {
        
        Hardware hw = null;
        
        try {
            long startTime = System.currentTimeMillis();
            CliResponse r = new CliResponse();
            // The loop below spins with Thread.yield until the response reports done, before any
            // of its fields are read.
            transport.send(CliCommands.SHOW_HARDWARE, r); //$NON-NLS-1$
            while (!r.isDone()) {
                Thread.yield();
            }
            long sendTime = System.currentTimeMillis();
            logger.debug("showLldpNeighborsDetail command took " + (sendTime - startTime) + "ms");  //$NON-NLS-1$//$NON-NLS-2$ 

            if (r.isError()) {
                throw new Exception(r.getErrMsg());
            }
            

            // This is checked only after the transport error check, and the raw output becomes the
            // exception message.
            if (r.getResponseString().indexOf("% Invalid")>=0) {
            	/** Command not supported by the device */
            	throw new Exception(r.getResponseString());
            }
            
            hw = new Hardware();
            
            String resp = r.getResponseString();
            hw.setCards(getCards(resp));
            
            long parseTime = System.currentTimeMillis();
            logger.debug("showLldpNeighborsDetail processing took " + (parseTime - sendTime) + "ms"); //$NON-NLS-1$ //$NON-NLS-2$

            return hw;
        } catch (Exception e) {
            logger.log(Level.ERROR, e.getMessage());
            throw e;
        }
        
    }

    private List<Card<PKIf>> getCards(String response) throws Exception {
    	List<Card<PKIf>> cards = new ArrayList<Card<PKIf>>();
    	
    	// Both values come from the whole output, not from the module table, so every card built
    	// below shares them; either is null when its token is absent.
    	String swVer = getTokenValue(response, CliTokens.SYSTEM_VERSION);
    	String resetReason = getTokenValue(response, CliTokens.RESET_REASON);
    	
    	/**
    	 * modules
    	 */
    	List<String> modules = getHardwares(getHardwareBlock(response, CliTokens.MODULE_SLOTS), CliTokens.MODULE);
    	// A null list means the module table heading was not found, which leaves the card list
    	// empty.
    	if (modules != null) {
	    	for (String m: modules) {
	    		List<String> lines = CliUtil.getLines(m);
	    		// each block starts with the module line (slot number and status),
	    		// followed by the detail lines of that module
	    		int slotNum = -1;
	    		String status = null;
    			String moduleType = null;
    			String modelNum = null;
    			String hwVer = null;
    			String partNum = null;
    			String serialNum = null;
    		
    			
	    		try {
	    			for (String l: lines) {
		    			if (l.indexOf(CliTokens.MODULE) == 0) {
		    				// Example: for a line made of the module token, "3", a space and "ok",
		    				// the text before the first space minus the token gives slot 3, and
		    				// the rest gives status "ok".
		    				slotNum = Integer.parseInt(l.substring(0, l.indexOf(" ")).trim().substring(CliTokens.MODULE.length()));
		    				status = l.substring(l.indexOf(" ")).trim();
		    			} else if (!status.equals("empty")) {
			    			// Detail lines are read only when the slot's status is not "empty".
			    			// Each value is the text after the token plus one separator character,
			    			// counted from the line start, and the first matching token in this
			    			// chain wins.
			    			if (l.indexOf(CliTokens.MODULE_TYPE) >= 0) {
				    			moduleType = l.substring(CliTokens.MODULE_TYPE.length()+1).trim();
				    		} else		    	
				    		if (l.indexOf(CliTokens.MODEL_NUMBER) >= 0) {
				    			modelNum = l.substring(CliTokens.MODEL_NUMBER.length()+1).trim();
				    		} else
				    		if (l.indexOf(CliTokens.HW_VERSION) >= 0) {
				    			hwVer = l.substring(CliTokens.HW_VERSION.length()+1).trim();
				    		} else	
				    		if (l.indexOf(CliTokens.PART_NUMBER) >= 0) {
				    			partNum = l.substring(CliTokens.PART_NUMBER.length()+1).trim();
				    		} else	
				    		if (l.indexOf(CliTokens.SERIAL_NUMBER) >= 0) {
				    			serialNum = l.substring(CliTokens.SERIAL_NUMBER.length()+1).trim();
				    		}
		    			}
		    		}
	    		} catch (Exception e) {
	    			// A parse error stops reading this block, but the card below is still added
	    			// with the fields read so far, and with slot -1 if no module line was parsed.
	    			logger.warn("Failed to get module. " + e.getMessage());
	    		}
	    		// The software version fills two constructor arguments, and each card is stamped
	    		// with the current time.
	    		Card<PKIf> c = new Card<PKIf>(null, 0, null, slotNum, moduleType, hwVer, swVer, swVer,
	    				serialNum, modelNum, null, partNum, 0, 0, status, resetReason, System.currentTimeMillis(), 0, 0, 0, 0, 0, 0, 0);
	    		cards.add(c);
	    	}
    	}
    	
    	return cards;
    }
    
    private String getTokenValue(String response, String token) throws Exception {
    	
    	String result = null;
    	// the value is taken from the line that starts at the token

    	int index = response.indexOf(token);
    	// Only the first occurrence of the token counts, and the value line ends at the next line
    	// feed.
    	if (index >= 0) {
        	String subStr = response.substring(index);
        	subStr = subStr.substring(0, subStr.indexOf((char)10));
	    	if (subStr.length() > 0) {
	    		result = CliUtil.getValue(subStr, token);
	    	}
    	}
    	
    	return result;
    }
    
    /**
     * Drops everything before the first key, then splits at each later key that is directly
     * followed by a digit; a null input gives null.
     */
    private List<String> getHardwares(String in, String key) {
    	if (in == null) return null;
    	
    	List<String> results = new ArrayList<String>();
    	int index = in.indexOf(key);
    	in = in.substring(index);
    	index = 0;
    	int nextIndex = 0;
    	// Example: with key K and input "K1 a K x K2 b", the K at index 5 is followed by a space
    	// and stays inside the block, while the K at index 9 is followed by 2, giving the blocks
    	// "K1 a K x " and "K2 b".
    	while(nextIndex >= 0) {
    		nextIndex = in.indexOf(key, nextIndex+1);
    		if (nextIndex == -1) {
    			results.add(in);
    			index = 0;
    			break;
    		}
    		String temp = in.substring(nextIndex+key.length(), nextIndex+key.length()+1);
    		if (temp.matches("[0-9]")) {
    			results.add(in.substring(index, nextIndex));
    			in = in.substring(nextIndex);
    			// Resetting to 0 makes the next search start at 1, which skips the key that now
    			// opens the remaining text.
    			nextIndex = 0;
    		}
    	}    	
    	return results;
    }
    
    /**
     * Returns null when the heading is absent.
     */
    private String getHardwareBlock(String in, String start) {
    	String result = null;
    	int index = in.indexOf(start);
    	if (index >= 0) {
	    	result = in.substring(index);
	    	if (result != null) {
	    		// The body starts on the line after the first dashed line following the heading.
	    		// Without a dashed line, the newline search starts at 0, so only the first line is
	    		// dropped.
	    		index = result.indexOf("-----");
	        	index = result.indexOf("\n", index);
		    	if (index >= 0) {
		    		result = result.substring(index+1).trim();
		    	}	
		    	if (result != null) {
	        		index = result.indexOf("-----");
	            	// The body ends at the next dashed line, or at the end of the output when
	            	// there is none.
	            	if (index >= 0) {
	            		result = result.substring(0, index).trim();
	            	}
	        	}
	    	}
    	}

    	return result;
    }
}
