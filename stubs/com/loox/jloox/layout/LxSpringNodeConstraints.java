// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox.layout;

/** What a spring layout must respect for a node: here, whether it stays in place. */
public class LxSpringNodeConstraints {

    private boolean fixed;

    public LxSpringNodeConstraints() {
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }
}
