package dormerix.gameplay;

import dormerix.system.DataStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PlayerCareer {

	/**
	 * Player's equipment
	 */
	public static boolean[] upgradeOwned = new boolean[20];
	public static boolean[] itemOwned = new boolean[10];
	public static boolean[] levelDone = new boolean[20];
	public static boolean[] bonusDone = new boolean[10];
	public static int[] itemCounts = new int[60];
	public static int[] itemLevels = new int[60];
	public static boolean premium = false;
	public static int totalStars = 0;
	public static int starsTier1 = 0;
	public static int starsTier2 = 0;
	public static int starsTier3 = 0;
	public static int spentCoins = 0;


	private static boolean saveEnabled = false;

	public static int currentWorld = 1;
	public static int currentLevel = 1;
	public static int[] extras = new int[20];

	public static void resetCareer() {
		int i;
		for(i = 1; i < upgradeOwned.length; ++i) {
			upgradeOwned[i] = false;
		}

		for(i = 1; i < itemOwned.length; ++i) {
			itemOwned[i] = false;
		}

		for(i = 1; i < levelDone.length; ++i) {
			levelDone[i] = false;
		}

		for(i = 1; i < bonusDone.length; ++i) {
			bonusDone[i] = false;
		}

		for(i = 0; i < itemCounts.length; ++i) {
			itemCounts[i] = 0;
		}

		for(i = 0; i < itemLevels.length; ++i) {
			itemLevels[i] = 0;
		}

		for(i = 0; i < extras.length; ++i) {
			extras[i] = 0;
		}

		upgradeOwned[0] = true;
		itemOwned[0] = true;
		levelDone[0] = true;
		bonusDone[0] = true;
		starsTier1 = 0;
		starsTier2 = 0;
		starsTier3 = 0;
		totalStars = starsTier1 + starsTier2 + starsTier3;
		spentCoins = 0;
		currentWorld = 1;
		currentLevel = 1;
		premium = false;
	}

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
			stream.writeInt(starsTier1);
			stream.writeInt(starsTier2);
			stream.writeInt(starsTier3);

			int i;
			for(i = 1; i < itemOwned.length; ++i) {
				stream.writeBoolean(itemOwned[i]);
			}

			for(i = 1; i < upgradeOwned.length; ++i) {
				stream.writeBoolean(upgradeOwned[i]);
			}

			for(i = 1; i < levelDone.length; ++i) {
				stream.writeBoolean(levelDone[i]);
			}

			for(i = 1; i < bonusDone.length; ++i) {
				stream.writeBoolean(bonusDone[i]);
			}

			for(i = 0; i < itemCounts.length; ++i) {
				stream.writeInt(itemCounts[i]);
			}

			for(i = 0; i < itemLevels.length; ++i) {
				stream.writeInt(itemLevels[i]);
			}

			for(i = 0; i < extras.length; ++i) {
				stream.writeInt(extras[i]);
			}

			stream.writeInt(currentLevel);
			stream.writeInt(currentWorld);
			stream.writeInt(spentCoins);
			stream.writeBoolean(premium);
			store.close();
		} catch (IOException ex) {
		}
	}

	public static void loadCareer() {
		resetCareer();
		saveEnabled = true;
		DataStore store;
		if((store = DataStore.openRead("PlayerEq")) == null) {
			return;
		}
		try {
			DataInputStream stream = store.openInput();
			if(stream != null && stream.available() > 0) {
				starsTier1 = stream.readInt();
				starsTier2 = stream.readInt();
				starsTier3 = stream.readInt();

				int i;
				for(i = 1; i < itemOwned.length; ++i) {
					itemOwned[i] = stream.readBoolean();
				}

				for(i = 1; i < upgradeOwned.length; ++i) {
					upgradeOwned[i] = stream.readBoolean();
				}

				for(i = 1; i < levelDone.length; ++i) {
					levelDone[i] = stream.readBoolean();
				}

				for(i = 1; i < bonusDone.length; ++i) {
					bonusDone[i] = stream.readBoolean();
				}

				for(i = 0; i < itemCounts.length; ++i) {
					itemCounts[i] = stream.readInt();
				}

				for(i = 0; i < itemLevels.length; ++i) {
					itemLevels[i] = stream.readInt();
				}

				for(i = 0; i < extras.length; ++i) {
					extras[i] = stream.readInt();
				}

				currentLevel = stream.readInt();
				currentWorld = stream.readInt();
				spentCoins = stream.readInt();
				premium = stream.readBoolean();
				totalStars = starsTier1 + starsTier2 + starsTier3;
			}

			store.close();
		} catch (Exception ex) {
			System.out.println("Reading UserCareer from RS failed!");
			resetCareer();
		}
	}

	public static int sumItemCounts() {
		int sum = 0;

		for(int i = 0; i < itemCounts.length; ++i) {
			if(itemCounts[i] > 0) {
				sum += itemCounts[i];
			}
		}

		return sum;
	}
}
