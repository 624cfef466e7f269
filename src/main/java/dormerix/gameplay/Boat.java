package dormerix.gameplay;

import dormerix.graphics.ImageLoader;

import java.util.Random;
import javax.microedition.lcdui.Image;

public final class Boat {
	Image image;
	private int typeIndex;
	public float y;
	public float x;
	float width;
	float height;
	private int segmentCount;
	public int frames;
	public double speedFactor;
	public int[] hits;
	public boolean[] visible;
	public Boat(int bx1) {
         Random rand = new Random();
         this.typeIndex = PlayerCareer.equippedBoat;
         final int levelIndex = PlayerCareer.equippedBoat;
         final int[][] boatTable = GameData.shipStats;
         final int[][] boatTable2 = GameData.shipStats;
         final double[] boatDelays = GameData.reloadTimes;
         this.frames = GameData.shipStats[levelIndex - 1][2];
         this.segmentCount = GameData.shipStats[levelIndex - 1][3];
         this.speedFactor = GameData.boatSpeeds[levelIndex - 1];
        this.width = 256.0f;
        this.height = 256.0f;
        final String s = new StringBuffer("/gameplay/boat").append(this.typeIndex).append(".png").toString();
        this.image = ImageLoader.load(s);
        this.y = 230.0f;
        this.x = (float)(bx1 + 730);
        this.y -= 10.0f;
        this.initSegments(this.segmentCount);
		
	}
	private void initSegments(int nseg) {
        this.visible = new boolean[nseg];
        this.hits = new int[nseg];
        for (int i = 0; i < this.visible.length; ++i) {
            this.visible[i] = true;
        }
    }

}
