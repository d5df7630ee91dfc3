/*
 * Encodes bytes to Base64 and decodes them back, using the alphabet A–Z, a–z, 0–9, '+', '/' with
 * '=' padding. Two static tables built at class load drive everything: encodeTable maps 6-bit
 * values to characters, and decodeTable maps ASCII codes back, with -1 for characters outside the
 * alphabet. Every encoder ends in encodeRange and every decoder in decodeCharRange. The other
 * helpers add UTF-8 conversion, line chunking or whitespace stripping around those two.
 */
package com.telnelio.net;

import java.io.UnsupportedEncodingException;

public class Base64Codec {
	private static final String lineSeparator = System.getProperty("line.separator"); 
	private static char[] encodeTable = new char[64];

	static { // Init the mapping table
		char ch = 0;
		int i = 0;
		for (ch = 'A', i = 0; ch <= 'Z';) {
			encodeTable[i++] = ch++;
		}
		for (ch = 'a'; ch <= 'z';) {
			encodeTable[i++] = ch++;
		}
		for (ch = '0'; ch <= '9';) {
			encodeTable[i++] = ch++;
		}
		// After 26 + 26 + 10 entries, i is 62, so '+' and '/' fill the last two slots.
		encodeTable[i++] = '+';
		encodeTable[i++] = '/';
	}

	public static String encodeUtf8(String contents) throws UnsupportedEncodingException {
		return new String(encodeToChars(contents.getBytes("UTF-8")));
	}

	public static String encodeMime(byte input[]) {
		return encodeChunked(input, 0, input.length, 76, lineSeparator);
	}

	public static String encodeChunked(byte input[], int offset, int length, int linebreakin,
			String lineseparator) {
		// Converts a line width in characters to input bytes per line: 76 gives 57, which encodes
		// to exactly 76 characters. Widths below 2 give 0 and are rejected.
		int linebreak = linebreakin * 3 / 4;
		if (linebreak <= 0) {
			throw new IllegalArgumentException();
		}
		// Ceiling division: 100 bytes at 57 per chunk gives 2 chunks, and each chunk, including
		// the last, is followed by a separator.
		int chunks = (length + linebreak - 1) / linebreak;
		int resultLength = (length + 2) / 3 * 4;
		resultLength += chunks * lineseparator.length();

		StringBuilder result = new StringBuilder(resultLength);

		int currentOffset = 0;
		while (currentOffset < length) {
			int chunklength = Math.min(length - currentOffset, linebreak);
			// Chunks are encoded separately. 57 is a multiple of 3, so with encodeMime only the
			// final chunk can carry '=' padding.
			result.append(encodeRange(input, offset + currentOffset, chunklength));
			result.append(lineseparator);
			currentOffset += chunklength;
		}
		return result.toString();
	}

	public static char[] encodeToChars(byte input[]) {
		return encodeRange(input, 0, input.length);
	}

	public static char[] encodePrefix(byte[] input, int length) {
		return encodeRange(input, 0, length);
	}

	public static char[] encodeRange(byte input[], int offset, int length) {
		// Counts significant characters without padding. For length 4 this gives 6 while the array
		// holds 8, so the last two slots become '='.
		int resultLength = ((length * 4 + 2) / 3);
		char[] result = new char[(length + 2) / 3 * 4];
		int end = offset + length;

		int destIndex = 0;
		int inputIndex = offset;

		while (inputIndex < end) {
			final int c1, c2;
			final int in0 = 0xFF & input[inputIndex++];
			// Missing trailing bytes are read as 0, and the padding checks below replace their
			// output characters with '='.
			final int in1 = (inputIndex < end) ? (0xFF & input[inputIndex++]) : 0;
			final int in2 = (inputIndex < end) ? (0xFF & input[inputIndex++]) : 0;
			// Splits the 24 bits of the group into four 6-bit table indices.
			c1 = (0xFC & in0) >>> 2;
			c2 = ((0x03 & in0) << 4) | (in1 >>> 4);
			final int c3 = ((0x0F & in1) << 2) | (in2 >>> 6);
			final int c4 = (0x3F & in2);
			result[destIndex++] = encodeTable[c1];
			result[destIndex++] = encodeTable[c2];
			// destIndex is compared before it is incremented, so each slot past resultLength gets
			// '='.
			result[destIndex] = (destIndex < resultLength) ? encodeTable[c3] : '=';
			destIndex++;
			result[destIndex] = (destIndex < resultLength) ? encodeTable[c4] : '=';
			destIndex++;
		}
		return result;
	}

	private static byte[] decodeTable = new byte[128];

	static { // Init the mapping table
		for (int i = 0; i < decodeTable.length; i++) {
			// -1 marks every ASCII code outside the alphabet, including '=', so the loop below
			// only overwrites the 64 valid entries.
			decodeTable[i] = -1;
		}
		for (int i = 0; i < 64; i++) {
			decodeTable[encodeTable[i]] = (byte) i;
		}
	}

	public static String decodeUtf8(String encoded) throws UnsupportedEncodingException {
		return new String(decodeString(encoded), "UTF-8");
	}

	public static byte[] decodeStripped(String string) {
		char[] input = new char[string.length()];
		int inputLength = 0;
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			// Drops spaces, CR, LF and tabs, so line-wrapped output from encodeChunked decodes.
			// Any other character is kept and validated later.
			if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
				input[inputLength] = c;
				inputLength++;
			}
		}
		return decodeCharRange(input, 0, inputLength);
	}

	public static byte[] decodeString(String string) {
		return decodeChars(string.toCharArray());
	}

	public static byte[] decodeChars(char[] input) {
		return decodeCharRange(input, 0, input.length);
	}

	public static byte[] decodeCharRange(char input[], int offset, int length) {
		// Checked before '=' is stripped, so unpadded input such as "QQ" is rejected.
		if ((length % 4) != 0) {
			throw new IllegalArgumentException(
					"Length of Base64 encoded input string is not a multiple of 4.");
		}

		// "QQ==" becomes length 2, and 2 * 3 / 4 gives 1 output byte.
		while (length > 0 && input[offset + length - 1] == '=') {
			length--;
		}
		int resultLength = length * 3 / 4;
		byte result[] = new byte[resultLength];
		int end = offset + length;

		int inputIndex = offset;
		int resultIndex = 0;

		while (inputIndex < end) {
			int in0 = input[inputIndex++];
			int in1 = input[inputIndex++];
			// A missing third or fourth character is fed as 'A' (value 0); the resultLength checks
			// below keep its bytes out.
			int in2 = (inputIndex < end) ? input[inputIndex++] : 'A';
			int in3 = (inputIndex < end) ? input[inputIndex++] : 'A';

			// Guards the decodeTable lookup, which only covers codes 0–127.
			if (in0 > 127 || in1 > 127 || in2 > 127 || in3 > 127) {
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			}

			int b0 = decodeTable[in0];
			int b1 = decodeTable[in1];
			int b2 = decodeTable[in2];
			int b3 = decodeTable[in3];

			if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
				throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
			}

			int o0 = (b0 << 2) | (b1 >>> 4);
			int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
			int o2 = ((b2 & 3) << 6) | b3;
			result[resultIndex++] = (byte) o0;
			// Writes at most resultLength bytes, so the last group yields only its real bytes.
			if (resultIndex < resultLength) {
				result[resultIndex++] = (byte) o1;
			}
			if (resultIndex < resultLength) {
				result[resultIndex++] = (byte) o2;
			}
		}

		return result;
	}

	private Base64Codec() {}
}
