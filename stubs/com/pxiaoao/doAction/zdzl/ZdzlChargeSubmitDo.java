// Stand-in for the game-server client's callback.
package com.pxiaoao.doAction.zdzl;

public interface ZdzlChargeSubmitDo {

	void zdzlChargeSubmit(String mac, int money);
}
