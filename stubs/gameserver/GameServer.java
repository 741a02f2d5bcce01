/* Stand-in for the game's server, which is not rebuilt: a small HTTP server on 127.0.0.1 that answers the
   paths the plug-in and the manifest name on the game's host. Point http.proxyHost/http.proxyPort at it. */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameServer {
	private static final String SALT = "SIGN_SALT_PLACEHOLDER";
	public final HttpServer http;
	/** Each BI event's query, in the order they came. */
	public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	/** The openIds, as channel_code@openId, that the channel sign-in has checked. */
	public final Set<String> signedIn = Collections.synchronizedSet(new HashSet<String>());

	public GameServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String raw = exchange.getRequestURI().getRawQuery();
		Map<String, String> query = new HashMap<>();
		for (String pair : String.valueOf(raw).split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String openId = query.getOrDefault("openId", "");
		String path = exchange.getRequestURI().getPath();
		String reply;
		if (path.equals("/app/qkCheckLogin")) {
			reply = checkLogin(openId, query.getOrDefault("token", ""), query.get("channel_code"));
		} else if (path.equals("/app/tokenService")) {
			reply = token(openId, query.getOrDefault("sign", ""), query.getOrDefault("accessToken", ""));
		} else if (path.equals("/app/biReport")) {
			events.add(raw);
			reply = "{\"feedback\":1000}";
		} else {
			reply = "{\"feedback\":404}";
		}
		System.out.println("GameServer: " + path + " -> " + reply);
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private String checkLogin(String openId, String token, String channelCode) {
		if (openId.isEmpty() || token.isEmpty()) {
			return "{\"feedback\":1001}";
		}
		signedIn.add(channelCode + "@" + openId);
		return "{\"feedback\":1000}";
	}

	/** Logs in a good sign with an openId that the channel signed in, or a non-empty one that brings the channel's token. */
	private String token(String openId, String sign, String accessToken) throws IOException {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((openId + SALT).getBytes(StandardCharsets.UTF_8));
			if (!sign.equals(String.format("%032x", new BigInteger(1, md5)))) {
				return "{\"feedback\":1002}";
			}
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		if (openId.isEmpty() || !signedIn.contains(openId) && accessToken.isEmpty()) {
			return "{\"feedback\":1003}";
		}
		return "{\"feedback\":1000,\"openId\":\"" + openId + "\"}";
	}
}
