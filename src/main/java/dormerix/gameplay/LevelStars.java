/*
 * Holds static per-level scoring settings. configureLevel reads a level's stage type and three
 * star thresholds from GameData, fills the target slot array, and stores the thresholds in the set
 * for that stage type. The award methods compare a final score with one of those sets and raise
 * the level's entry in PlayerCareer.levelStars when the score earns more. syncWorld turns the
 * menu's zero-based world selection into a one-based world number.
 */
package dormerix.gameplay;

import dormerix.menu.WorldSelectMenu;

public final class LevelStars {

	/**
	 * Public variable with index of current game level
	 */
	public static int levelIndex = 0;
	public static int stageType = 0;
	public static int worldNumber = 0;

	private static int firstStarMin;
	private static int secondStarMin;
	private static int thirdStarMin;
	private static int streakFirstStarMin;
	private static int streakSecondStarMin;
	private static int streakThirdStarMin;
	private static int comboFirstStarMin;
	private static int comboSecondStarMin;
	private static int comboThirdStarMin;
	public static int[] targetFish;
	public static int[] energyFish;

	/**
	 * Must run before any award method, since the thresholds it stores are what they compare
	 * against. Stage types other than 0, 1 and 2 leave targetFish all zeros and change no
	 * thresholds. It is an instance method but writes only static fields.
	 */
	public final void configureLevel(int level)
	{
		targetFish = new int[20];
		levelIndex = level;
		stageType = GameData.stageTypes[level];
		if(stageType == 0) {
			for(int i = 0; i < targetFish.length; ++i) {
				targetFish[i] = 1;
			}

		} else if(stageType == 1) {
			for(int i = 0; i < targetFish.length; ++i) {
				targetFish[i] = 1;
			}

		} else if(stageType == 2) {
			for(int i = 0; i < targetFish.length; ++i) {
				targetFish[i] = 1;
			}
		}

		if(stageType == 0) {
			int first = GameData.starThresholds[level][0];
			int second = GameData.starThresholds[level][1];
			int third = GameData.starThresholds[level][2];

			for(int i = 0; i < targetFish.length; ++i) {
				targetFish[i] = 1;
			}

			firstStarMin = first;
			secondStarMin = second;
			thirdStarMin = third;
			return;
		}

		if(stageType == 1) {
			int first = GameData.starThresholds[level][0];
			int second = GameData.starThresholds[level][1];
			int third = GameData.starThresholds[level][2];

			for(int i = 0; i < 20; ++i) {
				targetFish[i] = 1;
			}

			comboFirstStarMin = first;
			comboSecondStarMin = second;
			comboThirdStarMin = third;
			return;
		}

		if(stageType == 2) {
			int first = GameData.starThresholds[level][0];
			int second = GameData.starThresholds[level][1];
			int third = GameData.starThresholds[level][2];
			energyFish = new int[20];

			// layout index = number of earlier levels of this stage type
			int layoutIndex = 0;
			// Example: if stageTypes begins 0, 2, 1, 2 and level is 3, one earlier level has type
			// 2, so layoutIndex is 1 and row 1 of slotLayouts is used.
			for(int i = 0; i < level; ++i) {
				if(GameData.stageTypes[i] == 2) {
					++layoutIndex;
				}
			}

			for(int i = 0; i < targetFish.length; ++i) {
				targetFish[i] = GameData.slotLayouts[layoutIndex][i];
				energyFish[i] = 1;
			}

			streakFirstStarMin = first;
			streakSecondStarMin = second;
			streakThirdStarMin = third;
		}
	}

	/**
	 * For example, selection 1 gives world 2; a selection outside 0 to 2 leaves worldNumber
	 * unchanged.
	 */
	public static void syncWorld()
	{
		if(WorldSelectMenu.selectedWorld == 0) {
			worldNumber = 1;
		} else if(WorldSelectMenu.selectedWorld == 1) {
			worldNumber = 2;
		} else if(WorldSelectMenu.selectedWorld == 2) {
			worldNumber = 3;
		}

	}

	/**
	 * Uses the type 0 thresholds, checked from the third star down so the best band reached wins.
	 * It returns true whenever the score reaches the first threshold, even if the stored count was
	 * already higher. Example: thresholds 100, 200, 300 and score 250 give 2 stars, so a stored 1
	 * becomes 2 but a stored 3 stays 3.
	 */
	static boolean awardStars(int score)
	{
		boolean stars = false;
		if(score >= thirdStarMin) {
			if(PlayerCareer.levelStars[levelIndex] < 3) {
				PlayerCareer.levelStars[levelIndex] = 3;
			}

			stars = true;
		} else if(score >= secondStarMin) {
			if(PlayerCareer.levelStars[levelIndex] < 2) {
				PlayerCareer.levelStars[levelIndex] = 2;
			}

			stars = true;
		} else if(score >= firstStarMin) {
			if(PlayerCareer.levelStars[levelIndex] <= 0) {
				PlayerCareer.levelStars[levelIndex] = 1;
			}

			stars = true;
		}

		return stars;
	}

	/**
	 * Same bands using the type 1 thresholds, except the top band writes 3 without comparing it to
	 * the stored value.
	 */
	public static boolean awardComboStars(int score)
	{
		boolean stars = false;
		if(score >= comboThirdStarMin) {
			PlayerCareer.levelStars[levelIndex] = 3;
			stars = true;
		} else if(score >= comboSecondStarMin) {
			if(PlayerCareer.levelStars[levelIndex] < 2) {
				PlayerCareer.levelStars[levelIndex] = 2;
			}

			stars = true;
		} else if(score >= comboFirstStarMin) {
			if(PlayerCareer.levelStars[levelIndex] <= 0) {
				PlayerCareer.levelStars[levelIndex] = 1;
			}

			stars = true;
		}

		return stars;
	}

	/**
	 * Same as awardComboStars but with the type 2 thresholds.
	 */
	public static boolean awardStreakStars(int score)
	{
		boolean stars = false;
		if(score >= streakThirdStarMin) {
			PlayerCareer.levelStars[levelIndex] = 3;
			stars = true;
		} else if(score >= streakSecondStarMin) {
			if(PlayerCareer.levelStars[levelIndex] < 2) {
				PlayerCareer.levelStars[levelIndex] = 2;
			}

			stars = true;
		} else if(score >= streakFirstStarMin) {
			if(PlayerCareer.levelStars[levelIndex] <= 0) {
				PlayerCareer.levelStars[levelIndex] = 1;
			}

			stars = true;
		}

		return stars;
	}
}
