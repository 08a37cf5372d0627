/*
 * Stand-in for the GP channel SDK (outside code, not rebuilt): the one way to its API.
 */
package com.flamingo.sdk.access;

public class GPApiFactory {
	private static final GPApi api = new GPApi();

	public static GPApi getGPApi() {
		return api;
	}
}
