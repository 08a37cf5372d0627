package com.belsanex.cn.ganga.base;

/**
 * What a payment is for; each channel's pay plug-in reads its own kind of PayInfo.
 */
public class PayInfo {
}
