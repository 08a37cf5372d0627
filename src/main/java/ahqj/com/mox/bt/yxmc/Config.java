/*
 * Holds the fixed payment URL that SDK.pay passes to the payment helper.
 */
package ahqj.com.mox.bt.yxmc;

public class Config {
	public static final String PayURL = "http://pay.example/ahqj/yijie/payand";
}
