package com.cisco.dcbu.vi.model;

import com.cisco.dcbu.sm.common.type.NameKey;

/**
 * Virtual infrastructure compute resource: the resource that a host belongs to. A cluster of
 * hosts is a ClusterComputeResource.
 */
 public class ComputeResource extends ManagedEntity
{
    static final long serialVersionUID = 1L;

    private String _name;

    public ComputeResource(String name) {
        _name = name;
        // The name key comes from the name given here, so a later setName leaves the key unchanged.
        setNameKey(new NameKey(name));
    }

    /**
     * @return the _name
     */
    public String getName() {
        return _name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this._name = name;
    }
}
