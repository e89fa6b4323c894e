/*
 * Checks that an entry reaches both consumers, then removes both and adds a new one. A second
 * entry must still reach the new consumer within five seconds.
 */
package com.cisco.dcbu.lib.util.channel;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ChannelImplTest {

	@Test
	public void consumerAddedAfterOthersWereRemovedReceivesEntries() throws Exception {
		ChannelImpl<String> channel = new ChannelImpl<String>("ChannelImplTest");
		final CountDownLatch first = new CountDownLatch(2), second = new CountDownLatch(1);
		ChannelConsumer<String> a = (c, e) -> first.countDown(), b = (c, e) -> first.countDown();
		channel.addConsumer(a);
		channel.addConsumer(b);
		channel.queue("one");
		assertTrue(first.await(5, TimeUnit.SECONDS));
		Thread.sleep(500);
		channel.removeConsumer(a);
		channel.removeConsumer(b);
		// This is now the only registered consumer, so second reaching zero shows delivery still
		// runs after the consumer list was emptied.
		channel.addConsumer((c, e) -> second.countDown());
		channel.queue("two");
		assertTrue(second.await(5, TimeUnit.SECONDS));
	}
}
