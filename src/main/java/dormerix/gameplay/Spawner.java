/*
 * Picks rows for new fish among eight rows. countRows tallies how many non-null scene fish sit in
 * each row, and pickFreeRow reads those tallies, so countRows must run first to get current
 * results.
 */
package dormerix.gameplay;

import java.util.Random;

/**
 * Chooses spawn rows, preferring rows that currently hold no fish.
 */
public final class Spawner {

    WeightedPicker fishPicker;
    private int[] rowCounts;
    private GameScene scene;
    Random rng;
    private int countTmp = 0;
    private int probeIndex = 0;

	public Spawner(final GameScene scene)
	{
        rng = new Random();
		this.scene = scene;
		this.fishPicker = new WeightedPicker();
		initRows();
	}

	private void initRows() {
		rowCounts = new int[8];
		for (int i = 0; i < rowCounts.length; i++) {
			rowCounts[i] = 0;
		}
	}

	final void countRows() {
		for (int i = 0; i < rowCounts.length; i++) {
			countTmp = 0;
			for (int j = 0; j < scene.fishes.length; j++) {
				if (scene.fishes[j] != null && scene.fishes[j].row == i) {
					countTmp++;
				}
			}
			rowCounts[i] = countTmp;
		}
	}

	/**
	 * Probes all eight rows from a random start, wrapping 7 to 0. Example: starting at 6 with only
	 * row 1 empty checks 6, 7, 0, 1 and returns 1. If every row is occupied, it returns a fresh
	 * random row.
	 */
	final int pickFreeRow() {
        int slot = rng.nextInt(8);

        for(probeIndex = 0; probeIndex < 8; ++probeIndex) {
            if(rowCounts[slot] == 0) {
                return slot;
            }

            if(slot == 7) {
                slot = 0;
            } else {
                ++slot;
            }
        }

        return rng.nextInt(8);
    }
}
