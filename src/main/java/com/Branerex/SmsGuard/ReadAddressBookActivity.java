/*
 * Lists contacts with non-empty names from the old Contacts provider. Tapping one gathers that
 * person's phone numbers and shows them in a dialog, each labelled by type. The chosen number and
 * the contact's name go back to the caller in the "Num" and "Name" result extras. The cursor c is
 * shared by both callbacks: onCreate fills the list from it, and onListItemClick moves it to the
 * tapped row to read the id and name.
 */
package com.Branerex.SmsGuard;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Contacts.People;
import android.provider.Contacts.Phones;
import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ReadAddressBookActivity extends ListActivity {
    /**
     * Cursor over the contact rows, sorted by name. Because the adapter shows the rows in the same
     * order, a list position is also a cursor position.
     */
    Cursor c;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Translucent);
        
        // Default result, set before anything else, so a caller whose user leaves without choosing
        // still gets both extras, as empty strings.
        Intent data = new Intent();
        data.putExtra("Num", "");
        data.putExtra("Name", "");
        setResult(RESULT_CANCELED, data);
        
        // The "name!=?" selection with "" drops rows whose name is an empty string.
        c = getContentResolver().query(People.CONTENT_URI, null, "name!=?", new String[]{""}, "name ASC");

        startManagingCursor(c);

        ListAdapter adapter = new SimpleCursorAdapter(this,
                android.R.layout.simple_list_item_1, 
                c,
                new String[]{People.NAME,},
                new int[]{android.R.id.text1});
        setListAdapter(adapter);
        
        // These column indexes feed only the debug logging below.
        int contactPhoneColumn = c.getColumnIndex(People.NUMBER);
        int contactFNameColumn = c.getColumnIndex(People.NAME);
        int contactTypeColumn = c.getColumnIndex(People.TYPE);

        String[] columnNames = c.getColumnNames();
        for(int j=0;j<columnNames.length;j++)
        {
            Log.d("name", columnNames[j]);
        }

        List<String> result = new ArrayList<String>();
        c.moveToFirst();
        int rowCount = c.getCount();

        Log.d("num", String.valueOf(rowCount));

        // Without this guard, the do-while would read a row from an empty cursor; the loop only
        // writes to the log.
        if (rowCount > 0)
        do
        {

            String s = c.getString(contactFNameColumn);

            String sPhone = c.getString(contactPhoneColumn);
            String sContactType = c.getString(contactTypeColumn);

            if(s!=null)
            {
                Log.d("name", s);
            }

            if(sContactType!=null)
            {
                Log.d("type", sContactType);
            }

            if(sPhone!=null)
            {
                Log.d("phone", sPhone);
            }
        } while(c.moveToNext());
    }
    
    //let the user pick one of the selected contact's numbers and return it
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Moves the shared cursor to the tapped row so its _ID and NAME belong to the chosen
        // contact.
        c.moveToPosition(position);
        int id_index = c.getColumnIndex(People._ID);
        String peopleID = c.getString(id_index);
        
        // Every phone row is fetched without a filter; the loop below keeps only rows whose
        // PERSON_ID string equals peopleID.
        Cursor cursorPhone = getContentResolver().query(
                Phones.CONTENT_URI, 
                null, 
                null, 
                null,
                null);

        //phone table index
        int contactIdColumn = cursorPhone.getColumnIndex(Phones.PERSON_ID);
        int contactNameColumn = c.getColumnIndex(People.NAME);
        int contactPhoneColumn = cursorPhone.getColumnIndex(Phones.NUMBER);
        int contactPhoneTypeColumn = cursorPhone.getColumnIndex(Phones.TYPE);
        
        String peopleName = c.getString(contactNameColumn);
        int maxPhoneCount = cursorPhone.getCount();

        cursorPhone.moveToFirst();
        // Holds flattened pairs, type at even indexes and number at odd ones. Two numbers give
        // four entries, so the dialog has vdata.size()/2 = 2 items.
        Vector<String> vdata = new Vector<String>();
        for (int i = 0; i < maxPhoneCount; i++) 
        {
            cursorPhone.moveToPosition(i);
            String sContactId = cursorPhone.getString(contactIdColumn);
            String sPhone = cursorPhone.getString(contactPhoneColumn);
            String sContactType = cursorPhone.getString(contactPhoneTypeColumn);
            
            if(sContactId.equals(peopleID))
            {
                // Null or empty numbers are skipped so the dialog never shows a blank choice.
                if(sPhone!=null && sPhone.length()>0)
                {
                    vdata.add(sContactType);
                    vdata.add(sPhone);                
                    Log.d("type", sContactType);
                    Log.d("phone", sPhone);
                }
            }
        }
        // Closed by hand because, unlike c, this cursor is not managed by the activity.
        cursorPhone.close();
        
        if(vdata.size()>0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.read_addressbook_dialog_select_num);

            String[]  nums = new String[vdata.size()/2];

            for(int i=0;i<nums.length;i++)
            {
                String type = vdata.elementAt(i*2);
                String number = vdata.elementAt(i*2+1);

                // TYPE is read as a string and parsed to pick a label; any unlisted code falls
                // back to the "other" label.
                switch (Integer.parseInt(type)){
                case Phones.TYPE_CUSTOM: type = getResources().getString(R.string.read_addressbook_dialog_num_custom); break;
                case Phones.TYPE_FAX_HOME: type = getResources().getString(R.string.read_addressbook_dialog_num_fax_home); break;
                case Phones.TYPE_FAX_WORK: type = getResources().getString(R.string.read_addressbook_dialog_num_fax_work); break;
                case Phones.TYPE_HOME: type = getResources().getString(R.string.read_addressbook_dialog_num_home); break;
                case Phones.TYPE_MOBILE: type = getResources().getString(R.string.read_addressbook_dialog_num_mobile); break;
                case Phones.TYPE_OTHER: type = getResources().getString(R.string.read_addressbook_dialog_num_other); break;
                case Phones.TYPE_WORK: type = getResources().getString(R.string.read_addressbook_dialog_num_work); break;
                default: type = getResources().getString(R.string.read_addressbook_dialog_num_other); break;
                }

                // Label and number are joined by a single space, which onClick uses to separate
                // them again.
                nums[i] = type+" "+number;
            }
            
            //add data to popup list to select number
            builder.setItems(nums, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    String selectedNum = nums[whichButton];
                    // Keeps the text after the first space, then strips separators. Example:
                    // "Mobile 555-12 34" becomes "555-12 34" and then "5551234".
                    selectedNum = selectedNum.substring(selectedNum.indexOf(" ")+1);
                    selectedNum = formatNumber(selectedNum);
                    
                    Intent data = new Intent();
                    data.putExtra("Num", selectedNum);
                    data.putExtra("Name", peopleName);
                    // Both the choice and a back-out return RESULT_CANCELED, so the caller can
                    // tell them apart only by whether "Num" is empty.
                    setResult(RESULT_CANCELED, data);
                    
                    dialog.dismiss();
                    ReadAddressBookActivity.this.finish();
                }
            });

            AlertDialog dialog  = builder.create();
            dialog.show();
        }
        else
        {
            // Shown when the contact has no usable number; the activity stays open so another
            // contact can be picked.
            Toast.makeText(ReadAddressBookActivity.this, R.string.read_addressbook_no_phone_nums, Toast.LENGTH_LONG).show();
        }
    }
    
    /**
     * Removes every space, hyphen and comma and keeps all other characters. Example: "+1 (555)
     * 123-4567" becomes "+1(555)1234567". The contains checks only skip needless replace calls.
     */
    public String formatNumber(String num)
    {
        if(num.contains(" "))
            num = num.replace(" ", "");
        
        if(num.contains("-"))
            num = num.replace("-", "");
        
        if(num.contains(","))
            num = num.replace(",", "");
        
        return num;
    }
}
