/*
 * JavaFX controller for the Cacheta table: it turns incoming event strings (dados) into changes on
 * the card, balloon and chat nodes injected from FXML. Each handler reads a seat from dados, then
 * asks the shared CachetaFachada singleton to map that seat to a screen position relative to this
 * computer (right, front, left or the local player). Chat text arrives through static fields of
 * Dialogo, which processarBaloes reads and then resets. The card-event handlers play an animation
 * and then refresh the turn highlight. All calls change live scene nodes, so they belong on the
 * JavaFX Application Thread.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.form.CartaDescartadaForm;
import br.com.calrerix.jogos.transmissao.ExtracaoDados;
import br.com.calrerix.jogos.truco.Dialogo;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.util.Horario;
import br.com.calrerix.jogos.util.ImagemFx;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.ImageView;

/**
 * Table view for the Cacheta game.
 */
public class MesaCachetaView extends BaseFxml {
	@FXML private ImageView imgviewCartaCompra;
	@FXML private ImageView imgviewCartaMonte;
	/**
	 * Each opponent position has a balloon image and label pair; processarBaloes makes them
	 * visible and sets the text, and nothing in this class hides them again.
	 */
	@FXML private ImageView imgviewBalaoOponenteFrente;
	@FXML private Label lblBalaoOponenteFrente;
	/**
	 * C1 to C9 plus Levantada form one hand group per position; processarAjustarFundoCartas paints
	 * them from characters 0 to 9 of that seat's back string.
	 */
	@FXML private ImageView imgviewOponenteFrenteC1;
	@FXML private ImageView imgviewOponenteFrenteC2;
	@FXML private ImageView imgviewOponenteFrenteC3;
	@FXML private ImageView imgviewOponenteFrenteC4;
	@FXML private ImageView imgviewOponenteFrenteC5;
	@FXML private ImageView imgviewOponenteFrenteC6;
	@FXML private ImageView imgviewOponenteFrenteC7;
	@FXML private ImageView imgviewOponenteFrenteC8;
	@FXML private ImageView imgviewOponenteFrenteC9;
	@FXML private ImageView imgviewOponenteFrenteLevantada;
	@FXML private ImageView imgviewBalaoOponenteEsquerda;
	@FXML private Label lblBalaoOponenteEsquerda;
	@FXML private ImageView imgviewOponenteEsquerdaC1;
	@FXML private ImageView imgviewOponenteEsquerdaC2;
	@FXML private ImageView imgviewOponenteEsquerdaC3;
	@FXML private ImageView imgviewOponenteEsquerdaC4;
	@FXML private ImageView imgviewOponenteEsquerdaC5;
	@FXML private ImageView imgviewOponenteEsquerdaC6;
	@FXML private ImageView imgviewOponenteEsquerdaC7;
	@FXML private ImageView imgviewOponenteEsquerdaC8;
	@FXML private ImageView imgviewOponenteEsquerdaC9;
	@FXML private ImageView imgviewOponenteEsquerdaLevantada;
	@FXML private ImageView imgviewBalaoOponenteDireita;
	@FXML private Label lblBalaoOponenteDireita;
	@FXML private ImageView imgviewOponenteDireitaC1;
	@FXML private ImageView imgviewOponenteDireitaC2;
	@FXML private ImageView imgviewOponenteDireitaC3;
	@FXML private ImageView imgviewOponenteDireitaC4;
	@FXML private ImageView imgviewOponenteDireitaC5;
	@FXML private ImageView imgviewOponenteDireitaC6;
	@FXML private ImageView imgviewOponenteDireitaC7;
	@FXML private ImageView imgviewOponenteDireitaC8;
	@FXML private ImageView imgviewOponenteDireitaC9;
	@FXML private ImageView imgviewOponenteDireitaLevantada;
	@FXML private ImageView imgviewBalaoVoce;
	@FXML private Label lblBalaoVoce;
	/**
	 * The history is only ever extended, by setting the whole text again with the new line
	 * appended.
	 */
	@FXML private TextArea txtboxHistorico;
	/** Referência para a fachada do jogo */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();
	
	/**
	 * Coloca nas cartas viradas para baixo a imagem do tipo de fundo escolhido pelo jogador
	 * @param dados dados recebidos, com a cadeira do jogador
	 */
	public void processarAjustarFundoCartas(String dados) {
	   // Each check pairs a seat ordinal with the matching score getter (ordinal 1 with
	   // getJogador1, up to ordinal 4 with getJogador4). A score below 1 makes the method return
	   // before any image changes. Any other ordinal skips these checks and goes on to repaint.
	   // The seat is parsed from dados again in every condition.
	   if(ExtracaoDados.getCadeiraMesaType(dados).ordinal() == 1 && cacheta.getPontuacaoCacheta().getJogador1() < 1) {
        return;
	    } else if(ExtracaoDados.getCadeiraMesaType(dados).ordinal() == 2 && cacheta.getPontuacaoCacheta().getJogador2() < 1) {
	        return;
	    } else if(ExtracaoDados.getCadeiraMesaType(dados).ordinal() == 3 && cacheta.getPontuacaoCacheta().getJogador3() < 1) {
	        return;
	    } else if(ExtracaoDados.getCadeiraMesaType(dados).ordinal() == 4 && cacheta.getPontuacaoCacheta().getJogador4() < 1) {
	        return;
	    }
	   // The monte card id picks the back image for both piles: an id of 51 gives index 1, while
	   // an id of 52 or more gives index 2.
	   final int indice;
	   if(cacheta.getCartaMonteId() < 52) {
	     indice = 1;
	   } else {
	     indice = 2;
	   }
	    imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(indice));
	    imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(indice));
	    
	    // This check comes after the piles are repainted, so a payload for the local seat still
	    // refreshes the piles but leaves the player's own hand untouched.
	    if(ExtracaoDados.getCadeiraMesaType(dados) == cacheta.getCadeiraMesaType()) {
	        // não alterar as cartas do jogador (deste computador)
	        return;
	    }
	    // The back string is fetched per seat with direct enum comparisons. Any seat other than
	    // CADEIRA1 to CADEIRA3 falls to the fourth player's string.
	    String cartasFundo;
	    if(ExtracaoDados.getCadeiraMesaType(dados) == CadeiraMesaType.CADEIRA1) {
	        cartasFundo = cacheta.getFundoCartasJogador1();
	    } else if(ExtracaoDados.getCadeiraMesaType(dados) == CadeiraMesaType.CADEIRA2) {
	        cartasFundo = cacheta.getFundoCartasJogador2();
	    } else if(ExtracaoDados.getCadeiraMesaType(dados) == CadeiraMesaType.CADEIRA3) {
	        cartasFundo = cacheta.getFundoCartasJogador3();
	    } else {
	        cartasFundo = cacheta.getFundoCartasJogador4();
	    }
	    CadeiraMesaType cadeiraMesaType = ExtracaoDados.getCadeiraMesaType(dados);
	    // The seat becomes a position relative to this computer, and exactly one of three hand
	    // groups is repainted. A position other than DIREITA, PARCEIRO or ESQUERDA repaints
	    // nothing, though the piles were already updated.
	    if(cacheta.getPosicaoJogador(cadeiraMesaType) == JogadorMesaType.DIREITA) {
	        // Jogador do oponente na direita
	        if(cartasFundo.substring(0,1).equals("1")) imgviewOponenteDireitaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteDireitaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        // Character i of cartasFundo sets card C(i+1): exactly "1" loads back 1, and any other
	        // character loads back 2. For "121111111", C2 gets back 2 and the other eight cards
	        // get back 1. The string needs at least nine characters, or substring throws
	        // StringIndexOutOfBoundsException.
	        if(cartasFundo.substring(1,2).equals("1")) imgviewOponenteDireitaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteDireitaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(2,3).equals("1")) imgviewOponenteDireitaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteDireitaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(3,4).equals("1")) imgviewOponenteDireitaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteDireitaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(4,5).equals("1")) imgviewOponenteDireitaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteDireitaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(5,6).equals("1")) imgviewOponenteDireitaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteDireitaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(6,7).equals("1")) imgviewOponenteDireitaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteDireitaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(7,8).equals("1")) imgviewOponenteDireitaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteDireitaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(8,9).equals("1")) imgviewOponenteDireitaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteDireitaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        // A tenth character, when present, sets the raised card. With exactly nine characters
	        // that image keeps what it showed before.
	        if(cartasFundo.length() > 9) {
	            if(cartasFundo.substring(9,10).equals("1")) imgviewOponenteDireitaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	            else imgviewOponenteDireitaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        }
	    } else if(cacheta.getPosicaoJogador(cadeiraMesaType) == JogadorMesaType.PARCEIRO) {
	        // Jogador do oponente à frente
	        if(cartasFundo.substring(0,1).equals("1")) imgviewOponenteFrenteC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteFrenteC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        // The PARCEIRO position is drawn in the front group, using the same character-to-card
	        // mapping as the right group.
	        if(cartasFundo.substring(1,2).equals("1")) imgviewOponenteFrenteC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteFrenteC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(2,3).equals("1")) imgviewOponenteFrenteC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteFrenteC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(3,4).equals("1")) imgviewOponenteFrenteC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteFrenteC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(4,5).equals("1")) imgviewOponenteFrenteC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteFrenteC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(5,6).equals("1")) imgviewOponenteFrenteC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteFrenteC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(6,7).equals("1")) imgviewOponenteFrenteC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteFrenteC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(7,8).equals("1")) imgviewOponenteFrenteC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteFrenteC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(8,9).equals("1")) imgviewOponenteFrenteC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteFrenteC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        // As on the right, the raised card changes only when a tenth character exists.
	        if(cartasFundo.length() > 9) {
	            if(cartasFundo.substring(9,10).equals("1")) imgviewOponenteFrenteLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	            else imgviewOponenteFrenteLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        }
	    } else if (cacheta.getPosicaoJogador(cadeiraMesaType) == JogadorMesaType.ESQUERDA) {
	        // Jogador do oponente à esquerda
	        if(cartasFundo.substring(0,1).equals("1")) imgviewOponenteEsquerdaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteEsquerdaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        // The ESQUERDA position uses the left group with the same mapping; the raised card
	        // again depends on a tenth character.
	        if(cartasFundo.substring(1,2).equals("1")) imgviewOponenteEsquerdaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteEsquerdaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(2,3).equals("1")) imgviewOponenteEsquerdaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteEsquerdaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(3,4).equals("1")) imgviewOponenteEsquerdaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteEsquerdaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(4,5).equals("1")) imgviewOponenteEsquerdaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteEsquerdaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(5,6).equals("1")) imgviewOponenteEsquerdaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteEsquerdaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(6,7).equals("1")) imgviewOponenteEsquerdaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteEsquerdaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(7,8).equals("1")) imgviewOponenteEsquerdaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteEsquerdaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.substring(8,9).equals("1")) imgviewOponenteEsquerdaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	        else imgviewOponenteEsquerdaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        if(cartasFundo.length() > 9) {
	            if(cartasFundo.substring(9,10).equals("1")) imgviewOponenteEsquerdaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
	            else imgviewOponenteEsquerdaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
	        }
	    }
	}
	
	/**
	 * Drains the five pending chat strings in a fixed order: local, right, front, left, then
	 * visitor, so lines written in one call reach the history in that order. Each non-empty string
	 * is shown, logged and then reset to "", which keeps a later call from showing or logging it
	 * twice.
	 */
	public void processarBaloes() {
	  // Balao com mensagem do lado do proprio jogador
      if(!"".equals(Dialogo.balaoVoce)) {
          // Only the local balloon is raised with toFront, image first and label second, so the
          // text ends up above its bubble.
          imgviewBalaoVoce.toFront();
          imgviewBalaoVoce.setVisible(true);
          lblBalaoVoce.toFront();
          lblBalaoVoce.setVisible(true);
          lblBalaoVoce.setText(Dialogo.balaoVoce);
          // The sender nickname comes from the facade for the VOCE position, and
          // Dialogo.formatarMensagemChat builds the line added to the history.
          txtboxHistorico.setText(txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.VOCE),Dialogo.balaoVoce));
          // The facade records when each position last spoke. The right, front and left branches
          // store the same kind of timestamp under their own setters.
          cacheta.setDataHoraUltimaMensagemVoce(Horario.agora());
          // The reset must follow the lines above, because they still read this field for the
          // label and the history.
          Dialogo.balaoVoce = "";
      }
      // Balao com mensagem do lado do oponente da direita
      if(!"".equals(Dialogo.balaoOponenteDireita)) {
          // Unlike the local balloon, opponent balloons are only made visible and are not brought
          // to front, so their stacking follows the FXML order.
          imgviewBalaoOponenteDireita.setVisible(true);
          lblBalaoOponenteDireita.setVisible(true);
          lblBalaoOponenteDireita.setText(Dialogo.balaoOponenteDireita);
          txtboxHistorico.setText(txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.DIREITA),Dialogo.balaoOponenteDireita));
          cacheta.setDataHoraUltimaMensagemOponenteDireita(Horario.agora());
          // limpar mensagem ja exibida
          Dialogo.balaoOponenteDireita = "";
      }
      // Balao com mensagem do lado do oponente de frente
      if(!"".equals(Dialogo.balaoParceiro)) {
          // The front position reads Dialogo.balaoParceiro and takes its nickname from the
          // PARCEIRO position.
          imgviewBalaoOponenteFrente.setVisible(true);
          lblBalaoOponenteFrente.setVisible(true);
          lblBalaoOponenteFrente.setText(Dialogo.balaoParceiro);
          txtboxHistorico.setText(txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.PARCEIRO),Dialogo.balaoParceiro));
          cacheta.setDataHoraUltimaMensagemParceiro(Horario.agora());
          Dialogo.balaoParceiro = "";
      }
      // Balao com mensagem do lado do oponente da esquerda
      if(!"".equals(Dialogo.balaoOponenteEsquerda)) {
          // The left position follows the same show, log, timestamp and reset steps as the right
          // position.
          imgviewBalaoOponenteEsquerda.setVisible(true);
          lblBalaoOponenteEsquerda.setVisible(true);
          lblBalaoOponenteEsquerda.setText(Dialogo.balaoOponenteEsquerda);
          txtboxHistorico.setText(txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.ESQUERDA),Dialogo.balaoOponenteEsquerda));
          cacheta.setDataHoraUltimaMensagemOponenteEsquerda(Horario.agora());
          Dialogo.balaoOponenteEsquerda = "";
      }
      // Mensagem de visitante, apenas no historico
      if(!"".equals(Dialogo.balaoVisitante)) {
          // Visitor messages get no balloon and no timestamp. The sender name is
          // VISITANTE.toString() rather than a nickname from the facade.
          txtboxHistorico.setText(txtboxHistorico.getText() + Dialogo.formatarMensagemChat(CadeiraMesaType.VISITANTE.toString(),Dialogo.balaoVisitante));
          Dialogo.balaoVisitante = "";
      }
	}
	
	/**
	 * Runs two refreshes in this order: the action buttons for the current state of play first,
	 * then the highlight of the player whose turn it is.
	 */
	public void processarMudancaAndamento() {
	    // Atualizar botoes de acoes conforme o andamento do jogo
        atualizarBotoesAcoes();
        // Destacar jogador da vez
        destacarJogadorVez();
	}
	
	public void processarCartaDescartada(String dados) {
	    // The whole dados string goes to a CartaDescartadaForm, which supplies both the seat and
	    // the discarded card, so this handler does not use ExtracaoDados.
	    CartaDescartadaForm envioCartaDescartada = new CartaDescartadaForm();
	    envioCartaDescartada.setDados(dados);
	    // The seat is converted to a screen position so the discard animation plays on the correct
	    // side of this computer's table.
	    JogadorMesaType jogador = cacheta.getJogadorMesaType(envioCartaDescartada.getCadeiraMesaType());
	    // The animation runs before the highlight refresh, so the turn marker moves once the
	    // discard is shown.
	    animacaoDescartaramCarta(jogador,envioCartaDescartada.getCartaCachetaJogadorType());
	    // Destacar jogador da vez
	    destacarJogadorVez();
	}

	public void processarComprouCarta(String dados) {
	    // The seat comes straight from dados. No card is passed to the animation, so it only shows
	    // that a draw happened at that position.
	    CadeiraMesaType cadeira = ExtracaoDados.getCadeiraMesaType(dados);
        JogadorMesaType jogador = cacheta.getJogadorMesaType(cadeira);
        // Draws by any seat, including the local one, are animated here, because this handler has
        // no early return.
        animacaoCompraramCarta(jogador);
        // Destacar jogador da vez
        destacarJogadorVez();
	}

    public void processarLevantouCarta(String dados) {
        // Returns at once for the local seat, so neither the animation nor the turn highlight runs
        // for this computer's own raise. The discard and draw handlers have no such check.
        if(ExtracaoDados.getCadeiraMesaType(dados) == cacheta.getCadeiraMesaType()) return;
        CadeiraMesaType cadeira = ExtracaoDados.getCadeiraMesaType(dados);
        // The seat is parsed from dados a second time before it is converted to a screen position
        // for the raise animation.
        JogadorMesaType jogador = cacheta.getJogadorMesaType(cadeira);
        animacaoLevantaramCarta(jogador);
        // Destacar jogador da vez
        destacarJogadorVez();
    }
}
