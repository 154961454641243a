/*
 * Shows the app's version name, read from the package manager, plus fixed author and email text on
 * the about screen.
 */
package db.rocket.start;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.widget.TextView;

import db.rocket.R;

public class AboutActivity extends Activity {
	
	private TextView versionView;
	private TextView authorView;
	private TextView emailView;

	/**
	 * Looks up this app's own PackageInfo with flags 0; on NameNotFoundException it returns null,
	 * which the string concatenation in onCreate renders as the text "null".
	 */
	private String getVersionName(){
		PackageManager pm=getPackageManager();
		String packageName=this.getPackageName();
		 
		String versionName;
		try {
			versionName = pm.getPackageInfo(packageName, 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			versionName = null;
		} 
			  
		return versionName;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the findViewById calls, which would otherwise find nothing;
		// super.onCreate runs last, after the views are filled.
		setContentView(R.layout.about);
		
		versionView=(TextView) findViewById(R.id.about_version);
		authorView=(TextView) findViewById(R.id.about_author);
		emailView=(TextView) findViewById(R.id.about_email);
		
		
		versionView.setText("版本   "+getVersionName());
		authorView.setText("author:   developer");
		emailView.setText("email:author@mail.example");
		
		super.onCreate(savedInstanceState);
	}

}
