package br.com.calrerix.servidor;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's server: the players' sessions, by the token handed out at login.
 * A newer login of the same player replaces the older session.
 */
public final class Sessoes {

	/** Sessão aberta por um login. */
	record Sessao(long jogadorId, String apelido) {
	}

	private static final Map<String, Sessao> POR_TOKEN = new ConcurrentHashMap<>();

	/** Token da sessão mais nova de cada jogador. */
	private static final Map<Long, String> TOKEN_ATUAL = new ConcurrentHashMap<>();

	private Sessoes() {
	}

	/** Abre uma sessão para o jogador e devolve o token dela. */
	static String abrir(long jogadorId, String apelido) {
		String token = UUID.randomUUID().toString();
		POR_TOKEN.put(token, new Sessao(jogadorId, apelido));
		TOKEN_ATUAL.put(jogadorId, token);
		return token;
	}

	static Sessao consultar(String token) {
		return token == null ? null : POR_TOKEN.get(token);
	}

	static boolean isSubstituida(String token, Sessao sessao) {
		return !token.equals(TOKEN_ATUAL.get(sessao.jogadorId()));
	}

	/** The nickname of the session holding this token, or null when no session holds it. */
	public static String apelidoPorToken(String token) {
		Sessao sessao = consultar(token);
		return sessao == null || isSubstituida(token, sessao) ? null : sessao.apelido();
	}
}
