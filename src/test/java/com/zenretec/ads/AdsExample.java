/*
 * Each stage is awaited with PAAdManagerTest.idleUntil, which runs the main looper, before the
 * next call reads its results. The server is stopped in finally, so its port is freed even when a
 * wait times out.
 */
package com.zenretec.ads;

import android.app.Activity;
import android.widget.TextView;

import com.zenretec.ads.implementation.PAAdManager;
import com.zenretec.ads.statistics.PAAdStatisticsManager;
import com.zenretec.ads.stub.AdServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ads library's example: in the Robolectric host, an Activity creates PAAdManager pointed at
 * the ad server stand-in, starts it, reports one impression and one click, ends the banner's
 * cycle, and prints what the server received and what came back. Not a test: run it with
 * mvn -B -q test -Dtest=AdsExample (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

	@Test
	public void start() throws Exception {
		AdServerStub server = new AdServerStub();
		// Landing version 2 is above 0, so the stub's ad asks the library for network-7's
		// template, which the next line supplies.
		server.addAd("network-7", 2);
		server.setLandingPage("network-7", "html", "<h1>Play now</h1>");
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			PAAdStatisticsManager statistics = PAAdStatisticsManager.getSingletonStatisticsManager();
			// The status lines printed at the end are read back from these views, so they are
			// attached before the manager starts.
			statistics.adDisplayState = new TextView(activity);
			statistics.locationState = new TextView(activity);
			statistics.landingTemplateState = new TextView(activity);

			PAAdManager adManager = new PAAdManager(activity, "example-game", 320, 50);
			// The stub listens on a port picked at random, so the URL must be set before start
			// sends the first requests.
			adManager.adServerBaseUrl = server.baseUrl();
			adManager.start();
			// The image and the landing info arrive asynchronously; without this wait the getters
			// below could return null.
			PAAdManagerTest.idleUntil(() -> adManager.getBannerImage() != null && adManager.getLandingInfo() != null);

			System.out.println("Cached banner: " + adManager.getCurrentBanner().getJsonValue());
			System.out.println("Stored landing template: " + adManager.getLandingInfo().getJsonString());
			System.out.println("Banner image: " + adManager.getBannerImage().getWidth() + "x" + adManager.getBannerImage().getHeight());
			adManager.trackImpression();
			adManager.trackClick(true);
			// One impression plus one click makes 2, so both events have been answered before the
			// cycle ends.
			PAAdManagerTest.idleUntil(() -> statistics.getImpressionSuccesses() + statistics.getClickSuccesses() == 2);
			adManager.endBannerCycle();
			// Ending the cycle sends /api/stats; waiting for it puts that request in the log
			// printed next.
			PAAdManagerTest.idleUntil(() -> !server.requestsTo("/api/stats").isEmpty());

			for (AdServerStub.Request request : server.requests())
				System.out.println("Server received: " + request);
			System.out.println("Location status: " + statistics.locationState.getText());
			System.out.println("Ad status: " + statistics.adDisplayState.getText());
			System.out.println("Landing status: " + statistics.landingTemplateState.getText());
			System.out.println("Impressions: " + statistics.getImpressionSuccesses() + " tracked, " + statistics.getImpressionFailures() + " failed");
			System.out.println("Clicks: " + statistics.getClickSuccesses() + " tracked, " + statistics.getClickFailures() + " failed");
			System.out.println("Banner request took " + statistics.getLatestBannerRequestInfo().getBannerRequestDuration() + " s");
			System.out.println("Cached banner after the cycle: " + (adManager.getCurrentBanner() == null ? "none" : adManager.getCurrentBanner().getJsonValue()));
		} finally {
			server.stop();
		}
	}
}
