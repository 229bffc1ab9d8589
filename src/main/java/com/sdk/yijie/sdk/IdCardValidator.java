package com.sdk.yijie.sdk;

/**
 * Checks a resident ID card number: 17 digits and a check character, the ISO 7064 mod 11-2 check
 * digit over the first 17 (X stands for 10).
 */
final class IdCardValidator {
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CHARS = "10X98765432";
	private String idCard;

	IdCardValidator(String idCard) {
		this.idCard = idCard;
	}

	boolean isValid() {
		if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CHARS.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}
}
