// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views;

import java.util.ArrayList;
import java.util.List;

/** A graph of node graphics and links, in an area of a given size. */
public class IlvGrapher {

    private final List<IlvGraphic> nodes = new ArrayList<IlvGraphic>();
    private final List<IlvLinkImage> links = new ArrayList<IlvLinkImage>();
    private int width = 600;
    private int height = 400;

    public IlvGrapher() {
    }

    /** Adds a node; the redraw flag does not matter, as nothing is drawn. */
    public void addNode(IlvGraphic node, boolean redraw) {
        nodes.add(node);
    }

    public void addLink(IlvLinkImage link, boolean redraw) {
        links.add(link);
    }

    public void deleteAll(boolean redraw) {
        nodes.clear();
        links.clear();
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public List<IlvGraphic> getNodes() {
        return nodes;
    }

    public List<IlvLinkImage> getLinks() {
        return links;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
