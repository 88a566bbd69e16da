/*
 * Sets up the game activity. It records the screen size in M, builds the renderer and its GL view,
 * and passes pause and resume on to the view. Every touch goes to the renderer's root Group, and
 * on some screens the back key returns to the menu.
 */
package naveen.shoothelicopter;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The game's activity: a GLSurfaceView drawn by GameRenderer, with touches going to its Group.
 */
public class Start extends Activity {
	int change=0;
	InterstitialAd mInterstitial;
	GameRenderer mGR;
	GLSurfaceView mGLView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The size is stored before the renderer is built, so anything that reads M.ScreenWidth
		// and ScreenHeight finds it already set.
		DisplayMetrics dm=getResources().getDisplayMetrics();
		M.ScreenWidth=dm.widthPixels;
		M.ScreenHeight=dm.heightPixels;
		mInterstitial=new InterstitialAd(this);
		mGR=new GameRenderer(this);
		mGLView=new GLSurfaceView(this);
		mGLView.setPreserveEGLContextOnPause(true);
		mGLView.setRenderer(mGR);
		setContentView(mGLView);
	}
	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGR.root.TouchEvent(event);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Play, game over, help and high score have no touch that leaves them.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			switch (M.GameScreen) {
			case 2:
			case 4:
			case 5:
			case 7:
				M.GameScreen=3;
				M.playStop();
				return true;
			}
		}
		// Any other screen, the menu included, gets the default back handling, which finishes the
		// activity.
		return super.onKeyDown(keyCode, event);
	}
}
