package db.rocket.query;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import db.rocket.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 遍历已安装应用的类
 * 
 */
public class AppLoader {
	
	private PackageManager packageManager;
	
	public AppLoader(Context context){
		packageManager = context.getPackageManager();
	}
	
	/**
	 * 加载已安装应用的List
	 * @return list
	 */
	public List loadInstalledApps(){
		
		// 取到所有已安装的 所有包
		List<PackageInfo> pinfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		// 用户存放应用实体的集合
		List list = new ArrayList();		
		
		// 赋值
		for(PackageInfo pack : pinfos){
			// 创建一个应用实体
			AppInfo appInfo = new AppInfo();			
			// 获取 版本
			String versionName = pack.versionName;
			// 取得 包名
			String packageName = pack.packageName;
			// 取得 应用图标
			Drawable appIcon = pack.applicationInfo.loadIcon(packageManager);	
			// 取得 应用名
			String appName = pack.applicationInfo.loadLabel(packageManager).toString();	
			
			
			// 将用户应用加入到 应用实体集合
			if (isUserApp(pack.applicationInfo)){
				
				appInfo.setPackageName(packageName);
				appInfo.setAppName(appName);
				appInfo.setIcon(appIcon);
				list.add(appInfo);				
			}
		}
		
 		return list;
	}
	
	 /** 
	  * 判断某个应用程序是 不是三方应用 
	   * <p>1,如果是 true :则表示是三方应用 或 已更新的系统应用</p> 
	   * <p>2,如果是 false : 则表示是Android系统自带的应用 </p>
	   * @param info 
	   * @return true or false 
	   */
	public boolean isUserApp(ApplicationInfo info) {  
	    return (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 ? true  
	            : (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 ? true : false;  
	}

}
