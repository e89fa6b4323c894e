package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A switch pair object class for security association creation and modification.
 * 
 *
 */
public class SASwitchPair {

	/* Class static values. */
	public static int MIN_SPI = 256;
    /**
     * Range limits exposed to callers. Nothing in this class checks SPIs against them.
     */
    public static int MAX_SPI = 65536;

	/* The two switches of the pair */
	private Switch _sw1; 
	private Switch _sw2; 

	/* Maps keyed by the SPI */
	private Map<Integer, SecurityAssociationDto> _saListSw1;
	private Map<Integer, SecurityAssociationDto> _saListSw2;
	private Map<Integer, SecurityAssociationDto> _saToCreate;

	/* This flag is to make sure discovered SAs will be added only one time */
	private boolean discoveredAlreadySet = false;


	/**
	 * Constructs a <code>SASwitchPair</code>
	 * 
	 * @param sw1
	 * @param sw2
	 */	
	public SASwitchPair(Switch sw1, Switch sw2) {
		_sw1 = sw1;
		_sw2 = sw2;
		_saToCreate = new HashMap<Integer, SecurityAssociationDto>();
		_saListSw1 = new HashMap<Integer, SecurityAssociationDto>();
		_saListSw2 = new HashMap<Integer, SecurityAssociationDto>();
	}

	/**
	 * Checks if Security Association info discovered already
	 * 
	 * @return boolean - true if discovered already, false if not
	 */
	public boolean isSADiscoveredAlready() {
	   return discoveredAlreadySet;
	}

	/**
	 * Adds the dicovered Security Association dto list to the corresponding maps 
	 * 
	 * @param sw1Sa
	 * @param sw2Sa
	 */
	public void addDiscoveredSAs(List<SecurityAssociationDto> sw1Sa, List<SecurityAssociationDto> sw2Sa) {
		/* If already added, no need to add again */
		if (discoveredAlreadySet) 
    	   return;

		// A null list leaves that switch's map empty. The flag below is set regardless, so later
		// discovery data for this pair is ignored.
		_saListSw1.clear();
		_saListSw2.clear();

		if (sw1Sa != null) {
			for (SecurityAssociationDto nextDto : sw1Sa) {
				_saListSw1.put(nextDto.getSpi(), nextDto);
			}
		}

		if (sw2Sa != null) {			
			for (SecurityAssociationDto nextDto : sw2Sa) {
				_saListSw2.put(nextDto.getSpi(), nextDto);
			}
		}
		discoveredAlreadySet = true;
	}

	/**
	 * Returns the Security Association map for create
	 * 
	 * @return Map<Integer, SecurityAssociationDto>
	 */
	public Map<Integer, SecurityAssociationDto> getSaToCreate() {
		return _saToCreate;
	}

	/**
	 * Returns the first switch
	 * 
	 * @return Switch
	 */
	public Switch getSw1() {
		return _sw1;
	}

	/**
	 * Returns the second switch
	 * 
	 * @return Switch
	 */
	public Switch getSw2() {
		return _sw2;
	}

	/**
	 * Gets a list of common Security Association SPI
	 * 
	 * @return List<Integer> list of common SPIs
	 */
	public List<Integer> getAllCommonSpiList() {
		// SPIs present on both switches, then pending ones, unsorted. Example: sw1 {300, 400}, sw2
		// {400, 500} and pending {600} give [400, 600]. A pending SPI that is also common appears
		// twice.
		List<Integer> allCommonSpi = new ArrayList<Integer>();
		allCommonSpi.addAll(_saListSw1.keySet());
		allCommonSpi.retainAll(_saListSw2.keySet());
		allCommonSpi.addAll(_saToCreate.keySet());
		return allCommonSpi;
	}

	/**
	 * Gets a list of used SPI (SA list integer) by Security Association creation tree in the Link Security Wizard
	 * 
	 * @return List<Integer> -- SPI integer list
	 */
	public List<Integer> getAllUsedSpiList() {
		// Sorted union of both switches' SPIs plus pending ones. With the same example it gives
		// [300, 400, 500, 600]. Pending SPIs are not deduplicated against discovered ones.
		ArrayList<Integer> allUsedSpi = new ArrayList<Integer>();
		ArrayList<Integer> noDupSwitch2Spi = new ArrayList<Integer>();
		allUsedSpi.addAll(_saListSw1.keySet());
		noDupSwitch2Spi.addAll(_saListSw2.keySet());
		noDupSwitch2Spi.removeAll(_saListSw1.keySet());
		allUsedSpi.addAll(noDupSwitch2Spi);
		allUsedSpi.addAll(_saToCreate.keySet());
		Collections.sort(allUsedSpi);
		return allUsedSpi;
	}


	/**
	 * Gets a list of used SPI numbers for the left top side SA list
	 * 
	 * @return List<Integer> SPI integer list
	 */
	public List<Integer> getAllUsedSpiInToCreateList() {
		ArrayList<Integer> allUsed = new ArrayList<Integer>();
		allUsed.addAll(_saToCreate.keySet());
		return allUsed;
	}

	/**
	 * Gets a list of common SA and user created SAs. The list is for Egress/Ingress finding.
	 * 
	 * @return List<Integer>
	 */
	public List<Integer> getCommonSaAndNewSpiList() {
		List<Integer> _commonSpiList = new ArrayList<Integer>();
		_commonSpiList.addAll(_saListSw1.keySet());
		_commonSpiList.retainAll(_saListSw2.keySet());
		_commonSpiList.addAll(_saToCreate.keySet());
		return _commonSpiList;
	}

	/**
	 * Gets the SA dto info map on Switch1 Port1
	 * 
	 * @return Map<Integer, SecurityAssociationDto>
	 */
	public Map<Integer, SecurityAssociationDto> getSaListSw1() {
		// The live map is returned, so changes by the caller alter this pair.
		return _saListSw1;
	}

	/**
	 * Gets the SA dto info map on Switch2 Port2
	 * 
	 * @return Map<Integer, SecurityAssociationDto>
	 */
	public Map<Integer, SecurityAssociationDto> getSaListSw2() {
		return _saListSw2;
	}
	
	/**
	 * Creates a <code>SecurityAssociationDto</code> object and adds to the map
	 * 
	 * @param spi
	 * @param salt
	 * @param key
	 */
	public void addUserCreatedSa(Integer spi, Long salt, String key) {
		SecurityAssociationDto newSa = new SecurityAssociationDto(spi, salt, key);
		// A pending SA with the same SPI is replaced.
		_saToCreate.put(spi, newSa);
	}

	/**
	 * Deletes the user created SA info dto from the SA to create map
	 * 
	 * @param spi
	 */
	public void deleteUserCreatedSa(Integer spi) {
		_saToCreate.remove(spi);
	}

	/**
	 * Deletes all the user created SA info dto from the SA to create map
	 */
	public void deleteAllUserCreatedSa() {
		_saToCreate.clear();
	}

	/**
	 * The equal method to compare the sw1 and sw2.
	 * 
	 * @param obj
	 * @return -boolean, true-equals, false-not equal
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (obj instanceof SASwitchPair) {

			SASwitchPair objPair = (SASwitchPair) (obj);

			// Equality depends only on the two switches, in either order, never on SA content. The
			// wizard relies on this to match pairs across selections.
			if (_sw1.equals(objPair.getSw1()) && _sw2.equals(objPair.getSw2())
					|| _sw1.equals(objPair.getSw2())
					&& _sw2.equals(objPair.getSw1()))
				return true;
			else
				return false;

		} else
			return false;

	}

	/**
	 * Override toString method
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder(_sw1.toString());
		str.append(" - ");
		str.append(_sw2);
		return str.toString();
	}
}
