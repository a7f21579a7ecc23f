package br.com.calrerix.servidor;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.io.Content;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.Fields;

/**
 * Stand-in for the game's server: the REST service {jogos.url}/ServicoRest that ConsumoRestSingleton
 * calls, answered from in-memory state built from what the clients send (the players the stand-in was
 * started with, bots created at their login, sessions, access records, recorded matches, wall posts).
 * Refusals are a status and a plain-text message, which the client shows as the login failure.
 */
public class ServicoRest extends Handler.Abstract {

	/** Jogador conhecido: os do arquivo e os bots criados no login automatico. */
	record Jogador(long id, String apelido, String senha, String sexo, String codigo, boolean automatico) {
	}

	/** Ultimo acesso informado pelo jogador. */
	private record Acesso(JsonObject jogador, Instant quando) {
	}

	/**
	 * Na sala o cliente renova o acesso a cada 3 minutos (AcessoThread); sem renovacao o jogador sai
	 * das contagens e listas, como quem fechou o programa sem avisar.
	 */
	private static final Duration VALIDADE_ACESSO = Duration.ofMinutes(7);

	/** Recusa de um pedido: status e mensagem em texto. */
	private static final class Recusa extends Exception {
		private final int status;

		Recusa(int status, String mensagem) {
			super(mensagem);
			this.status = status;
		}
	}

	private final Map<String, Jogador> jogadores = new ConcurrentHashMap<>();
	private final Map<Long, Acesso> acessos = new ConcurrentHashMap<>();
	private final Map<Long, Boolean> aceiteBots = new ConcurrentHashMap<>();
	private final List<JsonObject> partidas = new CopyOnWriteArrayList<>();
	private final List<JsonObject> mural = new CopyOnWriteArrayList<>();
	private final AtomicLong ultimoId = new AtomicLong();
	private final String chaveBots;
	private final String usuarioMensageria;
	private final String senhaMensageria;

	/**
	 * @param linhas jogadores, um por linha: apelido:senha:sexo[:codigo do site]; # comenta
	 * @param chaveBots chave do login automatico; vazia recusa todos
	 */
	public ServicoRest(List<String> linhas, String chaveBots, String usuarioMensageria, String senhaMensageria) {
		for (String linha : linhas) {
			if (linha.isBlank() || linha.startsWith("#")) {
				continue;
			}
			String[] campos = linha.strip().split(":");
			cadastrar(campos[0], campos[1], campos[2], campos.length > 3 ? campos[3] : null, false);
		}
		this.chaveBots = chaveBots;
		this.usuarioMensageria = usuarioMensageria;
		this.senhaMensageria = senhaMensageria;
	}

	private Jogador cadastrar(String apelido, String senha, String sexo, String codigo, boolean automatico) {
		Jogador jogador = new Jogador(ultimoId.incrementAndGet(), apelido, senha, sexo, codigo, automatico);
		jogadores.put(apelido, jogador);
		return jogador;
	}

	@Override
	public boolean handle(Request pedido, Response resposta, Callback callback) throws Exception {
		String caminho = pedido.getHttpURI().getPath();
		String base = Request.getContextPath(pedido) + "/ServicoRest/";
		if (!caminho.startsWith(base)) {
			return false;
		}
		// segmentos codificados pelo cliente com URLEncoder (espaco vira +)
		String[] partes = Arrays.stream(caminho.substring(base.length()).split("/"))
				.map(parte -> URLDecoder.decode(parte, StandardCharsets.UTF_8)).toArray(String[]::new);
		String[] token = new String[1];
		int status = 200;
		String corpo;
		String tipo = "application/json; charset=utf-8";
		try {
			corpo = atender(pedido, pedido.getMethod() + " " + partes[0], partes, token);
		} catch (Recusa recusa) {
			status = recusa.status;
			corpo = recusa.getMessage();
			tipo = "text/plain; charset=utf-8";
		} catch (NumberFormatException ex) {
			status = 400;
			corpo = "Pedido inválido.";
			tipo = "text/plain; charset=utf-8";
		}
		System.out.println(pedido.getMethod() + " " + caminho + " -> " + status);
		resposta.setStatus(status);
		resposta.getHeaders().put(HttpHeader.CONTENT_TYPE, tipo);
		if (token[0] != null) {
			resposta.getHeaders().put("X-Jogos-Token", token[0]);
		}
		Content.Sink.write(resposta, true, corpo, callback);
		return true;
	}

	private String atender(Request pedido, String servico, String[] partes, String[] token) throws Exception {
		switch (servico) {
		case "POST sessao":
			return entrar(pedido, partes, token);
		case "GET sessao": {
			if (partes.length != 2 || !partes[1].equals("situacao")) {
				throw new Recusa(404, "Serviço desconhecido.");
			}
			JsonObject situacao = new JsonObject();
			situacao.addProperty("apelido", sessao(pedido).apelido());
			return situacao.toString();
		}
		case "GET atualizaAcesso":
			return atualizarAcesso(sessao(pedido), numeros(partes, 4)).toString();
		case "GET quantidadeJogador": {
			int jogo = (int) numeros(partes, 1)[0];
			sessao(pedido);
			return String.valueOf(acessosAtuais(jogo).count());
		}
		case "GET carregaListaJogador": {
			int jogo = (int) numeros(partes, 1)[0];
			sessao(pedido);
			JsonArray lista = new JsonArray();
			acessosAtuais(jogo).forEach(lista::add);
			return lista.toString();
		}
		case "GET mensageria": {
			sessao(pedido);
			JsonObject conta = new JsonObject();
			conta.addProperty("usuario", usuarioMensageria);
			conta.addProperty("senha", senhaMensageria);
			return conta.toString();
		}
		case "GET gravaPartidaTruco":
			return gravarPartida(sessao(pedido), numeros(partes, 8), "jogoId", "mesaId", "jogador1Id", "jogador2Id",
					"jogador3Id", "jogador4Id", "placarDuplaImpar", "placarDuplaPar");
		case "GET gravaPartidaCacheta":
			return gravarPartida(sessao(pedido), numeros(partes, 9), "mesaId", "jogador1Id", "jogador2Id",
					"jogador3Id", "jogador4Id", "placarJogador1", "placarJogador2", "placarJogador3", "placarJogador4");
		case "GET gravaPartidaQuebraTijolo": {
			Sessoes.Sessao sessao = sessao(pedido);
			long[] valores = numeros(partes, 2);
			if (valores[0] != sessao.jogadorId()) {
				throw new Recusa(403, "Pontuação de outro jogador.");
			}
			return gravarPartida(sessao, valores, "jogadorId", "pontuacao");
		}
		case "GET publicacaoMural": {
			sessao(pedido);
			if (partes.length != 3) {
				throw new Recusa(404, "Serviço desconhecido.");
			}
			JsonObject publicacao = new JsonObject();
			publicacao.addProperty("apelido", partes[1]);
			publicacao.addProperty("mensagem", partes[2]);
			mural.add(publicacao);
			return publicacao.toString();
		}
		case "POST aceiteBots": {
			Sessoes.Sessao sessao = sessao(pedido);
			boolean aceita = Boolean.parseBoolean(Request.getParameters(pedido).getValue("aceita"));
			aceiteBots.put(sessao.jogadorId(), aceita);
			return String.valueOf(aceita);
		}
		default:
			throw new Recusa(404, "Serviço desconhecido.");
		}
	}

	/** POST /sessao, /sessao/codigo e /sessao/automatico. */
	private String entrar(Request pedido, String[] partes, String[] token) throws Exception {
		String versao = pedido.getHeaders().get(Parametro.CABECALHO_VERSAO);
		if (versao == null || comparar(versao, Parametro.VERSAO_MINIMA) < 0) {
			throw new Recusa(426, "Versão do programa não é mais aceita; atualize o programa.");
		}
		Fields campos = Request.getParameters(pedido);
		String forma = partes.length > 1 ? partes[1] : "";
		Jogador jogador;
		switch (forma) {
		case "": {
			jogador = jogadores.get(String.valueOf(campos.getValue("apelido")));
			if (jogador == null || jogador.automatico() || !jogador.senha().equals(campos.getValue("senha"))) {
				throw new Recusa(401, "Apelido ou senha inválidos.");
			}
			break;
		}
		case "codigo": {
			String codigo = campos.getValue("codigo");
			jogador = jogadores.values().stream().filter(j -> j.codigo() != null && j.codigo().equals(codigo))
					.findFirst().orElseThrow(() -> new Recusa(401, "Código de acesso inválido."));
			break;
		}
		case "automatico": {
			if (chaveBots.isEmpty() || !chaveBots.equals(pedido.getHeaders().get(Parametro.CABECALHO_CHAVE_BOTS))) {
				throw new Recusa(403, "Chave dos bots recusada.");
			}
			synchronized (jogadores) {
				long numero = jogadores.values().stream().filter(Jogador::automatico).count() + 1;
				jogador = cadastrar(Parametro.PREFIXO_APELIDO_BOT + numero, "", "MASCULINO", null, true);
			}
			break;
		}
		default:
			throw new Recusa(404, "Serviço desconhecido.");
		}
		token[0] = Sessoes.abrir(jogador.id(), jogador.apelido());
		JsonObject resposta = new JsonObject();
		resposta.addProperty("id", jogador.id());
		resposta.addProperty("apelido", jogador.apelido());
		resposta.addProperty("sexo", jogador.sexo());
		resposta.addProperty("ativo", true);
		resposta.addProperty("automatico", jogador.automatico());
		resposta.addProperty("cadastro", "MANUAL");
		return resposta.toString();
	}

	/** A sessao do token Bearer; recusa token desconhecido (401) ou sessao substituida (410). */
	private static Sessoes.Sessao sessao(Request pedido) throws Recusa {
		String autorizacao = pedido.getHeaders().get(HttpHeader.AUTHORIZATION);
		String token = autorizacao != null && autorizacao.startsWith("Bearer ") ? autorizacao.substring(7) : null;
		Sessoes.Sessao sessao = Sessoes.consultar(token);
		if (sessao == null) {
			throw new Recusa(401, "Sessão inválida.");
		}
		if (Sessoes.isSubstituida(token, sessao)) {
			throw new Recusa(410, "Sessão substituída por um novo acesso.");
		}
		return sessao;
	}

	private JsonObject atualizarAcesso(Sessoes.Sessao sessao, long[] valores) throws Recusa {
		if (valores[0] != sessao.jogadorId()) {
			throw new Recusa(403, "Acesso de outro jogador.");
		}
		Jogador jogador = jogadores.get(sessao.apelido());
		JsonObject acesso = new JsonObject();
		acesso.addProperty("id", jogador.id());
		acesso.addProperty("apelido", jogador.apelido());
		acesso.addProperty("sexo", jogador.sexo());
		acesso.addProperty("jogoId", valores[1]);
		acesso.addProperty("mesaId", valores[2]);
		acesso.addProperty("cadeiraId", valores[3]);
		acessos.put(jogador.id(), new Acesso(acesso, Instant.now()));
		return acesso;
	}

	private Stream<JsonObject> acessosAtuais(int jogo) {
		Instant limite = Instant.now().minus(VALIDADE_ACESSO);
		return acessos.values().stream().filter(acesso -> acesso.quando().isAfter(limite)).map(Acesso::jogador)
				.filter(jogador -> jogador.get("jogoId").getAsInt() == jogo);
	}

	private String gravarPartida(Sessoes.Sessao sessao, long[] valores, String... nomes) {
		JsonObject partida = new JsonObject();
		partida.addProperty("gravadaPor", sessao.apelido());
		for (int i = 0; i < nomes.length; i++) {
			partida.addProperty(nomes[i], valores[i]);
		}
		partidas.add(partida);
		return partida.toString();
	}

	/** Os numeros depois do nome do servico; quantidade diferente e servico desconhecido. */
	private static long[] numeros(String[] partes, int quantidade) throws Recusa {
		if (partes.length != quantidade + 1) {
			throw new Recusa(404, "Serviço desconhecido.");
		}
		return Arrays.stream(partes, 1, partes.length).mapToLong(Long::parseLong).toArray();
	}

	private static int comparar(String versao, String outra) {
		String[] a = versao.split("\\.");
		String[] b = outra.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int diferenca = Integer.parseInt(i < a.length ? a[i] : "0") - Integer.parseInt(i < b.length ? b[i] : "0");
			if (diferenca != 0) {
				return diferenca;
			}
		}
		return 0;
	}
}
