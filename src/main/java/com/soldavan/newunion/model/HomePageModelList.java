/*
 * Describes one listed bid as nineteen string fields, from rate and amount to status flags and
 * progress, set and read only through getters and setters. It declares no constructor, so the
 * implicit no-arg one leaves every field null. Every number and flag is kept as text, and parsing
 * and comparison are left to the code that reads them.
 */
package com.soldavan.newunion.model;

/**
 * It neither implements Serializable nor overrides toString, so logging an instance prints only
 * the class name and hash code.
 */
public class HomePageModelList{
	/**
	 * Held as text like every field here, so a count such as "3" must be parsed before any
	 * arithmetic.
	 */
	private String addRate; // 加息次数
	private String agent;
	private String agentName;
	/**
	 * 年化利率,保留两位小数
	 */
	private String apr;
	/**
	 * 标号
	 */
	private String bidFlowNo;
    /**
     * 标类别
     */
	private String bidType;
    /**
     * 金额
     */
	private String borrowAmount;
    /**
     * 标状态,正常空字符串,回款,2代表投标中,满标展示成满,
     */
	private String borrowStatus;
    /**
     * 标题
     */
	private String borrowTitle;
    /**
     * 还款方式
     */
	private String borrowWay;
    /**
     * 期数
     */
	private String deadline;
	private String id;
    /**
     * 是否提示,0.是 1.否
     * 通知按钮显示
     */
	private String isAddAward;
    /**
     * 是否是1元投标募集
     * 1代表是1元标
     */
	private String isDayThe;
    /**
     * 新手标标识,1 是新手标,0 不是新手标
     */
	private String isnew;
    /**
     * 新人标识
     */
	private String isNewUserBorrow;
    /**
     * 发标时间
     */
	private String publishTime;
    /**
     * 投标进度
     */
	private String schedules;
	
	private String smallname;

	public String getAddRate() {
		return addRate;
	}

	public void setAddRate(String addRate) {
		this.addRate = addRate;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getApr() {
		return apr;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public String getBidFlowNo() {
		return bidFlowNo;
	}

	public void setBidFlowNo(String bidFlowNo) {
		this.bidFlowNo = bidFlowNo;
	}

	public String getBidType() {
		return bidType;
	}

	public void setBidType(String bidType) {
		this.bidType = bidType;
	}

	public String getBorrowAmount() {
		return borrowAmount;
	}

	public void setBorrowAmount(String borrowAmount) {
		this.borrowAmount = borrowAmount;
	}

	/**
	 * Returns the status exactly as stored. An empty string is a valid normal state, so callers
	 * must tell it apart from null, which means the field was never set.
	 */
	public String getBorrowStatus() {
		return borrowStatus;
	}

	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public String getBorrowWay() {
		return borrowWay;
	}

	public void setBorrowWay(String borrowWay) {
		this.borrowWay = borrowWay;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsAddAward() {
		return isAddAward;
	}

	public void setIsAddAward(String isAddAward) {
		this.isAddAward = isAddAward;
	}

	public String getIsDayThe() {
		return isDayThe;
	}

	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}

	/**
	 * Returns the raw flag text; nothing here converts it to a boolean, so callers compare
	 * strings.
	 */
	public String getIsnew() {
		return isnew;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	/**
	 * This flag is stored separately from isnew; neither setter touches the other field.
	 */
	public String getIsNewUserBorrow() {
		return isNewUserBorrow;
	}

	public void setIsNewUserBorrow(String isNewUserBorrow) {
		this.isNewUserBorrow = isNewUserBorrow;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getSchedules() {
		return schedules;
	}

	public void setSchedules(String schedules) {
		this.schedules = schedules;
	}

	public String getSmallname() {
		return smallname;
	}

	public void setSmallname(String smallname) {
		this.smallname = smallname;
	}


}
