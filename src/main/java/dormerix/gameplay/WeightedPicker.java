/*
 * Picks a number from 1 to 20 with odds set by the current level's row of GameData.levelWeights.
 * Each call copies that row, rolls 1..100, and walks running totals of the weights until the roll
 * falls inside a band.
 */
package dormerix.gameplay;

import java.util.Random;

public final class WeightedPicker
{
	private Random random = new Random(); // Used for the weighted random pick
	
	/**
	 * Holds a copy of the current level's weights and is refilled on every call, so a change to
	 * LevelStars.levelIndex takes effect on the next pick. The level row needs at least 20
	 * entries, or the copy throws ArrayIndexOutOfBoundsException.
	 */
	private int[] weights = new int[20];
	
	public WeightedPicker()
	{
	}
	
	// Returns 1..20 by the current level's weights, checked against a roll of 1..100
	public final int pick() {
		int weightedRand = -1;
		
		// Init weights
		for (int i = 0; i < weights.length; i++) {
			// The level index is read fresh on each pick rather than being kept from construction.
			weights[i] = GameData.levelWeights[LevelStars.levelIndex][i];
		}
		
		int sum1 = 0;
		int sum2 = 0;
		int sum3 = 0;
		int sum4 = 0;
		int sum5 = 0;
		int sum6 = 0;
		int sum7 = 0;
		int sum8 = 0;
		int sum9 = 0;
		int sum10 = 0;
		int sum11 = 0;
		int sum12 = 0;
		int sum13 = 0;
		int sum14 = 0;
		int sum15 = 0;
		int sum16 = 0;
		int sum17 = 0;
		int sum18 = 0;
		int sum19 = 0;
		int sum20 = 0;

                sum1 = weights[0];
                // nextInt(100) yields 0..99, so adding 1 gives a roll of 1..100 inclusive.
                weightedRand = random.nextInt(100) + 1;
                if(weightedRand > 0 && weightedRand <= sum1)
                        return 1;
                sum2 = sum1 + weights[1];
                // Each value n owns the band from the previous total plus one up to the new total.
                // For example, with weights 30 and 50, rolls 1..30 give 1, and a roll of 45 is
                // above 30 and at most 80, so it gives 2. A zero weight leaves an empty band, so
                // that value is never returned.
                if(weightedRand > sum1 && weightedRand <= sum2)
                        return 2;
                sum3 = sum2 + weights[2];
                if(weightedRand > sum2 && weightedRand <= sum3)
                        return 3;
                sum4 = sum3 + weights[3];
                if(weightedRand > sum3 && weightedRand <= sum4)
                        return 4;
                sum5 = sum4 + weights[4];
                if(weightedRand > sum4 && weightedRand <= sum5)
                        return 5;
                sum6 = sum5 + weights[5];
                if(weightedRand > sum5 && weightedRand <= sum6)
                        return 6;
                sum7 = sum6 + weights[6];
                if(weightedRand > sum6 && weightedRand <= sum7)
                        return 7;
                sum8 = sum7 + weights[7];
                if(weightedRand > sum7 && weightedRand <= sum8)
                        return 8;
                sum9 = sum8 + weights[8];
                if(weightedRand > sum8 && weightedRand <= sum9)
                        return 9;
                sum10 = sum9 + weights[9];
                if(weightedRand > sum9 && weightedRand <= sum10)
                        return 10;
                sum11 = sum10 + weights[10];
                if(weightedRand > sum10 && weightedRand <= sum11)
                        return 11;
                sum12 = sum11 + weights[11];
                if(weightedRand > sum11 && weightedRand <= sum12)
                        return 12;
                sum13 = sum12 + weights[12];
                if(weightedRand > sum12 && weightedRand <= sum13)
                        return 13;
                sum14 = sum13 + weights[13];
                if(weightedRand > sum13 && weightedRand <= sum14)
                        return 14;
                sum15 = sum14 + weights[14];
                if(weightedRand > sum14 && weightedRand <= sum15)
                        return 15;
                sum16 = sum15 + weights[15];
                if(weightedRand > sum15 && weightedRand <= sum16)
                        return 16;
                sum17 = sum16 + weights[16];
                if(weightedRand > sum16 && weightedRand <= sum17)
                        return 17;
                sum18 = sum17 + weights[17];
                if(weightedRand > sum17 && weightedRand <= sum18)
                        return 18;
                sum19 = sum18 + weights[18];
                if(weightedRand > sum18&& weightedRand <= sum19)
                        return 19;
                sum20 = sum19 + weights[19];
                // The last band has no upper bound: any roll above sum19 returns 20 whatever
                // weights[19] holds. If sum19 is 100 or more, 20 is never returned.
                if(weightedRand > sum19)
                        return 20;

		return 0;
	}
}
