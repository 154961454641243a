/*
 * Supplies the fixed set of choosable floating-icon drawables to a list or grid, one set_icon_item
 * image per entry.
 */
package db.rocket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import db.rocket.R;

/**
 * 用户自定义图标适配器
 * 
 */
public class IconAdapter extends BaseAdapter{
	
	// 上下文
	private Context context;
	
	// 图标id 数组
	public static int[] icons = new int[]{				
		R.drawable.start_icon, R.drawable.icon_green, R.drawable.icon_purple
	};
	
	public IconAdapter(Context context){
		this.context = context;
	}
	

	@Override
	public int getCount() {
		
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the drawable resource id itself, so the position indexes straight into icons.
		return icons[position];
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// convertView is not reused; every call inflates a fresh item view.
		View view = View.inflate(context, R.layout.set_icon_item, null);
		
		ImageView icon = (ImageView) view.findViewById(R.id.set_icon_it_tv);
		
		icon.setImageResource(icons[position]);
		
		return view;
	}

}
