package com.cisco.dcbu.sm.common.visio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class VisioExporter2 {

	public static Class _Class = VisioExporter2.class;
	private Logger logger = Logger.getLogger(VisioExporter2.class);

	/**
	 * The separator and title are not used; the file is created or truncated here, and a failure
	 * to open throws.
	 */
	public VisioExporter2(File file, char sepCharacter, String title)
		throws Exception {

		// Open for writing
		this._fileOutputStream = new FileOutputStream(file);
		
	}

	/*** Export comment in XML format */
	public void exportComment(String comment) {
		// Newlines before and after keep each comment on its own line.
		this.exportString("\n<!-- " + comment + " -->\n");
	}	

	/*** Close file */
	public void close() {
		if (this._fileOutputStream != null) {
			try {
				this._fileOutputStream.close();
			} catch (IOException ex) {
				this.logger.error("Error in closing Visio file - ", ex);
			}
		}
	}

	/*** Write string to file */
	public void exportString(String text) {
		// Write failures are logged and not rethrown, so callers cannot tell a partial file from a
		// full one.
		if (this._fileOutputStream != null) {
			try {
				this._fileOutputStream.write(text.getBytes());
			} catch (IOException ex) {
				this.logger.error("Error in exporting Visio string - ", ex);
			}
		}
	}
	
	/*** Returns the file writer for external use */
	public FileOutputStream getPrintWriter() {
	
		return this._fileOutputStream;
	}

	/*** Read classpath resource and write to internal file stream */
	public void exportFile(String file) throws Exception {

		// Read file
		InputStream is = VisioExporter2.class.getResourceAsStream("/" + file);
		InputStream bis = new BufferedInputStream(is);

		// Estimated number of 132-byte blocks currently available
		int length = (bis.available() + 131)/132;
		// With 300 bytes available, (300+131)/132 = 3 blocks; the loop copies until read
		// returns 0 or -1.
		byte[] b = new byte[132];

		// Write file
		int c = 0;
		try {
			while (true) {
				if ((c = bis.read(b)) > 0) {
					this._fileOutputStream.write(b,0,c);
				} else {
					break;
				}
			}
		} catch(Exception ex) {
			this.logger.error("Error in reading/writing file=" + file + " - ", ex);
		}

		// Close file
		try {
			// Runs even after a copy error, since that error is caught above.
			bis.close();
		} catch (IOException ex) {
			this.logger.error("Error in closing file=" + file + " - ", ex);
		}
	}

 	private FileOutputStream _fileOutputStream;
}
