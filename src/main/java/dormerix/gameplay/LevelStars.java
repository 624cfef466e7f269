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
	private static int lateFirstStarMin;
	private static int lateSecondStarMin;
	private static int lateThirdStarMin;
	private static int altFirstStarMin;
	private static int altSecondStarMin;
	private static int altThirdStarMin;
	public static int[] slotUnlocked;
	public static int[] slotTier;

	public final void configureLevel(int level)
	{
		slotUnlocked = new int[20];
		levelIndex = level;
		stageType = GameData.stageTypes[level];
		if(stageType == 0) {
			for(int i = 0; i < slotUnlocked.length; ++i) {
				slotUnlocked[i] = 1;
			}

		} else if(stageType == 1) {
			for(int i = 0; i < slotUnlocked.length; ++i) {
				slotUnlocked[i] = 1;
			}

		} else if(stageType == 2) {
			for(int i = 0; i < slotUnlocked.length; ++i) {
				slotUnlocked[i] = 1;
			}
		}

		if(stageType == 0) {
			int first = GameData.starThresholds[level][0];
			int second = GameData.starThresholds[level][1];
			int third = GameData.starThresholds[level][2];

			for(int i = 0; i < slotUnlocked.length; ++i) {
				slotUnlocked[i] = 1;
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
				slotUnlocked[i] = 1;
			}

			altFirstStarMin = first;
			altSecondStarMin = second;
			altThirdStarMin = third;
			return;
		}

		if(stageType == 2) {
			int first = GameData.starThresholds[level][0];
			int second = GameData.starThresholds[level][1];
			int third = GameData.starThresholds[level][2];
			slotTier = new int[20];

			// layout index = number of earlier levels of this stage type
			int layoutIndex = 0;
			for(int i = 0; i < level; ++i) {
				if(GameData.stageTypes[i] == 2) {
					++layoutIndex;
				}
			}

			for(int i = 0; i < slotUnlocked.length; ++i) {
				slotUnlocked[i] = GameData.slotLayouts[layoutIndex][i];
				slotTier[i] = 1;
			}

			lateFirstStarMin = first;
			lateSecondStarMin = second;
			lateThirdStarMin = third;
		}
	}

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

	public static boolean awardAltStars(int score)
	{
		boolean stars = false;
		if(score >= altThirdStarMin) {
			PlayerCareer.levelStars[levelIndex] = 3;
			stars = true;
		} else if(score >= altSecondStarMin) {
			if(PlayerCareer.levelStars[levelIndex] < 2) {
				PlayerCareer.levelStars[levelIndex] = 2;
			}

			stars = true;
		} else if(score >= altFirstStarMin) {
			if(PlayerCareer.levelStars[levelIndex] <= 0) {
				PlayerCareer.levelStars[levelIndex] = 1;
			}

			stars = true;
		}

		return stars;
	}

	public static boolean awardLateStars(int score)
	{
		boolean stars = false;
		if(score >= lateThirdStarMin) {
			PlayerCareer.levelStars[levelIndex] = 3;
			stars = true;
		} else if(score >= lateSecondStarMin) {
			if(PlayerCareer.levelStars[levelIndex] < 2) {
				PlayerCareer.levelStars[levelIndex] = 2;
			}

			stars = true;
		} else if(score >= lateFirstStarMin) {
			if(PlayerCareer.levelStars[levelIndex] <= 0) {
				PlayerCareer.levelStars[levelIndex] = 1;
			}

			stars = true;
		}

		return stars;
	}
}
