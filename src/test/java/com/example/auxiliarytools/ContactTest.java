/*
 * Tests ContactUtil's add and delete against a contacts provider registered in process. Contacts
 * are read back through Host.contacts, which gives each raw contact as its name followed by its
 * numbers, in id order. Only the named contact may go; an unmatched name changes nothing.
 */
package com.example.auxiliarytools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.example.auxiliarytools.util.ContactUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void deletingByNameRemovesOnlyThatContact() throws Exception {
        // Registered before the first insert, so the resolver has a provider for the contacts
        // authority.
        Host.contactsProvider();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContactUtil.addContactPhoneNumber(activity, "赵六", "13800000001");
        ContactUtil.addContactPhoneNumber(activity, "钱七", "13800000002");
        // No contact has this name, so both rows must survive.
        ContactUtil.deleteContactPhoneNumber(activity, "孙八");
        assertEquals(Arrays.asList("赵六 13800000001", "钱七 13800000002"), Host.contacts());
        ContactUtil.deleteContactPhoneNumber(activity, "赵六");
        Host.settle(100);
        assertEquals("删除联系人成功：赵六", Host.lastToast());
        assertEquals(Arrays.asList("钱七 13800000002"), Host.contacts());
        // The remaining phone row must carry the mobile type.
        try (android.database.Cursor phone = activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{Phone.TYPE}, ContactsContract.Data.MIMETYPE + "=?", new String[]{Phone.CONTENT_ITEM_TYPE}, null)) {
            phone.moveToFirst();
            assertEquals(Phone.TYPE_MOBILE, phone.getInt(0));
        }
    }
}
