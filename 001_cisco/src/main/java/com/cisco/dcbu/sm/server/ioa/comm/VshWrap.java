package com.cisco.dcbu.sm.server.ioa.comm;

/**
 * A pooled SSH session to a switch, as handed to one user of the pool: the session, its id
 * in the pool and the switch it is open to.
 */
public class VshWrap {
    private final Vsh _vsh;
    private final int _id;
    private final String _host;

    public VshWrap(Vsh vsh, int id, String host) {
        _vsh = vsh;
        _id = id;
        _host = host;
    }

    public Vsh getVsh() {
        return _vsh;
    }

    public int getId() {
        return _id;
    }

    public String toString() {
        return "session " + _id + " to " + _host;
    }
}
