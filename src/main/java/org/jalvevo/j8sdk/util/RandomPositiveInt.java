/*
 * Returns a random int from 1 to maxValue by drawing 0..maxValue and redrawing zero; maxValue must
 * be at least 1.
 */
package org.jalvevo.j8sdk.util;

import java.util.Random;

public class RandomPositiveInt {
  public static int next(int maxValue) {
    Random generator = new Random();
    int result;
    do {
      result = generator.nextInt(maxValue + 1);
    } while (result == 0);

    return result;
  }
}
