/*
 * Keeps a status string for a tool and tells registered TextListeners when that string changes.
 * The listener Vector is created on the first add and dropped again when it becomes empty, so a
 * count of zero and a null Vector mean the same thing. Events fire only on a real change and only
 * while the tool is active. terminate discards all listeners before the base class ends the life
 * cycle.
 */
package com.cisco.nm.esper.tool;

import com.cisco.nm.EsperStrings;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public abstract class StatusedTool
    extends Tool
{
    private String    sttsText;
    private Vector    textListeners;    
    
    protected synchronized void terminate()
    {
        if(textListeners != null)
        {
            textListeners.removeAllElements();
            textListeners = null; 
        }
        
        // finally send the destruct code back to ancestors
        super.terminate();
    }    
    
    public String getStatusText()
    {
        return sttsText;
    }
    
    public void setStatusText(String txt)
    {
        // Fires only on a real change: null to null or an equal string does nothing, while "a" to
        // null or null to "a" fires.
        if( (sttsText == null && txt != null) ||
            (sttsText != null && !sttsText.equals(txt)) )
        {
            sttsText = txt;
            fireTextChangedEvent(sttsText);
        }
    }
    
    protected void fireTextChangedEvent(String txt)
    {
        // listeners are only notified while this tool is active
        if(isActivated() && getTextListenerCount() > 0)
        {
            // The event's source is this tool and it does not carry the text; listeners read it
            // back with getStatusText.
            TextEvent e = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);              
            // Listeners are called while the Vector's lock is held, so an add or remove from
            // another thread waits until the loop ends.
            synchronized(textListeners)
            {                
                for(int i = 0; i < getTextListenerCount(); i++)                    
                    getTextListener(i).textValueChanged(e);
            }
        }
    }

    public void addTextListener(TextListener tl)
    {
        if(tl != null)
        {
            // Starts with room for 5 listeners and grows by 5 at a time.
            if(textListeners == null)
                textListeners = new Vector(5, 5);
                    
            textListeners.addElement(tl);
        }
    }
    
    public void removeTextListener(TextListener tl)
    {
        if(tl != null && textListeners != null)
        {
            textListeners.removeElement(tl);
            // Resets to null once the last listener is removed.
            if(textListeners.size() <= 0)
                textListeners = null;
        }                
    }    
    
    public int getTextListenerCount()    
    {
        return (textListeners == null) ? 
                0 : 
                textListeners.size();                
    }
    
    public TextListener getTextListener(int index)
    {
        // With no listeners this always throws; otherwise elementAt throws for an index outside 0
        // to count minus 1.
        if(textListeners == null)
            throw new IndexOutOfBoundsException(EsperStrings.string(5));
            
        return (TextListener)textListeners.elementAt(index);        
    }    
}
