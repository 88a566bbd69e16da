/*
 * Draws one textured quad at a given position, optionally rotated, uniformly scaled or faded. The
 * constructor fills the vertex and texture-coordinate buffers and loadBitmap only stores the
 * bitmap. Each public draw method passes its arguments to draw, which draws inside a pushed
 * matrix. loadBitmap must be called before the first draw, because the texture is uploaded only
 * once.
 */
package naveen.shoothelicopter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

/**
 * A textured quad spanning -w..w and -h..h. The texture is made from the bitmap on the GL thread
 * at the first draw.
 */
public class SimplePlane {
	float w,h;
	Bitmap mBitmap;
	/**
	 * -1 means no texture has been generated yet, and draw tests for mTexture<0.
	 */
	int mTexture=-1;
	FloatBuffer mVertices,mUV;
	public SimplePlane(float width,float height)
	{
		w=width;h=height;
		// Corners run bottom-left, bottom-right, top-left, top-right, which is the order a
		// triangle strip needs; with width 0.1 the quad is 0.2 wide.
		mVertices=buffer(new float[]{-w,-h, w,-h, -w,h, w,h});
		// Texture v is 1 at the bottom corners because bitmap rows run from top to bottom, so the
		// image is drawn upright.
		mUV=buffer(new float[]{0,1, 1,1, 0,0, 1,0});
	}
	static FloatBuffer buffer(float[] values)
	{
		// Four bytes per float, in native order, in a direct buffer as the GL pointer calls need;
		// 8 values take 32 bytes.
		FloatBuffer fb=ByteBuffer.allocateDirect(values.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(values).position(0);
		return fb;
	}
	public float width(){return w;}
	public float Height(){return h;}
	public void loadBitmap(Bitmap b)
	{
		mBitmap=b;
	}
	public void drawPos(GL10 gl,float x,float y)
	{
		draw(gl,x,y,0,1,1);
	}
	/** Turned clockwise by angle degrees, so 360-a points along a. */
	public void drawRotet(GL10 gl,float angle,float x,float y)
	{
		draw(gl,x,y,angle,1,1);
	}
	public void drawScal(GL10 gl,float x,float y,float scale)
	{
		draw(gl,x,y,0,scale,1);
	}
	public void drawScalFad(GL10 gl,float x,float y,float factor,float fade)
	{
		draw(gl,x,y,0,factor,fade);
	}
	void draw(GL10 gl,float x,float y,float angle,float scale,float alpha)
	{
		if(mTexture<0){
			int[] id=new int[1];
			gl.glGenTextures(1, id, 0);
			mTexture=id[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
		}
		gl.glPushMatrix();
		// Translate, then rotate, then scale, so the quad turns and grows around its own centre
		// before it is moved to (x, y).
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(-angle, 0, 0, 1);
		gl.glScalef(scale, scale, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture);
		// Bitmaps are premultiplied, so the colour is scaled with the fade as well.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(alpha, alpha, alpha, alpha);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mUV);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// Popping restores the caller's matrix, so each draw starts from the same transform.
		gl.glPopMatrix();
	}
}
