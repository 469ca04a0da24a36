// Stand-in for the maker's message service: logs each message.
package com.jallatro.client;

import android.content.Context;
import android.util.Log;

public class MessageManager {

	private static final MessageManager instance = new MessageManager();
	private String given;

	public static MessageManager getInstance() {
		return instance;
	}

	public void init(Context context, int gameId, String channel, String key) {
		given = gameId + " " + channel + " " + key;
	}

	public void postMsg(String msg, String extra) {
		Log.v("MessageManager", msg + " " + extra + " " + given);
	}
}
