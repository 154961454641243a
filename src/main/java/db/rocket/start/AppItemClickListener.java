/*
 * Saves the tapped app's package and display name into the shared config preferences, shows a
 * confirmation toast and closes the picker.
 */
package db.rocket.start;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import db.rocket.model.AppInfo;
import db.rocket.util.ToastUtil;

class AppItemClickListener implements AdapterView.OnItemClickListener{
	final AppActivity activity;
	SharedPreferences.Editor editor;
		
	AppItemClickListener(AppActivity activity){
		this.activity=activity;
	    // One editor is made up front and reused; config must already be set on the activity.
	    editor=activity.config.edit();

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		
		 // position indexes apps, the same list AppListHandler gave the adapter, so row and entry
		 // line up.
		 AppInfo appInfo = (AppInfo)activity.apps.get(position);//获得点击项的应用
		String appName=appInfo.getAppName();
		String packName=appInfo.getPackageName();
		
		editor.putString("packName", packName);
		editor.putString("appName", appName);
		// commit writes synchronously before finish, so MainActivity.refreshLabels sees the new
		// appName when it resumes.
		editor.commit();
		ToastUtil.showToast(activity.getApplicationContext(), "已将["+appName+"]设置火箭启动");
		System.out.println(packName+appName);
		activity.finish();//结束该页面
		
	}

}
