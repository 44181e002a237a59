/*
 * A GreenLever variant drawn at column 96 that removes every block with id 3.
 */
package net.galrotec.ludumdare27.states.game;

public class RedLever extends GreenLever
{
	public RedLever(int x, int y)
	{
		super(x, y);
		tx = 96;
		targetID = 3;
	}

}
