/*
 * Stand-in for the mayi channel SDK (outside code, not rebuilt): the application that a mayi
 * build's application extends.
 */
package com.mayisdk.msdk.api.sdk;

import android.app.Application;

public class ZsAplication extends Application {
}
