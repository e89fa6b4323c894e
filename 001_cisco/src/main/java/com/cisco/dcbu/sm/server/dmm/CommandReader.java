/*
 * Reads switch output with a bounded wait. readData starts a thread that makes one blocking read
 * into the caller's buffer and stores the length under the reader's lock, while the caller waits
 * on that lock in 300 ms slices. It then returns the length or throws the thread's exception or a
 * read error. readPrompt instead sends newlines until two replies in a row match.
 */
package com.cisco.dcbu.sm.server.dmm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class CommandReader implements Runnable {

	/**
	 * InputStream.read never returns -2 (end of stream is -1), so this value marks a read that is
	 * still pending.
	 */
	private static final int NOT_READY = -2;

	private InputStream m_in;

	private IOException m_ex = null;

	private int m_length = NOT_READY;

	private static long TIMEOUT = 300;

	private byte[] m_data = null;

	public CommandReader(InputStream in, byte[] data) {
		m_in = in;
		m_length = NOT_READY;
		m_data = data;
	}

	public void run() {

		try {
			int length = m_in.read(m_data);
			synchronized (this) {
				m_length = length;
				
				this.notifyAll();
				
				for (int i = 0; i < 3; i++) {
					Thread.currentThread().sleep(TIMEOUT);
					this.notifyAll();
				}
			}
		} catch (IOException ex) {
			m_ex = ex;
		} catch (Exception ex) {
			m_ex = new IOException(ex.getMessage());
		}
	}

	static int readData(InputStream in, byte[] data) throws IOException {

		int count = 0;
		CommandReader reader = new CommandReader(in, data);
		Thread th = new Thread(reader, "CommandReader");
		th.start();

		try {
			synchronized (reader) {
				// At most four waits (count reaches 4 > 3), about 1.2 s; if the read is still
				// pending, m_length stays -2 and the length check below throws.
				while (reader.m_length == NOT_READY) {
					reader.wait(TIMEOUT);
					count++;
					if (count > 3)
						break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (reader.m_ex != null) {
			throw reader.m_ex;
		}

		if( reader.m_length <= 0){
			throw new IOException("can not read from switch. Read length:" + reader.m_length);
		}
		
		return reader.m_length;
	}

	static int readPrompt(InputStream in, OutputStream out, byte[] data)
			throws IOException {
		byte[] bytes = new byte[1024];

		int length=0;
		
		try {
			out.write("\n".getBytes());
			out.flush();
			
			byte[] ex_out = new byte[1024];
			int ex_length = in.read(ex_out);
			String ex_prompt = new String(ex_out, 0, ex_length);

			// keep sending newlines until two consecutive replies match
			while (true) {
				out.write("\n".getBytes());
				out.flush();

				 // A -1 read makes new String throw; the catch swallows it and -1 is returned,
				 // while a failure on the very first read returns 0.
				 length = in.read(bytes);
				String prompt = new String(bytes, 0, length);
				if (length == ex_length && ex_prompt.equals(prompt)) {
					return length;
				}
				ex_prompt = prompt;
				ex_length = length;
			} 
		} catch (Exception ex) {
		}
		
		return length;
	}
}
