/*
 * Client for a game server's REST service. Each public method fills one of the URL templates with
 * its arguments, fetches it with a GET through Requisicao.getUrl, and then either decodes the body
 * with Gson or only logs it. A single, lazily created instance is handed out by getInstancia. The
 * methods that declare LoginException turn any error into that exception; the others print the
 * stack trace and return a default value or nothing.
 */
package br.com.calrerix.jogos.ws;

import br.com.calrerix.jogos.form.IJogador;
import br.com.calrerix.jogos.form.JogadorForm;
import br.com.calrerix.jogos.form.JogadorListaForm;
import br.com.calrerix.lib.excecao.LoginException;
import br.com.calrerix.lib.util.Log;
import br.com.calrerix.lib.util.Requisicao;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ConsumoRestSingleton {
	
	private static final int HTTP_COD_SUCESSO = 200;
	
	/**
	 * String.format fills each %s in argument order. Text values pass through segmento first,
	 * while numbers are formatted as they are.
	 */
	private final String AUTENTICACAO = "http://servidor.example:8080/jogos-web/ServicoRest/autenticacao/%s/%s";
	private final String CARREGA_LISTA_JOGADOR = "http://servidor.example:8080/jogos-web/ServicoRest/carregaListaJogador/%s";
	private final String CARREGA_JOGADOR = "http://servidor.example:8080/jogos-web/ServicoRest/carregaJogador/%s";
	private final String CARREGA_JOGADOR_AUTOMATICO = "http://servidor.example:8080/jogos-web/ServicoRest/carregaJogadorAutomatico";
	private final String ATUALIZA_ACESSO = "http://servidor.example:8080/jogos-web/ServicoRest/atualizaAcesso/%s/%s/%s/%s";
	private final String QUANTIDADE_JOGADOR = "http://servidor.example:8080/jogos-web/ServicoRest/quantidadeJogador/%s";
	private final String GRAVA_PARTIDA_TRUCO = "http://servidor.example:8080/jogos-web/ServicoRest/gravaPartidaTruco/%s/%s/%s/%s/%s/%s/%s/%s";
	private final String GRAVA_PARTIDA_CACHETA = "http://servidor.example:8080/jogos-web/ServicoRest/gravaPartidaCacheta/%s/%s/%s/%s/%s/%s/%s/%s/%s";
	private final String GRAVA_PARTIDA_QUEBRA_TIJOLO = "http://servidor.example:8080/jogos-web/ServicoRest/gravaPartidaQuebraTijolo/%s/%s";
	private final String PUBLICACAO_MURAL = "http://servidor.example:8080/jogos-web/ServicoRest/publicacaoMural/%s/%s";
	private final String VALIDACAO_ACESSO = "http://servidor.example:8080/jogos-web/ServicoRest/validacaoAcesso/%s/%s";
	
	private static ConsumoRestSingleton consumoRest = null;
	
	/**
	 * The instance is created on the first call and reused afterwards, and the private constructor
	 * makes this the only way to get one.
	 */
	public static ConsumoRestSingleton getInstancia(){
		if(consumoRest == null){
			consumoRest = new ConsumoRestSingleton();
		}
		return consumoRest;
	}
	
	private ConsumoRestSingleton() {}
	
	/**
	 * URLEncoder produces form encoding, where a space becomes "+", and inside a URL path that
	 * reads as a literal plus. Replacing it with %20 keeps spaces as spaces, so "Jo Silva" becomes
	 * "Jo%20Silva". A null argument becomes the text "null" through String.valueOf.
	 */
	private static String segmento(String valor) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(valor), "UTF-8").replace("+", "%20");
	}
	
	public boolean validacaoAcesso(long jogadorId, String codigo) throws LoginException{
		try {
			String json = Requisicao.getUrl(String.format(VALIDACAO_ACESSO, jogadorId, segmento(codigo)));
			Gson gson = new Gson();
			// A body that is JSON null or empty makes fromJson return null, and unboxing that
			// throws, which the catch turns into LoginException.
			boolean retorno = gson.fromJson(json, Boolean.class);
			return retorno;
		} catch (Exception ex) {
			throw new LoginException(ex.getMessage());
		}
	}
	
	public void publicacaoMural(String apelido, String mensagem){
		try {
			String json = Requisicao.getUrl(String.format(PUBLICACAO_MURAL, segmento(apelido), segmento(mensagem)));
			Log.gerar(json);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void gravarPartidaQuebraTijolo(long jogadorId, int pontuacao){
		try {
			// Only IOException is caught here, so an unchecked exception from the call reaches the
			// caller, unlike in the other recording methods.
			String json = Requisicao.getUrl(String.format(GRAVA_PARTIDA_QUEBRA_TIJOLO, jogadorId, pontuacao));
			Log.gerar(json);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void gravarPartidaCacheta(int mesaId, long jogador1Id, long jogador2Id, 
			long jogador3Id, long jogador4Id, int placarJogador1, int placarJogador2, 
			int placarJogador3, int placarJogador4) {
		try {
			String json = Requisicao.getUrl(String.format(GRAVA_PARTIDA_CACHETA, mesaId, jogador1Id, jogador2Id, jogador3Id, jogador4Id, placarJogador1, placarJogador2, placarJogador3, placarJogador4));
			Log.gerar(json);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void gravarPartidaTruco(int jogoId, int mesaId, long jogador1Id, 
			long jogador2Id, long jogador3Id, long jogador4Id, int placarDuplaImpar, int placarDuplaPar) {
		try {
			String json = Requisicao.getUrl(String.format(GRAVA_PARTIDA_TRUCO, jogoId, mesaId, jogador1Id, jogador2Id, jogador3Id, jogador4Id, placarDuplaImpar, placarDuplaPar));
			Log.gerar(json);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public long quantidadeJogador(int jogoId) {
		try {
			String json = Requisicao.getUrl(String.format(QUANTIDADE_JOGADOR, jogoId));
			Gson gson = new Gson();
			// As in validacaoAcesso, a null result fails on unboxing, and the method then falls
			// through to return 0.
			long retorno = gson.fromJson(json, Long.class);
			return retorno;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	public void atualizaAcesso(long jogadorId, int jogoId, int mesaId, int cadeiraId) {
		try {
			String json = Requisicao.getUrl(String.format(ATUALIZA_ACESSO, jogadorId, jogoId, mesaId, cadeiraId));
			Log.gerar(json);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public IJogador autenticacao(String apelido, String senha) throws LoginException {
		try {
			String json = Requisicao.getUrl(String.format(AUTENTICACAO, segmento(apelido), segmento(senha)));
			// Dates in the player JSON are parsed as yyyy-MM-dd, and any other shape fails and
			// surfaces as LoginException.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			IJogador jogador = gson.fromJson(json, JogadorForm.class);
			return jogador;
		} catch (Exception ex) {
			throw new LoginException(ex.getMessage());
		}
	}
	
	public IJogador carregarJogador(long id) throws LoginException {
		try {
			String json = Requisicao.getUrl(String.format(CARREGA_JOGADOR, id));
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			IJogador jogador = gson.fromJson(json, JogadorForm.class);
			return jogador;
		} catch (Exception ex) {
			throw new LoginException(ex.getMessage());
		}
	}
	
	public IJogador carregarJogadorAutomatico() {
		try {
			String json = Requisicao.getUrl(CARREGA_JOGADOR_AUTOMATICO);
			// The raw response is logged before decoding, and on any failure the caller gets a
			// fresh JogadorForm instead of null.
			Log.gerar(json);
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			IJogador jogador = gson.fromJson(json, JogadorForm.class);
			return jogador;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return new JogadorForm();
		
	}

	public List<JogadorListaForm> carregaListaJogador(int jogoId) {
		try {
			String linha = Requisicao.getUrl(String.format(CARREGA_LISTA_JOGADOR, jogoId));
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
			// The anonymous subclass keeps the generic List<JogadorListaForm> type at run time, so
			// Gson builds elements of that class rather than generic maps.
			TypeToken<List<JogadorListaForm>> token = new TypeToken<List<JogadorListaForm>>() {};
			List<JogadorListaForm> listaJogadorLista = gson.fromJson(linha, token.getType());
			return listaJogadorLista;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// This is reached only after an exception. An empty body never gets here, since fromJson
		// then returns null and that null is what the method returns.
		return new ArrayList<JogadorListaForm>();
	}

}
