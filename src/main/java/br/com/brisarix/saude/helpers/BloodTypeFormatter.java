/*
 * Turns a stored blood type such as "A_POSITIVE" into "A+" or "O_NEGATIVE" into "O-", and returns
 * the placeholder "Selecione" for null or one-character input.
 */
package br.com.brisarix.saude.helpers;

public class BloodTypeFormatter {
    public static String formatBloodType(String bloodType) {
        if (bloodType == null || bloodType.length() < 2) {
            return "Selecione";
        }
        return bloodType.replace("_POSITIVE", "+")
                .replace("_NEGATIVE", "-");
    }
}
