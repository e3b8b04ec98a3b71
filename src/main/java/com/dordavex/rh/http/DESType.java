/*
 * Pairs a reply decryption scheme with its key; RequestFactory tags each request with one so that
 * ResponseParser can decrypt the reply.
 */
package com.dordavex.rh.http;

public class DESType {

	enum Type {
		GAME_BLEND, GAME_49
	};
	public Type gameType;
	public String key;
};
