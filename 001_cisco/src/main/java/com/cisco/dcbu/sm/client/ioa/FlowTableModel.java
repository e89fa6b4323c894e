/*
 * Table model for flows in two modes. Candidate mode shows only VSAN, initiator and target, while
 * active mode adds flow group, compression, WA, TA and status columns. updateData fills a ten-slot
 * row per Flow in both modes and leaves the active-only slots null in candidate mode. The Flow and
 * a modified flag go in slots past the visible columns.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.ioa.Flow;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;

import java.util.ArrayList;

// Flow Table Model
public class FlowTableModel extends IOATableModel implements ContextSensitiveTableModel {
    private static final long serialVersionUID = 1;

    /**
     * False unless the one-argument constructor passes true, so the no-argument constructor yields
     * active mode.
     */
    private boolean isCandidate;
    final static String ACTIVE_LABELS[] = { "Vsan", "Initiator", "Target", "FlowGroup", "Compression", "WA", "TA",
            "Status" };
    final static String CANDIDATE_LABELS[] = { "Vsan", "Initiator", "Target" };
    final static int VSAN = 0;
    final static int INITIATOR = 1;
    final static int TARGET = 2;
    final static int FLOWGROUP = 3;
    final static int COMPRESSION = 4;
    final static int WA = 5;
    final static int TA = 6;
    final static int STATUS = 7;
    /**
     * Hidden slots for the Flow itself and a modified flag; neither has a header.
     */
    final static int THEOBJECT = 8;
    final static int MODIFIED = 9;

    FlowTableModel() {
        setHeaders(ACTIVE_LABELS);
    }

    FlowTableModel(boolean candidate) {
        isCandidate = candidate;
        if (isCandidate) {
            setHeaders(CANDIDATE_LABELS);
        } else {
            setHeaders(ACTIVE_LABELS);
        }
    }

    @Override
    public int getObjectIndex() {
        return THEOBJECT;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public Class<?> getCellClassAt(int row, int column) {
        // These three indexes are reported as Boolean; they fall outside CANDIDATE_LABELS, so they
        // matter only for the active headers.
        if (column == COMPRESSION || column == WA || column == TA)
            return Boolean.class;
        else
            return null;
    }

    @Override
    public ConverterContext getConverterContextAt(int row, int column) {
        return null; // use default converter
    }

    @Override
    public EditorContext getEditorContextAt(int row, int column) {
        return null; // use default editor
    }

    public void updateData(ArrayList memberList) {
        ArrayList<Object[]> theData = new ArrayList<Object[]>();
        if (memberList != null) {
            Flow theFlow;
            for (Object theMember : memberList) {
                theFlow = (Flow) theMember;
                // Sized literally to 10 so the row covers MODIFIED at index 9.
                Object[] o = new Object[10];
                boolean isSpecial = false;
                // A flow whose two devices both report isBoth is flagged so that candidate mode
                // can mark it.
                if (theFlow.getInitiator().isBoth() && theFlow.getTarget().isBoth()) {
                    isSpecial = true;

                }
                // A VSAN id of -1 is shown as an IVR pair of the two devices' VSANs, so initiator
                // VSAN 10 and target VSAN 20 give "IVR(10:20)". Any other id, such as 5, gives
                // "VSAN5".
                if (theFlow.getVsanId() == -1) {
                    o[VSAN] = "IVR(" + theFlow.getInitiator().getVsan().toString() + ":"
                            + theFlow.getTarget().getVsan().toString() + ")";
                } else {
                    o[VSAN] = "VSAN" + theFlow.getVsanId();
                }

                o[INITIATOR] = theFlow.getInitiator().getDisplayString();
                o[TARGET] = theFlow.getTarget().getDisplayString();

                if (isCandidate) {
                    if (isSpecial) {
                        // Candidate rows mark such flows with a leading "* " on the initiator
                        // text.
                        o[INITIATOR] = "* " + o[INITIATOR];
                    }
                } else {
                    o[FLOWGROUP] = theFlow.getFlowGroupName();
                    o[COMPRESSION] = theFlow.isUseCompression();
                    o[WA] = theFlow.isUseWA();
                    o[TA] = theFlow.isUseTA();
                    o[STATUS] = theFlow.getStatus();
                }
                o[THEOBJECT] = theFlow;
                // Every row starts out unmodified.
                o[MODIFIED] = false;
                theData.add(o);
            }
        }
        setData(theData);
    }
}
