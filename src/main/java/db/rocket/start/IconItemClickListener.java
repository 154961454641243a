/*
 * Stores the drawable resource id of the tapped row under "showIcon" in config, confirms with a
 * toast and closes SetIconActivity.
 */
package db.rocket.start;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import db.rocket.adapter.IconAdapter;
import db.rocket.util.ToastUtil;

class IconItemClickListener implements AdapterView.OnItemClickListener {
	final SetIconActivity activity;
	SharedPreferences.Editor editor;

	IconItemClickListener(SetIconActivity activity) {
		this.activity = activity;
		editor = activity.config.edit();

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {

		// Row positions are used as IconAdapter.icons indices; e.g. row 2 saves icons[2].
		int resId = IconAdapter.icons[position];//获得点击项对应的图片资源索引值
	
		editor.putInt("showIcon", resId);
		editor.commit();
		ToastUtil.showToast(activity.getApplicationContext(), "更换图标成功");
		activity.finish();// 结束该页面
	}

}
