/*
 * Draws the end screen scaled to fill 640x640, with a box showing the final score passed in.
 */
package net.galrotec.ludumdare27.states;

import java.awt.Graphics;

import net.galrotec.ludumdare27.Art;

public class Win {
	
	public void render(int score, Graphics g, Art art) {
		
		art.paintTile(art.endscreen, 0, 0, 320, 320, 0, 0, 2, g);
		
		art.renderTextBox(356, 596, 240, 24, g);
		art.displayString(360, 600, "Final Score : " + score, 2, g);
	}
	
}
