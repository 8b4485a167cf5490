/*
 * Static helpers used across the app: HTTP fetching and page checks, WebView screenshots and
 * sharing, access to a private SharedPreferences file, copying the bundled database asset into
 * place, and dialogs and toasts. The dialog helpers wrap their work in runnables that
 * runOnMainThread runs on the UI thread. ShowProgressRunnable sets the single static
 * progressDialog and DismissProgressRunnable clears it, so only one progress dialog is tracked at
 * a time. shareScreenshot chains captureWebView into saveBitmapToDownloads and then sends the
 * saved file.
 */
package com.bravero.utilidades;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.Toast;

import com.bravero.dictionary.db.DictionaryOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint({ "InlinedApi", "SdCardPath" })
public class ActivityUtils {
	// A new ShowProgressRunnable overwrites this reference, and DismissProgressRunnable sets it to
	// null after dismissing the dialog.
	static ProgressDialog progressDialog;
	public static String linkScheme="spcxdic://";
	public static Activity currentActivity;
	// Charset that fetchPage uses to decode response bodies.
	static String encoding="UTF-8";

	// Measuring with UNSPECIFIED in both directions lets the WebView report its full content size
	// rather than its visible area, and layout applies that size before drawing. If either
	// measured size is 0, createBitmap throws, the catch logs the error and null is returned.
	public static Bitmap captureWebView(WebView mWebView){
		Bitmap returnedBitmap = null;

		try
		{
			mWebView.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED , MeasureSpec.UNSPECIFIED));
			mWebView.layout(0, 0, mWebView.getMeasuredWidth() , mWebView.getMeasuredHeight());
			mWebView.setDrawingCacheEnabled(true);
			mWebView.buildDrawingCache();
			returnedBitmap = Bitmap.createBitmap(mWebView.getMeasuredWidth(), mWebView.getMeasuredHeight() , Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(returnedBitmap);
			Paint paint = new Paint();
			canvas.drawBitmap(returnedBitmap, 0, returnedBitmap.getHeight(), paint);
			mWebView.draw(canvas);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// This runs whether or not the capture threw an Exception, so the drawing cache is turned
		// off again.
		mWebView.setDrawingCacheEnabled(false);
		return returnedBitmap;
	}
	// Writes to the public Downloads folder, creating it if needed. The name comes from the
	// current time in milliseconds, so a time of 12345 gives Imagen_12345.png. The path is
	// returned even when bmp is null or the write fails.
	public static String saveBitmapToDownloads(Context cntx,Bitmap bmp){
		File rootdir = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS);
		if (!rootdir.exists()) {
			rootdir.mkdirs();
		}
		String fname = "Imagen_" + System.currentTimeMillis();
		File file = new File(rootdir, fname + ".png");
		file.deleteOnExit();
		if (bmp != null) {
			try {
				FileOutputStream fos = new FileOutputStream(file);
				bmp.compress(CompressFormat.PNG, 10, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file.getAbsolutePath();
	}
	public static String getStoredString(Context cntxt,String key){
		// Reads from the private "DICCIONARIO2" file that savePreference writes; a key that was
		// never saved yields "".
		SharedPreferences sharedPref = cntxt.getSharedPreferences("DICCIONARIO2", Context.MODE_PRIVATE);
		return sharedPref.getString(key, "");
	}
	// A non-empty postData is sent as the request body, which makes it a POST; otherwise it is a
	// GET. Anything but 200 throws a RuntimeException. The body is decoded as UTF-8 whatever the
	// server declares.
	public static String fetchPage(String urlStr,String postData) throws IOException{
		String page = "";
		URL url = new URL(urlStr);
	    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		if(postData!=null && postData.length()>0){
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(postData.getBytes());
			out.flush();
		}

		if (conn.getResponseCode() != 200) {
			throw new RuntimeException("Fallo : HTTP codigo error : "
					+ conn.getResponseCode());
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(
				(conn.getInputStream()),encoding));
		 // The body is read 1024 chars at a time until read signals end of stream, and each chunk
		 // is appended.
		 char[] cb=new char[1024];
		 StringBuffer sb = new StringBuffer();
	     int qt=0;
	      while ( (qt=br.read(cb)) > 0)
	        sb.append(cb,0,qt);
	      page = sb.toString();
	    
		System.out.println("getResponseMessage->"+conn.getResponseMessage());
		System.out.println("getResponseCode()-->"+conn.getResponseCode());
		System.out.println("getContentEncoding()-->"+conn.getContentEncoding());
		System.out.println("Content-Type-->"+conn.getContentType());
		conn.disconnect();
		return page;	
	}
	// Both progress helpers go through runOnMainThread, so they can be called from background
	// threads while the dialog work itself runs on the UI thread.
	public static void dismissProgress(Activity activity){
		runOnMainThread(new DismissProgressRunnable(), activity);
	}
	public static void showProgress(Activity activity,int resMsg,boolean cancel) {
		runOnMainThread(new ShowProgressRunnable(activity, resMsg, cancel),activity);
	}
	public static void showToast(Activity activity,String message){
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
	public static void shareScreenshot(Context context,WebView webviewPrincipal){
		Uri uri=null;
		uri=Uri.parse("file://"+saveBitmapToDownloads(context,captureWebView(webviewPrincipal)));
    	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
    	shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
		shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+context.getPackageName());
        
    	shareIntent.setType("image/*");
    	context.startActivity(Intent.createChooser(shareIntent, "Share with"));
	}
    // commit blocks until the value is written, and it uses the same "DICCIONARIO2" file as
    // getStoredString.
    public static void savePreference(Context ctx,String key,String value){
	       SharedPreferences sharedPref = ctx.getSharedPreferences("DICCIONARIO2", Context.MODE_PRIVATE);
		   SharedPreferences.Editor editor = sharedPref.edit();
		   editor.putString(key, value);
		   editor.commit();
		}
	public static void copyDatabase(Context context,boolean overwrite) throws IOException{
		   
			try{
				

				// If a .cacheDic folder exists at the root of external storage, the database goes
				// under it. Otherwise it goes under the app's data directory, built from the
				// package name as /data/data/<package>/databases/<DATABASE_NAME>.
				String pathExt= Environment.getExternalStorageDirectory().getAbsolutePath()+"/.cacheDic/";
			   String data;
			   File dirTest=new File(pathExt);
			   if (!dirTest.exists())data="/data/data/"+context.getApplicationContext().getPackageName();
				else data=pathExt;
			   System.out.println("PATH->"+context.getPackageResourcePath());
			   System.out.println("PATH->"+context.getApplicationInfo().dataDir);
				String outFileName = data+"/databases/"+DictionaryOpenHelper.DATABASE_NAME;
				File dir = new File(  data+ "/databases/");
				// mkdir creates only the last directory, so the base folder must already exist.
				if (!dir.exists())
				    dir.mkdir();
				File dbFile = new File(outFileName);

				// With overwrite false, an existing database is kept; the asset is copied only
				// when the file is missing or overwrite is true.
				if (overwrite || !dbFile.exists()) {
					// The old file is deleted first because the stream below opens in append mode;
					// without the delete, the asset bytes would be added after the old content.
					if(dbFile.exists())dbFile.delete();
					Log.d("BASE", "COPIAR BASE");
					AssetManager assetManager = context.getAssets();
					OutputStream myOutput = new FileOutputStream(dbFile,true);
					InputStream myInput = assetManager.open(DictionaryOpenHelper.DATABASE_NAME);
					ActivityUtils.copyStream(myInput, myOutput);
					myInput.close();
					myOutput.close();
					System.out.println("Finalizado");

				}else Log.d("BASE","EXISTE NO COPIAR");

			}catch(Exception e){
				e.printStackTrace();
				// The error is logged and then rethrown, so callers still see the failure.
				throw(e);
					
			}
		}
	private static void copyStream(InputStream input, OutputStream output)
	throws IOException {
					// The loop copies until read returns -1. Neither stream is closed here;
					// copyDatabase closes both.
					byte[] buffer = new byte[1024]; // Adjust if you want
					int bytesRead;
					while ((bytesRead = input.read(buffer)) != -1) {
					output.write(buffer, 0, bytesRead);
					}
	}
	public static void runOnMainThread(Runnable r,Activity activity) {
	    // On the main thread the runnable runs at once, before this method returns. From any other
	    // thread it is posted to the activity's UI thread and runs later.
	    if (Looper.myLooper() == Looper.getMainLooper()) {
	        r.run();
	    } else {
	        activity.runOnUiThread(r);
	    }
	}
	
	@SuppressLint("NewApi")
	public static void showAlert(String title, String msg,Activity activity) {
		runOnMainThread(new AlertDialogRunnable(activity, msg,title), activity);
	}
	@SuppressLint("NewApi") 
	public static void showConfirmDialog(String title, String msg,Activity activity,DialogInterface.OnClickListener listener) {
	    runOnMainThread(new ConfirmDialogRunnable(activity, title, msg, listener),activity);
	}

	public static boolean isOnline(Context cntxt){
		return true;
	}
	// A page is valid only if it carries the ralrezo meta tag, is at least 10 chars long and
	// contains none of the error markers; any page containing "Warning", for example, is rejected.
	// A null texto throws NullPointerException.
	public static boolean isValidPage(String texto){
		 return !texto.contains("<h2>No se ha encontrado una definicion</h2>") &&
			!texto.contains("<h2>No se ha encontrado una definición</h2>") && 
			texto.contains("<meta name=\"ralrezo\" content=\"ralrezo\">") && 
			!texto.contains("siteuser/public_html/") &&
			!texto.contains("404 - PAGE NOT FOUND") &&
			!texto.contains("Warning") &&
			!texto.contains("[endif]")&& texto.length()>=10;
	}
	public static InputStream openAsset(Context context,String name) throws IOException{
		return context.getAssets().open(name);
	}
	public static String getAppVersionCode(Activity activity){
		// Falls back to "0" when the package can't be found.
		String versionCode="0";
		try {
			versionCode = String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
		return versionCode;
	}
}
