/*
 * Loads every sprite sheet and sound clip from the classpath once, when an instance is built, and
 * offers helpers that draw or play them. Images go through loadImage, which redraws each one into
 * an ARGB buffer. Clips go through loadClip, and playClip rewinds them with stopClip before
 * starting them again. Drawing takes unscaled source-pixel coordinates plus a scale factor:
 * paintTile and paintReverseTile map a sheet rectangle to a scaled screen rectangle, displayString
 * builds text from 6x8 glyphs of the font sheet, and renderTextBox tiles a nine-part frame from
 * 4x4 cells.
 */
package net.galrotec.ludumdare27;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

public class Art {
	
	// player and level
	public BufferedImage player = loadImage("/player.png");
	public BufferedImage tilemap = loadImage("/tilemap.png");
	public BufferedImage map = loadImage("/map.png");
 
	// HUD and utilities
	public BufferedImage font = loadImage("/font.png");
	public BufferedImage textbox = loadImage("/textbox.png");
	
	// particles
	public BufferedImage particle = loadImage("/particle.png");
		
	// enemies
	public BufferedImage enemy = loadImage("/enemy.png");
	
	// title screen
	public BufferedImage titlescreen = loadImage("/titlescreen.png");
	
	// boss
	public BufferedImage boss = loadImage("/boss.png");
	public BufferedImage lightning = loadImage("/lightning.png");
	
	// end screen
	public BufferedImage endscreen = loadImage("/endscreen.png");
	
	// background
	public BufferedImage background = loadImage("/background.png");
	
	// audio
	public Clip jump = loadClip("/jump.wav");
	public Clip teleport = loadClip("/teleport.wav");
	public Clip hurt = loadClip("/hurt.wav");
	public Clip lever = loadClip("/lever.wav");
	public Clip crumble = loadClip("/crumble.wav");
	public Clip start = loadClip("/start.wav");
	public Clip thump = loadClip("/thump.wav");
	public Clip killed = loadClip("/killed.wav");
	public Clip thunder = loadClip("/thunder.wav");
	
	// for drawing strings
	String[] chars = {"ABCDEFGHIJKLMNOPQRSTUVWXYZ", "abcdefghijklmnopqrstuvwxyz", "0123456789+-*/\\(){}[]:!.' "};
	
	
	//===================================================
	//
	//		Methods
	//
	//===================================================
	
	public BufferedImage loadImage(String filename) {
		BufferedImage img = null;
		
		try {
			img = ImageIO.read(getClass().getResource(filename));
		} catch (Exception e) { e.printStackTrace(); }
		
		// Copying into a new TYPE_INT_ARGB image gives every sprite the same pixel format with
		// alpha, whatever format the file decoded to.
		BufferedImage org = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
		
		Graphics g = org.getGraphics();
	    g.drawImage(img, 0, 0, null);
	    g.dispose();
		
		return org;
	}
	
	

	public Clip loadClip(String filename) {
		Clip clip = null;
		
		// Returns null from loadClip if the file is missing or the line cannot open; playClip
		// then plays nothing.
		try (AudioInputStream audioIn = AudioSystem.getAudioInputStream(getClass().getResource(filename))) {
		    clip = AudioSystem.getClip();
		    clip.open(audioIn);
		} catch (Exception e) { e.printStackTrace(); }
		
		return clip;
	}
	
	
	public void playClip(Clip clip) {
		if (clip == null) return;
		// Stopping and rewinding first makes a clip that is still sounding restart from its
		// beginning instead of carrying on from its current position.
		stopClip(clip);
		clip.start();
	}
	
	
	
	public void stopClip(Clip clip) {
		if (clip.isRunning())
		       clip.stop();

		clip.setFramePosition(0);
	}
		
	
	public void paintTile(BufferedImage image, double x, double y, int w, int h, int tx, int ty, double scale, Graphics g) {
		
		// Only the destination is scaled; the source rectangle stays in sheet pixels. Example:
		// x=10, y=5, w=6, h=8, scale=2 draws sheet area (tx,ty)-(tx+6,ty+8) into screen area
		// (20,10)-(32,26).
		int ix = (int) (x*scale);
		int iy = (int) (y*scale);
		int iw = (int) (w*scale);
		int ih = (int) (h*scale);
		
		g.drawImage(image, ix, iy, ix+iw, iy+ih, tx, ty, tx+w, ty+h, null);
	}
	
	
	public void paintReverseTile(BufferedImage image, double x, double y, int w, int h, int tx, int ty, double scale, Graphics g) {
		
		int ix = (int) (x*scale);
		int iy = (int) (y*scale);
		int iw = (int) (w*scale);
		int ih = (int) (h*scale);
		
		// Swapping the destination's left and right edges makes drawImage mirror the tile
		// horizontally, while it covers the same screen area that paintTile would.
		ix += iw;
		iw = -iw;
		
		g.drawImage(image, ix, iy, ix+iw, iy+ih, tx, ty, tx+w, ty+h, null);
	}
	
	
	public void displayString(int x, int y, String string, double scale, Graphics g) {
		
		// Each character is tested against all 78 glyph slots. A character with no match draws
		// nothing but still takes up its 6-pixel slot. Positions are divided by scale here because
		// paintTile multiplies them back.
		for(int i=0; i<string.length(); i++) {
			for(int j=0; j<26; j++) {
				
				int w = 6;
				int h = 8;
				
				for(int n=0; n<3; n++) {
				
					if(string.regionMatches(i, chars[n], j, 1))
						paintTile(font, x/scale+i*w, y/scale, w, h, j*w, n*h, scale, g);
				
				}
			}
		}
	}
	
	
	public void displayCenteredString(int x, int y, String string, double scale, Graphics g) {
		
		// Subtracts half the text size: 3 of each glyph's 6 pixels per character and 4 of its 8
		// rows, both times scale. Example: "TIME'S UP!" (10 chars) at (320,300) with scale 4
		// starts at (200,284).
		int cx = (int)(x - (string.length()*3)*scale);
		int cy = (int)(y - (4*scale));
		
		displayString(cx, cy, string, scale, g);
	}
	
	
	public void renderTextBox(int x, int y, int w, int h, Graphics g) {
		
		// The frame is built from whole 4-pixel cells and any remainder is dropped, so w=200 gives
		// 50 columns. The first and last cells in each direction take the sheet's edge cells
		// (index 0 and 2) and the rest take index 1, so corners, sides and fill all come from a
		// 12x12 area.
		int tw = w/4;
		int th = h/4;
		
		for(int i=0; i<tw; i++) {
			
			int tx = 1;
			
			if(i==0) tx = 0;
			else if(i==tw-1) tx = 2;
			
			for(int j=0; j<th; j++) {
				
				int ty = 1;
				
				if(j==0) ty = 0;
				else if(j==th-1) ty = 2;
				
				paintTile(textbox, i*4+x, j*4+y, 4, 4, tx*4, ty*4, 1, g);
				
			}
		}	
	}
}
