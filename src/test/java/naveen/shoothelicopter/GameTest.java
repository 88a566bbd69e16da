/*
 * Runs the game under Robolectric and drives it as a player would: touches and back presses go
 * through the activity's dispatch methods, and frames are drawn on a GL10 whose calls do nothing.
 * The tests check these screen numbers: 0 logo, 3 menu, 2 play, 4 game over, 5 help and 7 high
 * score. The play tests call GameLogic or setBirds directly, so each checks one rule.
 */
package naveen.shoothelicopter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import gl.NullGL;

/** Each screen's use, run from the Start activity, then the rules of play. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	Start start;
	GameRenderer gr;
	Group g;
	GL10 gl = NullGL.create();

	@Before
	public void launch() {
		// M's fields are static and outlive each test, so sound is switched back on and old
		// players are dropped; otherwise a test that muted the game would silence the tests after
		// it.
		M.setValue = true;
		M.mLoop = M.mSound1 = M.mSound2 = null;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		start = Robolectric.buildActivity(Start.class).setup().get();
		gr = start.mGR;
		g = gr.root;
	}

	void touch(int action, float x, float y) {
		// Maps game coordinates (x to the right, y up, -1 to 1) to pixels: on a 480 by 320 screen,
		// (0, 0.7) becomes (240, 48), near the top.
		start.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				(x / 2 + 0.5f) * M.ScreenWidth, (0.5f - y / 2) * M.ScreenHeight, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void toMenu() {
		for (int i = 0; i < 91; i++)
			g.draw(gl);
	}

	void newGame() {
		toMenu();
		tap(0, 0.7f);
	}

	void back() {
		// Both events are sent because the default back handling finishes the activity on key up,
		// while Start acts on key down.
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static void assertPlaying(MediaPlayer player, int sound) {
		assertNotNull(player);
		assertEquals(sound, shadowOf(player).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
	}

	@Test
	public void launchLoadsEveryAssetAndShowsLogoThenMenu() throws Exception {
		for (Field f : GameRenderer.class.getDeclaredFields()) {
			if (f.getName().equals("mImg_ArrowCut"))
				continue; // declared, never loaded
			if (f.getType() == SimplePlane.class)
				assertNotNull(f.getName(), f.get(gr));
			if (f.getType() == SimplePlane[].class)
				for (Object plane : (Object[]) f.get(gr))
					assertNotNull(f.getName(), plane);
		}
		assertNotNull(gr.mBow);
		assertNotNull(gr.mArrow);
		gr.onSurfaceCreated(gl, null);
		gr.onSurfaceChanged(gl, 480, 320);
		// After 90 frames the logo is still up; the 91st frame switches to the menu.
		for (int i = 0; i < 90; i++)
			gr.onDrawFrame(gl);
		assertEquals(0, M.GameScreen);
		gr.onDrawFrame(gl);
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void menuHighlightsOnDragAndNewGameStartsPlay() {
		toMenu();
		gr.mScore = 500;
		gr.power = 30;
		gr.mTotalArrow = 2;
		// The highlight follows the finger and only the release acts; after the release the
		// selection goes back to 0.
		touch(MotionEvent.ACTION_DOWN, 0, 0.4f);
		assertEquals(2, gr.mSel);
		touch(MotionEvent.ACTION_MOVE, 0, 0.7f);
		assertEquals(1, gr.mSel);
		touch(MotionEvent.ACTION_UP, 0, 0.7f);
		assertEquals(2, M.GameScreen);
		assertEquals(0, gr.mSel);
		assertNotNull(start.mInterstitial.lastRequest);
		assertEquals(0, gr.mScore);
		assertEquals(100, gr.power);
		assertEquals(20, gr.mTotalArrow);
		assertEquals(10, gr.mTotalBirds);
		assertPlaying(M.mLoop, R.drawable.heli);
		assertTrue(M.mLoop.isLooping());
		gr.onDrawFrame(gl);
		assertEquals(2, M.GameScreen);
	}

	@Test
	public void highScoreShowsBestScoreAndStaysUntilBack() {
		gr.mHscore = 250;
		toMenu();
		tap(0, 0.4f);
		assertEquals(7, M.GameScreen);
		assertNotNull(start.mInterstitial.lastRequest);
		// A tap does not leave the high-score screen; only back does.
		tap(0, 0.4f);
		gr.onDrawFrame(gl);
		assertEquals(7, M.GameScreen);
		back();
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void helpShowsHelpPicture() {
		toMenu();
		tap(0, 0.1f);
		assertEquals(5, M.GameScreen);
		assertNotNull(start.mInterstitial.lastRequest);
		gr.onDrawFrame(gl);
	}

	@Test
	public void soundButtonTogglesAndSilencesTheGame() {
		toMenu();
		// (0, -0.2) is the sound switch; while it is off, play, sound1 and sound2 create no
		// player.
		tap(0, -0.2f);
		assertFalse(M.setValue);
		g.draw(gl);
		tap(0, 0.7f);
		assertEquals(2, M.GameScreen);
		assertNull(M.mLoop);
		M.sound1(start, R.drawable.arrow_shoot);
		M.sound2(start, R.drawable.blast);
		assertNull(M.mSound1);
		assertNull(M.mSound2);
		back();
		tap(0, -0.2f);
		assertTrue(M.setValue);
	}

	@Test
	public void exitFinishes() {
		toMenu();
		tap(0, -0.5f);
		assertTrue(start.isFinishing());
	}

	@Test
	public void releaseAfterDraggingOffButtonsDoesNothing() {
		toMenu();
		touch(MotionEvent.ACTION_DOWN, 0, 0.7f);
		// Released off every button: no screen change, no ad request, no other activity started
		// and no finish.
		touch(MotionEvent.ACTION_MOVE, 0.4f, -0.9f);
		touch(MotionEvent.ACTION_UP, 0.4f, -0.9f);
		assertEquals(3, M.GameScreen);
		assertNull(start.mInterstitial.lastRequest);
		assertNull(shadowOf(start).getNextStartedActivity());
		assertFalse(start.isFinishing());
	}

	@Test
	public void cornerIconsStartInstalledAppElseMarketPage() {
		ComponentName clock = new ComponentName("com.example.galaxys5clock", "com.example.galaxys5clock.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registered with a launcher filter so the package manager reports the app as installed
		// and the left icon starts it. The right icon's app is not registered, so a market page
		// opens instead.
		shadowOf(start.getPackageManager()).addActivityIfNotPresent(clock);
		shadowOf(start.getPackageManager()).addIntentFilterForActivity(clock, launcher);
		toMenu();
		tap(-0.8f, 0.3f);
		assertEquals(clock, shadowOf(start).getNextStartedActivity().getComponent());
		tap(0.8f, -0.8f);
		assertEquals("market://details?id=com.example.runningdogmagicbone",
				shadowOf(start).getNextStartedActivity().getDataString());
	}

	@Test
	public void dragAimsBowWithinLimitsAndReleaseShoots() {
		newGame();
		// Written as offsets from (-0.7, -0.7), the point the angle is measured from: (0.3, 0.3)
		// gives 45 degrees, a drag right and down clamps to 30, and a drag far left clamps to 130.
		touch(MotionEvent.ACTION_DOWN, -0.7f + 0.3f, -0.7f + 0.3f);
		assertEquals(45, gr.mBow.angle, 0.01);
		assertTrue(gr.mBow.isReady);
		touch(MotionEvent.ACTION_MOVE, 0.9f, -0.9f);
		assertEquals(30, gr.mBow.angle, 0.01);
		touch(MotionEvent.ACTION_MOVE, -0.9f, -0.68f);
		assertEquals(130, gr.mBow.angle, 0.01);
		// Straight up from that point, the release fires with velocity (0, 0.1) and plays the
		// shoot sound; while the arrow flies, dragging no longer changes the aim.
		touch(MotionEvent.ACTION_MOVE, -0.7f, 0.1f);
		touch(MotionEvent.ACTION_UP, -0.7f, 0.1f);
		assertTrue(gr.mArrow.isReady);
		assertEquals(0, gr.mArrow.vx, 0.001);
		assertEquals(0.1f, gr.mArrow.vy, 0.001);
		assertPlaying(M.mSound1, R.drawable.arrow_shoot);
		gr.onDrawFrame(gl);
		assertEquals(0.1f - g.gravity, gr.mArrow.vy, 0.0001);
		touch(MotionEvent.ACTION_MOVE, 0.9f, -0.9f);
		assertEquals(90, gr.mBow.angle, 0.01);
	}

	void aimAt(Birds bird, int type) {
		bird.setValue(0, 0.5f, 0.01f, 0, type, true, false, 0, 0);
		gr.mArrow.setArrow(0, 0.5f, 0, 0.02f, 90);
		gr.mArrow.isReady = true;
	}

	@Test
	public void hitOnType3ScoresAndOtherTypesCostScoreAndPower() {
		newGame();
		gr.mScore = 100;
		Birds bird = gr.mBirds[0];
		aimAt(bird, 3);
		// A hit on type 3 adds 75 (100 to 175), kills the bird and plays the blast, spending no
		// arrow and no power.
		g.GameLogic();
		assertEquals(175, gr.mScore);
		assertEquals(100, gr.power);
		assertTrue(bird.isDeath);
		assertPlaying(M.mSound2, R.drawable.blast);
		assertEquals(20, gr.mTotalArrow);
		// The dead bird stays put for 24 steps in all and moves to x = 2 on the 25th.
		for (int i = 0; i < 23; i++)
			g.GameLogic();
		assertEquals(0.01f, bird.x, 0.001);
		g.GameLogic();
		assertEquals(2, bird.x, 0.001);

		aimAt(gr.mBirds[1], 1);
		// A hit on type 1 takes 40 points and 10 power and resets the streak, so 175 becomes 135.
		g.GameLogic();
		assertEquals(135, gr.mScore);
		assertEquals(90, gr.power);
		assertEquals(0, g.bonus);
	}

	@Test
	public void missCostsArrowAndStreaksGiveBonusThenDouble() {
		newGame();
		gr.mScore = 200;
		g.bonus = 2;
		// Above the top edge the arrow counts as a miss: one arrow is spent, the streak resets,
		// the score stays, and the arrow goes back to x = -0.7, not ready.
		gr.mArrow.setArrow(0, 1.3f, 0, 0, 90);
		g.GameLogic();
		assertEquals(19, gr.mTotalArrow);
		assertEquals(0, g.bonus);
		assertEquals(200, gr.mScore);
		assertEquals(-0.7f, gr.mArrow.x, 0.001);
		assertFalse(gr.mArrow.isReady);

		g.bonus = 2;
		aimAt(gr.mBirds[0], 3);
		g.GameLogic();
		// With a streak of 2 before the hit, 100 bonus points follow the 75: 200 + 75 + 100 = 375.
		assertEquals(200 + 75 + 100, gr.mScore);
		assertTrue(gr.isBonusShown);
		g.bonus = 9;
		aimAt(gr.mBirds[1], 3);
		g.GameLogic();
		// With a streak of 9, the 75 is added first and the total is doubled: 2 × (375 + 75) =
		// 900, and the streak resets.
		assertEquals(2 * (375 + 75), gr.mScore);
		assertTrue(gr.isDoubleShown);
		assertEquals(0, g.bonus);
		assertEquals(19, gr.mTotalArrow);
	}

	@Test
	public void gameOverWhenPowerRunsOutKeepsBestScoreAndStopsSound() {
		gr.mHscore = 100;
		newGame();
		assertNotNull(M.mLoop);
		gr.mScore = 300;
		// With no power left the game ends on the next frame, the best score rises from 100 to
		// 300, and the loop stops.
		gr.power = 0;
		gr.onDrawFrame(gl);
		assertEquals(4, M.GameScreen);
		assertEquals(300, gr.mHscore);
		assertNull(M.mLoop);
		tap(0, 0.7f);
		gr.onDrawFrame(gl);
		assertEquals(4, M.GameScreen);
	}

	@Test
	public void gameOverWhenArrowsRunOutKeepsBestScoreOnlyWhenBeaten() {
		gr.mHscore = 500;
		newGame();
		gr.mScore = 300;
		// Missing with the last arrow ends the game; the best score of 500 stays because 300 is
		// lower.
		gr.mTotalArrow = 1;
		gr.mArrow.setArrow(0, -1.3f, 0, 0, 90);
		g.GameLogic();
		assertEquals(4, M.GameScreen);
		assertEquals(500, gr.mHscore);
		assertNull(M.mLoop);
	}

	@Test
	public void backReturnsToMenuFromPlayAndLeavesFromMenu() {
		newGame();
		back();
		assertEquals(3, M.GameScreen);
		assertNull(M.mLoop);
		assertFalse(start.isFinishing());
		back();
		assertTrue(start.isFinishing());
	}

	@Test
	public void helicoptersFlyAndRespawnOneAtATimeAtTheSides() {
		newGame();
		// Parking every bird at x = 1.5 lets the loop count which ones setBirds moved, and the
		// fixed seed makes the random choices repeat.
		for (int i = 0; i < gr.mTotalBirds; i++)
			gr.mBirds[i].x = 1.5f;
		M.mRand.setSeed(1);
		for (int call = 1; call <= 3; call++) {
			g.setBirds();
			int spawned = 0;
			for (int i = 0; i < gr.mTotalBirds; i++) {
				Birds b = gr.mBirds[i];
				if (b.x == 1.5f)
					continue;
				spawned++;
				assertEquals(1.1f, Math.abs(b.x), 0.001);
				assertEquals(-Math.signum(b.x) * gr.speed, b.vx, 0.0001);
				assertTrue(b.y >= 0 && b.y <= 0.7f);
				assertTrue(b.birds_No >= 1 && b.birds_No <= 3);
			}
			// Each call adds exactly one helicopter, at x = ±1.1 and moving towards the middle at
			// speed, with y in 0..0.7 and type 1 to 3, so the counts run 1, 2, 3.
			assertEquals(call, spawned);
		}
		gr.mBirds[0].setValue(0, 0.3f, gr.speed, 0, 3, true, false, 1, 0);
		g.GameLogic();
		assertEquals(gr.speed, gr.mBirds[0].x, 0.0001);
	}

	@Test
	public void numbersSkipCharactersOutsideTheFont() {
		// The test passes only if drawing strings with characters outside the font throws nothing.
		g.drawNumber(gl, "+-1.5:", 0, 0);
		g.drawNumber1(gl, "-12:", 0, 0);
	}
}
