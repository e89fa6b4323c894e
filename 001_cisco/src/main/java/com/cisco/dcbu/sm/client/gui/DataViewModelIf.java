/*
 * Lifecycle contract for a data view model, with separate initialize and cleanup steps.
 */
package com.cisco.dcbu.sm.client.gui;

public interface DataViewModelIf {
	void cleanup();
	void initialize();
}
