// Stand-in for the game-server client's utilities.
package com.pxiaoao.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

	public static final String EXACT = "yyyy-MM-dd HH:mm:ss";

	public static String dateToExactString(Date date) {
		return new SimpleDateFormat(EXACT).format(date);
	}
}
