/*
 * Tests two axis-aligned rectangles for overlap; rectangles that only share an edge, such as when
 * x1+w1 == x2, count as not colliding.
 */
package net.galrotec.ludumdare27;

public class ZZmath {
	
	//====================================
	//
	//			Collision detection
	//
	//====================================
	public boolean isColliding(double x1, double y1, int w1, int h1,
							double x2, double y2, int w2, int h2) {
			
			if(x1 + w1 <= x2)
				return false;
			if(x2 + w2 <= x1)
				return false;
			if(y1 + h1 <= y2)
				return false;
			if(y2 + h2 <= y1)
				return false;
			
			return true;
		}

}
