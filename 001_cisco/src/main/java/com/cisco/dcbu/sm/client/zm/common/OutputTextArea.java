/*
 * An output stream that sends everything written to it into a Swing text area, which callers get
 * from getTextArea and place in a dialog.
 */
package com.cisco.dcbu.sm.client.zm.common;

import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JTextArea;

public class OutputTextArea extends OutputStream 
{
	private JTextArea _area;
	
	public OutputTextArea() 
  {
		this(false);
	}
	
	public OutputTextArea(boolean editable) 
  {
		// Editable only when requested; the no-argument constructor passes false.
		_area = new JTextArea();
		_area.setOpaque(true);
		_area.setEditable(editable);
	}
	
	// Appends the whole buffer as text, one line per call
	public void write(byte[] bytes) throws IOException 
  {
		_area.append(new String(bytes) + "\n");
	}
	
	/**
	 * Appends the number itself rather than the character it codes, so writing 65 adds the text
	 * "65" and a newline.
	 */
	public void write(int mychar) throws IOException 
  {
		_area.append(String.valueOf(mychar) + "\n");
	}

	public JTextArea getTextArea() 
  {
		return _area;
	}
}
