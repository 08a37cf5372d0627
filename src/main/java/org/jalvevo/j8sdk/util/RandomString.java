/*
 * Builds random strings from a given alphabet.
 */
package org.jalvevo.j8sdk.util;

import java.util.Random;

public class RandomString {
  /** A string of exactly length characters, each drawn at random from source. */
  public static String generate(int length, String source) {
    Random generator = new Random();
    StringBuilder result = new StringBuilder(length);
    for (int i = 0; i < length; i++) {
      // An empty source makes nextInt(0) throw IllegalArgumentException; a length of 0 or less
      // returns "".
      result.append(source.charAt(generator.nextInt(source.length())));
    }

    return result.toString();
  }
}
