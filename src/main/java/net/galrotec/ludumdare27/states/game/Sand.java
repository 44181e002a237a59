/*
 * A block that crumbles on its fifth onStep call, spawning ten particles inside its 32-pixel
 * square, playing the crumble clip and removing itself from the given block list.
 */
package net.galrotec.ludumdare27.states.game;

import java.util.ArrayList;
import java.util.Random;

import net.galrotec.ludumdare27.Art;

public class Sand extends Block{
	int stepTime = 5;
	
	public Sand(int x, int y){
		super(x,y);
		tx = 32;
		ty = 64;
		specialColl = true;
	}
	
	public void onStep(ArrayList<Block> blocks, ArrayList<Particle> particles, Art art){
		stepTime--;
		
		if(stepTime<=0){
		Random random = new Random();
		for(int i=0;i<10;i++){
			int px = x+random.nextInt(32);
			int py = y+random.nextInt(32);
			// Vertical velocity is uniform in [-2, 2).
			double pyvel = random.nextDouble()*4 - 2.0;
			particles.add(new Particle(px,py,0.0,pyvel,10,10,0,0));
		}
		art.playClip(art.crumble);
		blocks.remove(this);
		return;
		}
		
	}
}
