/*
 * Polls which package owns the top task, about once a second, for as long as the service's running
 * flag stays true. On a home screen it asks the service's setupHandler to show the floating views
 * if neither exists. Elsewhere it removes any attached iconView and rocketView and clears both
 * fields on the service.
 */
package db.rocket.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;

import java.util.List;

import db.rocket.start.MainActivity;

class TaskWatcher implements Runnable {
	
	final RocketService service;
	
	TaskWatcher(RocketService service){
		this.service=service;
	}

	@Override
	public void run() {
		
		while (service.running) {
			
			ActivityManager am=(ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
			// getRunningTasks(1) returns at most the single most recent task, so get(0) reads the
			// foreground one.
			List<RunningTaskInfo> list = am.getRunningTasks(1);
			String packName = list
					.get(0).topActivity.getPackageName();// 此处获得当前在前台的包名
			
			
			// homePackages is one string of launcher package names joined with no separator, so
			// this is a substring test; e.g. "com.x" is found inside "com.xcom.y".
			if (MainActivity.homePackages.contains(packName)) {//当前在前台的包名包含在HOME列表里，可认为当前处于桌面
				// Setup is requested only when both views are null; that pass then sleeps once
				// below, while a pass with a view already shown sleeps twice, about 2 s.
				if (service.iconView == null&& service.rocketView==null) {//当前桌面未显示悬浮窗
					service.setupHandler.sendEmptyMessage(0);
				} else {//第1次每次运行都会进来，接下来如果还是桌面时，不需要做任何操作，1秒再检测，所以此处加入休眠
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				if (service.iconView != null) {
					//如果当前不是桌面，但是悬浮窗未消失，需要隐藏
					if (service.iconView.getParent() != null) {
						// removeView is called only for a view still attached (non-null parent);
						// the reference is nulled either way, so the next home-screen pass
						// requests setup again.
						service.windowManager.removeView(service.iconView);
					}
					service.iconView = null;
				}
				if (service.rocketView != null) {
					if (service.rocketView.getParent() != null) {
						service.windowManager.removeView(service.rocketView);
					}
					service.rocketView = null;
				}

			}
		

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	
	}
}
