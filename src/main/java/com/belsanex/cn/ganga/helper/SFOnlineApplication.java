package com.belsanex.cn.ganga.helper;

import android.app.Application;

/**
 * The application of a channel helper build; the game's application extends it.
 */
public class SFOnlineApplication extends Application {
}
