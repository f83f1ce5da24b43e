package com.Branerex.SmsGuard;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Contacts.Phones;
import android.widget.ListView;

import com.Branerex.SmsGuard.stub.ContactsStubProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the contact number picker in the Robolectric host over the contacts stand-in, taps a
 * contact, picks its second number and prints what the picker hands back. Not a test: run it with
 * mvn -B -q test -Dtest=PickerStart (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class PickerStart {

	@Test
	public void start() {
		Robolectric.setupContentProvider(ContactsStubProvider.class, "contacts");
		ReadAddressBookActivityTest.addContact("Bob Stone", Phones.TYPE_HOME, "555 01 02");
		ReadAddressBookActivityTest.addContact("Alice Wood", Phones.TYPE_MOBILE, "+1 555-123-4567", Phones.TYPE_WORK, "555-98,76");

		ReadAddressBookActivity activity = Robolectric.buildActivity(ReadAddressBookActivity.class).setup().get();
		ListView list = activity.getListView();
		shadowOf(list).populateItems();
		System.out.println("Contacts listed: " + list.getCount());
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < dialog.getListView().getCount(); i++)
			System.out.println("Offered: " + dialog.getListView().getItemAtPosition(i));
		shadowOf(dialog).clickOnItem(1);

		Intent result = shadowOf(activity).getResultIntent();
		System.out.println("Num=" + result.getStringExtra("Num") + " Name=" + result.getStringExtra("Name"));
	}
}
