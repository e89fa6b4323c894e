// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views;

/** A link between two node graphics, oriented or not. */
public class IlvLinkImage extends IlvGraphic {

    private final IlvGraphic from;
    private final IlvGraphic to;
    private final boolean oriented;

    public IlvLinkImage(IlvGraphic from, IlvGraphic to, boolean oriented) {
        this.from = from;
        this.to = to;
        this.oriented = oriented;
    }

    public IlvGraphic getFrom() {
        return from;
    }

    public IlvGraphic getTo() {
        return to;
    }

}
