/*
 * Builds a level from a 20x20 block of pixels in art.map, the levelnum-th such block from the
 * left. Each pixel colour becomes a tile, the player spawn, an enemy or the boss. Existing blocks
 * and enemies are cleared first. The boss and player are only repositioned when their markers
 * appear.
 */
package net.galrotec.ludumdare27.states.game;

import java.util.ArrayList;

import net.galrotec.ludumdare27.Art;

public class Level
{
	public Level()
	{
		
	}
	
	public void loadLevel(int levelnum, Art art, ArrayList<Block> blocks, ArrayList<Enemy> enemies, Boss boss, Player player)
	{
		blocks.clear();
		enemies.clear();
		for (int i = 0; i < 20; i++)
		{
			for (int j = 0; j < 20; j++)
			{
				// Alpha is masked off so that only RGB is compared. For example, level 2 reads map
				// columns 40 to 59.
				int col = art.map.getRGB(i + levelnum*20, j) & 0xFFFFFF;
				// Black means empty space, and unlisted colours are also ignored.
				if (col != 0)
				{
					if (col == 0xFFFFFF)
					{
						// Map cell i, j becomes pixel position i*32, j*32.
						blocks.add(new Block(i * 32, j * 32));
					}
					else if (col == 0xFFFF00)
					{
						blocks.add(new Sand(i * 32, j * 32));
					}
					else if (col == 0x00FF00)
					{
						blocks.add(new GreenBlock(i * 32, j * 32));
					}
					else if (col == 0x00FF01)
					{
						blocks.add(new GreenLever(i * 32, j * 32));
					}
					else if (col == 0x0000FF)
					{
						blocks.add(new BlueBlock(i * 32, j * 32));
					}
					else if (col == 0x0005FF)
					{
						blocks.add(new BlueLever(i * 32, j * 32));
					}
					else if (col == 0xFF0000)
					{
						blocks.add(new RedBlock(i * 32, j * 32));
					}
					else if (col == 0xFF0001)
					{
						blocks.add(new RedLever(i * 32, j * 32));
					}
					else if (col == 0xC0C0C0)
					{
						blocks.add(new GrayLever(i * 32, j * 32));
					}
					else if (col == 0x00FFFF)
					{
						// These offsets centre the 16x26 player across the cell and rest it on the
						// cell bottom: (32-16)/2 = 8 and 32-26 = 6.
						player.spawn(i * 32 + 8, j * 32 + 6);
					}
					else if (col == 0x05FFFF)
					{
						// A 3-pixel inset centres the 26x26 sprite. The three markers start it
						// moving right, down or diagonally.
						enemies.add(new Enemy(i * 32 + 3, j * 32 + 3, 2, 0));
					}
					else if (col == 0x10FFFF)
					{
						enemies.add(new Enemy(i * 32 + 3, j * 32 + 3, 0, 2));
					}
					else if (col == 0x15FFFF)
					{
						enemies.add(new Enemy(i * 32 + 3, j * 32 + 3, 1.4, 1.4));
					}
					else if (col == 0x20FFFF)
					{
						boss.spawnBoss(i * 32, j * 32);
					}
				}
			}
		}
	}
}
