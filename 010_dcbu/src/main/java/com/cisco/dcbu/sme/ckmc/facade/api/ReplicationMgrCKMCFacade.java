/*
 * Declares replication key transfer: a context obtained for a cluster is passed to the export and
 * import calls and can be released through removeReplicationContext.
 */
package com.cisco.dcbu.sme.ckmc.facade.api;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.replication.SMEReplicationContext;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.xml.SMEKey;

public interface ReplicationMgrCKMCFacade {

	public SMEReplicationContext getReplicationContext(SMEContext smeContext, String clusterName, int refreshCode);

	/**
	 * The SMEKey returned here has the type importReplicatedKey accepts, and both calls take the
	 * same context and relationship types.
	 */
	public SMEKey exportReplicatedKey(SMEContext smeContext, String srcClusterName, SMEReplicationContext replicationContext, SMEReplicationRelationship relationship, 
			int clusterRoleCode);

	public OperationStatus importReplicatedKey(SMEContext smeContext, SMEKey smekey, SMEReplicationContext replicationContext, SMEReplicationRelationship relationship);

	void removeReplicationContext(SMEReplicationContext replicationContext);
}
