/*
 * Shows the bitmap held in the static OriginalImage, lets the user pick a filter from a spinner,
 * computes the filtered bitmap off the UI thread, and then offers to share it as a JPEG or save it
 * as a PNG. A spinner choice sets the filter field, opens a modal progress dialog and starts
 * ProcessingThread. Its background step writes FilteredImage, and its post step shows that bitmap
 * and closes the dialog. The share and save handlers read FilteredImage and refuse to act while it
 * is null. Ad SDKs are set up in onCreate and shown again on filter change and on share, while the
 * ad callback methods do nothing.
 */
package com.pelrabex.sketchme;

import ImageProcessing.ColorDodgeBlendMerge;
import ImageProcessing.GaussianBlur;
import ImageProcessing.ImageGrayscale;
import ImageProcessing.ImageInvert;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;
import com.ironsource.mobilcore.MobileCore;
import com.matabii.dev.scaleimageview.ScaleImageView;
import com.obpzj.qoewk233861.AdConfig;
import com.obpzj.qoewk233861.AdListener;
import com.obpzj.qoewk233861.EulaListener;
import com.obpzj.qoewk233861.Main;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SketchActivity extends Activity implements EulaListener , AdListener{



	/**
	 * Both bitmaps are static, so they outlive this activity instance until onBackPressed nulls
	 * them. FilteredImage stays null until a filter has run, and the share and save handlers check
	 * for that.
	 */
	public static Bitmap OriginalImage = null;
	public static Bitmap FilteredImage=null;
	// Declare Variables
	ScaleImageView myImage;
	Spinner chooseFilter;

	ProgressDialog pd;
	ColorDodgeBlendMerge dodge;
	String fileName="";


	final Context context = this;
	EditText dialog_et;

	/**
	 * Selects the pipeline ProcessingThread runs: 0 runs grayscale, invert, blur and dodge, while
	 * 1 runs Sketch.changeToSketch. It is written on the UI thread before the task starts and read
	 * in doInBackground.
	 */
	int filter=0;

	Activity activity;
	// Ads
	private Main main;
	
	private StartAppAd startAppAd;

	Appnext appnext;







	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);




		

		// Ads part 

		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", false);
		startAppAd = new StartAppAd(this);

		//  ******** appnext
		appnext=new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");

		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL,MobileCore.AD_UNITS.NATIVE_ADS, MobileCore.AD_UNITS.STICKEEZ );


		AdConfig.setAppId(287866);
		AdConfig.setApiKey("YOUR_ADCONFIG_API_KEY");
		AdConfig.setEulaListener(this);
		AdConfig.setAdListener(this);
		AdConfig.setCachingEnabled(true);
		AdConfig.setPlacementId(0); 



		AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);


		// ads part finish

		setContentView(R.layout.apply_sktech);
		activity=this;

		main = new Main(this);
		main.start360BannerAd(this);


		/* Ads*/
		appnext.showContextMenu();
		appnext.showMoreGames();
		appnext.showBubble();
		startAppAd.showAd(); // show the ad
		startAppAd.loadAd(); // load the next ad
		StartAppAd.showSlider(this);
		MobileCore.showStickee(this);
		MobileCore.setStickeezPosition(MobileCore.EStickeezPosition.BOTTOM_RIGHT);




		/*End Ads*/

		// Capture buttons resources
		Button save_btn=(Button)findViewById(R.id.buttonSave);
		Button share_btn=(Button)findViewById(R.id.buttonShare);
		//  Capture our View elements
		chooseFilter = (Spinner)findViewById(R.id.filtersSpin);
		myImage = (ScaleImageView) findViewById(R.id.view);
		dodge = new ColorDodgeBlendMerge();

		// Spinner adapter
		List<String> list = new ArrayList<String>();
		// The order of this list matters, because each entry's position is the n that
		// onItemSelected maps to a filter. Entry 0 must stay the entry that applies no filter.
		list.add(getResources().getString(R.string.defaulttt));
		list.add(getResources().getString(R.string.sketch));
		list.add(getResources().getString(R.string.draw));
		
		

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				R.layout.spin_item, list);
		dataAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		chooseFilter.setAdapter(dataAdapter);
		// Starting at position 0 means a reported initial selection lands in the empty n==0
		// branch, so no filter runs on launch.
		chooseFilter.setSelection(0);
		
		


		// SpinnerOnItemSelectedListener
		chooseFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()   {



			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int n,
					long id) {





				MobileCore.showInterstitial(activity, null);

				appnext.showBubble();

				startAppAd.showAd(); // show the ad
				startAppAd.loadAd(); // load the next ad


				// Position 0 is the default entry and applies no filter
				if(n==0){}
				else{
					// Position 1 gives filter 0 and position 2 gives filter 1. Any other position
					// would leave the previous filter value in place.
					if(n==1){
						filter=0;    

					}else if (n==2) {
						filter=1;    
					}
					
					
					// The dialog cannot be cancelled, so it blocks the screen until onPostExecute
					// dismisses it. It is kept in the pd field so the task can reach it.
					pd= new ProgressDialog(context);
					pd.setCancelable(false);
					pd.setCanceledOnTouchOutside(false);
					pd.setMessage(  getResources().getString(R.string.Loading));
					pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);

					pd.show();
					new ProcessingThread().execute();
					// The task runs asynchronously, so FilteredImage may still be null or hold the
					// previous result here. onPostExecute sets the view again once the new bitmap
					// exists.
					myImage.setImageBitmap(FilteredImage);



					
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});


		share_btn.setOnClickListener(new View.OnClickListener() {           
			@Override
			public void onClick(View v) {
				// Sharing needs a filter to have run at least once. Otherwise only a toast is
				// shown.
				if(FilteredImage==null){

					Toast.makeText(context, "No sketched image to share!" ,Toast.LENGTH_SHORT).show();
				}
				else{
					shareScreenshot(FilteredImage);

				}
			}
		});


		save_btn.setOnClickListener(new View.OnClickListener() {           
			@Override

			public void onClick(View v) {
				final Dialog dialog = new Dialog(context);

				dialog.setContentView(R.layout.save_dialog);

				dialog.setTitle(getResources().getString(R.string.filename));
				dialog_et = (EditText) dialog.findViewById(R.id.editTextName);
				Button dialogButton = (Button) dialog.findViewById(R.id.buttonSaveDialog);

				dialogButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Saving needs both a non-empty name and a filtered image. If both are
						// missing, the empty-name message wins, and on either error the dialog
						// stays open.
						if(!dialog_et.getText().toString().equals("") && FilteredImage !=null){
							fileName=dialog_et.getText().toString();
							createDirectoryAndSaveFile(FilteredImage, fileName);
							dialog.dismiss();}
						else if(dialog_et.getText().toString().equals("")){
							Toast.makeText(context, "You must enter a name!" ,Toast.LENGTH_SHORT).show();
						}
						else if(FilteredImage==null){
							Toast.makeText(context, "You must sketch an image before saving!" ,Toast.LENGTH_SHORT).show();
						}

					}
				});
				dialog.show();

			}

		});




		myImage.setImageBitmap(OriginalImage);      
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	//Share method
	private void shareScreenshot(Bitmap img) {

		appnext.showBubble();

		startAppAd.showAd(); // show the ad
		startAppAd.loadAd(); // load the next ad

		Intent share = new Intent(
				Intent.ACTION_SEND);
		share.setType("image/jpeg");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		img.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// The JPEG, encoded at quality 100, goes to a fixed name in the external storage root, so
		// each share overwrites the last temporary file.
		File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");

		try {
			f.createNewFile();

			FileOutputStream fo = new FileOutputStream(f);
			try {
				fo.write(bytes.toByteArray());
			} finally {
				fo.close();
			}
		} catch (IOException e) {
			Toast.makeText(context, "Error occured. Please try again later" ,Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			// On an IOException the chooser is never started, so the user sees only the toast.
			return;}

		// The receiving app gets a file Uri pointing at the temporary JPEG rather than the bytes
		// themselves.
		share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(f));

		context.startActivity(Intent.createChooser(share,"Try it NOW!"));

	}
	//end of share method

	// Saving method
	private void createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {
		// Save Bitmap as PNG format to /SDCard/صورتك اسكتش/<fileName>.png
		OutputStream fOut = null;
		try {
			// Files go into a fixed folder under external storage. For example, the name cat
			// becomes that folder's cat.png, and an existing file with that name is overwritten.
			File root =new File(Environment.getExternalStorageDirectory() + File.separator +"صورتك اسكتش" + File.separator);
			// The result of mkdirs is ignored, so a folder that could not be created shows up as
			// an exception when the stream opens below.
			root.mkdirs();
			final File sdImageMainDirectory = new File(root,fileName+".png");
			Uri.fromFile(sdImageMainDirectory);


			fOut = new FileOutputStream(sdImageMainDirectory);
		} catch (Exception e) {
			Toast.makeText(this, "Error occured. Please try again later",
					Toast.LENGTH_SHORT).show();
			Log.e("Error", e.getMessage()+"");
			return;
		}
		try {

			try {
				// A false return from compress is turned into an IOException so it reaches the
				// same error toast. The finally block closes the stream on both paths.
				if(!imageToSave.compress(Bitmap.CompressFormat.PNG, 100, fOut))
					throw new IOException();
				fOut.flush();
			} finally {
				fOut.close();
			}
			Toast.makeText(context, "Image Saved" ,Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "Error occured. Please try again later",
					Toast.LENGTH_SHORT).show();
		}

	}


	@Override
	public void onBackPressed() {
		// Clearing the static bitmaps drops them once this screen is left, so a later visit starts
		// with no filtered result.
		FilteredImage = null;
		OriginalImage = null;
		super.onBackPressed();
	}




	@Override
	protected void onPause() {
		
		super.onPause();

	}


	/*Ads*/
	@Override
	public void onAdLoadingListener() {

	}

	@Override
	public void onAdLoadedListener() {

	}

	@Override
	public void noAdListener() {

	}

	@Override
	public void onAdShowing() {

	}

	@Override
	public void onCloseListener() {

	}

	@Override
	public void onAdClickedListener() {

	}

	@Override
	public void onAdCached(AdConfig.AdType type) {

	}

	@Override
	public void onAdError(String message) {

	}

	@Override
	public void onAdClosed() {

	}

	@Override
	public void onAdExpandedListner() {

	}

	@Override
	public void onIntegrationError(String error) {

	}

	@Override
	public void optinResult(boolean result) {

	}

	@Override
	public void showingEula() {

	}

	/*End Ads*/

	private class ProcessingThread extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

		}
		@Override
		protected String doInBackground(String ... strings) {

			String res="";
			// Pencil-sketch pipeline: a grayscale copy serves as the base layer and an inverted,
			// blurred copy as the top layer, and a colour dodge then merges the two.
			if(filter==0){

				// This local instance shadows the dodge field created in onCreate.
				ColorDodgeBlendMerge  dodge = new ColorDodgeBlendMerge ();
				FilteredImage= ImageGrayscale.doGreyscale(OriginalImage);
				Log.i("gary finished","gray finished");
				// layer keeps the grayscale result for the final blend, while FilteredImage is
				// reassigned by each later step.
				Bitmap layer=FilteredImage;

				FilteredImage = ImageInvert.doInvert(FilteredImage);
				Log.i("invert finished","invert finished");

				FilteredImage = GaussianBlur.applyGaussianBlur(FilteredImage);

				Log.i("gaus finished","gaus finished");



				FilteredImage = dodge.ColorDodgeBlend(FilteredImage, layer);
				Log.i("dodge finished","dodge finished");
				res= "Executed";

			}

			else if(filter==1){

				// Reads OriginalImage directly, so this path skips the grayscale, invert and blur
				// steps.
				FilteredImage = Sketch.changeToSketch(OriginalImage);
				Log.i("dodge finished","dodge finished");
				res= "Executed";


			}


			// res stays empty if filter matched neither branch. onPostExecute ignores it either
			// way and shows whatever FilteredImage holds.
			return res;




		}




		@Override
		protected void onProgressUpdate(Void... values) {

		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread, so the view can be updated and the dialog dismissed here. The
			// gc call is only a request to collect the intermediate bitmaps.
			myImage.setImageBitmap(FilteredImage);
			pd.dismiss();
			System.gc();
		}


	}
}
