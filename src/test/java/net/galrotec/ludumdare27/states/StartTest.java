/*
 * Drives Main's update, render and keyPressed without a window, checking how control moves from
 * Title to Game to Win through the completedState flags.
 */
package net.galrotec.ludumdare27.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import net.galrotec.ludumdare27.Main;
import net.galrotec.ludumdare27.RecordingArt;

/**
 * The start class's state handling, without its window: Title, then Game, then Win.
 */
public class StartTest {
	
	/**
	 * Main builds its own Art, so the tests that read drawn strings first swap in a RecordingArt.
	 */
	Main main = new Main();
	RecordingArt art = new RecordingArt();
	Graphics g = new BufferedImage(Main.WIDTH, Main.HEIGHT, BufferedImage.TYPE_INT_ARGB).getGraphics();
	
	KeyEvent key(int id, int code) {
		return new KeyEvent(new Canvas(), id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
	}
	
	@Test
	public void titleShowsItsPromptBobbingBetweenZeroAndThirty() {
		main.art = art;
		main.render(g);
		assertTrue(art.shown.contains("Press X to start!"));
		
		for(int i=0; i<30; i++) main.update();
		// The prompt's messageY rises by 1 each update from 0 to 30, then falls back to 0 over the
		// next 30 updates.
		assertEquals(30, main.title.messageY);
		for(int i=0; i<30; i++) main.update();
		assertEquals(0, main.title.messageY);
		assertFalse(main.title.completedState);
	}
	
	@Test
	public void xOnTheTitlePlaysTheStartClipAndRunsTheGameSixtyUpdatesLater() {
		main.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_X));
		main.update();
		assertTrue(main.art.start.isRunning());
		
		// With the press and the first update already counted, the title completes on the 60th
		// update. The level loads on the 61st, because the game only starts updating after the
		// title has completed.
		for(int i=1; i<59; i++) main.update();
		assertFalse(main.title.completedState);
		main.update();
		assertTrue(main.title.completedState);
		assertFalse(main.game.levelLoaded);
		
		main.update();
		assertTrue(main.game.levelLoaded);
		assertEquals(0, main.game.levelnum);
		assertEquals(40, main.game.blocks.size());
		
		// keys now go to the game
		main.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_P));
		assertTrue(main.game.paused);
	}
	
	@Test
	public void aCompletedGameShowsTheWinScreenWithItsScore() {
		main.art = art;
		// Setting both flags skips straight to the win screen, which draws the final score first.
		main.title.completedState = true;
		main.game.score = 3900;
		main.game.completedState = true;
		
		main.render(g);
		assertEquals("Final Score : 3900", art.shown.get(0));
	}
}
