/*
 * A solid tile drawn from sheet column 32 with id 1, which GreenLever removes.
 */
package net.galrotec.ludumdare27.states.game;

public class GreenBlock extends Block
{

	public GreenBlock(int x, int y)
	{
		super(x, y);
		tx = 32;
		id = 1;
	}

}
