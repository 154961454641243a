/*
 * Binds a list of ContactInfo entries to ListView rows from contact_select_item, showing each
 * contact's name and number. Like the app list, it keeps a ContactViewHolder in each row's tag, so
 * recycled rows skip the view lookups.
 */
package db.rocket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import db.rocket.R;
import db.rocket.model.ContactInfo;

import java.util.List;

/**
 * 联系人适配器
 * 
 */
public class ContactAdapter extends BaseAdapter{

	private Context context;
	private List items;	
	
	/**
	 * items must contain ContactInfo objects; getItemId simply returns the row position.
	 */
	public ContactAdapter(Context context, List items){
		this.context = context;
		this.items = items;
	}
	
	
	@Override
	public int getCount() {
		System.out.println("changdi:"+items.size());
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ContactViewHolder holder;
		View view;
		
		if(convertView == null){
			view = View.inflate(context, R.layout.contact_select_item, null);
			holder = new ContactViewHolder();
			holder.name = (TextView) view.findViewById(R.id.contact_it_name_tv);
			holder.phone = (TextView) view.findViewById(R.id.contact_it_phone_tv);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ContactViewHolder)view.getTag();
		}
		
		ContactInfo contactInfo = (ContactInfo) items.get(position);
		
		holder.name.setText(contactInfo.getName());
		// A null name or number, which ContactLoader leaves when a contact lacks that row, is
		// shown as empty text.
		holder.phone.setText(contactInfo.getNumber());
		
		return view;
	}

}
