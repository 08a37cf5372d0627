/*
 * PayExtend.createOrder reports the order it made through afterSuccess.
 */
package com.belsanex.cn.ganga.base;

/**
 * Hears how making an order ended.
 */
public interface DoAfter {
	void afterSuccess(SFOrder order);

	void afterFailed(String paras, Exception e);
}
