/*
 * Simulates the boss each frame: gravity and tile collision, contact knockback on the player, and
 * a timed attack cycle of jumps and lightning strikes. The boss stays inactive until spawnBoss
 * runs, which loadLevel calls when the map holds the boss marker. GrayLever.interact lowers health
 * and clears iscontrolled. After that the boss stops attacking, shows frame 4 and its sprite
 * blinks. Once health reaches zero, update clears isAlive.
 */
package net.galrotec.ludumdare27.states.game;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Random;

import net.galrotec.ludumdare27.Art;
import net.galrotec.ludumdare27.ZZmath;

public class Boss
{
	public double getX()
	{
		return x;
	}

	public int getW()
	{
		return w;
	}

	public double getY()
	{
		return y;
	}

	public int getH()
	{
		return h;
	}
	
	public int getHealth()
	{
		return health;
	}
	
	public boolean isSpawned;
	public boolean isAlive;
	
	int health = 3;
	
	double x;
	double y;
	
	int w = 32;
	int h = 56;
	
	double xvel;
	double yvel;
	
	double xmax = 3.2;
	double yrate = 0.2;
	
	double ymax = 7.0;
	double jspeed = 7.0;
	
	double friction = 0.8;
	
	/**
	 * Runs through 0 to 4: values 0 and 1 jump at the player, and 2 to 4 summon lightning.
	 */
	int pattern = 0;
	
	int frame;
	int animframe;
	int dir = 0;
	
	/**
	 * Counts the frames until the next attack. After each attack it is reset to atimerMax plus 0
	 * to 59 random frames.
	 */
	int atimer = 60;
	int atimerMax = 60;
	
	/**
	 * Frames left to show casting frame 3 after a lightning call.
	 */
	int lightningtime = 0;
	
	boolean isfalling;
	boolean isjumping;
	
	public boolean iscontrolled = true;
	
	public Boss(double x, double y)
	{
		this.x = x;
		this.y = y;
		
		isSpawned = false;
		isAlive = false;
	}

	public void spawnBoss(double x, double y)
	{
		this.x = x;
		this.y = y;
		health = 3;
		isSpawned = true;
		isAlive = true;
		iscontrolled = true;
		
		atimer = atimerMax;
		pattern = 0;
	}
	
	public void resettimer()
	{
		atimer = atimerMax;
	}
	
	public void update(ArrayList<Block> blocks, ArrayList<Enemy> enemies, ArrayList<Particle> particles, Player player, Random random, ZZmath zzmath, Art art)
	{
		if (isfalling)
		{
			if (yvel < ymax)
			{
				yvel += yrate;
			}
			if (yvel < -1.0)
			{
				animframe = 1;
			}
			if (yvel > 1.0)
			{
				animframe = 2;
			}
		}
		else
		{
			animframe = 0;
			// The jump requested by an attack waits until the boss is standing on a block.
			if (isjumping && iscontrolled)
			{
				yvel = -jspeed;
				isjumping = false;
			}
			isfalling = true;
		}
		
		for (int i = 0; i < blocks.size(); i++)
		{
			int bx = blocks.get(i).x;
			int by = blocks.get(i).y;
			// Only blocks whose corner lies in a window around the boss are tested, which skips
			// distant tiles.
			if (bx > x - 64 && bx < x + w + 32 && by > y - 64 && by < y + h + 32)
			{
				if (blocks.get(i).issolid)
				{
					int bw = blocks.get(i).w;
					int bh = blocks.get(i).h;
					
					if (yvel != 0.0)
					{
						// Probes one pixel past the move. A yvel of 2.5 gives (int)3.5 = 3, and
						// -0.4 gives (int)-1.4 = -1.
						int yoffset = (int) (yvel + Math.abs(yvel) / yvel);
						if (zzmath.isColliding(x, y + yoffset, w, h, bx, by, bw, bh))
						{
							if (yvel > 0)
							{
								y = by - h;
								// A hard landing plays a thump and stops sideways motion, so a
								// jump ends where it lands.
								if (yvel > 1.0)
								{
									art.playClip(art.thump);
									xvel = 0.0;
								}
								isfalling = false;
							}
							else
							{
								y = by + bh;
							}
							
							yvel = 0.0;
						}
					}
					
					if (xvel != 0.0)
					{
						// The horizontal probe reaches 1.5 pixels past the move. For example, an
						// xvel of 3.2 probes (int)4.7 = 4.
						int xoffset = (int) (xvel + 1.5 * Math.abs(xvel) / xvel);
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
							
							xvel = 0.0;
						}
					}
				}
			}
		}
		
		// Contact knocks the player up and takes away control, but only while both are still
		// controlled.
		if (player.iscontrolled && iscontrolled)
		{
			if (zzmath.isColliding(x, y, w, h, player.x, player.y, player.w, player.h))
			{
				player.yvel = -player.jspeed;
				player.iscontrolled = false;
				art.playClip(art.hurt);
				
				for (int n = 0; n < 10; n++)
				{
					double px = x + w / 2;
					double py = y + h / 2;
					double pxvel = random.nextDouble() * 8 - 4;
					double pyvel = random.nextDouble() * 8 - 6;
					particles.add(new Particle(px, py, pxvel, pyvel, 10, 10, 0, 10));
				}
			}
		}
		
		x += xvel;
		y += yvel;
		
		if (iscontrolled)
		{
			atimer--;
			if (atimer <= 0)
			{
				if (pattern <= 1)
				{
					// The boss jumps toward the player. If both x values are equal, the direction
					// and xvel keep their old values.
					if (player.x < x)
					{
						dir = 1;
						xvel = -xmax;
					}
					if (player.x > x)
					{
						dir = 0;
						xvel = xmax;
					}
					isjumping = true;
				}
				else
				{
					lightningtime = 30;
					// The strike is placed at the player's current x and at fixed y 288.
					enemies.add(new Lightning(player.x, 288.0));
				}
				
				atimer = atimerMax + random.nextInt(60);
				
				pattern++;
				// The attack order is jump, jump, lightning, lightning, lightning, and then it
				// repeats.
				pattern = pattern % 5;
			}
		}
		if (lightningtime > 0)
		{
			lightningtime--;
			animframe = 3;
		}
		if (health <= 0)
		{
			isAlive = false;
		}
		if (!iscontrolled)
		{
			animframe = 4;
		}
		
		frame++;
	}
	
	public void render(Graphics g, Art art)
	{
		// While the boss is not controlled, it is drawn only on frames 10 to 19 of every 20, so it
		// blinks.
		if (iscontrolled || frame % 20 >= 10)
		{
			if (dir == 0)
			{
				art.paintReverseTile(art.boss, x, y, w, h, animframe * w, 0, 1.0, g);
			}
			else if (dir == 1)
			{
				art.paintTile(art.boss, x, y, w, h, animframe * w, 0, 1.0, g);
			}
		}
	}
}
