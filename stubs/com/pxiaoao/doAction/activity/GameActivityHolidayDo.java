// Stand-in for the game-server client's callback.
package com.pxiaoao.doAction.activity;

import java.util.List;

public interface GameActivityHolidayDo {

	void doGameActities(List list);
}
