/*
 * Stand-in for the mayi channel SDK (outside code, not rebuilt): what the platform answers the
 * game. code 1 is success.
 */
package com.mayisdk.msdk.api.listener;

import android.os.Bundle;

public interface TgPlatFormListener {
	void InitCallback(int code, Bundle data);

	void LoginCallback(int code, Bundle data);

	void LoginOutCallback(int code, Bundle data);

	void payCallback(int code, Bundle data);

	void ExitCallback(int code, Bundle data);

	void ChangeAccountCallback(int code, Bundle data);
}
