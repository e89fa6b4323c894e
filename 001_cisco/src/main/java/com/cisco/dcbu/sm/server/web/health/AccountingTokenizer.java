/*
 * Reads one device's accounting log from the logs repository and turns it into a table entry.
 * getEvents builds the path and checks that it stays under the repository. It then strips each
 * line up to the RS marker and hands the rest to tokenize. tokenize fills an AccountingWrapper
 * from the first pattern, or puts the whole line in the description. The wrappers are gathered in
 * reverse file order and passed to EventHandler.convertAccntToDBEntryDTO.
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

class AccountingTokenizer implements EventTokenizer {
	static final int TIMESTAMP = 1;
	static final int FACILITY = 2;
	static final int SEVERITY = 3;
	static final int EVENT = 4;
	static final int VSAN_TIMESTAMP = 5;
	static final int VSAN = 6;
	static final int VSAN_ID = 7;
	static final int HOST_TIMESTAMP = 8;
	static final int ACTION = 9;
	static final int PROTOCOL_SOURCE = 10;
	static final int USER = 11;
	static final int DESCRIPTION = 12;

	/**
	 * Groups in order: switch time, facility, one-digit severity, event name, an optional %$...%$
	 * block holding "VSAN n", n and a host time, then four colon-separated fields; the constants
	 * above index these groups.
	 */
	static final String ACCT_REGEX       = "(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\S*): +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+):( +%\\$(VSAN (\\d+))?:? *(.*)%\\$)? +([^:]*):([^:]*):([^:]*):(.*)";

	static final int TIMESTAMP2 = 1;
	static final int ACTION2 = 2;
	static final int PROTOCOL_SOURCE2 = 3;
	static final int USER2 = 4;
	static final int DESCRIPTION2 = 5;

	static final String ACCT_REGEX2 = "([a-zA-Z]{3} +[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\d+):([^:]*):([^:]*):([^:]*):(.*)";

	static Pattern _Pattern1 = Pattern.compile(ACCT_REGEX);
	static Pattern _Pattern2 = Pattern.compile(ACCT_REGEX2);

	AccountingTokenizer() {
	}

	public DBEntryDO getEvents(String device, String name, String file) throws FileNotFoundException {
		String fileName = EventHandler.REPOSITORY + File.separator + device + File.separator + file;
		ArrayList<AccountingWrapper> list = new ArrayList<AccountingWrapper>();
		FileReader reader = null;
		BufferedReader breader = null;
		DBEntryDO dbEntry = null;

		try {
			// A null device skips reading, so an entry with column names but no rows is returned.
			if (device != null) {
				if (!isInsideRepository(fileName)) {
					throw new FileNotFoundException(fileName);
				}
				reader = new FileReader(fileName);
				breader = new BufferedReader(reader);
				String line;
				while ((line = breader.readLine()) != null) {
					int prefix = line.indexOf(EventHandler.RS);
					if (prefix != -1) {
						// RS is two characters, so prefix + 3 also drops the character after the
						// marker; Math.min keeps the index valid when the marker ends the line.
						line = line.substring(Math.min(prefix + 3, line.length()));
					}

					AccountingWrapper wrapper = tokenize(line);
					// Inserting at 0 reverses file order: lines A, B, C become C, B, A, so the
					// file's last line ends up as row 1.
					list.add(0, wrapper);
				}
			}

			dbEntry = EventHandler.convertAccntToDBEntryDTO(list);
		} catch (FileNotFoundException fne) {
			throw new FileNotFoundException(" Accounting events not available for " + name);
		} catch (IOException ex) {
			EventHandler._Logger.error(ex.getMessage());
		} finally {
			try {
				if (breader != null) breader.close();
				if (reader != null) reader.close();
			} catch (Exception ex) {
				EventHandler._Logger.warn("Unable to close file.");
			}
		}

		return (dbEntry);
	}

	private static boolean isInsideRepository(String fileName) throws IOException {
		File base = new File(EventHandler.REPOSITORY + File.separator).getCanonicalFile();
		File target = new File(fileName).getCanonicalFile();
		// Canonical paths resolve ".." and symbolic links; Path.startsWith compares whole name
		// elements, so a sibling directory such as logs2 is not inside logs.
		return target.toPath().startsWith(base.toPath());
	}

	private AccountingWrapper tokenize(String line) {
		AccountingWrapper wrapper = new AccountingWrapper();
		line = line.trim();
		Matcher m = _Pattern1.matcher(line);
		if (m.matches()) {
			wrapper.setSwitchTime(m.group(TIMESTAMP));
			wrapper.setAction(m.group(ACTION));
			wrapper.setProtocolAndSource(m.group(PROTOCOL_SOURCE));
			wrapper.setUser(m.group(USER));
			wrapper.setDescription(DisplayUtil.formatLongString(m.group(DESCRIPTION), 60));
		} else {
			// A line that does not fully match keeps null time, action, source and user.
			wrapper.setDescription(DisplayUtil.formatLongString(line, 60));
		}

		return (wrapper);
	}
}
