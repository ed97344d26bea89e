/*
 * Adds and removes phone contacts through the Android contacts provider and shows a toast after
 * each call. Adding creates one raw contact with a name row and a phone row. Removing finds raw
 * contacts by display name and deletes them along with their data rows.
 */
package com.example.auxiliarytools.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

public class ContactUtil {

    /**
     * @param contactName 联系人名
     * @param phoneNumber 电话号码
     */
    public static void addContactPhoneNumber(Activity activity, String contactName, String phoneNumber) {
        // Returns silently when either the name or the number is empty, so no half-filled contact
        // is created.
        if (activity == null || TextUtils.isEmpty(contactName) || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        ContentValues values = new ContentValues();
        //首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
        Uri rawContactUri = activity.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        // The id returned by the provider links the name and phone rows below to the new raw
        // contact.
        long rawContactId = ContentUris.parseId(rawContactUri);
        Uri uri = ContactsContract.Data.CONTENT_URI;
        values.put(ContactsContract.Contacts.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contactName);
        values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactName);
        activity.getContentResolver().insert(uri, values);
        // Cleared so the name columns are not carried into the phone row that reuses the same
        // object.
        values.clear();

        values.put(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
        activity.getContentResolver().insert(uri, values);
        values.clear();
        ToastUtils.showShort("添加新的联系人：" + contactName + " " + phoneNumber);
    }


    /**
     * 根据联系人姓名删除通讯录联系
     */
    public static void deleteContactPhoneNumber(Activity activity, String contactName) {
       Uri uri = ContactsContract.RawContacts.CONTENT_URI;
       ContentResolver resolver = activity.getContentResolver();
       Cursor cursor = resolver.query(uri, new String[] { "_id" },
               ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + "=?",
               new String[] { contactName }, null);
       // Every raw contact with this display name is deleted, and so are the data rows of each.
       if (cursor.moveToFirst()) {
           // 根据id删除data中的相应数据
           resolver.delete(uri, ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY + "=?",
                   new String[] { contactName });
           uri = ContactsContract.Data.CONTENT_URI;
           do {
               int id = cursor.getInt(0);
               resolver.delete(uri,ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[] { id + "" });
           } while (cursor.moveToNext());
       }
       cursor.close();
        // Shown even when no contact matched the name.
        ToastUtils.showShort("删除联系人成功："+contactName );
   }
}
