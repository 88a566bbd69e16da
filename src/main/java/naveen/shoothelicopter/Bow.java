/*
 * Holds the position, velocity and angle used for both the bow and its arrow.
 */
package naveen.shoothelicopter;

public class Bow {
	float x,y,vx,vy,angle;
	boolean isReady=false;
	/**
	 * Leaves vx and vy unchanged. Like setArrow, it clears isReady.
	 */
	void set(float _x,float _y,float _angle)
	{
		x=_x;y=_y;
		angle=_angle;
		isReady=false;
	}
	void setArrow(float _x,float _y,float _vx,float _vy,float _angle)
	{
		x=_x;y=_y;
		vx=_vx;vy=_vy;
		angle=_angle;
		isReady=false;
	}

}
