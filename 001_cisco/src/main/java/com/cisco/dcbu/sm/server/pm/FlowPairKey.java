package com.cisco.dcbu.sm.server.pm;

/**
 * Simple struct.
 */
class FlowPairKey {
    int       _vsanId;
    FlowPort  _src;
    FlowPort  _dst;

    FlowPairKey(int vsanId, FlowPort src, FlowPort dst) {

        // Force a canonical order for the < E1, T1 > pair.  this is because
        // we have the possibility of seeing some flows in two directions: once
        // from the perspective of rxcounters and once from the perspective of
        // txcounters.  Given this, the same E1, T1 pair might be discombobulated
        // if we let it be src->dst for the tx observation where it might be
        // dst->src for the rx observation.  So to handle this we force a
        // canonical order: when both ends are targets they are ordered by
        // name, otherwise the target end becomes dst.
        if (dst.isTarget() && src.isTarget()) {
            // Target ends with equal names keep their given order.
            if (src._name.compareTo(dst._name) > 0) {
                FlowPort temp = dst;
                dst = src;
                src = temp;
            }
        }
        else if (!dst.isTarget()) {
            // When neither end is a target, the swap still happens, so the result then depends on
            // the argument order.
            FlowPort temp = dst;
            dst = src;
            src = temp;
        }

        _vsanId = vsanId;
        _src    = src;
        _dst    = dst;
    }

    @Override
	public String toString() {
        return "pair:vsan:" + _vsanId + ":" + _src.toString() + "---" + _dst.toString();
    }

    @Override
	public int hashCode() {
        // XOR is symmetric in src and dst, and, like equals, it uses fcids rather than names or
        // WWNs, so equal keys always hash alike.
        return (_vsanId ^ _src.getFcIdNum(_vsanId) ^ _dst.getFcIdNum(_vsanId));
    }

    @Override
	public boolean equals(Object key) {
        if (key instanceof FlowPairKey) {
            if (key == this) { return true; }
            FlowPairKey k = (FlowPairKey) key;
            return k._vsanId == this._vsanId &&
                   same(this._src, k._src) &&
                   same(this._dst, k._dst);
        }
        return false;
    }

    private boolean same(FlowPort p1, FlowPort p2) {
        return p1.getFcIdNum(_vsanId) == p2.getFcIdNum(_vsanId);
    }

}
