// Stand-in for the GL driver: a GL10 whose calls do nothing, so that the start and the tests can
// call the renderer as the GL thread would. Robolectric's GLSurfaceView never calls its renderer.
package gl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class NullGL {
	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> null);
	}
}
