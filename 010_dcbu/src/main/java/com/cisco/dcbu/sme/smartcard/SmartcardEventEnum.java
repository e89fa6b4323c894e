package com.cisco.dcbu.sme.smartcard;

/**
 * Event kinds for card insertion and removal, plus an end-of-processing marker.
 */
public enum SmartcardEventEnum {
	SME_SC_EV_SC_UNKNOWN,			/* Unknown event */
	SME_SC_EV_SC_INSERTED,			/* Smartcard was inserted */
	SME_SC_EV_SC_REMOVED,			/* Smartcard was removed */
	SME_SC_EV_SC_END_PROCESSING		/* End of event processing */

}
