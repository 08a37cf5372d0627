/*
 * Base for channel pay plug-ins: subclasses implement payExtend, while createOrder makes a local
 * random order id and reports it.
 */
package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.UUID;

/**
 * A channel's pay plug-in: payExtend starts a payment, createOrder makes its order first.
 */
public abstract class PayExtend {

	public abstract void payExtend(Context context, PayInfo info);

	/**
	 * Makes the order of this payment, tells the pay listener its number, and answers doAfter with
	 * it.
	 */
	public void createOrder(Context context, PayExtendInfo info, DoAfter doAfter, String extra) {
		// A random UUID with its four dashes removed, so 36 characters become 32 hex digits.
		SFOrder order = new SFOrder(UUID.randomUUID().toString().replace("-", ""));
		info.payCallback.onOderNo(order.orderId);
		doAfter.afterSuccess(order);
	}
}
