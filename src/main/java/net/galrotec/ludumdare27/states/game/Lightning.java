/*
 * A hazard summoned by the boss that lives 65 frames. It is a 32x32 warning for 30 frames, then at
 * timer 35 it becomes the 320-pixel-tall strike with thunder, and it dies at 0. It never moves.
 */
package net.galrotec.ludumdare27.states.game;

import java.awt.Graphics;
import java.util.ArrayList;

import net.galrotec.ludumdare27.Art;
import net.galrotec.ludumdare27.ZZmath;

public class Lightning extends Enemy
{

	int timer = 65;
	
	int tx = 0;
	
	public Lightning(double x, double y)
	{
		super(x, y, 0.0, 0.0);
		
		w = 32;
		h = 32;
	}
	
	public void update(ArrayList<Block> blocks, Art art, ZZmath zzmath)
	{
		timer--;
		
		if (timer == 35)
		{
			tx = 32;
			h = 320;
			
			art.playClip(art.thunder);
		}
		if (timer == 0)
		{
			isAlive = false;
		}
	}
	
	public void render(Graphics g, Art art)
	{
		art.paintTile(art.lightning, x, y, w, h, tx, 0, 1.0, g);
	}

}
