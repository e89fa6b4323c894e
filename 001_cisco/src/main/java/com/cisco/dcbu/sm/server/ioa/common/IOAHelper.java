/*
 * Static converters from switch XML interface data to the common model: they copy statistics
 * counters into an InterfaceStats and turn status and reason enums into a numeric code and display
 * text. The methods share no state, can be called in any order, and each tolerates null input.
 */
package com.cisco.dcbu.sm.server.ioa.common;

import com.cisco.dcbu.sm.common.model.ioa.InterfaceStats;
import com.cisco.dcbu.sm.server.ioa.xml.InterfaceStatistics;
import com.cisco.dcbu.sm.server.ioa.xml.InterfaceStatusEnum;
import com.cisco.dcbu.sm.server.ioa.xml.InterfaceStatusReasonEnum;

public class IOAHelper {

    /**
     * Copies each counter across field by field, replacing what st held. If either argument is
     * null, nothing is copied and st stays unchanged.
     */
    public static void setStatistics(InterfaceStats st, InterfaceStatistics in) {
        if (st == null || in == null)
            return;
        st.setCompressionRatio(in.getCompression_Ratio());
        st.setDeviceBytesIn(in.getDevice_Bytes_In());
        st.setDeviceBytesOut(in.getDevice_Bytes_Out());
        st.setDevicePacketsIn(in.getDevice_Packets_In());
        st.setDevicePacketsOut(in.getDevice_Packets_Out());
        st.setErrors(in.getErrors());
        st.setItNexusActivateReq(in.getIt_Nexus_Activate_Req());
        st.setItNexusCreateReq(in.getIt_Nexus_Create_Req());
        st.setItNexusDeactivateReq(in.getIt_Nexus_Deactivate_Req());
        st.setItNexusDestroyReq(in.getIt_Nexus_Destroy_Req());
        st.setPeerBytesIn(in.getPeer_Bytes_In());
        st.setPeerBytesOut(in.getPeer_Bytes_Out());
        st.setPeerPacketsIn(in.getPeer_Packets_In());
        st.setPeerPacketsOut(in.getPeer_Packets_Out());
    }
    

    // Maps the interface status to an operational status code: 4 = up, 3 = down.
    public static int InterfaceStatusEnum2int(InterfaceStatusEnum stat) {
        // Any other status, including null, gives 3, so an unknown value reads as down rather than
        // raising an error.
        if (stat != null && stat.equals(InterfaceStatusEnum.BASE___SVC___INTERFACE___UP))
            return 4;
        return 3;
    }
    
    /**
     * Builds display text for why an interface is in its state. The stat argument only matters for
     * the administrative reason, where it picks the up or down wording. A null or unmatched reason
     * yields "None".
     */
    public static String InterfaceStatusReasonEnum2String(InterfaceStatusEnum stat, InterfaceStatusReasonEnum reason) {
        if (reason == null)
            return "None";
        if (reason.equals(InterfaceStatusReasonEnum.BASE___SVC___INTF___STATE___REASON___ADMIN)) {
            // An admin reason with a null stat falls to the down text, the same as any status
            // other than up.
            if (stat != null && stat.equals(InterfaceStatusEnum.BASE___SVC___INTERFACE___UP))
                return "Administratively up";
            else
                return "Admininstratively down";
        } else if (reason.equals(InterfaceStatusReasonEnum.BASE___SVC___INTF___STATE___REASON___IF___REMOVED))
            return "Interface removed";
        else if (reason.equals(InterfaceStatusReasonEnum.BASE___SVC___INTF___STATE___REASON___NO___LICENSE))
            return "No license";
        else if (reason.equals(InterfaceStatusReasonEnum.BASE___SVC___INTF___STATE___REASON___NOT___IN___CLUSTER))
            return "Not in cluster";
        else if (reason.equals(InterfaceStatusReasonEnum.BASE___SVC___INTF___STATE___REASON___PORT___SW___FAILURE))
            return "Port software failure";
        else if (reason.equals(InterfaceStatusReasonEnum.BASE___SVC___INTF___STATE___REASON___SWITCH___OFFLINE))
            return "Switch offline";
        else
            return "None";
    }
}
