/*
 * Reads a switch's general event log and converts each line into an EventWrapper for
 * EventHandler.convertEventToDBEntryDTO. getEvents opens REPOSITORY/switchName/fileNamePrefix,
 * strips any prefix through ">:" plus one character, and calls tokenize. tokenize tries
 * SYSLOG_REGEX for the full header, then SYSLOG_REGEX2 for a timestamp followed by text, and
 * otherwise keeps the whole line as the description. Results are prepended, so the list ends with
 * the first line of the file.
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

class SyslogTokenizer implements EventTokenizer
{
	/**
	 * Indexed by the severity digit in group 3: 0 maps to "Emergency" and 7 to "Debug".
	 */
	static final 	String[]	SEVERITY_LABELS = {"Emergency", "Alert", "Critical", "Error", "Warning", 
		                                       "Notice", "Info", "Debug"};

    /**
     * Groups of SYSLOG_REGEX: 1 switch timestamp, 2 facility, 3 severity digit, 4 event, 5
     * optional "%$...%$" block, 6 "VSAN n", 7 n alone, 8 text inside the block, 9 trailing
     * description.
     */
    static final int	TIMESTAMP = 1;
    static final int	FACILITY = 2;
    static final int	SEVERITY = 3;
    static final int	EVENT = 4;
    static final int	VSAN_TIMESTAMP = 5;
    static final int	VSAN = 6;
    static final int	VSAN_ID = 7;
    static final int	HOST_TIMESTAMP = 8;
    static final int	DESCRIPTION = 9;
    /**
     * Group 2 of SYSLOG_REGEX2 holds everything after the timestamp and ": ".
     */
    static final int	DESCRIPTION2 = 2;   
	static final 	String SYSLOG_REGEX = "(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\S*): +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+):( +%\\$(VSAN (\\d+))?:? *(.*)%\\$)? +(.*)";
	static final 	String SYSLOG_REGEX2 = "(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\S*): +(.*)";

	static Pattern _Pattern1 = Pattern.compile(SYSLOG_REGEX);
	static Pattern _Pattern2 = Pattern.compile(SYSLOG_REGEX2);

	@Override
	public DBEntryDO getEvents(String switchName, String switchIp, String fileNamePrefix) throws FileNotFoundException 
	{
		String fileName = EventHandler.REPOSITORY + File.separator + 
                          switchName + File.separator + fileNamePrefix;
		String			line = null;
		EventWrapper wrapper = null;
		List<EventWrapper> list = new ArrayList<EventWrapper>();		
		FileReader		    reader = null;
		BufferedReader		breader = null;		
	    int					i = 0;		
		DBEntryDO 			dbEntry = null;
		
		try
		{
			// A null switch name skips reading, and an empty list is converted.
			if	(switchName != null)
			{
				reader = new FileReader(fileName);
				breader = new BufferedReader(reader);
			    
				while ((line = breader.readLine()) != null)
				{
					// For "ab>: x" i is 2 and substring(5) leaves "x". Math.min makes "ab>:" give
					// "" rather than index past length 4.
					i = line.indexOf(">:");

					if (i != -1)
						line = line.substring(Math.min(i + 3, line.length()));
					
					wrapper = tokenize(line);
					// Index 0 puts each new line ahead of the earlier ones.
					list.add(0, wrapper);
				}
			}
			
			dbEntry = EventHandler.convertEventToDBEntryDTO(list);
		}
		catch (FileNotFoundException fne)
		{
			// Rethrown with a message naming the switch IP instead of the file path.
			throw new FileNotFoundException(" Events not available for " + switchIp);
		}
		catch (IOException ex)
		{
			// A read error skips the conversion, so null is returned.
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
 
	private EventWrapper tokenize(String line) throws FileNotFoundException
	{
		EventWrapper wrapper = new EventWrapper();
		Matcher		m = _Pattern1.matcher(line);
		String      tmp = null;
		int 	 	i = 0;
		
		if (m.matches())
		{
			wrapper.setSwitchTime(m.group(TIMESTAMP));
			wrapper.setFacility(m.group(FACILITY));		
			tmp = m.group(SEVERITY);
		    // The group is a single digit, so parseInt always receives 0 to 9.
		    i = Integer.parseInt(tmp);
   		    wrapper.setSeverity(SEVERITY_LABELS[i]);
			wrapper.setEvent(m.group(EVENT));
			wrapper.setVsanId(m.group(VSAN_ID));
			wrapper.setHostTime(m.group(HOST_TIMESTAMP));
			// Group 9 is trimmed before formatting.
			wrapper.setDescription(DisplayUtil.formatLongString(m.group(DESCRIPTION).trim(), 60));
		}
		else
		{
			m = _Pattern2.matcher(line);

			if (m.matches())
			{
				wrapper.setSwitchTime(m.group(TIMESTAMP));
				// This text is stored as captured, without formatLongString, while an unmatched
				// line on the next branch is formatted.
				wrapper.setDescription(m.group(DESCRIPTION2));				
			}
			else
				wrapper.setDescription(DisplayUtil.formatLongString(line, 60));
		}			

		return wrapper;
	}
}
