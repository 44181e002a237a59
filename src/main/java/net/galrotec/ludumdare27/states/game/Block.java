/*
 * A 32x32 tile at a pixel position that draws one cell of the tile sheet chosen by tx and ty.
 * Subclasses change that cell, the id, solidity, interactability and the interact and onStep
 * hooks.
 */
package net.galrotec.ludumdare27.states.game;

import java.awt.Graphics;
import java.util.ArrayList;

import net.galrotec.ludumdare27.Art;

public class Block
{
	int x;
	int y;
	
	int w = 32;
	int h = 32;
	
	int tx = 0;
	int ty = 0;
	
	int id = 0;
	
	boolean issolid = true;
	public boolean interactable = false;
	
	/**
	 * When true, Player.update calls onStep after landing on this block.
	 */
	boolean specialColl = false;
	
	public Block(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public void interact(ArrayList<Block> blocks, Boss boss, Art art)
	{
		
	}
	
	public void onStep(ArrayList<Block> blocks, ArrayList<Particle> particles, Art art)
	{
		
	}
	
	public void render(Graphics g, Art art)
	{
		art.paintTile(art.tilemap, x, y, w, h, tx, ty, 1.0, g);
	}
}
