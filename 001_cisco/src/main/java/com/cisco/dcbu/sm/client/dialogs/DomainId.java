package com.cisco.dcbu.sm.client.dialogs;

/**
 * Wraps a domain id and shows it in hex and decimal, so 26 shows as 0x1a(26) and 0 as n/a;
 * compareTo orders by numeric value.
 */
public class DomainId
    implements Comparable<DomainId>
{
    private String _strId= "n/a";
    private int _id= 0;

    public DomainId(int id)
    {
        _id= id;
        _strId= (id == 0)?"n/a":"0x"+Integer.toHexString(id)+'('+id+')';
    }

    public int getId()
    {
        return _id;
    }

    public String toString()
    {
        return _strId;
    }

    public int compareTo(DomainId compId)
    {
        return (_id - compId.getId());
    }
}
