package com.cisco.dcbu.sm.common.util;

import com.cisco.dcbu.sm.common.model.DumpIf;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Registry of named circular buffers, shared through the single instance from getInstance.
 */
public class CircularBufferManager implements DumpIf
{
    private static final String CB_DEFAULT_SIZE = "dcm.cb.default.size";
    
    /**
     * Set by the constructor when cbm is built during class initialization.
     */
    private static int defaultSize;
    
    /**
     * Reads the default buffer size from the system property and
     * creates the empty buffer table.
     */
    public CircularBufferManager()
    {
        // A missing, unparsable, zero or negative property falls back to 500.
        String sizeStr = System.getProperty(CB_DEFAULT_SIZE);
        int size = -1;
        if (sizeStr != null) {
            try {
                size = Integer.parseInt(sizeStr);
            } catch (Exception e) {}
        }
        defaultSize = (size <= 0) ? 500 : size;
        
        bufferList = new Hashtable<String, CircularBuffer>();
    }
    
    /**
     * Internal variable to be a singleton
     */
    //Note: Only used internally...private.  *shouldnt* be accessed outside of this module, ever
    private static CircularBufferManager cbm = new CircularBufferManager();
    
    
    /**
     * Basically a singleton class so you dont have to create a new manager each call
     */
    public static CircularBufferManager getInstance()
    {
        return cbm;
    }

    /**
     * @param sizeProp
     *        name of the system property holding the size
     * @return
     *        the size from the property, or the default size  
     */
    public static int getDefaultSize(String sizeProp)
    {
        return getDefaultSize(sizeProp, defaultSize);
    }

    /**
     * @param sizeProp
     *        name of the system property holding the size
     * @param defSize
     *        size to use if the property is not set or not valid 
     * @return
     *        the size from the property, or defSize  
     */
    public static int getDefaultSize(String sizeProp, int defSize)
    {
        // A missing, unparsable or negative value falls back to defSize. Zero is kept.
        String sizeStr = System.getProperty(sizeProp);
        int size = -1;
        if (sizeStr != null) {
            try {
                size = Integer.parseInt(sizeStr);
            } catch (Exception e) {}
        }
        if(size < 0)
        {
        	size = defSize;
        }
        return size;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Buffer lookup methods
    //
    ////////////////////////////////////////////////////////////////////////////////////////////


    public CircularBuffer getCircularBuffer(String name, String sizeProp)
    {
        // The size only applies when the buffer is created. An existing buffer keeps its own size.
        return (getCircularBuffer(name, getDefaultSize(sizeProp), true));
    }
    
    public CircularBuffer getCircularBuffer(String name, int size)
    {
        return (getCircularBuffer(name, size, true));
    }
    /**
     * Replaces any buffer already registered under this name.
     */
    public void register(String name, CircularBuffer buffer)
    {
        bufferList.put(name, buffer);
    }
    private Hashtable<String, CircularBuffer> bufferList;

    public CircularBuffer getCircularBuffer(String name)
    {
        return (getCircularBuffer(name, defaultSize));
    }

    public CircularBuffer getCircularBuffer(String name, boolean force)
    {
        return (getCircularBuffer(name, defaultSize, force));
    }

    /**
     * An existing buffer is returned whatever size is passed. With force false, an unknown name
     * gives null.
     */
    private CircularBuffer getCircularBuffer(String name, int size, boolean force)
    {
        // create and register the buffer only when it is missing and force is set
        CircularBuffer cb = bufferList.get(name);
        if ((cb == null) && force)
        {
            cb = new CircularBuffer(size);
            bufferList.put(name, cb);
            return cb;
        }
        else
        {
            return cb;
        }
    }

    /**
     * Get all the buffer data as a string
     * 
     */
    public String allBufferDataToString()
    {
    	StringBuffer result = new StringBuffer("");
    	Iterator<Map.Entry<String, CircularBuffer>> itr = bufferList.entrySet().iterator();
    	while(itr.hasNext()) {
    		CircularBuffer buffer;
    		Map.Entry<String, CircularBuffer> entry = itr.next();
    		buffer = entry.getValue();
    		if (buffer != null)
    		{
    			// On OutOfMemoryError the tail of the text is swapped for a notice, and the loop
    			// goes on with the remaining buffers.
    			try
    			{
	    			result.append("\n").append(entry.getKey()).append(" ::");
	    	    	result.append(" Buffer Size = ").append(buffer.getSize());
	    	    	result.append("\n").append(buffer.toString(buffer.getSize()));
    			}
    			catch (OutOfMemoryError oe) {
    				  // Drops as many trailing characters as the notice is long, then appends the
    				  // notice. Any failure here is ignored.
    				  try
    				  {
    					// Truncate the circular buffer data here.
    				  	result.delete(result.length() - OUT_OF_MEM_ERR_MSG.length(), result.length());
        	    	    result.append(OUT_OF_MEM_ERR_MSG);
    				  }
    				  catch (Exception e) {}
    			}
    		}
    	}
    	return result.toString();
    }
    
    private static final String OUT_OF_MEM_ERR_MSG = "... \nRunning of out memory when dumping circular buffer.  Truncating the circular buffer.";
    
    /**
     * Get a list of all the buffers for display
     *
     */
    public HashMap<String, Integer> getBufferList()
    {
        // Returns a new map of buffer name to slot count.
        HashMap<String, Integer> dataSet = new HashMap<String,Integer>();

        Iterator<Map.Entry<String, CircularBuffer>> it = bufferList.entrySet().iterator();
        while(it.hasNext()) {
            CircularBuffer cb;
            Map.Entry<String, CircularBuffer> entry = it.next();
            cb = entry.getValue();

            dataSet.put(entry.getKey(), new Integer(cb.getSize()));
        }
        return dataSet;
    }

    @Override
    public String indent(int level)
    {
        // Levels outside the LIL range are clamped to its first or last element.
        if (level < 0) return LIL[0];
        if (level >= LIL.length) return LIL[LIL.length-1];
        else return LIL[level];
    }

    @Override
    public String dump(boolean inDetail, int level)
    {
        StringBuffer buf = new StringBuffer(200);

        // Each row is "name, size", prefixed by indent(level+1).
        buf.append(indent(level+1)).append("Buffer Name,    \tSize");

        Iterator<Map.Entry<String, CircularBuffer>> it = bufferList.entrySet().iterator();
        while(it.hasNext())
        {
            CircularBuffer cb;
            Map.Entry<String, CircularBuffer> entry = it.next();
            cb = entry.getValue();

            buf.append(indent(level+1)).append(entry.getKey()).append(",    \t").append(cb.getSize());
        }

        return buf.toString();
    }

    @Override
    public String print(boolean inDetail, boolean withDecor)
    {
        return dump(inDetail, 1);
    }

    public String dump(String name)
    {
        // -1 makes the buffer return its defaultDumpSize newest entries.
        return dump(name, -1);
    }

    public String dump(String name, int size)
    {
        return "Buffer " + name + "::\n" + getCircularBuffer(name).toString(size);
    }

    /**
     * No args lists buffers, one arg dumps a buffer by name, and two args also give the entry
     * count. Only buffers registered in this JVM are seen. Any failure prints a single generic
     * line.
     */
    public static void main(String [] args)
    {
        try { 
            if(args.length == 0)
            {
                System.out.println("\nAvailable Circular Buffers:");
                System.out.println("Buffer List: " + getInstance().dump(false, 1));
                System.out.println("\nTo dump the contents of a circular buffer above, pls specify <buffer-name> [ <size> ] \n");
            }

            else if (args.length == 1)
            {
                System.out.println( "Buffer List: " + getInstance().dump(args[0]));
            }
            else if (args.length == 2)
            {
                System.out.println( "Buffer List: " + getInstance().dump(args[0], Integer.parseInt(args[1])));
            }
        } 
        catch(Throwable t)
        {
            System.out.println("Got unexpected exception");
        }
    }

}
