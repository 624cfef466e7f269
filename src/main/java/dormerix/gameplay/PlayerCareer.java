/*
 * Keeps the player's progress in static fields: unlocked and bought items, per-level stars and
 * best scores, catch counts, coins, equipped items and a premium flag. resetCareer restores the
 * defaults. loadCareer resets and then reads the record store entry, and saveCareer writes the
 * same fields in the same order. Saving stays disabled until loadCareer has run, so an earlier
 * save does nothing. totalStars sums the positive star counts used by the world unlock checks.
 */
package dormerix.gameplay;

import dormerix.system.DataStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PlayerCareer {

	/**
	 * Player's equipment
	 */
	public static boolean[] harpoonUnlocked = new boolean[20];
	public static boolean[] boatUnlocked = new boolean[10];
	public static boolean[] harpoonBought = new boolean[20];
	public static boolean[] boatBought = new boolean[10];
	public static int[] levelStars = new int[60];
	public static int[] topScores = new int[60];
	public static boolean premium = false;
	public static int missionsCleared = 0;
	public static int world1Cleared = 0;
	public static int world2Cleared = 0;
	public static int world3Cleared = 0;
	public static int coins = 0;


	private static boolean saveEnabled = false;

	public static int equippedHarpoon = 1;
	public static int equippedBoat = 1;
	public static int[] catches = new int[20];

	/**
	 * Index 0 of each unlock and bought array is the starting item and is set true below, which is
	 * why those loops begin at 1; equipped indices return to 1.
	 */
	public static void resetCareer() {
		int i;
		for(i = 1; i < harpoonUnlocked.length; ++i) {
			harpoonUnlocked[i] = false;
		}

		for(i = 1; i < boatUnlocked.length; ++i) {
			boatUnlocked[i] = false;
		}

		for(i = 1; i < harpoonBought.length; ++i) {
			harpoonBought[i] = false;
		}

		for(i = 1; i < boatBought.length; ++i) {
			boatBought[i] = false;
		}

		for(i = 0; i < levelStars.length; ++i) {
			levelStars[i] = 0;
		}

		for(i = 0; i < topScores.length; ++i) {
			topScores[i] = 0;
		}

		for(i = 0; i < catches.length; ++i) {
			catches[i] = 0;
		}

		harpoonUnlocked[0] = true;
		boatUnlocked[0] = true;
		harpoonBought[0] = true;
		boatBought[0] = true;
		world1Cleared = 0;
		world2Cleared = 0;
		world3Cleared = 0;
		// Always 0 here, but computed as the same sum that loadCareer uses.
		missionsCleared = world1Cleared + world2Cleared + world3Cleared;
		coins = 0;
		equippedHarpoon = 1;
		equippedBoat = 1;
		premium = false;
	}

	/**
	 * The field order must match loadCareer exactly, because the record holds raw values with no
	 * tags. Note that the unlocked arrays go boat then harpoon, while the bought arrays go harpoon
	 * then boat. Index 0 of the item arrays is not written. An IOException is swallowed.
	 */
	public static void saveCareer() {
		if(!saveEnabled) {
			return;
		}
		DataStore store;
		if((store = DataStore.openWrite("PlayerEq")) == null) {
			return;
		}
		try {
			DataOutputStream stream = store.openOutput();
			stream.writeInt(world1Cleared);
			stream.writeInt(world2Cleared);
			stream.writeInt(world3Cleared);

			int i;
			for(i = 1; i < boatUnlocked.length; ++i) {
				stream.writeBoolean(boatUnlocked[i]);
			}

			for(i = 1; i < harpoonUnlocked.length; ++i) {
				stream.writeBoolean(harpoonUnlocked[i]);
			}

			for(i = 1; i < harpoonBought.length; ++i) {
				stream.writeBoolean(harpoonBought[i]);
			}

			for(i = 1; i < boatBought.length; ++i) {
				stream.writeBoolean(boatBought[i]);
			}

			for(i = 0; i < levelStars.length; ++i) {
				stream.writeInt(levelStars[i]);
			}

			for(i = 0; i < topScores.length; ++i) {
				stream.writeInt(topScores[i]);
			}

			for(i = 0; i < catches.length; ++i) {
				stream.writeInt(catches[i]);
			}

			stream.writeInt(equippedBoat);
			stream.writeInt(equippedHarpoon);
			stream.writeInt(coins);
			stream.writeBoolean(premium);
			store.close();
		} catch (IOException ex) {
		}
	}

	public static void loadCareer() {
		resetCareer();
		// Set before the read, so saving works even when no record exists yet.
		saveEnabled = true;
		DataStore store;
		if((store = DataStore.openRead("PlayerEq")) == null) {
			return;
		}
		try {
			DataInputStream stream = store.openInput();
			// A null or empty stream leaves the reset defaults in place.
			if(stream != null && stream.available() > 0) {
				world1Cleared = stream.readInt();
				world2Cleared = stream.readInt();
				world3Cleared = stream.readInt();

				int i;
				for(i = 1; i < boatUnlocked.length; ++i) {
					boatUnlocked[i] = stream.readBoolean();
				}

				for(i = 1; i < harpoonUnlocked.length; ++i) {
					harpoonUnlocked[i] = stream.readBoolean();
				}

				for(i = 1; i < harpoonBought.length; ++i) {
					harpoonBought[i] = stream.readBoolean();
				}

				for(i = 1; i < boatBought.length; ++i) {
					boatBought[i] = stream.readBoolean();
				}

				for(i = 0; i < levelStars.length; ++i) {
					levelStars[i] = stream.readInt();
				}

				for(i = 0; i < topScores.length; ++i) {
					topScores[i] = stream.readInt();
				}

				for(i = 0; i < catches.length; ++i) {
					catches[i] = stream.readInt();
				}

				equippedBoat = stream.readInt();
				equippedHarpoon = stream.readInt();
				coins = stream.readInt();
				premium = stream.readBoolean();
				missionsCleared = world1Cleared + world2Cleared + world3Cleared;
			}

			store.close();
		} catch (Exception ex) {
			System.out.println("Reading UserCareer from RS failed!");
			resetCareer();
		}
	}

	/**
	 * Entries of 0 or less are skipped, so a negative entry never lowers the total.
	 */
	public static int totalStars() {
		int sum = 0;

		for(int i = 0; i < levelStars.length; ++i) {
			if(levelStars[i] > 0) {
				sum += levelStars[i];
			}
		}

		return sum;
	}
}
