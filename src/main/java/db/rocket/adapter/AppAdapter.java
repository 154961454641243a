/*
 * Feeds a list of AppInfo entries into a ListView, one app_select_item row per entry showing the
 * app's icon and label. Rows are recycled through an AppViewHolder stored as the row's tag, so
 * findViewById runs only when a new row is inflated.
 */
package db.rocket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import db.rocket.R;
import db.rocket.model.AppInfo;

import java.util.List;

/**
 * 填充已安装应用的 适配器
 * 
 */
public class AppAdapter extends BaseAdapter{
	
	//  填充上下文	
	private Context context;
	// 应用集合
	private List items;
	
	/**
	 * items must hold AppInfo objects, since getView casts each element to AppInfo.
	 */
	public AppAdapter(Context context, List items){
		this.context = context;
		this.items = items;
	}


	@Override
	public int getCount() {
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
		
		AppViewHolder holder;
		View view;
		
		if (convertView == null){
			// 使用 ViewHolder 提高ListView 的效率
			view = View.inflate(context, R.layout.app_select_item, null);			
			holder = new AppViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.app_it_iv);// 应用图标
			holder.label = (TextView) view.findViewById(R.id.app_it_tv);// 应用名
			view.setTag(holder);
			
		}else{
			// A recycled row already carries the holder that was put in its tag when it was first
			// inflated.
			view = convertView;
			holder = (AppViewHolder) view.getTag();
		}
		
		// 从应用集合中拿出应用实体
		AppInfo appInfo = (AppInfo)items.get(position);	
		
		holder.icon.setImageDrawable(appInfo.getIcon());
		holder.label.setText(appInfo.getAppName());		
		
		return view;
	}

}
