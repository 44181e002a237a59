/*
 * A solid tile drawn from sheet column 96, whose id 3 lets RedLever remove it.
 */
package net.galrotec.ludumdare27.states.game;

public class RedBlock extends Block
{

	public RedBlock(int x, int y)
	{
		super(x, y);
		tx = 96;
		id = 3;
	}

}
