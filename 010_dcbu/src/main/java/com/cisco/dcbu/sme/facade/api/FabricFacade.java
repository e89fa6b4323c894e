package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.FabricInfo;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.SMEContext;

import java.util.ArrayList;

/**
 * Fabric facade
 */
public interface FabricFacade {

    /**
     * Get list of fabrics
     * @param ctx Invocation context
     * @return List of fabrics
     */
    ArrayList<FabricInfo> getFabrics(SMEContext ctx);

    /**
     * Get fabric interfaces for a given fabric
     * @param ctx Invocation context
     * @param fabricInfo Fabric information
     * @return List of interfaces for the fabric
     */
    public ArrayList<InterfaceInfo> getSMEInterfacesforFabric(SMEContext ctx, FabricInfo fabricInfo);

    /**
     * Get fabrics by cluster name
     * @param ctx Invocation context
     * @param clusterName Name of cluster
     * @return List of fabric information
     */
    ArrayList<FabricInfo> getFabricsByCluster(SMEContext ctx, String clusterName);
}
