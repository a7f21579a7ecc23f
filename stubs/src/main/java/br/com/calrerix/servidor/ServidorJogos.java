package br.com.calrerix.servidor;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Objects;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.websocket.server.WebSocketCreator;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeHandler;

/**
 * Stand-in for the game's server, on 127.0.0.1: the REST service at /jogos/ServicoRest and the
 * table WebSockets at /jogos/truco/... and /jogos/domino/..., on one port.
 * <p>
 * Arguments: [porta (8180)] [arquivo de jogadores (stubs/jogadores.txt)]. Environment:
 * JOGOS_BOTS_CHAVE (key of the bots' login; unset refuses it), JOGOS_MENSAGERIA_USUARIO and
 * JOGOS_MENSAGERIA_SENHA (the WildFly application user handed out on /mensageria; the defaults are
 * those of stubs/mensageria.sh).
 */
public final class ServidorJogos {

	public static final int PORTA_PADRAO = 8180;
	public static final String USUARIO_MENSAGERIA = "jogos";
	public static final String SENHA_MENSAGERIA = "jogos-2026";

	private ServidorJogos() {
	}

	public static void main(String[] args) throws Exception {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : PORTA_PADRAO;
		Path arquivo = Path.of(args.length > 1 ? args[1] : "stubs/jogadores.txt");
		ServicoRest servico = new ServicoRest(Files.readAllLines(arquivo),
				Objects.toString(System.getenv(Parametro.VARIAVEL_CHAVE_BOTS), ""),
				Objects.toString(System.getenv("JOGOS_MENSAGERIA_USUARIO"), USUARIO_MENSAGERIA),
				Objects.toString(System.getenv("JOGOS_MENSAGERIA_SENHA"), SENHA_MENSAGERIA));
		Server servidor = iniciar(porta, servico);
		System.out.println("Servidor substituto em http://127.0.0.1:" + porta + "/jogos");
		servidor.join();
	}

	/** Inicia o servidor; porta 0 escolhe uma livre (ver getURI()). */
	public static Server iniciar(int porta, ServicoRest servico) throws Exception {
		Server servidor = new Server();
		ServerConnector conector = new ServerConnector(servidor);
		conector.setHost("127.0.0.1");
		conector.setPort(porta);
		servidor.addConnector(conector);
		ContextHandler contexto = new ContextHandler("/jogos");
		WebSocketUpgradeHandler mesas = WebSocketUpgradeHandler.from(servidor, contexto, container -> {
			// o cliente bate PING a cada 5 s
			container.setIdleTimeout(Duration.ofMinutes(1));
			container.addMapping("/truco/*", criarMesa("truco"));
			container.addMapping("/domino/*", criarMesa("domino"));
		});
		mesas.setHandler(servico);
		contexto.setHandler(mesas);
		servidor.setHandler(contexto);
		servidor.start();
		return servidor;
	}

	/** /{jogo}/{modalidade}/{mesa}/{cadeira}; outro caminho recebe 404. */
	private static WebSocketCreator criarMesa(String jogo) {
		return (pedido, resposta, callback) -> {
			String[] partes = Request.getPathInContext(pedido).split("/");
			if (partes.length != 5 || !partes[3].matches("\\d{1,6}")) {
				Response.writeError(pedido, resposta, callback, 404);
				return null;
			}
			return new MesaSocket(jogo, partes[2], Integer.parseInt(partes[3]), partes[4]);
		};
	}
}
