/*
 * Holds one role-data report: a server, a role and its progress, tagged with a dataType string
 * that names which game event it describes. It is a plain mutable bean whose setters store values
 * without checks, so unset strings stay null and unset numbers stay zero.
 */
package org.jalvevo.j8sdk.model;

/**
 * 角色扩展信息数据结构
 * 
 * 
 */
public class UserExtraData {
	/**
	 * The DATATYPE_ constants are the values meant for setDataType, but the field accepts any
	 * string.
	 */
	public final static String DATATYPE_ROLE_CREATED = "creatRoleInfo";// 角色创建
	public final static String DATATYPE_SERVER_LOGIN = "loginServer";// 选择服务器
	public final static String DATATYPE_SERVER_LASTLOGIN = "loginServerBefore";// 服务器登录提交
	public final static String DATATYPE_ROLE_LOGIN = "postRoleInfo";// 角色登录
	public final static String DATATYPE_GAME_PLAY = "entryGameView";// 游戏界面
	public final static String DATATYPE_ROLE_LEVELUP = "postRoleLevel";// 角色升级

	private int serverID;// 区服ID
	private String serverName;// 区服名称
	private String dataType;// 上报类型格式
	private String roleID;// 游戏角色id
	private String roleName;// 游戏角色名称
	/**
	 * Level and VIP level are kept as strings, unlike the numeric serverID.
	 */
	private String roleLevel;// 游戏等级
	private String vipLevel;// vip等级
	private String guild;// 所在公会
	/**
	 * The class does not fix a unit for this timestamp; it stores whatever the caller sets.
	 */
	private long roleCTime;// 角色创建时间
	private long moneyNum;// 游戏币数额

	public int getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public String getDataType() {
		return dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	/**
	 * getVip and setVip read and write vipLevel, so the accessor name differs from the field name.
	 */
	public String getVip() {
		return vipLevel;
	}

	public String getGuild() {
		return guild;
	}

	public long getRoleCTime() {
		return roleCTime;
	}

	public long getMoneyNum() {
		return moneyNum;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setVip(String vip) {
		this.vipLevel = vip;
	}

	public void setGuild(String guild) {
		this.guild = guild;
	}

	public void setRoleCTime(long roleCTime) {
		this.roleCTime = roleCTime;
	}

	public void setMoneyNum(long moneyNum) {
		this.moneyNum = moneyNum;
	}

	public String getRolecategory() {
		return this.rolecategory;
	}

	public void setRolecategory(String cate) {
		this.rolecategory = cate;
	}

	/**
	 * Declared after its accessors; Java field order does not affect them.
	 */
	private String rolecategory;
}
