/*
 * Graph table that, before each poll, replaces the parent's selected ifIndex rows with the virtual
 * interfaces of one type, fetched over SNMP through VigVSifObj. The first poll decides how the
 * original selection filters that list and keeps a copy of it, because every later poll overwrites
 * the parent's rows.
 */
package com.cisco.dcbu.portland.dmdb.dialogs;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.GraphTable;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.vigvsif.VigVSifObj;

import java.util.ArrayList;
import java.util.List;

public class VSifGraphTable extends GraphTable
{
	/**
	 * mFilterType starts at the int default 0, which prePoll treats as not yet decided; these
	 * constants are the three decided values.
	 */
	protected static final int NO_FILTER = 1;
	protected static final int FILTER_ON_BOUND_ETH_IFINDICES = 2;
	protected static final int FILTER_ON_VSIF_IFINDICES = 3;

	int[][] mFilterOnIfIndices;
	protected int mFilterType;
	int[][] mEthIfIndices;
	int mVSifIfType;

	/**
	 * Creates a graph table for the virtual interfaces of the given type.
	 * @param vars names of the polled MIB variables
	 * @param pVSifIfType defines the type of interface it is
	 * 
	 **/

	public VSifGraphTable
	(
		String[] vars,
		int pVSifIfType
	)
	{
		super(vars);
		mVSifIfType = pVSifIfType;
	}

	protected void doPoll(){
		// prePoll runs first because it replaces the parent's index rows. The data model and
		// _pollVbl are then rebuilt before the inherited poll runs.
		prePoll();
		_model.setData(_data = buildData());
		_pollVbl = buildPollPDU(); //Set _pollVbl list
		super.doPoll();
	}


	public void prePoll()
	{
		//Figure out the filtering mechanism
		if (mFilterType == 0){
			//Not initialized. So init.
			int ifindex = _parent._multipleIndeces[0][0];
			if (ifindex == 0){
				mFilterType = NO_FILTER; // No filtering
			}else{
				SwitchAttrIf root = Discover.getRoot();
				int type	= root.getType(ifindex);
				if (2==type || 26 ==type || 31 ==type){
					mFilterType = FILTER_ON_BOUND_ETH_IFINDICES; //Filtering on bound Eth interfaces
				}else if (30 == type || 29 == type){
					mFilterType = FILTER_ON_VSIF_IFINDICES; //Filtering on VSif's
				}else{
					throw new IllegalArgumentException("No support for filter on ifindex :" + ifindex);
				}
				mFilterOnIfIndices = _parent._multipleIndeces;
			}
		}

		try{
			int[][] ethIfIndices = null;
			if (mFilterType == FILTER_ON_BOUND_ETH_IFINDICES){
				ethIfIndices = mFilterOnIfIndices;
			}
			List <Integer> vsifIfIndices = VigVSifObj.getVSifIfIndices(getPeer(), Discover.getRoot(), mVSifIfType, ethIfIndices);
			// Keeps only the selected indices the device returned, in selection order. For
			// example, selection {{101},{205}} with fetched [205, 300] gives [205].
			if (mFilterType == FILTER_ON_VSIF_IFINDICES){
				List <Integer> tempVsifIfIndices = new ArrayList <Integer>();
				for(int i = 0 , size = mFilterOnIfIndices.length; i < size; i++){
					if (vsifIfIndices.contains(mFilterOnIfIndices[i][0])){
						tempVsifIfIndices.add(mFilterOnIfIndices[i][0]);
					}
				}
				vsifIfIndices = tempVsifIfIndices;
			}

			int count = vsifIfIndices.size();
			_parent._multipleIndeces = new int[count][1];
			for(int i = 0 ; i < count; i++){
				_parent._multipleIndeces[i][0] = vsifIfIndices.get(i);
			}
		}catch(SnmpException ex){
			// On SNMP failure the parent is left with no rows, and the error message is shown in a
			// dialog.
			_parent._multipleIndeces = new int[0][0];
			Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
			if (SnmpSession.isTrace()){
				DefaultLogger._DefLogger.debug(ex);
			}
		}
			
	}

}
