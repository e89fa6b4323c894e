/*
 * Contract for reading one device's log file into a table entry.
 */
package com.cisco.dcbu.sm.server.web.health;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;

import java.io.FileNotFoundException;

interface EventTokenizer {
	public DBEntryDO getEvents(String device, String name, String file) throws FileNotFoundException;
}
