package com.cisco.dcbu.lib.ui;

/**
 * Holds the objects of a drag inside one dialog. The drag source stores the dragged objects and
 * itself here when the drag starts; the drop target reads them back, since the transferable of
 * the drag carries only text.
 */
public class UITransferHandler
{
    private Object[] _transferObject;
    private Object _source;

    public UITransferHandler()
    {
    }

    /**
     * Stores the dragged objects and the component they are dragged from.
     */
    public synchronized void setTransferObject(Object[] transferObject, Object source)
    {
        _transferObject = transferObject;
        _source = source;
    }

    /**
     * Returns the objects of the last drag, or null if nothing was dragged yet.
     */
    public synchronized Object[] getTransferObject()
    {
        return _transferObject;
    }

    /**
     * Returns the component of the last drag, or null if nothing was dragged yet.
     */
    public synchronized Object getSource()
    {
        return _source;
    }
}
