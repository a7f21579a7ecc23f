/*
 * Plays a full doubles domino match from start to finish against the in-process game server. The
 * test logs four players in over HTTP to get session tokens, then opens one ConexaoPersistente per
 * seat; the opener of each connection sends the join command with that seat's token. Each Jogador
 * records every message it receives and answers its own turns with BotDomino, so the match runs by
 * itself until seat UM sees an ENCERRADA state. The test then checks that an out-of-turn pass is
 * refused, that chat reaches another seat, and that continuing deals a new match. The finally
 * block closes every connection and stops the server, whether or not the test passed.
 */
package br.com.calrerix.jogos.cartas.domino.servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.truco.servidor.Canal;
import br.com.calrerix.jogos.cartas.truco.servidor.ConexaoMesa;
import br.com.calrerix.jogos.cartas.truco.servidor.ConexaoPersistente;
import br.com.calrerix.jogos.cartas.truco.servidor.OuvinteMesa;
import br.com.calrerix.jogos.domino.Fase;
import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Dupla;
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

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.Test;

/**
 * A mesa de dominó em duplas do lado do cliente (ConexaoPersistente, ComandoDomino, EstadoDomino,
 * BotDomino) contra o servidor substituto, pelo endereço e pela entrada que a Aplicacao usa.
 */
class MesaDominoTest {

	/**
	 * Nicknames are indexed by seat ordinal in the loop below, so each Cadeira needs an entry
	 * here; get would throw for a seat with no nickname.
	 */
	private static final List<String> APELIDOS = List.of("ana", "beto", "carla", "davi");

	/** Um lugar: guarda o que chega e joga pelo bot na sua vez; UM continua entre as mãos. */
	private static final class Jogador implements OuvinteMesa {

		/**
		 * Messages are added by the thread that delivers them while the test thread reads the list
		 * in esperar, so the list is copy-on-write.
		 */
		final List<JsonObject> recebidas = new CopyOnWriteArrayList<>();
		/**
		 * Holds the persistent connection rather than a raw channel, so bot replies go to
		 * whichever connection is current; it is assigned before conectar so that it is set when
		 * the first ESTADO arrives.
		 */
		Canal canal;

		@Override
		public void receber(String mensagem) {
			// Every message is parsed and stored before the ESTADO filter, so doTipo can later
			// find RECUSADA and CONVERSA replies.
			JsonObject lida = JsonParser.parseString(mensagem).getAsJsonObject();
			recebidas.add(lida);
			if (!lida.get("tipo").getAsString().equals("ESTADO")) {
				return;
			}
			EstadoDomino estado = new EstadoDomino(lida);
			// Only the seat whose turn it is sends a move, and between hands only UM sends
			// continuar, so each hand gets one continue instead of four.
			if (estado.isMinhaVez()) {
				canal.enviar(new BotDomino().decidir(estado));
			} else if (estado.fase() == Fase.AGUARDANDO_DISTRIBUICAO && estado.cadeira() == Cadeira.UM) {
				canal.enviar(ComandoDomino.continuar());
			}
		}

		@Override
		public void desconectar() {
		}

		/**
		 * Keeps arrival order and matches on the "tipo" field, so getFirst returns the earliest
		 * reply of that type.
		 */
		List<JsonObject> doTipo(String tipo) {
			return recebidas.stream().filter(mensagem -> mensagem.get("tipo").getAsString().equals(tipo)).toList();
		}

		/**
		 * Rebuilds the whole state history on each call; getLast is the most recent state and
		 * skip(n) drops the states that came before a given moment.
		 */
		List<EstadoDomino> estados() {
			return doTipo("ESTADO").stream().map(EstadoDomino::new).toList();
		}
	}

	@Test
	void jogaUmaPartidaEmDuplasConversaRecusaEComecaOutra() throws Exception {
		// Port 0 lets Jetty pick a free port; each user entry joins nickname, password and sex
		// with colons, and the password is derived from the nickname the same way entrar posts it.
		Server servidor = ServidorJogos.iniciar(0, new ServicoRest(
				APELIDOS.stream().map(apelido -> apelido + ":" + apelido + "-123:FEMININO").toList(), "", "u", "p"));
		// Reads the port Jetty actually bound, which every HTTP and WebSocket URL below uses.
		int porta = ((ServerConnector) servidor.getConnectors()[0]).getLocalPort();
		List<Jogador> jogadores = new ArrayList<>();
		try {
			for (Cadeira cadeira : Cadeira.values()) {
				String token = entrar(porta, APELIDOS.get(cadeira.ordinal()));
				// The path names the game, the DUPLAS mode, table 1 and the seat, so each player
				// connects to its own chair at the same table.
				URI endereco = URI.create("ws://127.0.0.1:" + porta + "/jogos/domino/DUPLAS/1/" + cadeira);
				Jogador jogador = new Jogador();
				// The opener runs on every (re)connection, so the join with the token is sent
				// first on each new channel; Runnable::run runs the reconnection work on the
				// calling thread.
				ConexaoPersistente conexao = new ConexaoPersistente(ouvinte -> {
					Canal canal = ConexaoMesa.abrir(endereco, ouvinte);
					canal.enviar(ComandoDomino.entrar(token));
					return canal;
				}, jogador, Runnable::run);
				jogador.canal = conexao;
				conexao.conectar();
				jogadores.add(jogador);
			}
			Jogador um = jogadores.getFirst();
			esperar(() -> um.estados().stream().anyMatch(estado -> estado.fase() == Fase.ENCERRADA));

			// Cada mão acabou com o seu desfecho; a partida, com uma dupla em 6 pontos ou mais.
			assertTrue(um.estados().stream().filter(estado -> estado.fase() != Fase.JOGANDO)
					.allMatch(estado -> estado.resultado().isPresent()));
			// The newest recorded state is the one that ended the match, so its scores decide the
			// winning team.
			EstadoDomino fim = um.estados().getLast();
			assertTrue(Math.max(fim.pontos(Dupla.IMPAR), fim.pontos(Dupla.PAR)) >= 6);

			Jogador dois = jogadores.get(1);
			// Once the match is over, a pass from DOIS is out of turn; the server should refuse it
			// with FORA_DE_HORA but still relay the chat to UM, tagged with seat DOIS.
			dois.canal.enviar(ComandoDomino.passar());
			dois.canal.enviar(ComandoDomino.falar("boa partida"));
			esperar(() -> !dois.doTipo("RECUSADA").isEmpty() && !um.doTipo("CONVERSA").isEmpty());
			assertEquals("FORA_DE_HORA", dois.doTipo("RECUSADA").getFirst().get("motivo").getAsString());
			assertEquals("DOIS", um.doTipo("CONVERSA").getFirst().get("cadeira").getAsString());

			// The count taken before continuar limits the wait to states that arrive afterwards; a
			// new match is recognised by zero points for both teams and seven pieces in hand.
			int antes = um.estados().size();
			um.canal.enviar(ComandoDomino.continuar());
			esperar(() -> um.estados().stream().skip(antes).anyMatch(estado -> estado.fase() == Fase.JOGANDO
					&& estado.pontos(Dupla.IMPAR) + estado.pontos(Dupla.PAR) == 0 && estado.pecas().size() == 7));
		} finally {
			// Channels are closed before the server stops.
			jogadores.forEach(jogador -> jogador.canal.encerrar());
			servidor.stop();
		}
	}

	/** Login no REST do servidor substituto; devolve o token da sessão. */
	private static String entrar(int porta, String apelido) throws Exception {
		// Sends a form-encoded login with the client version header; the session token comes back
		// in the X-Jogos-Token response header.
		HttpRequest pedido = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + porta + "/jogos/ServicoRest/sessao"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.header(Parametro.CABECALHO_VERSAO, Parametro.VERSAO)
				.POST(HttpRequest.BodyPublishers.ofString("apelido=" + apelido + "&senha=" + apelido + "-123"))
				.build();
		HttpResponse<String> resposta = HttpClient.newHttpClient().send(pedido, HttpResponse.BodyHandlers.ofString());
		// orElseThrow fails the test when the login answer has no token.
		return resposta.headers().firstValue("X-Jogos-Token").orElseThrow();
	}

	/**
	 * Polls every 50 ms for up to 60 s, then asserts the condition one last time, so a timeout
	 * fails the test instead of returning quietly.
	 */
	private static void esperar(BooleanSupplier condicao) throws InterruptedException {
		long limite = System.currentTimeMillis() + 60_000;
		while (!condicao.getAsBoolean() && System.currentTimeMillis() < limite) {
			Thread.sleep(50);
		}
		assertTrue(condicao.getAsBoolean());
	}
}
