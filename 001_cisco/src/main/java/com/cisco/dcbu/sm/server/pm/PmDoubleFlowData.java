package com.cisco.dcbu.sm.server.pm;

/**
    Class used to store data for one PM rrd file(or flow). 
*/
class PmDoubleFlowData {
	/**
	 * NaN in both slots means no Rx or Tx sample yet; init restores this.
	 */
	public double _data[] = {Double.NaN, Double.NaN};//Rx, Tx
	public boolean _hasData = false;
	public boolean _skip = false; //If there is no content during the update time period, skip this flow
	
	public PmDoubleFlowData() {
		init();
	}
    
	public void reset() {
		init();
	}
	
	void init() {
		_data =  new double[] {Double.NaN, Double.NaN};
		_hasData = false;
		_skip = false;
	}
	
    @Override
    public String toString() {
    	return ":_hasData:" + _hasData + " _skip:" + _skip;
    }
    
    @Override
    public PmDoubleFlowData clone() {
    	PmDoubleFlowData res = new PmDoubleFlowData();
    	res._data = _data.clone();
    	res._hasData = _hasData;
    	res._skip = _skip;
    	return res;
    }
}
