/*
 * Plays Game the way Main drives it: update once per tick, with keyPressed and keyReleased built
 * from key codes, on the shipped map. Outcomes are read from Game's package-visible fields, from
 * Where's class-and-position strings, and from the strings and clips that RecordingArt records.
 * The @Before update loads level 0, so each test starts in play with the timer at 600.
 */
package net.galrotec.ludumdare27.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import net.galrotec.ludumdare27.RecordingArt;
import net.galrotec.ludumdare27.states.game.Block;
import net.galrotec.ludumdare27.states.game.Enemy;
import net.galrotec.ludumdare27.states.game.Lightning;
import net.galrotec.ludumdare27.states.game.Where;

/**
 * The jobs of the game, played through Game as the start class drives it, on the shipped map.
 */
public class GameTest {
	
	/**
	 * The same RecordingArt goes to the game and to every update and render call, so every drawn
	 * string and played clip lands in its lists.
	 */
	RecordingArt art = new RecordingArt();
	Game game = new Game(art);
	Canvas source = new Canvas();
	
	/**
	 * The first update loads the level; StartTest shows levelLoaded is still false until it runs.
	 */
	@Before
	public void loadFirstLevel() {
		game.update(art);
	}
	
	//===================================================
	//
	//		Helpers
	//
	//===================================================
	
	void press(int key) {
		// Events carry only a key code and no character, so only the code can be acted on.
		game.keyPressed(new KeyEvent(source, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}
	
	void release(int key) {
		game.keyReleased(new KeyEvent(source, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}
	
	void run(int ticks) {
		for(int i=0; i<ticks; i++) game.update(art);
	}
	
	/**
	 * Clearing levelLoaded makes the next update load whatever levelnum now holds.
	 */
	void load(int levelnum) {
		game.levelnum = levelnum;
		game.levelLoaded = false;
		game.update(art);
	}
	
	void walkRightTo(double x) {
		press(KeyEvent.VK_RIGHT);
		// The loop is capped at 1000 ticks so that a blocked player cannot hang the test. The
		// player may stop past x, because motion is in steps.
		for(int i=0; i<1000 && game.player.getX() < x; i++) run(1);
		release(KeyEvent.VK_RIGHT);
	}
	
	/**
	 * Renders one frame to an offscreen image and returns only the strings drawn by that frame.
	 */
	List<String> hud() {
		art.shown.clear();
		game.render(new BufferedImage(640, 680, BufferedImage.TYPE_INT_ARGB).getGraphics(), art);
		return art.shown;
	}
	
	List<String> blocks() {
		List<String> placed = new ArrayList<String>();
		for(Block block : game.blocks) placed.add(Where.of(block));
		return placed;
	}
	
	int count(String kind) {
		int n = 0;
		// The trailing space makes this match the exact simple class name, so "Block" does not
		// count "BlockX" entries.
		for(String block : blocks()) if(block.startsWith(kind + " ")) n++;
		return n;
	}
	
	//===================================================
	//
	//		Jobs
	//
	//===================================================
	
	@Test
	public void levelsAreBuiltFromTwentyColumnsOfTheMapEach() {
		assertEquals("40.0,582.0", Where.of(game.player));
		assertEquals(40, game.blocks.size());
		assertTrue(blocks().contains("GreenLever 160,576"));
		assertTrue(blocks().contains("GreenBlock 320,0"));
		assertTrue(blocks().contains("GreenBlock 320,576"));
		assertTrue(blocks().contains("Block 608,608"));
		assertEquals(1, game.enemies.size());
		assertEquals("Enemy 99.0,131.0", Where.of(game.enemies.get(0)));
		
		load(1);
		assertEquals("40.0,486.0", Where.of(game.player));
		assertTrue(blocks().contains("Sand 224,512"));
		assertTrue(blocks().contains("BlueLever 384,576"));
		assertEquals("Enemy 547.0,419.0", Where.of(game.enemies.get(0)));
	}
	
	@Test
	public void thePlayerAcceleratesSlowsByFrictionIsStoppedByBlocksJumpsAndIsClampedOnTheLeft() {
		press(KeyEvent.VK_RIGHT);
		run(10);
		// Speed grows by 0.2 each tick, so 10 ticks move the player 0.2+0.4+...+2.0 = 0.2*55 = 11.
		assertEquals(40 + 0.2*55, game.player.getX(), 1e-9);
		release(KeyEvent.VK_RIGHT);
		run(1);
		// On release, one tick of friction leaves a speed of 2.0*0.8 = 1.6, which is added to x.
		assertEquals(40 + 0.2*55 + 2.0*0.8, game.player.getX(), 1e-9);
		press(KeyEvent.VK_D);
		run(100);
		// D also moves right. The player ends flush against the green gate at x 320.
		assertEquals(320 - 16, game.player.getX(), 0);
		release(KeyEvent.VK_RIGHT);
		
		press(KeyEvent.VK_Z);
		run(10);
		assertFalse(Where.of(game.player).endsWith(",582.0"));
		release(KeyEvent.VK_Z);
		run(60);
		// After the jump, the player lands back on the floor row at y 582.
		assertEquals("304.0,582.0", Where.of(game.player));
		
		press(KeyEvent.VK_A);
		run(200);
		assertEquals(0, game.player.getX(), 0);
	}
	
	@Test
	public void aLeverRemovesTheGatesOfItsColourOnce() {
		walkRightTo(150);
		press(KeyEvent.VK_DOWN);
		// DOWN at the green lever at 160,576 clears every GreenBlock and plays the lever clip
		// once. Holding DOWN for further ticks plays nothing more.
		run(1);
		assertEquals(0, count("GreenBlock"));
		assertEquals(1, art.played.size());
		assertEquals(art.lever, art.played.get(0));
		
		run(5);
		assertEquals(1, art.played.size());
	}
	
	@Test
	public void sandCrumblesUnderAPlayerWhoStandsOnIt() {
		load(1);
		walkRightTo(232);
		assertEquals(3, count("Sand"));
		run(30);
		assertTrue(count("Sand") < 3);
		assertTrue(art.played.contains(art.crumble));
		assertFalse(game.particles.isEmpty());
		assertFalse(Where.of(game.player).endsWith(",486.0"));
		
		// The same, with the sand that crumbles last in the block list.
		load(1);
		// Moves that sand block to the end of the block list and repeats the walk. Only that one
		// block crumbles, and the other two remain.
		game.blocks.add(game.blocks.remove(blocks().indexOf("Sand 224,512")));
		walkRightTo(220);
		run(30);
		assertEquals(2, count("Sand"));
		assertFalse(blocks().contains("Sand 224,512"));
	}
	
	@Test
	public void anEnemyKnocksThePlayerOutAndSixtyTicksLaterHeHasDied() {
		// An enemy placed on the player with zero velocity hits on the very next tick.
		game.enemies.add(new Enemy(40, 570, 0, 0));
		run(1);
		assertFalse(game.player.getIscontrolled());
		assertTrue(art.played.contains(art.hurt));
		
		// The hit tick plus 59 more makes 60, and game.lost turns true only on the last of them.
		run(58);
		assertFalse(game.lost);
		run(1);
		assertTrue(game.lost);
		assertTrue(hud().contains("YOU DIED!"));
	}
	
	@Test
	public void atZeroTheGameFreezesAndXWarpsBackWithTenFreshSeconds() {
		press(KeyEvent.VK_RIGHT);
		// 600 ticks is ten seconds at 60 updates a second. The 600th tick freezes the game, and
		// the held RIGHT key then moves nothing.
		run(599);
		assertFalse(game.frozen);
		run(1);
		assertTrue(game.frozen);
		assertTrue(hud().contains("TIME'S UP!"));
		double x = game.player.getX();
		run(10);
		assertEquals(x, game.player.getX(), 0);
		
		// X while frozen acts in keyPressed itself, with no update needed: the timer resets to
		// 600, one warp is counted, and the player is back at the spawn point. The teleport clip
		// plays on the next tick.
		press(KeyEvent.VK_X);
		assertFalse(game.frozen);
		assertEquals(600, game.time);
		assertEquals(1, game.currentRespawns);
		assertEquals("40.0,582.0", Where.of(game.player));
		run(1);
		assertTrue(art.played.contains(art.teleport));
	}
	
	@Test
	public void rRestartsTheLevel() {
		walkRightTo(100);
		press(KeyEvent.VK_R);
		// R takes 100 points at once; the level reset happens on the next update.
		assertEquals(-100, game.score);
		run(1);
		assertEquals("40.0,582.0", Where.of(game.player));
		assertEquals(600, game.time);
	}
	
	@Test
	public void pPausesAndResumes() {
		press(KeyEvent.VK_P);
		run(10);
		assertEquals(600, game.time);
		assertTrue(hud().contains("Game Paused"));
		
		press(KeyEvent.VK_P);
		run(10);
		assertEquals(590, game.time);
	}
	
	@Test
	public void walkingOffTheRightEdgeScoresAThousandLessAHundredAWarp() {
		run(600);
		press(KeyEvent.VK_X);
		release(KeyEvent.VK_X);
		
		press(KeyEvent.VK_S);
		walkRightTo(640);
		run(1);
		assertEquals(1, game.levelnum);
		// One warp plus leaving the level on the right gives 1000 - 100 = 900, and the warp count
		// is cleared once level 1 loads.
		assertEquals(900, game.score);
		run(1);
		assertEquals("40.0,486.0", Where.of(game.player));
		assertEquals(0, game.currentRespawns);
	}
	
	@Test
	public void theBossJumpsAtThePlayerAndCallsLightning() {
		load(3);
		assertTrue(game.boss.isSpawned);
		assertTrue(hud().contains("Boss health : 3"));
		
		double bossX = game.boss.getX();
		run(70);
		assertTrue(game.boss.getX() < bossX);
		
		boolean lightning = false;
		for(int i=0; i<400 && !lightning; i++) {
			run(1);
			for(Enemy enemy : game.enemies) lightning |= enemy instanceof Lightning;
		}
		assertTrue(lightning);
	}
	
	/**
	 * Walks to about x 160 and presses X there for one tick.
	 */
	void hitTheBossWithTheGrayLever() {
		walkRightTo(160);
		press(KeyEvent.VK_X);
		run(1);
		release(KeyEvent.VK_X);
	}
	
	void killTheBoss() {
		load(3);
		for(int hit=1; hit<=3; hit++) {
			hitTheBossWithTheGrayLever();
			assertEquals(3 - hit, game.boss.getHealth());
			assertFalse(game.boss.iscontrolled);
			if(hit < 3) {
				// Between hits, the timer runs out and a warp follows. The boss is back in control
				// after the warp, ready to be hit again.
				run(600);
				press(KeyEvent.VK_X);
				release(KeyEvent.VK_X);
				assertTrue(game.boss.iscontrolled);
			}
		}
		run(1);
	}
	
	@Test
	public void threeGrayLeverHitsKillTheBossForAThousandAndBringTheScepter() {
		killTheBoss();
		assertFalse(game.boss.isSpawned);
		assertEquals(1000, game.score);
		assertTrue(game.gscepter.spawned);
		assertTrue(Where.of(game.gscepter).startsWith("314.0,50"));
		assertTrue(art.played.contains(art.killed));
		assertFalse(hud().contains("Boss health : 0"));
	}
	
	@Test
	public void touchingTheScepterWinsAndTheWinScreenShowsTheScore() {
		killTheBoss();
		press(KeyEvent.VK_RIGHT);
		for(int i=0; i<300 && !game.completedState; i++) run(1);
		assertTrue(game.completedState);
		
		art.shown.clear();
		new Win().render(game.getScore(), new BufferedImage(640, 680, BufferedImage.TYPE_INT_ARGB).getGraphics(), art);
		assertEquals("Final Score : 1000", art.shown.get(0));
	}
	
	@Test
	public void theHudShowsTimeScoreLessThisLevelsWarpsWarpsAndLevel() {
		run(600);
		press(KeyEvent.VK_X);
		run(60);
		List<String> hud = hud();
		// After a warp and 60 more ticks, the HUD shows Time left : 10. On level 0, no Boss health
		// line is drawn.
		assertTrue(hud.contains("Time left : 10"));
		assertTrue(hud.contains("Score : -100"));
		assertTrue(hud.contains("Warps : 1"));
		assertTrue(hud.contains("Level : 1"));
		assertFalse(hud.toString().contains("Boss health"));
	}
	
	@Test
	public void aJumpPlaysItsClipThroughTheSoundDevice() {
		press(KeyEvent.VK_W);
		run(2);
		assertTrue(art.played.contains(art.jump));
		// isRunning can only be true if the clip was opened on a sound device, or on the silent
		// mixer when it is on the classpath.
		assertTrue(art.jump.isRunning());
	}
	
	//===================================================
	//
	//		Rules
	//
	//===================================================
	
	@Test
	public void warpsOnlyWhileFrozenAndRestartsCostOnlyWhileInControl() {
		// X while not frozen is ignored. R while knocked out costs no score, yet the player is
		// back in control one tick later.
		press(KeyEvent.VK_X);
		assertEquals(0, game.currentRespawns);
		
		game.enemies.add(new Enemy(40, 570, 0, 0));
		run(1);
		press(KeyEvent.VK_R);
		assertEquals(0, game.score);
		run(1);
		assertTrue(game.player.getIscontrolled());
	}
}
