/*
 * A pickup that bobs up and down 10 pixels and is drawn from the player sheet. Player.update
 * clears spawned and sets haswon on contact.
 */
package net.galrotec.ludumdare27.states.game;

import java.awt.Graphics;

import net.galrotec.ludumdare27.Art;

public class GoldScepter
{
	double x;
	double y;
	int w = 26;
	int h = 26;
	
	double yoff = 0.5;
	double addY;
	
	public boolean spawned = false;
	
	public GoldScepter(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
	
	public void spawn(double x, double y)
	{
		this.x = x;
		this.y = y;
		spawned = true;
	}
	
	public void update()
	{
		addY += yoff;
		y += yoff;
		// addY tracks the offset from the start position. The direction flips at 10 and at 0, so
		// each half of the bob lasts 20 frames.
		if (addY >= 10)
		{
			yoff = -0.5;
		}
		if (addY <= 0)
		{
			yoff = 0.5;
		}
	}
	
	public void render(Graphics g, Art art)
	{
		art.paintTile(art.player, x, y, w, h, 16, 26, 1.0, g);
	}
}
