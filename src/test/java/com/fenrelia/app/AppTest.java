package com.fenrelia.app;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import stubserver.XmtourServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test class against its own in-process backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static XmtourServer server;

	@BeforeClass
	public static void startServer() {
		server = XmtourServer.start(0);
		System.setProperty("xmtour.host", server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds: the app's HTTP answers arrive there. */
	protected static void waitFor(Callable<Boolean> condition) {
		try {
			for (int i = 0; i < 500; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in 5 s");
	}
}
