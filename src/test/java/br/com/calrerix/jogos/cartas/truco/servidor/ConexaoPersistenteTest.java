/*
 * Drives ConexaoPersistente with recorded fake channels instead of a network. The opener creates a
 * Gravada, sends entrar("t1") on it first and keeps it in abertas, while the outer listener
 * records forwarded messages and counts reported drops. Runnable::run makes reconnection run on
 * the calling thread, so each assertion sees its effect at once. The tests cover reopening after a
 * drop, a stale drop from an old channel, a final refusal and heartbeat timeouts.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Reconexão da mesa: cada conexão nova começa com ENTRAR, como a Aplicacao a abre. */
class ConexaoPersistenteTest {

	/** Uma conexão aberta: guarda o que foi enviado e o ouvinte que recebeu. */
	private static final class Gravada implements Canal {

		/**
		 * The listener that ConexaoPersistente handed to this channel; tests call it to fake
		 * server messages and drops on this particular connection.
		 */
		final OuvinteMesa ouvinte;
		final List<String> enviadas = new ArrayList<>();
		boolean abortada;
		boolean encerrada;
		/** Aborto durante o handshake: a queda é avisada dentro do próprio abortar. */
		boolean quedaNoAborto;

		Gravada(OuvinteMesa ouvinte) {
			this.ouvinte = ouvinte;
		}

		@Override
		public void enviar(String mensagem) {
			enviadas.add(mensagem);
		}

		@Override
		public void encerrar() {
			encerrada = true;
		}

		@Override
		public void abortar() {
			abortada = true;
			// With the flag set, the drop is reported before abortar returns, while the connection
			// is still handling the abort.
			if (quedaNoAborto) {
				ouvinte.desconectar();
			}
		}
	}

	private final List<Gravada> abertas = new ArrayList<>();
	private final List<String> recebidas = new ArrayList<>();
	private int quedas;

	/**
	 * The join is sent inside the opener, so every channel, including a reopened one, starts with
	 * ENTRAR.
	 */
	private final ConexaoPersistente conexao = new ConexaoPersistente(ouvinte -> {
		Gravada canal = new Gravada(ouvinte);
		canal.enviar(ComandoMesa.entrar("t1"));
		abertas.add(canal);
		return canal;
	}, new OuvinteMesa() {
		@Override
		public void receber(String mensagem) {
			recebidas.add(mensagem);
		}

		@Override
		public void desconectar() {
			quedas++;
		}
	}, Runnable::run);

	@Test
	void quedaReabreComEntrarEIgnoraAQuedaAtrasadaDaConexaoAntiga() {
		conexao.conectar();
		Gravada primeira = abertas.getFirst();
		// PONG is handled inside the connection and not forwarded; only the AGUARDANDO message
		// reaches recebidas.
		primeira.ouvinte.receber("{\"tipo\":\"PONG\"}");
		primeira.ouvinte.receber("{\"tipo\":\"AGUARDANDO\",\"ocupadas\":[\"UM\"]}");
		assertEquals(List.of("{\"tipo\":\"AGUARDANDO\",\"ocupadas\":[\"UM\"]}"), recebidas);

		// The second drop from the same old channel is ignored: one reopen and one reported drop,
		// not two.
		primeira.ouvinte.desconectar();
		primeira.ouvinte.desconectar();
		assertEquals(2, abertas.size());
		assertEquals(1, quedas);
		conexao.enviar(ComandoMesa.continuar());
		assertEquals(List.of(ComandoMesa.entrar("t1"), ComandoMesa.continuar()), abertas.get(1).enviadas);
	}

	@Test
	void recusaDefinitivaEncerraASessaoSemReconectar() {
		conexao.conectar();
		Gravada primeira = abertas.getFirst();
		// FORA_DA_VEZ leaves the session open while CADEIRA_OCUPADA ends it; both are still
		// forwarded, and a later drop neither reconnects nor is reported.
		primeira.ouvinte.receber("{\"tipo\":\"RECUSADA\",\"motivo\":\"FORA_DA_VEZ\"}");
		assertFalse(conexao.isEncerrada());
		primeira.ouvinte.receber("{\"tipo\":\"RECUSADA\",\"motivo\":\"CADEIRA_OCUPADA\"}");
		assertTrue(conexao.isEncerrada());
		assertTrue(primeira.encerrada);
		assertEquals(2, recebidas.size());
		primeira.ouvinte.desconectar();
		assertEquals(1, abertas.size());
		assertEquals(0, quedas);
	}

	@Test
	void quartaBatidaSemRespostaAbortaEReconecta() {
		conexao.conectar();
		Gravada primeira = abertas.getFirst();
		// Three unanswered beats, then a PONG resets the count, then three more: ENTRAR plus six
		// pings makes seven sent messages on one channel; the next beat is the fourth in a row and
		// aborts.
		for (int batida = 0; batida < 3; batida++) {
			conexao.bater();
		}
		primeira.ouvinte.receber("{\"tipo\":\"PONG\"}");
		for (int batida = 0; batida < 3; batida++) {
			conexao.bater();
		}
		assertEquals(1, abertas.size());
		assertEquals(7, primeira.enviadas.size());
		conexao.bater();
		assertTrue(primeira.abortada);
		assertEquals(2, abertas.size());
		assertEquals(List.of(ComandoMesa.entrar("t1")), abertas.get(1).enviadas);
		// A queda que o aborto provoca chega depois e não abre uma terceira conexão.
		primeira.ouvinte.desconectar();
		assertEquals(2, abertas.size());
	}

	@Test
	void quedaAvisadaDentroDoAbortoReabreUmaVezSo() {
		conexao.conectar();
		// Even when the drop is reported inside abortar, four beats lead to exactly one new
		// channel and one reported drop.
		abertas.getFirst().quedaNoAborto = true;
		for (int batida = 0; batida < 4; batida++) {
			conexao.bater();
		}
		assertEquals(2, abertas.size());
		assertEquals(1, quedas);
	}
}
