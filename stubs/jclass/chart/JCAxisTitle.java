// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

/** The title of an axis; rotation 1 draws it turned a quarter turn. */
public class JCAxisTitle {

    private final String text;
    private int rotation;
    private int placement;

    public JCAxisTitle(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setPlacement(int placement) {
        this.placement = placement;
    }
}
