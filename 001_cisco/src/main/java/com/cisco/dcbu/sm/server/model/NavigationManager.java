/*
 * Keeps one shared listener that mirrors model events into NavigationUtil's navigation groups. The
 * first getInstance call creates it and registers it with both SanManager and DCManager, so it
 * then receives fabric and LAN events. An opened fabric is added as a group member keyed by its
 * database id. A purged database object is removed by that same id. Every other callback has an
 * empty body and changes nothing.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

public class NavigationManager implements ModelEventListenerIf {
	//singleton
	private static NavigationManager _Instance = null;

	/**
	 * Lazily creates the instance without synchronization. Registration sits inside the null
	 * check, so the listener is added to each manager only when the instance is first created.
	 */
	public static NavigationManager getInstance() {
		if (_Instance == null) {
			try {
				_Instance = new NavigationManager();
			}
			catch (Exception re) {
				System.err.println("NavigationManager.getInstance() error: " + re);
			}
			//add listeners
			SanManager.addListener(_Instance);
			DCManager.getInstance().addListener(_Instance);
		}
		return _Instance;
	}

	@Override
	public void fabricOpened(FabricImpl fabric) {
		// Uses the fabric's DBID as the member key and its PK name as the label, under parent
		// group id 0.
		NavigationUtil.getInstance().addGroupMember(fabric.getDBID(), fabric.getPK().getName(), /*parent grpid*/0);
	}

	/**
	 * This callback and each later fabric, LAN, member and model-object callback is empty, so
	 * those events leave the navigation groups untouched.
	 */
	@Override
	public void fabricDiscovered(FabricImpl fabric) {
		
	}

	@Override
	public void fabricRemoved(FabricImpl fabric) {
		
	}

	@Override
	public void fabricClosed(FabricImpl fabric) {
		
	}

	@Override
	public void fabricClosed(FabricPK fpk) {
		
	}

	@Override
	public void fabricMerged(FabricImpl mergerFabric, FabricPK mergeePK) {
		
	}

	@Override
	public void fabricSplit(FabricImpl origFabric, FabricImpl newFabric) {
		
	}

	@Override
	public void fabricRediscovered(FabricImpl fabric) {
		
	}

	@Override
	public void fabricEmptied(FabricImpl fabric) {
		
	}

	@Override
	public void membersAdded(FabricImpl fabric, AbstractModelObjectImpl[] mos) {
		
	}

	@Override
	public void membersRemoved(FabricImpl fabric, PKIf[] pks) {
		
	}

	@Override
	public void membersChanged(FabricImpl fabric, ChangedModelObject[] mos) {
		
	}

	@Override
	public void membersMoved(FabricImpl fImpl, MovedModelObject[] mos) {
		
	}

	@Override
	public void memberPurged(FabricImpl fImpl, PKIf[] pks) {
		
	}

	@Override
	public void modelObjectCreated(AbstractModelObjectImpl mo) {
		
	}

	@Override
	public void modelObjectRemoved(AbstractModelObjectImpl mo) {
		
	}

	@Override
	public void lanOpened(LanImpl lan) {
		
	}

	@Override
	public void cdpSeedAdded(CdpSeedImpl cdpSeed) {
		
	}

	@Override
	public void cdpSeedRemoved(CdpSeedImpl cdpSeed) {
		
	}

	@Override
	public void lanClosed(LanImpl lan) {
		
	}

	@Override
	public void lanRemoved(CdpSeedImpl cdpSeed, LanImpl lan) {
		
	}

	@Override
	public void lanDiscovered(LanImpl lan) {
		
	}

	@Override
	public void lanRediscovered(LanImpl lan) {
		
	}

	@Override
	public void membersAdded(LanImpl lan, AbstractModelObjectImpl[] mos) {
		
	}

	@Override
	public void membersRemoved(LanImpl lan, PKIf[] pks) {
		
	}

	@Override
	public void membersChanged(LanImpl lan, ChangedModelObject[] mos) {
		
	}

	@Override
	public void membersMoved(LanImpl fImpl, MovedModelObject[] mos) {
		
	}

	@Override
	public void memberPurged(LanImpl fImpl, PKIf[] pks) {
		
	}

	@Override
	public void dbObjectPurged(long dbid) {
		// Removes by the same DBID key that fabricOpened used, so purging an opened fabric's
		// record drops its navigation entry.
		NavigationUtil.getInstance().removeGroupMember(dbid);
	}
}
