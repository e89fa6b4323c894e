package com.cisco.dcbu.sme.util;

/**
 * Masks what is typed at the console: prints the prompt, then keeps overwriting the input line
 * with blanks until stopMasking is called.
 */
public class Eraser implements Runnable {

	private volatile boolean stop = true;

	public Eraser(String prompt) {
		System.out.print(prompt);
	}

	public void run() {
		while (stop) {
			System.out.print("\010 ");
			try {
				Thread.sleep(1);
			} catch (InterruptedException ie) {
				return;
			}
		}
	}

	public void stopMasking() {
		this.stop = false;
	}
}
