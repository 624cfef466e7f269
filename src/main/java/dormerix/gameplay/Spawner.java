package dormerix.gameplay;

import java.util.Random;

/**
 * Chooses spawn rows, preferring rows that currently hold no boat.
 */
public final class Spawner {

    WeightedPicker table;
    private int[] slotCounts;
    private GameScene game;
    Random rng;
    private int countTmp = 0;
    private int probeIndex = 0;

	public Spawner(final GameScene scene)
	{
        rng = new Random();
		game = scene;
		this.table = new WeightedPicker();
		initSlots();
	}

	private void initSlots() {
		slotCounts = new int[8];
		for (int i = 0; i < slotCounts.length; i++) {
			slotCounts[i] = 0;
		}
	}

	final void countSlots() {
		for (int i = 0; i < slotCounts.length; i++) {
			countTmp = 0;
			for (int j = 0; j < game.boats.length; j++) {
				if (game.boats[j] != null && game.boats[j].row == i) {
					countTmp++;
				}
			}
			slotCounts[i] = countTmp;
		}
	}

	final int pickFreeSlot() {
        int slot = rng.nextInt(8);

        for(probeIndex = 0; probeIndex < 8; ++probeIndex) {
            if(slotCounts[slot] == 0) {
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
