/*
 * A non-solid lever whose interaction damages the boss instead of removing blocks. It stays
 * interactable, so it can be used once per hit.
 */
package net.galrotec.ludumdare27.states.game;

import java.awt.Graphics;
import java.util.ArrayList;

import net.galrotec.ludumdare27.Art;

public class GrayLever extends Block
{
	int frame = 0;
	int targetID = 1;
	
	public GrayLever(int x, int y)
	{
		super(x, y);
		tx = 64;
		ty = 64;
		issolid = false;
		interactable = true;
	}
	
	public void interact(ArrayList<Block> blocks, Boss boss, Art art)
	{
		// Only a live, controlled boss is hit, so pressing during its knockback does nothing. The
		// killed clip plays on the hit that drops health to 0.
		if (boss.isAlive && boss.iscontrolled)
		{
			boss.health--;
			boss.iscontrolled = false;
			boss.yvel = -boss.jspeed;
			art.playClip(art.hurt);
			if (boss.health == 0)
			{
				art.playClip(art.killed);
			}
		}
	}
	
	public void render(Graphics g, Art art)
	{
		// Draws the lever base first, then the gray overlay.
		art.paintTile(art.tilemap, x, y, w, h, 0, 32 + frame*32, 1.0, g);
		art.paintTile(art.tilemap, x, y, w, h, tx, ty, 1.0, g);
	}

}
