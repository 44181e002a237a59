/*
 * A sprite fragment with gravity, drawn from particle sheet cell tx, ty.
 */
package net.galrotec.ludumdare27.states.game;

import java.awt.Graphics;

import net.galrotec.ludumdare27.Art;

public class Particle
{
	double x;
	double y;
	
	int w = 10;
	int h = 10;
	
	int tx;
	int ty;
	
	double xvel;
	double yvel;
	/**
	 * Sum of the yvel values after each gravity step, read through getYdist.
	 */
	double ydist;
	
	public double getYdist()
	{
		return ydist;
	}

	double yrate = 0.4;
	
	public Particle(double x, double y, double xvel, double yvel, int w, int h, int tx, int ty)
	{
		this.x = x;
		this.y = y;
		this.xvel = xvel;
		this.yvel = yvel;
		this.w = w;
		this.h = h;
		this.tx = tx;
		this.ty = ty;
	}
	
	public void update()
	{
		x += xvel;
		y += yvel;
		// Position moves before gravity is added, so the first step uses the launch yvel.
		yvel += yrate;
		
		ydist += yvel;
	}
	
	public void render(Graphics g, Art art)
	{
		art.paintTile(art.particle, x, y, w, h, tx, ty, 1.0, g);
	}
}
