/*
 * Wraps one PKCS#11 slot, while one static PKCS#11 module is shared by every slot object. Callers
 * run connect first, which loads and initializes the module once; getAllSmartcardSlots then wraps
 * each slot the module lists. Each wrapper can poll for card insertion or removal, open a
 * Smartcard, or set a card up with a new key pair. The static firstTime flag and module reference
 * tie the instances together: disconnect on any one of them finalizes the shared module and clears
 * it, so the next connect loads it again.
 */
package com.cisco.dcbu.sme.smartcard;

import iaik.pkcs.pkcs11.Module;
import iaik.pkcs.pkcs11.Slot;
import iaik.pkcs.pkcs11.TokenException;

import java.io.IOException;
import java.util.ArrayList;

public class SmartcardSlot {

	private Slot slot;

	public Slot getSlot() {
		return slot;
	}

	public void setSlot(Slot slot) {
		this.slot = slot;
	}

	/**
	 * Static, so the module is loaded once per process until disconnect resets this flag.
	 */
	private static boolean firstTime = true;

	private static Module pkcs11Module = null;
	private static String pkcs11ModuleFileName = null;
	/**
	 * Per instance: the first waitForSmartcard call reports the current card state at once instead
	 * of waiting for an event.
	 */
	private boolean waitFirstTime = true;
	private boolean cleanupCalled = false;
	/**
	 * Checked once per second by the waiting loop in waitForSmartcard; once it is false that loop
	 * returns END_PROCESSING.
	 */
	private boolean keepRunning = true;

	public SmartcardSlot(Slot slot) {
		this.slot = slot;
	}

	/**
	 * A failure to read the token gives false, the same as an absent token.
	 */
	public boolean isSmartcardPresent() {
		try {
			if (slot.getToken() == null) {
				return false;
			} else {
				return true;
			}
		} catch (Exception ex) {
			SmartcardLogger.warn("Exception accessing smartcard:"
					+ ex.getMessage());
			SmartcardLogger.stackTrace(ex);
			return false;
		}
	}

	/**
	 * The static field is assigned before initialize runs, so it is already non-null if initialize
	 * throws; firstTime then stays true and the next connect tries again.
	 */
	public static void Initialize(String pkcs11ModuleName) throws Exception {
		try {
			pkcs11ModuleFileName = pkcs11ModuleName;
			Module pkcs11Module = Module.getInstance(pkcs11ModuleName);
			SmartcardSlot.pkcs11Module = pkcs11Module;
			pkcs11Module.initialize(null);
			SmartcardLogger.info("Module is " + SmartcardSlot.pkcs11Module);
		} catch (TokenException tex) {
			SmartcardLogger.warn("Exception Initialing module:"
					+ tex.getMessage());
			SmartcardLogger.stackTrace(tex);
			throw tex;
		} catch (IOException ex) {
			SmartcardLogger.warn("Exception Initialing module:"
					+ ex.getMessage());
			SmartcardLogger.stackTrace(ex);
			throw ex;
		}
	}

	/**
	 * After the first successful call the name argument is ignored until disconnect resets
	 * firstTime; a failed Initialize is rethrown and leaves firstTime true.
	 */
	public static void connect(String pkcs11ModuleName) throws Exception {

		// load the PKCS#11 module on first use
		if (firstTime == true) {
			try {
				Initialize(pkcs11ModuleName);
			} catch (TokenException tex) {
				SmartcardLogger.warn("TokenException Initialing module:"
						+ tex.getMessage());
				throw tex;
			} catch (Exception ex) {
				SmartcardLogger.warn("Exception Initialing module:"
						+ ex.getMessage());
				throw ex;
			}
			firstTime = false;
		}

		// check if the library can be found
		if (pkcs11Module == null) {
			SmartcardLogger.warn("Failed to initialize pkcs11Module");
			// We do not have a pkcs11Module so we exit
			throw new Exception("Failed to initialize pkcs11Module");
		}
	}

	/**
	 * Needs connect first. Passing false asks for every slot, with or without a token. Returns an
	 * empty list when there are no slots, and null on any exception, including a module that is
	 * not yet loaded.
	 */
	public static ArrayList<SmartcardSlot> getAllSmartcardSlots() {
		ArrayList<SmartcardSlot> smartcardSlots = new ArrayList<SmartcardSlot>();
		try {
			// get a list of the slots
			Slot[] slots = pkcs11Module.getSlotList(false);
			for (int i = 0; i < slots.length; i++) {
				SmartcardSlot smartcardSlot = new SmartcardSlot(slots[i]);
				smartcardSlots.add(smartcardSlot);
			}
			return smartcardSlots;
		} catch (Exception ex) {
			SmartcardLogger.warn("Exception locating smartcard reader:"
					+ ex.getMessage());
			SmartcardLogger.stackTrace(ex);
			return null;
		}
	}

	/**
	 * Makes the next waitForSmartcard call report the present state immediately again.
	 */
	public void resetFirstTimeFlag() {
		this.waitFirstTime = true;
	}

	/**
	 * Returns INSERTED, REMOVED, END_PROCESSING or UNKNOWN, and any exception maps to UNKNOWN.
	 * Open sessions on the token are closed before INSERTED is returned.
	 */
	public SmartcardEventEnum waitForSmartcard() {
		try {
			// if already inserted on first time no need to wait
			if (waitFirstTime == true) {
				waitFirstTime = false;
				if (slot.getSlotInfo().isTokenPresent()) {
					// poll for a pending slot event without blocking
					try {
						pkcs11Module.waitForSlotEvent(true, null);
					} catch (TokenException tex) {
						SmartcardLogger.debug(tex.getMessage());
						// A CKR_NO_EVENT message is how the module reports that no event is
						// pending; any other error ends the call with UNKNOWN.
						if (tex.getMessage().contains("CKR_NO_EVENT")) {
							// no pending event, the card is reported as inserted
						} else {
							SmartcardLogger.warn("Exception Initialing module:"
									+ tex.getMessage());
							SmartcardLogger.stackTrace(tex);
							return SmartcardEventEnum.SME_SC_EV_SC_UNKNOWN;
						}
					}
					slot.getToken().closeAllSessions();
					return SmartcardEventEnum.SME_SC_EV_SC_INSERTED;
				} else {
					return SmartcardEventEnum.SME_SC_EV_SC_REMOVED;
				}
			} else {
				while (true) {
					// One-second pause between non-blocking polls, so a stop request is seen
					// within about a second.
					Thread.sleep(1000);
					if (keepRunning == false) {
						SmartcardLogger
								.debug("Exiting waitForSlotEvent as thread is asked to stop");
						return SmartcardEventEnum.SME_SC_EV_SC_END_PROCESSING;
					}
					// now wait for a new smart card card
					Slot newSlot = null;
					try {
						newSlot = pkcs11Module.waitForSlotEvent(true, null);
					} catch (TokenException tex) {
						SmartcardLogger.debug(tex.getMessage());
						if (tex.getMessage().contains("CKR_NO_EVENT")) {
							// in this case we continue to wait for a new event
							continue;
						} else {
							SmartcardLogger.warn("Exception Initialing module:"
									+ tex.getMessage());
							SmartcardLogger.stackTrace(tex);
							return SmartcardEventEnum.SME_SC_EV_SC_UNKNOWN;
						}
					}
					// Events for other slots are consumed and dropped; the card state is then read
					// from this slot, not from the event.
					if (newSlot.getSlotID() != slot.getSlotID()) {
						continue;
					}
					if (slot.getSlotInfo().isTokenPresent()) {
						slot.getToken().closeAllSessions();
						return SmartcardEventEnum.SME_SC_EV_SC_INSERTED;
					} else {
						return SmartcardEventEnum.SME_SC_EV_SC_REMOVED;
					}
				}
			}
		} catch (Exception ex) {
			SmartcardLogger.warn("Exception Initialing module:"
					+ ex.getMessage());
			SmartcardLogger.stackTrace(ex);
			return SmartcardEventEnum.SME_SC_EV_SC_UNKNOWN;
		}
	}

	/**
	 * REMOVED and UNKNOWN results are retried; after the first call each retry waits at least one
	 * second inside waitForSmartcard.
	 */
	public SmartcardEventEnum waitForSmartcardInserted() {
		SmartcardEventEnum event;
		while (true) {
			event = waitForSmartcard();
			if ((event == SmartcardEventEnum.SME_SC_EV_SC_INSERTED)
					|| (event == SmartcardEventEnum.SME_SC_EV_SC_END_PROCESSING)) {
				break;
			}
		}
		return event;
	}

	/**
	 * Any constructor failure is swallowed and gives null.
	 */
	public Smartcard getSmartcard(String user) {
		try {
			return new Smartcard(this, user);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Returns null when neither the given pin nor Smartcard.SO_DEFAULT_PIN logs in. On success the
	 * card holds a new RSA key pair, is logged out, and its info carries the label.
	 */
	public Smartcard initializeSmartcard(String user, String pin, String label) {
		Smartcard sc = this.getSmartcard(user);

		// first try by logging in as normal user
		SmartcardStatusEnum status = sc.login(pin, false);
		if (status != SmartcardStatusEnum.SME_SC_STATUS_SUCCESS) {
			// if we failed this then try using the default pin
			status = sc.login(Smartcard.SO_DEFAULT_PIN, false);
			if (status != SmartcardStatusEnum.SME_SC_STATUS_SUCCESS) {
				return null;
			} else {
				// change the pin to the user specified pin
				sc.updatePin(Smartcard.SO_DEFAULT_PIN, pin);
			}
		}

		// we logged in lets flush all the objects
		sc.flushObjects();

		// generate the keypair
		SmartcardLogger.info("Generating RSA Public/Private key pair -- This may take some time");
		// Key generation runs while still logged in, before the logout below.
		SmartcardRSA rsa = SmartcardRSA.generateRSAKeyPair(sc);
		sc.setSmartcardRSA(rsa);
		SmartcardLogger.info("Generating RSA Public/Private key pair -- done");

		// now logout
		sc.logout();
		sc.getSmartcardinfo().setLabel(label);
		sc.getSmartcardinfo().addPKCS11Object(sc);

		return sc;
	}

	public static Module getPkcs11Module() {
		return pkcs11Module;
	}

	public static void setPkcs11Module(Module pkcs11Module) {
		SmartcardSlot.pkcs11Module = pkcs11Module;
	}

	@Override
	public void finalize() {
		this.disconnect();
	}

	/**
	 * The guard is per instance only, but the module is shared, so calling this on one slot clears
	 * the module for all of them. Errors are logged, not rethrown.
	 */
	public void disconnect() {
		// guard so that the module is not finalized twice for this slot
		if (cleanupCalled == false) {
			cleanupCalled = true;
			try {
				SmartcardSlot.pkcs11Module.finalize();
				SmartcardSlot.pkcs11Module = null;
				SmartcardSlot.firstTime = true;
				SmartcardLogger.debug("Closing smartcard reader");
			} catch (Exception ex) {
				SmartcardLogger.warn("Exception clsoing smartcard reader:"
						+ ex.getMessage());
				SmartcardLogger.stackTrace(ex);
			} catch (Throwable t) {
				SmartcardLogger.warn("Exception clsoing smartcard reader:"
						+ t.getMessage());
				SmartcardLogger.stackTrace((Exception) t);
			}
		} else {
			SmartcardLogger.debug("NOT Closing smartcard reader");
		}
	}

	public boolean isKeepRunning() {
		return keepRunning;
	}

	/**
	 * Meant to be called from another thread to stop waitForSmartcard; the log message is written
	 * whatever value is passed.
	 */
	public void setKeepRunning(boolean keepRunning) {
		SmartcardLogger.debug("Smartcard thread is asked to die");
		this.keepRunning = keepRunning;
	}
}
