/*
 * EventLog calls these on each registered listener whenever it adds or removes a row.
 */
package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;

public interface EventLogListenerIf {
	public void addEvent(Fabric fab, Switch sw, Object[] cols);
	public void removeEvent(Fabric fab, Switch sw, Object[] cols);
}
