/*
 * Shows the two names passed from MainActivity, plays a sound, and turns the score string from the
 * list extra into one of six results by an elimination count over six slots. classify picks the
 * index of the last slot removed, sets the matching animated background and image, then starts
 * that animation. The back key asks before finishing, and onClick returns to a new MainActivity.
 */
package com.norritra.sparksguru;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Results extends Activity{
	
	Intent intent,i2,i3;
	
	TextView txtview;
	
	 MediaPlayer sound ;

	String response;
	
	String tot;
	
	int a=0;
	
		
	@Override
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    
		setContentView(R.layout.results);			

		//to play the magic wand sound
		sound = MediaPlayer.create(this,R.raw.magicwand);
		// MediaPlayer.create returns a prepared player, so start can be called at once.
		sound.start();
		
		
		//to view the intent that was received from MainActivity
		intent=getIntent();
		String name1=intent.getStringExtra("boyName");
		TextView n1=(TextView)findViewById(R.id.name1);
		n1.setText(name1);
		String name2=intent.getStringExtra("girlName");
		TextView n2=(TextView)findViewById(R.id.name2);
		n2.setText(name2);
		// The score arrives as a decimal string; classify parses it with Integer.parseInt.
		tot = intent.getStringExtra("list");
		

		classify(tot);

	}
		/**
		 * Counts length live slots around a ring of six, skipping removed slots; the slot where
		 * the count lands is removed and counting restarts at the next slot. The loop breaks right
		 * after the sixth removal, so j is left at the last removed slot. Example: a score of 0
		 * makes k-1 equal length at every j without counting, removing slots 0 to 5 in turn, so j
		 * ends at 5.
		 */
		public void classify(String tot){

		/*Flames logic - the count from match() is counted off around six categories,
		removing one each round; the last one removed is shown as the result */

		int j =0,deleted_letters = 0;
		int length = Integer.parseInt(tot);
		int k=1;
		int flames_len = 6;

		boolean[] flames_check = new boolean[flames_len];
		for(int filter3 =0;filter3<flames_len;filter3++)
		flames_check[filter3] = true;

		for(j=0;j<=flames_len;j++){
		// k starts at 1 and grows by one per live slot visited, so a round is complete when k-1
		// reaches length.
		if(k<=length) 
		{
		// Wrapping j back to 0 keeps the loop running past index 5 and prevents reading past the
		// array until all six slots are gone.
		if(j == flames_len)
		j=0;
		if(flames_check[j])
		k++;
		}
		if(k-1 == length)//matched
		{
		deleted_letters++;
		flames_check[j] = false;
		k=1;
		}

		if(deleted_letters == flames_len)//all six categories removed
		break;
		}
		  
		// Each branch sets imgView2's background to an animation and imgView's image for slot j,
		// from 0 (anim_soul, soulmates_2) to 5 (anim_school, schoolmates_2).
		if(j==0){
		imgView2 = (ImageView) this.findViewById(R.id.imageViewId2);
		imgView2.setBackgroundResource(R.drawable.anim_soul);
		imgView = (ImageView) findViewById(R.id.imageViewId);
		imgView.setImageResource(R.drawable.soulmates_2);
		}
		
		else if(j==1)
		{
			imgView2 = (ImageView) this.findViewById(R.id.imageViewId2);
			imgView2.setBackgroundResource(R.drawable.anim_partners);
			imgView = (ImageView) findViewById(R.id.imageViewId);
			imgView.setImageResource(R.drawable.partners_2);
		
		}
		else if(j==2)
		{
			imgView2 = (ImageView) this.findViewById(R.id.imageViewId2);
			imgView2.setBackgroundResource(R.drawable.anim_acq);
			imgView = (ImageView) findViewById(R.id.imageViewId);
			imgView.setImageResource(R.drawable.acquaintance_2);
			
		}
		else if(j==3)
		{
			imgView2 = (ImageView) this.findViewById(R.id.imageViewId2);
			imgView2.setBackgroundResource(R.drawable.anim_rivals);
			imgView = (ImageView) findViewById(R.id.imageViewId);
			imgView.setImageResource(R.drawable.rivals_2);		
		}
		else if(j==4)
		{
			imgView2 = (ImageView) this.findViewById(R.id.imageViewId2);
			imgView2.setBackgroundResource(R.drawable.anim_knot);
			imgView = (ImageView) findViewById(R.id.imageViewId);
			imgView.setImageResource(R.drawable.knot_2);
		}
		else if(j==5)
		{
			imgView2 = (ImageView) this.findViewById(R.id.imageViewId2);
			imgView2.setBackgroundResource(R.drawable.anim_school);
			imgView = (ImageView) findViewById(R.id.imageViewId);
			imgView.setImageResource(R.drawable.schoolmates_2);
		}
	     
      // The background set by the branch chosen above is what is cast here and started.
      AnimationDrawable gif = (AnimationDrawable) imgView2.getBackground();
      gif.start();
				
	}
	public void onClick(View v){
    	// Returns to a new MainActivity and finishes this one, because MainActivity finished
    	// itself when it was paused.
    	Intent intent = new Intent();
    	intent.setClass(v.getContext(), MainActivity.class);
    	startActivity(intent);
    	this.finish();
    }
	@Override

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

	if (keyCode == KeyEvent.KEYCODE_BACK) 
	{
	     // As in MainActivity, back is consumed and the activity is closed only through the
	     // dialog's Yes button.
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
	                Results.this.finish();
	            }
	        })


	        .setNegativeButton("No", new DialogInterface.OnClickListener() {

	            public void onClick(DialogInterface arg0, int arg1) {

	            }
	        })
	        .show();
	}

    private ImageView imgView;
    private ImageView imgView2;

}
