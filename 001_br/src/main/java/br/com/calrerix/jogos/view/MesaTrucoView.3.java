/*
 * JavaFX screen controller for a four-seat card table: it shows each seat's name, avatar, signal
 * icon, action icon, three hand cards and played card, plus the team scores, the stake and a
 * status message, all read from the state object returned by getTruco(). preencherDadosIniciais
 * fills in names and avatars, and configuracaoInicialCartas turns every card slot face down and
 * clears its effect and scale. atualizarCartasInicio then reveals the vira and the hands at the
 * start of a deal. processarTarefaMesa is the repeated refresh: it redraws the common widgets,
 * lets the player or the automatic player act when it is their turn, and otherwise dispatches on
 * the current AndamentoType to one preencherEstado method. The mostradoMensagem field carries
 * state between refresh calls so that a one-shot message stays on screen for exactly one call.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.type.PosicaoCartaMesaType;
import br.com.calrerix.jogos.util.ImagemFx;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

public class MesaTrucoView extends BaseFxml {
	// ========================= Cartas
	@FXML
	private ImageView imgviewCartaVira;

	@FXML
	private ImageView imgviewCartaMonte;

	// -- Parceiro
	@FXML
	private ImageView imgviewParceiro;

	@FXML
	private ImageView imgviewSinalParceiro;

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

	// -- Oponente Esquerda
	@FXML
	private ImageView imgviewOponenteEsquerda;

	@FXML
	private ImageView imgviewSinalOponenteEsquerda;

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

	// -- Oponente Direita
	@FXML
	private ImageView imgviewOponenteDireita;

	@FXML
	private ImageView imgviewSinalOponenteDireita;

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

	// -- Você
	@FXML
	private ImageView imgviewVoce;

	@FXML
	private ImageView imgviewSinalVoce;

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
	private Label lblMensagem;

	@FXML
	private Label lblValendo;

	@FXML
	private Label lblPlacarDuplaPar;

	@FXML
	private Label lblPlacarDuplaImpar;

	// Nome dos jogadores
	@FXML
	private Label lblParceiroNome;

	@FXML
	private Label lblOponenteEsquerdaNome;

	@FXML
	private Label lblOponenteDireitaNome;
	
	@FXML
	private Label lblVoceNome;
	
	@FXML
	private Label lblDuplaPar;
	
	@FXML
	private Label lblDuplaImpar;

	/**
	 * True while lblMensagem holds a message taken from getTruco().getMensagem(); the next
	 * processarTarefaMesa call blanks the label and resets the flag before it looks for a new
	 * message.
	 */
	private boolean mostradoMensagem;
	
	public void preencherDadosIniciais() {
		// Team labels come from absolute seat positions: the par team is seats 2 and 4 and the
		// impar team is seats 1 and 3, one name per line.
		Sala4MesaFachada sala4Mesa = new Sala4MesaFachada(getTruco().getMesaId());
		
		lblDuplaPar.setText(sala4Mesa.getNomeJogadorPosicao2()+"\n"+sala4Mesa.getNomeJogadorPosicao4());
		lblDuplaImpar.setText(sala4Mesa.getNomeJogadorPosicao1()+"\n"+sala4Mesa.getNomeJogadorPosicao3());
		
		// Carregando dados do jogador
		lblVoceNome.setText(getTruco().carregarApelido(JogadorMesaType.VOCE));
		// An empty nickname marks an empty seat, so the avatar and signal are removed; a filled
		// seat gets an avatar built from nickname and sex plus the normal signal icon.
		if (lblVoceNome.getText().equals("")) {
			imgviewVoce.setImage(null);
			imgviewSinalVoce.setImage(null);
		} else {
			// Only the own avatar is kept once set, while the other three seats are reloaded on
			// every call; processarTarefaMesa treats a null own avatar as "players not loaded
			// yet".
			if (imgviewVoce.getImage() == null) {
				imgviewVoce.setImage(ImagemFx.getInstancia().getAvatar(getTruco().carregarApelido(JogadorMesaType.VOCE), getTruco().carregarSexo(JogadorMesaType.VOCE)));
			}
			imgviewSinalVoce.setImage(ImagemFx.getInstancia().getImgSinalNormal());
		}
		// Dados do oponente a direita
		lblOponenteDireitaNome.setText(getTruco().carregarApelido(JogadorMesaType.DIREITA));
		if (lblOponenteDireitaNome.getText().equals("")) {
			imgviewOponenteDireita.setImage(null);
			imgviewSinalOponenteDireita.setImage(null);
		} else {
			imgviewOponenteDireita.setImage(ImagemFx.getInstancia().getAvatar(getTruco().carregarApelido(JogadorMesaType.DIREITA), getTruco().carregarSexo(JogadorMesaType.DIREITA)));
			imgviewSinalOponenteDireita.setImage(ImagemFx.getInstancia().getImgSinalNormal());
		}
		// Dados do parceiro
		lblParceiroNome.setText(getTruco().carregarApelido(JogadorMesaType.PARCEIRO));
		if (lblParceiroNome.getText().equals("")) {
			imgviewParceiro.setImage(null);
			imgviewSinalParceiro.setImage(null);
		} else {
			imgviewParceiro.setImage(ImagemFx.getInstancia().getAvatar(getTruco().carregarApelido(JogadorMesaType.PARCEIRO), getTruco().carregarSexo(JogadorMesaType.PARCEIRO)));
			imgviewSinalParceiro.setImage(ImagemFx.getInstancia().getImgSinalNormal());
		}
		// Dados do oponente a esquerda
		lblOponenteEsquerdaNome.setText(getTruco().carregarApelido(JogadorMesaType.ESQUERDA));
		if (lblOponenteEsquerdaNome.getText().equals("")) {
			imgviewOponenteEsquerda.setImage(null);
			imgviewSinalOponenteEsquerda.setImage(null);
		} else {
			imgviewOponenteEsquerda.setImage(ImagemFx.getInstancia().getAvatar(getTruco().carregarApelido(JogadorMesaType.ESQUERDA), getTruco().carregarSexo(JogadorMesaType.ESQUERDA)));
			imgviewSinalOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgSinalNormal());
		}
	}

	/**
	 * Each of the sixteen seat card views gets the card back, no effect and scale 1.0, so a new
	 * deal starts without any highlight or enlargement left on a slot.
	 */
	public void configuracaoInicialCartas() {
		// Você
		imgviewVoceCarta1.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewVoceCarta1.setEffect(null);
		imgviewVoceCarta1.setScaleX(1.0);
		imgviewVoceCarta1.setScaleY(1.0);

		imgviewVoceCarta2.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewVoceCarta2.setEffect(null);
		imgviewVoceCarta2.setScaleX(1.0);
		imgviewVoceCarta2.setScaleY(1.0);

		imgviewVoceCarta3.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewVoceCarta3.setEffect(null);
		imgviewVoceCarta3.setScaleX(1.0);
		imgviewVoceCarta3.setScaleY(1.0);

		imgviewVoceCartaRodada.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewVoceCartaRodada.setEffect(null);
		imgviewVoceCartaRodada.setScaleX(1.0);
		imgviewVoceCartaRodada.setScaleY(1.0);
		// Oponente a direita
		imgviewOponenteDireitaCarta1.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewOponenteDireitaCarta1.setEffect(null);
		imgviewOponenteDireitaCarta1.setScaleX(1.0);
		imgviewOponenteDireitaCarta1.setScaleY(1.0);

		imgviewOponenteDireitaCarta2.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewOponenteDireitaCarta2.setEffect(null);
		imgviewOponenteDireitaCarta2.setScaleX(1.0);
		imgviewOponenteDireitaCarta2.setScaleY(1.0);

		imgviewOponenteDireitaCarta3.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewOponenteDireitaCarta3.setEffect(null);
		imgviewOponenteDireitaCarta3.setScaleX(1.0);
		imgviewOponenteDireitaCarta3.setScaleY(1.0);

		imgviewOponenteDireitaCartaRodada.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewOponenteDireitaCartaRodada.setEffect(null);
		imgviewOponenteDireitaCartaRodada.setScaleX(1.0);
		imgviewOponenteDireitaCartaRodada.setScaleY(1.0);
		// Parceiro
		imgviewParceiroCarta1.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewParceiroCarta1.setEffect(null);
		imgviewParceiroCarta1.setScaleX(1.0);
		imgviewParceiroCarta1.setScaleY(1.0);

		imgviewParceiroCarta2.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewParceiroCarta2.setEffect(null);
		imgviewParceiroCarta2.setScaleX(1.0);
		imgviewParceiroCarta2.setScaleY(1.0);

		imgviewParceiroCarta3.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewParceiroCarta3.setEffect(null);
		imgviewParceiroCarta3.setScaleX(1.0);
		imgviewParceiroCarta3.setScaleY(1.0);

		imgviewParceiroCartaRodada.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewParceiroCartaRodada.setEffect(null);
		imgviewParceiroCartaRodada.setScaleX(1.0);
		imgviewParceiroCartaRodada.setScaleY(1.0);
		// Oponente a esquerda
		imgviewOponenteEsquerdaCarta1.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewOponenteEsquerdaCarta1.setEffect(null);
		imgviewOponenteEsquerdaCarta1.setScaleX(1.0);
		imgviewOponenteEsquerdaCarta1.setScaleY(1.0);

		imgviewOponenteEsquerdaCarta2.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewOponenteEsquerdaCarta2.setEffect(null);
		imgviewOponenteEsquerdaCarta2.setScaleX(1.0);
		imgviewOponenteEsquerdaCarta2.setScaleY(1.0);

		imgviewOponenteEsquerdaCarta3.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewOponenteEsquerdaCarta3.setEffect(null);
		imgviewOponenteEsquerdaCarta3.setScaleX(1.0);
		imgviewOponenteEsquerdaCarta3.setScaleY(1.0);

		imgviewOponenteEsquerdaCartaRodada.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewOponenteEsquerdaCartaRodada.setEffect(null);
		imgviewOponenteEsquerdaCartaRodada.setScaleX(1.0);
		imgviewOponenteEsquerdaCartaRodada.setScaleY(1.0);
		// ..Carta vira e monte
		imgviewCartaMonte.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewCartaVira.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
	}

	/**
	 * The deal animation runs first, then the vira is shown face up from getViraCartaID(); the
	 * played card slots are emptied at the end so no card from the previous deal stays on the
	 * table.
	 */
	public void atualizarCartasInicio() {
		animacaoEstadoCarteado();
		imgviewCartaMonte.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
		imgviewCartaVira.setImage(carregarImagemCartaTruco(getTruco().getCartasRodadaTruco().getViraCartaID()));

		// Visitors get no faces at all: their hand slots keep whatever image they had, normally
		// the backs from configuracaoInicialCartas.
		if (getTruco().getCadeiraMesaType() != CadeiraMesaType.VISITANTE) {
			// With both teams on 11 (for example 11 x 11) the player's own three cards stay face
			// down; with any other score they are loaded face up.
			if (getTruco().getPontuacao().getPlacarDuplaImpar() == 11 && getTruco().getPontuacao().getPlacarDuplaPar() == 11) {
				// Colocando cartas viradas
				imgviewVoceCarta1.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
				imgviewVoceCarta2.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
				imgviewVoceCarta3.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
			} else {
				// Carregando cartas do jogador
				imgviewVoceCarta1.setImage(carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA1));
				imgviewVoceCarta2.setImage(carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA2));
				imgviewVoceCarta3.setImage(carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA3));
			}
			// Se apenas a dupla do jogador tem 11 pontos, mostra as cartas do parceiro
			// (cadeiras 1 e 3 são da dupla ímpar, cadeiras 2 e 4 da dupla par)
			if (getTruco().getPontuacao().getPlacarDuplaImpar() == 11 && getTruco().getPontuacao().getPlacarDuplaPar() != 11 
					&& (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 || getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA3)
					|| getTruco().getPontuacao().getPlacarDuplaPar() == 11 && getTruco().getPontuacao().getPlacarDuplaImpar() != 11  
					&& (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA2 || getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA4) ) {
				// Because && binds tighter than ||, each half pairs one score test with one seat
				// test. Example: seat CADEIRA3, impar 11, par 8 makes the first half true and the
				// partner's cards are revealed; at impar 11, par 11 both halves are false and the
				// partner's cards stay hidden.
				imgviewParceiroCarta1.setImage(carregarImagemCarta(JogadorMesaType.PARCEIRO, PosicaoCartaMesaType.CARTA1));
				imgviewParceiroCarta2.setImage(carregarImagemCarta(JogadorMesaType.PARCEIRO, PosicaoCartaMesaType.CARTA2));
				imgviewParceiroCarta3.setImage(carregarImagemCarta(JogadorMesaType.PARCEIRO, PosicaoCartaMesaType.CARTA3));
			}
			
		}
    	
		// An empty own played card slot is what processarTarefaMesa checks to decide that the
		// player has not played yet this round.
		imgviewVoceCartaRodada.setImage(null);
		imgviewOponenteDireitaCartaRodada.setImage(null);
		imgviewParceiroCartaRodada.setImage(null);
		imgviewOponenteEsquerdaCartaRodada.setImage(null);
		
	}

	/**
	 * The order matters: seat highlight, phase description, request button, balloons and signals
	 * are refreshed first, so the phase-specific code below draws on a cleared table.
	 */
	public void processarTarefaMesa() {
		destacarJogadorVez();
		lblMensagem.setText(getTruco().getAndamentoType().getDescricao());
    	atualizarBotaoPedir();
    	limparBaloes();
		limparSinais();
    	
		// Only in playing phases: the automatic player's signal is processed, old action icons are
		// removed and the turn timer is updated.
		if (getTruco().getAndamentoType().isModoJogar()) {
			// Executa sinal de jogador automático
			getTruco().getSinalJogadorAutomaticoTruco().processar();
				
			limparAcoes();
			tempoRestante();
		}
		
		// No own avatar means the player data is not loaded, so the waiting state is drawn
		// whatever the current phase is.
		if (imgviewVoce.getImage() == null) {
			preencherEstadoAguardandoJogadores();
		}

		// Message lifecycle: a call that finds mensagem "X" shows it, clears the source and sets
		// the flag; the next call blanks the label, overwriting the phase description set at the
		// top, unless a new message arrives in that same call.
		if (mostradoMensagem) {
			mostradoMensagem = false;
			lblMensagem.setText("");
		}
		if (!getTruco().getMensagem().equals("")) {
			lblMensagem.setText(getTruco().getMensagem());
			getTruco().setMensagem("");
			mostradoMensagem = true;
		}
		// Mostrando pontuação
		lblPlacarDuplaImpar.setText("" + getTruco().getPontuacao().getPlacarDuplaImpar());
		lblPlacarDuplaPar.setText("" + getTruco().getPontuacao().getPlacarDuplaPar());
		lblValendo.setText("Valendo " + getTruco().getPontuacao().getPontos());

		// Playing happens only when it is the player's turn and no card of theirs is on the table
		// yet; JogadorSingleton decides between the automatic and the manual play path.
		if (imgviewVoceCartaRodada.getImage() == null && getTruco().isJogarAgora()) {
			if (JogadorSingleton.getInstancia().isAutomatico()) {
				jogarCartaAutomatico();
			} else {
				jogarCartaManual();
			}
		} else {
			// Andamento do jogo quando não é a vez de jogar
			if (getTruco().getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES) {
				preencherEstadoAguardandoJogadores();
			} else if (getTruco().getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES) {
				preencherEstadoCarregarJogadores();
			} else if (getTruco().getAndamentoType() == AndamentoType.INICIAR_PARTIDA) {
				preencherEstadoIniciarPartida();
			} else if (getTruco().getAndamentoType() == AndamentoType.INICIAR_RODADA) {
				preencherEstadoIniciarRodada();
			} else if (getTruco().getAndamentoType() == AndamentoType.SORTEAR_CARTAS) {
				preencherEstadoSortearCartas();
			} else if (getTruco().getAndamentoType() == AndamentoType.DISTRIBUIR_CARTA) {
				preencherEstadoDistribuirCartas();
			} else if (getTruco().getAndamentoType() == AndamentoType.VERIFICAR_CARTAS) {
				preencherEstadoVerificarCartas();
			} else if (getTruco().getAndamentoType() == AndamentoType.DEFINIR_JOGADOR_INICIA) {
				preencherEstadoDefinirJogadorInicia();
			} else if (getTruco().getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA) {
				// The message is stored in the state object after this call's message block has
				// already run, so it appears on the label on the next refresh.
				getTruco().setMensagem("Jogador saiu da mesa. Partida interrompida...");
				preencherEstadoJogadorSaiuMesa();
			} else if (getTruco().getAndamentoType() == AndamentoType.MOSTRAR_GANHADOR_RODADA1) {
				preencherEstadoGanhadorRodada1();
			} else if (getTruco().getAndamentoType() == AndamentoType.MOSTRAR_GANHADOR_RODADA2) {
				preencherEstadoGanhadorRodada2();
			} else if (getTruco().getAndamentoType() == AndamentoType.MOSTRAR_GANHADOR_RODADA3) {
				preencherEstadoGanhadorRodada3();
			} else if (getTruco().getAndamentoType() == AndamentoType.RESPONDER_CHAMADA_ACAO) {
				// Quando alguem chama truco, seis, nove e doze
				preencherEstadoResponderChamadaAcao();
				
				// Only one action icon is set per call: the first true flag in the order you,
				// right opponent, partner, left opponent, and for each seat truco, seis, nove,
				// doze.
				if (getTruco().isVoceTrucando()) {
					imgviewVoceAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
				} else if (getTruco().isVocePedindoSeis()) {
					imgviewVoceAcao.setImage(ImagemFx.getInstancia().getImgAcaoSeis());
				} else if (getTruco().isVocePedindoNove()) {
					imgviewVoceAcao.setImage(ImagemFx.getInstancia().getImgAcaoNove());
				} else if (getTruco().isVocePedindoDoze()) {
					imgviewVoceAcao.setImage(ImagemFx.getInstancia().getImgAcaoDoze());
				} else if (getTruco().isOponenteDireitaTrucando()) {
					imgviewOponenteDireitaAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
				} else if (getTruco().isOponenteDireitaPedindoSeis()) {
					imgviewOponenteDireitaAcao.setImage(ImagemFx.getInstancia().getImgAcaoSeis());
				} else if (getTruco().isOponenteDireitaPedindoNove()) {
					imgviewOponenteDireitaAcao.setImage(ImagemFx.getInstancia().getImgAcaoNove());
				} else if (getTruco().isOponenteDireitaPedindoDoze()) {
					imgviewOponenteDireitaAcao.setImage(ImagemFx.getInstancia().getImgAcaoDoze());
				} else if (getTruco().isParceiroTrucando()) {
					imgviewParceiroAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
				} else if (getTruco().isParceiroPedindoSeis()) {
					imgviewParceiroAcao.setImage(ImagemFx.getInstancia().getImgAcaoSeis());
				} else if (getTruco().isParceiroPedindoNove()) {
					imgviewParceiroAcao.setImage(ImagemFx.getInstancia().getImgAcaoNove());
				} else if (getTruco().isParceiroPedindoDoze()) {
					imgviewParceiroAcao.setImage(ImagemFx.getInstancia().getImgAcaoDoze());
				} else if (getTruco().isOponenteEsquerdaTrucando()) {
					imgviewOponenteEsquerdaAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
				} else if (getTruco().isOponenteEsquerdaPedindoSeis()) {
					imgviewOponenteEsquerdaAcao.setImage(ImagemFx.getInstancia().getImgAcaoSeis());
				} else if (getTruco().isOponenteEsquerdaPedindoNove()) {
					imgviewOponenteEsquerdaAcao.setImage(ImagemFx.getInstancia().getImgAcaoNove());
				} else if (getTruco().isOponenteEsquerdaPedindoDoze()) {
					imgviewOponenteEsquerdaAcao.setImage(ImagemFx.getInstancia().getImgAcaoDoze());
				}
			} else if (getTruco().getAndamentoType() == AndamentoType.QUESTIONAR_MAO_ONZE) {
				preencherEstadoQuestionarMaoOnze();
			} else if (getTruco().getAndamentoType() == AndamentoType.RESPONDER_MAO_ONZE) {
				preencherEstadoRespondeuMaoOnze();
			} else if (getTruco().getAndamentoType() == AndamentoType.FINALIZAR_RODADA) {
				preencherEstadoFinalizadoRodada();
			} else if (getTruco().getAndamentoType() == AndamentoType.GRAVAR_PARTIDA) {
				preencherEstadoGravadoPartida();
			} else if (getTruco().getAndamentoType() == AndamentoType.FINALIZAR_PARTIDA) {
				preencherEstadoFinalizadoPartida();
			} else {
				// Any phase not listed above, playing phases included, falls through to checking
				// the round winner.
				getTruco().verificarGanhadorRodada();
			}
		}
	}
}
