package com.cisco.dcbu.lib.mds;

/**
 * PortEditorFilter class is a container to hold all filter information. It is used by PortEditor to filter 
 * out ports based on card type, if type and filter operation.
 *
 */
public class PortEditorFilter {
	/**
	 * A null array means that check is skipped.
	 */
	int []_ifFilter = null; // the interface filter (not card filter)
	/**
	 * Non-null: how the port is enabled depends on _cardOperator. An empty array with the include
	 * operator disables every port.
	 */
	int []_cardFilter = null;
	/**
	 * The default 0 is OPERATOR_TYPE_INCLUDE.
	 */
	int _cardOperator = 0;
	/**
	 * Consulted only with OPERATOR_TYPE_EXCLUDE, and only for slots whose card type is in
	 * _cardFilter. Null then disables those slots entirely.
	 */
	int []_cardFilterOnIfType = null;  // if type filter for cards matched by the exclude card filter
	
	int []_logicalIfFilter = null; // the logical interface filter
	
	public static final int OPERATOR_TYPE_INCLUDE = 0;
	public static final int OPERATOR_TYPE_EXCLUDE = 1;
	
	public PortEditorFilter(int []ifFilter){
		_ifFilter = ifFilter;
	}
	public PortEditorFilter(int []cardFilter, int []ifFilter){
		_cardFilter = cardFilter;
		_ifFilter = ifFilter;
	}
	public PortEditorFilter(int []cardFilter, int []ifFilter, int cardOperator){
		_cardFilter = cardFilter;
		_ifFilter = ifFilter;
		_cardOperator = cardOperator;
	}
	/**
	 * 
	 * @param cardFilter
	 * @param ifFilter
	 * @param cardOperator
	 * @param cardFilterOnIfType 
	 */
	public PortEditorFilter(int []cardFilter, int []ifFilter, int cardOperator, int []cardFilterOnIfType){
		// Only this constructor sets _cardFilterOnIfType. The others leave it null.
		_cardFilter = cardFilter;
		_ifFilter = ifFilter;
		_cardOperator = cardOperator;
		_cardFilterOnIfType = cardFilterOnIfType;
	}

	/**
	 * Set the CardFilter. The filter uses card type to enable or disable a port button.
	 */
	public void setCardFilter(int []cardFilter) { _cardFilter = cardFilter;}
	/**
	 * the card filter operator, OPERATOR_TYPE_INCLUDE or OPERATOR_TYPE_EXCLUDE.
	 * @param operator
	 */
	public void setCardOpeator(int operator) { _cardOperator = operator;}
	/**
	 * It sets the Interface filter. The filter IfType to filter out ports.
	 * @param filter
	 */
	public void setIfFilter(int []filter) {_ifFilter = filter;}
	public void setLogicalIfFilter(int []logicalIfFilter){_logicalIfFilter = logicalIfFilter;}
	
	public int [] getCardFilter() { return _cardFilter;}
	public int [] getIfFilter() {return _ifFilter;}
	public int getCardOperator() { return _cardOperator;}
	public int [] getCardFilterOnIfType(){ return _cardFilterOnIfType;}
	public int[] getLogicalIfFilter(){return _logicalIfFilter;}

}
