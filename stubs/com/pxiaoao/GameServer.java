// Stand-in for the game's server, on this machine.
// Run: java -cp target/classes com.pxiaoao.GameServer PORT GAME_ID CHANNEL_ID CHARGE_STATE ACTIVITIES.json
package com.pxiaoao;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

public class GameServer {

	public final HttpServer http;
	public final Map<String, Integer> charges = new HashMap<>();
	private final Map<String, Integer> ids = new HashMap<>();
	private final String[] args;

	public GameServer(String... args) throws IOException {
		this.args = args;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		http.createContext("/", this::answer);
		http.start();
	}

	/** The query is call&MAC&values. */
	private synchronized void answer(HttpExchange exchange) throws IOException {
		String[] query = exchange.getRequestURI().getQuery().split("&");
		String answer;
		switch (query[0]) {
		case "loginMac":
			answer = String.valueOf(ids.computeIfAbsent(query[1], mac -> ids.size() + 1));
			break;
		case "zdzlChargeActInfo":
			answer = args[1] + " " + args[2] + " " + args[3];
			break;
		case "zdzlChargeSubmit":
			charges.merge(query[1], Integer.parseInt(query[2]), Integer::sum);
			answer = query[1] + " " + query[2];
			break;
		default: // getAllActivityList
			answer = new String(Files.readAllBytes(Paths.get(args[4])), "UTF-8");
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		new GameServer(args);
	}
}
