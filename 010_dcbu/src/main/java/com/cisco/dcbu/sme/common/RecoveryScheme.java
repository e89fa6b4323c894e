/*
 * Holds a threshold and total pair and converts it to and from text written as "threshold/total".
 * No range or ordering check is made on either number.
 */
package com.cisco.dcbu.sme.common;

public class RecoveryScheme {

	private int threshold;
	private int total;

	public int getThreshold() {
		return threshold;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public RecoveryScheme(int threshold, int total) {
		this.threshold = threshold;
		this.total = total;
	}

	public String toString() {

		return (Integer.toString(this.threshold) + "/" + Integer.toString(this.total));

	}

	/**
	 * Splits on "/", so "3/5" gives threshold 3 and total 5, and anything after a second slash is
	 * ignored. Input without a second part throws ArrayIndexOutOfBoundsException, and non-integer
	 * parts throw NumberFormatException.
	 */
	public static RecoveryScheme parseRecoveryScheme(String string) {

		String[] substrings = string.split("/");

		return (new RecoveryScheme(Integer.parseInt(substrings[0]), Integer.parseInt(substrings[1])));

	}

}
