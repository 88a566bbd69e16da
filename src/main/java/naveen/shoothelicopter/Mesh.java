package naveen.shoothelicopter;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something the renderer draws once a frame.
 */
public class Mesh {
	public void draw(GL10 gl) {
	}
}
