package naveen.shoothelicopter;

import java.util.Random;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Shared game state and sound. setValue is the sound switch: nothing plays while it is false.
 */
public class M {
	public static int GameScreen;
	public static boolean setValue=true;
	public static float ScreenWidth,ScreenHeight;
	public static Random mRand=new Random();
	static MediaPlayer mLoop,mSound1,mSound2;

	/** Starts the resource as a looping track; playStop ends it. */
	public static void play(Context context,int id)
	{
		if(setValue&&(mLoop=MediaPlayer.create(context, id))!=null){
			mLoop.setLooping(true);
			mLoop.start();
		}
	}
	public static void playStop()
	{
		if(mLoop!=null){
			mLoop.stop();
			mLoop.release();
			mLoop=null;
		}
	}
	public static void sound1(Context context,int id)
	{
		mSound1=once(mSound1,context,id);
	}
	public static void sound2(Context context,int id)
	{
		mSound2=once(mSound2,context,id);
	}
	/** Plays the resource once on a new player, releasing the one it replaces. */
	static MediaPlayer once(MediaPlayer old,Context context,int id)
	{
		if(old!=null)
			old.release();
		MediaPlayer mp=setValue?MediaPlayer.create(context, id):null;
		if(mp!=null)
			mp.start();
		return mp;
	}
}
