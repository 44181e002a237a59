package net.galrotec.ludumdare27.states.game;

/**
 * Reads, for the tests of the states package, the positions that the entities keep to this package.
 */
public class Where {
	
	/**
	 * These live in the entities' package to read x and y, which tests under states cannot see.
	 */
	public static String of(Player player) { return player.x + "," + player.y; }
	public static String of(Block block) { return block.getClass().getSimpleName() + " " + block.x + "," + block.y; }
	public static String of(Enemy enemy) { return enemy.getClass().getSimpleName() + " " + enemy.x + "," + enemy.y; }
	public static String of(GoldScepter scepter) { return scepter.x + "," + scepter.y; }
}
