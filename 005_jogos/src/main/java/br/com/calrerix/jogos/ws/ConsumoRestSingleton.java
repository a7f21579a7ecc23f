/*
 * Calls a remote REST service over HTTP GET to log in, load players, update presence, record
 * matches and post to a mural, all through one lazily created instance. Each method fills the %s
 * slots of one URL template with String.format, passing text values through codificarSegmento
 * first. It then fetches the body with Requisicao.getUrl and either logs it with Log.gerar or maps
 * it with Gson. Login and player lookups turn any failure into LoginException, while the other
 * calls print the stack trace and return a default where they have a result.
 */
package br.com.calrerix.jogos.ws;

import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.form.JogadorForm;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.lib.excecao.LoginException;
import br.com.calrerix.lib.util.Log;
import br.com.calrerix.lib.util.Requisicao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ConsumoRestSingleton {

	private static final int HTTP_COD_SUCESSO = 200;

	/**
	 * Templates are filled by position, so the number of %s slots must match the arguments passed:
	 * ATUALIZA_ACESSO takes four, GRAVA_PARTIDA_TRUCO eight and GRAVA_PARTIDA_CACHETA nine.
	 */
	private final String AUTENTICACAO = "http://app.servidor.example:8080/jogos-web/ServicoRest/autenticacao/%s/%s";
	private final String CARREGA_LISTA_JOGADOR = "http://app.servidor.example:8080/jogos-web/ServicoRest/carregaListaJogador/%s";
	private final String CARREGA_JOGADOR = "http://app.servidor.example:8080/jogos-web/ServicoRest/carregaJogador/%s";
	private final String CARREGA_JOGADOR_AUTOMATICO = "http://app.servidor.example:8080/jogos-web/ServicoRest/carregaJogadorAutomatico";
	private final String ATUALIZA_ACESSO = "http://app.servidor.example:8080/jogos-web/ServicoRest/atualizaAcesso/%s/%s/%s/%s";
	private final String QUANTIDADE_JOGADOR = "http://app.servidor.example:8080/jogos-web/ServicoRest/quantidadeJogador/%s";
	private final String GRAVA_PARTIDA_TRUCO = "http://app.servidor.example:8080/jogos-web/ServicoRest/gravaPartidaTruco/%s/%s/%s/%s/%s/%s/%s/%s";
	private final String GRAVA_PARTIDA_CACHETA = "http://app.servidor.example:8080/jogos-web/ServicoRest/gravaPartidaCacheta/%s/%s/%s/%s/%s/%s/%s/%s/%s";
	private final String GRAVA_PARTIDA_QUEBRA_TIJOLO = "http://app.servidor.example:8080/jogos-web/ServicoRest/gravaPartidaQuebraTijolo/%s/%s";
	private final String PUBLICACAO_MURAL = "http://app.servidor.example:8080/jogos-web/ServicoRest/publicacaoMural/%s/%s";
	private final String VALIDACAO_ACESSO = "http://app.servidor.example:8080/jogos-web/ServicoRest/validacaoAcesso/%s/%s";

	/**
	 * Shared instance, created on the first getInstancia call and reused afterwards; the private
	 * constructor makes that call the only way to get one.
	 */
	private static ConsumoRestSingleton consumoRest;

	public static ConsumoRestSingleton getInstancia() {
		if (consumoRest == null)
			consumoRest = new ConsumoRestSingleton();

		return consumoRest;
	}

	private ConsumoRestSingleton() {
	}

	/**
	 * URLEncoder produces form encoding, where a space becomes '+', so '+' is turned back into %20
	 * to suit a path segment: "joao silva" gives "joao%20silva". A literal '+' was already encoded
	 * as %2B, so the replace only affects spaces.
	 */
	private static String codificarSegmento(String valor) throws UnsupportedEncodingException {
		return URLEncoder.encode(valor, "UTF-8").replace("+", "%20");
	}

	/**
	 * Reads the body as a JSON boolean telling whether the code is valid for the player; a failed
	 * request or a body that does not map to a boolean surfaces as LoginException carrying the
	 * original message.
	 */
	public boolean validacaoAcesso(long jogadorId, String codigo) throws LoginException {
		boolean retorno = false;

		try {
			String json = Requisicao.getUrl(String.format(VALIDACAO_ACESSO, jogadorId, codificarSegmento(codigo)));

			Gson gson = new Gson();
			retorno = (boolean) gson.fromJson(json, Boolean.class);
		} catch (Exception ex) {
			throw new LoginException(ex.getMessage());
		}

		return retorno;
	}

	/**
	 * Both texts are encoded, so a message with spaces or slashes stays within its own path
	 * segment; the reply is only logged.
	 */
	public void publicacaoMural(String apelido, String mensagem) {
		try {
			String json = Requisicao.getUrl(String.format(PUBLICACAO_MURAL, codificarSegmento(apelido), codificarSegmento(mensagem)));
			Log.gerar(json);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Only IOException is caught here, so runtime failures reach the caller. Numeric arguments go
	 * into the path unencoded.
	 */
	public void gravarPartidaQuebraTijolo(long jogadorId, int pontuacao) {

		try {
			String json = Requisicao.getUrl(String.format(GRAVA_PARTIDA_QUEBRA_TIJOLO, jogadorId, pontuacao));
			Log.gerar(json);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Players and scores are matched by position: jogador1Id goes with placarJogador1, and so on
	 * up to the fourth.
	 */
	public void gravarPartidaCacheta(int mesaId, long jogador1Id, long jogador2Id, long jogador3Id, long jogador4Id,
			int placarJogador1, int placarJogador2, int placarJogador3, int placarJogador4) {

		try {
			String json = Requisicao.getUrl(String.format(GRAVA_PARTIDA_CACHETA, mesaId, jogador1Id, jogador2Id,
					jogador3Id, jogador4Id, placarJogador1, placarJogador2, placarJogador3, placarJogador4));
			Log.gerar(json);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The two scores are per pair rather than per player, placed after the four player ids.
	 */
	public void gravarPartidaTruco(int jogoId, int mesaId, long jogador1Id, long jogador2Id, long jogador3Id,
			long jogador4Id, int placarDuplaImpar, int placarDuplaPar) {

		try {
			String json = Requisicao.getUrl(String.format(GRAVA_PARTIDA_TRUCO, jogoId, mesaId, jogador1Id, jogador2Id,
					jogador3Id, jogador4Id, placarDuplaImpar, placarDuplaPar));
			Log.gerar(json);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Yields 0 when the request or parsing fails, the same value as a real count of zero.
	 */
	public long quantidadeJogador(int jogoId) {
		long retorno = 0L;

		try {
			String json = Requisicao.getUrl(String.format(QUANTIDADE_JOGADOR, jogoId));

			Gson gson = new Gson();
			retorno = (long) gson.fromJson(json, Long.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return retorno;
	}

	public void atualizaAcesso(long jogadorId, int jogoId, int mesaId, int cadeiraId) {
		try {
			String json = Requisicao.getUrl(String.format(ATUALIZA_ACESSO, jogadorId, jogoId, mesaId, cadeiraId));
			Log.gerar(json);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Dates in the reply are parsed as yyyy-MM-dd; the nickname and password are encoded because
	 * they are free text placed in the path.
	 */
	public IJogador autenticacao(String apelido, String senha) throws LoginException {
		IJogador jogador = null;

		try {
			String json = Requisicao.getUrl(String.format(AUTENTICACAO, codificarSegmento(apelido), codificarSegmento(senha)));

			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			jogador = gson.fromJson(json, JogadorForm.class);
		} catch (Exception ex) {
			throw new LoginException(ex.getMessage());
		}

		return jogador;
	}

	/**
	 * Same mapping as autenticacao, but looked up by id, which needs no encoding.
	 */
	public IJogador carregarJogador(long id) throws LoginException {
		IJogador jogador = null;

		try {
			String json = Requisicao.getUrl(String.format(CARREGA_JOGADOR, id));

			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			jogador = gson.fromJson(json, JogadorForm.class);
		} catch (Exception ex) {
			throw new LoginException(ex.getMessage());
		}

		return jogador;
	}

	public IJogador carregarJogadorAutomatico() {
		// Starts from an empty form, so a failed request returns a blank player instead of null.
		IJogador jogador = new JogadorForm();

		try {
			String json = Requisicao.getUrl(CARREGA_JOGADOR_AUTOMATICO);
			Log.gerar(json);

			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			jogador = gson.fromJson(json, JogadorForm.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return jogador;
	}

	public List<JogadorListaForm> carregaListaJogador(int jogoId) {
		List<JogadorListaForm> listaJogadorLista = new ArrayList<>();

		try {
			String linha = Requisicao.getUrl(String.format(CARREGA_LISTA_JOGADOR, jogoId));

			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();

			// The anonymous subclass keeps the generic element type, which lets Gson build
			// JogadorListaForm objects rather than plain maps.
			TypeToken<List<JogadorListaForm>> token = new TypeToken<List<JogadorListaForm>>() {
			};
			listaJogadorLista = gson.fromJson(linha, (Type) token.getType());

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// An empty list is returned when the request or parsing fails.
		return listaJogadorLista;
	}
}
