/*
 * Plain holder for one bird's position, velocity, visibility, death state, direction and death
 * counter.
 */
package naveen.shoothelicopter;

public class Birds {
	  public float x,y,vx,vy;
	  public int birds_No;
	  public boolean isVisible=false;
	  public boolean isDeath=false;
	  public int isDirection=0;
	  public int death_counter=0;
	/**
	 * Overwrites all nine fields in one call; InItClass and setLevel use it to reset each entry.
	 */
	void setValue(float x2, float y2, float vx2, float vy2, int birdno, boolean _isVisible, boolean _isDeath ,int dir,int _deathcounter)
	{
		x=x2;y=y2;
		vx=vx2;vy=vy2;
		birds_No=birdno;
		isVisible=_isVisible;
		isDeath=_isDeath;
		isDirection=dir;
		death_counter=_deathcounter;
	}

}
