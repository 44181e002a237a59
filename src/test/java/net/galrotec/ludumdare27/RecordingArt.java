package net.galrotec.ludumdare27;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.Clip;

/**
 * Art from the shipped resources that also notes each string it draws and each clip it plays.
 */
public class RecordingArt extends Art {
	
	public List<String> shown = new ArrayList<String>();
	public List<Clip> played = new ArrayList<Clip>();
	
	public void displayString(int x, int y, String string, double scale, Graphics g) {
		shown.add(string);
		// Each call still reaches Art, so clips really play and tests can check isRunning.
		super.displayString(x, y, string, scale, g);
	}
	
	public void playClip(Clip clip) {
		played.add(clip);
		super.playClip(clip);
	}
}
