/*
 * JavaFX controller for a four-seat truco table that turns game-state changes into screen updates
 * and outgoing messages. While players arrive, preencherEstadoAguardandoJogadores fills the seats;
 * once the table is complete it sends CARREGAR_DADOS_JOGADORES. preencherEstadoCarregarJogadores
 * then announces this client's seat with SentouCadeiraForm, and sends INICIAR_PARTIDA when
 * getTruco().isComando() holds and everyone has processed the step; preencherEstadoIniciarRodada
 * then resets the board and starts the round. animacaoJogandoCarta maps the absolute seat of
 * whoever played to a position relative to this viewer and slides that card to the centre, while
 * processarBaloes drains the pending chat strings that Dialogo holds in static fields.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.form.AndamentoForm;
import br.com.calrerix.jogos.form.SentouCadeiraForm;
import br.com.calrerix.jogos.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.truco.Dialogo;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.type.PosicaoCartaMesaType;
import br.com.calrerix.jogos.util.Horario;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.jogos.util.SomFx;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

public class MesaTrucoView extends BaseFxml {

	@FXML
	private ImageView imgviewDuplaImparPonto1;
	@FXML
	private ImageView imgviewDuplaImparPonto2;
	@FXML
	private ImageView imgviewDuplaImparPonto3;
	@FXML
	private ImageView imgviewDuplaParPonto1;
	@FXML
	private ImageView imgviewDuplaParPonto2;
	@FXML
	private ImageView imgviewDuplaParPonto3;
	@FXML
	private ImageView imgviewParceiroBalao;
	@FXML
	private ImageView imgviewParceiroAcao;
	@FXML
	private ImageView imgviewParceiroCarta1;
	@FXML
	private ImageView imgviewParceiroCarta2;
	@FXML
	private ImageView imgviewParceiroCarta3;
	@FXML
	private ImageView imgviewParceiroCartaRodada;
	@FXML
	private ImageView imgviewOponenteEsquerdaBalao;
	@FXML
	private ImageView imgviewOponenteEsquerdaAcao;
	@FXML
	private ImageView imgviewOponenteEsquerdaCarta1;
	@FXML
	private ImageView imgviewOponenteEsquerdaCarta2;
	@FXML
	private ImageView imgviewOponenteEsquerdaCarta3;
	@FXML
	private ImageView imgviewOponenteEsquerdaCartaRodada;
	@FXML
	private ImageView imgviewOponenteDireitaBalao;
	@FXML
	private ImageView imgviewOponenteDireitaAcao;
	@FXML
	private ImageView imgviewOponenteDireitaCarta1;
	@FXML
	private ImageView imgviewOponenteDireitaCarta2;
	@FXML
	private ImageView imgviewOponenteDireitaCarta3;
	@FXML
	private ImageView imgviewOponenteDireitaCartaRodada;
	@FXML
	private ImageView imgviewVoceBalao;
	@FXML
	private ImageView imgviewVoceAcao;
	@FXML
	private ImageView imgviewVoceCarta1;
	@FXML
	private ImageView imgviewVoceCarta2;
	@FXML
	private ImageView imgviewVoceCarta3;
	@FXML
	private ImageView imgviewVoceCartaRodada;
	@FXML
	private Label lblPlacarDuplaPar;
	@FXML
	private Label lblPlacarDuplaImpar;
	@FXML
	private Label lblParceiroNome;
	@FXML
	private Label lblParceiroBalao;
	@FXML
	private Label lblOponenteEsquerdaNome;
	@FXML
	private Label lblOponenteEsquerdaBalao;
	@FXML
	private Label lblOponenteDireitaNome;
	@FXML
	private Label lblOponenteDireitaBalao;
	@FXML
	private Label lblVoceNome;	
	@FXML
	private Label lblVoceBalao;
	@FXML
	private TextArea txtAreaHistorico;
	
	/**
	 * Clears the four action icons and the six point markers, three per pair, then writes both
	 * scores into the labels. The scores are read before limparVariaveisInicioRodada and
	 * iniciarRodada, so the labels show the values held at the moment this method is entered.
	 */
	public void preencherEstadoIniciarRodada() {
		imgviewVoceAcao.setImage(null);
		imgviewOponenteDireitaAcao.setImage(null);
		imgviewParceiroAcao.setImage(null);
		imgviewOponenteEsquerdaAcao.setImage(null);

		imgviewDuplaImparPonto1.setImage(null);
		imgviewDuplaImparPonto2.setImage(null);
		imgviewDuplaImparPonto3.setImage(null);
		imgviewDuplaParPonto1.setImage(null);
		imgviewDuplaParPonto2.setImage(null);
		imgviewDuplaParPonto3.setImage(null);
		
		// Concatenating with "" turns the score into text, so a score of 7 is shown as "7".
		lblPlacarDuplaImpar.setText(getTruco().getPontuacao().getPlacarDuplaImpar()+"");
		lblPlacarDuplaPar.setText(getTruco().getPontuacao().getPlacarDuplaPar()+"");
		
		getTruco().limparVariaveisInicioRodada();

		getTruco().iniciarRodada();
	}
	
	public void preencherEstadoCarregarJogadores() {
		// This check sits before the early return below, so INICIAR_PARTIDA is still sent when
		// this client has already processed the step, provided isComando() is true and every
		// player has processed it.
		if (getTruco().isComando() && getTruco().isTodosProcessaramAndamento()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.INICIAR_PARTIDA));
		}
		// Once this client has processed the step it stops here, so SentouCadeiraForm is not sent
		// a second time.
		if (getTruco().isVoceProcessouAndamento()) {
			return;
		}
		//Avisar que sentou na cadeira.
		ProcessamentoEnvio.getInstancia().enviar(new SentouCadeiraForm());
		//Atualizar tela.
		if (lblVoceNome.getText().equals("") || lblOponenteDireitaNome.getText().equals("") || 
			lblParceiroNome.getText().equals("") || lblOponenteEsquerdaNome.getText().equals("")) {
			// If any of the four name labels is still empty, the seat data is filled in again and
			// gravarProcessamento is not called on this pass. Processing is recorded only when all
			// four names are present.
			preencherDadosIniciais();
		} else {
			getTruco().gravarProcessamento();
		}
	}
	
	/**
	 * Refreshes the seat data on every call. When the table is full it sends
	 * CARREGAR_DADOS_JOGADORES and clears the match variables, so a fresh match begins.
	 */
	public void preencherEstadoAguardandoJogadores() {
		preencherDadosIniciais();
		//Checar se a mesa esta completa.
		if (getTruco().isMesaCompleta()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.CARREGAR_DADOS_JOGADORES));
			getTruco().limparVariaveisInicioPartida();
		}
	}

	/**
	 * Plays a sound, works out which on-screen player made the play, and then slides one of that
	 * player's hand cards to their spot in the centre. The sound plays again when the card lands.
	 * The same call handles plays shown face down, using the ESCONDER positions.
	 */
	public void animacaoJogandoCarta(CadeiraMesaType cadeiraMesaTypeQuemJogou, PosicaoCartaMesaType posicaoCartaPrevisto) {
		SomFx.getInstancia().tocarJogarCarta();
		//Recuperar quem jogou a carta.
		JogadorMesaType quemJogou = JogadorMesaType.NENHUM;
		// Each viewer sees the seat after theirs on the right, the one two places on as partner,
		// and the one three places on on the left, counting round from 4 back to 1. Example: a
		// viewer in CADEIRA4 sees CADEIRA1 on the right, CADEIRA2 as partner and CADEIRA3 on the
		// left. VISITANTE is treated as CADEIRA1, both for the viewer and for the player.
		if (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 || getTruco().getCadeiraMesaType() == CadeiraMesaType.VISITANTE) {
			if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA1 || cadeiraMesaTypeQuemJogou == CadeiraMesaType.VISITANTE) {
				quemJogou = JogadorMesaType.VOCE;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA2) {
				quemJogou = JogadorMesaType.DIREITA;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA3) {
				quemJogou = JogadorMesaType.PARCEIRO;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA4) {
				quemJogou = JogadorMesaType.ESQUERDA;
			}
		} else if (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
			if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA1 || cadeiraMesaTypeQuemJogou == CadeiraMesaType.VISITANTE) {
				quemJogou = JogadorMesaType.ESQUERDA;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA2) {
				quemJogou = JogadorMesaType.VOCE;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA3) {
				quemJogou = JogadorMesaType.DIREITA;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA4) {
				quemJogou = JogadorMesaType.PARCEIRO;
			}
		} else if (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
			if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA1 || cadeiraMesaTypeQuemJogou == CadeiraMesaType.VISITANTE) {
				quemJogou = JogadorMesaType.PARCEIRO;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA2) {
				quemJogou = JogadorMesaType.ESQUERDA;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA3) {
				quemJogou = JogadorMesaType.VOCE;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA4) {
				quemJogou = JogadorMesaType.DIREITA;
			}
		} else if (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA4) {
			if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA1 || cadeiraMesaTypeQuemJogou == CadeiraMesaType.VISITANTE) {
				quemJogou = JogadorMesaType.DIREITA;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA2) {
				quemJogou = JogadorMesaType.PARCEIRO;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA3) {
				quemJogou = JogadorMesaType.ESQUERDA;
			} else if (cadeiraMesaTypeQuemJogou == CadeiraMesaType.CADEIRA4) {
				quemJogou = JogadorMesaType.VOCE;
			}
		}
		
		// Returns early if that player's centre slot already shows a card, so a repeated notice
		// does not animate a second card. The sound at the start of the method has still played.
		PosicaoCartaMesaType posicaoCarta = posicaoCartaPrevisto;
		if ((quemJogou == JogadorMesaType.VOCE && imgviewVoceCartaRodada.getImage() != null) ||
			(quemJogou == JogadorMesaType.DIREITA && imgviewOponenteDireitaCartaRodada.getImage() != null) ||
			(quemJogou == JogadorMesaType.PARCEIRO && imgviewParceiroCartaRodada.getImage() != null) ||
			(quemJogou == JogadorMesaType.ESQUERDA && imgviewOponenteEsquerdaCartaRodada.getImage() != null)) {
			return;
		}

		ImageView imgviewCarta;
		Image imgCarta;
		double posicaoX;
		double posicaoY;
		double rotate;
		// CARTAn and ESCONDERn use the same hand view n and differ only in the image loaded for
		// it. The final else in each block catches ESCONDER3 and any other value. Targets are VOCE
		// (472,428), DIREITA (594,344), PARCEIRO (472,250) and ESQUERDA (350,344), all with
		// rotation 0, so any tilt the hand card had is removed on the way.
		if (quemJogou == JogadorMesaType.VOCE) {
			if (posicaoCarta == PosicaoCartaMesaType.CARTA1) {
				imgviewCarta = imgviewVoceCarta1;
				imgCarta = carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA1);
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA2) {
				imgviewCarta = imgviewVoceCarta2;
				imgCarta = carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA2);
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA3) {
				imgviewCarta = imgviewVoceCarta3;
				imgCarta = carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA3);
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER1) {
				imgviewCarta = imgviewVoceCarta1;
				imgCarta = carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.ESCONDER1);
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER2) {
				imgviewCarta = imgviewVoceCarta2;
				imgCarta = carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.ESCONDER2);
			} else {
				imgviewCarta = imgviewVoceCarta3;
				imgCarta = carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.ESCONDER3);
			}
			posicaoX = 472;
			posicaoY = 428;
			rotate = 0;
		} else if (quemJogou == JogadorMesaType.DIREITA) {
			if (posicaoCarta == PosicaoCartaMesaType.CARTA1) {
				imgviewCarta = imgviewOponenteDireitaCarta1;
				imgCarta = carregarImagemCarta(JogadorMesaType.DIREITA, PosicaoCartaMesaType.CARTA1);
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA2) {
				imgviewCarta = imgviewOponenteDireitaCarta2;
				imgCarta = carregarImagemCarta(JogadorMesaType.DIREITA, PosicaoCartaMesaType.CARTA2);
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA3) {
				imgviewCarta = imgviewOponenteDireitaCarta3;
				imgCarta = carregarImagemCarta(JogadorMesaType.DIREITA, PosicaoCartaMesaType.CARTA3);
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER1) {
				imgviewCarta = imgviewOponenteDireitaCarta1;
				imgCarta = carregarImagemCarta(JogadorMesaType.DIREITA, PosicaoCartaMesaType.ESCONDER1);
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER2) {
				imgviewCarta = imgviewOponenteDireitaCarta2;
				imgCarta = carregarImagemCarta(JogadorMesaType.DIREITA, PosicaoCartaMesaType.ESCONDER2);
			} else {
				imgviewCarta = imgviewOponenteDireitaCarta3;
				imgCarta = carregarImagemCarta(JogadorMesaType.DIREITA, PosicaoCartaMesaType.ESCONDER3);
			}
			posicaoX = 594;
			posicaoY = 344;
			rotate = 0;
		} else if (quemJogou == JogadorMesaType.PARCEIRO) {
			if (posicaoCarta == PosicaoCartaMesaType.CARTA1) {
				imgviewCarta = imgviewParceiroCarta1;
				imgCarta = carregarImagemCarta(JogadorMesaType.PARCEIRO, PosicaoCartaMesaType.CARTA1);
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA2) {
				imgviewCarta = imgviewParceiroCarta2;
				imgCarta = carregarImagemCarta(JogadorMesaType.PARCEIRO, PosicaoCartaMesaType.CARTA2);
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA3) {
				imgviewCarta = imgviewParceiroCarta3;
				imgCarta = carregarImagemCarta(JogadorMesaType.PARCEIRO, PosicaoCartaMesaType.CARTA3);
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER1) {
				imgviewCarta = imgviewParceiroCarta1;
				imgCarta = carregarImagemCarta(JogadorMesaType.PARCEIRO, PosicaoCartaMesaType.ESCONDER1);
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER2) {
				imgviewCarta = imgviewParceiroCarta2;
				imgCarta = carregarImagemCarta(JogadorMesaType.PARCEIRO, PosicaoCartaMesaType.ESCONDER2);
			} else {
				imgviewCarta = imgviewParceiroCarta3;
				imgCarta = carregarImagemCarta(JogadorMesaType.PARCEIRO, PosicaoCartaMesaType.ESCONDER3);
			}
			posicaoX = 472;
			posicaoY = 250;
			rotate = 0;
		} else  {
			if (posicaoCarta == PosicaoCartaMesaType.CARTA1) {
				imgviewCarta = imgviewOponenteEsquerdaCarta1;
				imgCarta = carregarImagemCarta(JogadorMesaType.ESQUERDA, PosicaoCartaMesaType.CARTA1);
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA2) {
				imgviewCarta = imgviewOponenteEsquerdaCarta2;
				imgCarta = carregarImagemCarta(JogadorMesaType.ESQUERDA, PosicaoCartaMesaType.CARTA2);
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA3) {
				imgviewCarta = imgviewOponenteEsquerdaCarta3;
				imgCarta = carregarImagemCarta(JogadorMesaType.ESQUERDA, PosicaoCartaMesaType.CARTA3);
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER1) {
				imgviewCarta = imgviewOponenteEsquerdaCarta1;
				imgCarta = carregarImagemCarta(JogadorMesaType.ESQUERDA, PosicaoCartaMesaType.ESCONDER1);
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER2) {
				imgviewCarta = imgviewOponenteEsquerdaCarta2;
				imgCarta = carregarImagemCarta(JogadorMesaType.ESQUERDA, PosicaoCartaMesaType.ESCONDER2);
			} else {
				imgviewCarta = imgviewOponenteEsquerdaCarta3;
				imgCarta = carregarImagemCarta(JogadorMesaType.ESQUERDA, PosicaoCartaMesaType.ESCONDER3);
			}
			posicaoX = 350;
			posicaoY = 344;
			rotate = 0;
		}
		
		// For a face-down play the moving card shows the card back during the slide. The image
		// loaded above is shown only when the animation ends.
		if (posicaoCarta == PosicaoCartaMesaType.ESCONDER1 || posicaoCarta == PosicaoCartaMesaType.ESCONDER2 || posicaoCarta == PosicaoCartaMesaType.ESCONDER3) {
			imgviewCarta.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		}

		// A single key frame at 250 ms moves layoutX, layoutY and rotate from their current values
		// to the target. The finish handler clears any effect on the card, swaps in the image
		// loaded before the animation started, and plays the card sound a second time.
		Timeline timeline = new Timeline();
		KeyValue kvX = new KeyValue(imgviewCarta.layoutXProperty(), posicaoX);
		KeyValue kvY = new KeyValue(imgviewCarta.layoutYProperty(), posicaoY);
		KeyValue kvR = new KeyValue(imgviewCarta.rotateProperty(), rotate);
		KeyFrame kf = new KeyFrame(Duration.millis(250), kvX, kvY, kvR);
		timeline.getKeyFrames().add(kf);
		timeline.setOnFinished((ActionEvent arg0) -> {
				imgviewCarta.setEffect(null);
				imgviewCarta.setImage(imgCarta);
				SomFx.getInstancia().tocarJogarCarta();
			}
		);
		timeline.play();
	}
	
	/**
	 * Delegates to limparCartasRodada.
	 */
	public void processarLimparCartasRodada() {
		limparCartasRodada();
	}
	
	/**
	 * An empty string in a Dialogo field means no pending message. Each non-empty field is shown
	 * in the matching balloon and label, appended to the history, timestamped for that seat, and
	 * then reset to "". The reset stops the next call from appending the same text again. The
	 * seats are checked in a fixed order: you, right, partner, left, then visitor.
	 */
	public void processarBaloes() {
		if (!Dialogo.balaoVoce.equals("")) {
			imgviewVoceBalao.setVisible(true);
			lblVoceBalao.setVisible(true);
			lblVoceBalao.setText(Dialogo.balaoVoce);
			// The author's name comes from carregarApelido for the relative seat. end() moves the
			// caret to the end of the history, where the newest line sits.
			txtAreaHistorico.setText(txtAreaHistorico.getText()+Dialogo.formatarMensagemChat(getTruco().carregarApelido(JogadorMesaType.VOCE), Dialogo.balaoVoce));
			txtAreaHistorico.end();
			// Records when this seat last spoke, using Horario.agora().
			getTruco().setDataHoraUltimaMensagemVoce(Horario.agora());
			Dialogo.balaoVoce = "";
		}
		if (!Dialogo.balaoOponenteDireita.equals("")) {
			imgviewOponenteDireitaBalao.setVisible(true);
			lblOponenteDireitaBalao.setVisible(true);
			lblOponenteDireitaBalao.setText(Dialogo.balaoOponenteDireita);
			txtAreaHistorico.setText(txtAreaHistorico.getText()+Dialogo.formatarMensagemChat(getTruco().carregarApelido(JogadorMesaType.DIREITA), Dialogo.balaoOponenteDireita));
			txtAreaHistorico.end();
			getTruco().setDataHoraUltimaMensagemOponenteDireita(Horario.agora());
			Dialogo.balaoOponenteDireita = "";
		}
		if (!Dialogo.balaoParceiro.equals("")) {
			imgviewParceiroBalao.setVisible(true);
			lblParceiroBalao.setVisible(true);
			lblParceiroBalao.setText(Dialogo.balaoParceiro);
			txtAreaHistorico.setText(txtAreaHistorico.getText()+Dialogo.formatarMensagemChat(getTruco().carregarApelido(JogadorMesaType.PARCEIRO), Dialogo.balaoParceiro));
			txtAreaHistorico.end();
			getTruco().setDataHoraUltimaMensagemParceiro(Horario.agora());
			Dialogo.balaoParceiro = "";
		}
		if (!Dialogo.balaoOponenteEsquerda.equals("")) {
			imgviewOponenteEsquerdaBalao.setVisible(true);
			lblOponenteEsquerdaBalao.setVisible(true);
			lblOponenteEsquerdaBalao.setText(Dialogo.balaoOponenteEsquerda);
			txtAreaHistorico.setText(txtAreaHistorico.getText()+Dialogo.formatarMensagemChat(getTruco().carregarApelido(JogadorMesaType.ESQUERDA), Dialogo.balaoOponenteEsquerda));
			txtAreaHistorico.end();
			getTruco().setDataHoraUltimaMensagemOponenteEsquerda(Horario.agora());
			Dialogo.balaoOponenteEsquerda = "";
		}
		// Visitor messages go only to the history, with no balloon and no timestamp. The author
		// shown is the text of the VISITANTE enum constant.
		if (!Dialogo.balaoVisitante.equals("")) {
			txtAreaHistorico.setText(txtAreaHistorico.getText()+Dialogo.formatarMensagemChat(CadeiraMesaType.VISITANTE.toString(), Dialogo.balaoVisitante));
			txtAreaHistorico.end();
			Dialogo.balaoVisitante = "";
		}
	}
}
