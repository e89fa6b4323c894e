package com.cisco.dcbu.sm.server.se;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Read thread for command reader. Uses a thread to issue a read. Once the read
 * returns, the thread issues a notify. The parent waits for this notify and
 * sees that there is something to read
 */
class CommandReader implements Runnable
{

	/**
	 * -2 is outside every value InputStream.read can return (-1 at end of stream, 0 or more
	 * otherwise), so it can only mean that no read has finished yet.
	 */
	private static final int	NOT_READY		= -2;
	/**
	 * input stream for cli session
	 */
	private InputStream			m_in;

	/**
	 * store read exception here
	 */
	private IOException			m_ex			= null;

	/**
	 * length of packet read
	 */
	private int					m_length		= NOT_READY;

	/**
	 * time to wait for reader thread
	 */
	private static long			TIMEOUT			= 300;

	/**
	 * save data here
	 */
	private byte[]				m_data			= null;

	/**
	 * Read command information, data is the outbound buffer
	 */
	public CommandReader(InputStream in, byte[] data)
	{
		m_in = in;
		m_length = NOT_READY;
		m_data = data;
	}

	/**
	 * Main run method for thread
	 */
	public void run()
	{
		try
		{
			// Blocks until data arrives, the stream ends (-1) or an exception is thrown; the
			// result is stored under this object's lock before waiting threads are woken.
			int length = m_in.read(m_data);
			synchronized (this)
			{
				m_length = length;
				notifyAll();

				/**
				 * this is a pause and exit routine here. the parent wakes up
				 * and does a read of the data written on the stream. but in
				 * case the parent fails and stream is not consumed, pause
				 * shortly and exit
				 */
				for (int i = 0; i < 3; i++)
				{
					Thread.sleep(TIMEOUT);
					notifyAll();
				}
			}
		}
		catch (IOException ex)
		{
			m_ex = ex;
		}
		catch (Exception ex)
		{
			// Non-IO failures, such as an interrupt during the sleep, are wrapped so readData can
			// rethrow one exception type; only the message is kept.
			m_ex = new IOException(ex.getMessage());
		}
	}

	/**
	 * read data from stream
	 */
	static int readData(InputStream in, byte[] data) throws IOException
	{
		CommandReader reader = new CommandReader(in, data);
		Thread th = new Thread(reader, "CommandReader");
		th.start();

		try
		{

			synchronized (reader)
			{
				int count = 0;
				// The loop also guards against spurious wakeups; after the fourth wait of TIMEOUT
				// ms it stops, whatever m_length is.
				while (reader.m_length == NOT_READY)
				{
					reader.wait(TIMEOUT);
					count++;
					if (count > 3)
					{
						break;
					}
				}
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// A stored exception wins over any length. Zero, -1 and NOT_READY all end in an
		// IOException that reports the length.
		if (reader.m_ex != null)
		{
			throw reader.m_ex;
		}
		else if (reader.m_length > 0)
		{
			return reader.m_length;
		}
		else
		{
			throw new IOException("can not read from switch. Read length:"
					+ reader.m_length);
		}

	}

	/**
	 * read prompt from switch
	 */
	static int readPrompt(InputStream in, OutputStream out, byte[] data)
			throws IOException
	{
		byte ex_out[] = new byte[1024];
		byte bytes[] = new byte[1024];
		int length = 0;

		try
		{
			// Sends newlines until two replies in a row are identical, so the output has settled
			// on the prompt. Each read takes at most 1024 bytes.
			out.write("\n".getBytes());
			out.flush();
			int ex_length = in.read(ex_out);
			String ex_prompt = new String(ex_out, 0, ex_length);

			while (true)
			{
				out.write("\n".getBytes());
				out.flush();
				length = in.read(bytes);
				String prompt = new String(bytes, 0, length);
				if (length == ex_length && ex_prompt.equals(prompt))
					break;
				ex_length = length;
				ex_prompt = prompt;
			}
		}
		catch (Exception ex)
		{
			// Any failure ends the exchange without an error. The result is then the last length
			// read: 0 if no read finished, -1 at end of stream.
			;
		}
		return length;
	}
}
