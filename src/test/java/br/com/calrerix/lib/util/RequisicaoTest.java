/*
 * Tests Requisicao's GET, POST and JSON helpers against a JDK HttpServer started on a free
 * loopback port before each test and stopped after it. The /eco context echoes the method, raw
 * query and body, so tests see exactly what the client sent. The /jogador context reads a small
 * JSON object with regexes and returns it with one more point, which exercises both serialization
 * and deserialization.
 */
package br.com.calrerix.lib.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Requisições contra o servidor HTTP do próprio JDK em 127.0.0.1.
 */
public class RequisicaoTest {

	/**
	 * Body sent to and returned from /jogador; nome and pontos are the two keys the handler's
	 * regexes extract.
	 */
	public static class Jogador {
		private String nome;
		private int pontos;
		public String getNome() { return nome; }
		public void setNome(String nome) { this.nome = nome; }
		public int getPontos() { return pontos; }
		public void setPontos(int pontos) { this.pontos = pontos; }
	}

	private HttpServer servidor;
	private String base;

	private static void responder(HttpExchange troca, String tipo, String corpo) throws java.io.IOException {
		byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", tipo);
		// The declared length is the byte count of the UTF-8 text, because sendResponseHeaders
		// expects the body length in bytes.
		troca.sendResponseHeaders(200, bytes.length);
		troca.getResponseBody().write(bytes);
		troca.close();
	}

	@BeforeEach
	void iniciar() throws Exception {
		// Port 0 lets the system choose a free port, which is read back when building base.
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// devolve o método, a consulta e o corpo recebidos
		servidor.createContext("/eco", troca -> {
			String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			responder(troca, "text/plain", troca.getRequestMethod() + " " + troca.getRequestURI().getRawQuery() + " " + corpo);
		});
		// soma 1 ponto ao jogador recebido em JSON
		servidor.createContext("/jogador", troca -> {
			String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// Each regex replaces the whole body with the captured value, so the test passes only
			// if the client writes these fields with no space after the colon.
			String nome = corpo.replaceAll(".*\"nome\":\"([^\"]*)\".*", "$1");
			int pontos = Integer.parseInt(corpo.replaceAll(".*\"pontos\":([0-9]+).*", "$1"));
			responder(troca, "application/json", "{\"nome\":\"" + nome + "\",\"pontos\":" + (pontos + 1) + "}");
		});
		servidor.start();
		// Every test builds its URLs from base, so they always hit the port chosen for this run.
		base = "http://127.0.0.1:" + servidor.getAddress().getPort();
	}

	@AfterEach
	void parar() {
		servidor.stop(0);
	}

	@Test
	void getEPostDevolvemOTextoDaResposta() throws Exception {
		// The space in the query reaches the server as a plus sign, so getUrl encodes it; the
		// trailing space stands for the empty body.
		assertEquals("GET jogo=truco+paulista ", Requisicao.getUrl(base + "/eco?jogo=truco paulista"));
		assertEquals("GET mesa=4 ", Requisicao.getUrl(new URL(base + "/eco?mesa=4")));
		// postUrl sends no query and an empty body, so getRawQuery yields null in the echo.
		assertEquals("POST null ", Requisicao.postUrl(base + "/eco"));
	}

	@Test
	void jsonEnviaERecebeObjeto() throws Exception {
		Jogador jogador = new Jogador();
		jogador.setNome("Ana");
		jogador.setPontos(11);
		Jogador resposta = Requisicao.processaPost(new URL(base + "/jogador"), jogador, Jogador.class);
		assertEquals("Ana", resposta.getNome());
		assertEquals(12, resposta.getPontos());
		// With a null body and String as the result type, processaGet returns the raw response
		// text unchanged.
		assertEquals("GET null ", Requisicao.processaGet(new URL(base + "/eco"), null, String.class));
	}
}
