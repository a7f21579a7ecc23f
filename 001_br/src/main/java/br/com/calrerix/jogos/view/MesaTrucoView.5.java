/*
 * Updates the truco table screen from the game state returned by getTruco(). Each preencherEstado
 * method handles one game state: it redraws part of the table, then records local processing with
 * gravarProcessamento, or, when isComando holds, sends the next AndamentoForm through
 * ProcessamentoEnvio. Where the cards sit on screen also serves as state: a hand card counts as
 * played when its layout X and Y equal those of its seat's CartaRodada view, and
 * limparCartasRodada and maiorCartaRodada both rely on this. Dealing is spread over repeated
 * calls, driven by the cartaDistribuindo counter kept in the game state. A shared DropShadow marks
 * whose turn it is.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.form.AndamentoForm;
import br.com.calrerix.jogos.form.ProcessadoForm;
import br.com.calrerix.jogos.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.jogos.util.SomFx;
import java.util.Date;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;

/**
 * Table view of the truco game. Refreshes the table's cards, buttons, timer
 * and round or match state.
 */
public class MesaTrucoView extends BaseFxml
{
	/**
	 * Root pane of the table; the message views are shown on it.
	 */
	@FXML
	private AnchorPane anchorpane;
	@FXML
	private Button btnAcao;
	/**
	 * Each seat (Voce, Parceiro, OponenteEsquerda, OponenteDireita) has an avatar view, an Acao
	 * view, three hand-card views and a CartaRodada view; a hand card whose layout position equals
	 * the CartaRodada view's position is treated as the card played in the current trick.
	 */
	@FXML
	private ImageView imgviewParceiro;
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
	private ImageView imgviewOponenteEsquerda;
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
	private ImageView imgviewOponenteDireita;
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
	private ImageView imgviewVoce;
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
	/**
	 * The label and bar are updated only by tempoRestante.
	 */
	@FXML
	private Label lblTempoRestante;
	@FXML
	private ProgressBar prgbarTempoRestante;
	/**
	 * Effect on the avatar of the seat whose turn it is; tempoRestante compares by reference, so
	 * only this exact instance counts as the turn marker.
	 */
	private DropShadow dropshadowVezJogador;
	/**
	 * Overlay dialogs used by preencherEstadoResponderChamadaAcao,
	 * preencherEstadoFinalizadoPartida and preencherEstadoQuestionarMaoOnze, each shown on
	 * anchorpane.
	 */
	private MensagemChamadaView mensagemChamadaView;
	private MensagemFimPartidaView mensagemFimPartidaView;
	private MensagemMaoOnzeView mensagemMaoOnzeView;

	/**
	 * Refreshes the countdown only while one of the four avatars carries dropshadowVezJogador;
	 * otherwise the label and bar keep their last values.
	 */
	public void tempoRestante()
	{
		boolean mostrar = imgviewVoce.getEffect() == dropshadowVezJogador || imgviewOponenteDireita.getEffect() == dropshadowVezJogador
		|| imgviewParceiro.getEffect() == dropshadowVezJogador || imgviewOponenteEsquerda.getEffect() == dropshadowVezJogador;
	    if (mostrar)
	    {
	        double tempoRestante = getTruco().tempoRestanteSegundosEsperarJogar();
	        lblTempoRestante.setText("Tempo Restante");

	        // The bar assumes a 30-second limit, so 15 seconds left gives 0.5 and 30 gives a full
	        // bar; a negative value would put the JavaFX ProgressBar into indeterminate mode.
	        prgbarTempoRestante.setProgress(tempoRestante / 30.0);
	    }
	}
	/**
	 * Removes the cards of the finished trick. Any hand card sitting exactly on its seat's
	 * CartaRodada position loses its image, and cards elsewhere are kept. The check uses exact
	 * double equality, so a played card must be placed at precisely the slot's coordinates to be
	 * cleared.
	 */
	public void limparCartasRodada()
	{
        if ((imgviewVoceCarta1.getLayoutX() == imgviewVoceCartaRodada.getLayoutX())
        		&& (imgviewVoceCarta1.getLayoutY() == imgviewVoceCartaRodada.getLayoutY()))
        {
        	imgviewVoceCarta1.setImage(null);
        }
        if ((imgviewVoceCarta2.getLayoutX() == imgviewVoceCartaRodada.getLayoutX())
        		&& (imgviewVoceCarta2.getLayoutY() == imgviewVoceCartaRodada.getLayoutY()))
        {
        	imgviewVoceCarta2.setImage(null);
        }
        if ((imgviewVoceCarta3.getLayoutX() == imgviewVoceCartaRodada.getLayoutX())
        		&& (imgviewVoceCarta3.getLayoutY() == imgviewVoceCartaRodada.getLayoutY()))
        {
        	imgviewVoceCarta3.setImage(null);
        }
        if ((imgviewOponenteDireitaCarta1.getLayoutX() == imgviewOponenteDireitaCartaRodada.getLayoutX())
        		&& (imgviewOponenteDireitaCarta1.getLayoutY() == imgviewOponenteDireitaCartaRodada.getLayoutY()))
        {
        	imgviewOponenteDireitaCarta1.setImage(null);
        }
        if ((imgviewOponenteDireitaCarta2.getLayoutX() == imgviewOponenteDireitaCartaRodada.getLayoutX())
        		&& (imgviewOponenteDireitaCarta2.getLayoutY() == imgviewOponenteDireitaCartaRodada.getLayoutY()))
        {
        	imgviewOponenteDireitaCarta2.setImage(null);
        }
        if ((imgviewOponenteDireitaCarta3.getLayoutX() == imgviewOponenteDireitaCartaRodada.getLayoutX())
        		&& (imgviewOponenteDireitaCarta3.getLayoutY() == imgviewOponenteDireitaCartaRodada.getLayoutY()))
        {
        	imgviewOponenteDireitaCarta3.setImage(null);
        }
        if ((imgviewParceiroCarta1.getLayoutX() == imgviewParceiroCartaRodada.getLayoutX())
        		&& (imgviewParceiroCarta1.getLayoutY() == imgviewParceiroCartaRodada.getLayoutY()))
        {
        	imgviewParceiroCarta1.setImage(null);
        }
        if ((imgviewParceiroCarta2.getLayoutX() == imgviewParceiroCartaRodada.getLayoutX())
        		&& (imgviewParceiroCarta2.getLayoutY() == imgviewParceiroCartaRodada.getLayoutY()))
        {
        	imgviewParceiroCarta2.setImage(null);
        }
        if ((imgviewParceiroCarta3.getLayoutX() == imgviewParceiroCartaRodada.getLayoutX())
        		&& (imgviewParceiroCarta3.getLayoutY() == imgviewParceiroCartaRodada.getLayoutY()))
        {
        	imgviewParceiroCarta3.setImage(null);
        }
        if ((imgviewOponenteEsquerdaCarta1.getLayoutX() == imgviewOponenteEsquerdaCartaRodada.getLayoutX())
        		&& (imgviewOponenteEsquerdaCarta1.getLayoutY() == imgviewOponenteEsquerdaCartaRodada.getLayoutY()))
        {
        	imgviewOponenteEsquerdaCarta1.setImage(null);
        }
        if ((imgviewOponenteEsquerdaCarta2.getLayoutX() == imgviewOponenteEsquerdaCartaRodada.getLayoutX())
        		&& (imgviewOponenteEsquerdaCarta2.getLayoutY() == imgviewOponenteEsquerdaCartaRodada.getLayoutY()))
        {
        	imgviewOponenteEsquerdaCarta2.setImage(null);
        }
        if ((imgviewOponenteEsquerdaCarta3.getLayoutX() == imgviewOponenteEsquerdaCartaRodada.getLayoutX())
        		&& (imgviewOponenteEsquerdaCarta3.getLayoutY() == imgviewOponenteEsquerdaCartaRodada.getLayoutY()))
        {
        	imgviewOponenteEsquerdaCarta3.setImage(null);
        }
        // Empties the four trick slots and resets their scale to 1 so the next trick starts
        // unscaled.
        imgviewVoceCartaRodada.setImage(null);
        imgviewOponenteDireitaCartaRodada.setImage(null);
        imgviewParceiroCartaRodada.setImage(null);
        imgviewOponenteEsquerdaCartaRodada.setImage(null);
        imgviewVoceCartaRodada.setScaleX(1D);
        imgviewVoceCartaRodada.setScaleY(1D);
        imgviewOponenteDireitaCartaRodada.setScaleX(1D);
        imgviewOponenteDireitaCartaRodada.setScaleY(1D);
        imgviewParceiroCartaRodada.setScaleX(1D);
        imgviewParceiroCartaRodada.setScaleY(1D);
        imgviewOponenteEsquerdaCartaRodada.setScaleX(1D);
        imgviewOponenteEsquerdaCartaRodada.setScaleY(1D);
	}
	
	/**
	 * Shows the raise button only when the state allows an action and you have not yet placed a
	 * card in your trick slot.
	 */
	public void atualizarBotaoPedir()
	{
		if ((getTruco().mostrarBotaoAcao()) && (imgviewVoceCartaRodada.getImage() == null))
        {
        	// The label follows the current stake. At 1 or 2 points it is TRUCO; at 3 or 4 it is
        	// SEIS, but only if an opponent called truco; at 6 or 7 it is NOVE if an opponent
        	// asked for seis; at 9 or 10 it is DOZE if an opponent asked for nove. For example, 3
        	// points with no opponent truco falls through to TRUCO.
        	if ((getTruco().getPontuacao().getPontos() == 1) || (getTruco().getPontuacao().getPontos() == 2))
        	{
        		btnAcao.setText("TRUCO");
        	}
        	else if (((getTruco().getPontuacao().getPontos() == 3) || (getTruco().getPontuacao().getPontos() == 4))
        			&& ((getTruco().isOponenteDireitaTrucou()) || (getTruco().isOponenteEsquerdaTrucou())))
        	{
        		btnAcao.setText("SEIS");
        	}
        	else if (((getTruco().getPontuacao().getPontos() == 6) || (getTruco().getPontuacao().getPontos() == 7))
        			&& ((getTruco().isOponenteDireitaPediuSeis()) || (getTruco().isOponenteEsquerdaPediuSeis())))
        	{
        		btnAcao.setText("NOVE");
        	}
        	else if (((getTruco().getPontuacao().getPontos() == 9) || (getTruco().getPontuacao().getPontos() == 10))
        			&& ((getTruco().isOponenteDireitaPediuNove()) || (getTruco().isOponenteEsquerdaPediuNove())))
        	{
        		btnAcao.setText("DOZE");
        	}
        	else
        	{
        		btnAcao.setText("TRUCO");
        	}
        	btnAcao.setVisible(true);
        }
        else
        {
        	btnAcao.setVisible(false);
        }
	}
	
	/**
	 * Each seat is checked on its own, so several seats can be highlighted if the state reports
	 * more than one highest card. For a seat that holds it, the played hand card is scaled to 1.3
	 * and its effect removed.
	 */
	public void maiorCartaRodada()
	{
        if (getTruco().maiorCartaRodada(JogadorMesaType.VOCE))
        {
	        // Cards 1 and 2 must have an image and sit on the trick slot; if neither matches, card
	        // 3 is taken by elimination. The same pattern repeats for each seat below.
	        if ((imgviewVoceCarta1.getImage() != null) && (imgviewVoceCarta1.getLayoutX() == imgviewVoceCartaRodada.getLayoutX()) 
	        		&& (imgviewVoceCarta1.getLayoutY() == imgviewVoceCartaRodada.getLayoutY()))
	        {
	            imgviewVoceCarta1.setScaleX(1.3D);
	            imgviewVoceCarta1.setScaleY(1.3D);
	            imgviewVoceCarta1.setEffect(null);
	        }
	        else if ((imgviewVoceCarta2.getImage() != null) && (imgviewVoceCarta2.getLayoutX() == imgviewVoceCartaRodada.getLayoutX()) 
	        		&& (imgviewVoceCarta2.getLayoutY() == imgviewVoceCartaRodada.getLayoutY()))
	        {
	        	imgviewVoceCarta2.setScaleX(1.3D);
	        	imgviewVoceCarta2.setScaleY(1.3D);
	        	imgviewVoceCarta2.setEffect(null);
	        }
	        else
	        {
	        	imgviewVoceCarta3.setScaleX(1.3D);
	        	imgviewVoceCarta3.setScaleY(1.3D);
	        	imgviewVoceCarta3.setEffect(null);
	        }
        }
        if (getTruco().maiorCartaRodada(JogadorMesaType.DIREITA))
        {
	        if ((imgviewOponenteDireitaCarta1.getImage() != null) && (imgviewOponenteDireitaCarta1.getLayoutX() == imgviewOponenteDireitaCartaRodada.getLayoutX())
	        		&& (imgviewOponenteDireitaCarta1.getLayoutY() == imgviewOponenteDireitaCartaRodada.getLayoutY()))
	        {
	            imgviewOponenteDireitaCarta1.setScaleX(1.3D);
	            imgviewOponenteDireitaCarta1.setScaleY(1.3D);
	            imgviewOponenteDireitaCarta1.setEffect(null);
	        }
	        else if ((imgviewOponenteDireitaCarta2.getImage() != null) && (imgviewOponenteDireitaCarta2.getLayoutX() == imgviewOponenteDireitaCartaRodada.getLayoutX()) 
	        		&& (imgviewOponenteDireitaCarta2.getLayoutY() == imgviewOponenteDireitaCartaRodada.getLayoutY()))
	        {
	        	imgviewOponenteDireitaCarta2.setScaleX(1.3D);
	        	imgviewOponenteDireitaCarta2.setScaleY(1.3D);
	        	imgviewOponenteDireitaCarta2.setEffect(null);
	        }
	        else
	        {
	        	imgviewOponenteDireitaCarta3.setScaleX(1.3D);
	        	imgviewOponenteDireitaCarta3.setScaleY(1.3D);
	        	imgviewOponenteDireitaCarta3.setEffect(null);
	        }
        }
        if (getTruco().maiorCartaRodada(JogadorMesaType.PARCEIRO))
        {
	        if ((imgviewParceiroCarta1.getImage() != null) && (imgviewParceiroCarta1.getLayoutX() == imgviewParceiroCartaRodada.getLayoutX())
	        		&& (imgviewParceiroCarta1.getLayoutY() == imgviewParceiroCartaRodada.getLayoutY()))
	        {
	            imgviewParceiroCarta1.setScaleX(1.3D);
	            imgviewParceiroCarta1.setScaleY(1.3D);
	            imgviewParceiroCarta1.setEffect(null);
	        }
	        else if ((imgviewParceiroCarta2.getImage() != null) && (imgviewParceiroCarta2.getLayoutX() == imgviewParceiroCartaRodada.getLayoutX()) 
	        		&& (imgviewParceiroCarta2.getLayoutY() == imgviewParceiroCartaRodada.getLayoutY()))
	        {
	        	imgviewParceiroCarta2.setScaleX(1.3D);
	        	imgviewParceiroCarta2.setScaleY(1.3D);
	        	imgviewParceiroCarta2.setEffect(null);
	        }
	        else
	        {
	        	imgviewParceiroCarta3.setScaleX(1.3D);
	        	imgviewParceiroCarta3.setScaleY(1.3D);
	        	imgviewParceiroCarta3.setEffect(null);
	        }
        }
        if (getTruco().maiorCartaRodada(JogadorMesaType.ESQUERDA))
        {
	        if ((imgviewOponenteEsquerdaCarta1.getImage() != null) && (imgviewOponenteEsquerdaCarta1.getLayoutX() == imgviewOponenteEsquerdaCartaRodada.getLayoutX())
	        		&& (imgviewOponenteEsquerdaCarta1.getLayoutY() == imgviewOponenteEsquerdaCartaRodada.getLayoutY()))
	        {
	        	imgviewOponenteEsquerdaCarta1.setScaleX(1.3D);
	        	imgviewOponenteEsquerdaCarta1.setScaleY(1.3D);
	        	imgviewOponenteEsquerdaCarta1.setEffect(null);
	        }
	        else if ((imgviewOponenteEsquerdaCarta2.getImage() != null) && (imgviewOponenteEsquerdaCarta2.getLayoutX() == imgviewOponenteEsquerdaCartaRodada.getLayoutX()) 
	        		&& (imgviewOponenteEsquerdaCarta2.getLayoutY() == imgviewOponenteEsquerdaCartaRodada.getLayoutY()))
	        {
	        	imgviewOponenteEsquerdaCarta2.setScaleX(1.3D);
	        	imgviewOponenteEsquerdaCarta2.setScaleY(1.3D);
	        	imgviewOponenteEsquerdaCarta2.setEffect(null);
	        }
	        else
	        {
	        	imgviewOponenteEsquerdaCarta3.setScaleX(1.3D);
	        	imgviewOponenteEsquerdaCarta3.setScaleY(1.3D);
	        	imgviewOponenteEsquerdaCarta3.setEffect(null);
	        }
        }
	}
	
	public void preencherEstadoRespondeuMaoOnze()
	{
		// The mão onze answer is handled entirely by the game state.
		getTruco().decisaoMaoOnze();
	}
	
	/**
	 * Shows the mão onze dialog when the state asks for it, then records processing.
	 */
	public void preencherEstadoQuestionarMaoOnze()
	{
		if (getTruco().mostrarTelaMaoOnze())
		{
			mensagemMaoOnzeView.mostrar(anchorpane, getTruco());
		}
		// A counter of 0 makes preencherEstadoDistribuirCartas restart from the shuffle step on
		// the next deal.
		getTruco().setCartaDistribuindo(0);
		getTruco().gravarProcessamento();
		// Only the CADEIRA1 client advances the game, and only after both players of the team at
		// 11 points have answered: players 1 and 3 when the odd team has 11, players 2 and 4 when
		// the even team has 11.
		if ((getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) && 
				(((getTruco().getPontuacao().getPlacarDuplaImpar() == 11 
				&& getTruco().isJogador1RespondeuMaoOnze()
				&& getTruco().isJogador3RespondeuMaoOnze())) || 
				(getTruco().getPontuacao().getPlacarDuplaPar() == 11 
				&& getTruco().isJogador2RespondeuMaoOnze()
				&& getTruco().isJogador4RespondeuMaoOnze())))
		{
			ProcessamentoEnvio.getInstancia().enviar(
					new AndamentoForm(AndamentoType.RESPONDER_MAO_ONZE));
		}
	}
	
	/**
	 * Shows the call dialog when needed, records processing, and then lets the commanding client
	 * re-evaluate the pending action.
	 */
	public void preencherEstadoResponderChamadaAcao()
	{
		if ((getTruco().mostrarTelaChamada()))
		{
			mensagemChamadaView.mostrar(anchorpane, getTruco());
		}
		getTruco().gravarProcessamento();
		if (getTruco().isComando())
        {
            getTruco().reavaliarAcao();
        }
	}
	
	/**
	 * Clears the four action icons and redraws the winners of all three tricks. A client that has
	 * already processed this step finishes the round; the others only record processing.
	 */
	public void preencherEstadoFinalizadoRodada()
	{
		imgviewVoceAcao.setImage(null);
        imgviewOponenteDireitaAcao.setImage(null);
        imgviewParceiroAcao.setImage(null);
        imgviewOponenteEsquerdaAcao.setImage(null);

        mostrarGanhadorRodada1();
        mostrarGanhadorRodada2();
        mostrarGanhadorRodada3();
        if (getTruco().isVoceProcessouAndamento())
        {
            getTruco().finalizarRodada();
        }
        else
        {
            getTruco().gravarProcessamento();
        }
	}
	
	/**
	 * The commanding client sends FINALIZAR_PARTIDA at most once per 30000 ms since the last
	 * inclusion. The date is set to now before sending, so a repeat attempt waits another 30
	 * seconds.
	 */
	public void preencherEstadoGravadoPartida()
	{
		if (getTruco().isComando() && getTruco().tempoPassadoUltimaInclusao() >= 30000L)
        {
            getTruco().setDataUltimaInclusao(new Date());
            ProcessamentoEnvio.getInstancia().enviar(
                	new AndamentoForm(AndamentoType.FINALIZAR_PARTIDA));
        }
	}
	
	/**
	 * Clients that have not yet processed this step show the end-of-match dialog and send the win
	 * message.
	 */
	public void preencherEstadoFinalizadoPartida()
	{
		if (!getTruco().isVoceProcessouAndamento())
		{
			mensagemFimPartidaView.mostrar(anchorpane, getTruco());
			getTruco().mandarMensagemGanhouFacebook();
		}
		// Once every client has processed the end of the match, the commanding client clears the
		// match variables and starts a new one.
		if (getTruco().isComando() && getTruco().isTodosProcessaramAndamento())
        {
            getTruco().limparVariaveisInicioPartida();
            ProcessamentoEnvio.getInstancia().enviar(
                	new AndamentoForm(AndamentoType.INICIAR_PARTIDA));
        }
	}
	
	/**
	 * The commanding client moves on to choosing who starts once every client has processed this
	 * step. Independently, clients that already processed it return early; the rest redraw the
	 * starting cards and record processing.
	 */
	public void preencherEstadoVerificarCartas()
	{
		if (getTruco().isComando() && getTruco().isTodosProcessaramAndamento())
        {
            ProcessamentoEnvio.getInstancia().enviar(
                	new AndamentoForm(AndamentoType.DEFINIR_JOGADOR_INICIA));
        }
        if (getTruco().isVoceProcessouAndamento())
        {
            return;
        }
        atualizarCartasInicio();
        getTruco().gravarProcessamento();
	}
	
	/**
	 * Reloads the initial table data after a player leaves.
	 */
	public void preencherEstadoJogadorSaiuMesa()
	{
		this.preencherDadosIniciais();
        // With a full table again, the commanding client asks for player data to be reloaded and
        // resets the match variables.
        if (getTruco().isComando() && getTruco().isMesaCompleta())
        {
            ProcessamentoEnvio.getInstancia().enviar(
                    new AndamentoForm(AndamentoType.CARREGAR_DADOS_JOGADORES));
            getTruco().limparVariaveisInicioPartida();
        }
        // A client that has not yet processed this step reports it with ProcessadoForm(true).
        if (!getTruco().isVoceProcessouAndamento())
        {
            ProcessamentoEnvio.getInstancia().enviar(
                    new ProcessadoForm(true));
        }
	}
	
	/**
	 * A socket connection problem closes the application's main window.
	 */
	public void preencherProblemaConexaoSocket()
	{
		Aplicacao.getInstancia().getStage().close();
	}
	
	public void preencherEstadoSortearCartas()
	{
		getTruco().processarEstadoSortearCartas();
	}	
	
	/**
	 * Dealing runs over successive calls. At 0 it plays the shuffle sound, sets up the cards,
	 * moves to 1 and starts the dealing animation. From 1 to 12 it animates that step and
	 * increments the counter. From 13 on, it draws the final hands and hands over to the state. A
	 * full deal therefore takes 14 calls.
	 */
	public void preencherEstadoDistribuirCartas()
	{
        // Clears any message text left on the table before dealing.
        getTruco().setMensagem("");
        if (getTruco().getCartaDistribuindo() == 0)
        {
            SomFx.getInstancia().tocarEmbaralhar();
            this.configuracaoInicialCartas();
            getTruco().setCartaDistribuindo(1);
            animacaoEstadoCartear();
        }
        else if (getTruco().getCartaDistribuindo() < 13)
        {
            animacaoDistribuirCartas(getTruco().getCartaDistribuindo());
            getTruco().setCartaDistribuindo(getTruco().getCartaDistribuindo() + 1);
        }
        else
        {
            this.atualizarCartasInicio();
            getTruco().distribuicaoCartas();
        }
    }
	
	/**
	 * Rodada 2 is started on every client before the early return; only clients that have not yet
	 * processed this step show trick 1's winner and record processing.
	 */
	public void preencherEstadoGanhadorRodada1()
	{
		getTruco().iniciarRodada2();
        if (getTruco().isVoceProcessouAndamento())
        {
            return;
        }
        mostrarGanhadorRodada1();
        getTruco().gravarProcessamento();
	}
	
	/**
	 * Same pattern as rodada 1: rodada 3 is started first, then trick 2's winner is shown only if
	 * this step has not yet been processed.
	 */
	public void preencherEstadoGanhadorRodada2()
	{
		getTruco().iniciarRodada3();
        if (getTruco().isVoceProcessouAndamento())
        {
            return;
        }
        mostrarGanhadorRodada2();
        getTruco().gravarProcessamento();
	}
	
	/**
	 * Every client shows trick 3's winner, but only the commanding client records the overall
	 * winner.
	 */
	public void preencherEstadoGanhadorRodada3()
	{
		mostrarGanhadorRodada3();
        if (getTruco().isComando())
        {
            getTruco().gravarVencedor();
        }
        getTruco().gravarProcessamento();
	}
	
	/**
	 * Resets the deal counter and shows the partner's three cards face down before the state
	 * decides who starts.
	 */
	public void preencherEstadoDefinirJogadorInicia()
	{
		getTruco().setCartaDistribuindo(0);
        imgviewParceiroCarta1.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
        imgviewParceiroCarta2.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
        imgviewParceiroCarta3.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
        getTruco().definicaoJogadorInicia();
        getTruco().gravarProcessamento();
	}
	
	/**
	 * The commanding client starts the round once every client has processed this step; the others
	 * record processing unless they have already done so.
	 */
	public void preencherEstadoIniciarPartida()
	{
		if (getTruco().isComando() && getTruco().isTodosProcessaramAndamento())
        {
            ProcessamentoEnvio.getInstancia().enviar(
            		new AndamentoForm(AndamentoType.INICIAR_RODADA));
        }
        if (getTruco().isVoceProcessouAndamento())
        {
            return;
        }
        getTruco().gravarProcessamento();
	}
	
}
