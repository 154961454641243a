/*
 * Shows a short toast centered vertically, using the my_toast layout with the given text in its
 * TextView.
 */
package db.rocket.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import db.rocket.R;

/**
 * 自定义Toast 类
 * 
 */
public class ToastUtil {

	public static void showToast(Context context, String text){
		
		// A Toast built with new needs setView before show, which the steps below supply.
		Toast toast = new Toast(context);
		
		// 加载自定义toast布局
		View view = View.inflate(context, R.layout.my_toast, null);
		// 显示的时间
		toast.setDuration(Toast.LENGTH_SHORT);
		// 显示的位置
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		// 获取toast中的TextView
		TextView tv = (TextView) view.findViewById(R.id.my_toast_tv);
		// 赋值 text
		tv.setText(text);
		// 设置toast的View
		toast.setView(view);		
		// 呈现吐司
		toast.show();
		
	}
}
