package db.rocket.adapter;

import android.widget.TextView;

/**
 * 联系人View优化类
 * 
 */
public class ContactViewHolder {
	
	// 联系人姓名
	TextView name;
	// 联系人电话
	TextView phone;
	
}
