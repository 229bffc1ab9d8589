/*
 * Checks the SDK's statistics reporting. Events are stored through ResourceHelper,
 * ChunkBuilder.flush pushes them out, and they stay stored until an upload to STATISTIC_URL, or on
 * retry STATISTIC_BACKUP_URL, has gone through. Before each test the start event is flushed to the
 * server and the store is emptied, so each test sees only its own events. Tests point the static
 * URLs at DEAD or at the server to force failure or success, and the backup URL is restored after
 * each test.
 */
package com.sdk.yijie.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.sdk.helper.YJSDKHelper;
import com.sdk.testing.SdkTestBase;
import com.sdk.usercenter.YJRoleInfo;
import com.sdk.usercenter.YJSubmitRoleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import stub.server.StubServer;

public class EventReporterTest extends SdkTestBase {
	private static final String DEAD = "http://127.0.0.1:1/stat";
	/**
	 * Captured when the instance is built, before any test changes the static.
	 */
	private final String backupUrl = ServerConfig.STATISTIC_BACKUP_URL;

	@Before
	public void uploadEarlierEvents() {
		initSdk();
		// The start event is stored on the reporter's own thread, maybe after init has answered.
		waitFor("start event sent", () -> {
			// Flushing inside the condition makes each poll push whatever has been stored since
			// the last poll.
			ChunkBuilder.flush();
			return sent().contains(EventReporter.EVENT_START);
		});
		uploadAll();
	}

	@After
	public void restoreBackup() {
		ServerConfig.STATISTIC_BACKUP_URL = backupUrl;
	}

	private void uploadAll() {
		waitFor("stored events uploaded", () -> {
			ChunkBuilder.flush();
			// Done only when ResourceHelper reports nothing pending; each poll flushes again.
			return !ResourceHelper.hasPendingEvents();
		});
	}

	/**
	 * Returns the type of every stored event, in store order, and appends to errors the error text
	 * of each event whose type matches.
	 */
	private static List<Integer> stored(int type, List<String> errors) {
		List<Integer> types = new ArrayList<>();
		for (Object o : ResourceHelper.loadEvents()) {
			EventRecord r = (EventRecord) o;
			types.add(r.eventType);
			if (r.eventType == type) {
				errors.add(r.error);
			}
		}
		return types;
	}

	private List<Integer> sent() {
		List<Integer> types = new ArrayList<>();
		for (StubServer.StatEvent e : server.statistics()) {
			types.add(e.type);
		}
		return types;
	}

	@Test
	public void lifecycleEventsAreStoredAndStayUntilAnUploadIsStored() {
		ServerConfig.STATISTIC_URL = DEAD;
		ServerConfig.STATISTIC_BACKUP_URL = DEAD;
		// Pausing and resuming the controller yields the pause and resume events, and the role
		// submit below adds the role event.
		controller.pause().resume();
		YJRoleInfo role = new YJRoleInfo();
		role.setRoleId("r7");
		role.setRoleLevel("12");
		role.setRoleType(2);
		YJSDKHelper.submitRoleInfo(activity, role, new YJSubmitRoleListener() {
			public void submitSuccess() {}
			public void submitFail(String msg) {}
		});
		List<Integer> events = Arrays.asList(EventReporter.EVENT_PAUSE, EventReporter.EVENT_RESUME, EventReporter.EVENT_ROLE);
		waitFor("events stored", () -> stored(0, new ArrayList<>()).containsAll(events));
		// Waits for two log lines ending in =Error under the statistics tag, which mark that the
		// upload and its retry both failed.
		waitFor("an upload and its retry failed", () -> ShadowLog.getLogsForTag("statistics").stream()
				.filter(l -> l.msg.endsWith("=Error")).count() >= 2);
		// Both failures are over, and all three events are still stored.
		assertTrue(stored(0, new ArrayList<>()).containsAll(events));

		// a retry still under way goes to the backup: both point at the server now
		ServerConfig.STATISTIC_URL = server.statisticUrl();
		ServerConfig.STATISTIC_BACKUP_URL = server.statisticUrl();
		uploadAll();
		// Once both URLs point at the server, all three events arrive. The role event carries the
		// submitted id and level.
		assertTrue(sent().containsAll(events));
		for (StubServer.StatEvent e : server.statistics()) {
			if (e.type == EventReporter.EVENT_ROLE) {
				assertEquals("r7", e.roleId);
				assertEquals("12", e.level);
			}
		}
	}

	@Test
	public void afterAFailedUploadTheRetryGoesToTheBackup() {
		ServerConfig.STATISTIC_URL = DEAD;
		// Only the primary URL fails, so the pause can reach the server only through the backup,
		// after which nothing is left pending.
		ServerConfig.STATISTIC_BACKUP_URL = server.statisticUrl();
		controller.pause();
		waitFor("pause sent through the backup", () -> sent().contains(EventReporter.EVENT_PAUSE)
				&& !ResourceHelper.hasPendingEvents());
	}

	@Test
	public void anUncaughtExceptionIsReportedOncePerStackTrace() throws Exception {
		// nanoTime makes each message unique, so no error stored earlier can match these traces.
		RuntimeException crash = new RuntimeException("crash " + System.nanoTime());
		crash(crash);
		// The same exception thrown twice has one stack trace and is stored once. With the
		// different IllegalStateException that makes two errors in all.
		crash(crash);
		crash(new IllegalStateException("other " + System.nanoTime()));
		List<String> errors = new ArrayList<>();
		stored(EventReporter.EVENT_ERROR, errors);
		assertEquals(2, errors.size());
		assertTrue(errors.get(0).contains(crash.getMessage()));
		assertTrue(errors.get(1).contains("IllegalStateException"));
	}

	/**
	 * Thrown on a new thread, so it goes to the uncaught-exception handler. join waits until that
	 * thread has finished before the store is read.
	 */
	private static void crash(RuntimeException e) throws InterruptedException {
		Thread t = new Thread(() -> {
			throw e;
		});
		t.start();
		t.join();
	}

	@Test
	public void pictureProviderGivesContentUrisForItsPaths() {
		File picture = new File(activity.getFilesDir(), "pictures/shot.png");
		// The provider maps a file under filesDir/pictures to a content URI that has its authority
		// and the same relative path.
		Uri uri = FileProvider.getUriForFile(activity, "com.evvodex.xyyx.yx.fileprovider", picture);
		assertEquals("content://com.evvodex.xyyx.yx.fileprovider/pictures/shot.png", uri.toString());
	}
}
