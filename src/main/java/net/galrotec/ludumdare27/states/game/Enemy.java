/*
 * A moving hazard that bounces off solid blocks and the screen's side limits, reversing the
 * velocity on whichever axis hit something. Player.update tests contact with each enemy, and
 * Lightning extends this class with its own update.
 */
package net.galrotec.ludumdare27.states.game;

import java.awt.Graphics;
import java.util.ArrayList;

import net.galrotec.ludumdare27.Art;
import net.galrotec.ludumdare27.Main;
import net.galrotec.ludumdare27.ZZmath;

public class Enemy
{
	double x;
	double y;
	double xvel;
	double yvel;
	
	int w = 26;
	int h = 26;
	
	public boolean isAlive = true;
	
	public Enemy(double x, double y, double xvel, double yvel)
	{
		this.x = x;
		this.y = y;
		this.xvel = xvel;
		this.yvel = yvel;
	}

	public void update(ArrayList<Block> blocks, Art art, ZZmath zzmath)
	{
		for (int i = 0; i < blocks.size(); i++)
		{
			int bx = blocks.get(i).x;
			int by = blocks.get(i).y;
			// Only blocks in a window around the enemy are tested.
			if (bx > x - 64 && bx < x + w + 32 && by > y - 64 && by < y + h + 32)
			{
				if (blocks.get(i).issolid)
				{
					int bw = blocks.get(i).w;
					int bh = blocks.get(i).h;
					
					if (xvel != 0.0)
					{
						// Probes one pixel past the move. On a hit, the enemy snaps flush against
						// the block and reverses xvel, so it patrols back and forth.
						int xoffset = (int) (xvel + Math.abs(xvel) / xvel);
						if (zzmath.isColliding(x + xoffset, y, w, h, bx, by, bw, bh))
						{
							if (xvel > 0)
							{
								x = bx - w;
							}
							else
							{
								x = bx + bw;
							}
							
							xvel = -xvel;
						}
					}
					
					if (yvel != 0.0)
					{
						int yoffset = (int) (yvel + Math.abs(yvel) / yvel);
						if (zzmath.isColliding(x, y + yoffset, w, h, bx, by, bw, bh))
						{
							if (yvel > 0)
							{
								y = by - h;
							}
							else
							{
								y = by + bh;
							}
							
							yvel = -yvel;
						}
					}
				}
			}
		}
		
		// The next left coordinate is compared with 0 and Main.WIDTH. There is no vertical limit
		// here.
		if (x + xvel < 0 || x + xvel > Main.WIDTH)
		{
			xvel = -xvel;
		}
		
		x += xvel;
		y += yvel;
	}
	
	public void render(Graphics g, Art art)
	{
		art.paintTile(art.enemy, x, y, w, h, 0, 0, 1.0, g);
	}
}
