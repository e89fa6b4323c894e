/*
 * Root of the link model hierarchy: it wraps an AbstractLinkBase, answers link-type questions
 * (ISL, NPV, edge, trunk, port channel) from it, and declares the endpoint, speed, member and
 * display methods each link family must provide. Subclasses keep their own narrower reference to
 * the same base object, and each setBaseModelObject calls super before recasting so all levels
 * switch objects together.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.sm.common.model.AbstractLinkBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;

import java.util.List;

public abstract class AbstractLink extends AbstractModelObject {
    /**
     * Shared by subclasses; replaced only through setBaseModelObject so it matches the object held
     * by AbstractModelObject.
     */
    protected AbstractLinkBase _abstractLinkBase;

    public AbstractLink(AbstractLinkBase abstractLinkBase) {
        super(abstractLinkBase);
        _abstractLinkBase = abstractLinkBase;
    }

    public abstract String getStatus();

    public abstract int getIfIndex1();

    public abstract int getIfIndex2();

    public abstract String getIfIndex2Name();

    public abstract String getIfIndex1Name();

    public abstract AbstractSwitch getAbstractSwitch1();

    public abstract AbstractSwitch getAbstractSwitch2();

    public abstract String getVsansAsString();

    /**
     * These link-type flags are answered entirely by the base object; no state is kept here.
     */
    public boolean isIsl() {
        return _abstractLinkBase.isIsl();
    }

    public boolean isNpvLink() {
        return _abstractLinkBase.isNpvLink();
    }

    public boolean isEdgeLink() {
        return _abstractLinkBase.isEdgeLink();
    }

    public boolean isTrunk() {
        return _abstractLinkBase.isTrunk();
    }

    public boolean isPortChannel() {
        return _abstractLinkBase.isPortChannel();
    }

    public AbstractLinkBase getAbstractLinkBase() {
        return _abstractLinkBase;
    }

    @Override
    public void setBaseModelObject(BaseModelObject baseModelObject) {
        super.setBaseModelObject(baseModelObject);
        // Throws ClassCastException for a base object that is not an AbstractLinkBase, after the
        // superclass has already stored it.
        _abstractLinkBase = (AbstractLinkBase) baseModelObject;
    }

    public abstract long getSpeed();

    /**
     * Each child is given as an int array; its layout is fixed by the implementing subclass.
     */
    public abstract List<int[]> getChildren();

    public abstract int getChildCount();

    public abstract String getAdditionalDetailsForDisplay();

    public abstract String getPCMemberLinksAsString();

    /**
     * The flag lets callers choose between the full and a shorter form of the text.
     */
    public abstract String getDetails(boolean showAllInfo);

    public abstract String toString(boolean showAllInfo);
}
