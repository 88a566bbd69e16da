package naveen.shoothelicopter;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gl.NullGL;

/** The start: launches Start in Robolectric and draws frames as the GL thread would until the menu shows. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		GL10 gl = NullGL.create();
		start.mGR.onSurfaceCreated(gl, null);
		start.mGR.onSurfaceChanged(gl, (int) M.ScreenWidth, (int) M.ScreenHeight);
		int shown = -1;
		for (int frame = 0; frame < 200 && shown != 3; frame++) {
			if (M.GameScreen != shown)
				System.out.println("frame " + frame + ": screen " + (shown = M.GameScreen));
			start.mGR.onDrawFrame(gl);
		}
	}
}
