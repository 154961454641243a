/*
 * Shows fixed help text on three topics. Launch targets can be set in two ways, from the main
 * screen or from the floating button's three icons. The rocket is launched by dragging it onto an
 * icon, and the desktop icon can be moved or brought back.
 */
package db.rocket.start;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import db.rocket.R;

public class HelpActivity extends Activity {
	
	
	private TextView helpSetView;
	private TextView helpStartView;
	private TextView helpElseView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.help);
		helpSetView=(TextView) findViewById(R.id.help_set);
		helpStartView=(TextView) findViewById(R.id.help_start);
		helpElseView=(TextView) findViewById(R.id.help_else);
		
		helpSetView.setText("设置启动项有2中方法：\n" +
		"1：在程序主界面选择进行设置。\n" +
		"2：在桌面点击悬浮按钮，桌面下方出现对应的3个图标，点击进行相应设置\n" +
		"");
		
		helpStartView.setText("\n在桌面点击桌面悬浮窗，按照提示，将火箭拖入对应的图标上方。松开火箭，即可");
		helpElseView.setText("\n桌面图标可以随意拖动到指定位置，如果图标不见了，可再次启动应用，即可出现。");

		super.onCreate(savedInstanceState);
	}

}
