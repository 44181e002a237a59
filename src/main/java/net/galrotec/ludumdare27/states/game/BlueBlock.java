/*
 * A solid tile drawn from sheet column 64, whose id 2 lets BlueLever remove it.
 */
package net.galrotec.ludumdare27.states.game;

public class BlueBlock extends Block
{
	public BlueBlock(int x, int y)
	{
		super(x, y);
		tx = 64;
		id = 2;
	}

}
