package com.cisco.dcbu.sme.smartcard;

import com.cisco.dcbu.sme.util.Eraser;

/**
 * Masks the password or PIN typed at the smartcard client's console.
 */
public class EraserThread extends Eraser {

	public EraserThread(String prompt) {
		super(prompt);
	}
}
