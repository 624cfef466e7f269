/*
 * Picks a random variant from 1 to 15 and a side of 0 or 1. It then loads the matching decorative
 * fish image, using the _r file for side 1.
 */
package dormerix.gameplay;

import dormerix.graphics.ImageLoader;

import java.util.Random;

public final class DecoFish {
	private int variant;
	private int side;
	private Random random = null;

	public DecoFish() {
	    random = new Random();
	{
            this.variant = this.random.nextInt(15) + 1;
            this.side = this.random.nextInt(2);
            this.random.nextInt(250);
            if (this.side == 0) {
            	ImageLoader.load(new StringBuffer("/gameplay/deco_fish").append(this.variant).append(".png").toString());
            }
            else {
            	ImageLoader.load(new StringBuffer("/gameplay/deco_fish").append(this.variant).append("_r.png").toString());
            }
            return;
        }
		
	}
}
