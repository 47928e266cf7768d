/*
 * Static helpers that turn values into display text: pt-BR money and decimals, zero-padded codes
 * in spaced groups of four, capitalized words, and HTML parsed on any Android version.
 */
package br.com.brisarix.saude.helpers;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

public class FormatUtils {
	/**
	 * A null value gives the fixed zero string; otherwise the pt-BR locale uses a comma as decimal
	 * separator, so 12.5 becomes "R$ 12,50".
	 */
	public static String formatCurrency(Float value) {
		return value == null ? "R$ 0,00"
				: String.format(new Locale("pt", "BR"), "R$ %.2f", value);
	}

	public static String formatDecimal(Double value) {
		return value == null ? "0,00" : String.format(new Locale("pt", "BR"),
				"%.2f", value);
	}

	public static String formatPaddedCode(String value) {
		// Pads to 14 characters, adds four spaces after each run of four, then trims, so
		// "123456789" becomes "0000    0123    4567    89"; value must not be null.
		return padLeft(value, 14).replaceAll("(.{4})", "$0    ").trim();
	}

	public static String formatCurrency(Double value) {
		return value == null ? "R$ 0,00"
				: String.format(new Locale("pt", "BR"), "R$ %.2f", value);
	}

	/**
	 * Value must be non-null and non-empty, or substring fails.
	 */
	public static String capitalize(String value) {
		return value.substring(0, 1).toUpperCase(Locale.getDefault())
				+ value.substring(1);
	}

	@SuppressWarnings("deprecation")
	public static Spanned fromHtml(String html) {
		Spanned result;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
		} else {
			result = Html.fromHtml(html);
		}
		return result;
	}

	private static String padLeft(String s, int n) {
		String pad = "";
		int padCount = n - s.length();
		for (int i = 0; i < padCount; i++) {
			pad += "0";
		}
		return pad + s;
	}
}
