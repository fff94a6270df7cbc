/*
 * Renders JiaXiJuan items as rows of the jiaxijuan_item layout, each showing the item id, a usage
 * label coloured by the award flag, the rate as a percentage and a from-to time range. Rows are
 * reused through a ViewHolder kept in the view's tag, so each bind rewrites every field.
 */
package com.soldavan.newunion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.soldavan.newunion.R;
import com.soldavan.newunion.adapter.base.DefaultAdapter;
import com.soldavan.newunion.model.JiaXiJuan;
import com.soldavan.newunion.util.StringUtil;

import java.util.List;

public class JiaXiJuanListAdapter extends DefaultAdapter<JiaXiJuan> {
    public JiaXiJuanListAdapter(Context context, List<JiaXiJuan> data) {
        super(context, data);
    }

    /**
     * Caches the row's views so a reused row skips the id lookups; the constructor fills them
     * through the generated injector.
     */
    static class ViewHolder {
        @InjectView(R.id.jiaxijuan_item_time_tv)
        TextView beginTime;
        @InjectView(R.id.jiaxijuan_item_use_tv)
        TextView awardflag;
        @InjectView(R.id.jiaxijuan_item_jiaxi_tv)
        TextView awardtype;
        @InjectView(R.id.jiaxijuan_item_bianhao_tv)
        TextView id;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is offered for reuse, and the holder is tagged on it so
        // the else branch can read it back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.jiaxijuan_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JiaXiJuan jiaXiJuan = items.get(position);
        holder.id.setText(jiaXiJuan.getId());
        String awardFlag = jiaXiJuan.getAwardflag();
        String flag;
        // Only "0" reads 可用 with its own colour and only "-1" reads 已过期; any other flag, null
        // included, reads 已用. Each branch sets the colour, so a reused row never keeps the
        // previous item's colour.
        if ("0".equals(awardFlag)) {
            flag = "可用";
            holder.awardflag.setTextColor(context.getResources().getColor(R.color.invitationtextcolor));
        } else if ("-1".equals(awardFlag)) {
            flag = "已过期";
            holder.awardflag.setTextColor(context.getResources().getColor(R.color.finacialtextcolor));
        } else {
            flag = "已用";
            holder.awardflag.setTextColor(context.getResources().getColor(R.color.finacialtextcolor));
        }
        holder.awardflag.setText(flag);
        // An award type of "1.5" is shown as 加息1.5%.
        holder.awardtype.setText("加息"+jiaXiJuan.getAwardtype()+"%");
        holder.beginTime.setText(StringUtil.formatTime(jiaXiJuan.getBeginTime()) + "到" + StringUtil.formatTime(jiaXiJuan.getEndTime()));
        return convertView;
    }
}
