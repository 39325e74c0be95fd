/*
 * Shows a list of contact entries as rows with name, department, post and a round avatar. The
 * adapter keeps the caller's list by reference; setData swaps in a new list and asks the view to
 * redraw. getView reuses recycled rows by keeping their child views in a ViewHolder stored as the
 * row's tag, so lookups happen once per inflated row. Avatars load asynchronously through Glide.
 */
package com.smart.community.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritania.community.property.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.smart.community.property.model.AddressBookBean;

import java.util.List;

public class AddressBookAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AddressBookBean.DataListBean> dataList;

    public AddressBookAdapter(Context context, List<AddressBookBean.DataListBean> dataList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    public void setData(List<AddressBookBean.DataListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a fresh row is inflated and searched for its child views; a recycled row gets its
        // holder back from the tag set below.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_address_book_item, parent, false);
            vh = new ViewHolder();
            vh.avatar = convertView.findViewById(R.id.iv_head_item);
            vh.nameView = convertView.findViewById(R.id.tv_name);
            vh.deptView = convertView.findViewById(R.id.tv_department);
            vh.postView = convertView.findViewById(R.id.tv_work);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.nameView.setText(dataList.get(position).name);
        vh.deptView.setText(dataList.get(position).dept);
        vh.postView.setText(dataList.get(position).post);
        // The default face is both placeholder and error image, so a recycled row shows it instead
        // of the previous contact's avatar while loading or after a failed load.
        Glide.with(context).load(dataList.get(position).icon).placeholder(R.drawable.img_default_face).error(R.drawable.img_default_face).into(vh.avatar);
        return convertView;
    }

    class ViewHolder {
        RoundedImageView avatar;
        TextView nameView, deptView, postView;
    }
}
