/*
 * Lists connector types, each carrying a fixed integer code from 1 to 18, and turns a code back
 * into its constant through getType. JAXB writes enum constants by name by default, so the integer
 * codes do not appear in the XML.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FCConnectorType")
public enum FCConnectorTypeDO implements Serializable
{
	CONNTYPE_UNKNOWN	(1),
	CONNTYPE_OTHER	    (2),
	CONNTYPE_GBIC       (3),
	CONNTYPE_EMBEDDED   (4),
	CONNTYPE_GLM        (5),
	CONNTYPE_GBICWID    (6),
	CONNTYPE_GBICWOID   (7),
	CONNTYPE_SFPWID     (8),
	CONNTYPE_SFPWOID    (9),
	CONNTYPE_XFP        (10),
	CONNTYPE_X2SHORT    (11),
	CONNTYPE_X2MEDIUM   (12),
	CONNTYPE_X2TALL     (13),
	CONNTYPE_XPAKSHORT  (14),
	CONNTYPE_XPAKMEDIUM (15),
	CONNTYPE_XPAKTALL   (16),
	CONNTYPE_XENPAK     (17),
	CONNTYPE_SFPDWDM    (18);

	/**
	 * Set once by the constructor and read through value().
	 */
	private int type;

	FCConnectorTypeDO(int val) {
		type = val;
	}

	public int value() {
		return type;
	}

	/**
	 * Codes 1 to 18 map to the constant with the same code. Any other value, including 0 or a
	 * negative number, falls to CONNTYPE_UNKNOWN. So getType(42).value() returns 1, and a round
	 * trip keeps the code only inside that range. A new constant needs its own case here.
	 */
	public static FCConnectorTypeDO getType(int type) {
		switch (type) {
		case 1:
			return FCConnectorTypeDO.CONNTYPE_UNKNOWN;
		case 2:
			return FCConnectorTypeDO.CONNTYPE_OTHER;
		case 3:
			return FCConnectorTypeDO.CONNTYPE_GBIC;
		case 4:
			return FCConnectorTypeDO.CONNTYPE_EMBEDDED;
		case 5:
			return FCConnectorTypeDO.CONNTYPE_GLM;
		case 6:
			return FCConnectorTypeDO.CONNTYPE_GBICWID;
		case 7:
			return FCConnectorTypeDO.CONNTYPE_GBICWOID;
		case 8:
			return FCConnectorTypeDO.CONNTYPE_SFPWID;
		case 9:
			return FCConnectorTypeDO.CONNTYPE_SFPWOID;
		case 10:
			return FCConnectorTypeDO.CONNTYPE_XFP;
		case 11:
			return FCConnectorTypeDO.CONNTYPE_X2SHORT;
		case 12:
			return FCConnectorTypeDO.CONNTYPE_X2MEDIUM;
		case 13:
			return FCConnectorTypeDO.CONNTYPE_X2TALL;
		case 14:
			return FCConnectorTypeDO.CONNTYPE_XPAKSHORT;
		case 15:
			return FCConnectorTypeDO.CONNTYPE_XPAKMEDIUM;
		case 16:
			return FCConnectorTypeDO.CONNTYPE_XPAKTALL;
		case 17:
			return FCConnectorTypeDO.CONNTYPE_XENPAK;
		case 18:
			return FCConnectorTypeDO.CONNTYPE_SFPDWDM;
		default:
			return FCConnectorTypeDO.CONNTYPE_UNKNOWN;
		}
	}
}
