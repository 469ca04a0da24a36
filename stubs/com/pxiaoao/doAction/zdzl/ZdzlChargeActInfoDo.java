// Stand-in for the game-server client's callback.
package com.pxiaoao.doAction.zdzl;

public interface ZdzlChargeActInfoDo {

	void zdzlChargeActInfo(int gameId, int channelId, int state);
}
