package peldelin.AddOn;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdView;

import gts.wackyduck.lite.en.phone.anzuo.R;

public class GTActivity extends Activity {
	public static native void nativeSetPackageName(String packageName);

	protected AdView admobAd;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The banner stays hidden until the engine asks for it.
		admobAd = new AdView(this);
		admobAd.setVisibility(View.GONE);
		FrameLayout frame = findViewById(R.id.framelayout1);
		frame.addView(admobAd, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	/**
	 * Hands the package name on to the engine.
	 */
	public void setPackageName(String packageName){
		nativeSetPackageName(packageName);
	}

	/**
	 * Dialog 0 asks before the game ends: yes finishes the activity, no only closes the dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id){
		if(id != 0){
			return super.onCreateDialog(id);
		}
		return new AlertDialog.Builder(this)
			.setMessage(R.string.exit_content)
			.setPositiveButton(R.string.exit_yes, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					finish();
				}
			})
			.setNegativeButton(R.string.exit_no, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					dialog.dismiss();
				}
			})
			.create();
	}
}
