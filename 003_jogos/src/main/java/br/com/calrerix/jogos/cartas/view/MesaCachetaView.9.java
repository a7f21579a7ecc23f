/*
 * JavaFX screen controller for a four-seat cacheta table, holding FXML-injected image views for
 * each seat's nine hand cards, its picked-up card and its speech balloon, plus the deck, vira,
 * purchase card, discard pile and chat history. Game events arrive as raw strings in the processar
 * methods. Each one turns the sender's absolute seat into a position relative to the local player
 * through the shared game facade, runs the matching animation and then highlights whose turn it
 * is. Chat text is read from static fields on Dialogo, shown, logged and then cleared.
 * gerarImagensCartas resets every card image for a new round, and ordenarCartasOponentes restores
 * the stacking order of the opponents' hands.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.CartaDescartadaForm;
import br.com.calrerix.jogos.cartas.transmissao.ExtracaoDados;
import br.com.calrerix.jogos.cartas.truco.Dialogo;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.util.Horario;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.ImageView;

/**
 * Controller whose state lives in the injected nodes and the shared facade. The processar methods
 * only read event payloads and drive the views; they keep no game rules of their own.
 */
public class MesaCachetaView extends BaseFxml {

	/** Carta da Vira sendo exibida para todos */
	@FXML
	private ImageView imgviewCartaVira;
	/** Carta para compra, ao lado da vira */
	@FXML
	private ImageView imgviewCartaCompra;
	/** Carta do monte */
	@FXML
	private ImageView imgviewCartaMonte;

	/** Icone de DIALOGO DO JOGADOR DA FRENTE */
	@FXML
	private ImageView imgviewBalaoOponenteFrente;
	/** Mensagem do DIALOGO DO JOGADOR DA FRENTE */
	@FXML
	private Label lblBalaoOponenteFrente;

	/** Carta do jogador DA FRENTE */
	@FXML
	private ImageView imgviewOponenteFrenteC1;
	/** Carta do jogador DA FRENTE */
	@FXML
	private ImageView imgviewOponenteFrenteC2;
	/** Carta do jogador DA FRENTE */
	@FXML
	private ImageView imgviewOponenteFrenteC3;
	/** Carta do jogador DA FRENTE */
	@FXML
	private ImageView imgviewOponenteFrenteC4;
	/** Carta do jogador DA FRENTE */
	@FXML
	private ImageView imgviewOponenteFrenteC5;
	/** Carta do jogador DA FRENTE */
	@FXML
	private ImageView imgviewOponenteFrenteC6;
	/** Carta do jogador DA FRENTE */
	@FXML
	private ImageView imgviewOponenteFrenteC7;
	/** Carta do jogador DA FRENTE */
	@FXML
	private ImageView imgviewOponenteFrenteC8;
	/** Carta do jogador DA FRENTE */
	@FXML
	private ImageView imgviewOponenteFrenteC9;
	/** Carta que o jogador DA FRENTE levantou */
	@FXML
	private ImageView imgviewOponenteFrenteLevantada;

	/** Icone de DIALOGO DO JOGADOR DA ESQUERDA */
	@FXML
	private ImageView imgviewBalaoOponenteEsquerda;
	/** Mensagem do DIALOGO DO JOGADOR DA ESQUERDA */
	@FXML
	private Label lblBalaoOponenteEsquerda;

	/** Carta do jogador DA ESQUERDA */
	@FXML
	private ImageView imgviewOponenteEsquerdaC1;
	/** Carta do jogador DA ESQUERDA */
	@FXML
	private ImageView imgviewOponenteEsquerdaC2;
	/** Carta do jogador DA ESQUERDA */
	@FXML
	private ImageView imgviewOponenteEsquerdaC3;
	/** Carta do jogador DA ESQUERDA */
	@FXML
	private ImageView imgviewOponenteEsquerdaC4;
	/** Carta do jogador DA ESQUERDA */
	@FXML
	private ImageView imgviewOponenteEsquerdaC5;
	/** Carta do jogador DA ESQUERDA */
	@FXML
	private ImageView imgviewOponenteEsquerdaC6;
	/** Carta do jogador DA ESQUERDA */
	@FXML
	private ImageView imgviewOponenteEsquerdaC7;
	/** Carta do jogador DA ESQUERDA */
	@FXML
	private ImageView imgviewOponenteEsquerdaC8;
	/** Carta do jogador DA ESQUERDA */
	@FXML
	private ImageView imgviewOponenteEsquerdaC9;
	/** Carta que o jogador DA ESQUERDA levantou */
	@FXML
	private ImageView imgviewOponenteEsquerdaLevantada;

	/** Icone de DIALOGO DO JOGADOR DA DIREITA */
	@FXML
	private ImageView imgviewBalaoOponenteDireita;
	/** Mensagem do DIALOGO DO JOGADOR DA DIREITA */
	@FXML
	private Label lblBalaoOponenteDireita;

	/** Carta do jogador DA DIREITA */
	@FXML
	private ImageView imgviewOponenteDireitaC1;
	/** Carta do jogador DA DIREITA */
	@FXML
	private ImageView imgviewOponenteDireitaC2;
	/** Carta do jogador DA DIREITA */
	@FXML
	private ImageView imgviewOponenteDireitaC3;
	/** Carta do jogador DA DIREITA */
	@FXML
	private ImageView imgviewOponenteDireitaC4;
	/** Carta do jogador DA DIREITA */
	@FXML
	private ImageView imgviewOponenteDireitaC5;
	/** Carta do jogador DA DIREITA */
	@FXML
	private ImageView imgviewOponenteDireitaC6;
	/** Carta do jogador DA DIREITA */
	@FXML
	private ImageView imgviewOponenteDireitaC7;
	/** Carta do jogador DA DIREITA */
	@FXML
	private ImageView imgviewOponenteDireitaC8;
	/** Carta do jogador DA DIREITA */
	@FXML
	private ImageView imgviewOponenteDireitaC9;
	/** Carta que o jogador DA DIREITA levantou */
	@FXML
	private ImageView imgviewOponenteDireitaLevantada;

	/** Icone de DIALOGO DO JOGADOR */
	@FXML
	private ImageView imgviewBalaoVoce;
	/** Mensagem do DIALOGO DO JOGADOR */
	@FXML
	private Label lblBalaoVoce;

	/** Carta do jogador */
	@FXML
	private ImageView imgviewVoceC1;
	/** Carta do jogador */
	@FXML
	private ImageView imgviewVoceC2;
	/** Carta do jogador */
	@FXML
	private ImageView imgviewVoceC3;
	/** Carta do jogador */
	@FXML
	private ImageView imgviewVoceC4;
	/** Carta do jogador */
	@FXML
	private ImageView imgviewVoceC5;
	/** Carta do jogador */
	@FXML
	private ImageView imgviewVoceC6;
	/** Carta do jogador */
	@FXML
	private ImageView imgviewVoceC7;
	/** Carta do jogador */
	@FXML
	private ImageView imgviewVoceC8;
	/** Carta do jogador */
	@FXML
	private ImageView imgviewVoceC9;
	/** Carta que o jogador levantou */
	@FXML
	private ImageView imgviewVoceLevantada;

	/** Pilha das cartas descartadas */
	@FXML
	private ImageView imgviewCartaDescartada;

	/** Campo para mensagem de historico */
	@FXML
	private TextArea txtboxHistorico;

	/**
	 * Taken from the game facade singleton when the controller is constructed, so FXML loading
	 * happens only after the facade is set up. The cast throws ClassCastException if the active
	 * facade is not a CachetaFachada.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();

	/**
	 * Drains the pending messages in Dialogo, one seat at a time. For each non-empty field it
	 * shows that seat's balloon, appends a formatted line to the history box and records the
	 * message time on the facade. It then resets the field to "" so the same message is not shown
	 * or logged again on the next call.
	 */
	public void processarBaloes() {
		// Only the local player's balloon and label are raised with toFront; the other seats'
		// balloons keep their place in the z-order.
		if (!"".equals(Dialogo.balaoVoce)) {
			imgviewBalaoVoce.toFront();
			imgviewBalaoVoce.setVisible(true);
			lblBalaoVoce.toFront();
			lblBalaoVoce.setVisible(true);
			lblBalaoVoce.setText(Dialogo.balaoVoce);
			// The history box is rebuilt as its old text plus the new line, so entries stay in
			// arrival order: local player, right, partner, left, visitor.
			this.txtboxHistorico.setText(this.txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.VOCE), Dialogo.balaoVoce));
			// The message timestamp is stored on the facade per seat, and each seat has its own
			// setter.
			this.cacheta.setDataHoraUltimaMensagemVoce(Horario.agora());
			// Clearing happens after the text and timestamp are used; moving it earlier would show
			// and log an empty string.
			Dialogo.balaoVoce = "";
		}
		if (!"".equals(Dialogo.balaoOponenteDireita)) {
			imgviewBalaoOponenteDireita.setVisible(true);
			lblBalaoOponenteDireita.setVisible(true);
			lblBalaoOponenteDireita.setText(Dialogo.balaoOponenteDireita);
			this.txtboxHistorico.setText(this.txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.DIREITA), Dialogo.balaoOponenteDireita));
			this.cacheta.setDataHoraUltimaMensagemOponenteDireita(Horario.agora());
			Dialogo.balaoOponenteDireita = "";
		}
		// The partner's message (balloonParceiro) goes into the balloon of the player across the
		// table (Frente).
		if (!"".equals(Dialogo.balaoParceiro)) {
			imgviewBalaoOponenteFrente.setVisible(true);
			lblBalaoOponenteFrente.setVisible(true);
			lblBalaoOponenteFrente.setText(Dialogo.balaoParceiro);
			this.txtboxHistorico.setText(this.txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.PARCEIRO), Dialogo.balaoParceiro));
			this.cacheta.setDataHoraUltimaMensagemParceiro(Horario.agora());
			Dialogo.balaoParceiro = "";
		}
		if (!"".equals(Dialogo.balaoOponenteEsquerda)) {
			imgviewBalaoOponenteEsquerda.setVisible(true);
			lblBalaoOponenteEsquerda.setVisible(true);
			lblBalaoOponenteEsquerda.setText(Dialogo.balaoOponenteEsquerda);
			this.txtboxHistorico.setText(this.txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.ESQUERDA), Dialogo.balaoOponenteEsquerda));
			this.cacheta.setDataHoraUltimaMensagemOponenteEsquerda(Horario.agora());
			Dialogo.balaoOponenteEsquerda = "";
		}
		// A visitor has no seat on the table, so the message goes only to the history, under the
		// visitor seat's name, and no timestamp is recorded.
		if (!"".equals(Dialogo.balaoVisitante)) {
			this.txtboxHistorico.setText(this.txtboxHistorico.getText() + Dialogo.formatarMensagemChat(CadeiraMesaType.VISITANTE.toString(), Dialogo.balaoVisitante));
			Dialogo.balaoVisitante = "";
		}
	}

	/**
	 * Called when the game phase changes. It refreshes the action buttons first, then the turn
	 * highlight.
	 */
	public void processarMudancaAndamento() {
		atualizarBotoesAcoes();
		destacarJogadorVez();
	}

	/**
	 * The payload is parsed by CartaDescartadaForm, which supplies both the discarding seat and
	 * which card was discarded, for example a hand card or the picked-up one.
	 */
	public void processarCartaDescartada(String dadosRecebido) {
		CartaDescartadaForm envioCartaDescartada = new CartaDescartadaForm();
		envioCartaDescartada.setDados(dadosRecebido);
		// The form gives an absolute seat. getJogadorMesa, called on the local player's own seat,
		// turns it into a position on screen (VOCE, DIREITA, PARCEIRO, ESQUERDA), so each client
		// shows the same discard from its own point of view.
		JogadorMesaType jogador = this.cacheta.getCadeiraMesaType().getJogadorMesa(envioCartaDescartada.getCadeiraMesaType());
		animacaoDescartaramCarta(jogador, envioCartaDescartada.getCartaCachetaJogadorType());
		destacarJogadorVez();
	}

	/**
	 * Handles a player drawing a card. Only the seat is needed, and ExtracaoDados reads it
	 * straight from the payload.
	 */
	public void processarComprouCarta(String dadosRecebido) {
		CadeiraMesaType cadeira = ExtracaoDados.getCadeiraMesaType(dadosRecebido);
		JogadorMesaType jogador = this.cacheta.getCadeiraMesaType().getJogadorMesa(cadeira);
		animacaoCompraramCarta(jogador);
		destacarJogadorVez();
	}

	/**
	 * Handles a player picking up a card for display.
	 */
	public void processarLevantouCarta(String dadosRecebido) {
		// If the event comes from the local player's own seat it is ignored, so this client draws
		// only other players' pick-ups. The local player's own move is not animated a second time
		// from the echoed event.
		if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == this.cacheta.getCadeiraMesaType()) return;
		CadeiraMesaType cadeira = ExtracaoDados.getCadeiraMesaType(dadosRecebido);
		JogadorMesaType jogador = this.cacheta.getCadeiraMesaType().getJogadorMesa(cadeira);
		animacaoLevantaramCarta(jogador);
		destacarJogadorVez();
	}

	/**
	 * Resets the table for a round: it places the deck, purchase card, vira and discard pile, and
	 * fills each seat's nine hand slots with card backs. Seats not in the game get their slots set
	 * to null, which leaves them empty.
	 */
	private void gerarImagensCartas() {
		imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		// The purchase card and the deck share the position 330,350, so they sit stacked on the
		// same spot; the vira sits at 380,320, next to them and offset upward.
		imgviewCartaCompra.setLayoutX(330);
		imgviewCartaCompra.setLayoutY(350);

		imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		imgviewCartaMonte.setLayoutX(330);
		imgviewCartaMonte.setLayoutY(350);

		imgviewCartaVira.setImage(carregarImagemCartaCacheta(this.cacheta.getCartasRodadaCacheta().getVira()));
		imgviewCartaVira.setLayoutX(380);
		imgviewCartaVira.setLayoutY(320);

		imgviewCartaDescartada.setImage(null);
		// The discard pile sits at 600,350, on the same row as the deck.
		imgviewCartaDescartada.setLayoutX(600);
		imgviewCartaDescartada.setLayoutY(350);

		imgviewCartaVira.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		imgviewCartaDescartada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));

		// Cartas do jogador
		if (this.cacheta.isVoceEstaParticipandoJogo()) {
			// Hand backs alternate between variants 1 and 2 by slot, so neighbouring cards differ.
			// The local player and the partner start with 1, while the right and left seats start
			// with 2.
			imgviewVoceC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewVoceC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewVoceC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewVoceC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewVoceC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewVoceC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewVoceC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewVoceC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewVoceC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		} else {
			// An absent seat keeps no leftover images from an earlier round, because all nine
			// slots are cleared.
			imgviewVoceC1.setImage(null);
			imgviewVoceC2.setImage(null);
			imgviewVoceC3.setImage(null);
			imgviewVoceC4.setImage(null);
			imgviewVoceC5.setImage(null);
			imgviewVoceC6.setImage(null);
			imgviewVoceC7.setImage(null);
			imgviewVoceC8.setImage(null);
			imgviewVoceC9.setImage(null);
		}
		// The picked-up slot is always cleared, whether or not the seat is playing.
		imgviewVoceLevantada.setImage(null);

		// Carta do jogador da direita
		if (this.cacheta.isOponenteDireitaEstaParticipandoJogo()) {
			imgviewOponenteDireitaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteDireitaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteDireitaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteDireitaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteDireitaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteDireitaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteDireitaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteDireitaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteDireitaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
		} else {
			imgviewOponenteDireitaC1.setImage(null);
			imgviewOponenteDireitaC2.setImage(null);
			imgviewOponenteDireitaC3.setImage(null);
			imgviewOponenteDireitaC4.setImage(null);
			imgviewOponenteDireitaC5.setImage(null);
			imgviewOponenteDireitaC6.setImage(null);
			imgviewOponenteDireitaC7.setImage(null);
			imgviewOponenteDireitaC8.setImage(null);
			imgviewOponenteDireitaC9.setImage(null);
		}
		imgviewOponenteDireitaLevantada.setImage(null);

		// Carta do parceiro jogador da frente
		if (this.cacheta.isOponenteFrenteEstaParticipandoJogo()) {
			imgviewOponenteFrenteC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteFrenteC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteFrenteC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteFrenteC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteFrenteC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteFrenteC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteFrenteC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteFrenteC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteFrenteC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		} else {
			imgviewOponenteFrenteC1.setImage(null);
			imgviewOponenteFrenteC2.setImage(null);
			imgviewOponenteFrenteC3.setImage(null);
			imgviewOponenteFrenteC4.setImage(null);
			imgviewOponenteFrenteC5.setImage(null);
			imgviewOponenteFrenteC6.setImage(null);
			imgviewOponenteFrenteC7.setImage(null);
			imgviewOponenteFrenteC8.setImage(null);
			imgviewOponenteFrenteC9.setImage(null);
		}
		imgviewOponenteFrenteLevantada.setImage(null);

		// Carta do jogador da esquerda
		if (this.cacheta.isOponenteEsquerdaEstaParticipandoJogo()) {
			imgviewOponenteEsquerdaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteEsquerdaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteEsquerdaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteEsquerdaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteEsquerdaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteEsquerdaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteEsquerdaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteEsquerdaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteEsquerdaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
		} else {
			imgviewOponenteEsquerdaC1.setImage(null);
			imgviewOponenteEsquerdaC2.setImage(null);
			imgviewOponenteEsquerdaC3.setImage(null);
			imgviewOponenteEsquerdaC4.setImage(null);
			imgviewOponenteEsquerdaC5.setImage(null);
			imgviewOponenteEsquerdaC6.setImage(null);
			imgviewOponenteEsquerdaC7.setImage(null);
			imgviewOponenteEsquerdaC8.setImage(null);
			imgviewOponenteEsquerdaC9.setImage(null);
		}
		imgviewOponenteEsquerdaLevantada.setImage(null);
	}

	/** Para oponentes que descartam a carta levantada, a origem do descarte e sorteada entre as cartas da mao */
	private ImageView sortearOrigemDoDescarte(JogadorMesaType jogadorMesaType,
			CartaCachetaJogadorType cartaCachetaJogadorType, ImageView informada) {
		// The local player's discard and any discard of a hand card keep the view passed in by the
		// caller. The random origin is used only when an opponent discards the picked-up card.
		if (jogadorMesaType == JogadorMesaType.VOCE || cartaCachetaJogadorType != CartaCachetaJogadorType.LEVANTADA) {
			return informada;
		}
		List<ImageView> cartas = listarCartasDoOponente(jogadorMesaType);
		// nextInt(9) returns 0 to 8, so each of C1 to C9 is equally likely to be the animation's
		// starting point.
		return cartas.get(ThreadLocalRandom.current().nextInt(cartas.size()));
	}

	/**
	 * Returns the nine hand views of one opponent in slot order C1 to C9. List.of builds an
	 * immutable list and throws NullPointerException on a null element, so every listed field must
	 * have been injected by FXML.
	 */
	private List<ImageView> listarCartasDoOponente(JogadorMesaType jogadorMesaType) {
		if (jogadorMesaType == JogadorMesaType.DIREITA) {
			return List.of(imgviewOponenteDireitaC1, imgviewOponenteDireitaC2, imgviewOponenteDireitaC3, imgviewOponenteDireitaC4, imgviewOponenteDireitaC5,
					imgviewOponenteDireitaC6, imgviewOponenteDireitaC7, imgviewOponenteDireitaC8, imgviewOponenteDireitaC9);
		}
		// PARCEIRO maps to the views of the seat across the table (Frente).
		if (jogadorMesaType == JogadorMesaType.PARCEIRO) {
			return List.of(imgviewOponenteFrenteC1, imgviewOponenteFrenteC2, imgviewOponenteFrenteC3, imgviewOponenteFrenteC4, imgviewOponenteFrenteC5,
					imgviewOponenteFrenteC6, imgviewOponenteFrenteC7, imgviewOponenteFrenteC8, imgviewOponenteFrenteC9);
		}
		// Any value other than DIREITA or PARCEIRO falls through to the left seat. Callers must
		// therefore filter out VOCE first, as sortearOrigemDoDescarte does.
		return List.of(imgviewOponenteEsquerdaC1, imgviewOponenteEsquerdaC2, imgviewOponenteEsquerdaC3, imgviewOponenteEsquerdaC4,
				imgviewOponenteEsquerdaC5, imgviewOponenteEsquerdaC6, imgviewOponenteEsquerdaC7, imgviewOponenteEsquerdaC8,
				imgviewOponenteEsquerdaC9);
	}

	/**
	 * Restores the z-order of each opponent's hand so C1 is at the bottom, C9 above it, and the
	 * picked-up card on top. The hands are processed in the order right, front, left, so where
	 * they overlap the left hand ends on top.
	 */
	private void ordenarCartasOponentes() {
		trazerParaFrente(imgviewOponenteDireitaC1, imgviewOponenteDireitaC2, imgviewOponenteDireitaC3,
				imgviewOponenteDireitaC4, imgviewOponenteDireitaC5, imgviewOponenteDireitaC6,
				imgviewOponenteDireitaC7, imgviewOponenteDireitaC8, imgviewOponenteDireitaC9,
				imgviewOponenteDireitaLevantada);
		trazerParaFrente(imgviewOponenteFrenteC1, imgviewOponenteFrenteC2, imgviewOponenteFrenteC3,
				imgviewOponenteFrenteC4, imgviewOponenteFrenteC5, imgviewOponenteFrenteC6,
				imgviewOponenteFrenteC7, imgviewOponenteFrenteC8, imgviewOponenteFrenteC9,
				imgviewOponenteFrenteLevantada);
		trazerParaFrente(imgviewOponenteEsquerdaC1, imgviewOponenteEsquerdaC2, imgviewOponenteEsquerdaC3,
				imgviewOponenteEsquerdaC4, imgviewOponenteEsquerdaC5, imgviewOponenteEsquerdaC6,
				imgviewOponenteEsquerdaC7, imgviewOponenteEsquerdaC8, imgviewOponenteEsquerdaC9,
				imgviewOponenteEsquerdaLevantada);
	}

	/**
	 * toFront moves a node to the end of its parent's child list, so raising the views one after
	 * another leaves the last argument topmost. Callers must pass them from bottom to top.
	 */
	private void trazerParaFrente(ImageView... cartas) {
		for (ImageView carta : cartas) {
			carta.toFront();
		}
	}

}
