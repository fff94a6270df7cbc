/*
 * A bean for one investment project; every field is a string with a getter and a setter. Its
 * natural order has only two ranks, so sorting by it splits projects into open and not open.
 * Keeping the original order inside each group needs a stable sort, such as Collections.sort.
 */
package com.soldavan.newunion.model;

/**
 * One project in the home and investment lists.
 */
public class InvestMent implements Comparable<InvestMent> {

	private String id;
	private String annualInterestRate;
	private String month;
	private String amount;
	private String category;
	private String name;
	private String code;
	private String isAddAward;
	private String institution;
	private String isDayType;
	private String isNewUserBorrow;
	private String addRate;
	private String isnew;
	private String borrowStatus;
	private String progress;

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public InvestMent() {
	}

	/**
	 * An item that holds only a category, e.g. a home header slot with nothing on offer yet.
	 */
	public InvestMent(String category) {
		// Every other field stays null, so code that shows such an item must cope with null name,
		// rate and status.
		this.category = category;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAnnualInterestRate() {
		return annualInterestRate;
	}

	public void setAnnualInterestRate(String annualInterestRate) {
		this.annualInterestRate = annualInterestRate;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIsAddAward() {
		return isAddAward;
	}

	public void setIsAddAward(String isAddAward) {
		this.isAddAward = isAddAward;
	}

	public String getInstitution() {
		return institution;
	}

	public void setInstitution(String institution) {
		this.institution = institution;
	}

	public String getIsDayType() {
		return isDayType;
	}

	public void setIsDayType(String isDayType) {
		this.isDayType = isDayType;
	}

	public String getIsNewUserBorrow() {
		return isNewUserBorrow;
	}

	public void setIsNewUserBorrow(String isNewUserBorrow) {
		this.isNewUserBorrow = isNewUserBorrow;
	}

	public String getAddRate() {
		return addRate;
	}

	public void setAddRate(String addRate) {
		this.addRate = addRate;
	}

	public String getIsnew() {
		return isnew;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public String getBorrowStatus() {
		return borrowStatus;
	}

	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	/**
	 * Projects still open for bids ("2") come before the others; the rest keep their order.
	 */
	@Override
	public int compareTo(InvestMent other) {
		// An open project against a closed one gives 0 - 1 = -1, so the open one sorts first; two
		// projects of the same group give 0. The ranks are only 0 and 1, so the subtraction cannot
		// overflow.
		return rank() - other.rank();
	}

	private int rank() {
		// Calls equals on the literal, so a null borrowStatus ranks 1 instead of throwing.
		return "2".equals(borrowStatus) ? 0 : 1;
	}
}
