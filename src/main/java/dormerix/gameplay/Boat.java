/*
 * Builds the player's boat from the equipped boat type. Its stats come from the per-type tables,
 * and the sprite is loaded by type number. One loaded flag and one reload counter are created for
 * each missile slot.
 */
package dormerix.gameplay;

import dormerix.graphics.ImageLoader;

import javax.microedition.lcdui.Image;

public final class Boat {
	Image image;
	private int type;
	public float x;
	public float y;
	float width;
	float height;
	private int missileCount;
	public int hitPoints;
	public double reloadSpeed;
	public int[] reloadProgress;
	public boolean[] loaded;
	public Boat(int offsetY) {
         this.type = PlayerCareer.equippedBoat;
         // Boat types start at 1, so the stat tables are indexed by type minus one. Column 2 holds
         // hit points and column 3 the missile count.
         this.hitPoints = GameData.shipStats[this.type - 1][2];
         this.missileCount = GameData.shipStats[this.type - 1][3];
         this.reloadSpeed = GameData.boatSpeeds[this.type - 1];
        this.width = 256.0f;
        this.height = 256.0f;
        final String s = new StringBuffer("/gameplay/boat").append(this.type).append(".png").toString();
        this.image = ImageLoader.load(s);
        this.x = 230.0f;
        // The boat sits 730 units below the given offset, and x ends at 220 after the next
        // adjustment.
        this.y = offsetY + 730;
        this.x -= 10.0f;
        this.initMissiles(this.missileCount);
		
	}
	private void initMissiles(int count) {
        this.loaded = new boolean[count];
        this.reloadProgress = new int[count];
        // Every slot starts loaded, so all missiles can be fired at once at the start.
        for (int i = 0; i < this.loaded.length; ++i) {
            this.loaded[i] = true;
        }
    }

}
