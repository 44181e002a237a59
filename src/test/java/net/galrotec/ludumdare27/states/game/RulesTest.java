/*
 * Exercises the entity rules in isolation: ZZmath collisions, enemy bounces, levers, sand, the
 * gray lever against the boss, and lightning timing. Each test builds its own block, particle and
 * enemy lists, so no level or Game object is involved.
 */
package net.galrotec.ludumdare27.states.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

import net.galrotec.ludumdare27.RecordingArt;
import net.galrotec.ludumdare27.ZZmath;

/**
 * The rules that the jobs rest on: collisions, bounces, levers, sand, the gray lever and lightning.
 */
public class RulesTest {
	
	RecordingArt art = new RecordingArt();
	ZZmath zzmath = new ZZmath();
	ArrayList<Block> blocks = new ArrayList<Block>();
	ArrayList<Particle> particles = new ArrayList<Particle>();
	ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	/**
	 * The boss starts unspawned, so the gray lever has nothing to hit until spawnBoss is called.
	 */
	Boss boss = new Boss(0, 0);
	
	@Test
	public void edgesThatOnlyTouchDoNotCollide() {
		// Rectangles whose edges only touch do not collide, on any of the four sides, while an
		// overlap of half a unit does.
		assertFalse(zzmath.isColliding(0, 0, 10, 10, 10, 0, 10, 10));
		assertFalse(zzmath.isColliding(10, 0, 10, 10, 0, 0, 10, 10));
		assertFalse(zzmath.isColliding(0, 0, 10, 10, 0, 10, 10, 10));
		assertFalse(zzmath.isColliding(0, 10, 10, 10, 0, 0, 10, 10));
		assertTrue(zzmath.isColliding(0, 0, 10, 10, 9.5, 9.5, 10, 10));
	}
	
	@Test
	public void enemiesBounceOffBlocksAndTheSidesOfTheField() {
		blocks.add(new Block(130, 100));
		Enemy across = new Enemy(102, 100, 2, 0);
		// Moving into a block reverses the enemy's velocity and leaves it where it stood, at x
		// 102.
		across.update(blocks, art, zzmath);
		assertEquals(-2, across.xvel, 0);
		assertEquals(102, across.x, 0);
		
		blocks.set(0, new Block(100, 130));
		Enemy down = new Enemy(100, 102, 0, 2);
		down.update(blocks, art, zzmath);
		assertEquals(-2, down.yvel, 0);
		assertEquals(102, down.y, 0);
		
		blocks.clear();
		Enemy right = new Enemy(639, 300, 2, 0);
		// At the sides of the field, the enemy both turns and moves back in the same tick. That
		// takes 639 to 637 and 1 to 3, unlike the block case, where it does not move.
		right.update(blocks, art, zzmath);
		assertEquals(637, right.x, 0);
		Enemy left = new Enemy(1, 300, -2, 0);
		left.update(blocks, art, zzmath);
		assertEquals(3, left.x, 0);
	}
	
	@Test
	public void aLeverWorksOnceAndOnlyOnItsOwnColour() {
		GreenBlock green = new GreenBlock(0, 0);
		RedBlock red = new RedBlock(64, 0);
		BlueLever lever = new BlueLever(100, 100);
		blocks.addAll(Arrays.asList(green, new BlueBlock(32, 0), red, lever));
		
		Player player = new Player(0, 0);
		// Spawning at 108,106 puts the player over the lever at 100,100, and interact(true) makes
		// the next update use it.
		player.spawn(108, 106);
		player.interact(true);
		player.update(blocks, particles, enemies, boss, new GoldScepter(0, 0), new Random(), zzmath, art);
		// Only the BlueBlock goes. The other blocks and the lever keep their order.
		assertEquals(Arrays.asList(green, red, lever), blocks);
		
		BlueBlock later = new BlueBlock(32, 0);
		blocks.add(later);
		// A second update with interact still set leaves a newly added BlueBlock in place and
		// plays no second clip, so the lever acts only once.
		player.update(blocks, particles, enemies, boss, new GoldScepter(0, 0), new Random(), zzmath, art);
		assertTrue(blocks.contains(later));
		assertEquals(Arrays.asList(art.lever), art.played);
	}
	
	@Test
	public void sandCrumblesOnItsFifthStep() {
		Sand sand = new Sand(0, 0);
		blocks.add(sand);
		for(int i=0; i<4; i++) sand.onStep(blocks, particles, art);
		assertTrue(blocks.contains(sand));
		assertTrue(particles.isEmpty());
		
		// The fifth step removes the sand, adds 10 particles and plays the crumble clip once.
		sand.onStep(blocks, particles, art);
		assertFalse(blocks.contains(sand));
		assertEquals(10, particles.size());
		assertEquals(Arrays.asList(art.crumble), art.played);
	}
	
	@Test
	public void theGrayLeverHitsOnlyALiveBossInControl() {
		GrayLever lever = new GrayLever(0, 0);
		lever.interact(blocks, boss, art);
		assertEquals(3, boss.getHealth());
		
		boss.spawnBoss(0, 0);
		// A hit takes one health point and the boss's control. A second hit while the boss is out
		// of control changes nothing.
		lever.interact(blocks, boss, art);
		assertEquals(2, boss.getHealth());
		assertFalse(boss.iscontrolled);
		lever.interact(blocks, boss, art);
		assertEquals(2, boss.getHealth());
		
		boss.iscontrolled = true;
		boss.health = 1;
		lever.interact(blocks, boss, art);
		assertTrue(art.played.contains(art.killed));
		// At health 1, the hit plays the killed clip, and the next boss update marks it dead.
		boss.update(blocks, enemies, particles, new Player(0, 0), new Random(), zzmath, art);
		assertFalse(boss.isAlive);
	}
	
	@Test
	public void lightningWarnsForThirtyTicksThenStrikesForThirtyFive() {
		Lightning bolt = new Lightning(100, 288);
		for(int i=0; i<29; i++) bolt.update(blocks, art, zzmath);
		// For its first 29 updates the bolt is 32 tall. The 30th update makes it 320 tall and
		// plays thunder, and it stays alive through update 64, dying on update 65 (30 + 35).
		assertEquals(32, bolt.h);
		bolt.update(blocks, art, zzmath);
		assertEquals(320, bolt.h);
		assertEquals(Arrays.asList(art.thunder), art.played);
		
		for(int i=0; i<34; i++) bolt.update(blocks, art, zzmath);
		assertTrue(bolt.isAlive);
		bolt.update(blocks, art, zzmath);
		assertFalse(bolt.isAlive);
	}
}
