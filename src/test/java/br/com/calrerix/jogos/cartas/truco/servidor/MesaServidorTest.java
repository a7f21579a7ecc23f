/*
 * Tests the server-backed truco table screen by loading its FXML with the text bundle on the
 * JavaFX thread and wiring MesaServidor to a fixed AmbienteMesa and a Canal that only records what
 * is sent. Each test feeds ESTADO or RECUSADA JSON through mesa.receber, acts through keyboard
 * shortcuts, buttons or the chat box, and compares the recorded commands with the ComandoMesa
 * factories. Other phases are derived from the JOGANDO state by text replacement. All work on
 * screen objects goes through noFx; esperar is used where text appears later.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import static br.com.calrerix.jogos.cartas.view.TelaFx.esperar;
import static br.com.calrerix.jogos.cartas.view.TelaFx.noFx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.view.MesaTrucoServidorView;
import br.com.calrerix.jogos.cartas.view.TelaFx;
import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Resposta;
import br.com.calrerix.jogos.truco.Sinal;
import br.com.calrerix.jogos.truco.Variante;

import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.util.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A mesa de truco da tela (MesaTrucoView.fxml): o que chega do servidor e o que o jogador manda. */
class MesaServidorTest {

	/**
	 * The same bundle the screen loads, so expected texts follow whatever the bundle holds.
	 */
	private static final ResourceBundle TEXTOS = ResourceBundle.getBundle("bundle.jogo");

	/**
	 * Base state with seat UM to play; tests change phase, score and keys with replace to reach
	 * other phases.
	 */
	private static final String JOGANDO = """
			{"tipo":"ESTADO","fase":"JOGANDO","cadeira":"UM","valor":1,"placar":{"impar":4,"par":7},"vira":22,
			 "cartas":[{"posicao":0,"numero":5},{"posicao":1,"numero":17},{"posicao":2,"numero":40}],
			 "restantes":{"UM":3,"DOIS":3,"TRES":3,"QUATRO":3},"rodadas":[],"vez":"UM"}""";

	/**
	 * Commands are added on the JavaFX thread and read by the test thread.
	 */
	private final List<String> enviadas = new CopyOnWriteArrayList<>();
	private boolean saiu;
	private MesaTrucoServidorView view;
	private MesaServidor mesa;

	/**
	 * Table 3 as seat UM with PAULISTA rules, names built from the seat ordinal, no portraits and
	 * no automatic delay; sair only records that it was called.
	 */
	private final AmbienteMesa ambiente = new AmbienteMesa() {
		@Override
		public Variante variante() {
			return Variante.PAULISTA;
		}

		@Override
		public int mesa() {
			return 3;
		}

		@Override
		public Cadeira cadeira() {
			return Cadeira.UM;
		}

		@Override
		public String nomear(Cadeira cadeira) {
			return "jogador" + cadeira.ordinal();
		}

		@Override
		public Image retratar(Cadeira cadeira) {
			return null;
		}

		@Override
		public void sair() {
			saiu = true;
		}

		@Override
		public Optional<Duration> atrasoAutomatico() {
			return Optional.empty();
		}
	};

	@BeforeAll
	static void iniciarFx() {
		// Points the client at a closed local port so that no service call can reach a real
		// server.
		System.setProperty("jogos.url", "http://127.0.0.1:9/jogos");
		TelaFx.iniciar();
	}

	@BeforeEach
	void abrir() throws Exception {
		// noFx runs the block on the JavaFX thread and returns its value; the controller created
		// by the loader becomes the view that MesaServidor drives.
		noFx(() -> {
			FXMLLoader loader = new FXMLLoader(getClass().getResource("/view/" + MesaTrucoServidorView.arquivoFxml()), TEXTOS);
			loader.load();
			view = loader.getController();
			mesa = new MesaServidor(view);
			mesa.abrir(ambiente, new Canal() {
				@Override
				public void enviar(String mensagem) {
					enviadas.add(mensagem);
				}

				@Override
				public void encerrar() {
				}
			});
			return null;
		});
	}

	@Test
	void jogaPorAtalhoERecusaCartaEscondidaNaPrimeiraRodada() throws Exception {
		noFx(() -> {
			mesa.receber(JOGANDO);
			// Alt with 8 asks for a card play that the first round forbids; the refusal is shown
			// locally and nothing is sent.
			mesa.processarAtalho(tecla(KeyCode.DIGIT8, false, true));
			return null;
		});
		assertEquals(TEXTOS.getString("message.truco.recusa.CARTA_ESCONDIDA_PROIBIDA"), texto());
		assertTrue(enviadas.isEmpty());
		noFx(() -> {
			// Alt with 2 sends jogar(1, false); the RECUSADA that follows is shown only after the
			// hand has been dealt on screen, so the test waits for it.
			mesa.processarAtalho(tecla(KeyCode.DIGIT2, false, true));
			mesa.receber("{\"tipo\":\"RECUSADA\",\"motivo\":\"FORA_DA_VEZ\"}");
			return null;
		});
		assertEquals(List.of(ComandoMesa.jogar(1, false)), enviadas);
		// A recusa do servidor aparece depois da distribuição da mão.
		esperar(() -> TEXTOS.getString("message.truco.recusa.FORA_DA_VEZ").equals(texto()));
	}

	@Test
	void perguntaDoTrucoOfereceAceitarCorrerEAumentar() throws Exception {
		noFx(() -> {
			// Seat UM of IMPAR is asked by PAR to raise; consulta holds TRES's earlier ACEITAR,
			// and the raise button reads "Seis!".
			mesa.receber(JOGANDO.replace("\"JOGANDO\"", "\"RESPONDENDO_AUMENTO\"").replace(",\"vez\":\"UM\"",
					",\"pedinte\":\"PAR\",\"consulta\":{\"dupla\":\"IMPAR\",\"TRES\":\"ACEITAR\"}"));
			return null;
		});
		// botoes leaves out btnAcao, so only the answer buttons are compared.
		assertEquals(List.of("Aceitar", "Correr", "Seis!"), noFx(this::botoes));
		clicar("Seis!");
		assertEquals(List.of(ComandoMesa.responder(Resposta.AUMENTAR)), enviadas);
	}

	@Test
	void maoDeOnzeMostraAsCartasDoParceiroEPerguntaSeJoga() throws Exception {
		noFx(() -> {
			// At eleven points, the partner's cards arrive in cartasParceiro and must be drawn
			// face up, not with the image used for an opponent's hidden card.
			mesa.receber(JOGANDO.replace("\"JOGANDO\"", "\"DECIDINDO_MAO_DE_ONZE\"").replace("\"impar\":4", "\"impar\":11")
					.replace(",\"vez\":\"UM\"", ",\"consulta\":{\"dupla\":\"IMPAR\"},\"cartasParceiro\":"
							+ "[{\"posicao\":0,\"numero\":31},{\"posicao\":1,\"numero\":8},{\"posicao\":2,\"numero\":17}]"));
			return null;
		});
		assertEquals(List.of("Jogar", "Correr"), noFx(this::botoes));
		assertTrue(noFx(() -> view.imgviewParceiroCarta1().getImage() != view.imgviewOponenteDireitaCarta1().getImage()));
		clicar("Jogar");
		assertEquals(List.of(ComandoMesa.responder(Resposta.ACEITAR)), enviadas);
	}

	@Test
	void fimDaPartidaMostraAVitoriaEContinua() throws Exception {
		noFx(() -> {
			// ENCERRADA at 12 to 7 with no turn and an empty hand; the regex empties the cartas
			// array so that no cards are left to show.
			mesa.receber(JOGANDO.replace("\"JOGANDO\"", "\"ENCERRADA\"").replace("\"impar\":4", "\"impar\":12")
					.replace(",\"vez\":\"UM\"", "").replaceAll("\"cartas\":\\[[^]]*]", "\"cartas\":[]"));
			return null;
		});
		assertEquals(TEXTOS.getString("message.truco.vitoria").replace("{0}", "12 x 7"), texto());
		clicar(TEXTOS.getString("label.truco.continuar"));
		assertEquals(List.of(ComandoMesa.continuar()), enviadas);
	}

	@Test
	void sinaisEConversaVaoAoServidor() throws Exception {
		noFx(() -> {
			mesa.receber(JOGANDO);
			// F6, Ctrl+2 and sinalizar(120) each send one signal; the chat text is trimmed before
			// it is sent as "vamos".
			mesa.processarAtalho(tecla(KeyCode.F6, false, false));
			mesa.processarAtalho(tecla(KeyCode.DIGIT2, true, false));
			mesa.sinalizar(120);
			view.txtBoxMensagem().setText("  vamos  ");
			mesa.falar();
			return null;
		});
		assertEquals(List.of(ComandoMesa.sinalizar(Sinal.ESCORPETA), ComandoMesa.sinalizar(Sinal.DOIS),
				ComandoMesa.sinalizar(Sinal.OURINHO), ComandoMesa.falar("vamos")), enviadas);
	}

	@Test
	void escPerguntaAntesDeSairESairAvisaOServidor() throws Exception {
		noFx(() -> {
			mesa.receber(JOGANDO);
			// ESC only opens a confirmation, so nothing is sent until Sair is clicked, which sends
			// sair and calls ambiente.sair.
			mesa.processarAtalho(tecla(KeyCode.ESCAPE, false, false));
			return null;
		});
		assertTrue(enviadas.isEmpty());
		clicar(TEXTOS.getString("label.sair"));
		assertEquals(List.of(ComandoMesa.sair()), enviadas);
		assertTrue(saiu);
	}

	/**
	 * Fires the first button with exactly this text; orElseThrow fails the test when no such
	 * button is shown.
	 */
	private void clicar(String texto) throws Exception {
		noFx(() -> {
			view.anchorpane().lookupAll(".button").stream().map(Button.class::cast)
					.filter(botao -> botao.getText().equals(texto)).findFirst().orElseThrow().fire();
			return null;
		});
	}

	private List<String> botoes() {
		return view.anchorpane().lookupAll(".button").stream().filter(botao -> botao != view.btnAcao())
				.map(botao -> ((Button) botao).getText()).toList();
	}

	private String texto() throws Exception {
		return noFx(() -> view.lblMensagem().getText());
	}

	/**
	 * A key press with shift and meta off; the control and alt flags are taken from the arguments.
	 */
	private static KeyEvent tecla(KeyCode codigo, boolean control, boolean alt) {
		return new KeyEvent(KeyEvent.KEY_PRESSED, "", "", codigo, false, control, alt, false);
	}
}
