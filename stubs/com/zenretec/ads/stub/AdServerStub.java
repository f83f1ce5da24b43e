package com.zenretec.ads.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad server, which is a service outside this program: a plain HTTP server on the
 * loopback address that answers the library's paths and keeps each request's path and parameters
 * so that a run can read what the library sent. It serves the ads queued with addAd, one a
 * request, each carrying the request_id it was sent, and 204 once none is left.
 */
public class AdServerStub {

	public static final String BANNER_PATH = "/banner.png";

	/** One request as the server received it. */
	public static class Request {
		public final String path;
		public final Map<String, String> params;

		Request(String path, Map<String, String> params) {
			this.path = path;
			this.params = params;
		}

		@Override
		public String toString() {
			return path + " " + params;
		}
	}

	private final HttpServer server;
	private final List<Request> requests = new ArrayList<>();
	private final Queue<JSONObject> ads = new ArrayDeque<>();
	private final Map<String, JSONObject> landingPages = new HashMap<>();
	private final Map<String, String[]> forcedAnswers = new HashMap<>();
	private final byte[] bannerImage;

	public AdServerStub() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		bannerImage = solidPng(320, 50, new Color(0x1565C0));
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Queues an ad of the given network; a landing version above 0 asks for that template. */
	public synchronized void addAd(String adNetwork, int landingVersion) {
		try {
			ads.add(new JSONObject().put("ad_network", adNetwork).put("ad_network_type", "html")
					.put("landing_version", landingVersion).put("category", "games")
					.put("image_url", baseUrl() + BANNER_PATH));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The landing page template served for one network. */
	public synchronized void setLandingPage(String adNetwork, String type, String data) {
		try {
			landingPages.put(adNetwork, new JSONObject().put("type", type).put("data", data));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** From now on, path is answered with this status and body instead. */
	public synchronized void forceAnswer(String path, int status, String body) {
		forcedAnswers.put(path, new String[] {String.valueOf(status), body});
	}

	/** The requests received so far, in order. */
	public synchronized List<Request> requests() {
		return new ArrayList<>(requests);
	}

	public synchronized List<Request> requestsTo(String path) {
		List<Request> found = new ArrayList<>();
		for (Request request : requests)
			if (request.path.equals(path))
				found.add(request);
		return found;
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		int status = 200;
		String contentType = "application/json";
		byte[] body;
		synchronized (this) {
			requests.add(new Request(path, params));
			String[] forced = forcedAnswers.get(path);
			if (forced != null) {
				status = Integer.parseInt(forced[0]);
				body = forced[1].getBytes(StandardCharsets.UTF_8);
			} else if (path.equals(BANNER_PATH)) {
				contentType = "image/png";
				body = bannerImage;
			} else {
				String json = answerJson(path, params);
				if (json == null) {
					status = path.equals("/api/ads.json") ? 204 : 404;
					body = new byte[0];
				} else {
					body = json.getBytes(StandardCharsets.UTF_8);
				}
			}
		}
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The JSON body for a path, or null when there is nothing to serve. */
	private String answerJson(String path, Map<String, String> params) {
		try {
			switch (path) {
			case "/api/init":
				return new JSONObject().put("city", "Springfield").put("country", "US").put("region", "IL")
						.put("postal", "62701").put("lat", "39.78").put("lon", "-89.65")
						.put("geo_timestamp", params.get("timestamp")).toString();
			case "/api/ads.json":
				JSONObject ad = ads.poll();
				return ad == null ? null : ad.put("request_id", params.get("request_id")).toString();
			case "/api/landing":
				JSONObject page = landingPages.get(params.get("ad_network"));
				return page == null ? null : new JSONObject().put("page", page.toString()).toString();
			case "/api/events":
			case "/api/stats":
			case "/api/install":
				return "{}";
			default:
				return null;
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> parse(String query) {
		Map<String, String> params = new LinkedHashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int equals = pair.indexOf('=');
				params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static byte[] solidPng(int width, int height, Color color) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				image.setRGB(x, y, color.getRGB());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
