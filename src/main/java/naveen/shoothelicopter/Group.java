/*
 * Runs a bow-and-arrow shooting game as one screen-state machine. Each frame, draw dispatches on
 * M.GameScreen to the splash, menu, play, game-over, help or high-score view, and TouchEvent sends
 * touches to the menu or play handler for the same state. All game data (birds, arrow, bow, score,
 * power, arrows left, textures) lives on the shared GameRenderer, and these methods read and
 * change it directly. During play, drawGame runs GameLogic before drawing, so movement, hits,
 * scoring and the end-of-game checks land in the same frame that shows them. Touches are mapped
 * into a -1..1 space with y pointing up, which is where hit tests and draw positions live.
 */
package naveen.shoothelicopter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdRequest;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps only a little state of its own (frame counters, the hit streak and the bow animation);
 * everything else is read from and written to mGR.
 */
@SuppressLint("HandlerLeak") public class Group extends Mesh{
			
	/**
	 * Set in the constructor, and every method dereferences it, so it must be non-null before draw
	 * or TouchEvent runs.
	 */
	GameRenderer mGR=null;

	/**
	 * Frame counter: on the splash it times the logo, and during play it is tested against
	 * mGR.Timer to space out spawns. It is reset only when leaving the splash.
	 */
	int counter=0;
	int eagalCounter=0;
	/**
	 * Advances once per game frame and picks each live bird's animation frame, taken modulo the
	 * sprite array length.
	 */
	int manaCounter=0;
		
	float x,y;
	/**
	 * Subtracted from the arrow's vertical speed on every frame of flight, in world units per
	 * frame squared.
	 */
	float gravity=0.0065f;
	/**
	 * Stays true while the current shot has hit nothing; a bird hit clears it, and the end of the
	 * shot sets it back.
	 */
	boolean isThrough=true;
	/**
	 * Number of consecutive shots that hit something.
	 */
	int bonus=0;
	float cx,cy;
	/**
	 * bowcounter is the drawn-bow animation frame, capped at 4, and bowtimer moves it forward once
	 * every two frames.
	 */
	int bowcounter=0;
	int bowtimer=0;
	public Group(GameRenderer _GameRenderer) {
		mGR=_GameRenderer;		
	}
		
	void setting()
	{
		switch (mGR.mStart.change) 
		{
		case 0:

			break;

		default:
			break;
		}
	}
	/**
	 * Called once per rendered frame. The logo stays for 90 frames (1.5 s at 60 frames per second)
	 * and then the menu, state 3, takes over.
	 */
	@Override
	public void draw(GL10 gl) {
		 switch (M.GameScreen) {
		case 0:
			counter++;
			DrawTexture(gl, mGR.mImg_Logo, 0,0);
			if (counter>90) {
				M.GameScreen=3;
				counter=0;
			}
				break;
		case 3:
			DrawMenu(gl);
			break;

		case 2:
			drawGame(gl);
			// Incremented after drawGame, so GameLogic compares the count from before this frame
			// with mGR.Timer.
			counter++;
			break;

		case 4:
			DrawGameOver(gl);
			break;

		case 5:
		case 7:
			DrawTexture(gl, mGR.mImg_BG, 0, 0);
			if(M.GameScreen==7){
				DrawTextureS(gl, mGR.mImg_HighScoreText, 0, 0.2f, 1.0f);
				drawNumber1(gl, ""+mGR.mHscore, -0.07f, -0.1f);
			}
			if(M.GameScreen==5){
				DrawTexture(gl, mGR.mImg_HelpText, 0, 0);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Returns true in every state, so every event counts as handled; states 0, 5 and 7 ignore
	 * touches.
	 */
	public boolean TouchEvent(MotionEvent _event) {
		switch (M.GameScreen) {
		case 2:
			HandleGame(_event);
			break;

		case 4:

			HandleOver(_event);
			break;

		case 3:
			HandleMenu(_event);
		default:
			break;
		}

		return true;
	}
	/**
	 * DOWN and MOVE only record in mGR.mSel which button is under the finger. The action happens
	 * on UP, so sliding off a button before lifting cancels it, because mSel falls back to 0.
	 */
	boolean HandleMenu(MotionEvent _event) {
		switch (_event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			mGR.mSel=0;
			// Circle-against-circle test in world units. The button circle is centred where it is
			// drawn, with a radius taken from the texture height, and the finger gets a small
			// radius. New uses Height/1.5 plus 0.09, a bigger target than the others. If several
			// tests match, the later one wins.
			if(CirCir(0,0.7f,mGR.mImg_New[0].Height()/1.5f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.09f)){
				mGR.mSel=1;
			}
			if(CirCir(0,0.4f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				mGR.mSel=2;
			}
			if(CirCir(0,0.1f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				mGR.mSel=3;
			}
			if(CirCir(0,-0.2f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				mGR.mSel=4;
			}
			if(CirCir(0,-0.5f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				mGR.mSel=5;
			}
			// Selecting this corner only sets mSel; the launch itself happens in the icon checks
			// after the switch.
			if(CirCir(0.8f,0.8f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				mGR.mSel=6;
			}

			break;


		case MotionEvent.ACTION_UP:

			// Acts on the selection from the last DOWN or MOVE, not on where the finger is lifted.
			switch (mGR.mSel) {
			case 1:
				// Order on start: an ad request first, then the renderer reset and level setup,
				// then music, then a zero score. The switch to play (state 2) comes last.
				mGR.mStart.mInterstitial.loadAd(new AdRequest.Builder().build());
				mGR.gameReset();
				mGR.setLevel();
				M.play(mGR.mContext, R.drawable.heli);
				mGR.mScore=0;

				M.GameScreen=2;
				break;
			case 2:
				mGR.mStart.mInterstitial.loadAd(new AdRequest.Builder().build());
				M.GameScreen=7;
				break;
			case 3:
				mGR.mStart.mInterstitial.loadAd(new AdRequest.Builder().build());
				M.GameScreen=5;
				break;
			case 4:
				// Flips the flag that DrawMenu reads to pick the sound-on or sound-off texture.
				if(M.setValue){
					M.setValue=false;
				}else{
					M.setValue=true;
				}
				break;
			case 5:
				mGR.mStart.finish();
				break;
			case 6:
				break;
			default :
			break;
			}
			// Cleared so no button stays highlighted after release.
			mGR.mSel=0;
			// Side icons launch another app, or open its store page when it is not installed
			Intent i;
			PackageManager pm=mGR.mStart.getPackageManager();
			// One VIEW intent serves every fallback; only its data URI is set when the matching
			// launch fails.
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			String packageName;
			// These icon tests run on every release, whatever mSel holds, and use the lift
			// position. getLaunchIntentForPackage returns null for an app that is not installed,
			// so startActivity throws and the catch opens the store listing.
			if(CirCir(-0.8f,0.8f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				try	{
			        packageName="com.example.realbowarrow";
			        i = pm.getLaunchIntentForPackage(packageName);
			        mGR.mStart.startActivity (i);
					}
			    catch (Exception e){
			        i1.setData(Uri.parse("market://details?id=com.example.realbowarrow"));
			        mGR.mStart.startActivity(i1);
					}
			}
			if(CirCir(-0.8f,0.3f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				try	{
			        packageName="com.example.galaxys5clock";
			        i = pm.getLaunchIntentForPackage(packageName);
			        mGR.mStart.startActivity (i);
					}
			    catch (Exception e){
			        i1.setData(Uri.parse("market://details?id=com.example.galaxys5clock"));
			        mGR.mStart.startActivity(i1);
					}
			}
			if(CirCir(-0.8f,-0.3f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				try	{
				    packageName="com.example.highwaystuntbikeracing";
				    i = pm.getLaunchIntentForPackage(packageName);
				    mGR.mStart.startActivity (i);
					}
			    catch (Exception e){
			        i1.setData(Uri.parse("market://details?id=com.example.highwaystuntbikeracing"));
			        mGR.mStart.startActivity(i1);
					}
			}
			if(CirCir(-0.8f,-0.8f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				try	{
			        packageName="com.example.neoncarriding";
			        i = pm.getLaunchIntentForPackage(packageName);
			        mGR.mStart.startActivity (i);
					}
			    catch (Exception e){
			        i1.setData(Uri.parse("market://details?id=com.example.neoncarriding"));
			        mGR.mStart.startActivity(i1);
					}
			}
			if(CirCir(0.8f,0.8f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				try	{
			        packageName="com.example.shaketoanswercall";
			        i = pm.getLaunchIntentForPackage(packageName);
			        mGR.mStart.startActivity (i);
					}
			    catch (Exception e){
			        i1.setData(Uri.parse("market://details?id=com.example.shaketoanswercall"));
			        mGR.mStart.startActivity(i1);
					}
			}
			if(CirCir(0.8f,-0.8f,mGR.mImg_New[0].Height()/2.f,screen2worldX(_event.getX()),screen2worldY(_event.getY()),0.05f)){
				try	{
			        packageName="com.example.runningdogmagicbone";
			        i = pm.getLaunchIntentForPackage(packageName);
			        mGR.mStart.startActivity (i);
					}
			    catch (Exception e){
			        i1.setData(Uri.parse("market://details?id=com.example.runningdogmagicbone"));
			        mGR.mStart.startActivity(i1);
					}
			}
			break;
		case MotionEvent.ACTION_CANCEL:

			break;
		default:
			break;
		}

		return true;
	}
	/**
	 * Draws every button in its normal state first, then the pressed texture for mSel on top at
	 * the same spot, so only the selected button looks highlighted.
	 */
	public void DrawMenu(GL10 gl) {
		DrawTexture(gl, mGR.mImg_BG, 0, 0);
		DrawTexture(gl, mGR.mImg_New[0], 0, 0.7f);
		DrawTexture(gl, mGR.mImg_HighScore[0], 0, 0.4f);
		DrawTexture(gl, mGR.mImg_Help[0], 0, 0.1f);
		
		DrawTextureS(gl,mGR.mImg_Icon[0],-0.8f,0.8f,0.5f);
		DrawTextureS(gl,mGR.mImg_Icon[1],-0.8f,0.3f,0.5f);
		DrawTextureS(gl,mGR.mImg_Icon[2],-0.8f,-0.3f,0.5f);
		DrawTextureS(gl,mGR.mImg_Icon[3],-0.8f,-0.8f,0.5f);
		DrawTextureS(gl,mGR.mImg_Icon[4],0.8f,0.8f,0.5f);
		DrawTextureS(gl,mGR.mImg_Icon[5],0.8f,-0.8f,0.5f);
		
		if (M.setValue) {
			DrawTexture(gl, mGR.mImg_SoundOn[0], 0, -0.2f);
		}else{
			DrawTexture(gl, mGR.mImg_SoundOff[0], 0, -0.2f);
		}

		DrawTexture(gl, mGR.mImg_Exit[0], 0, -0.5f);

		switch (mGR.mSel) {
		case 1:
			DrawTexture(gl,mGR.mImg_New[1],0, 0.7f);
			break;
		case 2:
			DrawTexture(gl,mGR.mImg_HighScore[1],0, 0.4f);
			break;
		case 3:
			DrawTexture(gl,mGR.mImg_Help[1],0, 0.1f);
			break;

		case 4:
			if (M.setValue) {
				DrawTexture(gl,mGR.mImg_SoundOn[1],0, -0.2f);
			}else{
				DrawTexture(gl,mGR.mImg_SoundOff[1],0, -0.2f);
			}
			break;
		case 5:
			DrawTexture(gl,mGR.mImg_Exit[1],0, -0.5f);
			break;
		case 6:
			break;
		default :
		break;
		}

	}
	/**
	 * Aiming and firing work only while mArrow.isReady is false, that is, with no arrow in flight.
	 */
	boolean HandleGame(MotionEvent _event) {
		switch (_event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if(!mGR.mArrow.isReady){	
			 float cx=screen2worldX(_event.getX())-mGR.mBow.x;
			 float cy=screen2worldY(_event.getY())-mGR.mBow.y;
			
			// atan2 gives -180..180 degrees from the positive x axis, and the clamp keeps the aim
			// between 30 and 130. A touch straight up gives 90, one at 135 becomes 130, and any
			// touch below the bow gives a negative angle that becomes 30.
			mGR.mBow.angle=(float) Math.toDegrees(Math.atan2(cy, cx));
			if(mGR.mBow.angle>130)
				mGR.mBow.angle=130;
			if(mGR.mBow.angle<30)
				mGR.mBow.angle=30;
			// The arrow copies the aim, and mBow.isReady makes drawGame show the drawn-bow
			// animation.
			mGR.mArrow.angle=mGR.mBow.angle;
			mGR.mBow.isReady=true;
			}
			break;

		case MotionEvent.ACTION_UP:
			if(!mGR.mArrow.isReady){	
			 float cx=screen2worldX(_event.getX())-mGR.mBow.x;
			 float cy=screen2worldY(_event.getY())-mGR.mBow.y;
			
			// Launch speed is the touch distance from the bow divided by 8, sent along the clamped
			// aim rather than toward the touch. For example, 0.8 units away at 60 degrees gives a
			// speed of 0.1, so vx = 0.05 and vy ≈ 0.087 per frame.
			float len=(float) Math.sqrt(cx*cx+cy*cy);
			len=len/8;
			mGR.mArrow.vx=len*(float) Math.cos(Math.toRadians(mGR.mArrow.angle));
			mGR.mArrow.vy=len*(float) Math.sin(Math.toRadians(mGR.mArrow.angle));
			// Marks the arrow as in flight, which blocks aiming and firing while the flag stays
			// set.
			mGR.mArrow.isReady=true;
			M.sound1(mGR.mContext, R.drawable.arrow_shoot);
			}
			break;
		default:
			break;
		}
		return true;
	}
	/**
	 * Runs one frame of play in this order: move birds, check power, maybe spawn, move the arrow,
	 * resolve hits, tick death timers, apply gravity, remove stacked birds, set facing, end the
	 * shot, and raise the bonus label. A hit parks the arrow at y = 2, so the out-of-field test
	 * later in the same call ends the shot at once.
	 */
	void GameLogic() {
		
		for(int i=0;i<mGR.mTotalBirds;i++)
		{
		mGR.mBirds[i].x+=mGR.mBirds[i].vx;
		mGR.mBirds[i].y+=mGR.mBirds[i].vy;
		}
		eagalCounter++;
		manaCounter++;
		// Applies at the start of the frame after a penalty, so the score never stays below zero.
		if(mGR.mScore<0)
		{
			mGR.mScore=0;		
		}
		// Running out of power ends the game: the best score moves to mHscore and the music stops.
		// The rest of this frame still runs.
		if(mGR.power<=0)
		{
		M.GameScreen=4;
		if(mGR.mScore>mGR.mHscore){
			mGR.mHscore=mGR.mScore;
		}
		M.playStop();
		}
		// Spawns at most one bird every mGR.Timer frames. Timer must be non-zero, because integer
		// % by zero throws ArithmeticException.
		if(counter%mGR.Timer==0)
		{
			setBirds();
		}
		mGR.mArrow.x+=mGR.mArrow.vx;
		mGR.mArrow.y+=mGR.mArrow.vy;
		for(int i=0;i<mGR.mTotalBirds;i++)
		{
			// The arrow is a point (radius 0) tested against a box of half the first left-facing
			// sprite's width and height, so every bird type uses that one size.
			if(CircRectsOverlap(mGR.mBirds[i].x, mGR.mBirds[i].y, mGR.mImg_Birds1_Left[0].width()/2.0f,mGR.mImg_Birds1_Left[0].Height()/2.0f, mGR.mArrow.x, mGR.mArrow.y, 0)){
			 // Birds that are already dying are skipped, so each bird counts at most once.
			 if(!mGR.mBirds[i].isDeath)
			 {
				mGR.mBirds[i].vx=0;
				mGR.mArrow.vx=0;
				mGR.mArrow.vy=0;
				mGR.mArrow.y=2;
				mGR.mBirds[i].isDeath=true;
				isThrough=false;
				
				// Only birds_No 3 scores (+75); any other type costs 40 points and 10 power.
				if(mGR.mBirds[i].birds_No==3){
					mGR.mScore+=75;
					M.sound2(mGR.mContext, R.drawable.blast);
				}
				else {
					mGR.mScore-=40;
					// The shot's end below adds 1, which brings the streak back to 0.
					bonus=-1;
					mGR.power-=10;
					M.sound2(mGR.mContext, R.drawable.blast);
				}
				
				}
			 }
		}
		for(int i=0;i<mGR.mTotalBirds;i++)
		{
			// A hit bird shows its blast for 24 frames and then moves to x = 2, past the 1.2 limit
			// in setBirds, which frees it to respawn.
			if(mGR.mBirds[i].isDeath&&mGR.mBirds[i].death_counter<24)
			{
				mGR.mBirds[i].death_counter++;
			}else if(mGR.mBirds[i].isDeath&&mGR.mBirds[i].death_counter>=24)
			{
			mGR.mBirds[i].x=2;
			}
		}
		
		if(mGR.mArrow.isReady)
		{
		// While the arrow flies, gravity acts and the nose turns downward. Angles below 90 fall
		// and angles above 90 rise, turning faster once vy is negative, and exactly 90 stays put.
		// A starting vy of 0.087 goes negative after 14 frames of 0.0065.
		mGR.mArrow.vy-=gravity;
		if(mGR.mArrow.angle<90)
			mGR.mArrow.angle-=1;
		if(mGR.mArrow.angle>90)
			mGR.mArrow.angle+=1;
		if(mGR.mArrow.vy<0)
		{
			if(mGR.mArrow.angle<90)
				mGR.mArrow.angle-=4;
			if(mGR.mArrow.angle>90)
				mGR.mArrow.angle+=2;
		}
	   }
		// Stops one short of the end because each bird is compared with the next one. A bird past
		// x = -0.9 that covers the next bird's centre is sent to x = 2 to respawn.
		for(int i=0;i<mGR.mTotalBirds-1;i++)
		{	
			if(mGR.mBirds[i].x<-0.9f){
			if(CircRectsOverlap(mGR.mBirds[i].x, mGR.mBirds[i].y, mGR.mImg_Birds1_Left[0].width()/2.0f,mGR.mImg_Birds1_Left[0].Height()/2.0f, mGR.mBirds[i+1].x, mGR.mBirds[i+1].y, 0)){
			 mGR.mBirds[i].x=2;
			}
			}
		}
		
		for(int i=0;i<mGR.mTotalBirds;i++)
		{
			// Only sets type-0 birds moving right to face right; nothing here sets the facing back
			// to 0.
			if(mGR.mBirds[i].birds_No==0)
			{
				if(mGR.mBirds[i].vx>0)
			mGR.mBirds[i].isDirection=1;
			}
		}
		// Shot ends once the arrow leaves the ±1.2 box. A miss costs an arrow and resets the
		// streak, while a scoring hit extends it. Three hits in a row add 100; ten in a row double the
		// score (500 becomes 1000) and restart the streak.
		if(mGR.mArrow.y>1.2f||mGR.mArrow.y<-1.2f||mGR.mArrow.x>1.2f||mGR.mArrow.x<-1.2f)
		{
			if(isThrough)
				{mGR.mTotalArrow--;
				bonus=0;
				}
			else
				bonus++;
			// bonus grows by one per hit, so 3 is reached once per streak and 10 starts it over.
			if(bonus==3) {
				mGR.isBonusShown=true;
				mGR.CreditY=mGR.CreditX=0;
				mGR.mScore+=100;
			}
			if(bonus==10) {
				mGR.isDoubleShown=true;
				mGR.CreditY=mGR.CreditX=0;
				mGR.mScore+=mGR.mScore;
				bonus=0;
			}
			isThrough=true;
			// The shot is reset before the arrow count is checked, so a shot that used the last
			// arrow still pays its streak bonus before the game ends.
			mGR.gameReset();
			if(mGR.mTotalArrow<=0){
				M.GameScreen=4;
				if(mGR.mScore>mGR.mHscore){
					mGR.mHscore=mGR.mScore;
				}
				M.playStop();
			}
		}
		// The label starts at (0, 0) and rises 0.02 per frame until CreditY passes 1.1, which
		// takes about 55 frames.
		if(mGR.isBonusShown||mGR.isDoubleShown)
		{
			mGR.CreditY+=0.02f;
			if(mGR.CreditY>1.1f){
				mGR.isBonusShown=mGR.isDoubleShown=false;
			}
		}
	}

	/**
	 * Layers are background, arrow, bow, birds, then the HUD and the bonus label on top.
	 */
	public void drawGame(GL10 gl) {
		GameLogic();
		DrawTexture(gl, mGR.mImg_BG, 0, 0);
		if(mGR.mArrow.isReady)
			DrawTextureR(gl, mGR.mImg_Arrow,mGR.mArrow.x, mGR.mArrow.y, 360-mGR.mArrow.angle);
		// Once aimed but not fired, the mImg_ArrowN frames advance every 2 frames up to index 4,
		// wrapped by the array length. After firing, the ArrowW texture is shown and the counters
		// reset. The angle passed is 360 minus the aim, so 60 is drawn as 300.
		if(mGR.mBow.isReady)
		{	
			if(!mGR.mArrow.isReady){
				bowtimer++;
				if(bowtimer%2==0){
					bowtimer=0;
					bowcounter++;
					if(bowcounter>4)
						bowcounter=4;
				}
				DrawTextureR(gl, mGR.mImg_ArrowN[bowcounter%mGR.mImg_ArrowN.length],mGR.mBow.x, mGR.mBow.y, 360-mGR.mBow.angle);
				}
			else{
				bowcounter=0;
				bowtimer=0;
				DrawTextureR(gl, mGR.mImg_ArrowW,mGR.mBow.x, mGR.mBow.y, 360-mGR.mBow.angle);
			}
		}else
		DrawTextureR(gl, mGR.mImg_ArrowN[0],mGR.mBow.x, mGR.mBow.y, mGR.mBow.angle);
		
		for(int i=0;i<mGR.mTotalBirds;i++){
		   // Each type has its own left and right sprites indexed by manaCounter. A dying bird
		   // shows the blast frame picked by death_counter instead, and an isDirection other than
		   // 0 or 1 draws nothing.
		   switch(mGR.mBirds[i].birds_No){
		   case 0:
			   if(mGR.mBirds[i].isDeath){
				   DrawTexture(gl, mGR.mImg_Blast[mGR.mBirds[i].death_counter%mGR.mImg_Blast.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
			   }else
			   switch (mGR.mBirds[i].isDirection) {
			 case 0:
				 DrawTexture(gl, mGR.mImg_Birds1_Left[manaCounter%mGR.mImg_Birds1_Left.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
				break;
			 case 1:
				 DrawTexture(gl, mGR.mImg_Birds1_Right[manaCounter%mGR.mImg_Birds1_Left.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
				break;
			}
		   break;
		   
		   
		   case 1:
			   if(mGR.mBirds[i].isDeath){
				   DrawTexture(gl, mGR.mImg_Blast[mGR.mBirds[i].death_counter%mGR.mImg_Blast.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
			   }else
			   switch (mGR.mBirds[i].isDirection) {
			 case 0:
				 DrawTexture(gl, mGR.mImg_Birds3_Left[manaCounter%mGR.mImg_Birds3_Left.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
				break;
			 case 1:
				 DrawTexture(gl, mGR.mImg_Birds3_Right[manaCounter%mGR.mImg_Birds3_Left.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
				break;
			}
		   break;
		   
		   
		   case 2:
			   if(mGR.mBirds[i].isDeath){
				   DrawTexture(gl, mGR.mImg_Blast[mGR.mBirds[i].death_counter%mGR.mImg_Blast.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
			   }else
			   switch (mGR.mBirds[i].isDirection) {
			 case 0:
				 DrawTexture(gl, mGR.mImg_Birds2_Left[manaCounter%mGR.mImg_Birds2_Left.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
				break;
			 case 1:
				 DrawTexture(gl, mGR.mImg_Birds2_Right[manaCounter%mGR.mImg_Birds2_Left.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
				break;
			}
		   break;
		   
		   
		   case 3:
			   if(mGR.mBirds[i].isDeath){
				   DrawTexture(gl, mGR.mImg_Blast[mGR.mBirds[i].death_counter%mGR.mImg_Blast.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
			   }else
			   switch (mGR.mBirds[i].isDirection) {
			 case 0:
				 DrawTexture(gl, mGR.mImg_Birds4_Left[manaCounter%mGR.mImg_Birds4_Left.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
				break;
			 case 1:
				 DrawTexture(gl, mGR.mImg_Birds4_Right[manaCounter%mGR.mImg_Birds4_Left.length],mGR.mBirds[i].x, mGR.mBirds[i].y);
				break;
			}
		   break;
		   }
		}
		// HUD row at y = 0.82: score on the right, arrows left on the left, power in the middle,
		// each label followed by its digits.
		DrawTextureS(gl, mGR.mImg_Score,0.65f,0.82f, 0.5f);
		drawNumber(gl,mGR.mScore+"",0.75f,0.82f);
		
		DrawTextureS(gl, mGR.mImg_ArrowText,-0.8f,0.82f, 0.5f);
		drawNumber(gl,mGR.mTotalArrow+"",-0.65f,0.82f);
		
		DrawTextureS(gl, mGR.mImg_Power,0.0f,0.82f, 0.8f);
		drawNumber(gl,mGR.power+"",0.12f,0.82f);
		
		if(mGR.isBonusShown)
			DrawTextureS(gl, mGR.mImg_Credit[0], mGR.CreditX, mGR.CreditY, 0.5f);
		if(mGR.isDoubleShown)
			DrawTextureS(gl, mGR.mImg_Credit[1], mGR.CreditX, mGR.CreditY, 0.5f);
	}
	/**
	 * Samples the overlap every step pixels both ways, so step must be at least 1 or the loops
	 * never move on. The left bitmap is read at the region's offset and the right bitmap from its
	 * own origin, so both reads must stay inside their bitmaps. It returns at the first sampled
	 * pixel that fails the opacity test.
	 */
	boolean intersect_pixels(Rect  _overlapRegion, int step, Bitmap left, Bitmap right)
	{
	    // Pixel of first bitmap
	    int left_image_color;
	    // Pixel of second bitmap
	    int right_image_color;
	    // We do not want to verify all pixels
	    // in overlap area for performance reasons
	    // space between calculations
	    for (int y = 0; y < _overlapRegion.height(); y+=step)
	    {
	        for (int x = 0; x < _overlapRegion.width(); x+=step)
	        {
	            left_image_color = left.getPixel( _overlapRegion.left + x, _overlapRegion.top + y);
	            right_image_color = right.getPixel( x,y);
	            if (Color.alpha(left_image_color) != 255 || Color.alpha(right_image_color) != 255)
	                return true;
	        }
	    }
	    // every sampled pixel is opaque in both bitmaps
	    return false;
	}
	public void HandleOver(MotionEvent _event) {
		switch (_event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			break;

		case MotionEvent.ACTION_UP:

			break;
		case MotionEvent.ACTION_MOVE:

			break;
		case MotionEvent.ACTION_CANCEL:

			break;
		default:
			break;
		}
	}
	
	public void DrawGameOver(GL10 gl) {
		DrawTexture(gl, mGR.mImg_BG, 0, 0);
		DrawTexture(gl, mGR.mImg_GameOverText, 0, 0.5f);
		DrawTexture(gl, mGR.mImg_HighScore[0], -0.2f, 0);
		drawNumber1(gl, ""+mGR.mScore, 0.08f, 0f);
	}
	/**
	 * Respawns at most one bird per call: the first bird outside x -1.1..1.2 or y -1..1 is reset
	 * and the loop breaks. Its side is random, it moves inward at mGR.speed, and it faces right
	 * when it enters from the left.
	 */
	void setBirds() {
		for(int i=0;i<mGR.mTotalBirds;i++){
			if(mGR.mBirds[i].x<-1.1f||mGR.mBirds[i].x>1.2f||mGR.mBirds[i].y<-1.f||mGR.mBirds[i].y>1.f)
			{
				if(M.mRand.nextBoolean()){
					// Height is |nextInt() % 70| / 70, and anything above 0.7 is cut below. For
					// example, a draw of -140000013 leaves -13, giving y ≈ 0.186.
					mGR.mBirds[i].setValue(-1.1f, Math.abs(M.mRand.nextInt()%70/70.f), mGR.speed, 0, 3, true, false, 1, 0);
				}
				else{
					mGR.mBirds[i].setValue(1.1f, Math.abs(M.mRand.nextInt()%70/70.f), -mGR.speed, 0, 3, true, false, 0, 0);
					}
				
				// From level 1 on, about half of spawns also get a random type.
				if(mGR.mLevel>0){
				if(M.mRand.nextBoolean()){
					setPowerBirds(i);
				}}
				if(mGR.mBirds[i].y>0.7f)
				{
					mGR.mBirds[i].y=0.7f;
				}
				break;
			}
		}
	}
	void setPowerBirds(int _birdIndex) {
			// Gives 1, 2 or 3: nextInt() % 3 lies in -2..2, its absolute value in 0..2, and then 1
			// is added.
			mGR.mBirds[_birdIndex].birds_No=Math.abs(M.mRand.nextInt()%3)+1;
	}

	/**
	 * Thin wrappers over SimplePlane draw calls; DrawTextureR reorders arguments because drawRotet
	 * takes the angle before the position.
	 */
	void DrawTexture(GL10 gl,SimplePlane Tex,float _x,float _y)
	{
		Tex.drawPos(gl, _x, _y);
	}
	void DrawTextureR(GL10 gl,SimplePlane Tex,float _x,float _y,float _angle)
	{
		Tex.drawRotet(gl,_angle, _x, _y);
	}
	void DrawTextureS(GL10 gl,SimplePlane Tex,float _x,float _y,float Scal)
	{
		Tex.drawScal(gl,_x, _y, Scal);
	}
	void DrawTextFad(GL10 gl,SimplePlane Tex,float _x,float _y,float _factor,float speed)
	{
		Tex.drawScalFad(gl, _x, _y, _factor, speed);
	}
	/**
	 * Tests a circle's bounding box against a box given by centre and half extents, so the corners
	 * count as overlap. With radius 0 it becomes a point-in-box test: centre (0,0) with half size
	 * (0.1,0.05) contains (0.08,0.04) but not (0.08,0.06).
	 */
	boolean CircRectsOverlap(double CRX, double CRY, double CRDX, double CRDY, double centerX, double centerY, double radius) {
        if( (Math.abs(centerX-CRX) <= (CRDX + (radius))) && (Math.abs(centerY-CRY) <= (CRDY + (radius))))
        {	
            return true;
        }
        return false;
    }
	/**
	 * Maps pixel x to -1 at the left edge and 1 at the right. For example, 600 on an 800-pixel
	 * screen gives (0.75 - 0.5) * 2 = 0.5.
	 */
	float screen2worldX(float x)
	{
		return (x/M.ScreenWidth-0.5f)*2;
	}
	/**
	 * Same mapping with the sign flipped so y grows upward. For example, 120 on a 480-pixel screen
	 * gives (0.25 - 0.5) * -2 = 0.5.
	 */
	float screen2worldY(float y)
	{
		return (y/M.ScreenHeight-0.5f)*-2;
	}
	/**
	 * Boxes are given as a corner and a size. The strict comparisons mean boxes that only share an
	 * edge do not intersect, such as a at 0 with width 1 and b at 1.
	 */
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady, float bx, float by, float bdx, float bdy)
	{
		return ax + adx > bx &&
		ay + ady > by &&
		bx + bdx > ax &&
		by + bdy > ay;
	}
	/**
	 * True when the centres are closer than the sum of the radii; circles that exactly touch do
	 * not count.
	 */
	@SuppressLint("FloatMath")
	boolean CirCir(double cx1,double cy1,double r1,double cx2,double cy2,double r2)
	{
		float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2) + (cy1 - cy2) * (cy1 - cy2)); 
        return bVectMag < r1 + r2; 
	}
	/**
	 * Glyph index is the character code minus 45, and glyphs are one width apart. Characters out
	 * of range are skipped but still use up their slot. For example, '7' (55) uses index 10 and
	 * '-' uses index 0.
	 */
	void drawNumber(GL10 gl,String strs,float x,float y) 
	{
		float dx=mGR.mTex_Font[0].width();
		for (int i = 0; i < strs.length(); i++) {
			int index = strs.charAt(i) - 45;
			if (index < 0 || index >= mGR.mTex_Font.length) {
				continue;
			}
			mGR.mTex_Font[index].drawPos(gl, i * dx + x, y);
		}
	}
	/**
	 * Digits map from '0' (48) to index 0. Glyphs are drawn at 0.7 scale and spaced a third of the
	 * first glyph's width apart.
	 */
	void drawNumber1(GL10 gl,String strs,float x,float y)
	{
		float dx=mGR.mImg_Font[0].width()/3.0f;
		for (int i = 0; i < strs.length(); i++) {
			int index = strs.charAt(i) - 48;
			if (index < 0 || index >= mGR.mImg_Font.length) {
				continue;
			}
			mGR.mImg_Font[index].drawScal(gl, i * dx + x, y,0.7f);
		}
	}
	/**
	 * Returns the direction of (dx, dy) in radians. dx = 0 is handled on its own to avoid dividing
	 * by zero, and π is added when dx is negative, so results run from -π/2 up to but not
	 * including 3π/2. For example, (-1, -1) gives π/4 + π = 5π/4.
	 */
	double GetAngle(double dx,double dy) {
        double ang;
        if (dx == 0) {
            if (dy >= 0) {
                ang = Math.PI / 2;
            } else {
                ang = -Math.PI / 2;
            }
        } else {
            if (dx > 0) {
                ang = Math.atan(dy / dx);
            } else {
                ang = Math.atan(dy / dx) + Math.PI;
            }
        }
        return ang;
    }

}
