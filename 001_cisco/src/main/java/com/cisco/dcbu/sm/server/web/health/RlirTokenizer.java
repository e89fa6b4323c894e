/*
 * Parses a switch's link-incident log into RlirWrapper rows and passes them to
 * EventHandler.convertRlirToDBEntryDTO. getEvents reads REPOSITORY/switchName/fileNamePrefix line
 * by line, removes any prefix through ">:" plus one character, and calls tokenize. tokenize trims
 * the line and matches it against RLIR_REGEX. A matching line fills in the times, interface, port
 * and incident text, and any other line keeps only its trimmed text as the incident. Rows are
 * inserted at the front, so the list runs from the last line of the file to the first.
 */
package com.cisco.dcbu.sm.server.web.health;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RlirTokenizer implements EventTokenizer
{
	static final int HOST_TIMESTAMP2 = 1;
	static final int SWITCH_TIMESTAMP2 = 2;
	static final int INTERFACE2 = 3;
	static final int PORT2 = 4;
	static final int DESCRIPTION2 = 5;
	
    /**
     * Group numbers in RLIR_REGEX: 1 to 8 match the syslog header the same way as in the event
     * tokenizers, then 9 is the interface after "Interface", 10 the word inside "[Port ...]" and
     * 11 the text after "], ".
     */
    static final int	TIMESTAMP = 1;
    static final int	FACILITY = 2;
    static final int	SEVERITY = 3;
    static final int	EVENT = 4;
    static final int	VSAN_TIMESTAMP = 5;
    static final int	VSAN = 6;
    static final int	VSAN_ID = 7;
    static final int	HOST_TIMESTAMP = 8;
    static final int	INTERFACE = 9;
    static final int	PORT = 10;
    static final int	DESCRIPTION = 11;
    static final String RLIR_REGEX = "(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\S*): +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+):( +%\\$(VSAN (\\d+))?:? *(.*)%\\$)? +Interface (\\S+) \\[Port (\\w+)\\], (.*)";
	static Pattern _Pattern = Pattern.compile(RLIR_REGEX);
	static final String RLIR_REGEX2 = "([a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\d*) +([a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\d*) +(\\w+) +(\\S+) +(.*)";
    static Pattern _Pattern2 = Pattern.compile(RLIR_REGEX2);
	
	@Override
	public DBEntryDO getEvents(String switchName, String switchIp, String fileNamePrefix) throws FileNotFoundException 
	{
		String fileName = EventHandler.REPOSITORY + File.separator + 
                          switchName + File.separator + fileNamePrefix;
		String			line = null;
		RlirWrapper 	wrapper = null;
		DBEntryDO 		dbEntry = null;

		List<RlirWrapper> list = new ArrayList<RlirWrapper>();
		FileReader		    reader = null;
		BufferedReader		breader = null;
	    int					i = 0;
			
		try
		{
			// With a null switch name nothing is read, and an empty list is converted.
			if	(switchName != null)
			{
				reader = new FileReader(fileName);
				breader = new BufferedReader(reader);
	    
				while ((line = breader.readLine()) != null)
				{
					i = line.indexOf(">:");

					// Cuts through ">:" and one more character, and Math.min gives "" when the
					// marker ends the line.
					if (i != -1)
						line = line.substring(Math.min(i + 3, line.length()));
					
					wrapper = tokenize(line);
					// Front insertion reverses the file's line order.
					list.add(0, wrapper);
				}
			}
			
            dbEntry = EventHandler.convertRlirToDBEntryDTO(list);
		}
		catch (FileNotFoundException fne)
		{
			// Replaces the JDK message with one naming the switch IP, and the caller gets no
			// result.
			throw new FileNotFoundException(" Link Incident events not available for " + switchIp);
		}
		catch (IOException ex)
		{
			// A read error skips the conversion, leaving dbEntry null as the return value.
			EventHandler._Logger.error(ex.getMessage());
		}
		finally
		{
			try
			{
				if (breader != null) breader.close();
				if (reader != null) reader.close();
			}
			catch (Exception ex)
			{
				EventHandler._Logger.warn("Unable to close file.");
			}
		}
		
		return dbEntry;
	}	

	private RlirWrapper tokenize(String line)
	{
		RlirWrapper wrapper = new RlirWrapper();		
		// The trimmed text is also what an unmatched line stores as its incident.
		line = line.trim();
		
		Matcher		m = _Pattern.matcher(line);
		String desc = null;

		if (m.matches())
		{
			// Group 8, the text inside the optional "%$...%$" block, becomes the host time, and
			// group 1, the leading timestamp, becomes the switch time.
			wrapper.setHostTime(m.group(HOST_TIMESTAMP));
			wrapper.setSwitchTime(m.group(TIMESTAMP));			
			wrapper.setPort(m.group(PORT)); 
			wrapper.setIntf(m.group(INTERFACE));
			desc = m.group(DESCRIPTION);
			wrapper.setLinkIncident(DisplayUtil.formatLongString(desc, 60));
	
			// Group 6 is null when the block has no "VSAN n" part. When it holds, say, "VSAN 10",
			// the incident is rebuilt as "VSAN 10, " plus the description, replacing the value set
			// just above.
			if (m.group(VSAN) != null)
				wrapper.setLinkIncident(DisplayUtil.formatLongString(m.group(VSAN) + ", " + desc, 60));
		}
		else
			wrapper.setLinkIncident(DisplayUtil.formatLongString(line, 60));		

		return wrapper;
	}		
}
