/*
 * Plain holder for one installed app's display name, package name and icon, filled by AppLoader
 * and read by AppAdapter for display.
 */
package db.rocket.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 应用信息实体类
 * 
 */
public class AppInfo implements Serializable{
	
	// 应用名
	private String appName;
	// 包名
	private String packageName;
	// 应用图标
	private Drawable icon;
	
	
	public String getAppName() {
		return appName;
	}
	
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public String getPackageName() {
		return packageName;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public Drawable getIcon() {
		return icon;
	}
	
	
	/**
	 * The output includes the Drawable's own toString, not any image data.
	 */
	@Override
	public String toString() {
		return "AppInfo [appname=" + appName + ", packagename="
				+ packageName + ", appicon=" + icon + "]";
	}
	
}
