package com.cisco.dcbu.sme.common.mapper;

public class GuidSMEMapper {


	/**
	 * Creates a byte array from a specially formatted string.
	 * @param guidString
	 * @return byte array
	 */
	public static byte[] mapStringToArray(String guidString) {
		byte[] guidBytes = new byte[16];

		// Expects 16 hex pairs plus one separator character at index 16. Any other length returns
		// null, and a null string throws NullPointerException.
		if(guidString.length() != 33) {
			return null;
		}
			
		for(int i = 0; i < 8; i++) {
			guidBytes[i] = (byte) Integer.parseInt( guidString.substring(2*i,2*i+2),16);
		}
				
		// Offset by one to skip the separator: byte 8 reads chars 17-18 and byte 15 reads 31-32.
		// Hex above 7f wraps negative, e.g. "ff" becomes -1.
		for(int i = 8; i < 16; i++) {
			guidBytes[i] = (byte) Integer.parseInt( guidString.substring(2*i+1,2*i+3),16);
		}
				

		return guidBytes;
		
	}
	
}
