package com.cisco.dcbu.sme.xmltool;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/******************************************************
* To make outfile file creation a bit simpler, defined this class 
* which basically writes the passed strings into the outfile
* creates the file, if unable to create the file throws the error
******************************************************/
public class IO {
	private BufferedWriter out;

	public IO(String fileName) throws IOException {
		try {
			// The message names the file, and the original exception is rethrown to the caller.
			out = new BufferedWriter(new FileWriter(fileName));
		} catch (IOException e) {
			System.out.println("Could not create file: " + fileName);
			throw e;
		}
	}

	public void writetofile(String line) {
		try {
			// A line separator follows every string, and a failed write is silently dropped.
			out.write(line);
			out.newLine();
		} catch (IOException e) {
		}
	}

	@Override
	protected void finalize() {
		try {
			// Nothing else flushes, so buffered text reaches the file only when this close runs.
			out.close();
		} catch (IOException e) {
		}
	}
};
