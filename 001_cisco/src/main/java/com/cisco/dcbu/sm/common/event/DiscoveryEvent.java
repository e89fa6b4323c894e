/*
 * Serializable event whose source is the key of what is being discovered, together with the kind
 * of discovery, its state and an optional description.
 */
package com.cisco.dcbu.sm.common.event;

import com.cisco.dcbu.sm.common.dto.DiscoveryState;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;


/**
 * A discovery of a fabric, LAN or switch entered a state.
 */
public class DiscoveryEvent extends EventBase {
    static final long serialVersionUID = 1L;

    private final DiscoveryType _type;
    private final DiscoveryState _state;
    private final String _description;

    public DiscoveryEvent(PKIf source, DiscoveryType type, DiscoveryState state, String description) {
        super(source);
        _type = type;
        _state = state;
        _description = description;
    }

    /**
     * The constructor accepts only a PKIf, so this cast holds.
     */
    public PKIf getSource() { return (PKIf) _source; }

    /** The fabric (or LAN) that is discovered, or null for another source. */
    public FabricPK getFabricPK() {
        // A source that is not a FabricPK, such as a switch key, gives null.
        return _source instanceof FabricPK ? (FabricPK) _source : null;
    }

    public DiscoveryType getType() { return _type; }
    public DiscoveryState getState() { return _state; }
    public String getDescription() { return _description; }

    public String toString() {
        // The description is added only when it is present; when it is null, the text is source,
        // type and state alone.
        return _source + " " + _type + " " + _state + (_description != null ? " " + _description : "");
    }
}
