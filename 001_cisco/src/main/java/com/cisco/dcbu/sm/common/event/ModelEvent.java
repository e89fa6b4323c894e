/*
 * Serializable model change of one fabric or LAN. The general constructors set the type and the
 * fabrics of a merge or split. Each static factory instead builds an event of one type with no
 * fabric list and fills only one of the added, removed, changed, moved or purged arrays, so the
 * getters for the other kinds return null. The LAN factories pass their LanPK where a FabricPK is
 * expected, and getLanPK recovers it.
 */
package com.cisco.dcbu.sm.common.event;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;


/**
 * A change of the model of one fabric or LAN, sent from the server to its clients:
 * members added, removed, changed, moved or purged, or the fabric or LAN itself opened,
 * closed, merged or split.
 */
public class ModelEvent extends EventBase {
    static final long serialVersionUID = 1L;

    private final FabricPK _fabricPK;
    private final ModelEventType _type;
    /** the fabrics of a merge or split */
    private final FabricPK[] _fabricPKs;
    private BaseModelObject[] _added;
    private PKIf[] _removed;
    private ChangedModelObject[] _changed;
    private MovedModelObject[] _moved;
    private PKIf[] _purged;

    public ModelEvent(FabricPK fabricPK, ModelEventType type, FabricPK[] fabricPKs) {
        // The fabric key serves both as the event source and as the fabric of the event.
        super(fabricPK);
        _fabricPK = fabricPK;
        _type = type;
        _fabricPKs = fabricPKs;
    }

    public ModelEvent(FabricPK fabricPK, ModelEventType type, Object[] fabricPKs) {
        // Copies an untyped array into a FabricPK array. A null array stays null, and an element
        // that is not a FabricPK makes the copy throw ArrayStoreException.
        this(fabricPK, type, fabricPKs == null ? null
                : java.util.Arrays.copyOf(fabricPKs, fabricPKs.length, FabricPK[].class));
    }

    public static ModelEvent createAddEvent(FabricPK fpk, BaseModelObject[] added) {
        // Passing null here picks the FabricPK[] constructor, since it is the more specific of the
        // two overloads.
        ModelEvent e = new ModelEvent(fpk, ModelEventType.ADDED, null);
        e._added = added;
        return e;
    }

    public static ModelEvent createRemoveEvent(FabricPK fpk, PKIf[] removed) {
        ModelEvent e = new ModelEvent(fpk, ModelEventType.REMOVED, null);
        e._removed = removed;
        return e;
    }

    public static ModelEvent createChangeEvent(FabricPK fpk, ChangedModelObject[] changed) {
        ModelEvent e = new ModelEvent(fpk, ModelEventType.CHANGED, null);
        e._changed = changed;
        return e;
    }

    public static ModelEvent createMoveEvent(FabricPK fpk, MovedModelObject[] moved) {
        ModelEvent e = new ModelEvent(fpk, ModelEventType.MOVED, null);
        e._moved = moved;
        return e;
    }

    public static ModelEvent createPurgedEvent(FabricPK fpk, PKIf[] purged) {
        ModelEvent e = new ModelEvent(fpk, ModelEventType.PURGED, null);
        e._purged = purged;
        return e;
    }

    public static ModelEvent createLanAddEvent(LanPK lpk, BaseModelObject[] added) {
        // A LanPK is accepted as the FabricPK of the event, so getFabricPK of a LAN event returns
        // the LAN key.
        ModelEvent e = new ModelEvent(lpk, ModelEventType.LAN_MEMBER_ADDED, null);
        e._added = added;
        return e;
    }

    public static ModelEvent createLanRemoveEvent(LanPK lpk, PKIf[] removed) {
        ModelEvent e = new ModelEvent(lpk, ModelEventType.LAN_MEMBER_REMOVED, null);
        e._removed = removed;
        return e;
    }

    public static ModelEvent createLanChangeEvent(LanPK lpk, ChangedModelObject[] changed) {
        ModelEvent e = new ModelEvent(lpk, ModelEventType.LAN_MEMBER_CHANGED, null);
        e._changed = changed;
        return e;
    }

    public static ModelEvent createLanPurgedEvent(LanPK lpk, PKIf[] purged) {
        ModelEvent e = new ModelEvent(lpk, ModelEventType.LAN_MEMBER_PURGED, null);
        e._purged = purged;
        return e;
    }

    public ModelEventType getType() { return _type; }

    public FabricPK getFabricPK() { return _fabricPK; }

    /** The LAN of a LAN event, else null. */
    public LanPK getLanPK() {
        // Gives null for events built with a plain fabric key.
        return _fabricPK instanceof LanPK ? (LanPK) _fabricPK : null;
    }

    /**
     * Each getter returns the held array itself, not a copy; the array is null unless the event
     * was built by the matching factory.
     */
    public BaseModelObject[] getAddedObjects() { return _added; }
    public PKIf[] getRemovedObjects() { return _removed; }
    public ChangedModelObject[] getChangedObjects() { return _changed; }
    public MovedModelObject[] getMovedObjects() { return _moved; }
    public PKIf[] getPurgedObjects() { return _purged; }

    public String toString() {
        // Only the type and the key are printed, not the changed objects.
        return "ModelEvent " + _type + " " + _fabricPK;
    }
}
