/*
 * Holds a ciphertext split across ten string fields and, on first demand, decrypts it with the
 * cipher registered under CipherFactory.LIBRARY and breaks the plaintext into the two strings
 * returned by getFirstPart and getSecondPart. The work is lazy: either getter runs decryptAndSplit
 * while secondPart is still empty, and one run fills both fields. One shared instance is created
 * when the class loads. Failures are logged and swallowed, so callers receive empty strings
 * instead of exceptions.
 */
package com.galneza.crypto;

import android.text.TextUtils;

import com.galneza.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SecretKeys {
	static SecretKeys instance = new SecretKeys();
	public static SecretKeys getInstance(){
		return instance;
	}
	/**
	 * Serves both as the key text passed to the cipher and as the value getKey returns, converted
	 * with the platform default charset.
	 */
	byte[] keyBytes = "KEY_PLACEHOLDER".getBytes();


	String cipherPart0 = "rQWxl3UC/2yKbbHOjJw8Z08vbL4GcloHNpELwkPA3sRjk/CfXO78+Hb06oY/7aIMf9rfktNxqHEOj8dwk+5qzi3fFbVTCxmzXgTIy4T0dzd0AxfI8tkLDV5Ip2lwnv7+SED3dvw8wp+ODDCM47oxJVjfv06XmfNcT+UkzoolAEiYjcRMATAG0EuKY+X6SQt0aWl2GxPaOZaw4vInyHm9hvxCMdRoNGZf3yhYhGJP+eN1j/GcV/Ammzm1jjlkVSJAze2nNpVJOD2SYn";
	String cipherPart1 = "PNnbHuUVLynIroZ0PzeDatqTkUkZ/aN43Y587CHwdHFZL4jwewnW1QqgBrhbwyBJn3syu+MGZNFp/SRA02V5uCBq16pfgB0kMUeYoHZ7Ksmuy0yFO9yOrphstW14ZKB4lGTDck7AJLGHAXnpg0AkwqbG/kDZRKgrafAVCJoAtjQVpohXWtuBzbnQW9UYpS2GRRdxAGu3Wz8gQPv5iGbIUqoRcBvfur0//h0s3BMJ8PJZxx+GqJXUoqwl3i+pThUA8YyZRC4Ch6WYdK";
	String cipherPart2 = "MDphflXU8khTX5u/tRgOZpqAxQD9p7vqXM7Q/ry0nBzZN8/tEs177le6tJI9+h1pbkFhaskGa1fyTYr5SvrpDXjZcpe02Uq5tELCcfuUJnj2wvmiPfZnvWmA1SJX3AcO7+1Pqu7V0zpz4epkCrd0KveA8RYSqGWIvI/gjPd/WnHPnZq+Aci3NGkRuVQGtiLtlOMg1sdl2nzJYSo4wpBt8i8cTwJSObyzHyMHVV7nmx3w/Boovs7WpgOnhNSCynva0DuRGPZKAURYAH";
	String cipherPart3 = "wcFF/RiYCGyzFrUjD+0APZC2nvitxnIEAvlgGZLVgky9wyAD/CsM/Y0IkTr72OvcC1nAXgPzbrEgohcxqWh0Kwvg0M/SIHMzNeB2Pz5GG58N0XdHlzEJWRbobqJyuD8DyLJbr3XMW3K3F24rq2g4gHjqUGqqvDtnZtpPaqMwvkbyzuN7LRfrzfrMefYZWUxcpAN1jkfmfEIaSJatfhjcWJDZDa1D/FVXJamqzSSLPiwCwvl+paHhDRFR4355mmljnJ7IS4cBt2ZHi2";
	String cipherPart4 = "wxd8zF+kf33XgDRMMXkb6geQY65ZUZ/gPNdTVLy8WFdhpCTs+Of2PREzutf1EWdEua1aNHK14SIPOYj4yoLHUGXXrbLsd5yqFIOKjVnSdzKbio5VD4xcUWk3ckRwwXmdB+D3tZt6PkCDrHWUUFhRfW0m17k9nzf2DIJQajxfZe9zu39J6EXGx2ZrfLWwQOODJIyUjeUjm9G19y0Nup5lOHRUkmynsYZWFoHTvJfu0BZS/PruSiSVI4guH+D6icSCWrS6T4NMi6DBom";
	String cipherPart5 = "fmOcU0UQkldBZWDvJ5Y3cAu93v3DGM3Efhcl0xiN+sr/6e7hI+S92z1QWVB9CpLkVseARxH5BlhfeHJASyl7vNBe9uxZJePPLcxAj++FT40qaQ4Y4+N2xwNFI1/CsT3nEOUFyeJYTfS4qoR+OcbEzSw4Sa5cEwozAeJFWcG1HzblL2HuoqpX0gMVgsTX7OJB5yXUNWwslBH4OFik3a7X1SZQPpoAHYbjCEYPhMiknjv8E6TrlNgedVsMopkBBVaZWamLpPCQl22o5i";
	String cipherPart6 = "a0rhBpsIJ7k6Y1ARybKvlwukrBAAvvUEbYcErqXvx/qVyhhEfEkb8o2otOYF07PkKKrJdYYWjqOSaWzHpn2Ugec/IoYqOTAA5F/E1Zy+IUJO16onq/mD8/YDl0Pix0mnCzrpJRLZBW/svxYeDf24UEfwMq1XSdb0F+Lko1IXopflp+AGtSQETjG9bB9/W8/p9H3pgXRQWw/1FFHealNFPNXxbFK2MT2unJutqxo1P3Xtl6OR0NFPVzllD/IThCVMGAd79ZQN6gB9/5";
	String cipherPart7 = "Kjkmg7XAwTW/UZzuvUbAhhVNIBRJhzysOmOcE1GaxR48KOsY8zlImKH6sIufaGJ9eTyk0lWSWegjXEi8bQmLaWJ2ifKDYwQFhwDH7J2JjsDNgjMJVncC739JApeQP1qTHJsqFQ83+okTZ+yThd7bEW5PS2Mtsr/02OWZPPK66tS4liyZ3Zzk2xhWG1QCLmgJ4c9Ujt+pkvlFYG8kEyykHt5QqvsWnPYxz7oQgS7SMaLh/0WXPDlvHQuSlTCEgB6onizudcAqtJ7Ybi";
	String cipherPart8 = "x/s9MvCBEBYXY/O/J/qE1wdm2/Ev0oRQ2Ukf/HI9Rf2cHlYX7XefJkXnb/ECBtIlEmebrSdzBKGf6G66UghfXLHZFUyndpu6tTacdBa99d2GIKyYgNfa+1iWrCjp/bNA2Kino+8vAtYoOtB7PMFrMXINT5NSxS5IE3bpeOj7Fr9L5JLkSZANHXYA6GjKOh0A7eO7EHSQ47CzaDGrkjHcH/u/J+obn6hHbDBqh6ofcTjiswlLypHMzbt9WOcrYm4MXELNY0OhrGm0zH";
	String cipherPart9 = "0CBMUYNWYp+f0rCgeNmsrJJH5krYR+XxyI6RwUqDLsNhvlR5oBYhdvuZ/UJBh3EpB/awjx8yyhWsloeTcyImVaWNfSvVJb6SIuh/H9qLi11sHnwWqb7xADK90oxmLdbh75oqPD/cCcnicF3xQ70sRE39UUAC8ii6v03nAfVw+OpoSqR71Jii6ZoUHhphM3vUX5BQAduIkLs9EHhl4q7I+Vz9fhU78zwdNdZVHH9sQM9I+58OWmTpIeBmMMXJoe4D0jYsdmX8TqYWw=";

	/**
	 * The fragments are concatenated in this array order before decryption, so the order must not
	 * change.
	 */
	String[] cipherParts = {cipherPart0,cipherPart1,cipherPart2,cipherPart3,cipherPart4,cipherPart5,cipherPart6,cipherPart7,cipherPart8,cipherPart9};
	/**
	 * Characters each quarter gives to firstPart; every quarter must be at least this long, or
	 * substring throws.
	 */
	int splitIndex = 406;
	/**
	 * Resolved during field initialization, so this object shares the factory's cached UtilsCipher
	 * with any other LIBRARY user.
	 */
	CipherAlgorithm cipher = CipherFactory.getInstance().getCipher(CipherFactory.LIBRARY);

	/**
	 * Empty until a decryptAndSplit run completes; the emptiness check in both getters is what
	 * triggers decryption.
	 */
	private String secondPart="";
	private String firstPart = "";


	// Decrypts the joined parts, cuts the result into four quarters and splits each quarter at splitIndex
	void decryptAndSplit(String[] cipherParts) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		String mix = new String(keyBytes);

		StringBuilder cipherBuilder = new StringBuilder();
		for (String part:cipherParts) {
			cipherBuilder.append(part);
		}
		String[] array = new String[4];
		// For UtilsCipher the joined ciphertext and the key text go straight to
		// CryptoUtil.decrypt.
		String plainText = cipher.decrypt(cipherBuilder.toString(),mix);

		// Integer division: with a plaintext of length 2003, cutSize is 500 and the last 3
		// characters fall outside every quarter and are dropped.
		int cutSize = plainText.length()/4;
		for (int i = 0; i < 4; i++) {
				array[i] = plainText.substring(i*cutSize,(i+1)*cutSize);
		}

		StringBuilder secondBulider = new StringBuilder();
		StringBuilder firstBulider = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			// With cutSize 500, each quarter gives its first 406 characters to firstPart and its
			// last 94 to secondPart, so firstPart ends up 1624 long and secondPart 376, both in
			// quarter order.
			String second = array[i].substring(splitIndex);
			firstBulider.append(array[i].substring(0, splitIndex));
			secondBulider.append(second);
		}
		// Both fields are assigned only after every substring succeeds, so an exception anywhere
		// above leaves them as they were.
		secondPart = secondBulider.toString();
		firstPart = firstBulider.toString();
	}

	/**
	 * Builds a new String from keyBytes on each call and never triggers decryption.
	 */
	public String getKey(){
		return new String(keyBytes);
	}


	public String getSecondPart(){
		if (TextUtils.isEmpty(secondPart)) {
			try {
				decryptAndSplit(cipherParts);
			} catch (Exception e) {
				// Logged and not rethrown; the getter returns the field as it stands, empty if no
				// run has succeeded, and the next call tries again.
				LogUtil.logException(e);
			}
		}
		return secondPart;
	}

	public String getFirstPart() {
		// Tests secondPart rather than firstPart, so one completed run answers both getters
		// without decrypting again.
		if (TextUtils.isEmpty(secondPart)) {
			try {
				decryptAndSplit(cipherParts);
			} catch (Exception e) {
				LogUtil.logException(e);
			}
		}
		return firstPart;
	}




}
