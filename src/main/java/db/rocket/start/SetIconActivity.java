/*
 * Shows the selectable floating-icon images through IconAdapter and lets IconItemClickListener
 * save the chosen one.
 */
package db.rocket.start;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import db.rocket.R;
import db.rocket.adapter.IconAdapter;

public class SetIconActivity extends Activity {
	
	
	private ListView iconList;
	
	SharedPreferences config;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.set_icon);
		iconList=(ListView) findViewById(R.id.set_icon_ls);
		iconList.setAdapter(new IconAdapter(this));
		// config is set before the listener is built, because its constructor calls config.edit();
		// super.onCreate runs last.
		config = getSharedPreferences("config", Context.MODE_PRIVATE);
		
		iconList.setOnItemClickListener(new IconItemClickListener(this));
		super.onCreate(savedInstanceState);
	}
}
