/*
 * Runs one Guopan purchase described by a PayExtendInfo. payExtend stores the context and info,
 * then asks the PayExtend base to create an order, passing this object as its DoAfter.
 * afterSuccess builds a GPSDKGamePayment from the order, the info and GuopanGameInfo's role data,
 * then calls buy. GuopanPayObserver receives the result of buy. afterFailed passes the error text
 * on to the pay callback.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.IGPPayObsv;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayExtend;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.guopan.config.GuopanGameInfo;

import java.math.BigDecimal;

public final class GuopanPayExtend extends PayExtend implements DoAfter {
	/**
	 * Replaced on every payExtend call. afterSuccess, afterFailed and startPayment all read the
	 * current value.
	 */
	PayExtendInfo extendInfo;
	/** 支付回調 **/
	private IGPPayObsv payObserver = new GuopanPayObserver(this);
	Context context;

	public GuopanPayExtend(Context context, PayInfo info) {
		this.context = context;
		this.extendInfo = (PayExtendInfo) info;
	}

	@Override
	public void afterFailed(String paras, Exception e) {
		// Only paras reaches onFailed and the exception is dropped. Without a callback nothing
		// happens.
		if (extendInfo.payCallback != null) {
			extendInfo.payCallback.onFailed(paras);
		}
	}

	@Override
	public void afterSuccess(SFOrder order) {
		// Both branches start the same payment.
		if (extendInfo.isCharge) {
			startPayment(order);
		} else {
			startPayment(order);
		}
	}

	private void startPayment(SFOrder order) {
		// If the SDK never reported a successful init, the purchase stops with only a log line and
		// no callback fires.
		if (GuopanActivityStub.isInitialized() == false) {
			Log.e("sfwarning", "guopan sdk not init");
			return;
		}

		// unitPrice is read as fen and multiplied by defaultCount, then read back as yuan. For
		// example, a unitPrice of 600 and a count of 2 give 1200 fen, which is 12.0 yuan.
		SFMoney money = SFMoney.createFromRMBFen(new BigDecimal(extendInfo.unitPrice));
		BigDecimal quantity = new BigDecimal(extendInfo.defaultCount);
		money = money.multiply(quantity);
		float realPrice = money.valueOfRMBYuan().floatValue();
		
		GPSDKGamePayment gamePayment = new GPSDKGamePayment();
		gamePayment.mItemName = extendInfo.itemName;// 道具名称
		gamePayment.mPaymentDes = extendInfo.itemName;// 物品描述
		gamePayment.mItemPrice = realPrice;// 单品价格
		// Throws ClassCastException unless the stored context is an Activity.
		gamePayment.mCurrentActivity = (Activity) context;
		gamePayment.mSerialNumber = order.orderId;// 订单号，String类型
		// The current time in milliseconds, so the id changes on every call.
		gamePayment.mItemId = System.currentTimeMillis() + "";// 道具id，String类型
		gamePayment.mReserved = extendInfo.callbackInfo;// 透传参数
		gamePayment.mPlayerId = GuopanGameInfo.getInstance().getRoleInfo().playerId;// 玩家id
		gamePayment.mPlayerNickName = GuopanGameInfo.getInstance().getRoleInfo().playerName;// 玩家别名
		gamePayment.mServerId = GuopanGameInfo.getInstance().getRoleInfo().serverId;// 游戏的Serverid.
		gamePayment.mServerName = GuopanGameInfo.getInstance().getRoleInfo().serverName;// 游戏的Serverid的名称
		// Float.parseFloat throws NumberFormatException if remain is not numeric, and nothing here
		// catches it.
		gamePayment.mRate = Float.parseFloat(extendInfo.remain);// 汇率换算
		GPApiFactory.getGPApi().buy(gamePayment, payObserver);
	}

	@Override
	public void payExtend(Context context, PayInfo info) {
		this.context = context;
		extendInfo.isCharge = false;
		extendInfo = (PayExtendInfo) info;
		// Order creation goes on to afterSuccess or afterFailed through this object.
		this.createOrder(context, extendInfo, this, null);
	}
}
