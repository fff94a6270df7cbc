/*
 * Turns a list of InvestMent records into list rows, each drawn with one of four layouts.
 * getItemViewType chooses the layout per record, and getItemView inflates it or takes back a
 * recycled row, keeping the row's child views in a holder object stored as the view's tag.
 * getItemView then passes that holder to the bind method for the same type. Each bind method reads
 * the record from items by position on every call, so a changed list shows after the next redraw.
 * The default, XinShou and NuJiHua rows share setRateText to show a base rate with an added rate.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;
import com.soldavan.newunion.global.BaseApplication;
import com.soldavan.newunion.model.InvestMent;
import com.soldavan.newunion.util.Tool;
import com.soldavan.newunion.widget.CircleProgressBar;

import java.util.List;

/**
 * Adapter over the inherited items list, using the inherited inflater and context for layouts and
 * resources. The holders are stored as view tags, so a recycled row handed back by the list always
 * carries the holder class that matches its type.
 */
public class InvestMentListAdapter extends DefaultAdapter<InvestMent> {

    /**
     * The list asks for this count and expects every getItemViewType result to lie in 0 to count
     * minus one, so it must grow with any new type constant.
     */
    final int viewTypeCount = 4;
    /**
     * The type constants are final fields set from literals, which makes them constants that the
     * switch statements below can use as case labels.
     */
    final int typeDefault = 0;
    final int typeXinShou = 1;
    final int typeLiCai = 2;
    final int typeNuJiHua = 3;


    /**
     * Passes the context and list to DefaultAdapter; no state of its own is kept beyond the
     * constants.
     */
    public InvestMentListAdapter(Context context, List<InvestMent> arrayList) {
        super(context, arrayList);
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The new-user flag is checked first and wins over category. For example, a record with
        // isNewUserBorrow "1" and category "6" gets typeXinShou (1), not typeLiCai. Comparing the
        // literal against the value means a null flag or category simply falls through to the next
        // case.
        int type = typeDefault;
        InvestMent investment = items.get(position);
        if ("1".equals(investment.getIsNewUserBorrow())) {
            //新手
            type = typeXinShou;
        } else {
            String category = investment.getCategory();
            if ("6".equals(category)) {
                //6理财计划
                type = typeLiCai;
            } else if ("8".equals(category)) {
                //8智能理财计划
                type = typeNuJiHua;
            }
        }
        return type;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        int type;
        ViewHolder holder = null;
        ViewHolderXinShou holderXinShou = null;
        ViewHolderLiCai holderLiCai = null;
        ViewHolderNuJiHua holderNuJiHua = null;
        // The type is worked out once and used by all three switches, so the holder that is built,
        // cast and bound always has one class.
        type = getItemViewType(position);
        if (view == null) {
            switch (type) {
                case typeDefault:
                    // Inflating with no parent means the root's layout_* attributes in
                    // investment_item are not applied; the list view lays the row out with its own
                    // defaults.
                    view = inflater.inflate(R.layout.investment_item, null);
                    holder = new ViewHolder();
                    holder.id = (TextView) view
                            .findViewById(R.id.investment_item_id);
                    holder.rate = (TextView) view
                            .findViewById(R.id.investment_item_rate);
                    holder.month = (TextView) view
                            .findViewById(R.id.investment_item_month);
                    holder.money = (TextView) view
                            .findViewById(R.id.investment_item_money);
                    holder.progress = (CircleProgressBar) view
                            .findViewById(R.id.myProgress);
                    holder.category = (TextView) view
                            .findViewById(R.id.investment_item_sort);
                    holder.name = (TextView) view
                            .findViewById(R.id.investment_item_mortgage);
                    holder.awardLabel = (TextView) view
                            .findViewById(R.id.investment_item_code);
                    holder.institution = (TextView) view
                            .findViewById(R.id.investment_item_guarantee);
                    holder.securityIcon = (ImageView) view
                            .findViewById(R.id.investment_item_security);
                    holder.dayType = (TextView) view
                            .findViewById(R.id.investment_item_textmonth);
                    // Saving the holder as the tag lets a recycled row skip every findViewById
                    // lookup below.
                    view.setTag(holder);
                    break;
                case typeXinShou:
                    view = inflater.inflate(R.layout.investment_item2, null);
                    holderXinShou = new ViewHolderXinShou();
                    holderXinShou.id = (TextView) view
                            .findViewById(R.id.investment_item_id);
                    holderXinShou.rate = (TextView) view
                            .findViewById(R.id.investment_item_rate);
                    holderXinShou.month = (TextView) view
                            .findViewById(R.id.investment_item_month);
                    holderXinShou.money = (TextView) view
                            .findViewById(R.id.investment_item_money);
                    holderXinShou.progress = (CircleProgressBar) view
                            .findViewById(R.id.myProgress);
                    holderXinShou.name = (TextView) view
                            .findViewById(R.id.investment_item_mortgage);
                    holderXinShou.awardLabel = (TextView) view
                            .findViewById(R.id.investment_item_code);
                    holderXinShou.institution = (TextView) view
                            .findViewById(R.id.investment_item_guarantee);
                    holderXinShou.securityIcon = (ImageView) view
                            .findViewById(R.id.investment_item_security);
                    holderXinShou.dayType = (TextView) view
                            .findViewById(R.id.investment_item_textmonth);
                    view.setTag(holderXinShou);
                    break;
                case typeLiCai:
                    // The LiCai and NuJiHua layouts keep investment_item_guarantee in
                    // guaranteeText instead of institution, and their bind methods only ever clear
                    // it.
                    view = inflater.inflate(R.layout.investment_item3, null);
                    holderLiCai = new ViewHolderLiCai();
                    holderLiCai.id = (TextView) view
                            .findViewById(R.id.investment_item_id);
                    holderLiCai.rate = (TextView) view
                            .findViewById(R.id.investment_item_rate);
                    holderLiCai.month = (TextView) view
                            .findViewById(R.id.investment_item_month);
                    holderLiCai.money = (TextView) view
                            .findViewById(R.id.investment_item_money);
                    holderLiCai.progress = (CircleProgressBar) view
                            .findViewById(R.id.myProgress);
                    holderLiCai.name = (TextView) view
                            .findViewById(R.id.investment_item_mortgage);
                    holderLiCai.awardLabel = (TextView) view
                            .findViewById(R.id.investment_item_code);
                    holderLiCai.guaranteeText = (TextView) view
                            .findViewById(R.id.investment_item_guarantee);
                    holderLiCai.securityIcon = (ImageView) view
                            .findViewById(R.id.investment_item_security);
                    holderLiCai.dayType = (TextView) view
                            .findViewById(R.id.investment_item_textmonth);
                    view.setTag(holderLiCai);
                    break;
                case typeNuJiHua:
                    view = inflater.inflate(R.layout.investment_item4, null);
                    holderNuJiHua = new ViewHolderNuJiHua();
                    holderNuJiHua.id = (TextView) view
                            .findViewById(R.id.investment_item_id);
                    holderNuJiHua.rate = (TextView) view
                            .findViewById(R.id.investment_item_rate);
                    holderNuJiHua.month = (TextView) view
                            .findViewById(R.id.investment_item_month);
                    holderNuJiHua.money = (TextView) view
                            .findViewById(R.id.investment_item_money);
                    holderNuJiHua.progress = (CircleProgressBar) view
                            .findViewById(R.id.myProgress);
                    holderNuJiHua.name = (TextView) view
                            .findViewById(R.id.investment_item_mortgage);
                    holderNuJiHua.awardLabel = (TextView) view
                            .findViewById(R.id.investment_item_code);
                    holderNuJiHua.guaranteeText = (TextView) view
                            .findViewById(R.id.investment_item_guarantee);
                    holderNuJiHua.securityIcon = (ImageView) view
                            .findViewById(R.id.investment_item_security);
                    holderNuJiHua.dayType = (TextView) view
                            .findViewById(R.id.investment_item_textmonth);
                    view.setTag(holderNuJiHua);
                    break;
            }

        } else {
            // The list only hands back a recycled view created for the same type, so the cast of
            // its tag matches the holder saved when it was inflated.
            switch (type) {
                case typeDefault:
                    holder = (ViewHolder) view.getTag();
                    break;
                case typeXinShou:
                    holderXinShou = (ViewHolderXinShou) view.getTag();
                    break;
                case typeLiCai:
                    holderLiCai = (ViewHolderLiCai) view.getTag();
                    break;
                case typeNuJiHua:
                    holderNuJiHua = (ViewHolderNuJiHua) view.getTag();
                    break;
            }
        }
        // Binding runs for both new and recycled rows, so every field a bind method does not set
        // keeps whatever a previous record left in it.
        switch (type) {
            case typeDefault:// 抢投资
                bindInvestmentItem(position, holder);
                break;
            case typeXinShou:// 新手标
                bindXinShouItem(position, holderXinShou);
                break;
            case typeLiCai:// 理财计划
                bindLiCaiItem(position, holderLiCai);
                break;
            case typeNuJiHua:// 智能理财
                bindNuJiHuaItem(position, holderNuJiHua);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Fills a NuJiHua row. The added rate goes to setRateText as it is, with no zero stripping, so
     * it must be a numeric string such as "0" or "1.5".
     */
    private void bindNuJiHuaItem(int position, ViewHolderNuJiHua holder) {
        InvestMent investment = items.get(position);
        holder.id.setText(investment.getId());
        String rateStr = investment.getAnnualInterestRate();
        String addrate = investment.getAddRate();
        setRateText(holder.rate, rateStr, addrate);
        holder.month.setText(investment.getMonth());
        holder.money.setText(investment.getAmount());
        String status = investment.getBorrowStatus();
        String sProgress = investment.getProgress();
        // Status codes "3", "4" and "5" override the reported progress with a full 100. Otherwise,
        // for example, progress "45" draws 45.
        if ("3".equals(status) || "4".equals(status) || "5".equals(status)) {
            sProgress = "100";
        }
        // The progress string must hold a whole number, since Integer.parseInt does not accept a
        // value such as "45.5".
        holder.progress.setProgress(Integer.parseInt(sProgress));
        holder.name.setText(investment.getName());
        String isAddAward = investment.getIsAddAward();
        // Only the exact string "1" shows the award label; null or any other value hides it with
        // GONE, so it takes no space.
        if ("1".equals(isAddAward)) {
            holder.awardLabel.setVisibility(View.VISIBLE);
        } else {
            holder.awardLabel.setVisibility(View.GONE);
        }
        // This type never shows a guarantor. Hiding the icon and clearing the text also removes
        // values left by an earlier record in a recycled row.
        holder.securityIcon.setVisibility(View.GONE);
        holder.guaranteeText.setText("");
        String isDayType = investment.getIsDayType();
        // "2" gives "天" and "1" gives "个月". Any other value leaves the text set by the layout or
        // by the last record bound to this row.
        if ("2".equals(isDayType)) {
            holder.dayType.setText("天");
        } else if ("1".equals(isDayType)) {
            holder.dayType.setText("个月");
        }

    }

    /**
     * Fills a default row. The annual rate is shown as raw text without the added rate. It is the
     * only row type that shows the category label and colour.
     */
    private void bindInvestmentItem(int position, ViewHolder holder) {
        InvestMent investment = items.get(position);
        // Each text comes straight from the record's string getters, so the record must already
        // hold display-ready text.
        holder.id.setText(investment.getId());
        holder.rate.setText(investment.getAnnualInterestRate());
        holder.month.setText(investment.getMonth());
        holder.money.setText(investment.getAmount());
        String status = investment.getBorrowStatus();
        String sProgress = investment.getProgress();
        if ("3".equals(status) || "4".equals(status) || "5".equals(status)) {
            sProgress = "100";
        }
        holder.progress.setProgress(Integer.parseInt(sProgress));
        String category = investment.getCategory();
        // The label text comes from the category-to-name map in BaseApplication.productTypeMap. Without
        // that map or an entry for this category the label is cleared.
        if (BaseApplication.productTypeMap != null && BaseApplication.productTypeMap.get(category) != null) {
            holder.category.setText(BaseApplication.productTypeMap.get(category));
        } else {
            holder.category.setText("");
        }
        // Categories 1, 2, 3, 5 and 7 get their own colour; other categories get the layout's
        // white.
        if ("1".equals(category)) {
            // 通融
            holder.category.setTextColor(context.getResources().getColor(
                    R.color.tonginvestment));
        } else if ("2".equals(category)) {
            // 大通融
            holder.category.setTextColor(context.getResources().getColor(
                    R.color.biginvestment));
        } else if ("3".equals(category)) {
            // 意融保
            holder.category.setTextColor(context.getResources().getColor(
                    R.color.eplaninvestment));
        } else if ("5".equals(category)) {
            // 宝有财
            holder.category.setTextColor(context.getResources().getColor(
                    R.color.baoinvestment));
        } else if ("7".equals(category)) {
            // 理财
            holder.category.setTextColor(context.getResources().getColor(
                    R.color.licaiinvestment));
        } else {
            holder.category.setTextColor(Color.WHITE);
        }
        // The award label follows the same exact-"1" rule as the other row types.
        holder.name.setText(investment.getName());
        String isAddAward = investment.getIsAddAward();
        if ("1".equals(isAddAward)) {
            holder.awardLabel.setVisibility(View.VISIBLE);
        } else {
            holder.awardLabel.setVisibility(View.GONE);
        }
        String iName = investment.getInstitution();
        // getInstitution must not return null here, because equals is called on it. The literal
        // text "null" and an empty string both mean no guarantor. For example, "null" hides the
        // icon and clears the name, while any other name shows both.
        if(investment.getInstitution().equals("null")||investment.getInstitution().equals("")){
            holder.securityIcon.setVisibility(View.GONE);
            holder.institution.setText("");
        }else {
            holder.securityIcon.setVisibility(View.VISIBLE);
            holder.institution.setText(iName);
        }
        String isDayType = investment.getIsDayType();
        if ("2".equals(isDayType)) {
            holder.dayType.setText("天");
        } else if ("1".equals(isDayType)) {
            holder.dayType.setText("个月");
        }

    }

    /**
     * Fills a XinShou row. It is the only type whose rates pass through Tool.stripTrailingZeros
     * before display.
     */
    private void bindXinShouItem(int position, ViewHolderXinShou holder) {
        InvestMent investment = items.get(position);
        holder.id.setText(investment.getId());
        holder.month.setText(investment.getMonth());
        holder.money.setText(investment.getAmount());
        String status = investment.getBorrowStatus();
        String sProgress = investment.getProgress();
        // Same progress rule as the other types: status "3", "4" or "5" forces 100.
        if ("3".equals(status) || "4".equals(status) || "5".equals(status)) {
            sProgress = "100";
        }
        holder.progress.setProgress(Integer.parseInt(sProgress));
        String addRate = investment.getAddRate();
        // addRate must parse as a double, so null or non-numeric text cannot reach the check
        // below.
        double addrateDou = Double.parseDouble(addRate);
        // With an added rate, both values go through setRateText. For example, addRate "1.50"
        // parses to 1.5, and 1.5 + "" gives "1.5" before stripping. With no added rate only the
        // stripped base rate is shown, with no "+" part.
        if (addrateDou > 0) {
            setRateText(holder.rate, Tool.stripTrailingZeros(investment
                            .getAnnualInterestRate()),
                    Tool.stripTrailingZeros(addrateDou + ""));
        } else {
            holder.rate.setText(Tool.stripTrailingZeros(investment
                    .getAnnualInterestRate()));
        }
        holder.name.setText(investment.getName());
        String isAddAward = investment.getIsAddAward();
        if ("1".equals(isAddAward)) {
            holder.awardLabel.setVisibility(View.VISIBLE);
        } else {
            holder.awardLabel.setVisibility(View.GONE);
        }
        String iName = investment.getInstitution();
        // Unlike the default row, only the text "null" hides the guarantor. An empty institution
        // still shows the icon next to an empty name.
        if(investment.getInstitution().equals("null")){
            holder.securityIcon.setVisibility(View.GONE);
            holder.institution.setText("");
        }else {
            holder.securityIcon.setVisibility(View.VISIBLE);
            holder.institution.setText(iName);
        }

        String isDayType = investment.getIsDayType();
        if ("2".equals(isDayType)) {
            holder.dayType.setText("天");
        } else if ("1".equals(isDayType)) {
            holder.dayType.setText("个月");
        }

    }

    /**
     * Fills a LiCai row. The annual rate is shown raw, and any added rate is left out of this row.
     */
    private void bindLiCaiItem(int position, ViewHolderLiCai holder) {
        InvestMent investment = items.get(position);
        holder.id.setText(investment.getId());
        holder.rate.setText(investment.getAnnualInterestRate());
        holder.month.setText(investment.getMonth());
        holder.money.setText(investment.getAmount());
        String status = investment.getBorrowStatus();
        String sProgress = investment.getProgress();
        if ("3".equals(status) || "4".equals(status) || "5".equals(status)) {
            sProgress = "100";
        }
        holder.progress.setProgress(Integer.parseInt(sProgress));
        holder.name.setText(investment.getName());
        String isAddAward = investment.getIsAddAward();
        if ("1".equals(isAddAward)) {
            holder.awardLabel.setVisibility(View.VISIBLE);
        } else {
            holder.awardLabel.setVisibility(View.GONE);
        }
        // As with NuJiHua rows, the guarantor slot is always hidden and cleared, which also resets
        // recycled rows.
        holder.securityIcon.setVisibility(View.GONE);
        holder.guaranteeText.setText("");

        // Same unit rule: "2" gives "天" and "1" gives "个月", and other values keep the earlier
        // text.
        String isDayType = investment.getIsDayType();
        if ("2".equals(isDayType)) {
            holder.dayType.setText("天");
        } else if ("1".equals(isDayType)) {
            holder.dayType.setText("个月");
        }
    }

    // Shows "rate+addRate" with the added part in a smaller font
    private void setRateText(TextView rateTextView, String rate, String addRate) {
        // addRate must be numeric for Double.valueOf. Zero or a negative value such as "0" or "-1"
        // gives plain rate text with no "+" and no span.
        if (Double.valueOf(addRate) <= 0) {
            rateTextView.setText(rate);
        } else {
            // The "+" appended here is what buf.indexOf finds below. If the rate text held its own
            // "+", the span would start at that earlier one instead.
            String buf = rate + "+" + addRate;
            Spannable span = new SpannableString(buf);
            Log.e("getDimension", (int) context.getResources().getDimension(R.dimen.homepage_addRate) + "");
            // The span runs from the first "+" to the end. For rate "8" and addRate "1.5", buf is
            // "8+1.5", and the span covers indexes 1 to 5, i.e. "+1.5". The size is 28 sp
            // converted to pixels for context's display.
            span.setSpan(new AbsoluteSizeSpan(Tool.sp2px(context, 28)), buf.indexOf("+"), buf.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Setting a Spannable keeps the size span. A plain String rate from the branch above
            // replaces any earlier span on a recycled row.
            rateTextView.setText(span);
        }


    }

    /**
     * Child views of investment_item for the default type. Only this holder has the category
     * label.
     */
    static class ViewHolder {
        TextView id;
        TextView rate;
        TextView month;
        TextView money;
        CircleProgressBar progress;
        /**
         * Gets its text from BaseApplication.productTypeMap and its colour from the category code.
         */
        TextView category;
        TextView name;
        TextView awardLabel;
        /**
         * Shows the guarantor name next to securityIcon, and is hidden or cleared together with
         * it.
         */
        TextView institution;
        ImageView securityIcon;
        TextView dayType;
    }

    /**
     * Child views of investment_item2 for new-user records. It has no category label, and the
     * guarantor name lives in institution.
     */
    static class ViewHolderXinShou {
        TextView id;
        TextView rate;
        TextView month;
        TextView money;
        CircleProgressBar progress;
        TextView name;
        TextView awardLabel;
        TextView institution;
        ImageView securityIcon;
        TextView dayType;

    }

    /**
     * Child views of investment_item3 for category "6" records. Its guarantor slot is
     * guaranteeText and is always cleared.
     */
    static class ViewHolderLiCai {
        TextView id;
        TextView rate;
        TextView month;
        TextView money;
        CircleProgressBar progress;
        TextView name;
        TextView awardLabel;
        TextView guaranteeText;
        ImageView securityIcon;
        TextView dayType;

    }

    /**
     * Child views of investment_item4 for category "8" records. It has the same fields as the
     * LiCai holder, and bindNuJiHuaItem differs from bindLiCaiItem mainly in showing the added
     * rate.
     */
    static class ViewHolderNuJiHua {
        TextView id;
        TextView rate;
        TextView month;
        TextView money;
        CircleProgressBar progress;
        TextView name;
        TextView awardLabel;
        TextView guaranteeText;
        ImageView securityIcon;
        TextView dayType;

    }
}
