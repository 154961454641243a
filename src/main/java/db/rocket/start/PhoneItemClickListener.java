/*
 * Saves the tapped contact's name and number into config, then toasts and closes the picker. The
 * keys are phoneName/phoneNum when MainActivity.phoneMode is true and smsName/smsNum otherwise;
 * MainActivity.refreshLabels reads those keys.
 */
package db.rocket.start;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import db.rocket.model.ContactInfo;
import db.rocket.util.ToastUtil;

class PhoneItemClickListener implements AdapterView.OnItemClickListener {
	final PhoneActivity activity;
	SharedPreferences.Editor editor;

	PhoneItemClickListener(PhoneActivity activity) {
		this.activity = activity;
		editor = activity.config.edit();

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {

		// position indexes contacts, the list PhoneListHandler passed to the adapter.
		ContactInfo contactInfo = (ContactInfo) activity.contacts
				.get(position);// 获得点击项的联系人
		String name = contactInfo.getName();
		String number = contactInfo.getNumber();
		// phoneMode is static, so it holds whatever MainActivity last set before opening this
		// screen.
		if (MainActivity.phoneMode) {

			editor.putString("phoneName", name);
			editor.putString("phoneNum", number);
			editor.commit();
			ToastUtil.showToast(activity.getApplicationContext(), "已将["
					+ name + "]设置火箭拨号");

			activity.finish();// 结束该页面

		} else {
			editor.putString("smsName", name);
			editor.putString("smsNum", number);

			ToastUtil.showToast(activity.getApplicationContext(), "已将["
					+ name + "]设置火箭短信");
			editor.commit();
			activity.finish();// 结束该页面
		}
	}

}
