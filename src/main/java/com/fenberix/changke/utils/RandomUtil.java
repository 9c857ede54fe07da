package com.fenberix.changke.utils;

import java.util.Random;

public class RandomUtil {
    public static int randomInRange(int min, int max) {
        Random r = new Random();
        // nextInt needs max - min + 1 > 0. For min 5 and max 10: 0..5, plus 5, gives 5..10.
        int real = r.nextInt(max - min + 1);
        return real % (max - min + 1) + min;
    }
}
