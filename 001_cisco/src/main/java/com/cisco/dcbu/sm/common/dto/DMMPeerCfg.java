package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.Card;

import java.io.Serializable;

/**
 * This class is used to setup config data model for source and peer card.
 * 
 */

public class DMMPeerCfg implements Serializable {

	/**
	 * Arrays are stored and returned by reference, so the caller's later changes show through.
	 * Masks are kept as given, with no range check.
	 */
	Card	_sourceCard;
	byte []_sourceIp;
	int		_sourceMask;
	
	Card	_peerCard;
	byte []_peerIp;
	int		_peermask;
	
	public DMMPeerCfg(Card sourceCard, byte []sourceIp, int sourceMask, Card peerCard, byte []peerIp, int peermask) {
		
		this._sourceCard = sourceCard;
		this._sourceIp = sourceIp;
		this._sourceMask = sourceMask;
		
		this._peerCard = peerCard;
		this._peerIp = peerIp;
		this._peermask = peermask;
		
	}

	/**
	 * @return the _peerCard
	 */
	public Card getPeerCard() {
		return _peerCard;
	}

	/**
	 * @return the _peerIp
	 */
	public byte[] getPeerIp() {
		return _peerIp;
	}

	/**
	 * @return the _peermask
	 */
	public int getPeermask() {
		return _peermask;
	}

	/**
	 * @return the _sourceCard
	 */
	public Card getSourceCard() {
		return _sourceCard;
	}

	/**
	 * @return the _sourceIp
	 */
	public byte[] getSourceIp() {
		return _sourceIp;
	}

	/**
	 * @return the _sourceMask
	 */
	public int getSourceMask() {
		return _sourceMask;
	}

	/**
	 * @param peerCard the _peerCard to set
	 */
	public void setPeerCard(Card peerCard) {
		this._peerCard = peerCard;
	}

	/**
	 * @param peerIp the _peerIp to set
	 */
	public void setPeerIp(byte [] peerIp) {
		this._peerIp = peerIp;
	}

	/**
	 * @param peermask the _peermask to set
	 */
	public void setPeermask(int peermask) {
		this._peermask = peermask;
	}

	/**
	 * @param sourceCard the _sourceCard to set
	 */
	public void setSourceCard(Card sourceCard) {
		this._sourceCard = sourceCard;
	}

	/**
	 * @param sourceIp the _sourceIp to set
	 */
	public void setSourceIp(byte [] sourceIp) {
		this._sourceIp = sourceIp;
	}

	/**
	 * @param sourceMask the _sourceMask to set
	 */
	public void setSourceMask(int sourceMask) {
		this._sourceMask = sourceMask;
	}

	
	@Override
	public String toString() {
		StringBuilder  strbld = new StringBuilder("DMMPeer - ");
		strbld.append(" source card - ").append(_sourceCard);
		// Appending a byte[] prints the array's identity string, not its octets.
		strbld.append(" source IP - ").append(_sourceIp);
		strbld.append(" source mask - ").append(_sourceMask);
		strbld.append(" peer card - ").append(_peerCard);
		strbld.append(" peer IP - ").append(_peerIp);
		strbld.append(" peer mask -").append(_peermask);
		
		
		return strbld.toString();
		
	}

	
}
