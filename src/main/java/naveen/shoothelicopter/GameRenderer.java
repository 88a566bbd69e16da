/*
 * Renders the game through GLSurfaceView. The constructor loads the image assets into SimplePlane
 * objects and builds the bird array, bow and arrow. The GL thread then calls onSurfaceCreated and
 * onSurfaceChanged, and then onDrawFrame repeatedly, which clears the buffers and hands drawing to
 * the Group root. Images are read by LoadImgfromAsset and turned into planes by add, add1 or
 * addBitmap, which size each plane against a 480 by 320 reference. Loading errors are caught and
 * dropped, so the affected fields stay null.
 */
package naveen.shoothelicopter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

	Context mContext;
	final Group root;
	long mScore=0,mHscore=0;
	public static Start mStart;
	 public GameRenderer( Context context) {
		mContext=context;
		// The context must be a Start instance, or this cast throws. The static field makes that
		// activity reachable without a renderer reference.
		mStart= (Start) mContext;
		// root is built before init, so it exists even if asset loading fails part way.
		root = new Group(this);
		init();
	}
	 Birds[] mBirds;
	 Bow mBow=null,mArrow=null;
	 /**
	  * setLevel overwrites mTotalBirds, Timer and speed for level 1, and it sets mTotalArrow and
	  * power on every call.
	  */
	 int mLevel=1,mTotalBirds=1,Timer=40,mSel=0,power=100,mTotalArrow;
	 float speed=0.1f,CreditX=0,CreditY=0;
	 boolean isBonusShown=false,isDoubleShown=false;
	 SimplePlane mImg_Logo;
	 SimplePlane[] mImg_Birds1_Left,mImg_Birds1_Right,mImg_Birds4_Left,mImg_Birds4_Right,mImg_Birds2_Left,mImg_Birds2_Right,mImg_Birds3_Left,mImg_Birds3_Right;
     SimplePlane mImg_bow,mImg_Arrow,mImg_GameOverText,mImg_Back,mImg_Power;
     SimplePlane[] mImg_powBirds,mImg_Blast,mTex_Font,mImg_Bow,mImg_Icon;
     SimplePlane mImg_BG,mImg_Score,mImg_RateUs,mImg_ArrowW,mImg_ArrowText;
     SimplePlane[] mImg_New,mImg_HighScore,mImg_About,mImg_Credit,mImg_Help,mImg_More, mImg_Exit,mImg_Replay,mImg_SoundOn,mImg_SoundOff,mImg_ScoreBut,mImg_ArrowN,mImg_Font;
     SimplePlane mImg_HelpText,mImg_HighScoreText,mImg_ArrowCut;
     Bitmap mImg_b1,mimg_B;
	 void init()
	  {
		 // Any exception stops loading at that point and is swallowed, so later fields stay null
		 // and InItClass is not reached.
		 try {
			 Bitmap mImg=null;
		mImg_BG=add1("bg.jpg");
		mImg_HelpText=add1("help.jpg");
		mImg_Birds1_Left=new SimplePlane[3];
		for(int i=0;i<mImg_Birds1_Left.length;i++)
		 mImg_Birds1_Left[i]=add("helicopter1/n"+(i+1)+".png");
		mImg_Birds1_Right=new SimplePlane[3];
		for(int i=0;i<mImg_Birds1_Right.length;i++){
			// The right-facing frames are mirrored copies of the same files. Each decoded original
			// is recycled after its flipped copy has been made into a plane.
			mImg=LoadImgfromAsset("helicopter1/n"+(i+1)+".png");
		 mImg_Birds1_Right[i]=addBitmap(FlipHorizontal(mImg));
		 mImg.recycle();
		}
				mImg_Birds2_Left=new SimplePlane[3];
		 for(int i=0;i<mImg_Birds2_Left.length;i++){
			 // For this set the mirroring is reversed: the left frames are flipped, and the right
			 // frames load straight from the files.
			 mImg=LoadImgfromAsset("helicopte2/n"+(i+1)+".png");
			 mImg_Birds2_Left[i]=addBitmap(FlipHorizontal(mImg));
			 mImg.recycle();
			 }
				mImg_Birds2_Right=new SimplePlane[3];
			 for(int i=0;i<mImg_Birds2_Right.length;i++)
			 mImg_Birds2_Right[i]=add("helicopte2/n"+(i+1)+".png");
			 mImg.recycle();
			 
			 mImg_Birds3_Right=new SimplePlane[4];
			 for(int i=0;i<mImg_Birds3_Right.length;i++){
					mImg=LoadImgfromAsset("helicopter3/n"+(i+1)+".png");
				 mImg_Birds3_Right[i]=addBitmap(FlipHorizontal(mImg));
				 mImg.recycle();
				}
			mImg_Birds3_Left=new SimplePlane[4];
			 for(int i=0;i<mImg_Birds3_Left.length;i++)
			 mImg_Birds3_Left[i]=add("helicopter3/n"+(i+1)+".png");
			 
			 mImg_Birds4_Right=new SimplePlane[4];
			 for(int i=0;i<mImg_Birds4_Right.length;i++){
					mImg=LoadImgfromAsset("helicopte4/n"+(i+1)+".png");
				 mImg_Birds4_Right[i]=addBitmap(FlipHorizontal(mImg));
				 mImg.recycle();
				}
			mImg_Birds4_Left=new SimplePlane[4];
			 for(int i=0;i<mImg_Birds4_Left.length;i++)
			 mImg_Birds4_Left[i]=add("helicopte4/n"+(i+1)+".png");
			 
			 // File names count from 1, so index i loads n(i+1).png, and the 25 blast frames run
			 // from n1 to n25.
			 mImg_Blast=new SimplePlane[25];
			 for(int i=0;i<mImg_Blast.length;i++)
			      mImg_Blast[i]=add("blast/n"+(i+1)+".png");
			 
			 mImg_powBirds=new SimplePlane[10];
			 for(int i=0;i<mImg_powBirds.length;i++)
			      mImg_powBirds[i]=add("powbird/butterfly"+(i+1)+".png");
			 mImg_bow=add("bow.png");
			 mImg_Arrow=add("arrow.png");
			 mImg_GameOverText=add("gameover.png");
			 mImg_Back=add("back.png");
			 mImg_Bow=new SimplePlane[2];
			 mImg_Bow[0]=add("bow_1.png");
			 mImg_Bow[1]=add("bow_2.png");
			 
			 mImg_Score=add("score.png");
			 
			 mImg_Logo=add("foru.png");
			 mImg_New=new SimplePlane[2];
			 mImg_New[0]=add("menu/newgame.png");
			 mImg_New[1]=add("menu/newsgamesel.png");
			 
			 mImg_HighScore=new SimplePlane[2];
			 mImg_HighScore[0]=add("menu/highscore.png");
			 mImg_HighScore[1]=add("menu/highscoresel.png");
             
			 mImg_About=new SimplePlane[2];
			 mImg_About[0]=add("menu/aboutus.png");
			 mImg_About[1]=add("menu/aboutsel.png");
			 
			 mImg_Help=new SimplePlane[2];
			 mImg_Help[0]=add("menu/help.png");
			 mImg_Help[1]=add("menu/helpsel.png");
			 
			 mImg_More=new SimplePlane[2];
			 mImg_More[0]=add("menu/moreapps.png");
			 mImg_More[1]=add("menu/moreappsel.png");
			 
			 mImg_Exit=new SimplePlane[2];
			 mImg_Exit[0]=add("menu/exit.png");
			 mImg_Exit[1]=add("menu/exitsel.png");
			 
			 mImg_Replay=new SimplePlane[2];
			 mImg_Replay[0]=add("menu/replay.png");
			 mImg_Replay[1]=add("menu/replay_sel.png");
			 
			 mImg_ScoreBut=new SimplePlane[2];
			 mImg_ScoreBut[0]=add("menu/scorebu.png");
			 mImg_ScoreBut[1]=add("menu/scoresel.png");
			 
			 mImg_ArrowN=new SimplePlane[5];
             for(int i=0;i<mImg_ArrowN.length;i++)
            	 mImg_ArrowN[i]=add("arrow/nb"+(i+1)+".png");
			 
             mImg_ArrowW=add("arrow/nb6.png");
             
             mImg_ArrowText=add("arrowtext.png");
             
			 mImg_SoundOn=new SimplePlane[2];
			 mImg_SoundOn[0]=add("soundon.png");
			 mImg_SoundOn[1]=add("soundonsel.png");
			 
			 mImg_SoundOff=new SimplePlane[2];
			 mImg_SoundOff[0]=add("soundoff.png");
			 mImg_SoundOff[1]=add("soundoffsel.png");
			 
			 mImg_HighScoreText=add("highscoretitle.png");
			 
			 mImg_Credit=new SimplePlane[2];
			 mImg_Credit[0]=add("bonus.png");
			 mImg_Credit[1]=add("double.png");
			 
			 mImg_RateUs=add("rateus.png");
			 
			 mImg_Power=add("power.png");
			 
			 // The slots are filled out of order, but each index from 0 to 5 receives a plane.
			 mImg_Icon=new SimplePlane[6];
			 mImg_Icon[4]=add("icon/call.png");
			 mImg_Icon[1]=add("icon/galaxys5clock.png");
			 mImg_Icon[2]=add("icon/highwaystuntbikeracing.png");
			 mImg_Icon[3]=add("icon/neoncar.png");
			 mImg_Icon[0]=add("icon/bow.png");
			 mImg_Icon[5]=add("icon/runningdogmagicbone.png");
			 
			font();
		   InItClass();
		   M.GameScreen=0;
		   } catch (Exception e) {
		}
	  }
	 void InItClass()
		{
			// Twenty slots are allocated, but level 1 uses ten. setLevel indexes from 0 below
			// mTotalBirds, so mTotalBirds must stay at most 20.
			mBirds=new Birds[20];
			for(int i=0;i<mBirds.length;i++)
			{
				mBirds[i]=new Birds();
				// Each bird starts visible and alive, moving right at 0.01, with direction 0 and
				// death counter 0.
				mBirds[i].setValue(-1.5f, 0.7f, 0.01f, 0.0f,0,true, false,0,0);
			}
			mBow=new Bow();mBow.set(-0.7f,-0.7f,270);
			mArrow=new Bow();mArrow.setArrow(-0.7f,-0.7f, 0.0f, 0.0f, 270);
			mLevel=1;
			// setLevel writes into mBirds, so it must run after the array is filled.
			setLevel();
		}
	 void setLevel()
		{	
		// Only level 1 has a case, so any other mLevel keeps the previous bird count, timer and
		// speed.
		switch(mLevel)
		{
		case 1:mTotalBirds=10;Timer=20;speed=0.025f;break;}
		mTotalArrow=20;
		power=100;
			// Only the first mTotalBirds entries are reset, parked at x -4.0, and the remaining
			// entries keep their values.
			for(int i=0;i<mTotalBirds;i++)
			mBirds[i].setValue(-4.0f, 0.7f, 0.01f, 0.0f,0,true, false,0,0);
		}
	 void gameReset()
		{
		// Resets only the bow, the arrow and the level number. Birds, score, arrows and power are
		// not touched here.
		mBow.set(-0.7f,-0.7f,270);
		mArrow.setArrow(-0.7f,-0.7f, 0.0f, 0.0f, 270);
		mLevel=1;
		}
	
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        // Fixed-function GL clamps float color components to 0..1, so 255 gives white.
        gl.glClearColor(255, 255, 255, 0);

        gl.glClear(0);

        gl.glShadeModel(GL10.GL_SMOOTH);

        gl.glClearDepthf(1.0f);
        // With LEQUAL, a plane drawn later at the same depth still passes the test and covers an
        // earlier one.
        gl.glEnable(GL10.GL_DEPTH_TEST);

        gl.glDepthFunc(GL10.GL_LEQUAL);

        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

    }
    long startTime = System.currentTimeMillis();

    @Override
    public void onDrawFrame(GL10 gl) {

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();

        root.draw(gl);

        // keep each frame at least 33 ms long
        long dt;
        // dt counts from the end of the previous frame. For example, a frame that took 20 ms
        // sleeps 13 ms more.
        if((dt=System.currentTimeMillis()-startTime)<33){
            try {
                Thread.sleep(33-dt);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The time is reset after the sleep, so the next frame's dt does not include this pause.
        startTime=System.currentTimeMillis();

    }

    /**
     * Both handlers are empty, so calling them changes nothing.
     */
    public void onAccelerationChanged(float dX, float dY, float dZ) {
    }

    public void onShake(float force) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        // Both matrices are reset to identity, so coordinates reach clip space unchanged, and -1
        // to 1 spans the viewport on each axis whatever its aspect ratio.
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        Log.d("surface changed", "surface Changed");

    }
    /**
     * Plane size is the bitmap size relative to 480 by 320 pixels, so a 240 by 160 image gives 0.5
     * by 0.5. A missing asset leaves b null, the size call throws, the ID is logged and null is
     * returned.
     */
    SimplePlane add(String ID)
    {
    	SimplePlane SP=null;
    	Bitmap b=LoadImgfromAsset(ID);
    	try{
    		SP=new SimplePlane(b.getWidth()/480f,b.getHeight()/320f);
            SP.loadBitmap(b);
    	}catch(Exception e){Log.d("----------------=>  "+ID,ID+"   -----------    "+ID);}
    	return SP;
    }
    /**
     * Uses the same sizing as add, for a bitmap already in memory. A failure returns null without
     * logging.
     */
    SimplePlane addBitmap(Bitmap b)
    {
    	SimplePlane SP=null;
    	try{
    		SP=new SimplePlane(b.getWidth()/480f,b.getHeight()/320f);
            SP.loadBitmap(b);
    	}catch(Exception e){}
    	return SP;
    }
    /**
     * Integer division of each side by itself gives a 1 by 1 plane whatever the image size. This
     * is used for the background and help images.
     */
    SimplePlane add1(String ID)
    {
    	SimplePlane SP=null;
    	Bitmap b=LoadImgfromAsset(ID);
    	try{
    		SP=new SimplePlane(b.getWidth()/b.getWidth(),b.getHeight()/b.getHeight());
            SP.loadBitmap(b);
    	}catch(Exception e){Log.d("----------------=>  "+ID,ID+"   -----------    "+ID);}
    	return SP;
    }
    /**
     * Returns null when the asset cannot be opened or decoded, so callers must handle that.
     */
    Bitmap LoadImgfromAsset(String ID)
    {
		Bitmap bitmap=null;
		try {
		InputStream is=mContext.getAssets().open(ID);
		bitmap=BitmapFactory.decodeStream(is);
		is.close();
		} catch (Exception e) {}
		return bitmap;
	}
    Bitmap resizeImg(Bitmap bitmapOrg,int newWidth,int newHeight)
    {
     int width = bitmapOrg.getWidth();
     int height = bitmapOrg.getHeight();

     // Each scale factor is target over source. For example, 100 by 50 resized to 200 by 200 gives
     // 2.0 and 4.0, and createBitmap applies them with filtering.
     float scaleWidth = ((float) newWidth) / width;
     float scaleHeight = ((float) newHeight) / height;

     Matrix matrix = new Matrix();
     matrix.postScale(scaleWidth, scaleHeight);
     matrix.postRotate(0);
     Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
         width, height, matrix, true);
     Log.d("resizeImg========","newWidth ["+newWidth+"] "+"newHeight ["+newHeight+"]");
     return resizedBitmap;
    }
    Bitmap FlipHorizontal(Bitmap bitmapOrg)
    {
     Matrix matrix = new Matrix();
     // Scaling x by -1 mirrors the image. createBitmap shifts the result back into positive
     // coordinates, so the output keeps the source size.
     matrix.postScale(-1, 1);
     matrix.postRotate(0);
     return Bitmap.createBitmap(bitmapOrg, 0, 0,
    		 bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
    }
	void font()
	{
	  // The strip is cut into 13 slices. Slice i starts at width*i/13 and is width/13 wide, so a
	  // 520 pixel strip gives 40 pixel slices, with slice 3 starting at 120.
	  mTex_Font=new SimplePlane[13];
	  Bitmap b=LoadImgfromAsset("font.png");
	  for(int i=0;i<mTex_Font.length;i++)
		  mTex_Font[i]=addBitmap(Bitmap.createBitmap(b,b.getWidth()*i/mTex_Font.length,0, b.getWidth()/mTex_Font.length, b.getHeight(), null, true));
	  
	  // A second strip is cut the same way into 10 parts. Integer division drops any leftover
	  // pixels at the right edge, so a 105 pixel strip leaves its last column unused.
	  mImg_Font=new SimplePlane[10];
	  b=LoadImgfromAsset("gostrip.png");
	  for(int i=0;i<mImg_Font.length;i++)
		  mImg_Font[i]=addBitmap(Bitmap.createBitmap(b,b.getWidth()*i/mImg_Font.length,0, b.getWidth()/mImg_Font.length, b.getHeight(), null, true));
	 
	}

}
