/*
 * Drives the contact picker activity in Robolectric against a stub contacts provider, with
 * contacts inserted through the People and Phones tables. The tests check the number choice dialog
 * and the cleaned number and name handed back. They also check the toast for a contact without
 * numbers, the empty extras when the activity finishes without a pick, and that nameless contacts
 * are dropped while the rest are sorted by name.
 */
package com.Branerex.SmsGuard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Contacts.People;
import android.provider.Contacts.Phones;
import android.widget.ListView;

import com.Branerex.SmsGuard.stub.ContactsStubProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadAddressBookActivityTest {

	@Before
	public void registerContactsStore() {
		// Registered before each test, so both the inserts below and the activity's queries go to
		// the stub provider.
		Robolectric.setupContentProvider(ContactsStubProvider.class, "contacts");
	}

	/** Adds a person with the given (type, number) pairs; the first is the primary one. */
	static void addContact(String name, Object... typesAndNumbers) {
		ContentValues person = new ContentValues();
		person.put(People.NAME, name);
		// With no pairs, the person row gets no type or number and no phone rows are added, which
		// the toast test relies on.
		if (typesAndNumbers.length > 0) {
			person.put(People.TYPE, (Integer) typesAndNumbers[0]);
			person.put(People.NUMBER, (String) typesAndNumbers[1]);
		}
		// The new person's id is the last segment of the returned URI, and it ties each phone row
		// to that person.
		String personId = RuntimeEnvironment.getApplication().getContentResolver()
				.insert(People.CONTENT_URI, person).getLastPathSegment();
		// Pairs are read two at a time, so an odd count throws at i + 1, and a pair given in the
		// wrong order fails its cast.
		for (int i = 0; i < typesAndNumbers.length; i += 2) {
			ContentValues phone = new ContentValues();
			phone.put(Phones.PERSON_ID, personId);
			phone.put(Phones.TYPE, (Integer) typesAndNumbers[i]);
			phone.put(Phones.NUMBER, (String) typesAndNumbers[i + 1]);
			RuntimeEnvironment.getApplication().getContentResolver().insert(Phones.CONTENT_URI, phone);
		}
	}

	private static void tap(ActivityController<ReadAddressBookActivity> controller, int position) {
		ListView list = controller.get().getListView();
		// populateItems lays out the list's children, so getChildAt(position) has a view to click.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	@Test
	public void pickingANumberHandsBackTheCleanedNumberAndTheName() {
		addContact("Bob", Phones.TYPE_HOME, "555 01");
		addContact("Alice", Phones.TYPE_MOBILE, "555 12", Phones.TYPE_WORK, "0-800,12 34");

		ActivityController<ReadAddressBookActivity> controller = Robolectric.buildActivity(ReadAddressBookActivity.class).setup();
		// Position 0 is Alice, because the list is sorted by name.
		tap(controller, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, dialog.getListView().getCount());
		// The dialog shows the type label and the number as stored; only the number handed back is
		// cleaned.
		assertEquals("Work 0-800,12 34", dialog.getListView().getItemAtPosition(1));
		shadowOf(dialog).clickOnItem(1);

		Intent result = shadowOf(controller.get()).getResultIntent();
		// "0-800,12 34" comes back as "08001234", with its dashes, comma and space dropped.
		assertEquals("08001234", result.getStringExtra("Num"));
		assertEquals("Alice", result.getStringExtra("Name"));
		assertEquals(true, controller.get().isFinishing());
	}

	@Test
	public void aContactWithoutNumbersShowsTheNoNumbersToast() {
		addContact("Carol");

		ActivityController<ReadAddressBookActivity> controller = Robolectric.buildActivity(ReadAddressBookActivity.class).setup();
		tap(controller, 0);

		// No dialog appears, because the contact has no phone rows.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(controller.get().getString(R.string.read_addressbook_no_phone_nums), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void leavingWithoutAPickHandsBackEmptyExtras() {
		addContact("Dave", Phones.TYPE_HOME, "1");

		ActivityController<ReadAddressBookActivity> controller = Robolectric.buildActivity(ReadAddressBookActivity.class).setup();
		// Finishing without a pick still gives a result intent: RESULT_CANCELED, with both extras
		// set to empty strings.
		controller.get().finish();

		Intent result = shadowOf(controller.get()).getResultIntent();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
		assertEquals("", result.getStringExtra("Num"));
		assertEquals("", result.getStringExtra("Name"));
	}

	@Test
	public void contactsWithoutANameAreLeftOutAndTheRestSortedByName() {
		addContact("Zoe", Phones.TYPE_HOME, "1");
		// An empty name counts as no name, so this contact is not listed.
		addContact("", Phones.TYPE_HOME, "2");
		addContact("Mia", Phones.TYPE_HOME, "3");

		ListView list = Robolectric.buildActivity(ReadAddressBookActivity.class).setup().get().getListView();

		assertEquals(2, list.getCount());
		// Items are cursor rows; Mia comes first even though she was added after Zoe.
		Cursor first = (Cursor) list.getItemAtPosition(0);
		assertEquals("Mia", first.getString(first.getColumnIndex(People.NAME)));
		Cursor second = (Cursor) list.getItemAtPosition(1);
		assertEquals("Zoe", second.getString(second.getColumnIndex(People.NAME)));
	}
}
