/*
 * Reads a switch's hardware event log and turns each line into an EventWrapper, then hands the
 * whole list to EventHandler.convertEventToDBEntryDTO. getEvents builds the path
 * REPOSITORY/switchName/fileNamePrefix, cuts any prefix through ">:" from each line, and calls
 * tokenize. tokenize tries the full syslog pattern first, then a looser timestamp-plus-text
 * pattern, and otherwise keeps the raw line as the description. The two compiled patterns are
 * static and shared, and each call builds its own Matcher from them.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HardwareTokenizer implements EventTokenizer
{
	/**
	 * Indexed by the severity digit captured in group 3, so 0 gives "Emergency" and 3 gives
	 * "Error".
	 */
	static final 	String[]	SEVERITY_LABELS = {"Emergency", "Alert", "Critical", "Error", "Warning", 
		                                       "Notice", "Info", "Debug"};

    /**
     * Group numbers in SYSLOG_REGEX: 1 is the switch timestamp, 2 the facility after "%", 3 the
     * severity digit, 4 the event mnemonic, 5 the optional "%$...%$" block, 6 its "VSAN n" part, 7
     * just n, 8 the text inside the block and 9 the remaining description.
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
     * Group 2 of SYSLOG_REGEX2, where that looser pattern puts everything after the timestamp and
     * ": ".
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
		
		String 			    line = null;
		EventWrapper wrapper = null;
		ArrayList<EventWrapper> list = new ArrayList<EventWrapper>();
		FileReader		    reader = null;
		BufferedReader		breader = null;
		DBEntryDO 			dbEntry = null;
	    int					i = 0;		
		
		try
		{
			// With a null switch name no file is opened, and an empty list is converted.
			if	(switchName != null)
			{
				reader = new FileReader(fileName);
				breader = new BufferedReader(reader);
		    
				while ((line = breader.readLine()) != null)
				{
					// Drops the marker and the one character after it: for "ab>: x" i is 2 and the
					// line becomes "x", while Math.min turns "ab>:" (length 4) into "" instead of
					// running past its end.
					i = line.indexOf(">:");

					if (i != -1)
						line = line.substring(Math.min(i + 3, line.length()));
					
					wrapper = tokenize(line);
					// Inserting at index 0 reverses file order, so the last line read comes first
					// in the list.
					list.add(0, wrapper);
				}
			}

			dbEntry = EventHandler.convertEventToDBEntryDTO(list);
		}
		catch (FileNotFoundException fne)
		{
			// Replaces the JDK message with one naming the switch IP, and the caller gets no
			// result.
			throw new FileNotFoundException(" Hardware events not available for " + switchIp);
		}
		catch (IOException ex)
		{
			// After a read error the conversion is skipped, so null is returned.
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
 
	private EventWrapper tokenize(String line)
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
		    i = Integer.parseInt(tmp);
   		    wrapper.setSeverity(SEVERITY_LABELS[i]);
			wrapper.setEvent(m.group(EVENT));
			wrapper.setVsanId(m.group(VSAN_ID));
			wrapper.setHostTime(m.group(HOST_TIMESTAMP));
			wrapper.setDescription(DisplayUtil.formatLongString(m.group(DESCRIPTION), 60));
		}
		else
		{
			m = _Pattern2.matcher(line);

			if (m.matches())
			{
				wrapper.setSwitchTime(m.group(TIMESTAMP));
				wrapper.setDescription(DisplayUtil.formatLongString(m.group(DESCRIPTION2), 60));				
			}
			else
				wrapper.setDescription(DisplayUtil.formatLongString(line, 60));
		}			

		return wrapper;
	}
}
