/*
 * Converts cluster configuration flags both ways between the common enum and the XML enum, using
 * two mapClusterConfig overloads picked by argument type. On each side, null input maps to the
 * "not set" value: None or SME___CFG___NOT___SET.
 */
package com.cisco.dcbu.sme.common.mapper;

import com.cisco.dcbu.sme.common.ClusterConfigEnum;
import com.cisco.dcbu.sme.xml.SMEClusterTapeCfgEnum;

public class ClusterConfigSMEMapper {
	
	public static ClusterConfigEnum mapClusterConfig(SMEClusterTapeCfgEnum smeCode) {
		// None is also the result for any XML constant that has no case below.
		ClusterConfigEnum clusterConfig = ClusterConfigEnum.None;

		if (smeCode == null) {
			return clusterConfig;
		}

		switch (smeCode) {

		case SME___CFG___ENABLED:
			clusterConfig = ClusterConfigEnum.Yes;
			break;

		case SME___CFG___NOT___ENABLED:
			clusterConfig = ClusterConfigEnum.No;
			break;

		case SME___CFG___NOT___SET:
			clusterConfig = ClusterConfigEnum.None;
			break;

		}

		return clusterConfig;
	}

	/**
	 * Reverse of the overload above, so Yes, No and None each round-trip to the same XML constant.
	 */
	public static SMEClusterTapeCfgEnum mapClusterConfig(ClusterConfigEnum clusterConfig) {
		SMEClusterTapeCfgEnum smeCode = SMEClusterTapeCfgEnum.SME___CFG___NOT___SET;

		if (clusterConfig == null) {
			return smeCode;
		}

		switch (clusterConfig) {

		case Yes:
			smeCode = SMEClusterTapeCfgEnum.SME___CFG___ENABLED;
			break;

		case No:
			smeCode = SMEClusterTapeCfgEnum.SME___CFG___NOT___ENABLED;
			break;

		case None:
			smeCode = SMEClusterTapeCfgEnum.SME___CFG___NOT___SET;
			break;

		}

		return smeCode;
	}

}
