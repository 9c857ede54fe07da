package com.fenberix.changke.ui.updater;

/**
 * Callbacks from the update dialog to the object running the update.
 */
public interface UpdateListener {

	/**
	 * 开始进入更新流程
	 * @param updateInfo 更新信息
	 */
	void onStartUpdate(final UpdateInfo updateInfo);

	/**
	 * 关闭更新框
	 * @param isForce 是否为强制更新，如果是忽略本次更新则直接关闭应用
	 */
	void onUpdateDismissed(boolean isForce);
}
