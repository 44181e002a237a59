/*
 * Runs the player each frame. Flags set by moveLeft, moveRight, jump and interact drive
 * acceleration, jumping and lever use, followed by tile collision, enemy contact and the scepter
 * pickup. Touching an enemy or the boss knocks the player upward and clears iscontrolled. After
 * that, input is ignored and friction slows the player until respawn returns it to the point
 * stored by spawn. haswon becomes true when the spawned scepter is touched.
 */
package net.galrotec.ludumdare27.states.game;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Random;

import net.galrotec.ludumdare27.Art;
import net.galrotec.ludumdare27.ZZmath;

public class Player
{
	public boolean haswon = false;
	
	public boolean getIscontrolled()
	{
		return iscontrolled;
	}

	public double getX()
	{
		return x;
	}

	double x;
	double y;
	/**
	 * Set by spawn and read by respawn.
	 */
	double xSpawn;
	double ySpawn;
	
	int w = 16;
	int h = 26;
	
	double xvel;
	double yvel;
	
	double xrate = 0.2;
	double xmax = 3.2;
	double yrate = 0.35;
	
	double ymax = 8.5;
	double jspeed = 8.5;
	
	double friction = 0.8;
	
	int frame;
	int animframe;
	int dir = 0;
	
	boolean left;
	boolean right;
	boolean isfalling;
	boolean isjumping;
	boolean interacting;
	/**
	 * Cleared on enemy or boss contact. While it is false, input is ignored and the sprite shows
	 * frame 4.
	 */
	boolean iscontrolled = true;
	
	/**
	 * Recomputed on each update. It is true while overlapping an interactable block and draws a
	 * prompt above the head.
	 */
	boolean displayingTip = false;
	/**
	 * Set by respawn so that the teleport clip plays at the end of the next update.
	 */
	boolean playingTeleportSound = false;
	
	public void moveLeft(boolean value)
	{
		left = value;
	}
	
	public void moveRight(boolean value)
	{
		right = value;
	}
	
	public void jump(boolean value)
	{
		isjumping = value;
	}
	
	public void interact(boolean value)
	{
		interacting = value;
	}
	
	public Player(double x, double y)
	{
		this.x = x;
		this.y = y;
	}
	
	public void spawn(double x, double y)
	{
		this.x = x;
		this.y = y;
		xvel = 0.0;
		yvel = 0.0;
		xSpawn = x;
		ySpawn = y;
		
		iscontrolled = true;
	}
	
	public void respawn(ArrayList<Particle> particles, Random random)
	{
		// One burst appears where the player was, then a second one at the spawn point.
		for (int i = 0; i < 30; i++)
		{
			double px = x + w / 2;
			double py = y + h / 2;
			double pxvel = random.nextDouble() * 8 - 4;
			double pyvel = random.nextDouble() * 8 - 6;
			// Each particle picks sheet column 10, 20 or 30.
			int ptype = 10 + 10 * random.nextInt(3);
			particles.add(new Particle(px, py, pxvel, pyvel, 10, 10, ptype, 0));
		}
		
		x = xSpawn;
		y = ySpawn;
		xvel = 0.0;
		yvel = 0.0;
		
		for (int i = 0; i < 30; i++)
		{
			double px = x + w / 2;
			double py = y + h / 2;
			double pxvel = random.nextDouble() * 8 - 4;
			double pyvel = random.nextDouble() * 8 - 6;
			int ptype = 10 + 10 * random.nextInt(3);
			particles.add(new Particle(px, py, pxvel, pyvel, 10, 10, ptype, 0));
		}
		
		iscontrolled = true;
		playingTeleportSound = true;
	}
	
	public void update(ArrayList<Block> blocks, ArrayList<Particle> particles, ArrayList<Enemy> enemies, Boss boss, GoldScepter gscepter, Random random, ZZmath zzmath, Art art)
	{
		if (iscontrolled)
		{
			if (right)
			{
				if (xvel < xmax)
				{
					xvel += xrate;
				}
				dir = 1;
			}
			if (left)
			{
				if (xvel > -xmax)
				{
					xvel -= xrate;
				}
				dir = 0;
			}
			
			// Friction applies only when no single direction is held. An xvel of 3.2 decays to
			// 2.56, then 2.048, and so on, and it snaps to 0 below 0.2.
			if ((left && right) || (!left && !right))
			{
				xvel *= friction;
			}
			
			if (Math.abs(xvel) < xrate)
			{
				xvel = 0.0;
			}
			
			if (!left && !right)
			{
				frame = 0;
				animframe = 0;
			}
			else
			{
				// frame is an int, so the sum is narrowed. At xvel 3.2, frame goes 3, 6, up to 21,
				// and the walk frame toggles on multiples of 7.
				frame += Math.abs(xvel);
				if (frame % 7 == 0)
				{
					animframe = (animframe + 1) % 2;
				}
			}
		}
		else
		{
			// While knocked back, the held keys still decide whether friction applies.
			if ((left && right) || (!left && !right))
			{
				xvel *= friction;
			}
			
			if (Math.abs(xvel) < xrate)
			{
				xvel = 0.0;
			}
		}
		
		if (isfalling)
		{
			if (yvel < ymax)
			{
				yvel += yrate;
			}
			if (yvel < 0)
			{
				animframe = 2;
			}
			if (yvel > 1)
			{
				animframe = 3;
			}
		}
		else
		{
			// isfalling is false only if the previous collision pass landed, so jumping needs
			// footing. It is set true again so gravity resumes unless the next pass lands.
			if (isjumping && iscontrolled)
			{
				yvel = -jspeed;
				art.playClip(art.jump);
			}
			isfalling = true;
		}
		
		if (!iscontrolled)
		{
			animframe = 4;
		}

		displayingTip = false;
		// Sand and levers remove blocks from the list during the loop, so it walks a copy.
		ArrayList<Block> blocksAtStart = new ArrayList<Block>(blocks);
		for (int i = 0; i < blocksAtStart.size(); i++)
		{
			int bx = blocksAtStart.get(i).x;
			int by = blocksAtStart.get(i).y;
			if (bx > x - 64 && bx < x + w + 32 && by > y - 64 && by < y + h + 32)
			{
				if (blocksAtStart.get(i).issolid)
				{
					int bw = blocksAtStart.get(i).w;
					int bh = blocksAtStart.get(i).h;
					
					if (yvel != 0.0)
					{
						// Probes one pixel beyond the vertical move, as Boss does.
						int yoffset = (int) (yvel + Math.abs(yvel) / yvel);
						if (zzmath.isColliding(x, y + yoffset, w, h, bx, by, bw, bh))
						{
							if (yvel > 0)
							{
								y = by - h;
								isfalling = false;
								// The live list is passed so the stepped-on block can change it.
								if (blocksAtStart.get(i).specialColl)
								{
									blocksAtStart.get(i).onStep(blocks, particles, art);
								}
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
						// The horizontal probe reaches 1.5 pixels ahead, as in Boss.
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
				// Interactable blocks need not be solid. interact fires on every frame the key is
				// held during overlap, and GreenLever clears interactable after its first use.
				if (iscontrolled && blocksAtStart.get(i).interactable)
				{
					int bw = blocksAtStart.get(i).w;
					int bh = blocksAtStart.get(i).h;
					if (zzmath.isColliding(x, y, w, h, bx, by, bw, bh))
					{
						if (interacting)
						{
							blocksAtStart.get(i).interact(blocks, boss, art);
						}
						displayingTip = true;
					}
				}
			}
		}
		
		if (iscontrolled)
		{
			// Enemy contact is only checked while controlled, so a knocked-back player passes
			// through enemies.
			for (int i = 0; i < enemies.size(); i++)
			{
				double ex = enemies.get(i).x;
				double ey = enemies.get(i).y;
				int ew = enemies.get(i).w;
				int eh = enemies.get(i).h;
				if (zzmath.isColliding(x, y, w, h, ex, ey, ew, eh))
				{
					yvel = -jspeed;
					iscontrolled = false;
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
			
			if (gscepter.spawned)
			{
				if (zzmath.isColliding(x, y, w, h, gscepter.x, gscepter.y, gscepter.w, gscepter.h))
				{
					gscepter.spawned = false;
					haswon = true;
				}
			}
		}
		
		x += xvel;
		y += yvel;
		
		// Only the left edge of the level is clamped.
		if (x < 0.0)
		{
			x = 0.0;
			xvel = 0.0;
		}
		
		if (playingTeleportSound)
		{
			art.playClip(art.teleport);
			playingTeleportSound = false;
		}
	}
	
	public void render(Graphics g, Art art)
	{
		if (dir == 0)
		{
			art.paintReverseTile(art.player, x, y, w, h, animframe*w, 0, 1.0, g);
		}
		else if (dir == 1)
		{
			art.paintTile(art.player, x, y, w, h, animframe*w, 0, 1.0, g);
		}
		// The prompt is the 16x13 cell at row 26 of the player sheet, drawn 15 pixels above the
		// sprite.
		if (displayingTip)
		{
			art.paintTile(art.player, x, y - 15, 16, 13, 0, 26, 1.0, g);
		}
	}
}
