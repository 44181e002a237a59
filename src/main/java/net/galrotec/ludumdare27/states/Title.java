/*
 * Shows the title screen with a bobbing prompt; pressing X plays the start clip and, 60 ticks
 * later, sets completedState.
 */
package net.galrotec.ludumdare27.states;

import java.awt.Graphics;
import java.awt.event.KeyEvent;

import net.galrotec.ludumdare27.Art;

public class Title {

	public boolean completedState = false;
	boolean playingStartSound = false;
	boolean playedStartSound = false;
	int stime = 0;
	int messageY = 0;
	int myrate = 1;
	
	public void keyPressed(KeyEvent e) {
		
		int key = e.getKeyCode();
		
		if(key==KeyEvent.VK_X)
			playingStartSound = true;
	}
	
	//===================================================
	//
	//		Update
	//
	//===================================================
	
	public void update(Art art) {
		
		// Moves the prompt one pixel per tick and reverses at 30 and at 0, so it bounces over a
		// 30-pixel range.
		messageY += myrate;
		
		if(messageY >= 30) myrate = -1;
		if(messageY <= 0) myrate = 1;
		
		// Another X press during the wait replays the clip and restarts the 60-tick countdown.
		if(playingStartSound) {
			art.playClip(art.start);
			playingStartSound = false;
			playedStartSound = true;
			stime = 60;
		}
		
		if(playedStartSound) {
			
			if(stime>0) stime--;
			if(stime<=0) completedState = true;
		}
		
	}
	
	//===================================================
	//
	//		Render
	//
	//===================================================
	
	public void render(Graphics g, Art art) {
		
		
		art.paintTile(art.titlescreen, 0, 0, 320, 320, 0, 0, 2, g);
		
		art.renderTextBox(210, 388+messageY, 220, 24, g);
		art.displayCenteredString(320, 400+messageY, "Press X to start!", 2, g);
		
	}	
	
}
