// Stand-in for the game-server client's activity.
package com.pxiaoao.pojo.activity;

import com.pxiaoao.util.Utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class GameActivity {

	private final JSONObject json;

	public GameActivity(JSONObject json) {
		this.json = json;
	}

	public int getType() {
		return json.optInt("type");
	}

	public Date getStartDate() {
		return getDate("startDate");
	}

	public Date getEndDate() {
		return getDate("endDate");
	}

	public String getTitle() {
		return json.optString("title");
	}

	public String getContent() {
		return json.optString("content");
	}

	public String getG1() {
		return json.optString("g1");
	}

	public String getG2() {
		return json.optString("g2");
	}

	public String getG3() {
		return json.optString("g3");
	}

	public String getG4() {
		return json.optString("g4");
	}

	public String getG5() {
		return json.optString("g5");
	}

	private Date getDate(String name) {
		return new SimpleDateFormat(Utils.EXACT).parse(json.optString(name), new ParsePosition(0));
	}
}
