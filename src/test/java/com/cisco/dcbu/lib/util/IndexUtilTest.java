/*
 * Checks that escaping a name and reversing the escape gives back the same text. It also checks
 * that a ten-byte zone member id formats as a colon-separated WWN followed by an interface name.
 */
package com.cisco.dcbu.lib.util;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import com.cisco.dcbu.sm.common.model.EndDeviceWrapper;

import org.junit.Test;

public class IndexUtilTest {

	@Test
	public void reverseEscapeRestoresLetterBetweenEscapedCharacters() {
		IndexUtil u = IndexUtil.getInstance();
		assertEquals("port-a_1", u.reverseEscape(u.idxEscape("port-a_1")));
	}

	@Test
	public void interfaceMemberOfTenBytesGetsSwitchWwnAndInterface() {
		byte[] id = { 0x01, 0x00, 0x00, 0x00, 0x20, 0x00, 0x00, 0x05, 0x30, 0x11 };
		assertEquals("00:00:20:00:00:05:30:11 fc1/1",
				IndexUtil.getInstance().getZoneMemberName(1, 6, id, new Hashtable<String, EndDeviceWrapper>()));
	}
}
