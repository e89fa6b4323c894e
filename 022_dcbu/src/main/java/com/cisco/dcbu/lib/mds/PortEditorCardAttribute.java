package com.cisco.dcbu.lib.mds;

/**
 * PortEditorCardAttribute class is used to describe one of the slot member information, 
 * such as cardTypes, number of ports, ifTypes etc. It is used as input for Port Editor class to create
 * buttons corresonding to ports and slot information. 
 */
public class PortEditorCardAttribute {
	/** Card type for this slot */
	int _cardType;
	
	/** sub Card Type */
	int _subCardType;
	
	/** the type of interfaces  such as Fibre Channel, ethernet etc*/
	int[] _ifTypes;
	
	/**Number of ports for this slot */ 
	int _numOfPorts;
	
	/**A string that describes the slot name such as x/y */
	String _cardStr;
	
	/**
	 * When no card information is available, this class treates it as empty slot
	 */
	public PortEditorCardAttribute(){
	}
	

	
	/**
	 * Construct a new PortEditorCardAttribute object. This object is used to describe one specifc slot information.
	 * such as ifType
	 * @param cardType
	 * @param numOfPorts
	 * @param ifTypes
	 */
	public PortEditorCardAttribute(int cardType, int numOfPorts, int[] ifTypes){
		// Sub card type 0 and no card string.
		this(cardType, numOfPorts, ifTypes, 0, null);
	}
	
	/**
	 * This constructor also sets the sub card type and the card string
	 * @param cardType
	 * @param numOfPorts
	 * @param ifTypes
	 * @param subCardType
	 * @param cardStr
	 */
	public PortEditorCardAttribute(int cardType, int numOfPorts, int[] ifTypes, int subCardType, String cardStr){		
		_cardType = cardType;
		_numOfPorts = numOfPorts;
		_ifTypes = ifTypes;
		_subCardType = subCardType;
		_cardStr = cardStr;
	}

	/** Slot number of this card */
	int _slotId;

	/**
	 * This constructor also sets the slot number of the card.
	 */
	public PortEditorCardAttribute(int cardType, int numOfPorts, int[] ifTypes, int subCardType, String cardStr, int slotId){
		this(cardType, numOfPorts, ifTypes, subCardType, cardStr);
		_slotId = slotId;
	}

	/**
	 * return the card type of this slot.
	 */
	public int getCardTypes() {
		return _cardType;
	}
	/**
	 * return the array of ifType
	 */
	public int[] getIfTypes() {
		return _ifTypes;
	}
	/**
	 * return the card Strin
	 */
	public String getCardStr(){
		return _cardStr;
	}
	/**
	 * helper function to convert satSwitchId/slot to a string
	 * @param satSwitchId
	 * @param slot
	 * @return "<satSwitchId>/<slot>", or null if satSwitchId is 0
	 */
	public static String getCardStr(int satSwitchId, int slot) {
		// For example (2, 5) gives "2/5". A satSwitchId of 0 gives null.
		return (satSwitchId != 0) ? satSwitchId+"/"+slot : null;
	}
}
