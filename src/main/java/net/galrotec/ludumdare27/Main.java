/*
 * Runs the game in a fixed-size window whose double-buffered canvas is redrawn by a loop that
 * calls update and then render 60 times a second. Title, Game and Win are chained by their
 * completedState flags. Updates, renders and key presses go to the first state that has not
 * completed. Once Game completes, updates stop and Win only draws the game's score. One Art
 * instance is shared by every state and passed in on each call.
 */
package net.galrotec.ludumdare27;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;

import net.galrotec.ludumdare27.states.Game;
import net.galrotec.ludumdare27.states.Title;
import net.galrotec.ludumdare27.states.Win;

public class Main implements KeyListener {
	
	public static final int WIDTH = 640;
	public static final int HEIGHT = 680;
	public static final int UPDATES_PER_SECOND = 60;
	
	public Art art = new Art();
	public Title title = new Title();
	public Game game = new Game(art);
	public Win win = new Win();
	
	
	//===================================================
	//
	//		States: Title, then Game, then Win
	//
	//===================================================
	
	public void update() {
		// Only the first uncompleted state advances. Once title and game have both completed, this
		// does nothing, because the win screen needs no updates.
		if(!title.completedState) title.update(art);
		else if(!game.completedState) game.update(art);
	}
	
	
	public void render(Graphics g) {
		g.setColor(Color.BLACK);
		// The whole frame is cleared to black before any state draws, so states draw only their
		// own content over it.
		g.fillRect(0, 0, WIDTH, HEIGHT);
		
		if(!title.completedState) title.render(g, art);
		else if(!game.completedState) game.render(g, art);
		else win.render(game.getScore(), g, art);
	}
	
	
	public void keyPressed(KeyEvent e) {
		if(!title.completedState) title.keyPressed(e);
		else if(!game.completedState) game.keyPressed(e);
	}
	
	
	public void keyReleased(KeyEvent e) {
		// Releases always reach the game, even while the title is showing, unlike presses, which
		// follow the current state.
		game.keyReleased(e);
	}
	
	
	public void keyTyped(KeyEvent e) {
		
	}
	
	
	//===================================================
	//
	//		Window and loop
	//
	//===================================================
	
	public static void main(String[] args) throws InterruptedException {
		
		Main main = new Main();
		
		Canvas canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		canvas.addKeyListener(main);
		
		JFrame frame = new JFrame("Ludum Dare 27");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		frame.add(canvas);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		
		// The strategy is created only after the frame is visible, because
		// Canvas.createBufferStrategy needs a displayable component.
		canvas.createBufferStrategy(2);
		BufferStrategy strategy = canvas.getBufferStrategy();
		// The key listener is on the canvas, so the canvas must hold focus for key events to
		// arrive.
		canvas.requestFocus();
		
		// A fixed step: one update and one frame each 1/60 second.
		long step = 1000000000L / UPDATES_PER_SECOND;
		long next = System.nanoTime();
		
		while(true) {
			main.update();
			
			Graphics g = strategy.getDrawGraphics();
			main.render(g);
			g.dispose();
			strategy.show();
			
			// The target advances from the previous target rather than from now. After a slow
			// frame, the wait comes out short or negative, so the loop skips sleeping until it is
			// back on schedule. At 60 updates a second, the step is 16,666,666 ns, and the wait is
			// split into milliseconds and leftover nanoseconds for Thread.sleep.
			next += step;
			long wait = next - System.nanoTime();
			if(wait > 0) Thread.sleep(wait / 1000000, (int) (wait % 1000000));
		}
	}
}
