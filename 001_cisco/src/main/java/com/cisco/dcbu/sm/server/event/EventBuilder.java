package com.cisco.dcbu.sm.server.event;

import com.cisco.dcbu.sm.common.event.LogEventType;

/**
 * Builds event text. Both header templates end with ", " so that _SUFFIX can follow them directly.
 */
public class EventBuilder {
	final static String _TEMPLATE1 = "%s: %s, Port: %s, VSAN: %s, ";
	final static String _TEMPLATE2 = "%s: %s, VSAN: %s, ";
	final static String _SUFFIX = "State: %s, Reason: %s";
	final public static String DOWN = "Down";
	final public static String UP = "Up";

	public EventBuilder() {
	}

	/**
	 * This method formats the message for the Server Event
	 * 
	 * @param type
	 *            EventFormatType (Host, Storage, ISL, Other)
	 * @param desc
	 *            The event description (ie. Host Name / Storage name / etc)
	 * @param port
	 *            The port associated with this event
	 * @param vsans
	 *            The valid list of Vsan that are associated with this port
	 * @param state
	 *            Argument can be either: Up or Down
	 * @param reason
	 *            The reason for falling off the fabric
	 * @param eveType
	 *            The LogEventType type signifying if this event was UP or DOWN
	 * @return String with the formated Message
	 * @throws Exception
	 *             If a problem happens
	 */
	public static String formatString(EventFormatType type, String desc, String port, String vsans, String state, String reason, LogEventType eveType) throws Exception {
		String result = null;

		// Only OTHER may omit the description; every other type needs a non-empty one.
		if (type == null)
			throw new Exception("EventFormatType must be identified");
		if (type != EventFormatType.OTHER) {
			if (desc == null || desc.length() == 0) {
				throw new Exception("Description must be given if type is not \"Other\"");
			}
		}

		// Null arguments become empty strings, so the output never contains "null".
		desc = desc == null ? "" : desc.trim();
		port = port == null ? "" : port.trim();
		vsans = vsans == null ? "" : vsans.trim();

		state = state == null ? "" : state.trim();
		// A blank state takes a default from the event type: PORT_DOWN gives Down, PORT_UP and
		// PORT_ALARM give Up, and any other type leaves it blank.
		if (eveType == LogEventType.PORT_DOWN && state.length() == 0) {
			state = EventBuilder.DOWN;
		}
		if ((eveType == LogEventType.PORT_UP || eveType == LogEventType.PORT_ALARM) && state.length() == 0) {
			state = EventBuilder.UP;
		}

		reason = reason == null ? "" : reason.trim();
		if (reason.length() == 0) {
			reason = "none";
		}
		
		
		// An empty port selects the template without the Port field. Example: ISL, desc "a <-> b",
		// port "", vsans "444", no state, no reason, PORT_DOWN produces "<type value>: a <-> b,
		// VSAN: 444, State: Down, Reason: none".
		if (port.length() != 0) {
			result = String.format(_TEMPLATE1 + _SUFFIX, type.getValue(), desc, port, vsans, state, reason);
		} else {
			result = String.format(_TEMPLATE2 + _SUFFIX, type.getValue(), desc, vsans, state, reason);
		}

		return result;
	}

	/**
	 * This method generates the header of the message
	 * 
	 * @param type
	 *            EventFormatType (Host, Storage, ISL, Other)
	 * @param desc
	 *            The event description (ie. Host Name / Storage name)
	 * @param port
	 *            The port associated with this event
	 * @param vsans
	 *            The valid list of Vsan that are associated with this port
	 * @param eveType
	 *            The LogEventType type of this event (not used for the header)
	 * @return String with the formated Message
	 * @throws Exception
	 *             If a problem happens
	 */
	public static String formatString(EventFormatType type, String desc, String port, String vsans, LogEventType eveType) throws Exception {
		String result = null;

		if (type == null)
			throw new Exception("EventFormatType must be identified");
		if (type != EventFormatType.OTHER) {
			if (desc == null || desc.length() == 0) {
				throw new Exception("Description must be given if type is not \"Other\"");
			}
		}

		desc = desc == null ? "" : desc.trim();
		port = port == null ? "" : port.trim();
		vsans = vsans == null ? "" : vsans.trim();

		// Same template choice as above, but the result keeps its trailing ", " so the caller can
		// extend it.
		if (port.length() != 0) {
			result = String.format(_TEMPLATE1, type.getValue(), desc, port, vsans);
		} else {
			result = String.format(_TEMPLATE2, type.getValue(), desc, vsans);
		}

		return result;
	}

	/**
	 * Manual check using an ISL event with no port and no state, which exercises the VSAN-only
	 * template and the Down default.
	 */
	public static void main(String[] strArgs) {
		try {
			String test = EventBuilder.formatString(EventFormatType.ISL, "switch-a.example,fc1/13(0x100c000) <-> switch-b.example,fc10/13(0x148c000)", "", "444", "", "Rx Bytes on fc1/13=0.00000% <= 1.74763%, Speed: 4.000Gbps (if 60s interval)",
					LogEventType.PORT_DOWN);
			System.out.println(test);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
