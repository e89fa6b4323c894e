// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox;

/** A link between the handles of two components. */
public abstract class LxAbstractLink extends LxComponent {

    private LxHandle from;
    private LxHandle to;

    protected LxAbstractLink(LxHandle from, LxHandle to) {
        setHandles(from, to);
    }

    /** Attaches the link to other handles; null ends detach it. */
    public void setHandles(LxHandle from, LxHandle to) {
        if (this.from != null) {
            this.from.getLinks().remove(this);
        }
        if (this.to != null) {
            this.to.getLinks().remove(this);
        }
        this.from = from;
        this.to = to;
        if (from != null) {
            from.getLinks().add(this);
        }
        if (to != null) {
            to.getLinks().add(this);
        }
    }

    LxComponent getOtherEnd(LxComponent end) {
        if (from == null || to == null) {
            return null;
        }
        if (from.getOwner() == end) {
            return to.getOwner();
        }
        if (to.getOwner() == end) {
            return from.getOwner();
        }
        return null;
    }
}
