package com.cisco.dcbu.dm;

/**
 * Element that collapses or restores its parent (a CollapsibleIf) when clicked in the
 * physical view. Subclasses give the bitmap for the current state.
 */
public abstract class AbstractCollapseRestoreControl extends PhysicalElement
{
    public abstract String getBitmap();

    public boolean isParentCollapsed()
    {
        return (getParent() instanceof CollapsibleIf) && ((CollapsibleIf) getParent()).isCollapsed();
    }

    /**
     * Flips the parent's collapsed state; the parent then offers other children, so the view
     * is discovered again.
     */
    public void toggleParentState()
    {
        if (!(getParent() instanceof CollapsibleIf))
            return;
        boolean collapsed = !isParentCollapsed();
        ((CollapsibleIf) getParent()).setCollapsed(collapsed);
        PhysicalStatus.getInstance().rediscover(collapsed ? ": collapsed." : ": restored.");
    }
}
