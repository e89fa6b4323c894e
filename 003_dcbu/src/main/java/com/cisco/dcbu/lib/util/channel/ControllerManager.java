package com.cisco.dcbu.lib.util.channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * This is a helper class for implementing channels.
 * </p>
 * 
 * <p>
 * Controller could be corresponded with any kind of discriminator uppon
 * specific requirements. Since the {@link #add(Object, Object)} method will add the
 * controller at the first place, it can be treated as and implemented as stack
 * or queue. The {@link #getFirst(Object)} could always be used to get the
 * object added previously (to the moment), and could get more than once. The
 * {@link #removeFirstController(Object)} should always corresponding to one more other
 * '<em>successful</em>' calls of the {@link #getFirst(Object)} method.
 * </p>
 * 
 * <p>
 * <b>Notice:</b> This ControllerManager could not guarantee the consistence of
 * getFirst and removeFirstController all the time because of the multiple-thread model
 * (concurrent problem), but it will keep the process in running whatever the
 * result got from the 'getFirst' method.
 * </p>
 * 
 * @param <C>
 *            The type of controller objects.
 * @param <D>
 *            The type of discriminator objects.
 */
public abstract class ControllerManager<C, D> {

	/**
	 * The default constructor.
	 */
	protected ControllerManager() {
	}

	/*
	 * Global controllers, which are the most outer ones.
	 */
	private ArrayList<C> _globalCtrls = new ArrayList<C>(1);
	private List<C> _globalCtrlsCopy = Collections.emptyList();

	/*
	 * Controllers, specified by their discriminator type.
	 */
	private Map<D, ArrayList<C>> _ctrlByDiscr = Collections
			.synchronizedMap(new HashMap<D, ArrayList<C>>(1));

	private Map<D, List<C>> _ctrlByDiscrCopy = new HashMap<D, List<C>>(1);

	/**
	 * Add controller for the discriminator. The added controller would be
	 * inserted at the first position, used also as push method in the intended
	 * stack.
	 * 
	 * @param controller
	 * @param discriminator
	 */
	protected void add(C controller, D discriminator) {
		if (null == controller) {
			throw new IllegalArgumentException("The controller cannot be null");
		}
		if (null == discriminator) {
			throw new IllegalArgumentException("The discriminator cannot be null");
		}
		validateDiscriminator(discriminator);
		synchronized (_ctrlByDiscr) {
			ArrayList<C> list = _ctrlByDiscr.get(discriminator);
			if (null == list) {
				list = new ArrayList<C>(1);
				_ctrlByDiscr.put(discriminator, list);
			}
			if (!list.contains(controller)) {
				list.add(0, controller);
				_ctrlByDiscrCopy.put(discriminator, Collections.unmodifiableList((List<C>) list.clone()));
			}
		}
	}

	/**
	 * The specific implementation would be operated according to diff.
	 * discriminator type.
	 * 
	 * @param discriminator
	 */
	protected abstract void validateDiscriminator(D discriminator);

	/**
	 * Adds (place in the first position) a global controller.
	 * 
	 * @param controller
	 */
	protected void addGlobal(C controller) {
		if (null == controller) {
			throw new IllegalArgumentException("The controller cannot be null");
		}
		synchronized (_globalCtrls) {
			if (!_globalCtrls.contains(controller)) {
				_globalCtrls.add(0, controller);
				_globalCtrlsCopy = Collections.unmodifiableList((List<C>) _globalCtrls.clone());
			}
		}
	}

	/**
	 * Remove the controller which got most recently added for given
	 * discriminator.
	 * 
	 * @param discriminator
	 */
	protected void removeFirstController(D discriminator) {
		if (null == discriminator) {
			return;
		}
		synchronized (_ctrlByDiscr) {
			ArrayList<C> list = _ctrlByDiscr.get(discriminator);
			if (null != list) {
				if (!list.isEmpty()) {
					list.remove(0);
				}
				if (list.isEmpty()) {
					_ctrlByDiscr.remove(discriminator);
					_ctrlByDiscrCopy.remove(discriminator);
				} else {
					_ctrlByDiscrCopy.put(discriminator, Collections.unmodifiableList((List<C>) list.clone()));
				}
			}
		}
	}

	public void removeController(C controller, D discriminator) {
		if (null == controller || null == controller) {
			return;
		}
		synchronized (_ctrlByDiscr) {
			ArrayList<C> list = _ctrlByDiscr.get(discriminator);
			if (null != list) {
				if (!list.isEmpty()) {
					list.remove(controller);
				}
				if (list.isEmpty()) {
					_ctrlByDiscr.remove(discriminator);
					_ctrlByDiscrCopy.remove(discriminator);
				} else {
					_ctrlByDiscrCopy.put(discriminator, Collections.unmodifiableList((List<C>) list.clone()));
				}
			}
		}
	}

	public void removeAllController(D discriminator) {
		if (null == discriminator) {
			return;
		}
		synchronized (_ctrlByDiscr) {
			ArrayList<C> list = _ctrlByDiscr.get(discriminator);
			if (null != list && !list.isEmpty()) {
				list.clear();
				_ctrlByDiscr.remove(discriminator);
				_ctrlByDiscrCopy.remove(discriminator);
			}
		}
	}

	/**
	 * Gets all controllers orderd by whether they were added to corresponding
	 * discriminator.
	 * 
	 * @param discriminator
	 * @return unmodifiable list or Collections.emptyList()
	 */
	public List<C> getAllController(D discriminator) {
		if (null != discriminator) {
			synchronized (_ctrlByDiscr) {
				List<C> list = _ctrlByDiscrCopy.get(discriminator);
				if (null != list) {
					return list;
				} else {
					return Collections.emptyList();
				}
			}
		} else {
			return Collections.emptyList();
		}
	}

	protected Set<D> getAllDiscriminator() {
		synchronized (_ctrlByDiscr) {
			return _ctrlByDiscr.keySet();
		}
	}

	/**
	 * Get but not remove the controller which got most recently added for given
	 * discriminator.
	 * 
	 * @param discriminator
	 * @return the controller which were got most recently added, returns null
	 *         while can't find one.
	 */
	protected C getFirst(D discriminator) {
		if (null == discriminator) {
			return null;
		}
		synchronized (_ctrlByDiscr) {
			List<C> list = _ctrlByDiscr.get(discriminator);
			if (null != list && !list.isEmpty()) {
				return list.get(0);
			} else {
				return null;
			}
		}
	}

	/**
	 * Get the most recently added global object, which was the top one of the
	 * global objects list.
	 * 
	 * @return Object type of the most recently added global object.
	 */
	protected C getFirstGlobalObj() {
		synchronized (_globalCtrls) {
			if (!_globalCtrls.isEmpty()) {
				return _globalCtrls.get(0);
			} else {
				return null;
			}
		}
	}

	/**
	 * Get all the global objects.
	 * 
	 * @return unmodified List type
	 */
	public List<C> getAllGlobal() {
		synchronized (_globalCtrls) {
			if (_globalCtrlsCopy.isEmpty()) {
				return Collections.emptyList();
			} else {
				return _globalCtrlsCopy;
			}
		}
	}

	/**
	 * Clear all the global objects.
	 */
	public void removeAllGlobal() {
		synchronized (_globalCtrls) {
			if (!_globalCtrls.isEmpty()) {
				_globalCtrls.clear();
				_globalCtrlsCopy = Collections.emptyList();
			}
		}
	}

	/**
	 * Remove the controller from the _globalCtrls list
	 */
	public void removeGlobal(C controller) {
		if (null == controller) {
			return;
		}
		synchronized (_globalCtrls) {
			if (!_globalCtrls.isEmpty() && _globalCtrls.remove(controller)) {
				_globalCtrlsCopy = Collections.unmodifiableList((List<C>) _globalCtrls.clone());
			}
		}
	}

	/**
	 * Remove the most recently added global object.
	 */
	protected void removeFirstGlobal() {
		synchronized (_globalCtrls) {
			if (!_globalCtrls.isEmpty()) {
				_globalCtrls.remove(0);
				_globalCtrlsCopy = Collections.unmodifiableList((List<C>) _globalCtrls.clone());
			}
		}
	}
}
