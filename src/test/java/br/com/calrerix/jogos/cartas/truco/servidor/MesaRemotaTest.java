package br.com.calrerix.jogos.cartas.truco.servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.domino.servidor.BotDomino;
import br.com.calrerix.jogos.cartas.domino.servidor.EstadoDomino;
import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Fase;
import br.com.calrerix.jogos.truco.Variante;
import br.com.calrerix.servidor.ServicoRest;
import br.com.calrerix.servidor.ServidorJogos;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** As mesas do servidor substituto jogadas pelos bots do cliente, por WebSocket. */
class MesaRemotaTest {

	private static final List<String> APELIDOS = List.of("ana", "bia", "caio", "duda", "eva");

	private static Server servidor;
	private static int porta;

	private final List<Canal> canais = new ArrayList<>();

	/** Um lugar na mesa: guarda o que chega e reage pelo bot. */
	private static final class Jogador implements OuvinteMesa {

		final List<JsonObject> recebidas = new CopyOnWriteArrayList<>();
		Consumer<JsonObject> reacao = mensagem -> { };

		@Override
		public void receber(String mensagem) {
			JsonObject lida = JsonParser.parseString(mensagem).getAsJsonObject();
			recebidas.add(lida);
			reacao.accept(lida);
		}

		@Override
		public void desconectar() {
		}

		List<JsonObject> doTipo(String tipo) {
			return recebidas.stream().filter(mensagem -> mensagem.get("tipo").getAsString().equals(tipo)).toList();
		}
	}

	@BeforeAll
	static void iniciar() throws Exception {
		List<String> jogadores = APELIDOS.stream().map(apelido -> apelido + ":" + apelido + "-123:FEMININO").toList();
		servidor = ServidorJogos.iniciar(0, new ServicoRest(jogadores, "", "u", "p"));
		porta = ((ServerConnector) servidor.getConnectors()[0]).getLocalPort();
	}

	@AfterAll
	static void parar() throws Exception {
		servidor.stop();
	}

	@AfterEach
	void sair() {
		canais.forEach(Canal::encerrar);
	}

	@Test
	void jogaUmaMaoDeTrucoERecusaCadeiraOcupadaETokenDesconhecido() throws Exception {
		List<Jogador> jogadores = new ArrayList<>();
		for (Cadeira cadeira : Cadeira.values()) {
			Jogador jogador = new Jogador();
			BotTruco bot = new BotTruco(Variante.PAULISTA);
			Canal canal = sentar(jogador, "truco/PAULISTA/1/" + cadeira, entrar(APELIDOS.get(cadeira.ordinal())));
			jogador.reacao = mensagem -> {
				if (mensagem.get("tipo").getAsString().equals("ESTADO")) {
					EstadoMesa estado = new EstadoMesa(mensagem);
					if (estado.isMinhaVez() || estado.isRespostaPendente()) {
						canal.enviar(bot.decidir(estado).comando());
					}
				}
			};
			jogadores.add(jogador);
		}
		Jogador um = jogadores.getFirst();
		// A mão seguinte chega sozinha depois da pausa, com três cartas.
		esperar(() -> um.doTipo("ESTADO").stream().map(EstadoMesa::new)
				.dropWhile(estado -> estado.fase() != Fase.AGUARDANDO_DISTRIBUICAO)
				.anyMatch(estado -> !estado.isMaoEncerrada() && estado.cartas().size() == 3));

		for (JsonObject mensagem : um.doTipo("ESTADO")) {
			EstadoMesa estado = new EstadoMesa(mensagem);
			assertEquals(estado.restantes(Cadeira.UM), estado.cartas().size());
		}

		Jogador intruso = new Jogador();
		ConexaoPersistente ocupada = persistente(intruso, "truco/PAULISTA/1/UM", entrar("eva"));
		Jogador anonimo = new Jogador();
		ConexaoPersistente negada = persistente(anonimo, "truco/PAULISTA/1/DOIS", "desconhecido");
		esperar(() -> ocupada.isEncerrada() && negada.isEncerrada());
		assertEquals("CADEIRA_OCUPADA", intruso.doTipo("RECUSADA").getFirst().get("motivo").getAsString());
		assertEquals("ACESSO_NEGADO", anonimo.doTipo("RECUSADA").getFirst().get("motivo").getAsString());
	}

	@Test
	void jogaUmaMaoDeDominoIndividualComCompras() throws Exception {
		List<Jogador> jogadores = new ArrayList<>();
		for (Cadeira cadeira : List.of(Cadeira.UM, Cadeira.DOIS)) {
			Jogador jogador = new Jogador();
			Canal canal = sentar(jogador, "domino/INDIVIDUAL/1/" + cadeira, entrar(APELIDOS.get(cadeira.ordinal())));
			jogador.reacao = mensagem -> {
				if (mensagem.get("tipo").getAsString().equals("ESTADO") && new EstadoDomino(mensagem).isMinhaVez()) {
					canal.enviar(new BotDomino().decidir(new EstadoDomino(mensagem)));
				}
			};
			jogadores.add(jogador);
		}
		Jogador um = jogadores.getFirst();
		esperar(() -> um.doTipo("ESTADO").stream().anyMatch(mensagem -> mensagem.has("desfecho")));

		EstadoDomino fim = um.doTipo("ESTADO").stream().filter(mensagem -> mensagem.has("desfecho"))
				.map(EstadoDomino::new).findFirst().orElseThrow();
		for (Cadeira cadeira : List.of(Cadeira.UM, Cadeira.DOIS)) {
			assertEquals(fim.restantes(cadeira), fim.mao(cadeira).size());
		}
		// Cada peça que saiu do monte foi anunciada numa ACAO COMPRAR.
		int compradas = um.doTipo("ACAO").stream().filter(acao -> acao.get("acao").getAsString().equals("COMPRAR"))
				.mapToInt(acao -> acao.get("quantidade").getAsInt()).sum();
		assertEquals(14 - fim.monte(), compradas);
	}

	private Canal sentar(Jogador jogador, String endereco, String token) {
		Canal canal = ConexaoMesa.abrir(URI.create("ws://127.0.0.1:" + porta + "/jogos/" + endereco), jogador);
		canal.enviar(ComandoMesa.entrar(token));
		canais.add(canal);
		return canal;
	}

	/** Como o cliente abre a mesa: ENTRAR em toda (re)conexão. */
	private ConexaoPersistente persistente(Jogador jogador, String endereco, String token) {
		URI uri = URI.create("ws://127.0.0.1:" + porta + "/jogos/" + endereco);
		ConexaoPersistente conexao = new ConexaoPersistente(ouvinte -> {
			Canal canal = ConexaoMesa.abrir(uri, ouvinte);
			canal.enviar(ComandoMesa.entrar(token));
			return canal;
		}, jogador, Runnable::run);
		conexao.conectar();
		return conexao;
	}

	/** Login no REST do servidor substituto; devolve o token da sessão. */
	private static String entrar(String apelido) throws Exception {
		HttpRequest pedido = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + porta + "/jogos/ServicoRest/sessao"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.header(Parametro.CABECALHO_VERSAO, Parametro.VERSAO)
				.POST(HttpRequest.BodyPublishers.ofString("apelido=" + apelido + "&senha=" + apelido + "-123"))
				.build();
		HttpResponse<String> resposta = HttpClient.newHttpClient().send(pedido, HttpResponse.BodyHandlers.ofString());
		return resposta.headers().firstValue("X-Jogos-Token").orElseThrow();
	}

	private static void esperar(BooleanSupplier condicao) throws InterruptedException {
		long limite = System.currentTimeMillis() + 20_000;
		while (!condicao.getAsBoolean() && System.currentTimeMillis() < limite) {
			Thread.sleep(50);
		}
		assertTrue(condicao.getAsBoolean());
	}
}
