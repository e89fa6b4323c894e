package com.cisco.dcbu.sm.client.map;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Writes text and classpath resources as raw bytes to one output file.
 */
public class VisioExporter implements Cloneable 
{
    /**
     * VisioExporter is instantiable 
     */
    public static Class _Class = VisioExporter.class;
    
    private FileOutputStream _pw;
    
    /**
     * _Logger is the logger for this class
     */
    public static Logger _Logger =
    	Logger.getLogger(VisioExporter.class );
    
    /**
     * Opens the output file
     * @param file the file to write to
     * @throws Exception
     */
    public VisioExporter(File file, char sepCharacter, String title) throws Exception
    {
       // Creating the stream creates or truncates the file. Failure is thrown from the
       // constructor.
       _pw = new FileOutputStream(file);
    }
    
    
    /**
     * exportComment to visio file as XML
     * @param comment
     */
    public void exportComment(String comment) 
    {
    	exportString("\n<!-- "+comment+" -->\n");
    }
    
    /**
     * Closes the output file
     */
    public void close() 
    {
    	if (_pw != null) 
    	{
    		try 
    		{
				_pw.close();
			} catch (IOException ex) 
			{
				// Errors are only logged, so callers cannot tell whether the file was written
				// completely.
				_Logger.error("Error in closing Visio file - "+ex.getMessage());
			}    
    	}
    }
    
    /**
     * Writes the text to the output file
     * @param text
     */
    public void exportString(String text) 
    {
    	if (_pw != null) 
    	{
    		try 
    		{
				// getBytes() encodes with the platform default charset.
				_pw.write( text.getBytes() );
			} catch (IOException ex) 
			{
				_Logger.error("Error in exporting Visio string - "+ex.getMessage());
			} 
    	}
    }
    
    /**
     * @return the output stream
     */
    public FileOutputStream getPrintWriter()
    {
    	return _pw;
    }
    
    /**
     * Copies a classpath resource to the output file
     * @param file the resource name
     * @throws Exception
     */
    public void exportFile(String file) throws Exception
    {
        // The leading "/" resolves the name from the classpath root, not from this class's
        // package.
        InputStream is = VisioExporter.class.getResourceAsStream("/"+file );
        InputStream bis = new BufferedInputStream(is);
        // copied in chunks of 132 bytes
        int length = ((bis.available() + 131) / 132);
        byte[] b = new byte[132];
        int c = 0;
        try
        {
	        // The chunk count is ceil(available / 132) as measured before the copy; 300 bytes
	        // gives (300 + 131) / 132 = 3 chunks. The loop runs until end of stream, since
	        // that count is only an estimate.
	        for (int i = 0; (c = bis.read(b)) > 0; i++)
	        {
	        	_pw.write(b, 0, c);
	        }
        }
        catch(Exception ex)
        {
        	_Logger.error("logEmptyCatch - read", ex);
        }
        finally
        {
	        try {
	        	// Closed in finally so the resource is released even when the copy fails.
	        	bis.close();
	        } catch(IOException ex) {
	        	_Logger.trace("logEmptyCatch - close", ex);
	        }
        }
    }

}
