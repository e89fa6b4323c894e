/*
 * Stub Inventory service for tests: every method ignores its arguments and returns null, so
 * callers get no HBA, card, chassis, fan, license or power-supply data from it. It extends
 * TestBase but calls none of its helpers. Its static Logger field trace hides the inherited
 * LogLevel field of the same name within this class.
 */
package com.cisco.dcbu.smis.test;

import com.cisco.dcbu.smis.jaxws.ep.Card;
import com.cisco.dcbu.smis.jaxws.ep.Hba;
import com.cisco.dcbu.smis.jaxws.ep.HwInventoryComponent;
import com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.smis.jaxws.ep.Inventory;
import com.cisco.dcbu.smis.jaxws.ep.LicenseFlag;
import com.cisco.dcbu.smis.jaxws.ep.LicenseInfo;
import com.cisco.dcbu.smis.jaxws.ep.PowerSupply;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceException;
import com.cisco.dcbu.smis.jaxws.ep.SerialNumKey;
import com.cisco.dcbu.smis.jaxws.ep.Wwn;
import com.cisco.dcbu.smis.jaxws.ep.WwnKey;

import java.rmi.RemoteException;
import java.util.logging.Logger;

/**
 * Test Implementation of Inventory interface. Provides implementations for all
 * interface methods present in Inventory interface. To be extended as and when
 * more test cases are developed
 */
public class TestInventoryImpl extends TestBase
		implements
		Inventory {

	/**
	 * Returns null rather than an empty array, so a caller that loops over the result must check
	 * for null first.
	 */
	@Override
	public Hba[] getAllHbas() throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Both the switch key and the physical index are ignored, and no InvalidArgumentException is
	 * ever thrown for a bad index.
	 */
	@Override
	public Card getCardByPhysicalIndex(WwnKey swKey, int index)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * The three card lookups, by IP, serial-number key and WWN key, all return null whatever key
	 * they are given.
	 */
	@Override
	public Card[] getCardsBySwitchIP(String swIp) throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public Card[] getCardsBySwitchSnKey(SerialNumKey swKey)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public Card[] getCardsBySwitchWwnKey(WwnKey swKey) throws RemoteException,
			InvalidArgumentException, SanServiceException {
		return null;
	}

	/**
	 * The chassis lookups by IP, serial-number key and WWN key return null, not an empty
	 * component.
	 */
	@Override
	public HwInventoryComponent getChassisBySwitchIP(String swIp)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public HwInventoryComponent getChassisBySwitchSnKey(SerialNumKey swKey)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public HwInventoryComponent getChassisBySwitchWwnKey(WwnKey swKey)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * The fan lookups return null arrays for every key form.
	 */
	@Override
	public HwInventoryComponent[] getFansBySwitchIP(String swIp)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public HwInventoryComponent[] getFansBySwitchSnKey(SerialNumKey swKey)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public HwInventoryComponent[] getFansBySwitchWwnKey(WwnKey swKey)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * Any WWN, including null, gives null.
	 */
	@Override
	public Hba getHbaByWwn(Wwn key) throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * This method declares only RemoteException, and it returns null.
	 */
	@Override
	public LicenseFlag[] getLicenseFlags() throws RemoteException {
		return null;
	}

	/**
	 * Licenses can be looked up by IP or by WWN key only; both return null.
	 */
	@Override
	public LicenseInfo[] getLicensesBySwitchIP(String swIp)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public LicenseInfo[] getLicensesBySwitchWwnKey(WwnKey swKey)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * The power-supply lookups by IP, serial-number key and WWN key all return null.
	 */
	@Override
	public PowerSupply[] getPowerSuppliesBySwitchIP(String swIp)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public PowerSupply[] getPowerSuppliesBySwitchSnKey(SerialNumKey swKey)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	@Override
	public PowerSupply[] getPowerSuppliesBySwitchWwnKey(WwnKey swKey)
			throws RemoteException,
			InvalidArgumentException,
			SanServiceException {
		return null;
	}

	/**
	 * Declared as a java.util.logging Logger, not the LogLevel type used in TestBase, and named
	 * after this class.
	 */
	private static Logger trace = Logger.getLogger("TestInventoryImpl"); // $JL-LOGGER$

}
