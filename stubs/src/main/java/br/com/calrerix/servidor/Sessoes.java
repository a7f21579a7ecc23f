package br.com.calrerix.servidor;

/**
 * Stand-in for the game's server: the players' sessions, by the token handed out at login.
 */
public final class Sessoes {

	private Sessoes() {
	}

	/** The nickname of the session holding this token, or null when no session holds it. */
	public static String apelidoPorToken(String token) {
		return null;
	}
}
