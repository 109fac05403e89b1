/*
 * Collects two names, scores them by cancelling shared letters, and after a four-second progress
 * dialog on a background thread starts Results with the score and both names as extras. sparks
 * checks the two fields in order (first filled, then second, then that they differ) before calling
 * match, whose string result is kept in the list field that the thread later reads. The activity
 * finishes itself whenever it is paused and clears both fields on resume. The back key opens an
 * exit dialog, and the single options-menu item opens a browser intent.
 */
package com.norritra.sparksguru;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("unused")
public class MainActivity extends Activity implements View.OnClickListener {


	private EditText text;
	private EditText text2;
	Button bCalculate;
	String results;
	TextView txtview;
	Intent i;
	Intent i2;
	Intent i3;
	public String list;
	int request_Code=1;//used to log the request of a call intent for result.
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		text = (EditText)findViewById(R.id.herName);
		text2 = (EditText)findViewById(R.id.hisName);

		bCalculate = (Button)findViewById(R.id.check);
		bCalculate.setOnClickListener(this);
		
		AnimationDrawable gif;
        // The title animation is the view's background, so it must be set before getBackground can
        // be cast to AnimationDrawable and started.
        this.imgView = (ImageView) this.findViewById(R.id.imageView1);
        this.imgView.setBackgroundResource(R.drawable.anim_apptitle);
        gif = (AnimationDrawable) this.imgView.getBackground();
        gif.start();


	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        // Adds the menu item with id 0 that MenuChoice recognises.
        CreateMenu(menu);
        return true;
    }

	@Override
	public void onClick(View v) {
		sparks(v);
	}

	@Override
	public void onResume(){
		super.onResume();
		EditText editMsg2= ((EditText)findViewById(R.id.hisName));
		// Both name fields are emptied each time the activity returns to the foreground.
		editMsg2.setText("");
		EditText editMsg= ((EditText)findViewById(R.id.herName));
		editMsg.setText("");

		}

	@Override
	public void onPause(){
		super.onPause();
		// Finishing on every pause means that going to Results or the browser removes this screen;
		// Results.onClick starts a fresh one.
		finish();
	}
	@Override

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

	if (keyCode == KeyEvent.KEYCODE_BACK) 
	{
	     // Back is consumed by returning true, so the system does not close the activity here;
	     // exit happens only through the dialog's Yes button.
	     exitByBackKey();

	    return true;
	}
	return super.onKeyDown(keyCode, event);
	}

	protected void exitByBackKey() {

	    AlertDialog alertbox = new AlertDialog.Builder(this)
	        .setMessage("Do you want to exit Sparks Guru?") 
	        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

	            // do something when the button is clicked
	            public void onClick(DialogInterface arg0, int arg1) {
	            finish();
	            }
	        })


	        .setNegativeButton("No", new DialogInterface.OnClickListener() {

	            public void onClick(DialogInterface arg0, int arg1) {

	            }
	        })
	        .show();
	}



	public void sparks(View v){

		if(text.getText().length()==0){//to check if the first field is empty
			Toast.makeText(this, "Enter your name", Toast.LENGTH_LONG).show();
		}

		else if(text.getText().length()>0){
			
			if(text2.getText().length()==0){
				Toast.makeText(this, "Enter your crush's name", Toast.LENGTH_LONG).show();				
			}
			
			else if(text2.getText().length()>0){
				//Displays error message in case of identical names entered in the respective fields
				if(text.getText().toString().equals(text2.getText().toString()))
				{		
					// The comparison uses the raw field text, before spaces are removed and case
					// is lowered, so "Ann" and "ann" pass this check and are scored.
					Toast.makeText(this, "identical names cannot be processed", Toast.LENGTH_LONG).show();					
				}
				else if(!text.getText().toString().equals(text2.getText().toString()))
				{
					String inputValue1 = text.getText().toString().replace(" ", "").toLowerCase();
					String inputValue2 = text2.getText().toString().replace(" ", "").toLowerCase();
					//replace(" ", "") removes spaces if there are any
					list = match(inputValue1, inputValue2);

					// The dialog is shown on the UI thread and dismissed from the worker thread
					// after the sleep.
					final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "Loading", "Calculating If Match...", true);

					Thread thread = new Thread(new Runnable(){

						@Override
						public void run() {
							try {
								// The delay only paces the dialog; the score was already computed
								// above.
								Thread.sleep(4000);
								dialog.dismiss();
							} catch (InterruptedException e) {
								// If interrupted, dismiss is skipped but the switch below still
								// runs and starts Results.
								e.printStackTrace();
							}
							switch(v.getId()){
							case R.id.check:
								Intent i = new Intent(MainActivity.this, Results.class);
								//send the count and both names to the results screen
								i.putExtra("list", list);
								// hisName is sent as boyName and herName as girlName, read again
								// from the views rather than taken from the lowercased, space-free
								// values.
								EditText g1name = ((EditText)findViewById(R.id.hisName));
								String boyName = g1name.getText().toString();
								i.putExtra("boyName", boyName);
								EditText g2name = ((EditText)findViewById(R.id.herName));
								String girlName = g2name.getText().toString();
								i.putExtra("girlName", girlName);
								startActivity(i);

								break;

							default:
								break;
							}
						}
					});

					thread.start();

				}
			}
		}
	}



	/**
	 * Returns the combined letter count minus two for each letter of the first name that pairs
	 * with a still-unused equal letter of the second, as a decimal string. Example: "abc" and
	 * "bcd" start at 6; a finds nothing, b pairs with index 0 (4), c with index 1 (2), giving "2";
	 * "aa" and "a" give 3 minus 2, so "1", because the second a finds its partner already used.
	 */
	public String match(String inputValue1, String inputValue2){
		// Callers already strip spaces, so each split normally yields one piece and the
		// concatenation below reproduces the input.
		String name1_split[] = inputValue1.split(" ");
		String name2_split[] = inputValue2.split(" ");
		String name1_total = "";
		String name2_total = "";	 


		for(int filter = 0;filter<name1_split.length;filter++)
			name1_total += name1_split[filter];


		for(int filter = 0;filter<name2_split.length;filter++)
			name2_total += name2_split[filter];


		int name_size = name1_total.length() + name2_total.length();

		boolean[] name_check = new boolean[name2_total.length()];

		for(int filter=0;filter<name2_total.length();filter++)
			name_check[filter] = false;


		// The inner break stops at the first free match, so one letter of the first name cancels
		// at most one letter of the second, and name_check keeps each letter of the second from
		// being paired twice.
		for(int filter1 = 0;filter1 < name1_total.length();filter1++)
			for(int filter2 = 0; filter2 < name2_total.length();filter2++)
				if(name_check[filter2] ==false){
					if(name1_total.charAt(filter1) == name2_total.charAt(filter2)){
						name_check[filter2] = true;
						name_size = name_size - 2;
						break;
					}
				}
		return String.valueOf(name_size);
	}

	@Override
	public void onActivityResult(int request_code,int result_code, Intent i){

		if(request_code==request_Code){
			if(result_code == RESULT_OK){
				// Shows the returned data URI as a toast when the result for request code 1 is OK.
				Toast.makeText(this, i.getData().toString(), Toast.LENGTH_LONG).show();
			}

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return MenuChoice(item);
	}

	private void CreateMenu(Menu menu){
		// Group 0, item id 0, order 0; the id must stay 0 to match the case in MenuChoice.
		MenuItem moreapps = menu.add(0,0,0,"More Apps from Developer");
		{
			moreapps.setAlphabeticShortcut('a');

		}

	}
	private boolean MenuChoice(MenuItem item)

	{
		switch(item.getItemId()){
		case 0:
			// Opens the store page in whatever app handles ACTION_VIEW for that https URI.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
			        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			startActivity(browserIntent);
			return true;

		}
		// Any other item id is reported as unhandled.
		return false;
	}
	private ImageView imgView;
		

}
