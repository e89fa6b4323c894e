/*
 * Thread that reads an input stream line by line until end of stream; Service starts one for each
 * output stream of a process it launches before waiting on that process. Each line is echoed to
 * standard error and standard output and, when a text area was supplied, appended to it, while
 * lines that trim to "null" are dropped.
 */
package com.cisco.dcbu.install;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.swing.JTextArea;

public class StreamReader extends Thread
{
    private InputStream is;
    private OutputStream os;
    private JTextArea textArea;
    private StringBuffer buffer;

    public StreamReader(InputStream is, JTextArea textArea)
    {
        this.is = is;
        this.textArea = textArea;
        this.buffer = new StringBuffer();
    }

    public StreamReader(InputStream is)
    {
        this(is, null);
    }

    public void run()
    {
        BufferedReader reader= null;

        try {
            InputStreamReader isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            String line = null;

            // A read error is printed and ends the loop; the reader, and the stream beneath it, is
            // closed in every case.
            while((line = reader.readLine()) != null) {
                if("null".equals(line.trim())) continue;
                if(textArea != null) {
                    textArea.append(line);
                }
                System.err.println(line);
                System.out.println(line);
            }
        } catch(IOException ex) {
            System.err.println(ex.toString());
        } finally {
            try {
                if(reader != null) reader.close();
            } catch(IOException ex) {
            }
        }
    }
}
