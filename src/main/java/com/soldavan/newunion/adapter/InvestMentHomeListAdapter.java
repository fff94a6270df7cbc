/*
 * Feeds a list of investment products to an Android list view, choosing one of five row layouts
 * per item and filling it from an InvestMent model. getItemViewType maps each item to a type
 * constant. getItemView then inflates or recycles a row of that type, caches its child views in a
 * matching holder, and passes the holder to a per-type bind method that copies the model's fields
 * into the views. Rows of the category "8" type ignore their own item and show the first three
 * entries of a second list from the constructor, passing taps on those entries to the
 * GotActivityFromAdapter callback. Rate strings are shortened by formatRate, and setRateText can
 * add an add-on part drawn at its own size.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.InvestMent;
import com.soldavan.newunion.util.Tool;
import com.soldavan.newunion.widget.CircleProgressBar;

import java.util.List;

/**
 * Reads the items list, the inflater and the context inherited from DefaultAdapter; none of them
 * is declared in this class.
 */
public class InvestMentHomeListAdapter extends DefaultAdapter<InvestMent>{
	
	/**
	 * Second list that supplies the three slots of the category "8" row. It must hold at least
	 * three entries whenever such a row is bound, because bindHomeNuJiHua reads indexes 0, 1 and 2
	 * directly.
	 */
	List<InvestMent> homeInvestments;
	/**
	 * Stays null when the constructor receives null; every click handler checks it first, so taps
	 * then do nothing.
	 */
	GotActivityFromAdapter listener;
	/**
	 * Must equal the number of distinct values getItemViewType can return. The constants below run
	 * from 0 to 4, inside the range 0 to viewTypeCount - 1 that the list view needs for recycling.
	 */
	final int viewTypeCount = 5;
	final int typeStandard = 0;
	final int typeNewbie = 1;
	final int typeLiCai = 2;
	final int typeHomeNuJiHua = 3;
	final int typeRecommend = 4;

	/**
	 * list backs the rows, while list2 is only stored by reference, so later changes to it appear
	 * on the next bind of a category "8" row.
	 */
	public InvestMentHomeListAdapter(Context context, List<InvestMent> list , List<InvestMent> list2, GotActivityFromAdapter l) {
		super(context, list);
		homeInvestments = list2;
		if (l!=null) {
			listener = l;
		}
	}
	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}
	
	@Override
	public int getItemViewType(int position) {
		InvestMent investment = items.get(position);
		if( "1".equals(investment.getIsNewUserBorrow()) ){
			return typeNewbie;
		}else{
			String category = investment.getCategory();
			if( "6".equals(category) ){
				return typeLiCai;
			}else if( "8".equals(category)){
				return typeHomeNuJiHua;
			}else if( "10".equals(category)){
				return typeRecommend;
			}else{
				return typeStandard;
			}
		}
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// All five holder locals start null, and only the one for this position's type is assigned
		// below.
		ViewHolder holder = null;
		ViewHolderXinShou holderXinShou = null;
		ViewHolderLiCai holderLiCai = null;
		ViewHolderHomeNuJiHua holderHomeNuJiHua = null;
		ViewHolderTuiJianXiangMu holderTuiJianXiangMu = null;
		// A recycled convertView always comes from the pool of the same type. That is why the
		// getTag cast in the else branch matches the holder stored at inflate time.
		int itemType = this.getItemViewType(position);
		// A null convertView means there is no row to recycle, so the layout for this type is
		// inflated and its child views are looked up once and stored in the tag.
		if (convertView == null) {

			switch (itemType) {
			case typeStandard:
				convertView = inflater.inflate(R.layout.investment_item, null);
				holder = new ViewHolder();
				holder.id = (TextView) convertView.findViewById(R.id.investment_item_id);
				holder.rate = (TextView) convertView.findViewById(R.id.investment_item_rate);
				holder.month = (TextView) convertView.findViewById(R.id.investment_item_month);
				holder.amount = (TextView) convertView.findViewById(R.id.investment_item_money);
				holder.progress = (CircleProgressBar) convertView.findViewById(R.id.myProgress);
				holder.sort = (TextView) convertView.findViewById(R.id.investment_item_sort);
				holder.mortgage = (TextView) convertView.findViewById(R.id.investment_item_mortgage);
				holder.code = (TextView) convertView.findViewById(R.id.investment_item_code);
				holder.guarantee = (TextView) convertView.findViewById(R.id.investment_item_guarantee);
				holder.security = (ImageView) convertView.findViewById(R.id.investment_item_security);	
				holder.textMonth = (TextView)convertView.findViewById(R.id.investment_item_textmonth);
				convertView.setTag(holder);
				break;
				
			case typeNewbie:
				convertView = inflater.inflate(R.layout.investment_item2, null);
				holderXinShou = new ViewHolderXinShou();
				holderXinShou.id = (TextView) convertView.findViewById(R.id.investment_item_id);
				holderXinShou.rate = (TextView) convertView.findViewById(R.id.investment_item_rate);
				holderXinShou.month = (TextView) convertView.findViewById(R.id.investment_item_month);
				holderXinShou.amount = (TextView) convertView.findViewById(R.id.investment_item_money);
				holderXinShou.progress = (CircleProgressBar) convertView.findViewById(R.id.myProgress);
				holderXinShou.mortgage = (TextView) convertView.findViewById(R.id.investment_item_mortgage);
				holderXinShou.code = (TextView) convertView.findViewById(R.id.investment_item_code);
				holderXinShou.guarantee = (TextView) convertView.findViewById(R.id.investment_item_guarantee);
				holderXinShou.security = (ImageView) convertView.findViewById(R.id.investment_item_security);
				holderXinShou.textMonth = (TextView)convertView.findViewById(R.id.investment_item_textmonth);
				convertView.setTag(holderXinShou);
				break;
				
			case typeLiCai:
				convertView = inflater.inflate(R.layout.investment_item3, null);
				holderLiCai = new ViewHolderLiCai();
				holderLiCai.id = (TextView) convertView.findViewById(R.id.investment_item_id);
				holderLiCai.rate = (TextView) convertView.findViewById(R.id.investment_item_rate);
				holderLiCai.month = (TextView) convertView.findViewById(R.id.investment_item_month);
				holderLiCai.amount = (TextView) convertView.findViewById(R.id.investment_item_money);
				holderLiCai.progress = (CircleProgressBar) convertView.findViewById(R.id.myProgress);
				holderLiCai.mortgage = (TextView) convertView.findViewById(R.id.investment_item_mortgage);
				holderLiCai.code = (TextView) convertView.findViewById(R.id.investment_item_code);
				holderLiCai.guarantee = (TextView) convertView.findViewById(R.id.investment_item_guarantee);
				holderLiCai.security = (ImageView) convertView.findViewById(R.id.investment_item_security);
				holderLiCai.textMonth = (TextView)convertView.findViewById(R.id.investment_item_textmonth);
				convertView.setTag(holderLiCai);
				break;
				
			case typeHomeNuJiHua:
				convertView = inflater.inflate(R.layout.investment_home_item4, null);
				holderHomeNuJiHua = new ViewHolderHomeNuJiHua();
				holderHomeNuJiHua.row1BankLayout = (LinearLayout) convertView.findViewById(R.id.investment_item4_1_tv_nh);
				holderHomeNuJiHua.row1Term = (TextView) convertView.findViewById(R.id.investment_item4_1_tv_jxq);
				holderHomeNuJiHua.row1Percent = (TextView) convertView.findViewById(R.id.investment_item4_1_tv_bf);
				holderHomeNuJiHua.row1Rate = (TextView) convertView.findViewById(R.id.investment_item4_1_tv);
				holderHomeNuJiHua.row1Extra = (TextView) convertView.findViewById(R.id.investment_item4_1_tv_2);
				holderHomeNuJiHua.row1Layout = (LinearLayout) convertView.findViewById(R.id.investment_item4_1);
				holderHomeNuJiHua.row2BankLayout = (LinearLayout) convertView.findViewById(R.id.investment_item4_2_tv_nh);
				holderHomeNuJiHua.row2Term = (TextView) convertView.findViewById(R.id.investment_item4_2_tv_jxq);
				holderHomeNuJiHua.row2Percent = (TextView) convertView.findViewById(R.id.investment_item4_2_tv_bf);
				holderHomeNuJiHua.row2Rate = (TextView) convertView.findViewById(R.id.investment_item4_2_tv);
				holderHomeNuJiHua.row2Extra = (TextView) convertView.findViewById(R.id.investment_item4_2_tv_2);
				holderHomeNuJiHua.row2Layout = (LinearLayout) convertView.findViewById(R.id.investment_item4_2);
				holderHomeNuJiHua.row3BankLayout = (LinearLayout) convertView.findViewById(R.id.investment_item4_3_tv_nh);
				holderHomeNuJiHua.row3Term = (TextView) convertView.findViewById(R.id.investment_item4_3_tv_jxq);
				holderHomeNuJiHua.row3Percent = (TextView) convertView.findViewById(R.id.investment_item4_3_tv_bf);
				holderHomeNuJiHua.row3Rate = (TextView) convertView.findViewById(R.id.investment_item4_3_tv);
				holderHomeNuJiHua.row3Extra = (TextView) convertView.findViewById(R.id.investment_item4_3_tv_3);
				holderHomeNuJiHua.row3Layout = (LinearLayout) convertView.findViewById(R.id.investment_item4_3);
				convertView.setTag(holderHomeNuJiHua);
				break;
				
			// The recommend layout has no views to cache, but an empty holder is still tagged so
			// the recycling branch can cast it like the other types.
			case typeRecommend:
				convertView = inflater.inflate(R.layout.investment_item5, null);
				holderTuiJianXiangMu = new ViewHolderTuiJianXiangMu();
				convertView.setTag(holderTuiJianXiangMu);
				break;

			default:
				break;
				
			}

		} else {
			switch (itemType) {
			case typeStandard:
				holder = (ViewHolder) convertView.getTag();
				break;
			case typeNewbie:
				holderXinShou = (ViewHolderXinShou) convertView.getTag();
				break;
			case typeLiCai:
				holderLiCai = (ViewHolderLiCai) convertView.getTag();
				break;
			case typeHomeNuJiHua:
				holderHomeNuJiHua = (ViewHolderHomeNuJiHua) convertView.getTag();
				break;
			case typeRecommend:
				holderTuiJianXiangMu = (ViewHolderTuiJianXiangMu) convertView.getTag();
				break;
			default:
				break;
			}
		}
		
		// Binding runs for both fresh and recycled rows, so each bind method has to overwrite
		// whatever the previous item left in the views.
		switch (itemType) {
		case typeStandard:
			bindStandard(position,holder);
			break;
		case typeNewbie:
			bindNewbie(position,holderXinShou);
			break;
		case typeLiCai:
			bindLiCai(position,holderLiCai);
			break;
		case typeHomeNuJiHua:
			bindHomeNuJiHua(position,holderHomeNuJiHua);
			break;
		case typeRecommend:
			bindRecommend(position,holderTuiJianXiangMu);
			break;
		default:
			break;
		}
		
		return convertView;
	}
	
	/**
	 * Fills all three slots of the row from homeInvestments indexes 0, 1 and 2. position is not
	 * read, so every category "8" row shows the same three products.
	 */
	private void bindHomeNuJiHua(int position, ViewHolderHomeNuJiHua holderHomeNuJiHua) {
		
		// categories 16, 36 and 66 mark a slot that is not available yet
		if( "16".equals(homeInvestments.get(0).getCategory())){
			// A placeholder slot hides the bank layout but keeps its space (INVISIBLE), removes
			// the rate view entirely (GONE), and reuses the percent view for a string resource at
			// 14sp with a 5-pixel top margin.
			holderHomeNuJiHua.row1BankLayout.setVisibility(View.INVISIBLE);
			holderHomeNuJiHua.row1Rate.setVisibility(View.GONE);
			holderHomeNuJiHua.row1Percent.setText(context.getResources().getString(R.string.jingqingqidai));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
			lp.setMargins(0, 5, 0, 0);
			holderHomeNuJiHua.row1Percent.setLayoutParams(lp);
			holderHomeNuJiHua.row1Percent.setTextSize(14);
		}else{
			// Restores the visibility of both views the placeholder branch hides, because a
			// recycled row may have shown a placeholder in this slot.
			holderHomeNuJiHua.row1BankLayout.setVisibility(View.VISIBLE);
			holderHomeNuJiHua.row1Rate.setVisibility(View.VISIBLE);
			holderHomeNuJiHua.row1Percent.setText("%");
			setRateText(holderHomeNuJiHua.row1Rate,homeInvestments.get(0).getAnnualInterestRate(),homeInvestments.get(0).getAddRate());
			holderHomeNuJiHua.row1Extra.setText(homeInvestments.get(0).getMonth());
			
			// The listener is replaced on each bind and reads homeInvestments.get(0) when tapped,
			// not when bound, so it reports whatever entry sits at index 0 at that moment.
			holderHomeNuJiHua.row1Layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if (listener != null) {
						listener.onInvestSelected(homeInvestments.get(0));
					}
					
				}
			});
	        // The term view shows only when isAddAward is exactly "1"; null or any other value
	        // hides it.
	        if("1".equals(homeInvestments.get(0).getIsAddAward())){
	        	holderHomeNuJiHua.row1Term.setVisibility(View.VISIBLE);
	        }else{
	        	holderHomeNuJiHua.row1Term.setVisibility(View.GONE);
	        }
		}
		
		
		// Same handling as the first slot, for index 1.
		if( "36".equals(homeInvestments.get(1).getCategory())){
			holderHomeNuJiHua.row2BankLayout.setVisibility(View.INVISIBLE);
			holderHomeNuJiHua.row2Rate.setVisibility(View.GONE);
			holderHomeNuJiHua.row2Percent.setText(context.getResources().getString(R.string.jingqingqidai));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
			lp.setMargins(0, 5, 0, 0);
			holderHomeNuJiHua.row2Percent.setLayoutParams(lp);
			holderHomeNuJiHua.row2Percent.setTextSize(14);
		}else{
			holderHomeNuJiHua.row2BankLayout.setVisibility(View.VISIBLE);
			holderHomeNuJiHua.row2Rate.setVisibility(View.VISIBLE);
			holderHomeNuJiHua.row2Percent.setText("%");
			setRateText(holderHomeNuJiHua.row2Rate,homeInvestments.get(1).getAnnualInterestRate(),homeInvestments.get(1).getAddRate());
			holderHomeNuJiHua.row2Extra.setText(homeInvestments.get(1).getMonth());
			
			holderHomeNuJiHua.row2Layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if (listener != null) {
						listener.onInvestSelected(homeInvestments.get(1));
					}
					
				}
			});
	        if("1".equals(homeInvestments.get(1).getIsAddAward())){
	        	holderHomeNuJiHua.row2Term.setVisibility(View.VISIBLE);
	        }else{
	        	holderHomeNuJiHua.row2Term.setVisibility(View.GONE);
	        }
		}
		
		
		// Same handling again, for index 2.
		if( "66".equals(homeInvestments.get(2).getCategory())){
			holderHomeNuJiHua.row3BankLayout.setVisibility(View.INVISIBLE);
			holderHomeNuJiHua.row3Rate.setVisibility(View.GONE);
			holderHomeNuJiHua.row3Percent.setText(context.getResources().getString(R.string.jingqingqidai));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
			lp.setMargins(0, 5, 0, 0);
			holderHomeNuJiHua.row3Percent.setLayoutParams(lp);
			holderHomeNuJiHua.row3Percent.setTextSize(14);
		}else{
			holderHomeNuJiHua.row3BankLayout.setVisibility(View.VISIBLE);
			holderHomeNuJiHua.row3Rate.setVisibility(View.VISIBLE);
			holderHomeNuJiHua.row3Percent.setText("%");
			setRateText(holderHomeNuJiHua.row3Rate,homeInvestments.get(2).getAnnualInterestRate(),homeInvestments.get(2).getAddRate());
			holderHomeNuJiHua.row3Extra.setText(homeInvestments.get(2).getMonth());
			
			holderHomeNuJiHua.row3Layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if (listener != null) {
						listener.onInvestSelected(homeInvestments.get(2));
					}
					
				}
			});
	        if("1".equals(homeInvestments.get(2).getIsAddAward())){
	        	holderHomeNuJiHua.row3Term.setVisibility(View.VISIBLE);
	        }else{
	        	holderHomeNuJiHua.row3Term.setVisibility(View.GONE);
	        }
		}
		
	}
	private void bindRecommend(int position,ViewHolderTuiJianXiangMu holderTuiJianXiangMu) {
		
	}
	/**
	 * Shows only the base rate, trimmed by formatRate, with no add-on. The security icon is always
	 * hidden and the guarantee text always cleared, whatever the institution is.
	 */
	private void bindLiCai(int position, ViewHolderLiCai holder) {
		InvestMent investment = items.get(position);

		holder.id.setText(investment.getId());
		holder.rate.setText(formatRate(investment.getAnnualInterestRate()));
		holder.month.setText(investment.getMonth());
		holder.amount.setText(investment.getAmount());

		String status = investment.getBorrowStatus();
		String progress = investment.getProgress();

		// Statuses 3, 4 and 5 force a full bar whatever the stored progress is; for example,
		// status "4" with progress "37" draws 100.
		if ("3".equals(status) || "4".equals(status) || "5".equals(status)) {
			progress = "100";
		}

		// progress must be a decimal integer string; "37.5", an empty string or null makes
		// Integer.parseInt throw NumberFormatException.
		holder.progress.setProgress(Integer.parseInt(progress));
		holder.mortgage.setText(investment.getName());
		if("1".equals(investment.getIsAddAward())){
			holder.code.setVisibility(View.VISIBLE);
		}else{
			holder.code.setVisibility(View.GONE);
		}
	
		holder.security.setVisibility(View.GONE);
		holder.guarantee.setText("");
		String type = investment.getIsDayType();
		// The unit label follows isDayType: "2" gives the day unit and "1" the month unit. Any
		// other value leaves the text the view already held.
		if("2".equals(type)){
			holder.textMonth.setText("天");
		}else if("1".equals(type)){
			holder.textMonth.setText("个月");
		}
	}

	/**
	 * Unlike the standard row, the newbie row has no sort label and builds its rate text with
	 * setRateText, so an add-on rate can appear after the base rate.
	 */
	private void bindNewbie(int position, ViewHolderXinShou holderXinShou) {
		InvestMent investment = items.get(position);

		holderXinShou.id.setText(investment.getId());
		holderXinShou.month.setText(investment.getMonth());
		holderXinShou.amount.setText(investment.getAmount());

		String status = investment.getBorrowStatus();
		String progress = investment.getProgress();

		if ("3".equals(status) || "4".equals(status) || "5".equals(status)) {
			progress = "100";
		}

		holderXinShou.progress.setProgress(Integer.parseInt(progress));
		String isnew = investment.getIsnew();
		String addrate = investment.getAddRate();
		// The add-on counts only when isnew is "1"; otherwise rate stays 0. In that case
		// Double.parseDouble throws if addRate is null or not a number.
		double rate = 0;
		if ("1".equals(isnew)) {
			rate = Double.parseDouble(addrate);
		}
		Log.e("addrate", rate + " ");
		// Trace: rate 0 becomes "0.0", formatRate turns it into "0", and setRateText treats "0" as
		// no add-on. An addRate of "1.50" becomes 1.5, then "1.5", giving text such as "8+1.5".
		setRateText(holderXinShou.rate,formatRate(investment.getAnnualInterestRate()),formatRate(rate+""));
		holderXinShou.mortgage.setText(investment.getName());
		if("1".equals(investment.getIsAddAward())){
			holderXinShou.code.setVisibility(View.VISIBLE);
		}else{
			holderXinShou.code.setVisibility(View.GONE);
		}
		
		String institution = investment.getInstitution(); 
		// An empty value and the literal text "null" both count as no institution; either one
		// hides the icon and clears the guarantee.
		if("null".equals(institution) || TextUtils.isEmpty(institution)){
			holderXinShou.security.setVisibility(View.GONE);
			holderXinShou.guarantee.setText("");
		}else{
			holderXinShou.security.setVisibility(View.VISIBLE);
			holderXinShou.guarantee.setText(institution);
		}
		String type = investment.getIsDayType();
		if("2".equals(type)){
			holderXinShou.textMonth.setText("天");
		}else if("1".equals(type)){
			holderXinShou.textMonth.setText("个月");
		}
		
	}
	
	
	private void bindStandard(int position,ViewHolder holder) {
		InvestMent investment = items.get(position);

		holder.id.setText(investment.getId());
		// Unlike the other types, the standard row shows the raw rate string without formatRate.
		holder.rate.setText(investment.getAnnualInterestRate());
		holder.month.setText(investment.getMonth());
		holder.amount.setText(investment.getAmount());

		String status = investment.getBorrowStatus();
		String progress = investment.getProgress();

		// Same full-bar rule for statuses 3, 4 and 5 as in bindLiCai; the same integer-only parse
		// follows.
		if ("3".equals(status) || "4".equals(status) || "5".equals(status)) {
			progress = "100";
		}

		holder.progress.setProgress(Integer.parseInt(progress));
		String category = investment.getCategory();
		
		// The category label comes from BaseApplication.productTypeMap, keyed by the category code. If
		// there is no entry, the sort text keeps whatever it already held.
		if(BaseApplication.productTypeMap != null && BaseApplication.productTypeMap.get(category)!=null){
			holder.sort.setText(BaseApplication.productTypeMap.get(category));
		}
		
		// Only categories 1, 2, 3, 5 and 7 set a color; for any other category the sort text keeps
		// the color it already had.
		if ("1".equals(category)) {
			holder.sort.setTextColor(context.getResources().getColor(R.color.tonginvestment));
		} else if ("2".equals(category)) {
			holder.sort.setTextColor(context.getResources().getColor(R.color.biginvestment));
		} else if ("3".equals(category)) {
			holder.sort.setTextColor(context.getResources().getColor(R.color.eplaninvestment));
		} else if ("5".equals(category)) {
			holder.sort.setTextColor(context.getResources().getColor(R.color.baoinvestment));
		} else if ("7".equals(category)) {
			holder.sort.setTextColor(context.getResources().getColor(R.color.licaiinvestment));
		}

		holder.mortgage.setText(investment.getName());
		if("1".equals(investment.getIsAddAward())){
			holder.code.setVisibility(View.VISIBLE);
		}else{
			holder.code.setVisibility(View.GONE);
		}
		String institution = investment.getInstitution();
		if(investment.getInstitution().equals("null") || investment.getInstitution().equals("")){
			holder.security.setVisibility(View.GONE);
			holder.guarantee.setText("");
		}else{
			holder.security.setVisibility(View.VISIBLE);
			holder.guarantee.setText(institution);
		}
		String type = investment.getIsDayType();
		if("2".equals(type)){
			holder.textMonth.setText("天");
		}else if("1".equals(type)){
			holder.textMonth.setText("个月");
		}
	}
	
	/**
	 * Removes trailing zeros after a decimal point, then a dangling point: "12.50" gives "12.5",
	 * and "12.00" gives "12." and then "12". The indexOf guard keeps whole numbers intact, so
	 * "100" stays "100" instead of losing its zeros. A point at index 0, as in ".50", skips
	 * trimming, and a null rate throws NullPointerException.
	 */
	public static String formatRate(String rate){
		if(rate.indexOf(".")>0){
			rate = rate.replaceAll("0+?$", "");
			rate = rate.replaceAll("[.]$", "");
		}
		return rate;
	}
	
	/**
	 * An empty addRate and the exact strings "0" and "0.00" count as no add-on; any other value,
	 * even "0.0", is appended after a plus sign.
	 */
	private void setRateText(TextView textView, String annualInterestRate,String addRate){
		if(!TextUtils.isEmpty(addRate) && !"0".equals(addRate) && !"0.00".equals(addRate)){
			String text = annualInterestRate+"+"+addRate;
			SpannableString spannableString = new SpannableString(text);
			// The span runs from the plus sign to the end, so only the add-on part is sized, in
			// pixels, to what Tool.sp2px returns for 28. For example, "8.5" and "1.5" give
			// "8.5+1.5", with the span covering "+1.5".
			AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(Tool.sp2px(context, 28));
			spannableString.setSpan(absoluteSizeSpan, text.indexOf("+"), text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); 
			textView.setText(spannableString);
		}else{
			// The base rate is passed through formatRate only in this branch; with an add-on, it
			// appears exactly as given.
			textView.setText(formatRate(annualInterestRate));
		}
	}
	
	/**
	 * Callback the host supplies to learn which slot of the category "8" row was tapped. It is
	 * invoked from a view click handler, which runs on the main thread.
	 */
	public interface GotActivityFromAdapter {
		
		void onInvestSelected(InvestMent investment);
	}
	
	/**
	 * Caches the standard row's child views so that recycled rows skip findViewById. sort exists
	 * only here, because only the standard layout is given a category label.
	 */
	static class ViewHolder {
		TextView id, rate, month, amount, sort, mortgage, code, guarantee,textMonth;
		ImageView security;
		CircleProgressBar progress;
	}
	 /**
	  * Same views as ViewHolder minus sort, looked up from the newbie layout.
	  */
	 static class ViewHolderXinShou{
		 TextView id, rate, month, amount, mortgage, code, guarantee,textMonth;
		 ImageView security;
		 CircleProgressBar progress;
	 }
	/**
	 * Same fields as the newbie holder, looked up from the category "6" layout.
	 */
	static class  ViewHolderLiCai{
		 TextView id, rate, month, amount,  mortgage, code, guarantee,textMonth;
		 ImageView security;
		 CircleProgressBar progress;
	}
	
	/**
	 * One group of six views per slot; the row number is the homeInvestments index plus one, so
	 * row1 shows index 0.
	 */
	static class  ViewHolderHomeNuJiHua{
		
		 LinearLayout row1BankLayout;
		 TextView row1Term;
		 TextView row1Percent;
		 TextView row1Rate;
		 TextView row1Extra;
		 LinearLayout row1Layout;
		
		 LinearLayout row2BankLayout;
		 TextView row2Term;
		 TextView row2Percent;
		 TextView row2Rate;
		 TextView row2Extra;
		 LinearLayout row2Layout;
		
		 LinearLayout row3BankLayout;
		 TextView row3Term;
		 TextView row3Percent;
		 TextView row3Rate;
		 TextView row3Extra;
		 LinearLayout row3Layout;
		 
	}
	
	/**
	 * Holds nothing; it exists so the recommend row carries a tag of its own type.
	 */
	static class ViewHolderTuiJianXiangMu{
		
	}

}
