/*
 * Checks what PAAdManager sends and keeps by running it against AdServerStub, which logs each
 * request's path and decoded query parameters. Every test gets a new server and a new statistics
 * singleton with status TextViews attached. It then starts managers pointed at the stub and polls
 * idleUntil until the expected answers have been handled on the main looper. Assertions read the
 * stub's log, mostly through only, which also fails unless the path was hit exactly once.
 */
package com.zenretec.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.implementation.landing.PALandingInfo;
import com.zenretec.ads.statistics.PAAdStatisticsManager;
import com.zenretec.ads.stub.AdServerStub;
import com.zenretec.ads.utilities.PAUniqueIdentifier;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PAAdManagerTest {

	private AdServerStub server;
	private Activity activity;
	/**
	 * The singleton recreated in setUp; tests read its counters and status views.
	 */
	private PAAdStatisticsManager statistics;

	@Before
	public void setUp() throws Exception {
		server = new AdServerStub();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Destroying it first keeps counters and request records from an earlier test out of this
		// one's assertions.
		PAAdStatisticsManager.destroySingleton();
		statistics = PAAdStatisticsManager.getSingletonStatisticsManager();
		statistics.adDisplayState = new TextView(activity);
		statistics.locationState = new TextView(activity);
		statistics.landingTemplateState = new TextView(activity);
		// Only this setup attaches cacheSize, and cacheASecondAdThenFailARequest waits on its
		// text.
		statistics.cacheSize = new TextView(activity);
	}

	@After
	public void tearDown() {
		// Releases the loopback port the stub bound in setUp.
		server.stop();
	}

	/** Runs the main looper, where the server's answers arrive, until done holds; 10 s at most. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("timed out waiting for the ad server's answers");
			// The sleep gives the stub's HTTP thread time to answer. Idling then runs the
			// callbacks posted so far, and the condition is checked again after each batch.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private PAAdManager start(int bannerWidth, int bannerHeight) {
		PAAdManager adManager = new PAAdManager(activity, "game-1", bannerWidth, bannerHeight);
		// Must be set before start, which sends the first requests.
		adManager.adServerBaseUrl = server.baseUrl();
		adManager.start();
		return adManager;
	}

	/** Starts a manager over one ad of network-7 and waits until its banner image is in. */
	private PAAdManager startWithAd(int landingVersion) throws InterruptedException {
		// The stub serves each queued ad to one /api/ads.json request and answers 204 once the
		// queue is empty.
		server.addAd("network-7", landingVersion);
		PAAdManager adManager = start(320, 50);
		// The image comes last, so this wait also covers the init and ad answers.
		idleUntil(() -> adManager.getBannerImage() != null);
		return adManager;
	}

	/**
	 * Caches a second ad, of landing version 0, behind the shown one while the banner image answers
	 * 404, then has one more ad request fail with 503.
	 */
	private void cacheASecondAdThenFailARequest(PAAdManager adManager) throws InterruptedException {
		server.addAd("network-8", 0);
		// Forced answers are never cleared, so every later image request in the test also gets
		// 404.
		server.forceAnswer(AdServerStub.BANNER_PATH, 404, "");
		adManager.requestAd();
		idleUntil(() -> statistics.cacheSize.getText().toString().equals("Cache size 1"));
		// The 503 also lasts for the rest of the test, so every later ad request fails.
		server.forceAnswer("/api/ads.json", 503, "");
		adManager.requestAd();
		idleUntil(() -> statistics.adDisplayState.getText().toString().startsWith("No ad"));
	}

	private Map<String, String> only(String path) {
		List<AdServerStub.Request> requests = server.requestsTo(path);
		// Passing path as the message names it when the count is wrong.
		assertEquals(path, 1, requests.size());
		return requests.get(0).params;
	}

	@Test
	public void initSendsTheCommonParametersAndItsLocationGoesWithTheAdRequest() throws Exception {
		startWithAd(0);

		Map<String, String> init = only("/api/init");
		assertEquals("game-1", init.get("app_id"));
		assertEquals("320x50", init.get("ad_size"));
		assertEquals("com.Branerex.SmsGuard", init.get("package"));
		assertEquals("mobliss", init.get("publisher"));
		// Init carries no geo_source. The location the stub returns from /api/init is sent with
		// the ad request, marked geo_source ip.
		assertNull(init.get("geo_source"));
		Map<String, String> ad = only("/api/ads.json");
		assertEquals("US", ad.get("country"));
		assertEquals("39.78", ad.get("lat"));
		assertEquals("ip", ad.get("geo_source"));
	}

	@Test
	public void aFreshDeviceFixIsSentInsteadOfTheServersLocationAndAStaleOneIsNot() throws Exception {
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(51.5);
		fix.setLongitude(-0.12);

		// A fix stamped now is fresh, so it is expected to replace the location from init.
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		PAAdManager adManager = startWithAd(0);
		Map<String, String> ad = only("/api/ads.json");
		assertEquals("51.5", ad.get("lat"));
		assertEquals("device", ad.get("geo_source"));

		// Backdating by the expiry interval plus one more second puts the fix just past expiry, so
		// the second manager falls back to the init location.
		fix.setTime(System.currentTimeMillis() - adManager.locationExpiryInterval - 1000);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		startWithAd(0);
		// Index 0 is the first manager's ad request; index 1 is the second's.
		ad = server.requestsTo("/api/ads.json").get(1).params;
		assertEquals("39.78", ad.get("lat"));
		assertEquals("ip", ad.get("geo_source"));
	}

	@Test
	public void theAdIsCachedWithItsRequestIdAndItsDurationRecorded() throws Exception {
		PAAdManager adManager = startWithAd(0);

		// The stub copies the request's request_id into the ad it serves, so the cached banner
		// must carry the id the library generated.
		String requestId = only("/api/ads.json").get("request_id");
		assertNotNull(requestId);
		assertEquals(requestId, adManager.getCurrentBanner().getJsonValue().getString("request_id"));
		assertTrue(adManager.getResponseData().contains(requestId));
		assertEquals(1, statistics.getRequests().size());
		assertTrue(statistics.getLatestBannerRequestInfo().getBannerRequestDuration() >= 0);
		// Stopping the statistics module is expected to clear its request records.
		statistics.stopStatisticsModule();
		assertTrue(statistics.getRequests().isEmpty());
	}

	@Test
	public void theLandingTemplateIsFetchedForTheAdsNetworkAndStored() throws Exception {
		server.setLandingPage("network-7", "html", "<p>landing</p>");
		PAAdManager adManager = startWithAd(2);
		idleUntil(() -> adManager.getLandingInfo() != null);
		// The cached ad has network-8 and version 0, so the landing info must still belong to the
		// shown network-7 ad.
		cacheASecondAdThenFailARequest(adManager);

		assertEquals("network-7", only("/api/landing").get("ad_network"));
		PALandingInfo landingInfo = adManager.getLandingInfo();
		assertEquals("html", landingInfo.pageType);
		assertEquals("<p>landing</p>", landingInfo.pageData);
		assertEquals(2, landingInfo.landingVersion);
		String shownAd = adManager.getCurrentBanner().getJsonValue().toString();
		assertEquals(shownAd, adManager.getResponseData());
		assertEquals(shownAd, landingInfo.adResponse);
	}

	@Test
	public void aLandingVersionOfZeroAsksForNoTemplate() throws Exception {
		startWithAd(0);

		assertTrue(server.requestsTo("/api/landing").isEmpty());
	}

	@Test
	public void theBannerImageIsFetchedFromTheAdsUrl() throws Exception {
		PAAdManager adManager = startWithAd(0);
		cacheASecondAdThenFailARequest(adManager);

		// Two image requests: the first ad's, answered with the PNG, and the cached ad's, answered
		// 404.
		assertEquals(2, server.requestsTo(AdServerStub.BANNER_PATH).size());
		// The stub draws its PNG at 320x50, the same size the manager was started with.
		assertEquals(320, adManager.getBannerImage().getWidth());
		assertEquals(50, adManager.getBannerImage().getHeight());
		// Ending the cycle promotes the cached network-8 ad; its image request got 404, so no
		// image is expected.
		adManager.endBannerCycle();
		assertEquals("network-8", adManager.getCurrentBanner().getJsonValue().getString("ad_network"));
		assertNull(adManager.getBannerImage());
	}

	@Test
	public void anImpressionIsTrackedForTheShownBanner() throws Exception {
		PAAdManager adManager = startWithAd(0);
		adManager.trackImpression();
		idleUntil(() -> statistics.getImpressionSuccesses() == 1);

		Map<String, String> event = only("/api/events");
		assertEquals("imp", event.get("type"));
		assertEquals("network-7", event.get("ad_network"));
		// The event must reuse the request_id that the ad request sent.
		assertEquals(only("/api/ads.json").get("request_id"), event.get("request_id"));
		assertEquals(0, statistics.getImpressionFailures());
	}

	@Test
	public void primaryAndSecondaryClicksAreTracked() throws Exception {
		PAAdManager adManager = startWithAd(0);
		adManager.trackClick(true);
		adManager.trackClick(false);
		idleUntil(() -> statistics.getClickSuccesses() == 2);

		List<AdServerStub.Request> events = server.requestsTo("/api/events");
		assertEquals("click", events.get(0).params.get("type"));
		// The call with true is expected as secondary_click 0, and the call with false as 1.
		assertEquals("0", events.get(0).params.get("secondary_click"));
		assertEquals("1", events.get(1).params.get("secondary_click"));
		assertEquals(0, statistics.getClickFailures());
	}

	@Test
	public void endingTheCycleSendsItsStatisticsAndRollsTheCacheOver() throws Exception {
		PAAdManager adManager = startWithAd(0);
		cacheASecondAdThenFailARequest(adManager);
		adManager.endBannerCycle();
		idleUntil(() -> !server.requestsTo("/api/stats").isEmpty());

		Map<String, String> stats = only("/api/stats");
		// The stats belong to the cycle that ended, so they carry the first ad's request_id, not
		// the cached ad's.
		assertEquals(server.requestsTo("/api/ads.json").get(0).params.get("request_id"), stats.get("request_id"));
		assertEquals(String.valueOf(statistics.getBannerRequestInfo(0).getBannerRequestDuration()), stats.get("banner_loaded"));
		// No landing page was loaded, so page_loaded is expected as -1.0 and page_loaded_fully as
		// 0.
		assertEquals("-1.0", stats.get("page_loaded"));
		assertEquals("0", stats.get("page_loaded_fully"));
		assertEquals("network-8", adManager.getCurrentBanner().getJsonValue().getString("ad_network"));
	}

	@Test
	public void theInstallationIsTrackedOnlyUntilTheServerAcknowledgesIt() throws Exception {
		startWithAd(0);
		assertEquals("game-1", only("/api/install").get("app_id"));

		// The first ad was used up, so without another one the stub would answer 204 and the wait
		// below would never end.
		server.addAd("network-7", 0);
		PAAdManager second = start(320, 50);
		idleUntil(() -> second.getBannerImage() != null);
		assertEquals(1, server.requestsTo("/api/install").size());
	}

	@Test
	public void theStatusViewsFollowTheFlow() throws Exception {
		server.setLandingPage("network-7", "html", "<p>landing</p>");
		PAAdManager adManager = startWithAd(2);
		idleUntil(() -> adManager.getLandingInfo() != null);

		// Springfield and US come from the stub's /api/init answer.
		assertEquals("Location Springfield, US", statistics.locationState.getText().toString());
		assertEquals("Ad " + only("/api/ads.json").get("request_id"), statistics.adDisplayState.getText().toString());
		assertEquals("Landing template stored", statistics.landingTemplateState.getText().toString());
		// The only queued ad is being shown, so nothing waits in the cache.
		assertEquals("Cache size 0", statistics.cacheSize.getText().toString());
	}

	@Test
	public void theDeviceIdIsStoredAndItsHashStaysTheSameOnTheNextLaunch() throws Exception {
		// With external storage mounted, the id file can be written there and read back below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (int launch = 0; launch < 2; launch++) {
			// A new launch starts with no identifier cached in the process.
			ReflectionHelpers.setStaticField(PAUniqueIdentifier.class, "singletonIdentifier", null);
			ReflectionHelpers.setStaticField(PAUniqueIdentifier.class, "uID", null);
			start(320, 50);
			// The log spans both launches, so launch n waits for the n-th init overall; the copy
			// is final for the lambda.
			int inits = launch + 1;
			idleUntil(() -> server.requestsTo("/api/init").size() == inits);
		}

		byte[] stored = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "PP_DEVICE_ID").toPath());
		// The expected uid is the MD5 of the stored file's bytes as 32 hex digits, zero-padded by
		// %032x. Both launches must send it, so the second launch used the same stored id.
		String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(stored)));
		List<AdServerStub.Request> inits = server.requestsTo("/api/init");
		assertEquals(expected, inits.get(0).params.get("uid"));
		assertEquals(expected, inits.get(1).params.get("uid"));
	}

	@Test
	public void errorResponsesCacheNothing() throws Exception {
		// Each row holds the status, the body to force (null means the stub's empty queue already
		// answers 204), and the error code expected in the status text.
		String[][] cases = {
			{"204", null, "204"},          // no ad queued
			{"200", "not json", "-2000"},  // bad JSON
			{"500", "", "-1000"},          // unexpected status
		};
		for (String[] errorCase : cases) {
			// Forced answers persist, so the 204 row must run first, before anything is forced;
			// the later rows each replace the earlier forced answer.
			if (errorCase[1] != null)
				server.forceAnswer("/api/ads.json", Integer.parseInt(errorCase[0]), errorCase[1]);
			// Clearing the view lets the wait below see only this run's status.
			statistics.adDisplayState.setText("");
			PAAdManager adManager = start(320, 50);
			idleUntil(() -> statistics.adDisplayState.getText().length() > 0);

			String status = statistics.adDisplayState.getText().toString();
			// For example, the bad-JSON row needs a status starting "No ad: " and containing "
			// -2000: ".
			assertTrue(status, status.startsWith("No ad: ") && status.contains(" " + errorCase[2] + ": "));
			assertNull(adManager.getCurrentBanner());
			assertNull(adManager.getResponseData());
		}
		// No failed ad response may lead to a banner image request.
		assertTrue(server.requestsTo(AdServerStub.BANNER_PATH).isEmpty());
	}

	@Test
	public void aBannerSizeOfZeroLeavesAdSizeOut() throws Exception {
		// A width of 0 is expected to leave ad_size out rather than send "0x50".
		start(0, 50);
		idleUntil(() -> !server.requestsTo("/api/init").isEmpty());

		assertFalse(only("/api/init").containsKey("ad_size"));
	}
}
