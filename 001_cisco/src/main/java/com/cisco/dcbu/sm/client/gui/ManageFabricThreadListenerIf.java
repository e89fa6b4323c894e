/*
 * Callback invoked when a watched key becomes managed or its check fails.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.sm.common.type.PKIf;

public interface ManageFabricThreadListenerIf {
	public void handleFinished(PKIf fabricPK);
}
