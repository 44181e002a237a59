/*
 * Runs play of the levels. Key handlers turn presses into player intents and state flags, update
 * advances the world one tick, and render draws it with a heads-up display. The block, particle
 * and enemy lists are shared state: Level fills them, and the updates of Player, Boss and Enemy
 * take them as arguments. On each tick update first reloads the level if flagged, then stops if
 * frozen or paused, and otherwise updates the player, boss, scepter, level exit, particles,
 * enemies and timers in that order. completedState and getScore let the caller see a win and the
 * score.
 */
package net.galrotec.ludumdare27.states;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Random;

import net.galrotec.ludumdare27.Art;
import net.galrotec.ludumdare27.Main;
import net.galrotec.ludumdare27.ZZmath;
import net.galrotec.ludumdare27.states.game.Block;
import net.galrotec.ludumdare27.states.game.Boss;
import net.galrotec.ludumdare27.states.game.Enemy;
import net.galrotec.ludumdare27.states.game.GoldScepter;
import net.galrotec.ludumdare27.states.game.Level;
import net.galrotec.ludumdare27.states.game.Particle;
import net.galrotec.ludumdare27.states.game.Player;

public class Game {
	
	Random random = new Random();
	ZZmath zzmath;
	Level level;
	Player player;
	Boss boss;
	GoldScepter gscepter;
	
	ArrayList<Block> blocks = new ArrayList<Block>();
	ArrayList<Particle> particles = new ArrayList<Particle>();
	ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	
	int levelnum = 0;
	/**
	 * Ticks left while the player is controlled; reaching 0 freezes play until X warps or R
	 * restarts.
	 */
	int time = 600;
	/**
	 * Ticks left while the player is not controlled; reaching 0 marks the level lost.
	 */
	int dtime = 60;
	int score = 0;
	int lastRespawns = 0; // respawns for previous levels
	int currentRespawns = 0; // respawns for this level
	boolean frozen = false;
	boolean lost = false;
	boolean levelLoaded = false;
	boolean paused = false;
	public boolean completedState = false;
	
	public int getScore() { return score; }
	
	public Game(Art art) {
		
		zzmath = new ZZmath();
		level = new Level();
		player = new Player(0, 0);
		boss = new Boss(0, 0);
		gscepter = new GoldScepter(0, 0);
	}
	
	
	//===================================================
	//
	//		Player controls
	//
	//===================================================
	
	public void keyPressed(KeyEvent e) {
		
		int key = e.getKeyCode();
		
		if(key==KeyEvent.VK_P)
			paused = !paused;
		
		if(key==KeyEvent.VK_LEFT || key==KeyEvent.VK_A) player.moveLeft(true);
		if(key==KeyEvent.VK_RIGHT || key==KeyEvent.VK_D) player.moveRight(true);
		
		if(key==KeyEvent.VK_Z || key==KeyEvent.VK_UP || key==KeyEvent.VK_W) player.jump(true);
		
		if(key==KeyEvent.VK_X || key==KeyEvent.VK_DOWN || key==KeyEvent.VK_S) player.interact(true);
		
		if(key==KeyEvent.VK_R) {
			
			// Restarting costs 100 points only while the player is controlled; the reload itself
			// happens on the next update.
			if(player.getIscontrolled()) score -= 100;
			levelLoaded = false;
			currentRespawns = 0;
		}
		
		// X also sends interact to the player above. Only while frozen does it warp, which refills
		// the timer and counts a respawn that is charged at level end.
		if(frozen && key==KeyEvent.VK_X) {
			
			player.respawn(particles, random);
			time = 600;
			frozen = false;
			currentRespawns++;
			boss.resettimer();
			boss.iscontrolled = true;
		}
	}
	
	
	public void keyReleased(KeyEvent e) {
		
		int key = e.getKeyCode();
		
		if(key==KeyEvent.VK_LEFT || key==KeyEvent.VK_A) player.moveLeft(false);
		if(key==KeyEvent.VK_RIGHT || key==KeyEvent.VK_D) player.moveRight(false);
		
		if(key==KeyEvent.VK_Z || key==KeyEvent.VK_UP || key==KeyEvent.VK_W) player.jump(false);
		
		if(key==KeyEvent.VK_X || key==KeyEvent.VK_DOWN || key==KeyEvent.VK_S) player.interact(false);
	}
	
	
	//===================================================
	//
	//		Update
	//
	//===================================================
	
	public void update(Art art) {
	
		//===============================================
		//
		//			Level loading
		//
		//===============================================
		if(!levelLoaded) {
			
			// The loading tick returns early, so the new level is first updated on the following
			// tick.
			level.loadLevel(levelnum, art, blocks, enemies, boss, player);
			levelLoaded = true;
			
			time = 600;
			dtime = 60;
			frozen = false;
			lost = false;
			particles.clear();
			// Cleared so that a scepter from an earlier boss fight does not carry over into the
			// newly loaded level.
			gscepter.spawned = false;
			return;
		}
		
		//===============================================
		//
		//			Game currently frozen or paused
		//
		//===============================================
		if(frozen || paused) return;
		
		//===============================================
		//
		//			Player action
		//
		//===============================================
		player.update(blocks, particles, enemies, boss, gscepter, random, zzmath, art);
			
		if(player.haswon) {
			completedState = true;
			art.playClip(art.start);
		}
			
		//===============================================
		//
		//			Boss actions
		//
		//===============================================
		if(boss.isSpawned) {
			boss.update(blocks, enemies, particles, player, random, zzmath, art);	
			
			// A dead boss is handled once, because clearing isSpawned stops its further updates.
			// The scepter then appears at a fixed spot and 50 particles burst from the boss's
			// centre.
			if(!boss.isAlive) {
				score += 1000;
				boss.isSpawned = false;
				gscepter.spawn(314, 504);
				
				for(int n=0; n<50; n++) {
					double px = boss.getX() + boss.getW()/2;
					double py = boss.getY() + boss.getH()/2;
					// Horizontal speed falls in [-4, 4) and vertical speed in [-6, 2), so the
					// burst leans upward.
					double pxvel = random.nextDouble()*8-4;
					double pyvel = random.nextDouble()*8-6;
					particles.add(new Particle(px, py, pxvel, pyvel, 10, 10, 0, 10));
					}
			}
		}
		
		if(gscepter.spawned) {
			gscepter.update();
		}
		
		//===============================================
		//
		//			End of Level [ next one ']
		//
		//===============================================
		if(player.getX() > Main.WIDTH) {
			levelnum++;
			levelLoaded = false;
			score += 1000;
			score -= currentRespawns*100;
			lastRespawns += currentRespawns;
			currentRespawns = 0;
		}
			
		//===============================================
		//
		//			Particle update
		//
		//===============================================
		for(int i=0; i<particles.size(); i++) {
			particles.get(i).update();
			
			// Removing at i and stepping i back keeps the next element, which shifts into slot i,
			// from being skipped; the enemy loop below does the same.
			if(particles.get(i).getYdist() > 200) {
				particles.remove(i);
				i--;
			}
		}
		
		//===============================================
		//
		//			Enemy update
		//
		//===============================================
		for(int i=0; i<enemies.size(); i++) {
			enemies.get(i).update(blocks, art, zzmath);
			
			if(!enemies.get(i).isAlive) {
				enemies.remove(i);
				i--;
			}
		}
		
		//===============================================
		//
		//			Run out of time?
		//
		//===============================================
		if(player.getIscontrolled())
			time--;
		else
			dtime--;
		
		// These checks run on every unpaused tick. frozen stays set until a warp or a reload
		// clears it, and lost is cleared only by a reload.
		if(time <= 0)
			frozen = true;
		
		if(dtime <= 0)
			lost = true;
		
	}
	
	
	//===================================================
	//
	//		Render
	//
	//===================================================
	
	public void render(Graphics g, Art art) {
		
		// Draws back to front. The 320x320 background at scale 2 fills 640x640, then come blocks,
		// particles, enemies, scepter, player and boss, with the overlays last so they sit on top.
		art.paintTile(art.background, 0, 0, 320, 320, 0, 0, 2, g);
				
		for (int i=0; i<blocks.size(); i++)
			blocks.get(i).render(g, art);
		
		for (int i=0; i<particles.size(); i++)
			particles.get(i).render(g, art);
		
		for (int i=0; i<enemies.size(); i++)
			enemies.get(i).render(g, art);
		
		if(gscepter.spawned)
			gscepter.render(g, art);
		
		player.render(g, art);
		
		if(boss.isSpawned) {
			
			boss.render(g, art);
			
			art.renderTextBox(356, 596, 200, 24, g);
			art.displayString(360, 600, "Boss health : " + boss.getHealth(), 2, g);
			
		}
		
		// Integer division plus one: any time from 1 up to UPDATES_PER_SECOND - 1 shows 1, so the
		// display never reads 0 while ticks remain.
		int currentTime = time/Main.UPDATES_PER_SECOND + 1;
		
		if(frozen) {
			currentTime = 0;
			art.renderTextBox(196, 264, 248, 116, g);
			art.displayCenteredString(320, 300, "TIME'S UP!", 4, g);
			art.displayCenteredString(320, 340, "X to warp", 2, g);
			art.displayCenteredString(320, 360, "R to restart level", 2, g);
		}
		
		if(lost) {
			art.renderTextBox(196, 264, 248, 116, g);
			art.displayCenteredString(320, 300, "YOU DIED!", 4, g);
			art.displayCenteredString(320, 360, "R to restart level", 2, g);
		}
		
		if(paused) {
			art.renderTextBox(180, 264, 278, 116, g);
			art.displayCenteredString(320, 300, "Game Paused", 4, g);
			art.displayCenteredString(320, 360, "P to continue", 2, g);
		}
		
		
		art.renderTextBox(56, 596, 180, 24, g);
		art.displayString(60, 600, "Time left : " + currentTime, 2, g);

		art.renderTextBox(5, 640, 630, 39, g);
		// The warp penalty is added to score only at level end, so it is subtracted here to show
		// the current level's pending cost.
		art.displayString(10, 650, "Score : " + (score - 100*currentRespawns), 2, g);
		art.displayString(200, 650, "Warps : " + (lastRespawns + currentRespawns), 2, g);
		art.displayString(400, 650, "Level : " + (levelnum+1), 2, g);
		
		
	}

}
