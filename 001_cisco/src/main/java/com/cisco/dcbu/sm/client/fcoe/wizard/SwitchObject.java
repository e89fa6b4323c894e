/*
 * Wraps a switch so that sorting, equality and display all use only the switch name.
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.sm.client.model.AbstractSwitch;

public class SwitchObject implements Comparable {
	AbstractSwitch switchObj;

	public SwitchObject(AbstractSwitch selectedSwitch) {
		this.switchObj = selectedSwitch;
	}

	public AbstractSwitch getSwitch() {
		return this.switchObj;
	}

	@Override
	public int compareTo(Object o) {
		return this.switchObj.getName().compareTo(((SwitchObject) o).getSwitch().getName());
	}

	@Override
	public String toString() {
		return this.switchObj.getName();
	}

	/**
	 * Equality uses only the name, matching compareTo; an argument of any other type makes the
	 * cast throw.
	 */
	@Override	
	public boolean equals(Object o) {
		return this.switchObj.getName().equals(((SwitchObject) o).getSwitch().getName());
	}
}
