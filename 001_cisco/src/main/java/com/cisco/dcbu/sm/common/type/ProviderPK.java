package com.cisco.dcbu.sm.common.type;

/**
 * <pre><b>Class Description:</b><br> 
 * This class presents a primary key of a provider, identified by its id.
 * </pre>
 *
 */
public final class ProviderPK implements PKIf
{

    static final long serialVersionUID = 1L;

    public int _provid;
    private String _url;
    /**
     * Keeps this value unless the three-argument constructor or setPort replaces it.
     */
    private int _port = 5988;

    //
    // default empty constructor
    //
    public ProviderPK() { }


    public ProviderPK(int provid)
    {
        _provid = provid;
    }

    public ProviderPK(int provid, String url, int port)
    {
        _provid = provid;
        setUrl(url);
        setPort(port);
    }

    /**
     * {@inheritDoc}
     */
    public int compare(Object o1, Object o2)
    {
        // Any object that is not a ProviderPK sorts before one that is. Two ProviderPKs order by
        // id.
        if (o1 == o2)
            return 0;

        if (!(o1 instanceof ProviderPK))
            return -1;

        if (!(o2 instanceof ProviderPK))
            return 1;

        ProviderPK key1 = (ProviderPK)o1;
        ProviderPK key2 = (ProviderPK)o2;
        return key1._provid - key2._provid;
    }


    /**
     * {@inheritDoc}
     */
    public int compareTo(Object o)
    {
        return compare(this, o);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object x)
    {
        // Equality uses only the id; url and port are ignored.
        if (x == this)
            return true;

        if (x != null && (x instanceof ProviderPK))
            return ((ProviderPK)x)._provid == _provid;

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        String []strings = {this._provid+""};
        int prime = 31;
        int result = 1;
        for (String s:strings)
        {
            result = result * prime + (s == null ? 0 : s.hashCode());
        }

        return result;
    }

    /**
     *  Returns the provider url
     */
    public String getUrl()
    {
        return _url;
    }

    /**
     *  Sets the provider url
     */
    public void setUrl(String url)
    {
        _url = url;
    }

    /**
     *  Returns the provider id.
     */
    public int getId()
    {
        return _provid;
    }

    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        // Returns the url, which is null for keys built without one.
        return _url;
    }

    /**
     * @return <i>true</i> if this class represents a fabric entity
     */
    public boolean forFabric()
    {
        return false;
    }

    /**
     * @return the provider port value
     */
    public int getPort()
    {
        return _port;
    }

    public void setPort(int port)
    {
        _port = port;
    }


    public void setId(int _provid)
    {
        // Changing the id changes the results of equals and compare, so don't call this on a key
        // held in a sorted collection.
        this._provid = _provid;
    }
}
