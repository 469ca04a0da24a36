// Stand-in for the game-server client's callback.
package com.pxiaoao.doAction.user;

public interface IDroppedDo {

	void doDropped();
}
