// Stand-in for the game-server client's callback.
package com.pxiaoao.doAction.user;

public interface ILoginMacDo {

	void doLoginMac(long result);
}
