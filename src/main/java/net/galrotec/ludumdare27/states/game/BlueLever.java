/*
 * A GreenLever variant drawn at column 64 that removes every block with id 2.
 */
package net.galrotec.ludumdare27.states.game;

public class BlueLever extends GreenLever
{
	public BlueLever(int x, int y)
	{
		super(x, y);
		tx = 64;
		targetID = 2;
	}

}
