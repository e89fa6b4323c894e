/*
 * Fibre Channel flavour of the link model that also serves as a ShortestPathLinkIf edge. Speed,
 * NPV flag, operational cause and mode, and VSAN data are read from an AbstractFcLinkBase, while
 * the switch endpoints, interface indexes and every setter are left to concrete subclasses. The
 * typed base reference is replaced together with the parent's in setBaseModelObject and dropped in
 * destroy.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.sm.client.map.ShortestPathLinkIf;
import com.cisco.dcbu.sm.common.model.AbstractFcLinkBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.List;

public abstract class AbstractFcLink extends AbstractLink implements ShortestPathLinkIf {
    /**
     * Typed view of the base object that AbstractLink also holds; read by every delegating getter
     * in this class.
     */
    protected AbstractFcLinkBase _abstractFcLinkBase;

    public AbstractFcLink(AbstractFcLinkBase abstractFcLinkBase) {
        super(abstractFcLinkBase);
        _abstractFcLinkBase = abstractFcLinkBase;
    }

    /**
     * Switch keys and interface indexes come from ShortestPathLinkIf but are only supplied by
     * concrete subclasses.
     */
    @Override
    public abstract WwnKey getSwitch1PK();

    @Override
    public abstract WwnKey getSwitch2PK();

    public Switch getSwitch1(){
        return null;
    }

    public Switch getSwitch2(){
        return null;
    }

    public short getOperStatusCause() {
        return _abstractFcLinkBase.getOperStatusCause();
    }

    public abstract void setOperStatusCause(int operStatusCause);

    /**
     * Returns a short here, unlike the int operational mode of Ethernet links.
     */
    public short getOperMode() {
        return _abstractFcLinkBase.getOperMode();
    }

    public abstract void setOperMode(short operMode);

    public abstract void setSpeed(long speed);

    @Override
    public abstract boolean isMinorAlarm();

    public abstract boolean isMemberOfVsan(int vsan);

    @Override
    public long getSpeed() {
        return _abstractFcLinkBase.getSpeed();
    }

    public abstract void setConfigChildCount(short configChildCount);

    /**
     * Count and id array both come from the base object, so they agree only as far as the base
     * keeps them in step.
     */
    public int getNumVsans() {
        return _abstractFcLinkBase.getNumVsans();
    }

    public short[] getVsanIds() {
        return _abstractFcLinkBase.getVsanIds();
    }

    public abstract void setVsanMembership(List<Short> vsanMembership);

    /**
     * VSAN text is taken directly from the FC base object.
     */
    @Override
    public String getVsansAsString() {
        return _abstractFcLinkBase.getVsansAsString();
    }

    public AbstractFcLinkBase getAbstractFcLinkBase() {
        return _abstractFcLinkBase;
    }

    @Override
    public void setBaseModelObject(BaseModelObject baseModelObject) {
        super.setBaseModelObject(baseModelObject);
        // The cast throws ClassCastException when the new object is not an AbstractFcLinkBase; the
        // parent's references are already replaced by then.
        _abstractFcLinkBase = (AbstractFcLinkBase) baseModelObject;
    }

    @Override
    public abstract int getIfIndex1();

    @Override
    public abstract int getIfIndex2();

    /**
     * Overrides the parent version to read from the FC-typed reference, which normally is the same
     * object.
     */
    @Override
    public boolean isNpvLink() {
        return _abstractFcLinkBase.isNpvLink();
    }

    @Override
    public void destroy() {
        // After this, every getter that delegates to the FC base throws NullPointerException, so
        // destroy must be the last call made on the link.
        _abstractFcLinkBase = null;
        super.destroy();
    }
}
