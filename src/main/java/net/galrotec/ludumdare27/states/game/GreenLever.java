/*
 * A one-shot lever. Interacting removes every block whose id equals targetID, switches the lever
 * to its pulled frame and ends its interactability.
 */
package net.galrotec.ludumdare27.states.game;

import java.awt.Graphics;
import java.util.ArrayList;

import net.galrotec.ludumdare27.Art;

public class GreenLever extends Block
{
	int frame = 0;
	int targetID = 1;
	public GreenLever(int x, int y)
	{
		super(x, y);
		tx = 32;
		ty = 32;
		issolid = false;
		interactable = true;
	}

	public void interact(ArrayList<Block> blocks, Boss boss, Art art)
	{
		art.playClip(art.lever);
		for (int i = 0; i < blocks.size(); i++)
		{
			if (blocks.get(i).id == targetID)
			{
				blocks.remove(i);
				// Stepping back keeps the element that shifted into index i from being skipped.
				i--;
			}
		}
		frame = 1;
		interactable = false;
	}
	
	public void render(Graphics g, Art art)
	{
		// The base moves from row 32 to row 64 once frame is 1. The colored overlay is drawn on
		// top.
		art.paintTile(art.tilemap, x, y, w, h, 0, 32 + frame*32, 1.0, g);
		art.paintTile(art.tilemap, x, y, w, h, tx, ty, 1.0, g);
	}
}
