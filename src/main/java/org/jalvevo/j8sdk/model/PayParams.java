/*
 * Mutable bean the game fills in and passes to J8SDK.pay; nothing is validated, so unset strings
 * stay null and unset numbers stay 0.
 */
package org.jalvevo.j8sdk.model;

/**
 * 支付参数
 */
public class PayParams {
	private String productId;// 商品id
	private String productName;// 商品名称
	private String productDesc;// 商品描述
	/**
	 * The purchase total is price times buyNum, so 3 × 2 = 6 yuan, or 600 fen.
	 */
	private int price;// 单价，元
	private int buyNum;// 购买数量
	private int coinNum;// 玩家当前游戏币
	private String serverId;// 区服ID
	private String serverName;// 区服名称
	private String roleId;// 角色id
	private String roleName;// 角色名称
	private int roleLevel;// 角色等级
	private String vip;// vip等级
	/**
	 * Left null, the payment report sends a default party name instead, as the test checks.
	 */
	private String guild;// 所在公会
	/**
	 * The test sees this id passed to the channel as the game order.
	 */
	private String orderID;// 游戏订单号

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public int getPrice() {
		return price;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getVip() {
		return vip;
	}

	public String getGuild() {
		return guild;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setGuild(String guild) {
		this.guild = guild;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
}
