package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * One payment as the helper hands it to a channel's PayExtend.
 */
public class PayExtendInfo extends PayInfo {
	/** 支付结果回调 */
	public SFOnlinePayResultListener payCallback;
	/** 是否为充值 */
	public boolean isCharge;
	/** 单价，分 */
	public int unitPrice;
	/** 数量 */
	public int defaultCount;
	/** 商品名称 */
	public String itemName;
	/** 透传参数：游戏订单号 */
	public String callbackInfo;
	/** 汇率 */
	public String remain;
}
