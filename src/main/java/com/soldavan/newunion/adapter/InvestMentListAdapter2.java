/*
 * Supplies investment list rows in three layouts, choosing one per item and reusing recycled rows.
 * getItemViewType picks the layout from the item's new-user flag and category. getItemView either
 * inflates that layout and stores a fresh holder in the view's tag, or reads the holder back from
 * a recycled view, then hands it to the matching bind method. The three bind methods share the
 * progress, reward-marker, institution and term-unit logic, and differ in the category label and
 * the rate. items, inflater and context come from DefaultAdapter.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;
import com.soldavan.newunion.model.InvestMent;
import com.soldavan.newunion.widget.CircleProgressBar;

import java.util.List;

public class InvestMentListAdapter2 extends DefaultAdapter<InvestMent> {

	/**
	 * Must equal the number of distinct values getItemViewType can return, here 0, 1 and 2. That
	 * way the list keeps a separate pool per layout and never offers a row of one layout as
	 * convertView for another.
	 */
	final int viewTypeCount = 3;

	final int typeDefault = 0;

	final int typeXinShou = 1;

	final int typeLiCai = 2;

	public InvestMentListAdapter2(Context context, List<InvestMent> datas) {
		super(context, datas);
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public int getItemViewType(int position) {

		// The new-user flag is checked first, so it wins over category. Flag "1" with category "6"
		// gives typeXinShou, flag "0" with "6" gives typeLiCai, and flag "0" with "3" gives
		// typeDefault. Comparing against the constant keeps a null field from throwing.
		InvestMent invest = items.get(position);

		if ("1".equals(invest.getIsNewUserBorrow())) { // 普通新手借款
			return typeXinShou;

		} else {
			if ("6".equals(invest.getCategory())) {
				return typeLiCai;

			}

		}

		return typeDefault;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;
		ViewHolderXinShou xinShouHolder = null;
		ViewHolderLiCai licaiHolder = null;
		
		// Recomputed with the same rule the list used to choose convertView, so a recycled view's
		// tag holds the holder class the cast below expects.
		int viewType = getItemViewType(position);

		if (convertView == null) { // 首次加载
			switch (viewType) {
			case typeDefault:
				view = inflater.inflate(R.layout.investment_item, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
				break;
			case typeXinShou:
				view = inflater.inflate(R.layout.investment_item2, null);
				xinShouHolder = new ViewHolderXinShou(view);
				view.setTag(xinShouHolder);
				break;
			case typeLiCai:
				view = inflater.inflate(R.layout.investment_item3, null);
				licaiHolder = new ViewHolderLiCai(view);
				view.setTag(licaiHolder);
				break;
			default:
				break;
			}

		} else {
			switch (viewType) {
			case typeDefault:
				holder = (ViewHolder) convertView.getTag();
				break;
			case typeXinShou:
				xinShouHolder = (ViewHolderXinShou) convertView.getTag();
				break;
			case typeLiCai:
				licaiHolder = (ViewHolderLiCai) convertView.getTag();
				break;
			default:
				break;
			}
		}

		// Only the holder for this view type was assigned above; the other two stay null and are
		// never passed on.
		switch (viewType) {
		case typeDefault:
			bindHolder(position, holder);
			break;
		case typeXinShou:
			bindXinShouHolder(position, xinShouHolder);
			break;
		case typeLiCai:
			bindLiCaiHolder(position, licaiHolder);
			break;

		default:
			break;
		}

		return view;
	}

	private void bindHolder(int position, ViewHolder holder) {
		InvestMent data = items.get(position);
		holder.id.setText(data.getId());
		holder.annualInterestRate.setText(data.getAnnualInterestRate());
		holder.month.setText(data.getMonth());
		holder.amount.setText(data.getAmount());

		// Status "3", "4" or "5" forces a full bar whatever the reported progress, so status "4"
		// with progress "60" shows 100. Otherwise progress must be an integer string, since
		// parseInt throws NumberFormatException on null, blank or decimal text.
		String borrowStatus = data.getBorrowStatus();
		String progress = data.getProgress();
		if ("3".equals(borrowStatus) || "4".equals(borrowStatus)
				|| "5".equals(borrowStatus)) {
			progress = "100";
		}

		int myProgress = Integer.parseInt(progress);

		holder.progress.setProgress(myProgress);

		// Categories 1, 2, 3, 5 and 7 get a fixed label and color. Any other value clears the
		// label but keeps the text color from the row's previous use. Category 6 never arrives
		// here, because getItemViewType routes it to the other two layouts.
		String category = data.getCategory();
		if ("1".equals(category)) {
			holder.category.setText("联保通");
			holder.category.setTextColor(context.getResources().getColor(R.color.tonginvestment));
		} else if ("2".equals(category)) {
			holder.category.setText("典当宝");
			holder.category.setTextColor(context.getResources().getColor(R.color.biginvestment));
		} else if ("3".equals(category)) {
			holder.category.setText("E计划");
			holder.category.setTextColor(context.getResources().getColor(R.color.eplaninvestment));
		} else if ("5".equals(category)) {
			holder.category.setText("保利通");
			holder.category.setTextColor(context.getResources().getColor(R.color.baoinvestment));
		} else if ("7".equals(category)) {
			holder.category.setText("车贷宝");
			holder.category.setTextColor(context.getResources().getColor(R.color.licaiinvestment));
		} else {
			holder.category.setText("");
		}
		holder.name.setText(data.getName());
		// Both branches set visibility, since a recycled row may still show the marker from an
		// earlier item.
		if ("1".equals(data.getIsAddAward())) {
			holder.code.setVisibility(View.VISIBLE);
		} else {
			holder.code.setVisibility(View.GONE);
		}

		String institut = data.getInstitution();// 垫付机构名称

		// The institution must be non-null, because equals is called on it. The literal text
		// "null" hides the badge and empties the name, while any other text, even an empty string,
		// shows both.
		if (data.getInstitution().equals("null")) {
			holder.security.setVisibility(View.GONE);
			holder.institution.setText("");
		} else {
			holder.security.setVisibility(View.VISIBLE);
			holder.institution.setText(institut);
		}
		
		String isDayType = data.getIsDayType(); // 期限单位：2 为天，1 为月
		
		// Only "1" and "2" set the unit; any other value keeps whatever unit text the row already
		// had from its layout or an earlier item.
		if("2".equals(isDayType)){
			holder.investment_item_textmonth.setText("天");
		} else if("1".equals(isDayType)){
			holder.investment_item_textmonth.setText("个月");
		}
	}

	private void bindXinShouHolder(int position, ViewHolderXinShou holder) {

		InvestMent data = items.get(position);
		holder.id.setText(data.getId());
		holder.month.setText(data.getMonth());
		holder.amount.setText(data.getAmount());

		String borrowStatus = data.getBorrowStatus();
		String progress = data.getProgress();
		if ("3".equals(borrowStatus) || "4".equals(borrowStatus)
				|| "5".equals(borrowStatus)) {
			progress = "100";
		}

		int myProgress = Integer.parseInt(progress);

		holder.progress.setProgress(myProgress);

		// The extra rate counts only when isnew is "1", and then addRate must parse as a number.
		// For example, annual "8.5" with addRate "1.5" gives 10.0. With isnew "0" or addRate "0",
		// the annual rate alone is shown.
		String isnew = data.getIsnew(); // 是否新标，1 是
		String addrate = data.getAddRate(); // 加息利率
		double rate = 0;
		if ("1".equals(isnew)) {
			rate = Double.parseDouble(addrate);
		}
		if (0 != rate) {
			rate = rate + Double.parseDouble(data.getAnnualInterestRate());
		} else {
			rate = Double.parseDouble(data.getAnnualInterestRate());
		}
		// Concatenation formats the double with Double.toString, so whole values keep a decimal
		// part: annual "8" shows as "8.0".
		holder.annualInterestRate.setText(rate + "");

		holder.name.setText(data.getName());

		if ("1".equals(data.getIsAddAward())) {
			holder.code.setVisibility(View.VISIBLE);
		} else {
			holder.code.setVisibility(View.GONE);
		}

		String institut = data.getInstitution();// 垫付机构名称

		if (data.getInstitution().equals("null")) {
			holder.security.setVisibility(View.GONE);
			holder.institution.setText("");
		} else {
			holder.security.setVisibility(View.VISIBLE);
			holder.institution.setText(institut);
		}
		
		String isDayType = data.getIsDayType(); // 期限单位：2 为天，1 为月
		
		if("2".equals(isDayType)){
			holder.investment_item_textmonth.setText("天");
		} else if("1".equals(isDayType)){
			holder.investment_item_textmonth.setText("个月");
		}
		
	}

	/**
	 * Fills the same fields as bindXinShouHolder except the rate view, which this method never
	 * sets; this holder has no category label.
	 */
	private void bindLiCaiHolder(int position, ViewHolderLiCai holder) {

		InvestMent data = items.get(position);
		holder.id.setText(data.getId());
		holder.month.setText(data.getMonth());
		holder.amount.setText(data.getAmount());

		String borrowStatus = data.getBorrowStatus();
		String progress = data.getProgress();
		if ("3".equals(borrowStatus) || "4".equals(borrowStatus)
				|| "5".equals(borrowStatus)) {
			progress = "100";
		}

		int myProgress = Integer.parseInt(progress);

		holder.progress.setProgress(myProgress);

		holder.name.setText(data.getName());

		if ("1".equals(data.getIsAddAward())) {
			holder.code.setVisibility(View.VISIBLE);
		} else {
			holder.code.setVisibility(View.GONE);
		}

		String institut = data.getInstitution();// 垫付机构名称

		if (data.getInstitution().equals("null")) {
			holder.security.setVisibility(View.GONE);
			holder.institution.setText("");
		} else {
			holder.security.setVisibility(View.VISIBLE);
			holder.institution.setText(institut);
		}
		
		String isDayType = data.getIsDayType(); // 期限单位：2 为天，1 为月
		
		if("2".equals(isDayType)){
			holder.investment_item_textmonth.setText("天");
		} else if("1".equals(isDayType)){
			holder.investment_item_textmonth.setText("个月");
		}
		
	}

	/**
	 * Caches the eleven widgets of investment_item so a recycled row is rebound without searching
	 * the view tree. Each annotation gives the id that ButterKnife.inject resolves in the
	 * constructor.
	 */
	static class ViewHolder {
		@InjectView(R.id.investment_item_money)
		TextView amount;
		@InjectView(R.id.investment_item_id)
		TextView id;
		@InjectView(R.id.investment_item_month)
		TextView month;
		@InjectView(R.id.investment_item_rate)
		TextView annualInterestRate;
		@InjectView(R.id.investment_item_mortgage)
		TextView name;
		@InjectView(R.id.investment_item_code)
		TextView code;
		@InjectView(R.id.investment_item_sort)
		TextView category;
		@InjectView(R.id.investment_item_security)
		ImageView security;
		@InjectView(R.id.investment_item_textmonth)
		TextView investment_item_textmonth;
		@InjectView(R.id.investment_item_guarantee)
		TextView institution;
		@InjectView(R.id.myProgress)
		CircleProgressBar progress;

		public ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}

	}

	/**
	 * Holder for investment_item2 rows. It has no category field, and name is read from the sort
	 * id.
	 */
	static class ViewHolderXinShou {
		@InjectView(R.id.myProgress)
		CircleProgressBar progress;
		@InjectView(R.id.investment_item_money)
		TextView amount;
		@InjectView(R.id.investment_item_security)
		ImageView security;
		@InjectView(R.id.investment_item_code)
		TextView code;
		@InjectView(R.id.investment_item_sort)
		TextView name;
		@InjectView(R.id.investment_item_rate)
		TextView annualInterestRate;
		@InjectView(R.id.investment_item_guarantee)
		TextView institution;
		@InjectView(R.id.investment_item_id)
		TextView id;
		@InjectView(R.id.investment_item_month)
		TextView month;
		@InjectView(R.id.investment_item_textmonth)
		TextView investment_item_textmonth;

		public ViewHolderXinShou(View v) {
			ButterKnife.inject(this, v);
		}

	}

	/**
	 * Holder for investment_item3 rows, with the same ids and field types as ViewHolderXinShou, so
	 * both layouts need all ten ids.
	 */
	static class ViewHolderLiCai {
		@InjectView(R.id.myProgress)
		CircleProgressBar progress;
		@InjectView(R.id.investment_item_money)
		TextView amount;
		@InjectView(R.id.investment_item_security)
		ImageView security;
		@InjectView(R.id.investment_item_code)
		TextView code;
		@InjectView(R.id.investment_item_sort)
		TextView name;
		@InjectView(R.id.investment_item_rate)
		TextView annualInterestRate;
		@InjectView(R.id.investment_item_guarantee)
		TextView institution;
		@InjectView(R.id.investment_item_id)
		TextView id;
		@InjectView(R.id.investment_item_month)
		TextView month;
		@InjectView(R.id.investment_item_textmonth)
		TextView investment_item_textmonth;

		public ViewHolderLiCai(View v) {
			ButterKnife.inject(this, v);
		}

	}

}
