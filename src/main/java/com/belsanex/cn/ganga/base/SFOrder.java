/*
 * Immutable holder of one order id, made by PayExtend.createOrder.
 */
package com.belsanex.cn.ganga.base;

/**
 * An order made for one payment.
 */
public class SFOrder {
	public final String orderId;

	public SFOrder(String orderId) {
		this.orderId = orderId;
	}
}
