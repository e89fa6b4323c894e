package com.cisco.dcbu.sm.client.lic;

import com.cisco.dcbu.sm.client.lic.rep.Context;

/**
 * Gives the context (the selected device) that a cross-launch menu item sends to the other
 * application.
 */
public interface UIContextHelper {
	Context getSelectedContext();
}
