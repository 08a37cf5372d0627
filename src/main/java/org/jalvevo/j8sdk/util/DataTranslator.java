/*
 * Wraps a string in two Base64 layers with random padding (encrypt) and strips them off again
 * (decrypt). Each layer swaps '=' for '|' and records its padding length as a single digit, so
 * decrypt must undo the outer layer first and then the inner one.
 */
package org.jalvevo.j8sdk.util;

import android.util.Base64;

public class DataTranslator {
  public static String decrypt(String token) {
    // The leading digit is the outer suffix length, e.g. "3…xyz" drops the last three characters.
    int startStringLength = Character.getNumericValue(token.charAt(0));

    // ======= 数据还原解码 ================================
    String endData = token.substring(1, token.length() - startStringLength);
    endData = new String(Base64.decode(endData.replace('|', '='), Base64.DEFAULT));
    // The decoded inner text ends in its own digit, giving the random prefix length to skip.
    endData = endData.substring(
        Character.getNumericValue(endData.charAt(endData.length() - 1)), endData.length() - 1);
    endData = new String(Base64.decode(endData.replace('|', '='), Base64.DEFAULT));

    return endData;
  }

  public static String encrypt(String userdata) {
    String base64data;
    String inventToken;
    // base64编码时，"="给替换为"|"
    base64data = Base64.encodeToString(userdata.getBytes(), Base64.NO_WRAP);
    base64data = base64data.replace('=', '|');

    // Lengths stay in 1..9 so each fits in one digit.
    int str1Length = RandomPositiveInt.next(9); // 生成随机长度数据的开头和结尾
    inventToken = base64data + str1Length;
    inventToken = RandomString.generate(str1Length, base64data) + inventToken;
    String encodedToken = Base64.encodeToString(inventToken.getBytes(), Base64.NO_WRAP);

    // base64编码时，"="给替换为"|"
    encodedToken = encodedToken.replace('=', '|');

    int str2Length = RandomPositiveInt.next(9);
    encodedToken += RandomString.generate(str2Length, inventToken);
    encodedToken = str2Length + encodedToken;

    return encodedToken;
  }
}
