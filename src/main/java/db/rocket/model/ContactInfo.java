/*
 * Holds one contact's name and phone number as ContactLoader reads them from the contacts
 * provider; ContactAdapter shows both fields.
 */
package db.rocket.model;

import java.io.Serializable;

/**
 * 联系人信息实体类
 * 
 */
public class ContactInfo implements Serializable{
	
	// 姓名
	private String name;
	// 电话号码
	private String number;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getNumber() {
		return number;
	}
	
	public void setNumber(String number) {
		this.number = number;
	}
	
	@Override
	public String toString() {
		return "Contact [name=" + name + ", number=" + number + "]";
	}
	
}
