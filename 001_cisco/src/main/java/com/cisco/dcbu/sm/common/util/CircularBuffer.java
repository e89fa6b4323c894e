/*
 * Keeps a fixed number of entries in a ring and overwrites the oldest once every slot is full.
 * addToBuffer wraps each entry with its text and the current time, and addRawMsgToBuffer stores it
 * at writePointer, then advances it and wraps to zero. resize and toString(int) read entries
 * oldest first: from writePointer to the end when passedOnce is set, then from zero up to
 * writePointer. These methods and emptyBuffer lock on the buffer array, which resize replaces.
 */
package com.cisco.dcbu.sm.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CircularBuffer
{
    
    public static SimpleDateFormat sdf
        = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    
    protected int       size;    
    protected int       oldSize;

    protected int       published = 0;

    /**
     * Set at the first wrap; from then on every slot is filled and the oldest entry sits at
     * writePointer.
     */
    protected boolean   passedOnce;

    protected int       writePointer = 0;
    protected int       oldWritePointer = 0;

    protected Object[]  buffer;

    public static int   defaultDumpSize = 100;

    public int published() { return published; }
    public void published(int pub) { published = pub; }

    
    /**
     * A size of zero makes the first addRawMsgToBuffer throw ArrayIndexOutOfBoundsException at
     * index 0.
     */
    CircularBuffer(int size)
    { 
        this.buffer = new Object[size];
        this.size   = size;
        this.writePointer = 0;
    }

    /**
     * Leaves buffer null, so every synchronized(buffer) block throws NullPointerException until a
     * subclass assigns it.
     */
    public CircularBuffer() {}

    public int getSize() { return size; }

    protected void resetPointers() {}

    public synchronized void emptyBuffer()
    {
        synchronized(buffer)
        {
            writePointer = 0;
            passedOnce = false;
            resetPointers();
            for(int i=0; i< size;i++) buffer[i] = null;
        }
    }
    
    public void logMessage(String msg)
    {
        addToBuffer(msg);
    }
    
    public void addToBuffer(Object entry)
    {
        TimeStampedObject tsObject = new TimeStampedObject(entry);
        addRawMsgToBuffer(tsObject);
    }

    public void addRawMsgToBuffer(Object entry)
    {
        synchronized(buffer)
        {
            buffer[writePointer] = entry;
            int nextp;
            // With size 3 and writePointer 2, the sum 3 is not below 3, so the pointer wraps to 0
            // and passedOnce is set.
            if (writePointer+1 < size)
            {
                nextp = writePointer+1;
            }
            else
            {
                passedOnce = true;
                nextp = 0;
            }
            writePointer = nextp;
        }
    }

    @Override
    public String toString()
    {
        return (toString(defaultDumpSize));
    }

    public void resize(int num)
    {
        if (num < 0) return;
        
        synchronized(buffer)
        {
            Object[] dest = new Object[num];
            
            // first copy over
            int len = 0;
            int oldWritePointer = writePointer;
            boolean oldPassedOnce = passedOnce;
            
            // reset pointers so the entries are rewritten from the start of the new array
            writePointer = 0;
            passedOnce = false;

            // Copying oldest first into a smaller array keeps the newest entries. From size 4 with
            // writePointer 1, resize(2) writes b1, b2, wraps, then b3, b0, leaving [b3, b0] with
            // writePointer 0.
            if (oldPassedOnce)
            {
                for (int i=oldWritePointer; i<size; i++)
                {
                    dest[writePointer++] = buffer[i];
                    if (writePointer >= dest.length) 
                    {
                        passedOnce = true;
                        writePointer = 0;
                    }
                }
            }

            for (int i=0; i<oldWritePointer; i++)
            {
                dest[writePointer++] = buffer[i];
                if (writePointer >= dest.length) 
                {
                    passedOnce = true; 
                    writePointer = 0;
                }
            }
            
            buffer = dest;
            size   = num;

            resetPointers();
        }
        
    }
    
    public String toString(int num)
    {
        if (num < 0) num = defaultDumpSize;
        
        synchronized(this.buffer)
        {
            int len = 0;

            if (passedOnce)
            {
                // len becomes size when wrapped, otherwise writePointer. For 10 stored entries and
                // num 3, skip is 7, so only the newest 3 print; if num is at least len, skip is
                // zero or less and every entry prints.
                len = size - writePointer;
            }
            len += writePointer;
            int skip = len - num;
            StringBuffer out = new StringBuffer();
            int skipCounter = 0;
            if(passedOnce)
            {
                for (int i=writePointer; i<size; i++)
                {
                    if(skipCounter++ >= skip)
                    {
                        out.append(buffer[i].toString());
                        out.append("\n ");
                    }
                }
            }
            
            for (int i=0; i<writePointer; i++)
            {
                if(skipCounter++ >= skip)
                {
                    out.append(buffer[i].toString());
                    out.append("\n ");
                }
            }
            
            return out.toString();
        }
    }

    /**
     * Takes the entry's text at construction, so later changes to the entry do not show. It prints
     * as the formatted time, a colon, then that text.
     */
    static class TimeStampedObject
    {
        private String obj;
        private long time;
        
        public TimeStampedObject(Object obj)
        {
            this.obj = obj.toString();
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString()
        {
            return sdf.format(new Date(time)) + ":" + obj;
        }
    }
}
