/*
 * Reads the phone's contacts in two passes: it lists raw contact ids, then for each id queries the
 * data table for its name and phone rows and builds one ContactInfo per raw contact.
 */
package db.rocket.query;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import db.rocket.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactLoader {

	/**
	 * 从电话本 取联系人 依次为姓名 电话
	 * @return 返回联系人集合
	 */
	public static List loadContacts(Context context){
		
		ContentResolver resolver = context.getContentResolver();
		
		Uri raw_contacts_uri = Uri.parse("content://com.android.contacts/raw_contacts");
		Uri data_uri = Uri.parse("content://com.android.contacts/data");		
		
		// The selection keeps only raw contacts whose _id equals their contact_id column.
		Cursor rawContactCursor = resolver.query(raw_contacts_uri, 
				new String[]{"_id"}, "_id=contact_id", null, null);
		
		List contacts = new ArrayList();
		
		// 遍历查询到的联系人 raw_contacts表
		while(rawContactCursor.moveToNext()){
			
			ContactInfo contact = new ContactInfo();
			
			// 从raw_contacts表的 _id 取得 data表中的 raw_contact_id
			String raw_contact_id = rawContactCursor.getString(0);
			
			// 根据 raw_contact_id 在data表里 查找 姓名电话 并赋值
			Cursor dataCursor = resolver.query(data_uri, 
					new String[]{"mimetype", "data1"}, 
					"raw_contact_id=?", 
					new String[]{raw_contact_id}, null);
			
			// Every data row is scanned; when several phone rows exist, the last one read
			// overwrites the number.
			while(dataCursor.moveToNext()){
				String mime_type = dataCursor.getString(0);
				String value = dataCursor.getString(1);
				if(mime_type.equals("vnd.android.cursor.item/name")){
					contact.setName(value);
				}else if(mime_type.equals("vnd.android.cursor.item/phone_v2")){
					contact.setNumber(value);					
				}
			}
			
			// A contact is added even when no name or phone row matched, leaving those fields
			// null.
			contacts.add(contact);
			dataCursor.close();				
		}
		rawContactCursor.close();			
		
		return contacts;
	}

}
