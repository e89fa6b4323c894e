/*
 * One zone member: its original text, its converted text and a type code. The type starts as not
 * decoded, which makes allDecoded reject the whole list until it is set.
 */
package com.cisco.dcbu.sm.client.zm.migrate.transfer;

public class ZoneMember {
	public static final int _TYPE_NOT_DECODED = 0;
	public static final int _TYPE_FWWN = 1;
	public static final int _TYPE_PWWN = 2;
	public static final int _TYPE_DOMAIN_ID = 3;
	public static final int _TYPE_ALIAS = 4;
	
	public String toString() {
		return (" Orig Zone member is " + this._zoneMemberOrig + " New Zone Member is " + this._zoneMemberNew + " ZoneType is " + this._zoneMemberType );
	}
	public String _zoneMemberOrig = "";
	public String _zoneMemberNew = "";
	public int _zoneMemberType = _TYPE_NOT_DECODED;
	
	public ZoneMember() {}
}
