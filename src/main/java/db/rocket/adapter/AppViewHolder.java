package db.rocket.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 应用View优化类
 * 
 */
public class AppViewHolder {
	
	// 应用图标
	ImageView icon;
	// 应用名
	TextView label;
	
}
