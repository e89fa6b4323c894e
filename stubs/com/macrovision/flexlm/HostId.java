// Stand-in for com.macrovision.flexlm (a licence-checking library that asks a licence server), which no registry here serves: only the members this program calls.
package com.macrovision.flexlm;

/** A kind of host identity that a licence can be locked to; a vendor supplies its own kinds. */
public abstract class HostId {

    public HostId() {
    }

    public abstract HostId createNew(String str) throws FlexlmException;

    public abstract HostId[] getCurrentHostIds();

    public abstract String getKeyword();

    public abstract int getType();

    public abstract Object getValue();

    public abstract boolean isCurrentHost();

    public String toString() {
        return getKeyword() + "=" + getValue();
    }
}
